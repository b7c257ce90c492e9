/*
 * Draws a horizontal step indicator made of numbered circles joined by bars, with a title under
 * each circle. setTitles supplies the titles and sets the step count, and setCurrentStep picks the
 * highlighted step; both request a redraw. onMeasure stores the width and paddings that onDraw
 * later reads, so drawing relies on a measure pass having run first. Steps up to currentStep use
 * the active colours and the rest use the inactive ones.
 */
package com.solnevex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ColorUtils;
import com.solnevex.R;

import app.util.DensityUtils;

public class StepView extends View {
    /**
     * This is half the width of a circle slot in px. Circles are drawn with radius circleRadius *
     * heightScale, so with the defaults each 45 px disc spills 15 px past its 60 px slot on both
     * sides.
     */
    public int circleRadius = 30;
    public float heightScale = 1.5f;
    public Paint circlePaint, linePaint, textPaint;
    public int stepNum = 0;
    public String[] titles;
    public int currentStep = 0;
    public int leftPadding, rightPadding, bottomPadding, topPadding;
    /**
     * The colours are resolved when the view is created. onDraw reads the active and inactive
     * fields on every draw, so reassigning one takes effect at the next redraw.
     */
    public int activeLineColor = ColorUtils.getColor(R.color.color_179AFE);
    public int inactiveLineColor = ColorUtils.getColor(R.color.color_DFE5E9);
    public int activeCircleColor = ColorUtils.getColor(R.color.color_179AFE);
    public int inactiveCircleColor = ColorUtils.getColor(R.color.color_DFE5E9);
    public int activeTextColor = ColorUtils.getColor(R.color.color_179AFE);
    public int inactiveTextColor = ColorUtils.getColor(R.color.color_DFE5E9);
    public int circleTextColor = ColorUtils.getColor(R.color.color_white);
    public int width;

    public StepView(Context context) {
        super(context);
        initPaints();
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public StepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Each paint starts with its inactive colour. onDraw sets the colour again before each shape
     * it draws.
     */
    public final void initPaints() {
        circlePaint = new Paint();
        circlePaint.setColor(inactiveCircleColor);
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setColor(inactiveTextColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DensityUtils.sp2px(11f));
        textPaint.setTextAlign(Paint.Align.CENTER);

        linePaint = new Paint();
        linePaint.setColor(inactiveLineColor);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 当前进度
     */
    public int getCurrentStep() {
        return currentStep;
    }

    public int getStepNum() {
        return stepNum;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn until setTitles has supplied a non-empty array.
        if (titles == null || titles.length == 0) {
            return;
        }

        // This is the gap between circle slots, each slot being 2 * circleRadius wide. It divides
        // by stepNum - 1, taken as at least 1 since a single step has no gap. E.g. width 1080, 4
        // steps, radius 30, paddings 100: (1080 - 240 - 200) / 3 = 213.
        int space = (width - stepNum * circleRadius * 2 - leftPadding - rightPadding) / Math.max(stepNum - 1, 1);
        // This is the vertical centre of the circles, placed so that the tops of the enlarged
        // circles meet the top padding: 45 + topPadding with the defaults.
        float middleHeight = (circleRadius * heightScale + topPadding);

        for (int i = 0; i < stepNum; i++) {
            // Bar i is active up to currentStep + 1, capped at currentStep when that would exceed
            // stepNum, so the bar leading to the next circle is also lit. For example, currentStep
            // 1 of 4 lights bars 1 and 2.
            linePaint.setColor(i <= (currentStep + 1 <= stepNum ? currentStep + 1 : currentStep) ? activeLineColor : inactiveLineColor);
            // Bar i runs from the right edge of slot i-1 to the left edge of slot i. For i = 0
            // both ends are equal, so the bar has zero width. With space 213, radius 30 and left
            // padding 100, bar 1 runs from 160 to 373.
            float x = (leftPadding + 2 * Math.max(i, 1) * circleRadius + Math.max(i - 1, 0) * space);
            float X = (leftPadding + 2 * Math.max(i, 1) * circleRadius + i * space);
            // The bar is 8 px tall and centred on the circles. Bars are drawn before the circles
            // so the discs cover their ends.
            RectF rectFLeft = new RectF(x, middleHeight - 4, X, middleHeight + 4);
            canvas.drawRect(rectFLeft, linePaint);
        }

        for (int i = 0; i < stepNum; i++) {
            circlePaint.setColor(i <= currentStep ? activeCircleColor : inactiveCircleColor);
            // The centre of slot i is leftPadding + i*space + (2i+1)*circleRadius, which gives
            // 130, 403, 676 and 949 for the example above.
            canvas.drawCircle(leftPadding + i * space + (2 * i + 1) * circleRadius, middleHeight, circleRadius * heightScale, circlePaint);

        }

        for (int i = 0; i < stepNum; i++) {
            textPaint.setColor(circleTextColor);
            // The numbers are 1-based and white, with the baseline a fixed 13 px below the circle
            // centre.
            canvas.drawText((i + 1) + "", leftPadding + i * space + (2 * i + 1) * circleRadius, middleHeight + 13, textPaint);
        }

        // The title baseline is placed 50 px below the bottom of the circles.
        middleHeight += (circleRadius * heightScale + 50);
        for (int i = 0; i < stepNum; i++) {
            textPaint.setColor(i <= currentStep ? activeTextColor : inactiveTextColor);
            // titles[i] stays in range because stepNum is always set from titles.length.
            canvas.drawText(titles[i], leftPadding + i * space + (2 * i + 1) * circleRadius, middleHeight, textPaint);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Each side padding is at least 100 px, which leaves room for the edge circles and for the
        // centred titles that overhang them.
        leftPadding = Math.max(getPaddingLeft(), 100);
        rightPadding = Math.max(getPaddingRight(), 100);
        bottomPadding = getPaddingBottom();
        topPadding = getPaddingTop();

        // The offered width is kept whatever the measure mode is, and onDraw spreads the circles
        // across it.
        width = widthSize;

        // Content height is 2 * 30 * 1.5 + 120 = 210 with defaults. It is capped at the offered
        // size when one is given, then padding is added.
        int height = (int) (circleRadius * 2 * heightScale + 120);
        heightSize = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? height : Math.min(heightSize, height);

        // The height is passed as EXACTLY, so the measured height is the content height plus the
        // vertical padding.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightSize + topPadding + bottomPadding, MeasureSpec.EXACTLY));
    }

    /**
     * 滚动至某步  ，下标从0开始
     */
    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
        // postInvalidate lets this be called from any thread. There is no range check, so any
        // value of stepNum - 1 or more lights every circle.
        postInvalidate();
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
        // The step count always follows the length of the title array.
        stepNum = titles.length;
        postInvalidate();
    }
}
