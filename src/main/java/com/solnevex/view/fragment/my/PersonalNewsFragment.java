/*
 * Shows a paged list of news items for the user id and type given to newInstance, with
 * pull-to-refresh and load-more both sent to the presenter's loadNews. The presenter answers
 * through the public methods here (setData or appendData, finishRefresh, finishLoadMore, the
 * no-more-data and empty-view calls), so the fragment holds only the adapter and view state. Item
 * taps open a detail screen chosen by item type, child-view taps route share, comment, praise,
 * follow and map actions, and two event bus keys let other screens redraw or update rows in place.
 */
package com.solnevex.view.fragment.my;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.solnevex.R;
import com.solnevex.adapter.my.PersonalNewsAdapter;
import com.solnevex.entity.event.EventGetVideoList;
import com.solnevex.entity.event.EventNewsInfoItem;
import com.solnevex.entity.main.NewsData;
import com.solnevex.entity.main.NewsInfo;
import com.solnevex.entity.main.NewsType;
import com.solnevex.entity.main.Share;
import com.solnevex.view.activity.location.SimpleMapActivity;
import com.solnevex.view.activity.main.ArticleDetailsActivity;
import com.solnevex.view.activity.main.ImageTextDetailsActivity;
import com.solnevex.view.activity.main.MicroInfoDetailsActivity;
import com.solnevex.view.activity.main.VideoDetailsActivity;
import com.solnevex.view.activity.my.LoginActivity;
import com.solnevex.view.activity.video.VideoPagerActivity;
import com.solnevex.view.custom.BottomMenuBottomPopup;
import com.solnevex.view.custom.CommentDialogFragment;
import com.solnevex.view.fragment.base.LazyBaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.presenter2.PersonalNewsPresenter;
import app.util.DensityUtils;
import app.util.NewsDataResolver;
import app.util.RecyclerViewHelper;
import app.util.ToastUtils;

import com.lxj.xpopup.XPopup;

