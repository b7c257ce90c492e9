package app.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;

/**
 * Status bar set-up for the screens. A solid colour keeps the content below the bar; a fake
 * status bar view (a page's own spacer) lets the page draw under a transparent bar instead.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /**
     * The default for every screen: a white bar with dark icons.
     */
    public static void initStatusBar(Activity activity) {
        applyColor(activity, Color.WHITE);
    }

    public static void setStatusBarColor(Activity activity, @ColorRes int colorRes) {
        applyColor(activity, ContextCompat.getColor(activity, colorRes));
    }

    public static void setColor(Activity activity, @ColorRes int colorRes) {
        setStatusBarColor(activity, colorRes);
    }

    /**
     * Light mode draws dark icons, for light bars.
     */
    public static void setStatusBarLightMode(Activity activity, boolean lightMode) {
        BarUtils.setStatusBarLightMode(activity, lightMode);
    }

    public static void setLightMode(Activity activity, boolean lightMode) {
        setStatusBarLightMode(activity, lightMode);
    }

    /**
     * Makes the bar of the view's activity transparent and sizes the view to the bar's height, so
     * it takes the bar's place at the top of the page.
     */
    public static void fitStatusBar(View fakeStatusBar) {
        BarUtils.setStatusBarCustom(fakeStatusBar);
    }

    public static void fitStatusBarHeight(View fakeStatusBar) {
        fitStatusBar(fakeStatusBar);
    }

    public static void setFakeStatusBar(View fakeStatusBar) {
        fitStatusBar(fakeStatusBar);
    }

    // Dark icons on light colours, light icons on dark ones.
    private static void applyColor(Activity activity, @ColorInt int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        BarUtils.setStatusBarLightMode(activity, androidx.core.graphics.ColorUtils.calculateLuminance(color) > 0.5);
    }
}
