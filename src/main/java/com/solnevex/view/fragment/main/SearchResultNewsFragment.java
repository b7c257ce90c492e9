/*
 * Shows one tab of search results as a refreshable list of news items, configured by the keyword,
 * url and tagName arguments that newInstance stores. initView reads those arguments, picks a
 * two-column grid for the small video tag or a divided vertical list otherwise, and creates the
 * adapter; bindListeners then wires refresh, load more and clicks to the adapter and presenter, so
 * it needs initView to have run first. Pull-to-refresh and load more ask the presenter for news,
 * and the public methods near the end let it push data and loading states back. Taps open detail
 * screens chosen by item type, and follow, comment and praise send a logged-out user to login. Two
 * LiveEventBus observers apply paging and follow or praise changes made on other screens to this
 * list.
 */
package com.solnevex.view.fragment.main;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.solnevex.R;
import com.solnevex.adapter.main.HomeNewsAdapter;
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
import com.solnevex.view.activity.my.PersonalMainPageActivity;
import com.solnevex.view.activity.video.VideoPagerActivity;
import com.solnevex.view.custom.ArticleListItemReportPopup;
import com.solnevex.view.custom.BottomMenuBottomPopup;
import com.solnevex.view.custom.CommentDialogFragment;
import com.solnevex.view.fragment.base.LazyBaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.presenter.SearchResultNewsPresenter;
import app.util.DensityUtils;
import app.util.NewsDataResolver;
import app.util.RecyclerViewHelper;
import app.util.ToastUtils;

import com.lxj.xpopup.XPopup;

import user.UserManager;

