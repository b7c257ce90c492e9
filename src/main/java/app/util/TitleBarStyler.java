/*
 * Every public method forwards to setDrawable, which passes the view, the drawable id and the
 * width and height in dp to applySuperTextStyle. All the names therefore behave the same, and a
 * change in one place reaches every caller. The sizes are passed on unchanged as floats.
 */
package app.util;

import androidx.annotation.DrawableRes;

import com.coorchice.library.SuperTextView;

import app.format.SuperTextStyleKt;

/**
 * Puts an icon of the given size (in dp) on a title bar's SuperTextView, as
 * app.format.applySuperTextStyle does. The names are the ones the screens use.
 */
public final class TitleBarStyler {

    /**
     * Only static forwarders here, so no instances are made.
     */
    private TitleBarStyler() {
    }

    /**
     * The only call into the Kotlin helper. The eight other names all route through here.
     */
    public static void setDrawable(SuperTextView view, @DrawableRes int drawableRes, float widthDp, float heightDp) {
        SuperTextStyleKt.applySuperTextStyle(view, drawableRes, widthDp, heightDp);
    }

    public static void setIcon(SuperTextView view, @DrawableRes int drawableRes, float widthDp, float heightDp) {
        setDrawable(view, drawableRes, widthDp, heightDp);
    }

    public static void setLeftIcon(SuperTextView view, @DrawableRes int drawableRes, float widthDp, float heightDp) {
        setDrawable(view, drawableRes, widthDp, heightDp);
    }

    public static void setLeftDrawable(SuperTextView view, @DrawableRes int drawableRes, float widthDp, float heightDp) {
        setDrawable(view, drawableRes, widthDp, heightDp);
    }

    /**
     * The back icon is placed exactly as setLeftIcon places its icon; nothing here picks a side or
     * adds a click action.
     */
    public static void setBackIcon(SuperTextView view, @DrawableRes int drawableRes, float widthDp, float heightDp) {
        setDrawable(view, drawableRes, widthDp, heightDp);
    }

    public static void styleLeftIcon(SuperTextView view, @DrawableRes int drawableRes, float widthDp, float heightDp) {
        setDrawable(view, drawableRes, widthDp, heightDp);
    }

    public static void apply(SuperTextView view, @DrawableRes int drawableRes, float widthDp, float heightDp) {
        setDrawable(view, drawableRes, widthDp, heightDp);
    }

    public static void applyIcon(SuperTextView view, @DrawableRes int drawableRes, float widthDp, float heightDp) {
        setDrawable(view, drawableRes, widthDp, heightDp);
    }

    public static void style(SuperTextView view, @DrawableRes int drawableRes, float widthDp, float heightDp) {
        setDrawable(view, drawableRes, widthDp, heightDp);
    }
}
