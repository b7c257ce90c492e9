package com.solnevex.video;

import static org.junit.Assert.fail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowLooper;

/**
 * Small helpers of the video tests: taps on rows and views, and an item's title.
 */
final class VideoTestSupport {

    /** The seeded bakery (13800000002): it follows nobody and has no videos of its own. */
    static final String SHOP = "13800000002";

    private VideoTestSupport() {
    }

    /**
     * A tap, then the frame after it (ButterKnife takes the next tap only once its re-enable ran).
     */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The list row (or, outside lists, the view) that shows the text, scrolled to as a user would.
     */
    static View row(View root, String text) {
        View found = find(root, text);
        RecyclerView list = found == null ? list(root) : null;
        for (int i = 0; found == null && list != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            found = find(root, text);
        }
        if (found == null) fail("nothing shows " + text);
        while (found.getParent() instanceof View && !(found.getParent() instanceof RecyclerView)) {
            found = (View) found.getParent();
        }
        return found.getParent() instanceof RecyclerView ? found : find(root, text);
    }

    /** Whether the first list under the view shows rows. */
    static boolean listed(View root) {
        RecyclerView list = list(root);
        return list != null && list.getChildCount() > 0;
    }

    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView && view.getVisibility() == View.VISIBLE) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String title(JsonObject newsItem) {
        return newsItem.getAsJsonObject("data").getAsJsonObject("data").get("title").getAsString();
    }
}
