/*
 * Shows one video post: the video plays at the top, and below it a list holds the post's info row
 * followed by comment rows, with a bottom bar for commenting, praising, collecting and sharing.
 * init reads the intent extras, builds the list and starts playback if a URL was given, wires the
 * listeners, and then asks the presenter to load the post. Actions that need an account open the
 * login screen when UserManager has no user; otherwise they go to the presenter. Public display
 * methods such as showVideoInfo, appendComments and setCommentCount fill the adapter, update the
 * bar and show popups. On destroy, updated counts are posted for the list position the caller
 * passed, if it passed one.
 */
package com.solnevex.view.activity.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.app.ui.base.BaseActivity;
import com.coorchice.library.SuperTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.solnevex.R;
import com.solnevex.adapter.main.VideoDetailsAdapter;
import com.solnevex.application.App;
import com.solnevex.entity.event.EventNewsInfoItem;
import com.solnevex.entity.main.MainPageDetailsComment;
import com.solnevex.entity.main.Share;
import com.solnevex.entity.main.VideoDetails;
import com.solnevex.entity.main.VideoInfo;
import com.solnevex.video.JZMediaExo;
import com.solnevex.video.MyJzvdStd;
import com.solnevex.view.activity.my.LoginActivity;
import com.solnevex.view.activity.my.PersonalMainPageActivity;
import com.solnevex.view.custom.BottomMenuBottomPopup;
import com.solnevex.view.custom.CommentDialogFragment;
import com.solnevex.view.custom.FontSizeBottomPopup;
import com.solnevex.view.custom.ReportBottomPopup;
import com.solnevex.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import user.UserManager;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;
import app.util.RecyclerViewHelper;
import app.util.ToastUtils;

import org.jetbrains.annotations.NotNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.presenter.VideoDetailsPresenter;

public class VideoDetailsActivity extends BaseActivity<VideoDetailsPresenter> {
    /**
     * Filled by the generated VideoDetailsActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.video_player)
    public MyJzvdStd videoPlayer;
    @BindView(R.id.loading_layout)
    public LoadingLayout loadingLayout;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.details_rv)
    public RecyclerView detailsRv;
    @BindView(R.id.bottom_rl)
    public RelativeLayout bottomRl;
    @BindView(R.id.comment_count_stv)
    public SuperTextView commentCountStv;
    @BindView(R.id.collection_iv)
    public ImageView collectionIv;
    @BindView(R.id.praise_iv)
    public ImageView praiseIv;

    /**
     * Read from the intent in initIntentData; videoId is -1 when no id was passed, and coverUrl
     * and videoUrl may stay null until showVideoInfo fills them from the loaded post.
     */
    public int videoId;
    public String coverUrl;
    public String videoUrl;

