/*
 * Shows one image-text post: an author header, a swipeable pager of images with a caption for each
 * page, and a bottom bar for comments, praise and collection. init reads the post id from the
 * intent, creates the preview view model, subscribes to view-model and event-bus messages, then
 * asks the presenter to load the details. Public setters such as bindDetails, setCommentCount and
 * the follow styles are left for outside callers to fill the screen. Taps that change server state
 * first check for a logged-in user and then hand off to the presenter. Popups are built lazily and
 * kept in fields for reuse, and on destroy an eventItem with updated counts is posted on the event
 * bus when it has a list position.
 */
package com.solnevex.view.activity.main;

import android.content.Context;
import android.content.Intent;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.common.app.entity.base.BaseActionEvent;
import com.common.app.ui.base.BaseActivity;
import com.coorchice.library.SuperTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.solnevex.R;
import com.solnevex.adapter.main.ImageTextAdapter;
import com.solnevex.entity.event.EventNewsInfoItem;
import com.solnevex.entity.main.ImageTextData;
import com.solnevex.entity.main.ImageTextDetails;
import com.solnevex.entity.main.ImageTextUserInfo;
import com.solnevex.entity.main.Share;
import com.solnevex.view.activity.common.PicturePreviewViewModel;
import com.solnevex.view.activity.my.LoginActivity;
import com.solnevex.view.activity.my.PersonalMainPageActivity;
import com.solnevex.view.custom.BottomMenuBottomPopup;
import com.solnevex.view.custom.CenterDownloadPopup;
import com.solnevex.view.custom.CommentDialogFragment;
import com.solnevex.view.custom.FontSizeBottomPopup;
import com.solnevex.view.custom.ReportBottomPopup;
import com.lzy.ninegrid.preview.HackyViewPager;

import user.UserManager;

import java.util.Optional;

import java.util.List;

import app.util.PermissionUtil;
import app.util.ToastUtils;
import app.util.ImageLoader;
import app.util.StatusBarUtils;

import org.jetbrains.annotations.NotNull;

import app.presenter.ImageTextDetailsPresenter;

import style.TextStyles;

public class ImageTextDetailsActivity extends BaseActivity<ImageTextDetailsPresenter> {
    // 底部弹框
    public BasePopupView fontSizePopup;
    /**
     * Font-size popup, built on the first showFontSizePopup call and reused after that.
     */
    public BasePopupView fontSizePopupView;
    @BindView(R.id.title_rl)
    public RelativeLayout titleRl;
    // 头像
    @BindView(R.id.head_portrait_iv)
    public ImageView headPortraitIv;
    /**
     * Report popup, built on the first showReportPopupView call. It keeps the imageTextId it was
     * created with.
     */
    public BasePopupView reportPopupView;
    // 用户昵称
    @BindView(R.id.nickname_tv)
    public TextView nicknameTv;
    // 发帖日期
    @BindView(R.id.date_tv)
    public TextView dateTv;
    // 关注文本控件
    @BindView(R.id.follow_stv)
    public SuperTextView followStv;
    // 图文列表
    @BindView(R.id.view_pager)
    public HackyViewPager viewPager;
    // 文本
    @BindView(R.id.text_tv)
    public TextView textTv;
    // 底部栏
    @BindView(R.id.bottom_rl)
    public RelativeLayout bottomRl;
    // 评论数量
    @BindView(R.id.comment_count_stv)
    public SuperTextView commentCountStv;
    // 收藏
    @BindView(R.id.collection_iv)
    public ImageView collectionIv;
    // 点赞
    @BindView(R.id.praise_iv)
    public ImageView praiseIv;
    /**
     * Menu content behind fontSizePopup. showMenu flips its share flag before showing it again.
     */
    public BottomMenuBottomPopup bottomMenuPopup;

