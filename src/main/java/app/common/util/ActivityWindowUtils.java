package app.common.util;

import android.app.Activity;

import app.util.StatusBarUtils;

public final class ActivityWindowUtils {

    private ActivityWindowUtils() {
    }

    /**
     * The default window set-up of a screen: StatusBarUtils.initStatusBar.
     */
    public static void setupWindow(Activity activity) {
        StatusBarUtils.initStatusBar(activity);
    }
}