import user.UserManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class PersonalNewsFragment extends LazyBaseFragment<PersonalNewsPresenter> {
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    public PersonalNewsAdapter adapter;
    /**
     * Stay -1 and 0 unless arguments are present; readArguments fills both before the layout is
     * chosen in initView.
     */
    public int userId = -1;
    public int type = 0;
    /**
     * Keeps the last opened comment dialog so onCommentPosted can close it.
     */
    public CommentDialogFragment commentDialog;

    /**
     * The values travel in the arguments Bundle, which the framework keeps with the fragment;
     * readArguments reads them back under the same keys.
     */
    public static PersonalNewsFragment newInstance(int userId, int type) {
        Bundle args = new Bundle();
        args.putInt("userId", userId);
        args.putInt("type", type);
        PersonalNewsFragment fragment = new PersonalNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NotNull
    @Override
    public PersonalNewsPresenter createPresenter() {
        return new PersonalNewsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_news;
    }

    @Override
    public void loadData() {
        // autoRefresh shows the refresh header and fires the refresh listener set in
        // bindListeners, which asks the presenter for the first page.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void initView() {
        // Must run first: type decides below between a two-column grid and a divided vertical
        // list, and bindListeners checks it again.
        readArguments();
        RecyclerViewHelper.configure(recyclerView);
        if (type == 6) {
            // 视频
            int padding = DensityUtils.dpToPx(8.0F);
            recyclerView.setPadding(padding, padding, padding, padding);
            GridLayoutManager layoutManager = new GridLayoutManager(attachedContext, 2);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(attachedContext, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(attachedContext)
                    .sizeResId(R.dimen.dp_3).colorResId(R.color.color_EFF3F5).showLastDivider().build());
        }

        // Starts with no data; setData and appendData fill it as the presenter delivers pages.
        adapter = new PersonalNewsAdapter(null);
        recyclerView.setAdapter(adapter);

        // Runs after the adapter is created, since three of the listeners are attached to it.
        bindListeners();

    }

    @Override
    public void initData() {

    }

    public void finishLoadMore(boolean success) {
        smartRefreshLayout.finishLoadMore(success);
    }

    public void finishRefresh(boolean success) {
        smartRefreshLayout.finishRefresh(success);
    }

    /**
     * Any exception while reading is swallowed, so userId and type keep whatever values they had.
     */
    public final void readArguments() {
        try {
            Bundle args = getArguments();
            if (args == null) {
                return;
            }
            // Missing keys fall back to -1 for the user id and 0 for the type.
            userId = args.getInt("userId", -1);
            type = args.getInt("type", 0);
        } catch (Exception ignored) {

        }
    }

    public void showEmptyView() {
        adapter.setEmptyView(R.layout.home_data_empty_view, recyclerView);

    }

    public void setData(List<NewsInfo> data) {
        adapter.setNewData(data);
    }

    public void appendData(List<NewsInfo> data) {
        adapter.addData(data);
    }

    public void markDataLoaded() {
        setDataLoaded(true);
    }

    public void resetNoMoreData() {
        smartRefreshLayout.setNoMoreData(false);
    }

    public void finishLoadMoreWithNoMoreData() {
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    public void hideProgress() {
        hideProgressHud();
    }

    public void showToast(String text) {
        ToastUtils.showShort(text);
    }

    public void showLoading() {
        showProgressHud(null, true);
    }

    public final void bindListeners() {
        // Refresh and load-more share one presenter call; true marks a refresh and false a
        // load-more.
        smartRefreshLayout.setOnRefreshListener(this::onRefresh);
        smartRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        adapter.setActionListener(this::onPraiseClick);
        // Only the type 6 grid listens for refresh requests that carry a fragment;
        // onFragmentRefreshed ignores those carrying another instance.
        if (type == 6) {
            LiveEventBus.get("simpleRefreshSmVideoListData", Fragment.class)
                    .observe(this, this::onFragmentRefreshed);
        }

        // Observers are bound to this fragment's lifecycle, so delivery stops once it is
        // destroyed.
        LiveEventBus.get("updateCurrentFragmentListItem", EventNewsInfoItem.class)
                .observe(this, this::onNewsInfoUpdated);
    }

    private void onRefresh(RefreshLayout event) {
        getPresenter().loadNews(userId, type, true);
    }

    private void onLoadMore(RefreshLayout event) {
        getPresenter().loadNews(userId, type, false);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem returns null for an index outside the data, which ends the click without action.
        NewsInfo newsInfo = this.adapter.getItem(position);
        if (newsInfo == null) {
            return;
        }
        switch (newsInfo.getItemType()) {
            case 4:
                // 图文资讯
                ImageTextDetailsActivity.startWithPosition(attachedContext, newsInfo.getId(), position);
                break;
            case 1:
                // 视频资讯

                NewsData data = (NewsData) NewsDataResolver.of(newsInfo.getNewsType()).map(NewsType::getData).orNull();
                if (data == null) {
                    return;
                }
                List<String> urls = data.getUrl();
                if (urls == null || urls.isEmpty()) {
                    return;
                }
                String cover = null;
                List<String> imgList = data.getImgList();
                if (imgList != null && !imgList.isEmpty()) {
                    cover = imgList.get(0);
                }
                VideoDetailsActivity.startWithPosition(attachedContext, newsInfo.getId(),
                        cover, urls.get(0), position);
                break;
            case 2:
            case 7:
                // 文章资讯
                ArticleDetailsActivity.startWithPosition(attachedContext, newsInfo.getId(), position);
                break;
            case 6:
                // Opens the pager at the tapped index, then posts the whole current list with this
                // fragment as sender on getVideoPagerData.
                VideoPagerActivity.start(attachedContext, position);
                LiveEventBus.get("getVideoPagerData")
                        .post(new EventGetVideoList(this, null, 0, this.adapter.getData()));
                break;
            case 3:
                MicroInfoDetailsActivity.startWithPosition(attachedContext, newsInfo.getId(), position);
                break;
        }
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewsInfo newsInfo = this.adapter.getItem(position);
        if (newsInfo == null) {
            return;
        }
        // Share needs no login here; comment, praise and follow send a signed-out user to the
        // login screen instead of acting.
        switch (view.getId()) {

            case R.id.forward_stv:
                // 转发
                getPresenter().shareNews(newsInfo.getId());
                break;

            case R.id.comment_stv:
                // 评论
                if (UserManager.getUser() == null) {
                    LoginActivity.start(attachedContext);
                    return;
                }
                showCommentDialog(newsInfo, position);
                break;

            case R.id.praise_stv:
                // 点赞
                if (UserManager.getUser() == null) {
                    LoginActivity.start(attachedContext);
                    return;
                }
                getPresenter().praiseNews(position, newsInfo);
                break;
            case R.id.follow_stv:
                if (UserManager.getUser() == null) {
                    LoginActivity.start(attachedContext);
                    return;
                }
                // isFollow equal to 1 sends unfollowUser, any other value sends followUser, both
                // with the item's author id.
                if (newsInfo.getIsFollow() == 1) {
                    getPresenter().unfollowUser(newsInfo.getUserId());
                } else {
                    getPresenter().followUser(newsInfo.getUserId());
                }
                break;
            case R.id.location_tv:
                // 跳转地图
                SimpleMapActivity.start(attachedContext, newsInfo.getAddress(),
                        newsInfo.getLongitude(),
                        newsInfo.getLatitude());
                break;
        }
    }

    /**
     * Praise arriving through the adapter's own action callback gets the same login check and
     * presenter call as the praise_stv child click.
     */
    private void onPraiseClick(int position, NewsInfo newsInfo) {
        if (UserManager.getUser() == null) {
            LoginActivity.start(attachedContext);
            return;
        }
        getPresenter().praiseNews(position, newsInfo);
    }

    public void showSharePopup(Share share) {
        // Without a host activity the fragment is detached, so no popup is built.
        if (getActivity() == null) {
            return;
        }
        BottomMenuBottomPopup popup = new BottomMenuBottomPopup(attachedContext, share);
        // Tapping outside does not close the popup; it slides in from the bottom.
        BasePopupView popupView = new XPopup.Builder(attachedContext)
                .dismissOnTouchOutside(false)
                .popupAnimation(PopupAnimation.TranslateFromBottom).asCustom(popup);
        // The share flag is set on the content view after asCustom wraps it and before show.
        popup.setIsShare(true);
        popupView.show();
    }

    public void updateFollowState(int userId, int isFollow) {
        // Every row by that author is updated, not just the tapped one; for example rows 0 and 3
        // both by user 12 take the new value when user 12 is followed.
        for (NewsInfo info : adapter.getData()) {
            if (info.getUserId() == userId) {
                info.setIsFollow(isFollow);
            }
        }
        // A full redraw, because any number of rows may have changed.
        adapter.notifyDataSetChanged();
    }

    public void refreshItem(int position) {
        adapter.notifyItemChanged(position);
    }

    /**
     * Closes the dialog if one was opened, then redraws the row at position.
     */
    public void onCommentPosted(int position) {
        if (commentDialog != null) {
            commentDialog.dismiss();
        }

        refreshItem(position);
    }

    /**
     * 显示评论输入弹窗
     *
     * @param newsInfo 新闻信息
     * @param position 位置
     */
    public final void showCommentDialog(NewsInfo newsInfo, int position) {
        // A new dialog each time; the listener captures this item and position, so the submitted
        // text goes to the presenter with the row that was tapped.
        commentDialog = CommentDialogFragment.newInstance();
        commentDialog.setCommentListener(comment -> onCommentSubmit(newsInfo, position, comment));
        commentDialog.showDialog(getChildFragmentManager());
    }

    private void onFragmentRefreshed(Fragment fragment) {
        // Identity comparison: only the instance carried by the event redraws its list.
        if (PersonalNewsFragment.this == fragment) {
            this.adapter.notifyDataSetChanged();
        }
    }

    private void onNewsInfoUpdated(EventNewsInfoItem event) {
        // 当前fragment不在栈顶
        if (!isResumed()) {
            return;
        }
        NewsInfo newsInfo = adapter.getItem(event.getPosition());
        if (newsInfo == null) {
            return;
        }
        // Copies the four counters and the praise state from the event onto the item, then redraws
        // only that row.
        newsInfo.setRecommendNumber(event.getRecommendNumber());
        newsInfo.setCommentNumber(event.getCommentNumber());
        newsInfo.setIsPraise(event.getIsPraised());
        newsInfo.setPraiseNumber(event.getPraiseNumber());
        adapter.notifyItemChanged(event.getPosition());
    }

    private void onCommentSubmit(NewsInfo newsInfo,
                                 int position,
                                 String comment) {
        getPresenter().commentNews(newsInfo, comment, position);
    }
}
