/*
 * Shows one category's news feed in a RecyclerView inside a SmartRefreshLayout and hands every
 * load, follow, praise, comment, share and report action to HomeNewsPresenter. The presenter
 * reports back through public methods such as setNewsList, appendNewsList, finishRefresh and
 * notifyItemChanged. The data url and category name come from the fragment arguments. A category
 * equal to the small-video string gets a two-column grid; every other category gets a vertical
 * list. LiveEventBus events keep rows in step with changes made elsewhere, and positions that
 * arrive from outside are data indexes, so the header count is added before a row is redrawn.
 */
package com.solnevex.view.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.solnevex.R;
import com.solnevex.adapter.main.HomeNewsAdapter;
import com.solnevex.adapter.main.HomeNewsRecommendUserAdapter;
import com.solnevex.entity.event.EventGetVideoList;
import com.solnevex.entity.event.EventNewsInfoItem;
import com.solnevex.entity.main.NewsData;
import com.solnevex.entity.main.NewsInfo;
import com.solnevex.entity.main.NewsType;
import com.solnevex.entity.main.RecommendUser;
import com.solnevex.entity.main.Share;
import com.solnevex.presenter.main.HomeNewsPresenter;
import com.solnevex.view.activity.location.SimpleMapActivity;
import com.solnevex.view.activity.main.ArticleDetailsActivity;
import com.solnevex.view.activity.main.ImageTextDetailsActivity;
import com.solnevex.view.activity.main.MicroInfoDetailsActivity;
import com.solnevex.view.activity.main.VideoDetailsActivity;
import com.solnevex.view.activity.my.LoginActivity;
import com.solnevex.view.activity.my.PersonalMainPageActivity;
import com.solnevex.view.activity.video.VideoPagerActivity;
import com.solnevex.view.custom.ArticleListItemReportPopup;
import com.solnevex.view.custom.BottomMenuBottomPopup;
import com.solnevex.view.custom.CommentDialogFragment;
import com.solnevex.view.fragment.base.LazyBaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import user.UserManager;

import java.util.List;

import kotlin.Triple;

import app.util.DensityUtils;
import app.util.NewsDataResolver;
import app.util.RecyclerViewHelper;
import app.util.ToastUtils;

import org.jetbrains.annotations.NotNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 文章列表页
 */
