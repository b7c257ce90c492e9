package app.util;

/**
 * A short toast; the same as ToastUtils.show.
 */
public final class ToastHelper {

    private ToastHelper() {
    }

    public static void show(CharSequence text) {
        ToastUtils.show(text);
    }
}
