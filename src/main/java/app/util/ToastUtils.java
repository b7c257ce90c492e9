/*
 * Every text method except showLong ends in blankj's showShort. Every resource-id method ends in
 * its showShort for ids. The many names therefore differ only in duration, and only showLong
 * differs.
 */
package app.util;

import androidx.annotation.StringRes;

/**
 * Short and long toasts under the names the screens use; all go through blankj ToastUtils, which
 * shows them on the main thread.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    /**
     * The full name is needed because this class has the same simple name as blankj's.
     */
    public static void show(CharSequence text) {
        com.blankj.utilcode.util.ToastUtils.showShort(text);
    }

    public static void show(@StringRes int resId) {
        com.blankj.utilcode.util.ToastUtils.showShort(resId);
    }

    public static void showShort(CharSequence text) {
        show(text);
    }

    public static void showShort(@StringRes int resId) {
        show(resId);
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showToast(@StringRes int resId) {
        show(resId);
    }

    public static void showText(CharSequence text) {
        show(text);
    }

    public static void showMessage(CharSequence text) {
        show(text);
    }

    /**
     * Errors get the same short toast as any other text, with nothing styled differently.
     */
    public static void showError(CharSequence text) {
        show(text);
    }

    public static void showRes(@StringRes int resId) {
        show(resId);
    }

    public static void showShortRes(@StringRes int resId) {
        show(resId);
    }

    public static void showTextRes(@StringRes int resId) {
        show(resId);
    }

    public static void showMessageRes(@StringRes int resId) {
        show(resId);
    }

    public static void showLong(CharSequence text) {
        com.blankj.utilcode.util.ToastUtils.showLong(text);
    }
}
