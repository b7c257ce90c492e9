/*
 * Draws the progress value as white "N%" text that moves with the filled end of the bar. Both
 * setProgress overloads turn the new value into text before passing it on to ProgressBar, so the
 * text is ready for the redraw that follows. onDraw then paints the text over the bar drawn by
 * super.
 */
package com.solnevex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import java.math.BigDecimal;

import app.util.DensityUtils;

/**
 * 随着progressBar进度跟随progress
 */
public class TextFollowingProgressBar extends ProgressBar {

    public final Paint textPaint = new Paint();

    /**
     * These bounds are reused on every draw to measure the text.
     */
    public final Rect textBounds;

    public String text;

    public TextFollowingProgressBar(Context context) {
        this(context, null);
    }

    public TextFollowingProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextFollowingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        textPaint.setTextSize(DensityUtils.dp2px(11f));
        textPaint.setColor(0xffffffff);
        textPaint.setAntiAlias(true);
        textBounds = new Rect();
    }

    @SuppressLint("DefaultLocale")
    private void setText(int progress) {
        // %% produces a literal percent sign, so 42 becomes "42%".
        text = String.format("%d%%", progress);
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // The bounds are relative to the baseline, so their top is negative.
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // Progress is treated as a percentage of the view width, and ratio is the number of px per
        // unit.
        double ratio = getWidth() / 100.0;
        int x = 0;
        // centerY is negative, so subtracting it moves the baseline down and puts the middle of
        // the text at the middle of the view.
        int y = getHeight() / 2 - textBounds.centerY();
        // Progress from 0 to 5 keeps the text pinned at the left edge.
        if (getProgress() >= 0 && getProgress() <= 5) {
            canvas.drawText(text, 0, y, textPaint);
        } else {
            if (getProgress() > 5 && getProgress() <= 10) {
                // The fill end is rounded half up. Subtracting 2 * centerX, about the text width,
                // ends the text at the fill end for progress 6 to 10. Above 10, 3 * centerX pulls
                // it further left: width 500, progress 50 and 30 px of text give 250 - 45 = 205.
                x = Integer.parseInt(BigDecimal.valueOf(ratio * getProgress()).setScale(0, BigDecimal.ROUND_HALF_UP).toString())
                        - textBounds.centerX() * 2;
            } else {
                x = Integer.parseInt(BigDecimal.valueOf(ratio * getProgress()).setScale(0, BigDecimal.ROUND_HALF_UP).toString())
                        - textBounds.centerX() * 3;
            }
            canvas.drawText(text, x, y, textPaint);
        }
    }

    @Override
    public synchronized void setProgress(int progress) {
        // The text is updated before super, so the redraw that super triggers already sees the new
        // value.
        setText(progress);
        super.setProgress(progress);
    }

    @Override
    public void setProgress(int progress, boolean animate) {
        setText(progress);
        super.setProgress(progress, animate);
    }

}
