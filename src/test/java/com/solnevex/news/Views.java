package com.solnevex.news;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Finding and clicking views by the text they show, for the news job tests.
 */
public final class Views {

    /** The shown TextView whose text contains text, or null. */
    public static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static TextView find(Activity activity, String text) {
        TextView found = find(activity.getWindow().getDecorView(), text);
        if (found == null) fail("nothing shows " + text);
        return found;
    }

    /** The texts the shown views of the activity's window show, for failure messages. */
    public static String texts(View view) {
        StringBuilder all = new StringBuilder();
        collect(view, all);
        return all.toString();
    }

    private static void collect(View view, StringBuilder all) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            all.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), all);
            }
        }
    }

    /** Waits until the activity shows text; on failure tells what it shows and the last toast. */
    public static void awaitShows(Activity activity, String text) throws InterruptedException {
        awaitShows(activity, text, false);
    }

    /** As awaitShows, scrolling the shown lists on for rows not laid out yet. */
    public static void awaitRow(Activity activity, String text) throws InterruptedException {
        awaitShows(activity, text, true);
    }

    private static void awaitShows(Activity activity, String text, boolean scroll) throws InterruptedException {
        try {
            com.solnevex.http.NetworkTestSupport.await(() -> find(activity.getWindow().getDecorView(), text) != null
                    || scroll && scroll(activity));
        } catch (AssertionError e) {
            throw new AssertionError(activity.getClass().getSimpleName() + " shows no " + text + " but: "
                    + texts(activity.getWindow().getDecorView()) + " toast: " + com.solnevex.http.NetworkTestSupport.toast());
        }
    }

    public static void awaitToast(String text) throws InterruptedException {
        try {
            com.solnevex.http.NetworkTestSupport.await(() -> text.equals(com.solnevex.http.NetworkTestSupport.toast()));
        } catch (AssertionError e) {
            throw new AssertionError("no toast " + text + " but " + com.solnevex.http.NetworkTestSupport.toast());
        }
    }

    /** Clicks the view that shows text. */
    public static void click(Activity activity, String text) {
        find(activity, text).performClick();
    }

    /** The list row (a RecyclerView's child) that shows text. */
    public static View row(View root, String text) {
        TextView found = find(root, text);
        if (found == null) fail("no row shows " + text);
        View view = found;
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    public static View row(Activity activity, String text) {
        return row(activity.getWindow().getDecorView(), text);
    }

    /** The adapter position of the row that shows text. */
    public static int position(Activity activity, String text) {
        View row = row(activity, text);
        return ((RecyclerView) row.getParent()).getChildAdapterPosition(row);
    }

    /**
     * Scrolls each shown list on by half its height, for rows not laid out yet; always false, so
     * it can sit in an await condition.
     */
    public static boolean scroll(Activity activity) {
        return scroll(activity.getWindow().getDecorView());
    }

    public static boolean scroll(View view) {
        scrollLists(view);
        return false;
    }

    private static void scrollLists(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof RecyclerView && view.getHeight() > 0) {
            view.scrollBy(0, view.getHeight() / 2);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scrollLists(group.getChildAt(i));
            }
        }
    }

    /** Clicks the row that shows text, as a tap on the list item. */
    public static void clickRow(Activity activity, String text) {
        row(activity, text).performClick();
    }
}
