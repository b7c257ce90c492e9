/*
 * Shows search keywords in a two-column grid. Type 0 rows span the full width, while type 1 items
 * sit two to a row. loadData asks the presenter for hot keywords, and showKeywords puts the result
 * into the adapter and marks the data as loaded. Tapping a type 1 item posts its text on the
 * getSelectSearchKeyword event channel. The clear_up_tv button inside a type 0 row asks the
 * presenter to clear the history.
 */
package com.solnevex.view.fragment.main;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.solnevex.R;
import com.solnevex.adapter.main.SearchKeywordAdapter;
import com.solnevex.entity.main.SearchKeyword;
import com.solnevex.view.fragment.base.BaseFragment;

import java.util.List;

import app.util.ToastUtils;

import org.jetbrains.annotations.NotNull;

import app.presenter.SearchKeywordPresenter;

public class SearchKeywordFragment extends BaseFragment<SearchKeywordPresenter> {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    /**
     * Created in initRecyclerView, which initView runs before bindListeners, so the listeners
     * attach to an existing adapter.
     */
    public SearchKeywordAdapter adapter;

    public static SearchKeywordFragment newInstance() {
        return new SearchKeywordFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_keyword;
    }

    @Override
    public void initView() {
        initRecyclerView();
        bindListeners();
    }

    @Override
    public void loadData() {
        getPresenter().loadHotKeywords();
    }

    @Override
    public void initData() {
    }

    @NotNull
    @Override
    public SearchKeywordPresenter createPresenter() {
        return new SearchKeywordPresenter();
    }

    public void showToast(String text) {
        ToastUtils.show(text);
    }

    /**
     * Replacing the whole list also changes what the span lookup sees, since it reads items by
     * position from this adapter.
     */
    public void showKeywords(List<SearchKeyword> list) {
        adapter.setNewData(list);
        setDataLoaded(true);
    }

    public final void bindListeners() {
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        SearchKeyword item = this.adapter.getItem(position);
        if (item == null) {
            return;
        }
        if (item.getItemType() == 1) {
            // Receivers get the keyword text through LiveEventBus, so their key string must match
            // this one exactly.
            LiveEventBus.get("getSelectSearchKeyword").post(item.getText());
        }
    }

    private void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        SearchKeyword item = this.adapter.getItem(position);
        if (item == null) {
            return;
        }
        // Both the item type and the view id must match, so a clear_up_tv tap in any other row
        // type is ignored.
        if (item.getItemType() == 0 && view.getId() == R.id.clear_up_tv) {
            getPresenter().clearHistory();
        }
    }

    public final void initRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(attachedContext, 2);
        // Example with items [type 0, type 1, type 1, type 1]: one full-width row, then a row of
        // two, then a row holding one item and a gap; a position with no item counts as one span.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                SearchKeyword item = adapter.getItem(position);
                if (item != null  && item.getItemType() == 0) {
                    return 2;
                }
                return 1;
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        adapter = new SearchKeywordAdapter(null);
        recyclerView.setAdapter(adapter);
    }
}
