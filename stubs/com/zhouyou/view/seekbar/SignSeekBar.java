// Stand-in for EasySignSeekBar (com.zhouyou.view.seekbar), not served by the registry: only the members the app calls.
package com.zhouyou.view.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar with a sign above the thumb that shows the progress, as text from the value format
 * listener when one is set. The range is split into sections; with ssb_auto_adjust_section_mark
 * the thumb settles on the nearest section mark when released.
 *
 * Layout attributes read (app namespace): ssb_min, ssb_max, ssb_progress, ssb_section_count,
 * ssb_auto_adjust_section_mark, ssb_show_section_mark, ssb_show_sign, ssb_track_color,
 * ssb_second_track_color, ssb_thumb_color, ssb_sign_color, ssb_sign_text_color.
 */
public class SignSeekBar extends View {
    private float mMin = 0f;
    private float mMax = 100f;
    private float mProgress = 0f;
    private int mSectionCount = 10;
    private boolean mAutoAdjustSectionMark;
    private boolean mShowSectionMark;
    private boolean mShowSign = true;
    private int mTrackColor = Color.parseColor("#D8D8D8");
    private int mSecondTrackColor = Color.parseColor("#18AEFF");
    private int mThumbColor = mSecondTrackColor;
    private int mSignColor = mSecondTrackColor;
    private int mSignTextColor = Color.WHITE;

    private final float mDensity;
    private final float mTrackSize;
    private final float mThumbRadius;
    private final float mSignHeight;
    private final float mSignArrowHeight;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mDragging;
    private OnValueFormatListener mValueFormatListener;

    /**
     * Turns the progress into the text the sign shows.
     */
    public interface OnValueFormatListener {
        String format(float progress);
    }

    public SignSeekBar(Context context) {
        this(context, null);
    }

