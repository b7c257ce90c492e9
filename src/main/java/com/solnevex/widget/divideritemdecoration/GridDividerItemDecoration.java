/*
 * Spaces the items of a grid RecyclerView by dividerSize and paints the gaps. getItemOffsets
 * reserves the space: the horizontal gaps are shared out so each column gives up the same width,
 * and the last row gets no bottom gap. onDraw paints a strip below and to the right of each
 * visible child. dividerSize and dividerPaint are public fields the caller sets; while
 * dividerPaint is null only the spacing is applied.
 */
package com.solnevex.widget.divideritemdecoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import org.jetbrains.annotations.NotNull;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 分割线尺寸
     */
    public int dividerSize;

    /**
     * 分割线画笔
     */
    public Paint dividerPaint;

    /**
     * 画分割线
     */
    public final void drawDividers(Canvas canvas, RecyclerView parent) {

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; ++i) {

            View child = parent.getChildAt(i);
            // The margins are added so each strip starts outside the child's margin box.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int l, t, r, b;

            // 画水平分割线
            l = child.getLeft();
            r = child.getRight();
            t = child.getBottom() + params.bottomMargin;
            b = t + dividerSize;
            if (dividerPaint != null) {
                canvas.drawRect(l, t, r, b, dividerPaint);
            }

            // 画竖直分割线
            t = child.getTop();
            r = child.getRight() + params.rightMargin;
            // The vertical strip extends dividerSize below the child so it fills the corner where
            // it meets the strip under the child.
            b = child.getBottom() + dividerSize;
            l = r;
            r = l + dividerSize;
            if (dividerPaint != null) {
                canvas.drawRect(l, t, r, b, dividerPaint);
            }
        }
    }

    /**
     * 获取GridLayoutManager或StaggeredGridLayoutManager的spanCount
     */
    public final int getSpanCount(RecyclerView parent) {

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        } else {
            // Any other layout manager gives -1.
            return -1;
        }
    }

    /**
     * 判断是否是最后一行或者最后一列
     */
    public final boolean isLastRowOrColumn(RecyclerView parent, int pos, int spanCount, int childCount) {

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            //如果是最后一行，则不需要绘制底部
            int lines = childCount % spanCount == 0 ? childCount / spanCount : childCount / spanCount + 1;
            return lines == pos / spanCount + 1;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {

            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {

                // When the count is a multiple of spanCount the whole final row of spanCount items
                // counts as last.
                int lastSpCount = childCount % spanCount == 0 ? spanCount : childCount % spanCount;
                if (pos >= childCount - lastSpCount) {
                    return true;
                }
            } else if ((pos + 1) % spanCount == 0) {
                return true;
            }

        }
        return false;
    }

    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View itemView, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        super.getItemOffsets(outRect, itemView, parent, state);

        int itemPosition = ((RecyclerView.LayoutParams) itemView.getLayoutParams()).getViewLayoutPosition();
        int spanCount = getSpanCount(parent);
        // The count comes from the adapter, not from the visible children.
        int childCount = parent.getAdapter().getItemCount();
        boolean isLastRowOrColumn = isLastRowOrColumn(parent, itemPosition, spanCount, childCount);

        // 每个item左右偏移之和
        int totalSpace = dividerSize * (spanCount - 1);
        // Each item gives up itemSpace in total: left grows by column and the right offset is
        // itemSpace - left. With dividerSize 12 and 3 columns, itemSpace is 8 and the columns get
        // (0,8), (4,4) and (8,0), so neighbouring offsets always sum to 12.
        int itemSpace = totalSpace / spanCount;
        int left = itemPosition % spanCount * (dividerSize - itemSpace);

        int top = 0;
        // No space is added above an item; the gap sits below each item except on the last row.
        int bottom = isLastRowOrColumn ? 0 : dividerSize;

        outRect.set(left, top, itemSpace - left, bottom);
    }

    @Override
    public void onDraw(@NotNull Canvas c, RecyclerView parent, @NotNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

        drawDividers(c, parent);
    }

}
