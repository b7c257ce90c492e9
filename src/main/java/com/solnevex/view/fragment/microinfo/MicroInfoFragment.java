/*
 * Shows a scrollable, paged list of news items and passes user actions on them to a
 * MicroInfoPresenter, which calls back into the public show*, finish*, setData and appendData
 * methods to drive the loading layout, the pull-to-refresh layout and the adapter. initView must
 * run initRecyclerView before bindListeners, because the listeners are attached to the adapter
 * created there. Taps on child views of a row are routed by view id through a vavr Match to small
 * actions. Follow, comment, praise and the edit menu first send a logged-out user to the login
 * screen. Updates posted on an event bus key rewrite one row's counts and flags, and a follow
 * change spreads to every row by the same user.
 */
package com.solnevex.view.fragment.microinfo;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.solnevex.R;
import com.solnevex.adapter.main.HomeNewsAdapter;
import com.solnevex.entity.event.EventNewsInfoItem;
import com.solnevex.entity.main.NewsInfo;
import com.solnevex.entity.main.Share;
import com.solnevex.view.activity.location.SimpleMapActivity;
import com.solnevex.view.activity.main.MicroInfoDetailsActivity;
import com.solnevex.view.activity.main.SearchActivity;
import com.solnevex.view.activity.my.LoginActivity;
import com.solnevex.view.activity.my.PersonalMainPageActivity;
import com.solnevex.view.custom.ArticleListItemReportPopup;
import com.solnevex.view.custom.BottomMenuBottomPopup;
import com.solnevex.view.custom.CommentDialogFragment;
import com.solnevex.view.custom.CustomMenuAttachPopup;
import com.solnevex.view.fragment.base.BaseFragment;
import com.solnevex.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import user.UserManager;

import io.vavr.API;
import io.vavr.Predicates;

import java.util.List;

import app.util.RecyclerViewHelper;
import app.util.StatusBarUtils;
import app.util.ToastUtils;

import org.jetbrains.annotations.NotNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import presenter.MicroInfoPresenter;

public class MicroInfoFragment extends BaseFragment<MicroInfoPresenter> {

    @BindView(R.id.root_fragment_fake_status_bar)
    public View rootFragmentFakeStatusBar;
    @BindView(R.id.loading_layout)
    public LoadingLayout loadingLayout;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    /**
     * Created in initRecyclerView and null before that. It holds the rows the list shows and is
     * what getData, getItem lookups and updateFollowState read.
     */
    public HomeNewsAdapter adapter;

    // Hold reference so we can dismiss it when result arrives
    public CommentDialogFragment commentDialog;

    // -----------------  Static Factory  -----------------------

    public static MicroInfoFragment newInstance() {
        return new MicroInfoFragment();
    }

    // -----------------  Initialization & Lifecycle  -----------
    @Override
    public int getLayoutId() {
        return R.layout.fragment_micro_info;
    }

