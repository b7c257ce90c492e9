/*
 * Bottom sheet with a four-column grid of share and article actions for one Share object, plus a
 * cancel button. getInitData builds the items, and each item's current value picks a branch in
 * onMenuItemClick. That value triggers a WeChat, QQ, Weibo or QZone share, copies the link, or
 * posts a font-size or report event. The flags isShare and isWeb decide whether the last two items
 * appear. initialized records that onCreate has built the adapter, so setIsShare only refreshes
 * the list after that point.
 */
package com.solnevex.view.custom;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.core.BottomPopupView;
import com.solnevex.R;
import com.solnevex.adapter.popup.BottomMenuAdapter;
import com.solnevex.entity.main.BottomMenuItem;
import com.solnevex.entity.main.Share;
import com.solnevex.entity.tencent.ShareParams;
import com.solnevex.sina.SinaWeiboShareActivity;
import com.solnevex.tencent.TencentShareActivity;
import com.solnevex.wxapi.WXUtils;

import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.ClipboardUtils;
import app.util.ToastUtils;

public class BottomMenuBottomPopup extends BottomPopupView {
    public Share share;
    public BottomMenuAdapter adapter;
    /**
     * Defaults to true, which gives only the seven share items until setIsShare(false) is called.
     */
    public boolean isShare = true;
    public boolean isWeb;
    /**
     * Set at the end of onCreate; before that, adapter is null and setIsShare must not touch it.
     */
    public boolean initialized;

    public BottomMenuBottomPopup(@NonNull Context context, Share share) {
        super(context);
        this.share = share;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_bottom_menu;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initViews();
        initRecyclerView();
        setListeners();
        // Flagged only after the adapter and listeners exist.
        initialized = true;
    }

    public RecyclerView recyclerView;

