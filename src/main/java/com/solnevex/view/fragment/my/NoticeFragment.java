/*
 * Shows a paged notice list with pull-to-refresh and load-more, built the same way as the work
 * list. Loading is done by NoticePresenter. loadData starts an automatic refresh, which reaches
 * loadNotices(true) through the refresh listener, and load-more calls loadNotices(false).
 * setNoticeList replaces the rows and addNoticeList appends a page. A tap opens the notice detail
 * by id, and there are no child clicks.
 */
package com.solnevex.view.fragment.my;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnevex.R;
import com.solnevex.adapter.my.NoticeAdapter;
import com.solnevex.entity.user.Notice;
import com.solnevex.view.activity.my.NoticeDetailsActivity;
import com.solnevex.view.fragment.base.LazyBaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import app.util.ToastUtils;

import org.jetbrains.annotations.NotNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.presenter2.NoticePresenter;

/**
 * 通知列表碎片。
 */
public class NoticeFragment extends LazyBaseFragment<NoticePresenter> {

    /**
     * Bound from the inflated layout by id before initView runs, since initView uses recyclerView.
     */
    @BindView(R.id.smart_refresh_layout) public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view) public RecyclerView recyclerView;

    /**
     * Stays null until initView creates it, and bindListeners depends on it.
     */
    public NoticeAdapter noticeAdapter;    // 通知列表适配器

    public static NoticeFragment newInstance() {
        return new NoticeFragment();
    }

    /**
     * 下拉刷新。
     */
    private void onRefresh(RefreshLayout event) {
        // true reloads from the start, while onLoadMore's false asks for the next page.
        getPresenter().loadNotices(true);
    }

    /**
     * 触发加载更多数据。
     */
    private void onLoadMore(RefreshLayout event) {
        getPresenter().loadNotices(false);
    }

    /**
     * 点击通知列表项。
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Notice item = noticeAdapter.getItem(position);
        // getItem yields null outside the data range, so a stale tap is dropped.
        if (item == null) {
            return;
        }

        // 前往通知详情
        NoticeDetailsActivity.start(attachedContext, item.getId());
    }

    /**
     * 结束下拉刷新。
     * @param State 是否刷新成功
     */
    public void finishRefresh(boolean State) {
        smartRefreshLayout.finishRefresh(State);
    }

    /**
     * 结束上拉加载。
     * @param State 是否加载成功
     */
    public void finishLoadMore(boolean State) {
        smartRefreshLayout.finishLoadMore(State);
    }

    /**
     * 显示无数据布局。
     */
    public void showEmptyView() {
        // The empty layout is shown only while the adapter holds no rows.
        noticeAdapter.setEmptyView(R.layout.home_data_empty_view, recyclerView);
    }

    /**
     * 标记数据已加载。
     */
    public void markDataLoaded() {
        setDataLoaded(true);
    }

    /**
     * 重置没有更多数据的状态。
     */
    public void resetNoMoreData() {
        // Undoes finishLoadMoreWithNoMoreData so load-more works again after a refresh.
        smartRefreshLayout.setNoMoreData(false);
    }

    /**
     * 绑定监听器。
     */
    public final void bindListeners() {
        smartRefreshLayout.setOnRefreshListener(this::onRefresh);
        smartRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
        // Only plain item clicks are handled; rows have no child-click handling here.
        noticeAdapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * 设置通知列表。
     * @param noticeList 通知集合
     */
    public void setNoticeList(List<Notice> noticeList) {
        // Replaces every row, as used for a fresh first page.
        noticeAdapter.setNewData(noticeList);
    }

    /**
     * 完成上拉加载，并设置没有更多数据。
     */
    public void finishLoadMoreWithNoMoreData() {
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * 显示 toast。
     * @param msg 消息内容
     */
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void initData() {
        bindListeners();
    }

    @Override
    public void initView() {
        // 通知列表RecyclerView设置
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(attachedContext, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // 3dp dividers between rows and after the last one, the same style as the work list.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(attachedContext)
                .sizeResId(R.dimen.dp_3)
                .colorResId(R.color.color_EFF3F5)
                .showLastDivider()
                .build());
        // Created with no data; the rows arrive through setNoticeList or addNoticeList.
        noticeAdapter = new NoticeAdapter(null);
        recyclerView.setAdapter(noticeAdapter);
    }

    @Override
    public void loadData() {
        // Fires onRefresh, so the first load follows the same path as pulling down.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * 加载更多通知列表数据。
     */
    public void addNoticeList(List<Notice> noticeList) {
        // Appends a page after the current rows instead of replacing them.
        noticeAdapter.addData(noticeList);
    }

    @NotNull
    @Override
    public NoticePresenter createPresenter() {
        return new NoticePresenter();
    }

    @Override
    public int getLayoutId() {
        // Reuses the work list layout, which provides the smart_refresh_layout and recycler_view
        // ids bound above.
        return R.layout.fragment_works_management;
    }
}