    /**
     * Created on the first comment tap, with its listener wired to the presenter, and reused for
     * later taps.
     */
    public CommentDialogFragment commentDialog;
    /**
     * Null until updateEventItem runs. onDestroy posts it only when its position is 0 or more.
     */
    public EventNewsInfoItem eventItem;
    //图文 id
    public int imageTextId;
    // 用户信息
    public ImageTextUserInfo userInfo;
    // 是否隐藏标题条
    public boolean barsHidden = false;
    /**
     * Must be set before observeEvents, which subscribes to its action events.
     */
    public PicturePreviewViewModel previewViewModel;
    /**
     * Pages currently in the pager. It stays null until setImageTextList gets a non-null list, and
     * the page handlers bail out while it is null.
     */
    public List<ImageTextData> imageTextList;

    /**
     * Downloads only the first URL of the page's image list through the view model.
     */
    private void previewFirstImage(List<String> urls) {
        previewViewModel.downloadImage(urls.get(0));
    }

    /**
     * Runs after storage permission is granted. Out-of-range positions, an empty list and a page
     * with no image list all do nothing.
     */
    private void previewImagesAt(int position) {
        if (imageTextList == null || imageTextList.isEmpty()) {
            return;
        }
        if (position < 0 || position >= imageTextList.size()) {
            return;
        }
        Optional.ofNullable(imageTextList.get(position).getImgList()).ifPresent(this::previewFirstImage);
    }

    /**
     * Maps view-model action codes to UI: 9 shows the event's message as a toast, 4 shows the HUD,
     * 5 hides it, and any other code is ignored.
     */
    private void handleActionEvent(BaseActionEvent event) {
        switch (event.getAction()) {
            case 9:
                ToastUtils.showShort(event.getMessage());
                break;
            case 4:
                showHUD(null, false);
                break;
            case 5:
                dismissHUD();
                break;
            default:
                break;
        }
    }

    private void onToggleLayout(Object object) {
        toggleTitleVisibility();
    }

    /**
     * Closes the menu popup, if one exists, before opening the font-size popup, so only one bottom
     * popup is up at a time.
     */
    private void onChangeFontSize(Object object) {
        if (fontSizePopup != null) {
            fontSizePopup.dismiss();
        }
        showFontSizePopup();
    }

    /**
     * Same hand-off as onChangeFontSize, but it opens the report popup, which asks for login
     * first.
     */
    private void onReportArticle(Object object) {
        if (fontSizePopup != null) {
            fontSizePopup.dismiss();
        }
        showReportPopupView();
    }

    /**
     * Downloading needs storage permission, so the request runs first and the actual download
     * happens in its callback.
     */
    private void downloadImageAt(int position) {
        requestStoragePermission(position);
    }

    /**
     * 启动
     *
     * @param context 应用程序上下文
     * @param id      图文id
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent();
        intent.setClass(context, ImageTextDetailsActivity.class);
        // Read back by readIntentId. If the extra is absent, the id defaults to -1.
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * 启动
     *
     * @param context  应用程序上下文
     * @param postId   动态ID
     * @param position 当前项位置
     */
    public static void startWithPosition(Context context, int postId, int position) {
        Intent intent = new Intent();
        intent.setClass(context, ImageTextDetailsActivity.class);
        intent.putExtra("id", postId);
        // The position is read only in updateEventItem. Without it the event item keeps -1 and
        // onDestroy never posts it.
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * 设置收藏状态
     *
     * @param isCollected true表示已收藏
     */
    public void setCollectionState(boolean isCollected) {
        if (isCollected) {
            ImageLoader.loadResource(collectionIv, R.drawable.png_my_collection);
        } else {
            ImageLoader.loadResource(collectionIv, R.drawable.png_collect_white);
        }
    }

    /**
     * 设置评论数量
     *
     * @param count 评论数量
     */
    public void setCommentCount(int count) {
        if (count > 0) {
            commentCountStv.setVisibility(View.VISIBLE);
            // For example, 42 shows "42" and 150 shows "99+".
            commentCountStv.setText(count > 99 ? "99+" : String.valueOf(count));
        } else {
            // Zero or negative counts hide the badge and reset its text to "0".
            commentCountStv.setVisibility(View.GONE);
            commentCountStv.setText("0");
        }
    }

    /**
     * 加载详情
     *
     * @param details 详情
     */
    public void bindDetails(ImageTextDetails details) {
        // A null user info is skipped inside bindUserInfo, and a null page list is skipped inside
        // setImageTextList.
        bindUserInfo(details.getUserInfo());
        setImageTextList(details.getImgTextData());
    }

    /**
     * 更新item
     *
     * @param userInfo 用户信息
     */
    public void updateEventItem(ImageTextUserInfo userInfo) {
        if (eventItem == null) {
            eventItem = new EventNewsInfoItem();
            // The position is taken once, when the item is first created. Later calls only refresh
            // the counts on the same item.
            eventItem.setPosition(getIntent().getIntExtra("position", -1));
        }
        eventItem.setCommentNumber(userInfo.getCommentNum());
        eventItem.setPraiseNumber(userInfo.getPraiseNum());
        eventItem.setIsPraised(userInfo.getIsPraise());
    }

    /**
     * 设置关注样式
     */
    public void showFollowButton() {
        followStv.setSolid(com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_179AFE));
        followStv.setText(getString(R.string.follow_str));
        // Tag 0 means not followed yet. follow() reads this tag to decide between following and
        // unfollowing.
        followStv.setTag(0);
    }

