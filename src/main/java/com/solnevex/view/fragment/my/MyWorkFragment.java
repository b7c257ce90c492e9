package com.solnevex.view.fragment.my;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnevex.R;
import com.solnevex.adapter.my.MyWorkAdapter;
import com.solnevex.entity.main.NewsData;
import com.solnevex.entity.main.NewsInfo;
import com.solnevex.entity.main.NewsType;
import com.solnevex.view.activity.main.ArticleDetailsActivity;
import com.solnevex.view.activity.main.ImageTextDetailsActivity;
import com.solnevex.view.activity.main.MicroInfoDetailsActivity;
import com.solnevex.view.activity.main.VideoDetailsActivity;
import com.solnevex.view.activity.my.SmVideoDetailsActivity;
import com.solnevex.view.fragment.base.LazyBaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.format.ConfirmDialogKt;

import java.util.List;

import app.util.ToastUtils;
import app.util.NewsDataResolver;
import app.util.RecyclerViewHelper;

import org.jetbrains.annotations.NotNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.presenter2.MyWorkPresenter;

/**
 * 我的资源列表碎片。
 */
public class MyWorkFragment extends LazyBaseFragment<MyWorkPresenter> {

    /**
     * Bound by MyWorkFragment_ViewBinding, and null before binding and after unbind.
     */
    @BindView(R.id.smart_refresh_layout) public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view) public RecyclerView recyclerView;

    /**
     * Created in initView with no data; bindListeners needs it to exist already.
     */
    public MyWorkAdapter myWorkAdapter;    // 我的资源列表适配器

    public static MyWorkFragment newInstance() {
        return new MyWorkFragment();
    }

    /**
     * 下拉刷新。
     */
    private void onRefresh(RefreshLayout event) {
        // true starts the list over; onLoadMore passes false to fetch the next page.
        getPresenter().loadNews(true);
    }

    /**
     * 触发加载更多数据。
     */
    private void onLoadMore(RefreshLayout event) {
        getPresenter().loadNews(false);
    }

    /**
     * 点击我的资源列表项。
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem gives null for an out-of-range position, and the tap is then ignored.
        NewsInfo item = myWorkAdapter.getItem(position);
        if (item == null) {
            return;
        }

        // 前往详情页
        switch (item.getItemType()) {
            // Types 2 and 7 both open the article page. Any type with no case here, such as 5,
            // does nothing.
            case 2:
            case 7:     // 文章详情页
                ArticleDetailsActivity.start(attachedContext, item.getId());
                break;
            case 1:   // 视频
                // 读取视频地址和封面图片地址
                NewsData newsData = NewsDataResolver.ofNullable(item.getNewsType())
                        .map(NewsType::getData)
                        .orNull();
                // A video item with no resolvable data, or with no video URL, opens nothing.
                if (newsData == null) {
                    return;
                }
                List<String> videoUrlList = newsData.getUrl();
                if (videoUrlList == null || videoUrlList.isEmpty()) {
                    return;
                }
                // The cover is optional and the video URL is not. For example, urls ["a","b"] with
                // an empty image list start the page with cover null and video "a".
                List<String> imageUrlList = newsData.getImgList();
                VideoDetailsActivity.start(
                        attachedContext,
                        item.getId(),
                        imageUrlList != null && !imageUrlList.isEmpty() ? imageUrlList.get(0) : null,
                        videoUrlList.get(0));
                break;
            case 4:  // 图文
                ImageTextDetailsActivity.start(attachedContext, item.getId());
                break;
            case 3:  // 微信息
                MicroInfoDetailsActivity.start(attachedContext, item.getId());
                break;
            case 6: // 短视频
                SmVideoDetailsActivity.start(attachedContext, item.getId());
                break;
        }
    }

    /**
     * 点击我的资源列表项的删除按钮。
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewsInfo item = myWorkAdapter.getItem(position);
        if (item == null) {
            return;
        }

        // Only the delete_tv child is handled; clicks on other child views fall through.
        switch (view.getId()) {
            case R.id.delete_tv:    // 删除
                // A content status of 1 leads to the withdraw dialog. Every other status leads to
                // the delete dialog.
                if (item.getContentStatus() == 1) {
                    // 展示撤回对话框
                    confirmWithdraw(item, position);
                } else {
                    // 展示删除对话框
                    confirmDelete(item.getId(), position);
                }
                break;
        }
    }

    /**
     * 撤回资源。
     * @param newsInfo 需要撤回的资源数据对象
     * @param position 需要撤回的资源索引
     */
    private void withdrawWork(NewsInfo newsInfo, int position) {
        // The whole item goes to the presenter for a withdraw, while deleteWork sends only the id.
        // Both pass the position so the matching row can be updated or removed.
        getPresenter().withdrawWork(newsInfo, position);
    }

    /**
     * 删除资源。
     * @param newsId 资源ID
     * @param position 需要删除的资源索引位置
     */
    private void deleteWork(int newsId, int position) {
        getPresenter().deleteWork(newsId, position);
    }

    /**
     * 隐藏加载进度。
     */
    public void hideProgress() {
        hideProgressHud();
    }

    /**
     * 结束上拉加载。
     * @param State 是否加载成功
     */
    public void finishLoadMore(boolean State) {
        smartRefreshLayout.finishLoadMore(State);
    }

    /**
     * 结束下拉刷新。
     * @param State 是否刷新成功
     */
    public void finishRefresh(boolean State) {
        smartRefreshLayout.finishRefresh(State);
    }

    /**
     * 删除资源项。
     * @param position 资源索引位置
     */
    public void removeItem(int position) {
        // Removes the row at that adapter position and animates the list closing the gap.
        myWorkAdapter.remove(position);
    }

    /**
     * 显示无资源视图。
     */
    public void showEmptyView() {
        // Inflates the empty layout with the list as its parent; the adapter shows it only while
        // it has no rows.
        myWorkAdapter.setEmptyView(R.layout.home_data_empty_view, recyclerView);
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
        // Clears the no-more-data flag that finishLoadMoreWithNoMoreData sets, so load-more can
        // fire again after a new refresh.
        smartRefreshLayout.setNoMoreData(false);
    }

    /**
     * 绑定监听器。
     */
    public final void bindListeners() {
        smartRefreshLayout.setOnRefreshListener(this::onRefresh);
        smartRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
        myWorkAdapter.setOnItemClickListener(this::onItemClick);
        myWorkAdapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    /**
     * 设置列表数据。
     * @param newsInfoList 资源对象集合
     */
    public void setWorkList(List<NewsInfo> newsInfoList) {
        // Used for the first page; addWorkList appends further pages.
        myWorkAdapter.setNewData(newsInfoList);
    }

    /**
     * 完成上拉加载，并设置没有更多数据。
     */
    public void finishLoadMoreWithNoMoreData() {
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * 确认撤回资源。
     * @param newsInfo 需要撤回的资源数据对象
     * @param position 需要撤回的资源索引
     */
    public final void confirmWithdraw(NewsInfo newsInfo, int position) {
        // The withdraw request runs only if the user confirms; dismissing the dialog does nothing.
        ConfirmDialogKt.showSimpleConfirm(attachedContext, attachedContext.getString(R.string.withdraw_this_work_str), () -> {
            withdrawWork(newsInfo, position);
        });
    }

    /**
     * 确认删除资源。
     * @param newsId 需要删除的资源ID
     * @param position 需要删除的资源索引位置
     */
    public final void confirmDelete(int newsId, int position) {
        // Only the id and position are captured, which is all the delete request needs.
        ConfirmDialogKt.showSimpleConfirm(attachedContext, attachedContext.getString(R.string.delete_this_work_str), () -> {
            deleteWork(newsId, position);
        });
    }

    /**
     * 显示加载进度。
     */
    public void showProgress() {
        showProgressHud(null, true);
    }

    /**
     * 显示 toast。
     * @param msg 消息内容
     */
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * 更新资源列表项。
     * @param position 资源索引位置
     */
    public void notifyItemChanged(int position) {
        myWorkAdapter.notifyItemChanged(position);
    }

    @Override
    public void initData() {
        bindListeners();
    }

    @Override
    public void initView() {
        RecyclerViewHelper.init(recyclerView);

        // RecyclerView布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(attachedContext, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Draws a 3dp divider between rows and after the last row.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(attachedContext)
                .sizeResId(R.dimen.dp_3)
                .colorResId(R.color.color_EFF3F5)
                .showLastDivider()
                .build());
        myWorkAdapter = new MyWorkAdapter(null);
        recyclerView.setAdapter(myWorkAdapter);
    }

    @Override
    public void loadData() {
        // Starts the refresh animation and fires onRefresh, so the first page loads through the
        // same path as a pull-to-refresh.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * 增加资源列表。
     */
    public void addWorkList(List<NewsInfo> newsInfoList) {
        myWorkAdapter.addData(newsInfoList);
    }

    @NotNull
    @Override
    public MyWorkPresenter createPresenter() {
        return new MyWorkPresenter();
    }

    @Override
    public int getLayoutId() {
        // This layout must supply smart_refresh_layout and recycler_view, the two ids the binding
        // requires.
        return R.layout.fragment_works_management;
    }
}
