// Stand-in for SuperTextView (com.coorchice.library), not served by the registry: only the members
// the app calls.
package com.coorchice.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * A TextView that paints its own rounded background: a solid fill and a stroke, both following the
 * corner radius. It can also draw one state drawable, sized by setDrawableWidth/Height, centred in
 * the view and optionally tinted. Setters return this so calls can be chained.
 */
public class SuperTextView extends TextView {

    private static final int NO_COLOR = Color.TRANSPARENT;

    private float corner;
    private int solid = NO_COLOR;
    private float strokeWidth;
    private int strokeColor = Color.BLACK;

    private Drawable drawable;
    private boolean showState;
    private float drawableWidth;
    private float drawableHeight;
    private int drawableTint = NO_COLOR;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public SuperTextView(Context context) {
        super(context);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Radius, in pixels, of all four corners of the fill and the stroke. */
    public SuperTextView setCorner(float corner) {
        this.corner = corner;
        invalidate();
        return this;
    }

    /** Fill colour of the rounded background. */
    public SuperTextView setSolid(int color) {
        this.solid = color;
        invalidate();
        return this;
    }

    /** Width, in pixels, of the stroke drawn along the rounded border; 0 draws none. */
    public SuperTextView setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
        return this;
    }

    public SuperTextView setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        invalidate();
        return this;
    }

    /** Sets the state drawable from a resource and shows it. */
    public SuperTextView setDrawable(int drawableRes) {
        Drawable d = ContextCompat.getDrawable(getContext(), drawableRes);
        this.drawable = d == null ? null : d.mutate();
        this.showState = true;
        applyTint();
        invalidate();
        return this;
    }

    /** Width, in pixels, the drawable is drawn at; 0 keeps its intrinsic width. */
    public SuperTextView setDrawableWidth(float drawableWidth) {
        this.drawableWidth = drawableWidth;
        invalidate();
        return this;
    }

    /** Height, in pixels, the drawable is drawn at; 0 keeps its intrinsic height. */
    public SuperTextView setDrawableHeight(float drawableHeight) {
        this.drawableHeight = drawableHeight;
        invalidate();
        return this;
    }

    /** Tints the drawable with the colour (SRC_IN); a transparent colour removes the tint. */
    public SuperTextView setDrawableTint(int color) {
        this.drawableTint = color;
        applyTint();
        invalidate();
        return this;
    }

    /** Shows or hides the state drawable. */
    public SuperTextView setShowState(boolean showState) {
        this.showState = showState;
        invalidate();
        return this;
    }

    private void applyTint() {
        if (drawable == null) {
            return;
        }
        if (drawableTint == NO_COLOR) {
            drawable.setColorFilter(null);
        } else {
            drawable.setColorFilter(new PorterDuffColorFilter(drawableTint, PorterDuff.Mode.SRC_IN));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawShape(canvas);
        drawStateDrawable(canvas);
        super.onDraw(canvas);
    }

    private void drawShape(Canvas canvas) {
        float half = strokeWidth / 2f;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        float radius = Math.min(corner, Math.min(rect.width(), rect.height()) / 2f);
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        if (solid != NO_COLOR) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(solid);
            canvas.drawPath(path, paint);
        }
        if (strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.drawPath(path, paint);
        }
    }

    private void drawStateDrawable(Canvas canvas) {
        if (drawable == null || !showState) {
            return;
        }
        float w = drawableWidth > 0 ? drawableWidth : drawable.getIntrinsicWidth();
        float h = drawableHeight > 0 ? drawableHeight : drawable.getIntrinsicHeight();
        if (w <= 0 || h <= 0) {
            w = getWidth();
            h = getHeight();
        }
        int left = Math.round((getWidth() - w) / 2f);
        int top = Math.round((getHeight() - h) / 2f);
        drawable.setBounds(left, top, left + Math.round(w), top + Math.round(h));
        drawable.draw(canvas);
    }
}