    public SignSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTrackSize = 2 * mDensity;
        mThumbRadius = 8 * mDensity;
        mSignHeight = 22 * mDensity;
        mSignArrowHeight = 4 * mDensity;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics()));
        if (attrs != null) {
            readAttributes(context, attrs);
        }
        mProgress = clamp(mProgress);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        boolean progressSet = false;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            switch (attrs.getAttributeName(i)) {
                case "ssb_min":
                    mMin = attrs.getAttributeFloatValue(i, mMin);
                    break;
                case "ssb_max":
                    mMax = attrs.getAttributeFloatValue(i, mMax);
                    break;
                case "ssb_progress":
                    mProgress = attrs.getAttributeFloatValue(i, mProgress);
                    progressSet = true;
                    break;
                case "ssb_section_count":
                    mSectionCount = attrs.getAttributeIntValue(i, mSectionCount);
                    break;
                case "ssb_auto_adjust_section_mark":
                    mAutoAdjustSectionMark = attrs.getAttributeBooleanValue(i, false);
                    break;
                case "ssb_show_section_mark":
                    mShowSectionMark = attrs.getAttributeBooleanValue(i, false);
                    break;
                case "ssb_show_sign":
                    mShowSign = attrs.getAttributeBooleanValue(i, true);
                    break;
                case "ssb_track_color":
                    mTrackColor = color(context, attrs, i, mTrackColor);
                    break;
                case "ssb_second_track_color":
                    mSecondTrackColor = color(context, attrs, i, mSecondTrackColor);
                    break;
                case "ssb_thumb_color":
                    mThumbColor = color(context, attrs, i, mThumbColor);
                    break;
                case "ssb_sign_color":
                    mSignColor = color(context, attrs, i, mSignColor);
                    break;
                case "ssb_sign_text_color":
                    mSignTextColor = color(context, attrs, i, mSignTextColor);
                    break;
                // Attributes not named above, such as the track size or thumb radius, are ignored
                // here, so those sizes stay fixed; the library reads them from the layout.
                default:
                    break;
            }
        }
        if (!progressSet) {
            mProgress = mMin;
        }
    }

    private static int color(Context context, AttributeSet attrs, int index, int fallback) {
        int resId = attrs.getAttributeResourceValue(index, 0);
        if (resId != 0) {
            return context.getResources().getColor(resId, context.getTheme());
        }
        return attrs.getAttributeIntValue(index, fallback);
    }

    public SignConfigBuilder getConfigBuilder() {
        SignConfigBuilder builder = new SignConfigBuilder(this);
        builder.min = mMin;
        builder.max = mMax;
        builder.progress = mProgress;
        builder.sectionCount = mSectionCount;
        builder.autoAdjustSectionMark = mAutoAdjustSectionMark;
        return builder;
    }

    void config(SignConfigBuilder builder) {
        mMin = builder.min;
        mMax = builder.max;
        mSectionCount = builder.sectionCount;
        mAutoAdjustSectionMark = builder.autoAdjustSectionMark;
        mProgress = clamp(builder.progress);
        requestLayout();
        invalidate();
    }

    public void setValueFormatListener(OnValueFormatListener listener) {
        mValueFormatListener = listener;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (getPaddingTop() + getPaddingBottom() + mThumbRadius * 2
                + (mShowSign ? mSignHeight + mSignArrowHeight : 0));
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float trackLeft() {
        return getPaddingLeft() + Math.max(mThumbRadius, mShowSign ? 24 * mDensity : 0);
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - Math.max(mThumbRadius, mShowSign ? 24 * mDensity : 0);
    }

    private float thumbX() {
        float range = mMax - mMin;
        float fraction = range == 0 ? 0 : (mProgress - mMin) / range;
        return trackLeft() + (trackRight() - trackLeft()) * fraction;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() - getPaddingBottom() - mThumbRadius;
        float left = trackLeft();
        float right = trackRight();
        float x = thumbX();

        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(mTrackSize);
        mPaint.setColor(mTrackColor);
        canvas.drawLine(x, centerY, right, centerY, mPaint);
        mPaint.setStrokeWidth(mTrackSize + 2 * mDensity);
        mPaint.setColor(mSecondTrackColor);
        canvas.drawLine(left, centerY, x, centerY, mPaint);

        if (mShowSectionMark && mSectionCount > 0) {
            float step = (right - left) / mSectionCount;
            for (int i = 0; i <= mSectionCount; i++) {
                float markX = left + step * i;
                mPaint.setColor(markX <= x ? mSecondTrackColor : mTrackColor);
                canvas.drawCircle(markX, centerY, mTrackSize * 2, mPaint);
            }
        }

        mPaint.setColor(mThumbColor);
        canvas.drawCircle(x, centerY, mDragging ? mThumbRadius : mThumbRadius * 0.8f, mPaint);

        if (mShowSign) {
            String text = formattedProgress();
            float textWidth = mPaint.measureText(text);
            float signWidth = Math.max(textWidth + 12 * mDensity, 36 * mDensity);
            float signBottom = centerY - mThumbRadius - mSignArrowHeight;
            mRect.set(x - signWidth / 2, signBottom - mSignHeight, x + signWidth / 2, signBottom);
            mPaint.setColor(mSignColor);
            canvas.drawRoundRect(mRect, 3 * mDensity, 3 * mDensity, mPaint);
            android.graphics.Path arrow = new android.graphics.Path();
            arrow.moveTo(x - mSignArrowHeight, signBottom);
            arrow.lineTo(x + mSignArrowHeight, signBottom);
            arrow.lineTo(x, signBottom + mSignArrowHeight);
            arrow.close();
            canvas.drawPath(arrow, mPaint);
            mPaint.setColor(mSignTextColor);
            Paint.FontMetrics metrics = mPaint.getFontMetrics();
            float baseline = mRect.centerY() - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(text, x, baseline, mPaint);
        }
    }

    private String formattedProgress() {
        if (mValueFormatListener != null) {
            return mValueFormatListener.format(mProgress);
        }
        return String.valueOf(Math.round(mProgress));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            // Any press on the view starts a drag and moves the thumb to it; the library starts a
            // drag only when the press lands on the thumb, unless touch-to-seek is turned on.
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                mDragging = true;
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    seekTo(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    // The thumb jumps to the nearest mark at once; the library animates it there.
                    if (mAutoAdjustSectionMark && mSectionCount > 0) {
                        float step = (mMax - mMin) / mSectionCount;
                        mProgress = clamp(mMin + Math.round((mProgress - mMin) / step) * step);
                    }
                    invalidate();
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        performClick();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void seekTo(float x) {
        float width = trackRight() - trackLeft();
        float fraction = width <= 0 ? 0 : (x - trackLeft()) / width;
        mProgress = clamp(mMin + (mMax - mMin) * fraction);
        invalidate();
    }

    private float clamp(float value) {
        return Math.max(Math.min(mMin, mMax), Math.min(Math.max(mMin, mMax), value));
    }
}
