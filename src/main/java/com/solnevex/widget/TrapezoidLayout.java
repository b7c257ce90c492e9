/*
 * Paints a white triangle behind the children, which stands in for any background. Its corners are
 * the right edge 80 dp down, the bottom-left corner and the bottom-right corner. The outline is
 * rebuilt from the current size on every draw, and the children are drawn over it.
 */
package com.solnevex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.util.DensityUtils;

public class TrapezoidLayout extends FrameLayout {

    public Paint fillPaint;
    public Path trianglePath;

    public TrapezoidLayout(Context context) {
        this(context, null);
    }

    public TrapezoidLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrapezoidLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initPaintAndPath();
    }


    public final void initPaintAndPath() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setStrokeWidth(1f);
        fillPaint.setColor(Color.WHITE);
        trianglePath = new Path();
    }

    /**
     * The triangle is drawn in dispatchDraw because a ViewGroup with no background skips onDraw by
     * default, and setBackground here never stores one.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {

        // The path is reset so each draw traces only the current size.
        trianglePath.reset();
        trianglePath.moveTo(getWidth(), DensityUtils.dp2px(80f));
        trianglePath.lineTo(0, getHeight());
        trianglePath.lineTo(getWidth(), getHeight());
        trianglePath.close();
        canvas.drawPath(trianglePath, fillPaint);

        // super runs after drawPath so the children appear on top of the triangle.
        super.dispatchDraw(canvas);
    }

    /**
     * 消除父类设置的背景
     */
    @Override
    public void setBackground(Drawable background) {
    }
}
