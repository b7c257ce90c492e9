package app.util;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Guards against repeated taps: a click on the same view within 500 ms of the last accepted one
 * counts as repeated.
 */
public final class ClickUtils {
    private static final long MIN_INTERVAL_MS = 500L;
    private static final Map<View, Long> lastClickTimes = new WeakHashMap<>();

    private ClickUtils() {
    }

    /**
     * True when this click should be ignored. An ignored click does not restart the interval.
     */
    public static boolean isFastClick(View view) {
        long now = SystemClock.elapsedRealtime();
        synchronized (lastClickTimes) {
            Long last = lastClickTimes.get(view);
            if (last != null && now - last < MIN_INTERVAL_MS) {
                return true;
            }
            lastClickTimes.put(view, now);
            return false;
        }
    }

    public static boolean isFastDoubleClick(View view) {
        return isFastClick(view);
    }
}
