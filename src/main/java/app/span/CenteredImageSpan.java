/*
 * An ImageSpan that centres its drawable vertically on the text line for any alignment other than
 * bottom or baseline; those two keep ImageSpan's own behaviour. getSize enlarges the line's font
 * metrics to fit the drawable, and draw places the drawable in the middle of the resulting line
 * box.
 */
package app.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.DrawableRes;

/**
 * 跟文字居中对齐的居中对齐ImageSpan
 */
public
class CenteredImageSpan extends ImageSpan {
    public
    CenteredImageSpan(Drawable d, int verticalAlignment) {
        super(d, verticalAlignment);
    }

    public
    CenteredImageSpan(Context context, @DrawableRes int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    @Override
    public
    void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (mVerticalAlignment == ALIGN_BOTTOM || mVerticalAlignment == ALIGN_BASELINE) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
        }
        else {
            Drawable b = getDrawable();
            canvas.save();

            // Centres the drawable inside the line box. For example, top 0, bottom 60 and a
            // drawable 40 high give a shift of (60 - 0 - 40) / 2 + 0 = 10.
            int transY = (bottom - top - b.getBounds().bottom) / 2 + top;
            canvas.translate(x, transY);
            b.draw(canvas);
            // Restoring undoes the translation so later spans draw at their own positions.
            canvas.restore();
        }
    }

    @Override
    public
    int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {


        if (mVerticalAlignment == ALIGN_BOTTOM || mVerticalAlignment == ALIGN_BASELINE) {
            return super.getSize(paint, text, start, end, fontMetricsInt);
        }
        else {
            final Drawable b = getDrawable();
            Rect bounds = b.getBounds();
            if (fontMetricsInt != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int fontDrawH = bounds.bottom - bounds.top;
                // Places the drawable around a point a quarter of the font height above the
                // baseline. For a font height of 40 and a drawable 60 high, toRise = 30 - 10 = 20
                // and halfToRise = 30 + 10 = 40. The line then runs from -40 to 20 around the
                // baseline, exactly 60 high.
                int toRise = fontDrawH / 2 - fontHeight / 4;
                int halfToRise = fontDrawH / 2 + fontHeight / 4;
                fontMetricsInt.descent = toRise;
                fontMetricsInt.bottom = toRise;
                fontMetricsInt.top = -halfToRise;
                fontMetricsInt.ascent = -halfToRise;
            }
            // The drawable's right bound serves as the span's width, which equals its width when
            // the bounds start at 0.
            return bounds.right;
        }
    }
}
