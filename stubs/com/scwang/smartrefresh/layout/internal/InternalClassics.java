// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served by the registry:
// the row that the classic header and footer share.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * A centred row: a small spinner, hidden until work runs, beside a line of state text.
 */
public abstract class InternalClassics extends LinearLayout {

    protected final ProgressBar progressView;
    protected final TextView titleText;

    protected InternalClassics(Context context, AttributeSet attrs, String initialText) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight(dp(60));
        progressView = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        LayoutParams progressLp = new LayoutParams(dp(20), dp(20));
        progressLp.rightMargin = dp(10);
        addView(progressView, progressLp);
        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleText.setTextColor(Color.parseColor("#666666"));
        addView(titleText);
        progressView.setVisibility(GONE);
        titleText.setText(initialText);
    }

    @NonNull
    public View getView() {
        return this;
    }

    private int dp(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics()));
    }
}
