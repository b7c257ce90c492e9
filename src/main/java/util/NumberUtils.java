/*
 * A static Java entry point to the count formatter in ImageLoaderKt, for displayed counts.
 */
package util;

import app.format.ImageLoaderKt;

public final class NumberUtils {

    private NumberUtils() {
    }

    /**
     * app.format.formatCount: 12568 gives "1.3w", 9999 stays "9999".
     */
    public static String formatNumber(long count) {
        return ImageLoaderKt.formatCount(count);
    }
}
