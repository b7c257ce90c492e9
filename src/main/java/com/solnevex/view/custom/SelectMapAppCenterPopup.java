/*
 * A centered popup with two buttons for choosing an app to open a map in. It reports the choice to
 * an optional callback as index 0 for the first button and 1 for the second.
 */
package com.solnevex.view.custom;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.coorchice.library.SuperTextView;
import com.lxj.xpopup.core.CenterPopupView;
import com.solnevex.R;

import callback.IndexCallback;

public class SelectMapAppCenterPopup extends CenterPopupView {
    /**
     * May be null; the click handlers then only close the popup.
     */
    public IndexCallback mapAppListener;

    public SuperTextView amapButton;    //高德地图
    public SuperTextView baiduMapButton;//百度地图

    public SelectMapAppCenterPopup(@NonNull Context context) {
        super(context);
    }

    public SelectMapAppCenterPopup(@NonNull Context context, IndexCallback mapAppListener) {
        super(context);
        this.mapAppListener = mapAppListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_select_map_app;
    }

    @Override
    public void onCreate() {
        // Both buttons are looked up once here and reused every time the popup is shown.
        amapButton = findViewById(R.id.amap_tv);
        baiduMapButton = findViewById(R.id.baidu_map_tv);
    }

    @Override
    public void onShow() {
        // amapButton and baiduMapButton are assigned in onCreate(); if they are still null here, these
        // calls throw.
        amapButton.setOnClickListener(this::onAmapClick);
        // The listeners are set again on each show; each new one replaces the one before it.
        baiduMapButton.setOnClickListener(this::onBaiduClick);
    }

    private void onAmapClick(View view) {
        // The popup closes before the callback runs, so the callback sees it already dismissed.
        dismiss();
        if (mapAppListener != null) {
            // 0 maps to amapButton and 1 to baiduMapButton, and the receiver must use the same
            // mapping.
            mapAppListener.onIndexSelected(0);
        }
    }

    private void onBaiduClick(View view) {
        dismiss();
        if (mapAppListener != null) {
            mapAppListener.onIndexSelected(1);
        }
    }
}
