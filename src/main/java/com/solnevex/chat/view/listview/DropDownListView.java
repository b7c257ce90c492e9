package com.solnevex.chat.view.listview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A list that asks for earlier items when it is pulled down at its top: its header shows a
 * loading row and the listener is called; {@link #finishRefresh()} hides the row again. Once a
 * load reported that it added nothing ({@link #setOffset(int)} with 0), pulls are ignored.
 */
public class DropDownListView extends ListView {
    private final LinearLayout headerContent;
    private final int headerHeight;
    private OnDropDownListener onDropDownListener;
    private boolean loading;
    /**
     * How many items the last load added at the top; -1 before the first load.
     */
    private int offset = -1;
    private float downY = -1;

    public DropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = (int) (48 * context.getResources().getDisplayMetrics().density);

        headerContent = new LinearLayout(context);
        headerContent.setOrientation(LinearLayout.HORIZONTAL);
        headerContent.setGravity(Gravity.CENTER);
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        headerContent.addView(progressBar);
        TextView loadingTv = new TextView(context);
        loadingTv.setText("加载中…");
        loadingTv.setTextColor(Color.parseColor("#999999"));
        loadingTv.setTextSize(14);
        loadingTv.setPadding(headerHeight / 4, 0, 0, 0);
        headerContent.addView(loadingTv);
        headerContent.setVisibility(GONE);

        FrameLayout header = new FrameLayout(context);
        header.addView(headerContent, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        addHeaderView(header, null, false);
    }

    public void setOnDropDownListener(OnDropDownListener onDropDownListener) {
        this.onDropDownListener = onDropDownListener;
    }

    /**
     * Ends a load: the loading row is hidden and the next pull can start another one.
     */
    public void finishRefresh() {
        loading = false;
        headerContent.setVisibility(GONE);
    }

    /**
     * The height of the loading row, in pixels.
     */
    public int getHeaderHeight() {
        return headerHeight;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = isAtTop() ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY < 0 && isAtTop()) {
                    downY = ev.getY();
                }
                if (downY >= 0 && !loading && offset != 0 && ev.getY() - downY > headerHeight) {
                    loading = true;
                    headerContent.setVisibility(VISIBLE);
                    if (onDropDownListener != null) {
                        onDropDownListener.onDropDown();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isAtTop() {
        return getFirstVisiblePosition() == 0
                && (getChildCount() == 0 || getChildAt(0).getTop() >= getListPaddingTop());
    }

    public interface OnDropDownListener {
        void onDropDown();
    }
}
