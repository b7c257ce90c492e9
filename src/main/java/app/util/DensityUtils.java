package app.util;

import android.util.DisplayMetrics;
import android.util.TypedValue;

import user.UserManager;

/**
 * Unit conversions with the application's display metrics, the same metrics app.format.dpToPx
 * reads, so the results follow the density the app runs with. Results are rounded to the
 * nearest pixel.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    private static DisplayMetrics metrics() {
        return UserManager.getApp().getResources().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics()) + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int sp2px(float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics()) + 0.5f);
    }

    public static int px2dp(float px) {
        return (int) (px / metrics().density + 0.5f);
    }
}
