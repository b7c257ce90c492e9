package com.solnevex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearancePathProvider;

/**
 * A cell of an image grid. With a positive "more" count it darkens the image and writes "+N"
 * over it, for the images the grid leaves out.
 */
public class NineGridImageView extends ShapeableImageView {
    private int moreNum;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private final RectF bounds = new RectF();

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridImageView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        maskPaint.setColor(Color.argb(0x66, 0, 0, 0));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 0 or less removes the overlay.
     */
    public void setMoreNum(int moreNum) {
        if (this.moreNum != moreNum) {
            this.moreNum = moreNum;
            invalidate();
        }
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (moreNum <= 0) return;
        // The mask follows the view's shape, so rounded corners stay clear.
        bounds.set(0, 0, getWidth(), getHeight());
        maskPath.reset();
        ShapeAppearancePathProvider.getInstance().calculatePath(getShapeAppearanceModel(), 1f, bounds, maskPath);
        canvas.drawPath(maskPath, maskPaint);
        textPaint.setTextSize(Math.min(getWidth(), getHeight()) / 4f);
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText("+" + moreNum, getWidth() / 2f, baseline, textPaint);
    }
}
