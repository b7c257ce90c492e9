/*
 * Draws one filled triangle inside a box of width by height px, pointing in the direction set by
 * direction. The two-argument constructor reads colour, size and direction from XML attributes
 * before initPaint copies the colour into the paint. onMeasure reports exactly that box, and
 * onDraw traces three points on its edges.
 */
package com.solnevex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.solnevex.R;

public class Triangle extends View {

    public final Paint fillPaint = new Paint();

    /**
     * 三角形的颜色
     */
    public int color = Color.WHITE;

    /**
     * 三角形的宽
     */
    public int width = 20;

    /**
     * 三角形的高
     */
    public int height = 15;

    /**
     * 所代表的方向
     *
     * 0:"top"(向上的)
     * 1:"bottom"(向下的)
     * 2:"right"(朝右的)
     * 3:"left"(朝左的)
     */
    public int direction = 0;

    public Path path = new Path();

    public Triangle(Context context){
        super(context);
        this.initPaint();
    }

    public Triangle(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read only here, so the other constructors keep the defaults of a white 20
        // by 15 triangle pointing up.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Triangle, 0, 0);
        color = typedArray.getColor(R.styleable.Triangle_color, color);
        // getDimension returns px as a float, and the cast truncates it.
        width = (int) typedArray.getDimension(R.styleable.Triangle_width, width);
        height = (int) typedArray.getDimension(R.styleable.Triangle_sideHeight, height);
        direction = typedArray.getInt(R.styleable.Triangle_direction, direction);
        typedArray.recycle();
        this.initPaint();
    }

    public Triangle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initPaint();
    }

    public final void initPaint() {

        // The colour is copied only here, so a later change to color shows only after initPaint
        // runs again.
        fillPaint.setColor(color);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The tip sits in the middle of the far side. Case 0 with 20 by 15 gives the points
        // (0,15), (20,15) and (10,0). Any other direction value adds no points.
        switch (direction) {
            case 0:
                path.moveTo(0, height);
                path.lineTo(width, height);
                path.lineTo(width >> 1, 0);
                break;
            case 1:
                path.moveTo(0, 0);
                path.lineTo(width >> 1, height);
                path.lineTo(width, 0);
                break;
            case 2:
                path.moveTo(0, 0);
                path.lineTo(0, height);
                path.lineTo(width, height >> 1);
                break;
            case 3:
                path.moveTo(0, height >> 1);
                path.lineTo(width, height);
                path.lineTo(width, 0);
                break;
        }
        path.close();
        canvas.drawPath(path, fillPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This replaces the result of super, so the size ignores the parent's constraints.
        setMeasuredDimension(width, height);
    }

}