    /**
     * 设置已经关注样式
     */
    public void showFollowedButton() {
        followStv.setSolid(com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_DFE5E9));
        followStv.setText(getString(R.string.followed_str));
        // Tag 1 makes the next tap on follow() call unfollowAuthor.
        followStv.setTag(1);
    }

    public final void setImageTextList(List<ImageTextData> imgTextList) {
        if (imgTextList == null) {
            return;
        }
        this.imageTextList = imgTextList;
        // The adapter is set even for an empty list, so the pager is cleared before the early
        // return below.
        ImageTextAdapter adapter = new ImageTextAdapter(this, imageTextList);
        viewPager.setAdapter(adapter);
        if (imgTextList.isEmpty()) {
            return;
        }
        // 初始化当前页面文本
        ImageTextData data = imgTextList.get(viewPager.getCurrentItem());
        showPageIndicator(data.getCurrent(), data.getCount(), data.getContent());
    }

    public final void observeEvents() {
        previewViewModel.getActionEvent().observe(this, this::handleActionEvent);
        // The first three channels are global event-bus keys. Each observer is tied to this
        // activity's lifecycle.
        LiveEventBus.get("showOrHideLayout").observe(this, this::onToggleLayout);
        LiveEventBus.get("changeFontSize").observe(this, this::onChangeFontSize);
        LiveEventBus.get("reportArticle").observe(this, this::onReportArticle);
    }

    /**
     * 设置点赞状态
     *
     * @param isPraised true表示已点赞
     */
    public void setPraiseState(boolean isPraised) {
        if (isPraised) {
            ImageLoader.loadResource(praiseIv, R.drawable.png_comment_praised);
        } else {
            ImageLoader.loadResource(praiseIv, R.drawable.png_praise_white);
        }
    }

    public final void bindUserInfo(ImageTextUserInfo userInfo) {
        if (userInfo == null) {
            return;
        }

        this.userInfo = userInfo;
        nicknameTv.setText(this.userInfo.getNickname());
        dateTv.setText(this.userInfo.getDate());
        // The follow button is shown to guests and to other users, and hidden when the logged-in
        // user is the author. A follow value of 1 selects the followed style.
        if (UserManager.getCurrentUser() == null || UserManager.getCurrentUser().getUserId() != this.userInfo.getUserId()) {
            if (this.userInfo.getIsFollow() == 1) {
                showFollowedButton();
            } else {
                showFollowButton();
            }
            followStv.setVisibility(View.VISIBLE);
        } else {
            followStv.setVisibility(View.GONE);
        }
        setCommentCount(this.userInfo.getCommentNum());
        // Praise and collection flags use 1 for set; any other value shows the unset icon.
        setPraiseState(this.userInfo.getIsPraise() == 1);
        setCollectionState(this.userInfo.getIsCollection() == 1);
        ImageLoader.loadUrl(headPortraitIv, this.userInfo.getHeadPortrait());
    }

    public final void showFontSizePopup() {
        if (fontSizePopupView == null) {
            fontSizePopupView = new com.lxj.xpopup.XPopup.Builder(this)
                    .hasShadowBg(false)
                    .popupAnimation(PopupAnimation.TranslateFromBottom)
                    .asCustom(new FontSizeBottomPopup(this));
        }
        // Shown 120 ms later on the UI thread. onChangeFontSize calls this right after dismissing
        // the menu popup.
        ThreadUtils.runOnUiThreadDelayed(fontSizePopupView::show, 120L);
    }

    public void showLoading(boolean isShowing) {
        showHUD(null, isShowing);
    }

    public void showMenuPopup(View anchorView, Share data) {
        // Unlike the other popups, a new menu popup is built on every call and replaces the one
        // stored in fontSizePopup.
        bottomMenuPopup = new BottomMenuBottomPopup(this, data);
        fontSizePopup = new com.lxj.xpopup.XPopup.Builder(this)
                .hasShadowBg(false)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .asCustom(bottomMenuPopup);
        // The ellipsis button opens the menu without sharing; any other anchor opens it in share
        // mode.
        bottomMenuPopup.setIsShare(anchorView.getId() != R.id.ellipsis_fl);
        fontSizePopup.show();
    }

    /**
     * 显示提示信息
     *
     * @param message 提示信息
     */
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    public void showDownloadPopup(int position) {
        new com.lxj.xpopup.XPopup.Builder(this)
                .hasShadowBg(false)
                .asCustom(new CenterDownloadPopup(this, () -> downloadImageAt(position)))
                .show();
    }

    public final void toggleTitleVisibility() {
        // With barsHidden false, the title bar, caption and bottom bar all go to GONE and the flag
        // becomes true. The next call shows them again.
        int visibility = barsHidden ? View.VISIBLE : View.GONE;
        titleRl.setVisibility(visibility);
        textTv.setVisibility(visibility);
        bottomRl.setVisibility(visibility);
        barsHidden = !barsHidden;
    }

    @OnClick(R.id.collection_iv)
    public void collect() {
        // 判断用户是否已经登录，未登录则跳转登录
        if (UserManager.getCurrentUser() == null) {
            LoginActivity.start(this);
            return;
        }
        getPresenter().toggleCollection();
    }

    @OnClick(R.id.follow_stv)
    public void follow() {
        // 判断用户是否已经登录，未登录则跳转登录
        if (UserManager.getCurrentUser() == null) {
            LoginActivity.start(this);
            return;
        }
        // The tag comes from showFollowButton or showFollowedButton; 1 means already followed.
        int tag = (int) followStv.getTag();
        if (tag == 1) {
            getPresenter().unfollowAuthor();
            return;
        }
        getPresenter().followAuthor();
    }

    @OnClick(R.id.go_back_fl)
    public void goBack() {
        finish();
    }

    @OnClick(R.id.comment_fl)
    public void gotoImageTextCommentListActivity() {
        // 跳转到图文评论界面
        ImageTextCommentListActivity.start(this, imageTextId);
    }

    @OnClick(R.id.head_portrait_iv)
    public void gotoPersonalMainPageActivity() {
        if (userInfo == null) {
            return;
        }
        PersonalMainPageActivity.start(this, userInfo.getUserId());
    }

    @Override
    public void init() {
        previewViewModel = new ViewModelProvider(this).get(PicturePreviewViewModel.class);
        // The id is read before the presenter starts loading, so getImageTextId already returns
        // the intent value by then.
        readIntentId();
        initView();
        observeEvents();
        getPresenter().loadDetails();
    }

    public final void initView() {
        textTv.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void injectViews() {
        StatusBarUtils.setStatusBarColor(this, R.color.color_black);
    }

    @Override
    public void onDestroy() {
        // 更新列表项
        if (eventItem != null && eventItem.getPosition() >= 0) {
            // Posted before super.onDestroy while the activity is still alive. Items without a
            // list position, for example ones opened through start(), are not posted.
            LiveEventBus.get("updateCurrentFragmentListItem").post(eventItem);
        }
        super.onDestroy();
    }

    @OnPageChange(R.id.view_pager)
    public void onPageSelected(int position) {
        if (imageTextList == null) {
            return;
        }
        // Positions outside the current list are ignored, so a stale callback cannot index past
        // the end.
        if (position >= 0 && position < imageTextList.size()) {
            ImageTextData data = imageTextList.get(position);
            showPageIndicator(data.getCurrent(), data.getCount(), data.getContent());
        }
    }

    @OnClick(R.id.praise_iv)
    public void praise() {
        // 判断用户是否已经登录，未登录则跳转登录
        if (UserManager.getCurrentUser() == null) {
            LoginActivity.start(this);
            return;
        }
        getPresenter().togglePraise();
    }

    @NotNull
    @Override
    public ImageTextDetailsPresenter createPresenter() {
        return new ImageTextDetailsPresenter();
    }

    @OnClick(R.id.write_comments_stv)
    public void showEditCommentPopup() {
        // 判断用户是否已经登录，未登录则跳转登录
        if (UserManager.getCurrentUser() == null) {
            LoginActivity.start(this);
            return;
        }
        if (commentDialog == null) {
            commentDialog = CommentDialogFragment.newInstance();
            // The listener is bound to the presenter instance that exists when the dialog is first
            // created.
            commentDialog.setCommentListener(getPresenter()::submitComment);
        }
        commentDialog.showDialog(getSupportFragmentManager());
    }

    @OnClick({R.id.ellipsis_fl, R.id.forward_iv})
    public void showMenu(View anchorView) {
        // The first tap has no popup yet, so the presenter is asked to share using the anchor.
        // Later taps reuse the stored popup and only switch its share flag.
        if (fontSizePopup == null) {
            getPresenter().shareArticle(anchorView);
            return;
        }
        if (anchorView.getId() == R.id.ellipsis_fl) {
            bottomMenuPopup.setIsShare(false);
        } else {
            bottomMenuPopup.setIsShare(true);
        }
        fontSizePopup.show();
    }

    public final void showReportPopupView() {
        if (UserManager.getCurrentUser() == null) {
            LoginActivity.start(this);
            return;
        }
        if (reportPopupView == null) {
            reportPopupView = new com.lxj.xpopup.XPopup.Builder(this)
                    .hasShadowBg(false)
                    .popupAnimation(PopupAnimation.TranslateFromBottom)
                    .asCustom(new ReportBottomPopup(this, imageTextId, 1));
        }
        // Shown 120 ms later on the UI thread, after onReportArticle has dismissed the menu popup.
        ThreadUtils.runOnUiThreadDelayed(reportPopupView::show, 120L);
    }

    public final void showPageIndicator(int pageIndex, int pageCount, String content) {
        // For current 2 and count 5, this builds "2 / 5", then two ideographic spaces, then the
        // page text. The index is set at 20 sp, the count at 14 sp, and " / " is left unstyled.
        // create() replaces textTv's contents.
        SpanUtils.with(textTv)
                .append(String.valueOf(pageIndex))
                .setFontSize(20, true)
                .setTypeface(TextStyles.textColor)
                .append(" / ")
                .append(String.valueOf(pageCount))
                .setFontSize(14, true)
                .setTypeface(TextStyles.textColor)
                .append("\u3000\u3000")
                .append(content)
                .create();
    }

    public void dismissCommentDialog() {
        if (commentDialog != null) {
            commentDialog.dismiss();
        }
    }

    public void dismissLoading() {
        dismissHUD();
    }

    public final void requestStoragePermission(int position) {
        // previewImagesAt runs only if the permission request succeeds.
        PermissionUtil.request(this, PermissionUtil.storagePermissions, () -> previewImagesAt(position));
    }

    public int getImageTextId() {
        return imageTextId;
    }

    public ImageTextUserInfo getUserInfo() {
        return userInfo;
    }

    public final void readIntentId() {
        // If the extra is missing, the id is -1.
        imageTextId = getIntent().getIntExtra("id", -1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_text_details;
    }
}
