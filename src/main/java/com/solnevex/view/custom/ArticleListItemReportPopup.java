/*
 * Attached popup that offers four report reasons as text views. Tapping one closes the popup and
 * hands the tapped view's text to reportCallback. onCreate finds the views, then makes this class
 * their shared click listener, so onClick serves all four.
 */
package com.solnevex.view.custom;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.solnevex.R;

import callback.ListConsumer;

import app.util.ClickUtils;

public class ArticleListItemReportPopup extends AttachPopupView implements View.OnClickListener {
    /**
     * Receives the displayed text of the tapped reason, whatever the layout shows in that view.
     */
    public ListConsumer<String> reportCallback;

    /**
     * With this constructor reportCallback stays null, so a click only runs dismiss() and reports
     * nothing.
     */
    public ArticleListItemReportPopup(@NonNull Context context) {
        super(context);
    }

    public ArticleListItemReportPopup(@NonNull Context context, ListConsumer<String> reportCallback) {
        super(context);
        this.reportCallback = reportCallback;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_article_list_item_report;
    }

    @Override
    public void onCreate() {
        // Views are found before listeners are set, since setClickListeners dereferences all four
        // fields.
        initViews();
        setClickListeners();
    }

    public TextView titleExaggeratedTv, repeatOldNewsTv, coverDisgustTv, poorContentQualityTv;

    /**
     * 初始化View
     */
    public final void initViews() {
        titleExaggeratedTv = findViewById(R.id.the_title_is_exaggerated_tv);
        repeatOldNewsTv = findViewById(R.id.repeat_the_old_news_tv);
        coverDisgustTv = findViewById(R.id.cover_disgust_tv);
        poorContentQualityTv = findViewById(R.id.poor_content_quality_tv);
    }

    /**
     * 设置点击事件监听
     */
    public final void setClickListeners() {
        titleExaggeratedTv.setOnClickListener(this);
        repeatOldNewsTv.setOnClickListener(this);
        coverDisgustTv.setOnClickListener(this);
        poorContentQualityTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // 快速点击检测
        if (ClickUtils.isFastClick(view)) {
            return;
        }

        // Dismissal happens whether or not a callback is set. The cast to TextView holds because
        // only the four text views are given this listener.
        dismiss();
        if (reportCallback != null) {
            reportCallback.accept(((TextView) view).getText().toString());
        }
    }
}
