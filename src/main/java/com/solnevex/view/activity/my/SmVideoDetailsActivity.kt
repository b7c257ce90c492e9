/*
 * Shows one short video by the id passed to start: init registers observers, then asks the
 * ViewModel to load the details, and bindVideoInfo fills the header, counters and Jzvd player from
 * the result. ViewModel LiveData then drive the HUD, toasts, follow and praise state, counts and
 * the share popup. View tags carry state between observers and click handlers: the praise count
 * sits on praiseTv, the author id on the avatar and nickname, the SmVideoDetails on the player,
 * and the cached popups on the comment and forward views. Playback follows the activity's resume,
 * pause and destroy.
 */
package com.solnevex.view.activity.my

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import butterknife.BindView
import butterknife.OnClick
import cn.jzvd.Jzvd
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ResourceUtils
import com.common.app.ui.base.BaseMVCActivity
import com.common.app.utils.MySPUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.solnevex.R
import com.solnevex.application.App
import com.solnevex.entity.main.SmVideoDetails
import com.solnevex.entity.main.VideoInfo
import com.solnevex.video.JZMediaExo
import com.solnevex.video.MyFullscreenJzvdStd
import com.solnevex.view.custom.BottomMenuBottomPopup
import com.solnevex.view.custom.SmVideoCommentBottomPopup
import app.format.dpToPx
import app.format.getTextString
import app.format.hide
import app.format.setFontSize
import app.format.applyPadding as setViewPadding
import app.format.setSize as setViewSize
import app.helper.TopicTextUtils
import user.UserManager
import app.util.ImageLoader
import app.util.StatusBarUtils
import app.util.ToastUtils

class SmVideoDetailsActivity : BaseMVCActivity() {

    /**
     * start builds an explicit intent carrying the id under "smVideoId", the same key the
     * smVideoId property reads back.
     */
    companion object Launcher {

        /**
         * @param smVideoId 短视频id
         */
        @JvmStatic
        fun start(context: Context, smVideoId: Int) {
            val intent = Intent().apply {
                setClass(context, SmVideoDetailsActivity::class.java)
                putExtra("smVideoId", smVideoId)
            }
            context.startActivity(intent)
        }
    }

    @BindView(R.id.root_rl)
    lateinit var rootRl: RelativeLayout

    @BindView(R.id.video_player)
    lateinit var videoPlayer: MyFullscreenJzvdStd

    @BindView(R.id.head_portrait_iv)
    lateinit var headPortraitIv: ImageView

    @BindView(R.id.follow_iv)
    lateinit var followIv: ImageView

    @BindView(R.id.title_tv)
    lateinit var titleTv: TextView

    @BindView(R.id.nickname_tv)
    lateinit var nicknameTv: TextView

    @BindView(R.id.desc_tv)
    lateinit var descTv: TextView

    @BindView(R.id.praise_tv)
    lateinit var praiseTv: TextView

    @BindView(R.id.comment_tv)
    lateinit var commentTv: TextView

    @BindView(R.id.forward_tv)
    lateinit var forwardTv: TextView

    private val viewModel by viewModels<SmVideoDetailsActivityViewModel>() //页面ViewModel

    /**
     * Read once on first use; a missing extra gives 0, which is then sent to every ViewModel
     * request.
     */
    private val smVideoId: Int by lazy { intent.getIntExtra("smVideoId", 0) }

    override fun getLayoutId(): Int = R.layout.fragment_sm_video_item

    override fun injectViews() {
        StatusBarUtils.setColor(this, R.color.color_black)
    }

    override fun init() {
        addBackButton()

        observeCommentNumberEvent()

        observeViewModel()

        //请求数据
        viewModel.loadVideoInfo(smVideoId)
    }

    /**
     * 监听评论数量变化Event Bus事件
     */
    private fun observeCommentNumberEvent() {
        // Any event on this key re-fetches the comment count for this video; the event payload is
        // ignored.
        LiveEventBus.get<Any>("smVideoGetCommentNumber")
            .observe(this) { viewModel.loadCommentCount(smVideoId) }
    }