    @Override
    public void initView() {
        StatusBarUtils.fitStatusBar(rootFragmentFakeStatusBar);
        // Must come before bindListeners, which registers listeners on adapter; until
        // initRecyclerView creates it, adapter is still null.
        initRecyclerView();
        bindListeners();
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData() {
        // Passes true, as pull-to-refresh and retry do; only onLoadMoreAction passes false.
        getPresenter().loadNewsList(attachedContext, true);
    }

    public void hideProgress() {
        hideProgressHud();
    }



    // ----------------- Bindings -------------------------------

    public final void bindListeners() {
        loadingLayout.setOnRetryClickListener(v -> onRetryClick(v));

        smartRefreshLayout.setOnRefreshListener(refreshLayout -> onRefreshAction(refreshLayout));
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMoreAction(refreshLayout));

        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));

        // Observed with this fragment as lifecycle owner, so delivery follows the fragment's
        // lifecycle; each posted item update is handled by onNewsInfoUpdated.
        LiveEventBus.get("updateCurrentFragmentListItem", EventNewsInfoItem.class)
                .observe(this, newsInfoItem -> onNewsInfoUpdated(newsInfoItem));
    }


    // ----------------- RecyclerView Init ----------------------

    public final void initRecyclerView() {
        RecyclerViewHelper.init(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(attachedContext));
        // No list is passed in here; rows arrive later through setData and appendData.
        adapter = new HomeNewsAdapter(null);
        recyclerView.setAdapter(adapter);
    }

    // ----------------- Views ----------------------------------

    @OnClick({R.id.search_ll})
    public void gotoSearchActivity() {
        SearchActivity.start(attachedContext);
    }

    // ----------------- Callbacks & Actions -------------------

    private void onRetryClick(View v) {
        getPresenter().loadNewsList(attachedContext, true);
    }

    private void onRefreshAction(RefreshLayout refreshLayout) {
        getPresenter().loadNewsList(attachedContext, true);
    }

    private void onLoadMoreAction(RefreshLayout refreshLayout) {
        getPresenter().loadNewsList(attachedContext, false);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses the field adapter, not the lambda parameter of the same name; a null item means
        // there is no row at that position, and the tap is ignored.
        NewsInfo info = this.adapter.getItem(position);
        if (info == null) {
            return;
        }
        // Only rows whose item type is 3 open the details screen on a whole-row tap. Any other
        // type does nothing here, although tapping the content text of any row opens details
        // through dispatchChildClick.
        if (info.getItemType() != 3) {
            return;
        }
        MicroInfoDetailsActivity.startWithPosition(attachedContext, info.getId(), position);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewsInfo info = this.adapter.getItem(position);
        if (info == null) {
            return;
        }
        dispatchChildClick(view, position, info);
    }

    // Routes the clicked child view of a list item to its action
    public final void dispatchChildClick(View view, int position, NewsInfo info) {
        // Cases are tried in order, and the first whose pattern matches the view id runs; the
        // avatar and the nickname both lead to the author's page. The final wildcard case returns
        // null through nullVoid, so a child view with any other id is ignored instead of making
        // Match throw for lack of a matching case.
        API.Match(view.getId())
                .of(API.Case(API.$(Predicates.isIn(new Integer[]{R.id.head_portrait_iv, R.id.nickname_tv})), () -> tryOpenPersonalPage(info)),
                        API.Case(API.$(R.id.report_iv), () -> tryShowReportPopup(view, info)),
                        API.Case(API.$(R.id.follow_stv), () -> tryToggleFollow(info)),
                        API.Case(API.$(R.id.content_tv), () -> tryOpenDetails(info, position)),
                        API.Case(API.$(R.id.location_tv), () -> tryOpenLocation(info)),
                        API.Case(API.$(R.id.comment_stv), () -> tryOpenCommentDialog(info, position)),
                        API.Case(API.$(R.id.praise_stv), () -> tryTogglePraise(position, info)),
                        API.Case(API.$(R.id.forward_stv), () -> tryForwardNews(info)),
                        API.Case(API.$(), () -> nullVoid()));
    }

    public static Void nullVoid() {
        return null;
    }

    private Void tryOpenPersonalPage(NewsInfo info) {
        // API.run executes the action and yields a Void, which lets each action serve as a Match
        // case result; every try* wrapper below follows this shape.
        return API.run(() -> openPersonalPage(info));
    }

    private Void tryShowReportPopup(View view, NewsInfo info) {
        return API.run(() -> showReportPopup(view, info));
    }

    private Void tryToggleFollow(NewsInfo info) {
        return API.run(() -> toggleFollow(info));
    }

    private Void tryOpenDetails(NewsInfo info, int position) {
        return API.run(() -> openDetails(info, position));
    }

    private Void tryOpenLocation(NewsInfo info) {
        return API.run(() -> openLocation(info));
    }

    private Void tryOpenCommentDialog(NewsInfo info, int position) {
        return API.run(() -> openCommentDialog(info, position));
    }

    private Void tryTogglePraise(int position, NewsInfo info) {
        return API.run(() -> togglePraise(position, info));
    }

    private Void tryForwardNews(NewsInfo info) {
        return API.run(() -> forwardNews(info));
    }

    private void openPersonalPage(NewsInfo info) {
        PersonalMainPageActivity.start(attachedContext, info.getUserId());
    }

    private void showReportPopup(View view, NewsInfo info) {
        // The popup is anchored at the tapped report icon, and the reason it hands back is sent
        // with the item to reportNews.
        new com.lxj.xpopup.XPopup.Builder(attachedContext)
                .atView(view)
                .asCustom(new ArticleListItemReportPopup(attachedContext, result -> reportNews(info, result)))
                .show();
    }

    private void toggleFollow(NewsInfo info) {
        if (UserManager.getCurrentUser() == null) {
            LoginActivity.start(attachedContext);
            return;
        }
        // An isFollow of 1 marks an author already followed and sends an unfollow; any other
        // value, such as 0, sends a follow request.
        if (info.getIsFollow() == 1) {
            getPresenter().unfollowUser(info.getUserId());
        } else {
            getPresenter().followUser(info.getUserId());
        }
    }

    private void openDetails(NewsInfo info, int position) {
        MicroInfoDetailsActivity.startWithPosition(attachedContext, info.getId(), position);
    }

    private void openLocation(NewsInfo info) {
        // Missing or non-numeric coordinates open no map. Longitude is passed before latitude.
        SimpleMapActivity.start(
                attachedContext,
                info.getAddress(),
                info.getLongitude(),
                info.getLatitude()
        );
    }

    private void openCommentDialog(NewsInfo info, int position) {
        if (UserManager.getCurrentUser() == null) {
            LoginActivity.start(attachedContext);
            return;
        }
        showCommentDialog(info, position);
    }

    private void togglePraise(int position, NewsInfo info) {
        if (UserManager.getCurrentUser() == null) {
            LoginActivity.start(attachedContext);
            return;
        }
        getPresenter().praise(position, info);
    }

    private void forwardNews(NewsInfo info) {
        // No login check is made here, unlike follow, comment and praise.
        getPresenter().forward(info.getId());
    }

    private void reportNews(NewsInfo info, String reason) {
        getPresenter().report(info.getId(), reason);
    }

    private void onNewsInfoUpdated(EventNewsInfoItem newsInfoItem) {
        // Events are dropped while the fragment is not resumed, so an update posted while this
        // screen is in the background is never applied to its rows.
        if (!isResumed()) return;
        // The event's position indexes this fragment's adapter directly; a null item means there
        // is no row there, and the event is ignored.
        NewsInfo newsInfo = adapter.getItem(newsInfoItem.getPosition());
        if (newsInfo == null) return;
        // Read before the setters below overwrite it, so the check at the end compares the old
        // follow flag with the new one.
        int oldFollow = newsInfo.getIsFollow();
        newsInfo.setIsFollow(newsInfoItem.getIsFollowed());
        newsInfo.setRecommendNumber(newsInfoItem.getRecommendNumber());
        newsInfo.setCommentNumber(newsInfoItem.getCommentNumber());
        newsInfo.setIsPraise(newsInfoItem.getIsPraised());
        newsInfo.setPraiseNumber(newsInfoItem.getPraiseNumber());
        // A changed follow flag can concern several rows by the same author, so updateFollowState
        // refreshes the whole list; otherwise only this row is redrawn. For example, an old flag
        // of 0 and an event flag of 1 for user 7 sets every row of user 7 to 1.
        if (oldFollow != newsInfoItem.getIsFollowed()) {
            updateFollowState(newsInfo.getUserId(), newsInfoItem.getIsFollowed());
        } else {
            adapter.notifyItemChanged(newsInfoItem.getPosition());
        }
    }

    // ----------------- View Lifecycle Helpers --------------

    @Override
    @NotNull
    public MicroInfoPresenter createPresenter() {
        return new MicroInfoPresenter();
    }

    // ----------------- Presenter Callbacks -------------------

    public void showLoading() {
        loadingLayout.showLoading();
    }

    public void showEmpty() {
        loadingLayout.showEmpty();
    }

    public void showError() {
        loadingLayout.showError();
    }

    public void showNoNetwork() {
        loadingLayout.showNoNetwork();
    }

    public void showToast(String message) {
        ToastUtils.show(message);
    }

    public void finishLoadMoreWithNoMoreData() {
        // Ends the load-more action and marks that no further pages exist; this lasts until
        // resetNoMoreData clears it.
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
    }


    public void finishLoadMore(boolean success) {
        smartRefreshLayout.finishLoadMore(success);
    }

    public void finishRefresh(boolean success) {
        smartRefreshLayout.finishRefresh(success);
    }

    public void markDataLoaded() {
        // Sets the flag that hasData reports, which is separate from how many rows the adapter
        // holds.
        setDataLoaded(true);
    }


    public void setData(List<NewsInfo> list) {
        adapter.setNewData(list);
    }

    public void appendData(List<NewsInfo> list) {
        adapter.addData(list);
    }

    public List<NewsInfo> getData() {
        return adapter.getData();
    }

    // ----------------- Comment Dialog -------------------------

    public final void showCommentDialog(NewsInfo info, int position) {
        // Each call makes a new dialog and replaces the stored one, so dismissCommentDialog only
        // reaches the most recent dialog.
        commentDialog = CommentDialogFragment.newInstance();
        // The entered text goes to the presenter's comment call together with the captured item
        // and row position.
        commentDialog.setCommentListener(result -> submitComment(info, position, result));
        commentDialog.showDialog(getChildFragmentManager());
    }

    private void submitComment(NewsInfo info, int position, String result) {
        getPresenter().comment(info, result, position);
    }

    public void dismissCommentDialog(int position) {
        // Null when no dialog has been shown yet; the row is redrawn in either case.
        if (commentDialog != null) {
            commentDialog.dismiss();
        }
        notifyItemUpdated(position);
    }

    public void notifyItemUpdated(int position) {
        adapter.notifyItemChanged(position);
    }

    public void showShareMenu(Share share) {
        // Shows nothing when the fragment is not attached to an activity.
        if (getActivity() == null) return;
        BottomMenuBottomPopup bottomPopupView = new BottomMenuBottomPopup(attachedContext, share);
        // 创建弹窗
        BasePopupView popupView = new com.lxj.xpopup.XPopup.Builder(attachedContext)
                .hasShadowBg(false)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .asCustom(bottomPopupView);
        // Set after the popup is built but before show is called.
        bottomPopupView.setIsShare(true);
        popupView.show();
    }

    public void updateFollowState(int userId, int isFollow) {
        // Every row whose author matches userId gets the new flag, so rows 0 and 5 from user 42
        // change together. notifyDataSetChanged redraws all rows because more than one may have
        // changed.
        for (NewsInfo info : adapter.getData()) {
            if (info.getUserId() == userId) {
                info.setIsFollow(isFollow);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public boolean hasData() {
        // Reports the flag set by markDataLoaded, not whether the adapter holds any rows.
        return isDataLoaded();
    }

    public void resetNoMoreData() {
        smartRefreshLayout.setNoMoreData(false);
    }

    public void showProgress() {
        showProgressHud(null, true);
    }

    @OnClick({R.id.iv_edit_zixun})
    public void onViewClicked(View view) {
        // A logged-out user goes to the login screen instead of seeing the menu; otherwise the
        // menu pops up anchored at the tapped view.
        if (UserManager.getCurrentUser() == null) {
            LoginActivity.start(attachedContext);
            return;
        }
        new com.lxj.xpopup.XPopup.Builder(attachedContext)
                .atView(view)
                .asCustom(new CustomMenuAttachPopup(attachedContext))
                .show();
    }
}
