package app.util;

import android.view.View;

/**
 * The same check as ClickUtils.isFastClick.
 */
public final class ClickHelper {

    private ClickHelper() {
    }

    public static boolean isRepeatedClick(View view) {
        return ClickUtils.isFastClick(view);
    }
}