    private fun observeViewModel() {
        // Code 4 shows the HUD, 5 dismisses it and 9 toasts the message; other codes do nothing
        // here.
        viewModel.actionEvent.observe(this) { actionEvent ->
            when (actionEvent.action) {
                5 -> dismissHUD()
                4 -> showHUD(null, true)
                9 -> ToastUtils.showToast(actionEvent.message)
            }
        }

        viewModel.videoInfo.observe(this) {
            bindVideoInfo(it)
        }

        viewModel.share.observe(this) {
            // Each share emission builds a new popup and caches it on forwardTv, so forward() can
            // reopen it without another request.
            val bottomMenuBottomPopup = BottomMenuBottomPopup(this, it).apply { setIsShare(true) }
            val share = XPopup.Builder(this)
                .hasShadowBg(false)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .asCustom(bottomMenuBottomPopup)
            forwardTv.setTag(R.id.base_popup_view, share)
            share.show()
        }

        viewModel.stateCode.observe(this) {
            setFollowState(it)
        }

        viewModel.selectedIndex.observe(this) {
            setPraiseSelected(it)
        }

        viewModel.checked.observe(this) {
            // The praise count lives in praiseTv's tag and is shifted by one per toggle, e.g. tag
            // 12 and true gives 13. If bindVideoInfo has not set the tag yet, the change is
            // dropped.
            val praiseNum = praiseTv.tag as? Int ?: return@observe
            var tempNum = praiseNum
            if (it) {
                tempNum++
            } else {
                tempNum--
            }
            praiseTv.tag = tempNum
            praiseTv.text = "$tempNum"
        }

        // The count also goes to the comment popup if one was already built.
        viewModel.commentCount.observe(this) {
            commentTv.text = "$it"
            (commentTv.getTag(R.id.popup_view) as? SmVideoCommentBottomPopup)
                ?.updateCommentCountText(it)
        }
    }

    private fun bindVideoInfo(videoInfo: VideoInfo?) {
        // A null result leaves the screen unbound, and the click handlers that need the tags do
        // nothing.
        videoInfo ?: return

        //保存视频详情，供评论弹窗使用
        videoPlayer.tag = SmVideoDetails.create(videoInfo.userId, videoInfo.nickname, videoInfo.headPortrait, videoInfo.title, videoInfo.desc)

        val desc = videoInfo.desc
        // An empty description gets a plain 14dp empty text instead of topic-formatted rich text.
        if (desc.isNullOrEmpty()) {
            descTv.setFontSize(size = dpToPx(14))
            descTv.text = ""
        } else {
            TopicTextUtils.showRichText(this, descTv, desc)
        }
        TopicTextUtils.showRichText(this, titleTv, videoInfo.title)
        // The author id stored here and on the avatar is read by the profile and follow click
        // handlers.
        nicknameTv.tag = videoInfo.userId
        nicknameTv.text = String.format("@%s", videoInfo.nickname)
        val isSelf = UserManager.getUserInfo()?.userId == videoInfo.userId
        // The follow button is hidden on the viewer's own video; otherwise it shows the server
        // follow state.
        if (isSelf) {
            followIv.hide()
        } else {
            setFollowState(videoInfo.isFollow)
        }
        setPraiseSelected(videoInfo.isPraise)
        // Seeds the praiseTv tag that the checked observer and praise() depend on.
        setPraiseNum(videoInfo.praiseNum)
        commentTv.text = "${videoInfo.commentNum}"
        forwardTv.text = "${videoInfo.forwardNum}"
        headPortraitIv.tag = videoInfo.userId
        ImageLoader.loadImage(headPortraitIv, videoInfo.headPortrait)

        // Only the first cover and the first URL are used; with no URL the player is not set up.
        videoInfo.videoCoverList.firstOrNull()?.let { ImageLoader.loadCover(videoPlayer.posterImageView, it) }
        videoInfo.url.firstOrNull()?.let { url ->
            val proxyUrl = App.getVideoCacheProxy(this).getProxyUrl(url)
            videoPlayer.setUp(proxyUrl, "", Jzvd.SCREEN_NORMAL, JZMediaExo::class.java)
            videoPlayer.jzDataSource.looping = true
            // Playback starts at once on Wi-Fi, when the stored setting is 2, or once Jzvd's Wi-Fi
            // tip has been shown. Otherwise the player is set up but not started, and the stored
            // setting defaults to 0.
            val value = MySPUtils.getInt2("nonWiFiNetworkPlaybackReminder", 0)
            //WiFi网络、无需提醒或已提示过时直接播放
            if (NetworkUtils.isWifiConnected() || value == 2 || Jzvd.WIFI_TIP_DIALOG_SHOWED) {
                videoPlayer.startVideo()
            }
        }
    }

    /**
     * 设置关注状态
     */
    private fun setFollowState(value: Int) {
        // Only 1 counts as following; any other value clears the selection.
        followIv.isSelected = value == 1
    }

