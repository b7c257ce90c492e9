/*
 * Shows one short video with its author, text and like, comment and share counters, built from a
 * NewsInfo passed in the arguments. initData first unpacks the arguments into the text, cover and
 * video URL fields and then fills the views, in that order. loadData prepares the player and
 * starts it only when the network and preference checks allow. The public getters and setters keep
 * follow, like and comment state in newsInfo, and the update methods copy that state to the views.
 * A comment-count event on the event bus triggers a fresh count request. Taps open the profile,
 * login, comment or share popups, and becoming invisible releases the video.
 */
package com.solnevex.view.fragment.video;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.common.app.utils.MySPUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.solnevex.R;
import com.solnevex.application.App;
import com.solnevex.entity.main.NewsData;
import com.solnevex.entity.main.NewsInfo;
import com.solnevex.entity.main.NewsType;
import com.solnevex.entity.main.Share;
import com.solnevex.entity.main.SmVideoDetails;
import com.solnevex.video.JZMediaExo;
import com.solnevex.video.MyFullscreenJzvdStd;
import com.solnevex.view.activity.my.LoginActivity;
import com.solnevex.view.activity.my.PersonalMainPageActivity;
import com.solnevex.view.custom.BottomMenuBottomPopup;
import com.solnevex.view.custom.SmVideoCommentBottomPopup;
import com.solnevex.view.fragment.base.LazyBaseFragment;

import user.UserManager;

import app.helper.TopicTextUtils;

import java.util.List;

import app.util.DensityUtils;
import app.util.ImageLoader;
import app.util.ToastUtils;

import org.jetbrains.annotations.NotNull;

import videopresenter.SmVideoItemPresenter;

/**
 * 文件名：SmVideoItemFragment
 *
 * @desc ：短视频子项界面
 */
