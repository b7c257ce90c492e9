package app.util;

/**
 * Image shape checks for the picture preview.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * True for an image more than three times as tall as it is wide, which the preview shows in
     * a scrolling view instead of fitting it to the screen.
     */
    public static boolean isLongImage(int width, int height) {
        return width > 0 && height > width * 3;
    }
}
