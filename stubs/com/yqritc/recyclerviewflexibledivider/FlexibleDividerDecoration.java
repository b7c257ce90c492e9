// Stand-in for RecyclerView-FlexibleDivider (com.yqritc.recyclerviewflexibledivider), not served by the
// registry: only the members the app calls.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the divider decorations: draws a line after each row with the colour and size of the
 * builder, or with the Paint a PaintProvider gives for the row (its stroke width is the size).
 * A PaintProvider that gives no Paint, or a VisibilityProvider, can leave out the line of a row;
 * the last row gets none unless showLastDivider was called.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    private static final int DEFAULT_SIZE = 2;

    private final PaintProvider mPaintProvider;
    private final int mColor;
    private final int mSize;
    private final VisibilityProvider mVisibilityProvider;
    private final boolean mShowLastDivider;
    private final Paint mPaint = new Paint();

    protected FlexibleDividerDecoration(Builder<?> builder) {
        mPaintProvider = builder.mPaintProvider;
        mColor = builder.mColor;
        mSize = builder.mSize;
        mVisibilityProvider = builder.mVisibilityProvider;
        mShowLastDivider = builder.mShowLastDivider;
    }

    /** Gives the Paint of the divider after the row at the position. */
    public interface PaintProvider {
        Paint dividerPaint(int position, RecyclerView parent);
    }

    /** Tells whether the divider after the row at the position is left out. */
    public interface VisibilityProvider {
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        int itemCount = adapter.getItemCount();
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!hasDivider(position, itemCount, parent)) {
                continue;
            }
            Paint paint = getPaint(position, parent);
            if (paint == null) {
                continue;
            }
            int size = getSize(paint);
            getDividerBound(position, parent, child, size, bounds);
            if (mPaintProvider != null) {
                // A stroked line through the middle of the divider's band.
                float center = (bounds.top + bounds.bottom) / 2f;
                float middle = (bounds.left + bounds.right) / 2f;
                if (bounds.height() >= bounds.width()) {
                    c.drawLine(middle, bounds.top, middle, bounds.bottom, paint);
                } else {
                    c.drawLine(bounds.left, center, bounds.right, center, paint);
                }
            } else {
                c.drawRect(bounds, paint);
            }
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect rect, @NonNull View v, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(v);
        if (adapter == null || !hasDivider(position, adapter.getItemCount(), parent)) {
            rect.set(0, 0, 0, 0);
            return;
        }
        Paint paint = getPaint(position, parent);
        setItemOffsets(rect, position, parent, paint == null ? 0 : getSize(paint));
    }

    private boolean hasDivider(int position, int itemCount, RecyclerView parent) {
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        if (!mShowLastDivider && position >= itemCount - 1) {
            return false;
        }
        return mVisibilityProvider == null || !mVisibilityProvider.shouldHideDivider(position, parent);
    }

    private Paint getPaint(int position, RecyclerView parent) {
        if (mPaintProvider != null) {
            return mPaintProvider.dividerPaint(position, parent);
        }
        mPaint.setColor(mColor);
        mPaint.setStyle(Paint.Style.FILL);
        return mPaint;
    }

    private int getSize(Paint paint) {
        return mPaintProvider != null ? Math.max(1, Math.round(paint.getStrokeWidth())) : mSize;
    }

    /** The band of the divider after the child, size pixels thick. */
    protected abstract void getDividerBound(int position, RecyclerView parent, View child, int size, Rect bounds);

    /** Room left after the row for its divider. */
    protected abstract void setItemOffsets(Rect outRect, int position, RecyclerView parent, int size);

    /**
     * Settings shared by the decorations.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder<T>> {

        protected final Context mContext;
        protected final Resources mResource;
        private PaintProvider mPaintProvider;
        private int mColor = Color.LTGRAY;
        private int mSize = DEFAULT_SIZE;
        private VisibilityProvider mVisibilityProvider;
        private boolean mShowLastDivider;

        public Builder(Context context) {
            mContext = context;
            mResource = context.getResources();
        }

        public T paintProvider(PaintProvider provider) {
            mPaintProvider = provider;
            return (T) this;
        }

        public T colorResId(@ColorRes int colorId) {
            mColor = ContextCompat.getColor(mContext, colorId);
            return (T) this;
        }

        public T sizeResId(@DimenRes int sizeId) {
            mSize = mResource.getDimensionPixelSize(sizeId);
            return (T) this;
        }

        public T visibilityProvider(VisibilityProvider provider) {
            mVisibilityProvider = provider;
            return (T) this;
        }

        /** Draws a divider after the last row too. */
        public T showLastDivider() {
            mShowLastDivider = true;
            return (T) this;
        }
    }
}