public class SmVideoItemFragment extends LazyBaseFragment<SmVideoItemPresenter> {
    @BindView(R.id.video_player)
    public com.solnevex.video.MyFullscreenJzvdStd videoPlayer;
    @BindView(R.id.desc_tv)
    public TextView descTv;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.nickname_tv)
    public TextView nicknameTv;
    @BindView(R.id.head_portrait_iv)
    public ImageView headPortraitIv;
    @BindView(R.id.follow_iv)
    public ImageView followIv;
    @BindView(R.id.praise_tv)
    public TextView praiseTv;
    @BindView(R.id.comment_tv)
    public TextView commentTv;
    @BindView(R.id.forward_tv)
    public TextView forwardTv;

    /**
     * Source of all per-item state. It is null when the arguments are missing; the getters then
     * return 0 or -1 and bindDetails does nothing.
     */
    public NewsInfo newsInfo;
    /**
     * These fields start empty and stay empty when parseArguments stops early or the image or URL
     * lists are empty.
     */
    public String description = "";
    public String title = "";
    public String coverUrl = "";
    public String videoUrl = "";
    //视频详情
    public SmVideoDetails videoDetails;
    //转发的BasePopupView
    public BasePopupView sharePopup;
    //评论的BasePopupView
    public BasePopupView commentPopup;
    //底部评论弹窗
    public SmVideoCommentBottomPopup commentBottomPopup;


    /**
     * The NewsInfo parcel is stored under the key current_url, the same key parseArguments reads
     * back, so the two keys must match.
     */
    public static SmVideoItemFragment newInstance(NewsInfo newsInfo) {
        Bundle args = new Bundle();
        args.putParcelable("current_url", newsInfo);
        SmVideoItemFragment fragment = new SmVideoItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sm_video_item;
    }

    @NotNull
    @Override
    public SmVideoItemPresenter createPresenter() {
        return new SmVideoItemPresenter();
    }

    @Override
    public void initView() {
        observeCommentEvents();
    }

    @Override
    public void initData() {
        // 解析数据
        parseArguments();
        // 绑定数据
        bindDetails();

    }

    /**
     * 解析传递过来的数据
     */
    public final void parseArguments() {
        // Each missing layer (arguments, info, type, data) stops parsing and leaves the later
        // fields unchanged. Only the first image becomes the cover, and only the first URL becomes
        // the video.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        newsInfo = bundle.getParcelable("current_url");
        if (newsInfo == null) {
            return;
        }
        NewsType newsType = newsInfo.getNewsType();
        if (newsType == null) {
            return;
        }
        NewsData data = newsType.getData();
        if (data == null) {
            return;
        }
        description = data.getDesc();
        title = data.getTitle();
        List<String> imgList = data.getImgList();
        if (imgList != null && !imgList.isEmpty()) {
            coverUrl = imgList.get(0);
        }
        List<String> videoList = data.getUrl();
        if (videoList != null && !videoList.isEmpty()) {
            videoUrl = videoList.get(0);
        }
    }

    /**
     * 绑定数据
     */
    public final void bindDetails() {
        // videoDetails is built here, before comment can pass it to the comment popup. Without
        // newsInfo the popup is never created either.
        if (newsInfo == null) {
            return;
        }
        videoDetails = SmVideoDetails.create(getPublisherId(), newsInfo.getNickname(),
                newsInfo.getHeadPortrait(), title, description);
        // 描述
        if (StringUtils.isEmpty(description)) {
            // With no description, the text view is shrunk to 14dp height and cleared instead of
            // being rendered as rich text.
            ViewGroup.LayoutParams layoutParams = descTv.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(14.0F);
            descTv.setLayoutParams(layoutParams);
            descTv.setText("");
        } else {
            TopicTextUtils.showRichText(attachedContext, descTv, description);
        }
        // 标题
        TopicTextUtils.showRichText(attachedContext, titleTv, title);
        // The nickname is prefixed with @, so abc is shown as @abc.
        nicknameTv.setText(String.format("@%s", newsInfo.getNickname()));
        // 关注
        updateFollowState();
        // 点赞
        updatePraiseState();
        // 点赞数目
        updatePraiseText();
        commentTv.setText(String.valueOf(newsInfo.getCommentNumber()));
        // 转发数目
        forwardTv.setText(String.valueOf(newsInfo.getForwardNumber()));
        // 头像
        ImageLoader.loadHeadPortrait(headPortraitIv, newsInfo.getHeadPortrait());
        // 封面
        ImageLoader.loadImage(videoPlayer.posterImageView, coverUrl);

    }

    @Override
    public void loadData() {
        // Playback uses the cache proxy's URL for videoUrl instead of the raw address; videoUrl is
        // empty when no URL was parsed.
        String proxyUrl = App.getVideoCacheProxy(attachedContext).getProxyUrl(videoUrl);
        videoPlayer.setUp(
                proxyUrl,  // 视频url
                "",  // 视频title
                0, // 屏幕状态
                JZMediaExo.class // 视频播放器
        );
        // Looping makes the clip restart when it reaches its end.
        videoPlayer.jzDataSource.looping = true;
        // Plays at once only on Wi-Fi, when the stored reminder preference equals 2, or when the
        // player's Wi-Fi tip dialog has already been shown. In every other case setup ends without
        // starting playback.
        int memory = MySPUtils.getInt("nonWiFiNetworkPlaybackReminder", 0);
        // 满足条件时直接开始播放
        if (NetworkUtils.isWifiConnected()
                || memory == 2
                || Jzvd.WIFI_TIP_DIALOG_SHOWED) {
            videoPlayer.startVideo();
        }
    }

    /**
     * 更新关注的状态
     */
    public void updateFollowState() {
        // 如果是本人发布的，就隐藏起来 不允许关注
        if (UserManager.getUser() != null &&
                getPublisherId() == UserManager.getUser().getUserId()) {
            followIv.setVisibility(View.GONE);
        } else {
            followIv.setSelected(getFollowState() == 1);
        }
    }

    /**
     * 获取关注的状态
     */
    public int getFollowState() {
        return newsInfo == null ? 0 : newsInfo.getIsFollow();
    }

    /**
     * 设置关注的状态
     */
    public void setFollowState(int followState) {
        if (newsInfo != null) {
            newsInfo.setIsFollow(followState);
        }
    }

    /**
     * 获取点赞的状态
     */
    public int getPraiseState() {
        return newsInfo == null ? 0 : newsInfo.getIsPraise();
    }

    /**
     * 设置点赞的状态
     */
    public void setPraiseState(int praiseState) {
        if (newsInfo != null) {
            newsInfo.setIsPraise(praiseState);
        }
    }

    /**
     * 订阅评论相关的事件总线
     */
    public final void observeCommentEvents() {
        // observe(this, ...) ties the subscription to this fragment's lifecycle. The event payload
        // is ignored: any event triggers a new count request.
        LiveEventBus.get("smVideoGetCommentNumber").observe(this, this::onCommentNumberChanged);
    }

    /**
     * 评论数目变化时重新获取评论数目
     */
    private void onCommentNumberChanged(Object event) {
        getPresenter().loadCommentNumber();
    }

    /**
     * 获取新闻ID
     */
    public int getNewsId() {
        return newsInfo == null ? -1 : newsInfo.getId();
    }

    /**
     * 设置评论数目
     */
    public void setCommentNumber(int commentNumber) {
        // Does nothing when newsInfo is null. Otherwise it updates the model, the counter and, if
        // the bottom comment popup already exists, the count shown there.
        if (newsInfo != null) {
            newsInfo.setCommentNumber(commentNumber);
            // 更新评论数目
            commentTv.setText(String.valueOf(commentNumber));
            if (commentBottomPopup != null) {
                // 更新底部评论的数目
                commentBottomPopup.updateCommentCountText(commentNumber);
            }
        }
    }

    /**
     * 获取发布者的用户ID
     */
    public int getPublisherId() {
        return newsInfo == null ? -1 : newsInfo.getUserId();
    }

    /**
     * 更新点赞数目
     */
    public void updatePraiseNumber() {
        // Changes the count by one in the direction of the current praise state, so setPraiseState
        // must already hold the new value. From 10 likes, state 1 gives 11 and state 0 gives 9.
        if (newsInfo != null) {
            newsInfo.setPraiseNumber(
                    getPraiseState() == 1 ?
                            newsInfo.getPraiseNumber() + 1 : newsInfo.getPraiseNumber() - 1);
        }
    }

    /**
     * 更新点赞的文本
     */
    public void updatePraiseText() {
        // Needs a non-null newsInfo; bindDetails calls it only after its own null check.
        praiseTv.setText(String.valueOf(newsInfo.getPraiseNumber()));
    }

    /**
     * 更新点赞状态
     */
    public void updatePraiseState() {
        praiseTv.setSelected(
                getPraiseState() == 1);
    }


    /**
     * 设置加载中....
     */
    public void setLoading(boolean active) {
        // Passes a null message to the base fragment's progress display and shows or hides it
        // according to active.
        showProgressHud(null, active);
    }

    /**
     * 弹出分享
     */
    public void showShareMenu(Share share) {
        // Skipped when the fragment is no longer attached to an activity.
        if (getActivity() == null) {
            return;
        }
        BottomMenuBottomPopup menuBottomPopup = new BottomMenuBottomPopup(attachedContext, share);
        menuBottomPopup.setIsShare(true);
        // The built popup is kept in sharePopup, so forward shows it again instead of loading the
        // share info a second time.
        sharePopup = new XPopup.Builder(attachedContext)
                .hasShadowBg(false)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .asCustom(menuBottomPopup).show();
    }

    public void hideProgress() {
        hideProgressHud();
    }

    /**
     * 提示
     */
    public void showToast(String text) {
        ToastUtils.show(text);
    }

    @OnClick({R.id.nickname_tv, R.id.head_portrait_iv})
    public void gotoPersonalMainPageActivity() {
        PersonalMainPageActivity.start(attachedContext, getPublisherId());
    }

    @OnClick(R.id.follow_iv)
    public void follow() {
        // A signed-out user is sent to login, and the presenter is not called.
        if (UserManager.getUser() == null) {
            LoginActivity.start(attachedContext);
        } else {
            getPresenter().follow();
        }
    }

    @OnClick(R.id.praise_tv)
    public void praise() {
        // Same sign-in check as follow.
        if (UserManager.getUser() == null) {
            LoginActivity.start(attachedContext);
        } else {
            getPresenter().praise();
        }
    }

    @OnClick({R.id.comment_tv, R.id.title_tv, R.id.desc_tv})
    public void comment() {
        if (getActivity() == null) {
            return;
        }
        if (newsInfo == null) {
            return;
        }
        // The popup is created on the first tap and then reused. Its comment count is refreshed
        // from newsInfo before every show.
        if (commentPopup == null) {
            if (commentBottomPopup == null) {
                commentBottomPopup = new SmVideoCommentBottomPopup(attachedContext, newsInfo.getId(), videoDetails);
            }
            commentPopup = new XPopup.Builder(attachedContext)
                    .asCustom(commentBottomPopup);
        }
        if (newsInfo != null) {
            commentBottomPopup.setCommentCount(newsInfo.getCommentNumber());
        }
        commentPopup.show();
    }


    @OnClick(R.id.forward_tv)
    public void forward() {
        // The first tap asks the presenter for share info. Once showShareMenu has stored a popup,
        // later taps show that popup again.
        if (sharePopup == null) {
            getPresenter().loadShareInfo();
        } else {
            sharePopup.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the follow button whenever the fragment resumes, for example after returning
        // from the login screen that follow starts.
        updateFollowState();
    }

    @Override
    public void onInvisible() {
        // Uses the same Jzvd.releaseAllVideos call that NearbyFragment makes when its page changes.
        Jzvd.releaseAllVideos();
    }
}