public class HomeNewsFragment extends LazyBaseFragment<HomeNewsPresenter> {
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    /**
     * 创建实例
     *
     * @param url     数据地址
     * @param tagName 分类名称
     * @return 实例
     */
    public static HomeNewsFragment newInstance(String url, String tagName) {
        // The keys "url" and "tagName" must match the ones readArguments reads back.
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("tagName", tagName);
        HomeNewsFragment fragment = new HomeNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created in initView, so initListeners and every method that touches the list depend on
     * initView having run first.
     */
    public HomeNewsAdapter newsAdapter;

    /**
     * Passed to every presenter loadNews call and posted with the small-video pager event; it
     * stays null if readArguments fails.
     */
    public String url;

    public String tagName;

    /**
     * Holds only the most recently opened dialog, so dismissCommentAndNotify can close it once the
     * presenter has sent the comment; each showCommentDialog call replaces it.
     */
    public CommentDialogFragment commentDialog;

    /**
     * 追加数据
     *
     * @param value 数据集
     */
    public void appendNewsList(List<NewsInfo> value) {
        newsAdapter.addData(value);
    }

    @NotNull
    @Override
    public HomeNewsPresenter createPresenter() {
        return new HomeNewsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_news;
    }

    @Override
    public void initData() {
        initListeners();
    }

    /**
     * 隐藏加载进度
     */
    public void hideProgress() {
        hideProgressHud();
    }

    /**
     * 结束加载更多
     *
     * @param success 成功
     */
    public void finishLoadMore(boolean success) {
        smartRefreshLayout.finishLoadMore(success);
    }

    /**
     * 结束下拉刷新
     *
     * @param success 成功
     */
    public void finishRefresh(boolean success) {
        smartRefreshLayout.finishRefresh(success);
    }

    /**
     * 获取新闻列表
     *
     * @return 列表
     */
    public List<NewsInfo> getNewsList() {
        return newsAdapter.getData();
    }

    /**
     * 获取tag名称
     *
     * @return 数据
     */
    public String getTagName() {
        // Returns an empty string instead of null, so callers can compare the name without a null
        // check.
        return tagName == null ? "" : tagName;
    }

    /**
     * 获取Arguments
     */
    public final void readArguments() {
        // Any exception while reading leaves url and tagName as they were, which is null on a new
        // instance.
        try {
            Bundle arguments = getArguments();
            if (arguments == null) return;
            this.url = arguments.getString("url");
            this.tagName = arguments.getString("tagName");
        } catch (Exception ignored) {
            //ignore
        }
    }

    /**
     * 委托
     *
     * @return 值
     */
    public boolean isDataLoaded2() {
        return isDataLoaded();
    }

    /**
     * 初始化监听器
     */
    public final void initListeners() {
        smartRefreshLayout.setOnRefreshListener(this::onRefresh);

        smartRefreshLayout.setOnLoadMoreListener(this::onLoadMore);

        newsAdapter.setOnItemClickListener(this::onItemClick);

        newsAdapter.setOnItemChildClickListener(this::onItemChildClick);

        // 点赞回调
        newsAdapter.setItemClickCallback(this::onPraiseClick);

        // Only the small-video tab subscribes to the two pager-sync events; every other category
        // never receives them.
        if (tagName != null && StringUtils.getString(R.string.small_video_str).equals(tagName)) {
            LiveEventBus.get("refreshSmVideoListData", Triple.class)
                    .observe(this, this::onSmallVideoListRefresh);
            LiveEventBus.get("simpleRefreshSmVideoListData", Fragment.class)
                    .observe(this, this::onParentFragmentRefresh);
        }
        // Every tab subscribes to this event, with the fragment as lifecycle owner;
        // onNewsInfoUpdated itself filters out tabs that are not resumed.
        LiveEventBus.get("updateCurrentFragmentListItem", EventNewsInfoItem.class)
                .observe(this, this::onNewsInfoUpdated);
    }

    /**
     * 更新item数据
     *
     * @param item 事件
     */
    private void onNewsInfoUpdated(EventNewsInfoItem item) {
        // The event carries only a position, not a tab, so only the resumed fragment applies it;
        // otherwise a hidden tab would overwrite whatever item sits at the same index in its own
        // list.
        if (!isResumed()) return;
        NewsInfo data = newsAdapter.getItem(item.getPosition());
        if (data == null) return;
        // The old follow value is kept so the code below can tell whether the follow state
        // changed.
        int isFollowed = data.getIsFollow();

        data.setIsFollow(item.getIsFollowed());
        data.setRecommendNumber(item.getRecommendNumber());
        data.setCommentNumber(item.getCommentNumber());
        data.setIsPraise(item.getIsPraised());
        data.setPraiseNumber(item.getPraiseNumber());

        // A follow change can affect other rows by the same author, so updateFollowState rewrites
        // all of them and redraws the list. Otherwise only this row is redrawn, shifted past the
        // header: with the recommend-user header (count 1), data position 3 becomes adapter
        // position 4.
        if (isFollowed != item.getIsFollowed()) {
            updateFollowState(data.getUserId(), item.getIsFollowed());
        } else {
            newsAdapter.notifyItemChanged(item.getPosition() + newsAdapter.getHeaderLayoutCount());
        }
    }

    /**
     * 父fragment下的刷新列表的事件
     *
     * @param changedFragment 目标fragment
     */
    private void onParentFragmentRefresh(Fragment changedFragment) {
        if (changedFragment == null) return;
        // Identity check on the parent fragment, so only the small-video tab under that parent
        // redraws.
        if (getParentFragment() != changedFragment) return;
        newsAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新整个列表的事件
     *
     * @param result 目标fragment、页码、是否停止下拉刷新
     */
    private void onSmallVideoListRefresh(Triple result) {
        if (result == null) return;
        // The Triple is read as parent fragment, page number as Integer, and a boolean
        // no-more-data flag; the casts throw ClassCastException if an event is posted with other
        // types.
        if (getParentFragment() != result.getFirst()) return;
        newsAdapter.notifyDataSetChanged();

        // The page is taken from the event, so the next load-more here continues from the page
        // reached elsewhere.
        getPresenter().setPage((Integer) result.getSecond());
        if ((boolean) result.getThird()) {
            finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void initView() {
        // Must come before the tagName check below, since tagName is only set here.
        readArguments();

        RecyclerViewHelper.setup(recyclerView);

        // Small videos use a two-column grid with 8dp padding on all sides; other categories use a
        // vertical list.
        if (tagName != null && getString(R.string.small_video_str).equals(tagName)) {
            int padding = DensityUtils.dp2px(8);
            // 小视频列表
            recyclerView.setPadding(padding, padding, padding, padding);
            GridLayoutManager layoutManager = new GridLayoutManager(attachedContext, 2);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(attachedContext, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
        }

        // The adapter starts with no data. setHeaderAndEmpty(true) keeps the recommend-user header
        // visible while the empty view is shown.
        newsAdapter = new HomeNewsAdapter(null);
        newsAdapter.setHeaderAndEmpty(true);
        recyclerView.setAdapter(newsAdapter);
    }

    /**
     * 完成上拉加载，并设置没有更多数据
     */
    public void finishLoadMoreWithNoMoreData() {
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void loadData() {
        // 关注页且未添加头布局时加载推荐用户
        if (getString(R.string.follow_str).equals(tagName) && newsAdapter.getHeaderLayoutCount() == 0) {
            getPresenter().loadRecommendUsers(attachedContext);
        }

        // autoRefresh fires the refresh listener, which reaches onRefresh and loads the first
        // page.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * Sets the change animation to 250 ms when animated and 0 otherwise; callers turn it off
     * before a follow update, so the redrawn card does not cross-fade.
     */
    public final void setItemAnimDuration(RecyclerView recyclerView, boolean hasAnimation) {
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            // 设置变更动画时长，0 为无动画
            itemAnimator.setChangeDuration(hasAnimation ? 250 : 0);
        }
    }

    /**
     * 推荐用户的点击事件
     */
    public final void onRecommendUserChildClick(BaseQuickAdapter adapter, View view, int position) {
        // An empty list, or an adapter that is not a HomeNewsRecommendUserAdapter, is ignored
        // without any action.
        if (adapter.getData().isEmpty()) return;
        HomeNewsRecommendUserAdapter recommendUserAdapter;
        try {
            recommendUserAdapter = (HomeNewsRecommendUserAdapter) adapter;
        } catch (ClassCastException ignored) {
            return;
        }
        switch (view.getId()) {
            case R.id.close_stv:// 关闭用户推荐区
                // 删除item保留动画
                setItemAnimDuration(recommendUserAdapter.getRecyclerView(), true);
                // Removal keeps its animation because the change duration was just set to 250 ms.
                recommendUserAdapter.remove(position);
                // 如果删完了 清除头布局否则有分割线
                if (recommendUserAdapter.getData().isEmpty()) {
                    // Once the last card is gone the header is dropped; with the header count back
                    // to 0, a later loadData on the follow tab requests recommend users again.
                    newsAdapter.removeAllHeaderView();
                }
                break;
            case R.id.follow_stv:// 关注用户
                // Following needs a signed-in user, so a guest is sent to login and nothing else
                // happens.
                if (UserManager.getCurrentUser() == null) {
                    LoginActivity.start(attachedContext);
                    break;
                }
                RecommendUser item = recommendUserAdapter.getItem(position);
                if (item == null) return;
                // 更新item无动画
                setItemAnimDuration(recommendUserAdapter.getRecyclerView(), false);
                // The request is chosen by the card's current state. The callback stores the
                // returned state and redraws only that card.
                if (item.isFollow()) {
                    getPresenter().unfollowUserWithCallback(item.getUserId(), followed -> {
                        item.setFollow(followed);
                        recommendUserAdapter.notifyItemChanged(position);
                    });
                } else {
                    getPresenter().followUserWithCallback(item.getUserId(), followed -> {
                        item.setFollow(followed);
                        recommendUserAdapter.notifyItemChanged(position);
                    });
                }
                break;
        }
    }


    /**
     * 推荐用户item点击事件
     */
    public final void onRecommendUserItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter.getData().isEmpty()) return;
        HomeNewsRecommendUserAdapter recommendUserAdapter;
        try {
            recommendUserAdapter = (HomeNewsRecommendUserAdapter) adapter;
        } catch (ClassCastException ignored) {
            return;
        }
        RecommendUser item = recommendUserAdapter.getItem(position);
        if (item == null) return;
        PersonalMainPageActivity.start(this.attachedContext, item.getUserId());
    }

    /**
     * 添加推荐用户头部
     *
     * @param userList 用户列表
     */
    public void addRecommendUserHeader(List<RecommendUser> userList) {
        // 添加用户头布局
        View headerView = LayoutInflater.from(this.attachedContext).inflate(R.layout.item_home_news_recommend_user, recyclerView, false);
        RecyclerView view = headerView.findViewById(R.id.recycler_view);
        view.setLayoutManager(new LinearLayoutManager(this.attachedContext, RecyclerView.HORIZONTAL, false));
        HomeNewsRecommendUserAdapter adapter = new HomeNewsRecommendUserAdapter(userList);
        // Binding makes getRecyclerView return this view, which setItemAnimDuration relies on.
        adapter.bindToRecyclerView(view);
        view.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onRecommendUserItemClick);
        adapter.setOnItemChildClickListener(this::onRecommendUserChildClick);
        newsAdapter.setHeaderView(headerView);
        // Turning off clipping lets header children draw outside the header bounds.
        newsAdapter.getHeaderLayout().setClipChildren(false);

        // 监听推荐用户状态
        LiveEventBus.get("updateRecommendUserListItem", Pair.class)
                .observe(this, this::onRecommendUserUpdate);
    }

    /**
     * 更新推荐用户关注情况
     *
     * @param value 用户信息
     */
    public final void onRecommendUserUpdate(Pair<Integer, Integer> value) {
        // Without a header there is no recommend list to update.
        if (newsAdapter.getHeaderLayoutCount() <= 0) return;
        try {
            // 找到headerView里的Recycler
            ViewGroup content = (ConstraintLayout) newsAdapter.getHeaderLayout().getChildAt(0);
            if (content.getChildCount() <= 0) return;
            for (int i = 0; i < content.getChildCount(); i++) {
                if (content.getChildAt(i) instanceof RecyclerView) {
                    RecyclerView recommendUserRecycler = (RecyclerView) content.getChildAt(i);
                    // 更新对应位置的关注状态
                    updateRecommendUserFollow((HomeNewsRecommendUserAdapter) recommendUserRecycler.getAdapter(), value);
                    return;
                }
            }
        } catch (ClassCastException ignored) {

        }
    }

    /**
     * 更新关注的推荐用户
     *
     * @param adapter 适配器
     * @param value   值
     */
    public final void updateRecommendUserFollow(HomeNewsRecommendUserAdapter adapter, Pair<Integer, Integer> value) {
        // The Pair's first value is the user id, and the second is 1 for followed, anything else
        // for not followed. For example, (42, 1) marks the first card with user id 42 as followed
        // and redraws only that card.
        if (value.first == null || value.second == null) return;
        List<RecommendUser> userList = adapter.getData();
        if (userList.isEmpty()) return;
        for (int index = 0, len = userList.size(); index < len; index++) {
            RecommendUser recommendUser = userList.get(index);
            if (recommendUser.getUserId() == value.first) {
                recommendUser.setFollow(value.second == 1);
                // 更新item无动画
                setItemAnimDuration(adapter.getRecyclerView(), false);
                adapter.notifyItemChanged(index);
                return;
            }
        }
    }

    /**
     * 显示空view
     */
    public void showEmptyView() {
        // The empty layout shows whenever the adapter has no data, together with the header if one
        // exists.
        newsAdapter.setEmptyView(R.layout.home_data_empty_view, recyclerView);
    }

    /**
     * 标记数据已加载
     */
    public void markDataLoaded() {
        setDataLoaded(true);
    }

    /**
     * 重置没有更多数据的状态
     */
    public void resetNoMoreData() {
        // Re-enables load-more after finishLoadMoreWithNoMoreData, for example once a refresh
        // starts over from the first page.
        smartRefreshLayout.setNoMoreData(false);
    }

    /**
     * 点赞、取消点赞回调
     *
     * @param position 位置
     * @param data     数据
     */
    private void onPraiseClick(int position, NewsInfo data) {
        // Praising requires login; guests are sent to the login screen instead.
        if (UserManager.getCurrentUser() == null) {
            LoginActivity.start(attachedContext);
            return;
        }

        getPresenter().togglePraise(position, data);
    }

    /**
     * 下拉刷新
     *
     * @param refreshLayout 刷新框架
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        // true asks the presenter for a fresh first page.
        getPresenter().loadNews(attachedContext, url, true);
    }

    /**
     * 加载更多
     *
     * @param layout 刷新框架
     */
    private void onLoadMore(RefreshLayout layout) {
        // false asks the presenter for the next page.
        getPresenter().loadNews(attachedContext, url, false);
    }

    /**
     * item点击事件
     *
     * @param adapter  适配器
     * @param view     view
     * @param position 位置
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NewsInfo item = newsAdapter.getItem(position);
        if (item == null) return;
        // The item type picks the detail screen; any type without a case does nothing.
        switch (item.getItemType()) {
            case 1:// 视频
                NewsType newsType = item.getNewsType();
                NewsData data = NewsDataResolver.of(newsType)
                        .map(NewsType::getData)
                        .get();
                // A video opens only when it has data and at least one url. The first image, if
                // any, is passed as the cover (otherwise null), along with the first url.
                if (data == null) return;
                List<String> videoUrls = data.getUrl();
                if (videoUrls == null || videoUrls.isEmpty()) return;
                List<String> imgList = data.getImgList();
                VideoDetailsActivity.startWithPosition(attachedContext, item.getId(),
                        imgList == null || imgList.isEmpty() ? null : imgList.get(0),
                        videoUrls.get(0), position);
                break;
            case 4:// 图文新闻
                ImageTextDetailsActivity.startWithPosition(attachedContext, item.getId(), position);
                break;
            case 6:// 小视频
                // Opens the pager at the tapped position, then posts the parent fragment, url,
                // current page and the adapter's list on "getVideoPagerData" for the pager screen.
                VideoPagerActivity.start(attachedContext, position);
                LiveEventBus.get("getVideoPagerData")
                        .post(new EventGetVideoList(getParentFragment(), url, getPresenter().getPage(), newsAdapter.getData()));
                break;
            case 2:// 原创文章
                ArticleDetailsActivity.start(attachedContext, item.getId());
                break;
            case 7:// 文章
                ArticleDetailsActivity.startWithPosition(attachedContext, item.getId(), position);
                break;
            case 3:// 微资讯
                MicroInfoDetailsActivity.startWithPosition(attachedContext, item.getId(), position);
                break;
        }
    }

    public void showShareMenu(Share value) {
        // Returns without showing a popup when the fragment has no activity.
        if (getActivity() == null) return;
        BottomMenuBottomPopup popup = new BottomMenuBottomPopup(attachedContext, value);
        BasePopupView pop = new com.lxj.xpopup.XPopup.Builder(attachedContext)
                .hasShadowBg(false)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .asCustom(popup);
        // Marks the popup as a share menu before it is shown.
        popup.setIsShare(true);
        pop.show();
    }

    public void showToast(String tip) {
        ToastUtils.show(tip);
    }

    public void showProgress() {
        // Only shows the progress HUD. hideProgress hides it again.
        showProgressHud(null, true);
    }

    /**
     * 子item点击事件
     *
     * @param adapter  适配器
     * @param view     view
     * @param position 位置
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewsInfo item = newsAdapter.getItem(position);
        if (item == null) return;
        switch (view.getId()) {
            case R.id.head_portrait_iv:// 头像
            case R.id.nickname_tv:// 昵称
                PersonalMainPageActivity.start(attachedContext, item.getUserId());
                break;
            case R.id.follow_stv:// 关注
                if (UserManager.getCurrentUser() == null) {
                    LoginActivity.start(attachedContext);
                    break;
                }
                // An isFollow value of 1 means already followed, so the tap unfollows; any other
                // value follows.
                if (item.getIsFollow() == 1) {// 已关注，取消关注
                    getPresenter().unfollowUser(item.getUserId());
                } else {// 未关注，关注用户
                    getPresenter().followUser(item.getUserId());
                }
                break;
            case R.id.location_tv:// 位置
                // Missing or non-numeric coordinates open no map.
                SimpleMapActivity.start(attachedContext, item.getAddress(),
                        item.getLongitude(),
                        item.getLatitude());
                break;
            case R.id.report_iv:// 举报
                // The report popup is anchored at the tapped icon, and the chosen reason goes to
                // reportNews for this item.
                new com.lxj.xpopup.XPopup.Builder(attachedContext)
                        .atView(view)
                        .asCustom(new ArticleListItemReportPopup(attachedContext, value -> reportNews(item, value)))
                        .show();
                break;
            case R.id.comment_stv:// 评论
                if (UserManager.getCurrentUser() == null) {
                    LoginActivity.start(attachedContext);
                    // Guests are sent to login and no comment dialog opens.
                    return;
                }
                showCommentDialog(item, position);
                break;
            case R.id.forward_stv:// 转发
                getPresenter().shareNews(item.getId());
                break;
            case R.id.praise_stv:// 点赞
                if (UserManager.getCurrentUser() == null) {
                    LoginActivity.start(attachedContext);
                    return;
                }
                getPresenter().togglePraise(position, item);
                break;
        }
    }

    /**
     * 显示评论框
     *
     * @param item     数据
     * @param position 位置
     */
    public final void showCommentDialog(NewsInfo item, int position) {
        commentDialog = CommentDialogFragment.newInstance();
        // The listener captures item and position, so the sent comment goes to this row; the
        // presenter later closes the dialog through dismissCommentAndNotify.
        commentDialog.setCommentListener(value -> sendComment(item, position, value));
        commentDialog.showDialog(getChildFragmentManager());
    }

    /**
     * 通知某个item更新
     *
     * @param position 位置
     */
    public void notifyItemChanged(int position) {
        // Callers pass a data index, and the header count is added to reach the adapter position.
        newsAdapter.notifyItemChanged(position + newsAdapter.getHeaderLayoutCount());
    }

    /**
     * 更新所有相同userId的关注状态
     *
     * @param userId         用户id
     * @param isFollowCommon 是否已关注
     */
    public void updateFollowState(int userId, int isFollowCommon) {
        // Every item by the same author gets the new state, and since those rows may be anywhere,
        // the whole list is redrawn.
        for (NewsInfo datum : newsAdapter.getData()) {
            if (datum.getUserId() == userId) {
                datum.setIsFollow(isFollowCommon);
            }
        }
        newsAdapter.notifyDataSetChanged();
    }

    /**
     * 设置数据集
     *
     * @param value 数据集
     */
    public void setNewsList(List<NewsInfo> value) {
        // Replaces the whole list, as on a refresh; appendNewsList adds to it instead.
        newsAdapter.setNewData(value);
    }

    /**
     * 发送评论
     *
     * @param item     数据
     * @param position 位置
     * @param content  评论内容
     */
    private void sendComment(NewsInfo item, int position, String content) {
        getPresenter().addComment(item, content, position);
    }

    /**
     * 关闭评论框并更新该条item
     *
     * @param position 位置
     */
    public void dismissCommentAndNotify(int position) {
        if (commentDialog != null) {
            commentDialog.dismiss();
        }
        // The row is redrawn even if no dialog exists, so a new comment count still shows.
        notifyItemChanged(position);
    }

    /**
     * 举报新闻
     *
     * @param info   数据
     * @param reason 举报理由
     */
    private void reportNews(NewsInfo info, String reason) {
        // Sends the item id and the chosen reason through the presenter's sendReply.
        getPresenter().sendReply(info.getId(), reason);
    }
}
