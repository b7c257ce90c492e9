/*
 * Shows a merchant's album as a two-column grid, with a row of category chips above it and a
 * loading layout that switches among loading, content and error states. init sets up the title bar
 * and the grid, attaches listeners, reads the merchant id from the launching intent, and then asks
 * the presenter to load albums. This order matters because bindListeners needs the adapter that
 * initRecyclerView creates. Clicking a chip highlights it and refilters the presenter's item list
 * into the adapter. Clicking a grid item of type 1 opens the image browser.
 */
package com.solnevex.view.activity.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.app.ui.base.BaseActivity;
import com.coorchice.library.SuperTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.solnevex.R;
import com.solnevex.adapter.main.MerchantAlbumAdapter;
import com.solnevex.entity.event.EventGetUrlList;
import com.solnevex.entity.main.MerchantAlbumItem;
import com.solnevex.widget.LoadingLayout;

import app.format.EditTextUtils;

import app.presenter.MerchantAlbumPresenter;

import app.rx.RxTransformers;

import app.util.DensityUtils;
import app.util.TitleBarStyler;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observable;

public class MerchantAlbumActivity extends BaseActivity<MerchantAlbumPresenter> implements View.OnClickListener {

    /**
     * Read from the "merchantId" intent extra in readMerchantId and exposed through getMerchantId.
     * It holds RecyclerView.NO_POSITION (-1) when the extra is absent.
     */
    public int merchantId;

    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.title_bar_left_stv)
    public SuperTextView titleBarLeftStv;
    @BindView(R.id.loading_layout)
    public LoadingLayout loadingLayout;
    @BindView(R.id.flex_box_layout)
    public FlexboxLayout flexboxLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    /**
     * Created in initRecyclerView with no data, and setData later replaces its list. Both click
     * handling and the span lookup read items from it.
     */
    public MerchantAlbumAdapter adapter;

    /**
     * Holds the chips added through addCategory, in call order. It stays null until the first chip
     * is added, which is why selectCategory checks for null.
     */
    public List<SuperTextView> categoryViews;

    /**
     * Puts the id under the same "merchantId" key that readMerchantId reads back.
     */
    public static void start(Context context, int merchantId) {
        Intent intent = new Intent();
        intent.setClass(context, MerchantAlbumActivity.class);
        intent.putExtra("merchantId", merchantId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_album;
    }

    @Override
    public void init() {
        initTitleBar();
        initRecyclerView();
        bindListeners();
        readMerchantId();
        getPresenter().loadAlbums();
    }

    public final void bindListeners() {
        loadingLayout.setOnRetryClickListener(this::onRetry);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void onRetry(View v) {
        getPresenter().loadAlbums();
    }

    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        showImageBrowser(position);
    }

    /**
     * Acts only on items of type 1 and ignores other types. It gathers every type-1 item, finds
     * the tapped one by identity to get its position among the images, and collects their URLs in
     * the same order. For example, with data [type 0, A, B, type 0, C], tapping C at adapter
     * position 4 gives index 2 and URLs [A, B, C].
     */
    public final void showImageBrowser(int position) {
        MerchantAlbumItem item = adapter.getItem(position);
        // A null item ends the call with nothing opened.
        if (item == null) {
            return;
        }
        if (item.getItemType() == 1) {
            List<MerchantAlbumItem> imageItems = new ArrayList<>();
            List<String> imageUrls = new ArrayList<>();
            int size = adapter.getData().size();
            for (int i = 0; i < size; i++) {
                MerchantAlbumItem item2 = adapter.getData().get(i);
                if (item2.getItemType() == 1) {
                    imageItems.add(item2);
                }
            }
            int index = 0;
            int imageItemsSize = imageItems.size();
            for (int i = 0; i < imageItemsSize; i++) {
                MerchantAlbumItem imageItem = imageItems.get(i);
                // Uses reference comparison, so items with equal content are still told apart.
                // index stays 0 if the tapped item is not found.
                if (imageItem == item) {
                    index = i;
                }
                imageUrls.add(imageItem.getImgUrl());
            }
            // The browser receives only the start index here. The URL list goes out separately on
            // the "getUrlList" LiveEventBus channel, right after the start call.
            ImageBrowseActivity.start(this, index);
            LiveEventBus.get("getUrlList").post(new EventGetUrlList(imageUrls));
        }
    }

    public void setData(List<MerchantAlbumItem> items) {
        adapter.setNewData(items);
    }

    public void showContent() {
        loadingLayout.showContent();
    }

    public void showError() {
        loadingLayout.showError();
    }

    public void showLoading() {
        loadingLayout.showLoading();
    }

    @OnClick(R.id.left_fl)
    public void goBack() {
        finish();
    }

    /**
     * Only SuperTextView clicks are handled, which covers the chips from createCategoryView
     * because they register this activity as their listener. The chip is highlighted before the
     * grid is refiltered.
     */
    @Override
    public void onClick(View v) {
        if (v instanceof SuperTextView) {
            SuperTextView stv = (SuperTextView) v;
            selectCategory(stv);
            filterByCategory(stv);
        }
    }

    /**
     * A chip whose text contains the "whole" string resource restores the presenter's full list.
     * Any other chip keeps only the items whose header appears inside the chip text; for example,
     * chip text "Lobby" keeps items with header "Lobby". Filtering runs through RxTransformers and
     * is tied to this activity's lifecycle via EditTextUtils.bindLifecycle, and the result then
     * replaces the adapter data.
     */
    public final void filterByCategory(SuperTextView stv) {
        String text = stv.getText().toString();
        if (text.contains(getString(R.string.whole_str))) {
            setData(getPresenter().getItems());
            return;
        }
        List<MerchantAlbumItem> items = getPresenter().getItems();
        // When the presenter has no items, the grid is left as it is rather than emptied.
        if (items.isEmpty()) {
            return;
        }
        Observable.fromIterable(items)
                .compose(RxTransformers.observableTransformer())
                .filter(item -> text.contains(item.getHeader()))
                .toList()
                .as(EditTextUtils.bindLifecycle(this))
                .subscribe(this::setData);
    }

    /**
     * Compares by reference, so only the clicked chip gets the selected state and the 18AEFF fill,
     * and every other chip is reset to the EFF3F5 fill. Text colour follows the selected state
     * through the selector set in createCategoryView.
     */
    public void selectCategory(SuperTextView stv) {
        if (categoryViews == null || categoryViews.isEmpty()) {
            return;
        }
        for (SuperTextView superTextView : categoryViews) {
            if (superTextView == stv) {
                superTextView.setSelected(true);
                superTextView.setSolid(ColorUtils.getColor(R.color.color_18AEFF));
            } else {
                superTextView.setSelected(false);
                superTextView.setSolid(ColorUtils.getColor(R.color.color_EFF3F5));
            }
        }
    }

    @NotNull
    @Override
    public MerchantAlbumPresenter createPresenter() {
        return new MerchantAlbumPresenter();
    }

    /**
     * Builds one chip, with the title as both its text and its tag. Text colour comes from a state
     * selector, so it changes with setSelected. Corner, padding and margins are converted from dp
     * to pixels.
     */
    public final SuperTextView createCategoryView(String title) {
        SuperTextView superTextView = new SuperTextView(this);
        superTextView.setTag(title);
        superTextView.setTextSize(11);
        ColorStateList csl = ContextCompat.getColorStateList(this, R.color.selector_merchant_album_category_tv_color);
        superTextView.setTextColor(csl);
        superTextView.setText(title);
        superTextView.setSolid(ColorUtils.getColor(R.color.color_EFF3F5));
        superTextView.setCorner(DensityUtils.dpToPx(3f));
        superTextView.setPadding(DensityUtils.dpToPx(14f), DensityUtils.dpToPx(6f), DensityUtils.dpToPx(14f), DensityUtils.dpToPx(6f));
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DensityUtils.dpToPx(3f), DensityUtils.dpToPx(3f), DensityUtils.dpToPx(3f), DensityUtils.dpToPx(3f));
        superTextView.setLayoutParams(layoutParams);
        superTextView.setOnClickListener(this);
        return superTextView;
    }

    /**
     * Passing RecyclerView.NO_POSITION (-1) appends the chip at the end of the flexbox; any other
     * index inserts it at that position. The chip is also appended to categoryViews, so that list
     * follows call order, not on-screen position.
     */
    public void addCategory(String title, int index) {
        SuperTextView stv = createCategoryView(title);
        if (index != RecyclerView.NO_POSITION) {
            flexboxLayout.addView(stv, index);
        } else {
            flexboxLayout.addView(stv);
        }
        if (categoryViews == null) {
            categoryViews = new ArrayList<>();
        }
        categoryViews.add(stv);
    }

    /**
     * Returns the flexbox's first child cast to SuperTextView, or null when the flexbox is empty.
     * The cast assumes only chips are ever added to it.
     */
    public SuperTextView getFirstCategoryView() {
        int childCount = flexboxLayout.getChildCount();
        if (childCount > 0) {
            return (SuperTextView) flexboxLayout.getChildAt(0);
        }
        return null;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public final void readMerchantId() {
        merchantId = getIntent().getIntExtra("merchantId", RecyclerView.NO_POSITION);
    }

    /**
     * Uses two columns. Items of type 0 take both spans so they fill a whole row, and everything
     * else, including a null item, takes one span. The lookup reads the adapter field when it
     * runs, which relies on the adapter assigned below being set by then.
     */
    public final void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                MerchantAlbumItem item = adapter.getItem(position);
                if (item != null && item.getItemType() == 0) {
                    return 2;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new MerchantAlbumAdapter(null);
        recyclerView.setAdapter(adapter);
    }

    public final void initTitleBar() {
        titleTv.setText(R.string.AppName);
        TitleBarStyler.apply(titleBarLeftStv, R.drawable.back2, 9f, 16f);
    }
}