    public final void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);

        adapter = new BottomMenuAdapter(getInitData());
        recyclerView.setAdapter(adapter);
    }

    public SuperTextView cancelView;

    public final void initViews() {
        recyclerView = findViewById(R.id.menu_rv);
        cancelView = findViewById(R.id.cancel_stv);
    }

    public final void setListeners() {
        adapter.setOnItemClickListener(this::onMenuItemClick);
        cancelView.setOnClickListener(this::onCancelClick);
    }

    private void onMenuItemClick(BaseQuickAdapter adapter, View view, int position) {
        BottomMenuItem item = this.adapter.getItem(position);
        if (item == null) {
            return;
        }

        // dismiss() runs for every non-null item, before the share check.
        dismiss();

        // A null share ends the click here, after dismissing, so even the font-size and report
        // items (7 and 8) do nothing without share data.
        if (share == null) {
            return;
        }
        // Matches the first constructor argument given to each item in getInitData.
        switch (item.getCurrent()) {
            case 0:
                // Each null share field is replaced with an empty string before it is passed on.
                WXUtils.shareWebToSession(share.getUrl() == null ? "" : share.getUrl(),
                        share.getTitle() == null ? "" : share.getTitle(),
                        share.getDesc() == null ? "" : share.getDesc(),
                        share.getCover() == null ? "" : share.getCover());
                break;

            case 1:
                ShareParams qqShareParams = new ShareParams(share.getUrl() == null ? "" : share.getUrl(),
                        share.getTitle() == null ? "" : share.getTitle(),
                        share.getDesc() == null ? "" : share.getDesc(),
                        share.getCover() == null ? "" : share.getCover());
                // The last argument is 0 here and 1 in case 4; that value alone tells the two
                // TencentShareActivity targets apart.
                TencentShareActivity.start(getContext(), qqShareParams, 0);
                break;

            case 2:
                ShareParams weiboShareParams = new ShareParams(share.getUrl() == null ? "" : share.getUrl(),
                        share.getTitle() == null ? "" : share.getTitle(),
                        share.getDesc() == null ? "" : share.getDesc(),
                        share.getCover() == null ? "" : share.getCover());
                SinaWeiboShareActivity.start(getContext(), weiboShareParams);
                break;

            case 3:
                WXUtils.shareWebToTimeline(share.getUrl() == null ? "" : share.getUrl(),
                        share.getTitle() == null ? "" : share.getTitle(),
                        share.getDesc() == null ? "" : share.getDesc(),
                        share.getCover() == null ? "" : share.getCover());
                break;

            case 4:
                ShareParams qZoneParams = new ShareParams(share.getUrl() == null ? "" : share.getUrl(),
                        share.getTitle() == null ? "" : share.getTitle(),
                        share.getDesc() == null ? "" : share.getDesc(),
                        share.getCover() == null ? "" : share.getCover());
                TencentShareActivity.start(getContext(), qZoneParams, 1);
                break;

            case 5:
                WXUtils.shareWebToFavorite(share.getUrl() == null ? "" : share.getUrl(),
                        share.getTitle() == null ? "" : share.getTitle(),
                        share.getDesc() == null ? "" : share.getDesc(),
                        share.getCover() == null ? "" : share.getCover());
                break;

            case 6:
                // Copies the url as returned, without the empty-string substitution used by the
                // other cases.
                ClipboardUtils.copyText(share.getUrl());
                ToastUtils.showShort(R.string.copy_successful_str);
                break;

            case 7:
                // Posts null as a signal only; receivers of "changeFontSize" get no payload.
                LiveEventBus.get("changeFontSize").post(null);
                break;

            case 8:
                LiveEventBus.get("reportArticle").post(null);
                break;
        }
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Example: isShare true gives items 0 to 6. isShare false with isWeb false adds item 8, for
     * eight items. isShare false with isWeb true adds 7 and 8, for nine.
     */
    private List<BottomMenuItem> getInitData() {
        List<BottomMenuItem> list = new ArrayList<>();

        //常规操作
        list.add(new BottomMenuItem(0, R.drawable.png_wechat_bottom_menu_icon, getContext().getString(R.string.WeChat_str), 8));
        list.add(new BottomMenuItem(1, R.drawable.png_qq_bottom_menu_icon, getContext().getString(R.string.QQ_str), 8));
        list.add(new BottomMenuItem(2, R.drawable.png_weibo_bottom_menu_icon, getContext().getString(R.string.weibo_str), 11));
        list.add(new BottomMenuItem(3, R.drawable.png_wechat_moments_bottom_menu_icon, getContext().getString(R.string.WeChat_moments_str), 7));
        list.add(new BottomMenuItem(4, R.drawable.png_qq_zone_bottom_menu_icon, getContext().getString(R.string.QQ_Zone_str), 8));
        list.add(new BottomMenuItem(5, R.drawable.png_wechat_favorites_bottom_menu_icon, getContext().getString(R.string.WeChat_favorites_str), 9));
        list.add(new BottomMenuItem(6, R.drawable.svg_copy_link, getContext().getString(R.string.copy_link_str), 8));

        //特殊操作
        if (!isShare) {
            if (isWeb) {
                list.add(new BottomMenuItem(7, R.drawable.png_font_size_bottom_menu_icon, getContext().getString(R.string.font_size_str), 16));
            }
            list.add(new BottomMenuItem(8, R.drawable.png_report_bottom_menu_icon, getContext().getString(R.string.report_str), 12));
        }

        return list;
    }

    /**
     * Before onCreate this only sets the flag used by the first build. After onCreate it also
     * replaces the adapter's data.
     */
    public void setIsShare(boolean isShare) {
        this.isShare = isShare;
        if (initialized)
            adapter.setNewData(getInitData());
    }

    /**
     * Does not refresh the list, so it affects the items only if called before onCreate or before
     * a later setIsShare.
     */
    public void setIsWeb(boolean isWeb) {
        this.isWeb = isWeb;
    }
}
