/*
 * State views are created only the first time they are needed and added after the layout's own
 * children, so they draw on top of them. show toggles visibility by object identity: the one state
 * view asked for becomes visible, and all the other children are hidden.
 */
package com.solnevex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.solnevex.R;

/**
 * Wraps a page's content (its children in the layout) and swaps it for a loading, error, empty
 * or no-network state. The content shows until a state is set. Tapping the error or no-network
 * state calls the retry listener.
 */
public class LoadingLayout extends FrameLayout {
    /**
     * Both views stay null until first needed. The one messageView is shared by the error,
     * no-network and empty states and only changes its text and its click handling.
     */
    private ProgressBar loadingView;
    private TextView messageView;
    private OnClickListener retryListener;
    @StringRes
    private int emptyTextRes = R.string.loading_layout_empty_str;

    public LoadingLayout(@NonNull Context context) {
        super(context);
    }

    public LoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showLoading() {
        if (loadingView == null) {
            loadingView = new ProgressBar(getContext());
            // The spinner is centred at its natural size over the hidden content.
            addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        show(loadingView);
    }

    public void showContent() {
        show(null);
    }

    public void showError() {
        showMessage(R.string.loading_layout_error_str, true);
    }

    public void showNoNetwork() {
        showMessage(R.string.loading_layout_no_network_str, true);
    }

    public void showEmpty() {
        // The empty state uses whatever text was set last and offers no retry.
        showMessage(emptyTextRes, false);
    }

    /**
     * Text of the empty state, for the next showEmpty.
     */
    public void setEmptyText(@StringRes int textRes) {
        emptyTextRes = textRes;
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        retryListener = listener;
    }

    private void showMessage(@StringRes int textRes, boolean retry) {
        if (messageView == null) {
            messageView = new TextView(getContext());
            messageView.setGravity(Gravity.CENTER);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
            messageView.setPadding(padding, padding, padding, padding);
            // The message fills the whole layout, so a tap anywhere on an error or no-network
            // state counts as a retry.
            addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        messageView.setText(textRes);
        if (retry) {
            // retryListener is read at tap time, so a listener set after showError still receives
            // the tap.
            messageView.setOnClickListener(v -> {
                if (retryListener != null) retryListener.onClick(v);
            });
        } else {
            // Android's setOnClickListener makes a view clickable even when given null, so
            // setClickable(false) must come after it to stop the empty state from taking taps.
            messageView.setOnClickListener(null);
            messageView.setClickable(false);
        }
        show(messageView);
    }

    /**
     * Shows one state view and hides the rest; null shows the content children instead.
     */
    private void show(@Nullable View state) {
        // Example, with a content child C, loading view L and message view M: show(M) leaves only
        // M visible; show(null) makes C visible and hides L and M.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isState = child == loadingView || child == messageView;
            boolean visible = isState ? child == state : state == null;
            child.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
