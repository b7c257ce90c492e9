/*
 * Lists a merchant's news items in a pull-to-refresh feed that can also load more. loadData starts
 * an automatic refresh; the refresh listener calls the presenter's getMerchantInfo with true, and
 * the load-more listener calls it with false. The public show, add, finish, no-more-data and
 * empty-view methods are the hooks that update the adapter and the SmartRefreshLayout. A tap on a
 * row opens a details screen chosen by the item type. Video playback stops on pause, or when the
 * playing row scrolls out. bindListeners needs the adapter built in initRecyclerView, so initView
 * has to run before initData.
 */
package com.solnevex.view.fragment.main;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnevex.R;
import com.solnevex.adapter.main.HomeNewsAdapter;
import com.solnevex.entity.main.NewsData;
import com.solnevex.entity.main.NewsInfo;
import com.solnevex.entity.main.NewsType;
import com.solnevex.view.activity.main.ArticleDetailsActivity;
import com.solnevex.view.activity.main.ImageTextDetailsActivity;
import com.solnevex.view.activity.main.MicroInfoDetailsActivity;
import com.solnevex.view.activity.main.VideoDetailsActivity;
import com.solnevex.view.activity.my.LoginActivity;
import com.solnevex.view.fragment.base.LazyBaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import user.UserManager;

import java.util.List;

import app.util.RecyclerViewHelper;
import app.util.ToastUtils;

import org.jetbrains.annotations.NotNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.presenter.MerchantPersonalPresenter;

public class MerchantPersonalMainPagerFragment extends LazyBaseFragment<MerchantPersonalPresenter> {

    /**
     * Read from the arguments in initArguments during initData. It is -1 if the key is absent, 0
     * before then, and getMerchantId exposes it.
     */
    public int merchantId;

    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    /**
     * Created empty in initRecyclerView; bindListeners and the show, add and empty-view methods
     * all need it to exist first.
     */
    public HomeNewsAdapter adapter;

    public static MerchantPersonalMainPagerFragment newInstance(int merchantId) {
        Bundle args = new Bundle();
        args.putInt("merchantId", merchantId);
        MerchantPersonalMainPagerFragment fragment = new MerchantPersonalMainPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public int getMerchantId() {
        return merchantId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_news;
    }

    @Override
    public void initView() {
        initRecyclerView();
    }

    @Override
    public void loadData() {
        // autoRefresh fires the refresh listener set in bindListeners, so this first load goes
        // through onRefresh.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void initData() {
        bindListeners();
        initArguments();
    }

    @NotNull
    @Override
    public MerchantPersonalPresenter createPresenter() {
        return new MerchantPersonalPresenter();
    }

    public final void initArguments() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        merchantId = args.getInt("merchantId", -1);
    }

    public void showToast(String text) {
        ToastUtils.show(text);
    }

    /**
     * success is passed through so the refresh header ends in either a finished or a failed state.
     */
    public void finishRefresh(boolean success) {
        smartRefreshLayout.finishRefresh(success);
    }

    public void finishLoadMore(boolean success) {
        smartRefreshLayout.finishLoadMore(success);
    }

    public void markDataLoaded() {
        setDataLoaded(true);
    }

    /**
     * Sets the adapter's empty layout, inflated into recyclerView as its parent.
     */
    public void showEmptyView() {
        adapter.setEmptyView(R.layout.home_data_empty_view, recyclerView);
    }

    /**
     * Clears an earlier no-more-data state so load more can trigger again, for example after a new
     * refresh.
     */
    public void resetNoMoreData() {
        smartRefreshLayout.setNoMoreData(false);
    }

    public void finishLoadMoreWithNoMoreData() {
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * setNewData replaces the whole list, while addNewsList appends items after the ones already
     * shown.
     */
    public void showNewsList(List<NewsInfo> list) {
        adapter.setNewData(list);
    }

    public void addNewsList(List<NewsInfo> list) {
        adapter.addData(list);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every Jzvd video so nothing keeps playing after the fragment is paused.
        Jzvd.releaseAllVideos();
    }

    public final void bindListeners() {
        smartRefreshLayout.setOnRefreshListener(this::onRefresh);
        smartRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NotNull View view) {

            }

            // When a detached row holds a player whose source contains the currently playing URL,
            // all videos are released, unless the current player's screen value is 1, in which
            // case playback continues.
            @Override
            public void onChildViewDetachedFromWindow(@NotNull View view) {
                Jzvd videoPlayer = view.findViewById(R.id.video_player);
                if (videoPlayer != null) {
                    if (Jzvd.CURRENT_JZVD != null && videoPlayer.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1) {
                            Jzvd.releaseAllVideos();
                        }
                    }
                }
            }
        });
    }

    /**
     * The flag tells the presenter whether this is a refresh (true) or a load-more (false).
     */
    private void onRefresh(RefreshLayout event) {
        getPresenter().getMerchantInfo(true);
    }

    private void onLoadMore(RefreshLayout event) {
        getPresenter().getMerchantInfo(false);
    }

    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        NewsInfo item = this.adapter.getItem(position);
        if (item == null) {
            return;
        }
        // Types 2 and 7 share the article screen, and types 3 and 4 each have their own; any other
        // type, including 1, does nothing on a row tap, and type 1 rows react only through the
        // child clicks below.
        switch (item.getItemType()) {
            case 2:
            case 7:
                ArticleDetailsActivity.start(attachedContext, item.getId());
                break;
            case 3:
                MicroInfoDetailsActivity.start(attachedContext, item.getId());
                break;
            case 4:
                ImageTextDetailsActivity.start(attachedContext, item.getId());
                break;
            default:
                break;
        }
    }

    private void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        NewsInfo item = this.adapter.getItem(position);
        if (item == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.follow_stv:
                if (UserManager.getUser() == null) {// If the user is not logged in
                    LoginActivity.start(attachedContext);
                    return;
                }
                item.getIsFollow();
                break;
            // Both the title and the info area open video details, but only for type 1 items; each
            // nested null or empty check returns without navigating.
            case R.id.video_title_tv:
            case R.id.info_ll:
                if (item.getItemType() == 1) {
                    NewsType newsType = item.getNewsType();
                    if (newsType == null) {
                        return;
                    }
                    NewsData newsData = newsType.getData();
                    if (newsData == null) {
                        return;
                    }
                    List<String> urlList = newsData.getUrl();
                    if (urlList == null || urlList.isEmpty()) {
                        return;
                    }
                    // The cover image is optional but the URL is not. For example, url [a, b] with
                    // an empty imgList opens details with a null image and url a, while an empty
                    // url list stops navigation.
                    List<String> imgList = newsData.getImgList();
                    String firstImg = null;
                    if (imgList != null && !imgList.isEmpty()) {
                        firstImg = imgList.get(0);
                    }
                    VideoDetailsActivity.start(attachedContext,
                            item.getId(),
                            firstImg,
                            urlList.get(0));
                }
                break;
            default:
                break;
        }
    }

    private void initRecyclerView() {
        // A vertical list that is not reversed, so the first item is at the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(attachedContext, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The divider uses the dp_3 dimension and color_EFF3F5, and showLastDivider also draws one
        // after the final item.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(attachedContext)
                .sizeResId(R.dimen.dp_3)
                .colorResId(R.color.color_EFF3F5)
                .showLastDivider()
                .build());
        RecyclerViewHelper.configure(recyclerView);

        // Set adapter
        this.adapter = new HomeNewsAdapter(null);
        // The adapter starts with null data; items arrive later through showNewsList and
        // addNewsList.
        recyclerView.setAdapter(this.adapter);
    }
}