import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SearchResultNewsFragment extends LazyBaseFragment<SearchResultNewsPresenter> {
  @BindView(R.id.smart_refresh_layout) public SmartRefreshLayout smartRefreshLayout;
  @BindView(R.id.recycler_view) public RecyclerView recyclerView;

  /**
   * Created in initView with no items; rows arrive through setNewData and appendData, and every
   * method below assumes it exists.
   */
  public HomeNewsAdapter adapter;

  /**
   * keyword and url are also forwarded to the video pager when a type 6 item is tapped.
   */
  public String keyword;
  public String url;
  public String tagName;

  /**
   * Holds only the most recent dialog, so dismissCommentAndRefresh closes that one.
   */
  public CommentDialogFragment commentDialog;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_home_news;
  }

  /**
   * 在这里实现Fragment数据的缓加载.
   */
  @Override
  public void loadData() {
    // Triggers the refresh listener set in bindListeners, which asks the presenter for a fresh
    // load.
    smartRefreshLayout.autoRefresh();
  }

  @Override
  public void initData() {
    // Uses the adapter created in initView, so initView must run first.
    bindListeners();
  }

  public final void readArguments() {
    // Any failure while reading leaves the fields as they were, normally null.
    try {
      Bundle bundle = getArguments();
      if (bundle == null) {
        return;
      }
      keyword = bundle.getString("keyword");
      url = bundle.getString("url");
      tagName = bundle.getString("tagName");
    } catch (Exception e) {
    }
  }

  @Override
  public void initView() {
    readArguments();
    // A null tagName, or any tag other than the small video string, takes the list branch.
    if (null != tagName && getString(R.string.small_video_str).equals(tagName)) {
      int paddingPx = DensityUtils.dp2px(
              8f);
      recyclerView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
      // Two columns with 8 dp padding on every side for the small video grid.
      GridLayoutManager layoutManager = new GridLayoutManager(attachedContext, 2);
      recyclerView.setLayoutManager(layoutManager);
      recyclerView.setHasFixedSize(true);
    } else {
      RecyclerViewHelper.setup(recyclerView);

      LinearLayoutManager layoutManager
              = new LinearLayoutManager(attachedContext, RecyclerView.VERTICAL, false);
      recyclerView.setLayoutManager(layoutManager);
      RecyclerView.ItemDecoration dividerItemDecoration =
              new HorizontalDividerItemDecoration.Builder(attachedContext)
                      .sizeResId(R.dimen.dp_3)
                      .colorResId(R.color.color_EFF3F5).showLastDivider().build();
      recyclerView.addItemDecoration(dividerItemDecoration);
    }

    adapter = new HomeNewsAdapter(null);
    recyclerView.setAdapter(adapter);
  }

  public final void bindListeners() {
    smartRefreshLayout.setOnRefreshListener(this::onRefreshRequested);
    smartRefreshLayout.setOnLoadMoreListener(this::onLoadMoreRequested);
    adapter.setOnItemClickListener(this::onItemClick);
    adapter.setOnItemChildClickListener(this::onItemChildClick);
    adapter.setItemClickCallback(this::praiseItem);

    // Only the detach callback does work; the attach callback is left empty.
    recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
      @Override
      public void onChildViewAttachedToWindow(@NotNull View view) {

      }

      // Stop playback once the playing item leaves the list, unless the player's screen mode is 1
      @Override
      public void onChildViewDetachedFromWindow(@NotNull View view) {
        // Items without a player in their layout return null here and are skipped.
        Jzvd jzvd = view.findViewById(R.id.video_player);
        // Only the item whose data source holds the currently playing url stops playback when it
        // scrolls away.
        if (jzvd != null && Jzvd.CURRENT_JZVD != null
                && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
          if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1) {
            Jzvd.releaseAllVideos();
          }
        }
      }
    });

    // Paging updates from elsewhere are observed only by the small video tab.
    if (null != tagName && StringUtils.getString(R.string.small_video_str).equals(tagName)) {
      LiveEventBus.get("refreshSearchSmVideoListData", Pair.class).observe(this, pair -> {
        if (null != pair) {
          adapter.notifyDataSetChanged();
          // The first value must be an Integer page number and the second a Boolean no-more-data
          // flag; for example a pair of 3 and true sets the page to 3 and ends the load-more
          // animation.
          getPresenter().setPage((int) pair.getFirst());
          boolean noMoreData = (boolean) pair.getSecond();
          if (noMoreData) {
            finishLoadMore();
          }
        }
      });
    }

    LiveEventBus.get("updateCurrentFragmentListItem", EventNewsInfoItem.class).observe(this, (EventNewsInfoItem event) -> {
      // Only a resumed fragment applies the update, so hidden tabs ignore it.
      if (!isResumed()) return;
      NewsInfo newsInfo = adapter.getItem(event.getPosition());
      if (newsInfo == null) return;
      // The old follow state is read before setIsFollow overwrites it, so the change can be
      // detected.
      int curFollowedState = newsInfo.getIsFollow();
      int latestState = event.getIsFollowed();
      newsInfo.setIsFollow(event.getIsFollowed());
      newsInfo.setRecommendNumber(event.getRecommendNumber());
      newsInfo.setCommentNumber(event.getCommentNumber());
      newsInfo.setIsPraise(event.getIsPraised());
      newsInfo.setPraiseNumber(event.getPraiseNumber());
      // A follow change redraws every card by that author through updateFollowStatus; for example
      // following user 42 flips all of 42's items, while other changes redraw just this row.
      if (curFollowedState != latestState) {
        updateFollowStatus(newsInfo.getUserId(), event.getIsFollowed());
      } else {
        adapter.notifyItemChanged(event.getPosition());
      }
    });

  }

  private void onRefreshRequested(RefreshLayout event) {
    // true for pull-to-refresh and false for load more; the presenter acts on the flag.
    getPresenter().loadNews((true));
  }

  private void onLoadMoreRequested(RefreshLayout event) {
    getPresenter().loadNews((false));
  }

  private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    NewsInfo newsInfo = this.adapter.getItem(position);
    if (newsInfo == null) return;
    // Types 5 and anything outside 1 to 7 do nothing.
    switch (newsInfo.getItemType()) {
      case 1:
        // 视频
        NewsType newsType = newsInfo.getNewsType();
        NewsData newsData = NewsDataResolver.of(newsType).map(NewsType::getData).get();
        if (newsData == null) return;
        List<String> videoUrls = newsData.getUrl();
        if (videoUrls == null || videoUrls.isEmpty()) return;
        List<String> imgList = newsData.getImgList();
        // The first image is the cover, or null when there is none, and the first url is the one
        // played.
        String videoImgUrl = imgList == null || imgList.isEmpty() ? null : imgList.get(0);
        String videoUrl = videoUrls.get(0);
        VideoDetailsActivity.startWithPosition(attachedContext, newsInfo.getId(), videoImgUrl, videoUrl, position);
        break;
      case 2:
        ArticleDetailsActivity.start(attachedContext, newsInfo.getId());
        break;
      case 3:
        MicroInfoDetailsActivity.startWithPosition(attachedContext, newsInfo.getId(), position);
        break;
      case 4:
        ImageTextDetailsActivity.startWithPosition(attachedContext, newsInfo.getId(), position);
        break;
      case 6:
        // Opens the pager at the tapped position and posts the url, keyword, current page and the
        // whole list.
        VideoPagerActivity.start(attachedContext, position);
        LiveEventBus.get("getVideoPagerData").post(new EventGetVideoList(url, keyword, getPresenter().getPage(), this.adapter.getData()));
        break;
      case 7:
        // Type 7 passes the position along, while type 2 opens the same article screen without it.
        ArticleDetailsActivity.startWithPosition(attachedContext, newsInfo.getId(), position);
        break;
    }
  }

  private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    NewsInfo newsInfo = this.adapter.getItem(position);
    if (newsInfo == null) return;
    // Avatar and nickname share one branch and open the author's page.
    switch (view.getId()) {
      case R.id.head_portrait_iv:
      case R.id.nickname_tv:
        PersonalMainPageActivity.start(attachedContext, newsInfo.getUserId());
        break;
      case R.id.follow_stv:
        if (UserManager.getCurrentUser() == null) {
          //没有登陆 跳到登陆界面
          LoginActivity.start(this.attachedContext);
        } else {
          // A value of 1 counts as followed; any other value leads to a follow request.
          if (newsInfo.getIsFollow() == 1) {
            //关注了则取消关注
            getPresenter().unfollowAuthor(newsInfo.getUserId());

          } else {
            getPresenter().followAuthor(newsInfo.getUserId());
          }
        }
        break;
      case R.id.forward_stv:
        getPresenter().shareNews(newsInfo.getId());
        break;
      case R.id.comment_stv:
        {
          if (UserManager.getCurrentUser() == null) {
            //没有登陆 跳到登陆界面
            LoginActivity.start(this.attachedContext);
          } else {
            showCommentDialog(newsInfo, position);
          }
        }
        break;
      case R.id.report_iv:
        {
          // The report popup opens anchored at the tapped view, and the text it returns goes to
          // sendComment.
          new XPopup.Builder(attachedContext)
                  .atView(view)
                  .asCustom(new ArticleListItemReportPopup(attachedContext, content -> sendComment(newsInfo, content)))
                  .show();
          return;
        }
      case R.id.praise_stv:
        if (UserManager.getCurrentUser() == null) {
          //没有登陆 跳到登陆界面
          LoginActivity.start(this.attachedContext);
        } else {
          getPresenter().togglePraise(position, newsInfo);
        }
        break;
      case R.id.location_tv:
        // Missing or non-numeric coordinates open no map.
        SimpleMapActivity.start(attachedContext,
                newsInfo.getAddress(),
                newsInfo.getLongitude(),
                newsInfo.getLatitude()
        );
        break;
      default:
        break;
    }
  }

  public final void showCommentDialog(NewsInfo newsInfo, int position) {
    // A fresh dialog on each tap replaces the earlier reference.
    commentDialog = CommentDialogFragment.newInstance();
    // The position goes along with the text so the presenter can refresh that row afterwards.
    commentDialog.setCommentListener(content -> postComment(newsInfo, position, content));
    commentDialog.showDialog(getChildFragmentManager());
  }

  private void postComment(NewsInfo newsInfo, int position, String content) {
    getPresenter().postComment(newsInfo, content, position);
  }

  /**
   * Praise from the adapter callback uses the same login check as the praise button.
   */
  private void praiseItem(int position, NewsInfo newsInfo) {
    if (UserManager.getCurrentUser() == null) {
      //没有登陆 跳到登陆界面
      LoginActivity.start(this.attachedContext);
    } else {
      getPresenter().togglePraise(position, newsInfo);
    }
  }

  private void sendComment(NewsInfo newsInfo, String content) {
    getPresenter().favoriteNews(newsInfo.getId(), content);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Releasing all players on pause stops playback while the fragment is hidden.
    Jzvd.releaseAllVideos();
  }

  /**
   * The keys must match those read in readArguments.
   */
  public static SearchResultNewsFragment newInstance(String keyword, String url, String tagName) {
    SearchResultNewsFragment fragment = new SearchResultNewsFragment();
    Bundle bundle = new Bundle();
    bundle.putString("keyword", keyword);
    bundle.putString("url", url);
    bundle.putString("tagName", tagName);
    fragment.setArguments(bundle);
    return fragment;
  }

  public String getTagName() {
    // Returns an empty string instead of null.
    return tagName == null ? "" : tagName;
  }

  public String getKeyword() {
    return keyword;
  }

  public String getUrl() {
    return url;
  }

  @NotNull
  @Override
  public SearchResultNewsPresenter createPresenter() {
    return new SearchResultNewsPresenter();
  }

  /**
   * Called by the presenter to end the load-more animation with its outcome.
   */
  public void finishLoadMore(boolean success) {
    smartRefreshLayout.finishLoadMore(success);
  }

  public void finishRefresh(boolean success) {
    smartRefreshLayout.finishRefresh(success);
  }

  /**
   * Re-enables load more after an earlier call marked the list as finished.
   */
  public void resetNoMoreData() {
    smartRefreshLayout.setNoMoreData(false);
  }

  public void setNewData(List<NewsInfo> list) {
    adapter.setNewData(list);
  }

  public void appendData(List<NewsInfo> list) {
    adapter.addData(list);
  }

  public void finishLoadMore() {
    smartRefreshLayout.finishLoadMore();
  }

  public void showShareMenu(Share share) {
    // Without an activity the fragment is detached, so no menu is shown.
    if (getActivity() == null) return;
    BottomMenuBottomPopup bottomMenuBottomPopup = new BottomMenuBottomPopup(attachedContext, share);
    BasePopupView basePopupView = new XPopup.Builder(attachedContext)
            .hasShadowBg(false)
            .popupAnimation(PopupAnimation.TranslateFromBottom)
            .asCustom(bottomMenuBottomPopup);
    // Set after the popup is built but before it is shown.
    bottomMenuBottomPopup.setIsShare(true);
    basePopupView.show();
  }

  /**
   * Scans every loaded item and redraws the whole list, since one author can have many cards.
   */
  public void updateFollowStatus(int userId, int followStatus) {
    for (NewsInfo item : adapter.getData()) {
      if (item.getUserId() == userId) {
        item.setIsFollow(followStatus);
      }
    }
    adapter.notifyDataSetChanged();
  }

  public void markDataLoaded() {
    setDataLoaded(true);
  }

  public void showProgress() {
    showProgressHud(null, true);
  }

  public void hideProgress() {
    hideProgressHud();
  }

  public void showEmptyView() {
    adapter.setEmptyView(R.layout.home_data_empty_view, recyclerView);
  }

  public void showToast(String msg) {
    ToastUtils.showShort(msg);
  }

  public void dismissCommentAndRefresh(int position) {
    // Null when no comment dialog has been opened yet.
    if (commentDialog != null) {
      commentDialog.dismiss();
    }
    notifyItemChanged(position);
  }

  public void notifyItemChanged(int position) {
    adapter.notifyItemChanged(position);
  }
}
