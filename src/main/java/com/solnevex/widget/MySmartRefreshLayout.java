package com.solnevex.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The feed lists' refresh layout: a SmartRefreshLayout that tells whether load-more is on.
 */
public class MySmartRefreshLayout extends SmartRefreshLayout {

    public MySmartRefreshLayout(Context context) {
        super(context);
    }

    public MySmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isLoadMoreEnabled() {
        return mEnableLoadMore;
    }
}
