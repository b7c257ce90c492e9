/*
 * Full-screen pager of short videos, fed by a sticky "getVideoPagerData" event. When that event
 * arrives, the list, source url, search keyword, page number and parent fragment are copied in. A
 * SmVideoPagerAdapter is then set on the ViewPager2 at the position passed to start. Load-more is
 * on only when a url came with the event. Pulling up asks the presenter to load or search,
 * depending on whether a keyword is set, and appendVideos adds the results. An "updateSmVideoList"
 * event of (userId, status) rewrites the follow state of matching entries. Jzvd playback follows
 * the activity lifecycle.
 */
package com.solnevex.view.activity.video;

import android.content.Context;
import android.content.Intent;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.common.app.ui.base.BaseActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.solnevex.R;
import com.solnevex.adapter.video.SmVideoPagerAdapter;
import com.solnevex.entity.event.EventGetVideoList;
import com.solnevex.entity.main.NewsInfo;
import com.solnevex.presenter.video.VideoPagerPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.util.StatusBarUtils;
import app.util.ToastUtils;

/**
 * @Description: 视频播放页面
 */
public class VideoPagerActivity extends BaseActivity<VideoPagerPresenter> {
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.view_pager)
    public ViewPager2 viewPager;
    /**
     * url, keyword, currentPage and parentFragment come from the getVideoPagerData event and are
     * exposed through getters.
     */
    public String url;
    public String keyword;
    /**
     * The list object carried by the event; appendVideos adds to it.
     */
    public List<NewsInfo> videoList;
    public SmVideoPagerAdapter adapter;
    public Fragment parentFragment;
    public int currentPage;
    /**
     * Page index to open first, read from the "position" extra with a default of 0.
     */
    public int startPosition;

    /**
     * Only the position travels in the intent; the video list arrives through the sticky
     * getVideoPagerData event.
     */
    public static void start(Context context, int position) {
        Intent intent = new Intent();
        intent.setClass(context, VideoPagerActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        // Must run before observeEvents, because the event handler scrolls the pager to
        // startPosition.
        readStartPosition();
        initView();
        observeEvents();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_pager;
    }

    @Override
    public void injectViews() {
        // Runs in the base activity's injectViews hook and turns the status bar black for the
        // video screen.
        StatusBarUtils.setColor(this, R.color.color_black); //改变状态栏颜色为黑色
    }

    @Override
    public void onBackPressed() {
        // The back key goes through goBack, so it gets the same Jzvd.backPress() check as the on-screen
        // button.
        goBack();
    }

    @NotNull
    @Override
    public VideoPagerPresenter createPresenter() {
        return new VideoPagerPresenter();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused with the activity and resumed in onResume through
        // Jzvd.goOnPlayOnResume.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onDestroy() {
        // All players are released before the activity is torn down.
        Jzvd.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @OnClick(R.id.go_back_stv)
    public void goBack() {
        // When Jzvd.backPress() returns true the player has handled the back action, so the
        // activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        finish();
    }

    public void showToast(String str) {
        ToastUtils.show(str);
    }

    public void finishLoadMoreWithNoMoreData() {
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    public void finishLoadMore(boolean success) {
        smartRefreshLayout.finishLoadMore(success);
    }

    public String getKeyword() {
        return keyword;
    }

    public Fragment getParentFragment() {
        return parentFragment;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 追加加载视频
     *
     * @param videos List<NewsInfo>
     */
    public void appendVideos(List<NewsInfo> videos) {
        // Each call appends to the list and adapter, then triggers the next load-more through
        // autoLoadMore.
        videoList.addAll(videos);
        adapter.addItems(videos, true);
        smartRefreshLayout.autoLoadMore();
    }

    public final void readStartPosition() {
        startPosition = getIntent().getIntExtra("position", 0);
    }

    public final void initView() {
        smartRefreshLayout.setEnableRefresh(false);
        // On first init url is still null because the event has not been applied yet, so load-more
        // starts disabled.
        if (url == null || url.isEmpty()) {
            smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * Wired as the load-more listener; the layout argument is ignored. A null keyword loads the
     * plain list; any non-null keyword, even an empty one, runs a search.
     */
    private void onRefreshRequested(RefreshLayout ignore) {
        if (keyword == null) {
            getPresenter().loadVideoList();
        } else {
            getPresenter().searchVideoList();
        }
    }

    private void applyVideoListEvent(EventGetVideoList eventData) {
        if (eventData != null) {
            parentFragment = eventData.getParentFragment();
            url = eventData.getUrl();
            keyword = eventData.getKeyword();
            currentPage = eventData.getCurrentPage();
            videoList = eventData.getVideoList();
            // Each delivery of the event builds a fresh adapter over the new list and jumps back
            // to startPosition.
            setupAdapter();
            // The feed's url arrives only now (initView ran without it): more comes from that feed.
            smartRefreshLayout.setEnableLoadMore(url != null && !url.isEmpty());
        }
    }

    private void onFollowUpdate(Pair eventDataObj) {
        if (eventDataObj != null && eventDataObj.first != null && eventDataObj.second != null) {
            // Both parts are treated as Integers and unboxed into updateFollowState.
            Pair<Integer, Integer> eventData = (Pair<Integer, Integer>) eventDataObj;
            updateFollowState(eventData.first, eventData.second);
        }
    }

    public final void updateFollowState(int userId, int status) {
        // Every entry by that user is updated, so several videos from the same author all get the
        // new follow status.
        for (NewsInfo newsInfo : videoList) {
            if (newsInfo.getUserId() == userId) {
                newsInfo.setIsFollow(status);
            }
        }
    }

    public final void setupAdapter() {
        adapter = new SmVideoPagerAdapter(this, videoList);
        viewPager.setAdapter(adapter);
        // false jumps straight to the start page without a scroll animation.
        viewPager.setCurrentItem(startPosition, false);
    }

    public final void observeEvents() {
        // Refresh is disabled in initView, so this load-more listener is the only path to more
        // videos.
        smartRefreshLayout.setOnLoadMoreListener(this::onRefreshRequested);
        // observeSticky delivers the last posted data even when it was posted before this activity
        // subscribed.
        LiveEventBus.get("getVideoPagerData", EventGetVideoList.class).observeSticky(this, this::applyVideoListEvent);
        LiveEventBus.get("updateSmVideoList", Pair.class).observe(this, this::onFollowUpdate);
    }
}