    /**
     * 设置点赞选中状态
     */
    private fun setPraiseSelected(value: Int) {
        praiseTv.isSelected = value == 1
    }

    private fun setPraiseNum(value: Int) {
        praiseTv.tag = value
        praiseTv.text = "$value"
    }

    @OnClick(R.id.nickname_tv, R.id.head_portrait_iv)
    fun gotoPersonalMainPageActivity(view: View) {
        // Without a tag (info not loaded) or with a non-Int tag, the tap does nothing.
        val userId = view.tag ?: return
        PersonalMainPageActivity.start(this, userId as? Int ?: return)
    }

    @OnClick(R.id.follow_iv)
    fun follow(view: View) {
        // Logged-out users are sent to login and the follow request is skipped.
        if (UserManager.getUserInfo() == null) return LoginActivity.start(this)
        // headPortraitIv.tag is set only in bindVideoInfo, so the tap does nothing before the
        // video info loads. A selected view (already following) takes the unfollow path.
        val userId = headPortraitIv.tag as? Int ?: return
        if (view.isSelected) {
            viewModel.unfollow(userId)
        } else {
            viewModel.requestFollow(userId)
        }
    }

    @OnClick(R.id.praise_tv)
    fun praise(view: View) {
        // Same login gate. The tag check stops praising before the video info is bound.
        if (UserManager.getUserInfo() == null) return LoginActivity.start(this)
        view.tag as? Int ?: return
        // The current selected state tells the ViewModel whether this is a like or an unlike.
        viewModel.toggleLike(smVideoId, view.isSelected)
    }

    @OnClick(R.id.comment_tv)
    fun comment(view: View) {
        // The first tap builds the popup and caches both the content view and its XPopup wrapper
        // under two tag keys. Later taps reuse them. The count is re-read from commentTv's text
        // each time, e.g. "7" gives setCommentCount(7).
        val commentPopup = (view.getTag(R.id.base_popup_view) as? BasePopupView ?: run {
            val smVideoCommentBottomPopup = SmVideoCommentBottomPopup(this, smVideoId, videoPlayer.tag as? SmVideoDetails)
            XPopup.Builder(this)
                .asCustom(smVideoCommentBottomPopup)
                .also {
                    view.setTag(R.id.popup_view, smVideoCommentBottomPopup)
                    view.setTag(R.id.base_popup_view, it)
                    smVideoCommentBottomPopup.setCommentCount(commentTv.getTextString().toInt())
                }
        }).also {
            (view.getTag(R.id.popup_view) as? SmVideoCommentBottomPopup)
                ?.setCommentCount(commentTv.getTextString().toInt())
        }
        commentPopup.show()
    }

    @OnClick(R.id.forward_tv)
    fun forward(view: View) {
        // If no share popup is cached, the safe call yields null and a share request is made. The
        // share observer then builds and shows the popup.
        if ((view.getTag(R.id.base_popup_view) as? BasePopupView)?.show() == null) {
            viewModel.requestShare(smVideoId)
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes whatever Jzvd was playing when the activity paused.
        Jzvd.goOnPlayOnResume()
    }

    override fun onPause() {
        super.onPause()
        Jzvd.goOnPlayOnPause()
    }

    override fun onDestroy() {
        // Releases every Jzvd player before the base class tears down.
        Jzvd.releaseAllVideos()
        super.onDestroy()
    }

    private fun addBackButton() {
        // If the drawable cannot be loaded, no back button is added.
        val backIcon = ResourceUtils.getDrawable(R.drawable.back2)?.apply {
            setBounds(0, 0, dpToPx(9), dpToPx(16))
            setTint(Color.WHITE)
        } ?: return
        val back = TextView(this).apply {
            id = R.id.go_back_tv
            setViewSize(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(36))
            setCompoundDrawablesRelative(backIcon, null, null, null)
            setViewPadding(left = dpToPx(10), right = dpToPx(10))
        }
        rootRl.addView(back)
        // Clicks are debounced for 500 ms, so a quick double tap calls finish only once.
        back.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(false, 500L) {
            override fun onDebouncingClick(v: View) {
                finish()
            }
        })
        // Copies the params assigned by addView and pins the button to the top-start corner; -1 is
        // RelativeLayout.TRUE.
        RelativeLayout.LayoutParams(back.layoutParams).apply {
            addRule(RelativeLayout.ALIGN_PARENT_START, -1)
            addRule(RelativeLayout.ALIGN_PARENT_TOP, -1)
        }.let(back::setLayoutParams)
    }
}