    /**
     * Created in initView, so bindListeners and every list method depend on initView having run
     * first.
     */
    public VideoDetailsAdapter adapter;
    /**
     * bottomMenuPopup and menuPopup are created together in showShareMenu; a null menuPopup is how
     * showMenu tells that the menu was never built.
     */
    public BottomMenuBottomPopup bottomMenuPopup;
    public BasePopupView menuPopup;
    /**
     * Built on first use and reused after that.
     */
    public BasePopupView fontSizePopup;
    public BasePopupView reportPopup;
    /**
     * Created on the first comment tap and kept, so the presenter's sendComment is attached as its
     * listener only once.
     */
    public CommentDialogFragment commentDialog;
    /**
     * Carries changed counts back to the opening list; created by updateEventInfoItem and posted
     * in onDestroy.
     */
    public EventNewsInfoItem eventInfoItem;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_details;
    }

    @Override
    public void init() {
        // Order matters: initView calls playVideo, which needs the URLs read here, and
        // bindListeners attaches listeners to the adapter that initView creates.
        initIntentData();
        initView();
        bindListeners();
        getPresenter().loadVideoInfo();
    }

    @OnClick(R.id.go_back_fl)
    public void goBack() {
        finish();
    }

    @OnClick(R.id.write_comments_stv)
    public void showEditCommentPopup() {
        // Without a signed-in user the login screen opens and no dialog is built.
        if (UserManager.getUser() == null) {
            LoginActivity.start(this);
            return;
        }
        if (commentDialog == null) {
            commentDialog = CommentDialogFragment.newInstance();
            commentDialog.setCommentListener(getPresenter()::sendComment);
        }
        commentDialog.showDialog(getSupportFragmentManager());
    }

    @OnClick(R.id.comment_iv)
    public void commentPosition() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) detailsRv.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // The last visible row chooses the jump. Example: if the post row at 0 is the last one
        // visible, the list scrolls to position 2; if a comment at 7 is visible, it scrolls back
        // to 0.
        int position = layoutManager.findLastVisibleItemPosition();
        VideoDetails item = adapter.getItem(position);
        if (item == null) {
            return;
        }
        // item type 2 is a comment item
        if (item.getItemType() != VideoDetails.ITEM_COMMENT) {
            detailsRv.smoothScrollToPosition(2);
        } else {
            detailsRv.smoothScrollToPosition(0);
        }
    }

    @OnClick(R.id.praise_iv)
    public void praise() {
        if (UserManager.getUser() == null) {
            LoginActivity.start(this);
            return;
        }
        getPresenter().clickPraise();
    }

    @OnClick(R.id.collection_iv)
    public void collect() {
        if (UserManager.getUser() == null) {
            LoginActivity.start(this);
            return;
        }
        getPresenter().clickCollection();
    }

    @OnClick({R.id.ellipsis_fl, R.id.forward_iv})
    public void showMenu(View view) {
        // Until showShareMenu has run there is no popup, so the tap is passed to the presenter's
        // clickShare with the tapped view; later taps reuse the same popup.
        if (menuPopup == null) {
            getPresenter().clickShare(view);
        } else {
            bottomMenuPopup.setIsShare(view.getId() != R.id.ellipsis_fl);
            menuPopup.show();
        }
    }

    public final void initView() {
        // Vertical and not reversed; commentPosition casts the manager back to
        // LinearLayoutManager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        detailsRv.setLayoutManager(layoutManager);
        RecyclerViewHelper.setup(detailsRv);
        // Starts empty; showVideoInfo later replaces the data with the post row.
        adapter = new VideoDetailsAdapter(null);
        detailsRv.setAdapter(adapter);
        // Plays at once only when the intent carried a URL; otherwise playVideo returns, and
        // showVideoInfo calls it again after the post loads.
        playVideo();
    }

    public final void initIntentData() {
        Intent intent = getIntent();
        // -1 when the extra is absent.
        videoId = intent.getIntExtra("id", -1);
        coverUrl = intent.getStringExtra("coverUrl");
        videoUrl = intent.getStringExtra("url");
    }

    public final void bindListeners() {
        loadingLayout.setOnRetryClickListener(this::retryLoad);

        // Pulling up asks the presenter for the next page, passing false to getVideoDetailsList.
        smartRefreshLayout.setOnLoadMoreListener(this::refreshData);

        adapter.setOnItemClickListener(this::openCommentReplies);

        adapter.setOnItemLongClickListener(this::showDeleteCommentDialog);

        adapter.setOnItemChildClickListener(this::handleChildClick);

        // Observing with this activity as the lifecycle owner ties delivery of both events to the
        // activity's lifecycle.
        LiveEventBus.get("changeFontSize").observe(this, this::onFontSizeChangeEvent);

        LiveEventBus.get("reportArticle").observe(this, this::onReportEvent);
    }

    private void openCommentReplies(BaseQuickAdapter adapter, View view, int position) {
        // Only comment rows react, by opening that comment's reply screen; every other row type is
        // ignored.
        VideoDetails item = this.adapter.getItem(position);
        if (item == null) {
            return;
        }
        if (item.getItemType() == VideoDetails.ITEM_COMMENT) {
            MainPageDetailsComment comment = item.getVideoComment();
            if (comment != null) {
                ReplyDetailsActivity.start(this, comment.getId());
            }
        }
    }

    private boolean showDeleteCommentDialog(BaseQuickAdapter adapter, View view, int position) {
        VideoDetails item = this.adapter.getItem(position);
        if (item == null) {
            return false;
        }
        if (item.getItemType() == VideoDetails.ITEM_COMMENT) {
            MainPageDetailsComment comment = item.getVideoComment();
            if (comment == null) {
                return false;
            }
            // Only the signed-in user's own comments can be deleted, matched by user id. Returning
            // true consumes the long-press only when the dialog is shown; any other row returns
            // false.
            if (UserManager.getUser() != null && UserManager.getUser().getUserId() == comment.getUserId()) {
                new AlertDialog.Builder(this)
                        .setMessage(R.string.delete_this_comment_str)
                        .setPositiveButton(R.string.confirm_str, (dialog, which) -> deleteComment(comment, position, dialog, which))
                        .setNegativeButton(R.string.cancel_str, null)
                        .create()
                        .show();
                return true;
            }
        }
        return false;
    }

    private void deleteComment(MainPageDetailsComment comment, int position, DialogInterface dialog, int which) {
        // Runs only from the dialog's confirm button; the dialog and which arguments are not used.
        getPresenter().deleteComment(comment.getId(), position);
    }

    private void handleChildClick(BaseQuickAdapter adapter, View view, int position) {
        VideoDetails item = this.adapter.getItem(position);
        if (item == null) {
            return;
        }
        // The tapped child view picks the action: follow and comment praise need a login, while
        // opening a profile does not.
        switch (view.getId()) {
            case R.id.follow_stv:
                if (UserManager.getUser() == null) {
                    LoginActivity.start(this);
                    return;
                }
                VideoInfo videoInfo = item.getVideoInfo();
                if (videoInfo == null) {
                    return;
                }

                // isFollow == 1 means the author is already followed, so the tap unfollows; any
                // other value follows.
                if (videoInfo.getIsFollow() == 1) {
                    getPresenter().unAttention();
                } else {
                    getPresenter().attention();
                }
                break;

            case R.id.praise_tv:
                if (UserManager.getUser() == null) {
                    LoginActivity.start(this);
                    return;
                }
                MainPageDetailsComment comment = item.getVideoComment();
                if (comment == null) {
                    return;
                }
                // The row position is passed along with the comment.
                getPresenter().praiseComment(comment, position);
                break;

            case R.id.head_portrait_iv:
            case R.id.nickname_tv:
                // Reuses the comment variable declared in the praise_tv case, since all switch
                // cases share one scope; the avatar and the nickname both open the commenter's
                // profile.
                comment = item.getVideoComment();
                if (comment == null) {
                    return;
                }
                PersonalMainPageActivity.start(this, comment.getUserId());
                break;

            case R.id.author_head_portrait_iv:
                videoInfo = item.getVideoInfo();
                if (videoInfo == null) {
                    return;
                }
                // Opens the post author's profile from the info row.
                PersonalMainPageActivity.start(this, videoInfo.getUserId());
        }
    }

    private void retryLoad(View view) {
        // Retry reruns the full first load, not just the next page.
        getPresenter().loadVideoInfo();
    }

    private void refreshData(RefreshLayout refreshEvent) {
        getPresenter().getVideoDetailsList(false);
    }

    private void onFontSizeChangeEvent(Object obj) {
        // The menu is dismissed first; showFontSizePopup then shows its popup 120 ms later.
        if (menuPopup != null) {
            menuPopup.dismiss();
        }
        showFontSizePopup();
    }

    private void onReportEvent(Object obj) {
        if (menuPopup != null) {
            menuPopup.dismiss();
        }
        showReportPopupView();
    }

    public int getPostId() {
        // -1 if the intent had no id.
        return videoId;
    }

    public void showVideoInfo(VideoInfo videoInfo) {
        // This runs only when the intent gave no video URL: it takes the first cover and the first
        // URL from the post and starts playback. If the post has no URL, videoUrl stays unset and
        // playVideo returns without setting up the player.
        if (videoUrl == null || videoUrl.isEmpty()) {
            List<String> coverList = videoInfo.getVideoCoverList();
            if (coverList != null && !coverList.isEmpty()) {
                coverUrl = coverList.get(0);
            }
            List<String> url = videoInfo.getUrl();
            if (url != null && !url.isEmpty()) {
                videoUrl = url.get(0);
            }
            playVideo();
        }
        // Replaces every row with the single post row, so a reload also drops any comments already
        // shown.
        List<VideoDetails> list = new ArrayList<>();
        list.add(new VideoDetails(videoInfo));
        adapter.setNewData(list);
        setCommentCount(videoInfo.getCommentNum());
        // A flag equal to 1 means set; any other value shows the unset icon.
        setPraiseState(videoInfo.getIsPraise() == 1);
        setCollectionState(videoInfo.getIsCollection() == 1);
    }

    public void appendComments(List<MainPageDetailsComment> commentList, Pair<Integer, Integer> removeRange) {
        // Only tells the RecyclerView that rows were removed; the adapter's data is not changed
        // here.
        if (removeRange != null) {
            int start = removeRange.first;
            int end = removeRange.second;
            adapter.notifyItemRangeRemoved(start, end);
        }

        // A null list appends nothing.
        if (commentList == null) {
            return;
        }

        // Each comment becomes one row, appended after the existing rows.
        List<VideoDetails> list = new ArrayList<>();
        for (MainPageDetailsComment comment : commentList) {
            list.add(new VideoDetails(comment));
        }
        adapter.addData(list);
    }

    public void setCommentCount(int commentCount) {
        // The badge caps at two digits: 5 shows "5" and 100 shows "99+"; zero or a negative count
        // hides it.
        if (commentCount > 0) {
            commentCountStv.setVisibility(View.VISIBLE);
            commentCountStv.setText(commentCount > 99 ? "99+" : String.valueOf(commentCount));
        } else {
            commentCountStv.setVisibility(View.GONE);
            commentCountStv.setText("0");
        }
    }

    public void setCollectionState(boolean collected) {
        if (collected) {
            ImageLoader.setImageResource(collectionIv, R.drawable.png_my_collection);
        } else {
            ImageLoader.setImageResource(collectionIv, R.drawable.png_collection);
        }
    }

    public void setPraiseState(boolean praised) {
        if (praised) {
            ImageLoader.setImageResource(praiseIv, R.drawable.png_comment_praised);
        } else {
            ImageLoader.setImageResource(praiseIv, R.drawable.png_praise);
        }
    }

    public void updateItem(int position) {
        adapter.notifyItemChanged(position);
    }

    public void removeItem(int position) {
        // BaseQuickAdapter removes the row from its data and notifies the list, so each later row
        // moves up one position.
        adapter.remove(position);
    }

    public final void playVideo() {
        // Without a URL, neither the player nor the poster is set.
        if (videoUrl == null || videoUrl.isEmpty()) {
            return;
        }

        // The given cover is preferred; without one, a frame is taken from the video itself.
        if (coverUrl != null && !coverUrl.isEmpty()) {
            ImageLoader.loadImage(videoPlayer.posterImageView, coverUrl);
        } else {
            ImageLoader.loadVideoFrame(videoPlayer.posterImageView, videoUrl, 1L);
        }

        String proxyUrl;
        // .m3u8 playlists play from their own URL; every other URL is routed through the proxy
        // that App.getVideoCacheProxy returns.
        if (videoUrl.endsWith(".m3u8")) {
            proxyUrl = videoUrl;
        } else {
            proxyUrl = App.getVideoCacheProxy(this).getProxyUrl(videoUrl);
        }

        videoPlayer.setUp(proxyUrl, "", 0, JZMediaExo.class);

        // Playback starts on its own only over Wi-Fi; on other networks the user must press play.
        if (NetworkUtils.isWifiConnected()) {
            videoPlayer.startVideo();
        }
    }

    public void showBottomBar() {
        bottomRl.setVisibility(View.VISIBLE);
    }

    public void hideBottomBar() {
        bottomRl.setVisibility(View.GONE);
    }

    public void finishLoadMoreWithNoMoreData() {
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    public void resetNoMoreData() {
        smartRefreshLayout.resetNoMoreData();
    }

    public void showContentState() {
        loadingLayout.showContent();
    }

    public void showShareMenu(View view, Share share) {
        // Builds a new popup on each call and replaces any earlier one; showMenu reuses it on
        // later taps.
        bottomMenuPopup = new BottomMenuBottomPopup(this, share);
        menuPopup = new com.lxj.xpopup.XPopup.Builder(this)
                .hasShadowBg(false)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .asCustom(bottomMenuPopup);
        // The forward icon opens it in share mode and the ellipsis opens the plain menu.
        bottomMenuPopup.setIsShare(view.getId() != R.id.ellipsis_fl);
        menuPopup.show();
    }

    public final void showFontSizePopup() {
        if (fontSizePopup == null) {
            fontSizePopup = new com.lxj.xpopup.XPopup.Builder(this)
                    .hasShadowBg(false)
                    .popupAnimation(PopupAnimation.TranslateFromBottom)
                    .asCustom(new FontSizeBottomPopup(this));
        }
        // Posted to the UI thread 120 ms later instead of shown at once; the event handler has
        // just dismissed the menu.
        ThreadUtils.runOnUiThreadDelayed(fontSizePopup::show, 120L);
    }

    public void showLoadingHud() {
        showHUD(null, false);
    }

    public void hideLoadingHud() {
        dismissHUD();
    }

    //显示举报弹窗
    public final void showReportPopupView() {
        // Reporting requires a signed-in user.
        if (UserManager.getUser() == null) {
            LoginActivity.start(this);
            return;
        }
        // Created once for this post's id, then reused.
        if (reportPopup == null) {
            reportPopup = new com.lxj.xpopup.XPopup.Builder(this)
                    .hasShadowBg(false)
                    .popupAnimation(PopupAnimation.TranslateFromBottom)
                    .asCustom(new ReportBottomPopup(this, videoId, 1));
        }
        ThreadUtils.runOnUiThreadDelayed(reportPopup::show, 120L);
    }

    public void showErrorState() {
        loadingLayout.showError();
    }

    public void showToastMessage(String msg) {
        ToastUtils.showToast(msg);
    }

    public void finishLoadMore(boolean success) {
        smartRefreshLayout.finishLoadMore(success);
    }

    public void dismissCommentDialog() {
        // Does nothing if no comment dialog has been opened yet.
        if (commentDialog != null) {
            commentDialog.dismiss();
        }
    }

    public void addDividingLine() {
        // Adds the dividing-line row after whatever rows already exist.
        adapter.addData(new VideoDetails(VideoDetails.ITEM_DIVIDING_LINE));
    }

    public List<VideoDetails> getVideoDetailsList() {
        return adapter.getData();
    }

    public void refreshFirstItem() {
        // Row 0 is the post row set by showVideoInfo.
        adapter.notifyItemChanged(0);
    }

    public void updateEventInfoItem(VideoInfo videoInfo) {
        // Created on the first call; its position comes from the intent and is -1 when the screen
        // was opened with start instead of startWithPosition.
        if (eventInfoItem == null) {
            eventInfoItem = new EventNewsInfoItem();
            eventInfoItem.setPosition(getIntent().getIntExtra("position", -1));
        }
        eventInfoItem.setCommentNumber(videoInfo.getCommentNum());
        eventInfoItem.setPraiseNumber(videoInfo.getPraiseNum());
        eventInfoItem.setIsPraised(videoInfo.getIsPraise());
    }

    @Override
    @NotNull
    public VideoDetailsPresenter createPresenter() {
        return new VideoDetailsPresenter();
    }

    /**
     * Passes no list position, so onDestroy posts no update.
     */
    public static void start(Context context, int newsId, String coverUrl, String videoUrl) {
        Intent intent = new Intent();
        intent.setClass(context, VideoDetailsActivity.class);
        intent.putExtra("id", newsId);
        intent.putExtra("coverUrl", coverUrl);
        intent.putExtra("url", videoUrl);
        context.startActivity(intent);
    }

    /**
     * Adds the caller's list position, so counts changed here can be posted back when this screen
     * closes.
     */
    public static void startWithPosition(Context context, int newsId, String coverUrl, String videoUrl, int position) {
        Intent intent = new Intent();
        intent.setClass(context, VideoDetailsActivity.class);
        intent.putExtra("id", newsId);
        intent.putExtra("coverUrl", coverUrl);
        intent.putExtra("url", videoUrl);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback while the activity is not in the foreground.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onDestroy() {
        // The players are released before the event is posted and before super.onDestroy.
        Jzvd.releaseAllVideos();

        // Posted only when a list position was passed and updateEventInfoItem ran at least once;
        // observers of updateCurrentFragmentListItem receive the comment count, praise count and
        // praise flag for that position.
        if (eventInfoItem != null && eventInfoItem.getPosition() >= 0) {
            LiveEventBus.get("updateCurrentFragmentListItem").post(eventInfoItem);
        }

        super.onDestroy();
    }
}
