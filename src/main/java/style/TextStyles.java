package style;

import android.graphics.Typeface;

/**
 * Typefaces for styled text spans, and the app's font scale.
 */
public final class TextStyles {
    public static final Typeface BOLD = Typeface.DEFAULT_BOLD;
    public static final Typeface boldStyle = Typeface.DEFAULT_BOLD;
    public static final Typeface NUMBER_TYPEFACE = Typeface.DEFAULT_BOLD;
    public static final Typeface defaultFont = Typeface.DEFAULT;
    public static final Typeface typeface = Typeface.DEFAULT;
    public static final Typeface textColor = Typeface.DEFAULT;
    public static final Typeface tipStyle = Typeface.DEFAULT;
    public static final Typeface LINK_FONT = Typeface.DEFAULT;

    /**
     * The saved "fontSize" setting (0.75, 1, 1.25 or 1.5); the splash screen reads it in.
     */
    public static float fontSize = 1f;

    private TextStyles() {
    }
}
