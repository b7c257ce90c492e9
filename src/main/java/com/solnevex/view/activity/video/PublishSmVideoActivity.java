/*
 * Screen for composing a short-video post with a title, a description and one video. The title and
 * description are rich edit fields, and each tracks its inserted topics and @-users in its own
 * pair of lists. init styles the title bar and attaches the rich-text builders. It reads the
 * "videoType" extra and subscribes to "getTopic" events, then after 200 ms opens the bottom
 * selector so the user picks a source (record or gallery) at once. The chosen video returns
 * through onActivityResult, which keeps its path unless the file exceeds 1 GiB and shows it as the
 * cover. Publishing is delegated to the presenter, and the text, path and type are exposed through
 * getters next to HUD and toast helpers.
 */
package com.solnevex.view.activity.video;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.common.app.ui.base.BaseActivity;
import com.coorchice.library.SuperTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.mingyuechunqiu.recordermanager.data.bean.RecordVideoRequestOption;
import com.mingyuechunqiu.recordermanager.data.bean.RecordVideoResultInfo;
import com.solnevex.R;
import com.solnevex.entity.event.EventGetTopic;
import com.solnevex.view.activity.main.TopicListActivity;
import com.solnevex.view.custom.BottomSelectorPopup;
import com.solnevex.view.custom.EmojiPopup;
import com.solnevex.widget.ScrollRichEditText;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import engine.GlideEngineProvider;

import org.jetbrains.annotations.NotNull;

import presenter.PublishSmVideoPresenter;

import recorder.RecorderManager;

import com.shuyu.textutillib.RichEditBuilder;

import app.util.ClickUtils;
import app.util.DensityUtils;
import app.util.ImageLoader;
import app.util.TitleBarStyler;
import app.util.ToastUtils;

public class PublishSmVideoActivity extends BaseActivity<PublishSmVideoPresenter> {
    @BindView(R.id.title_bar_left_stv)
    public SuperTextView titleBarLeftStv;
    @BindView(R.id.title_bar_right_stv)
    public SuperTextView titleBarRightStv;
    @BindView(R.id.desc_et)
    public ScrollRichEditText descEt;
    @BindView(R.id.title_et)
    public ScrollRichEditText titleEt;
    @BindView(R.id.cover_iv)
    public ImageView coverIv;
    @BindView(R.id.at_iv)
    public ImageView atIv;

    /**
     * Topic and @-user lists for each field are created and handed to RichEditBuilder in
     * initTextHelpers; they are null before that runs.
     */
    public List<TopicModel> descTopics;
    public List<UserModel> descAtUsers;
    public List<TopicModel> titleTopics;
    public List<UserModel> titleAtUsers;
    /**
     * Null until a video is accepted, and reset to null when the chosen file is rejected as too
     * large.
     */
    public String videoPath;
    /**
     * Taken from the "videoType" intent extra; the value "0" caps gallery videos at 60 seconds in
     * openVideoGallery.
     */
    public String videoType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_sm_video;
    }

    @Override
    public void init() {
        initTitleBar();
        initView();
        initTextHelpers();
        readVideoType();
        observeTopicEvents();
        // The 200 ms delay opens the source chooser on entry without the user tapping the cover.
        ThreadUtils.runOnUiThreadDelayed(this::showPopup, 200L);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker returns here, so any videoPath accepted earlier stays as it
        // was.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 909 is the request code recordVideo passes to RecorderManager.startRecord.
        if (requestCode == 909) {
            RecordVideoResultInfo resultInfo = RecorderManager.getResultInfo(data);
            if (resultInfo != null) {
                videoPath = resultInfo.getFilePath();
                if (isVideoTooLarge(videoPath)) {
                    showToast(getString(R.string.the_size_of_uploaded_video_cannot_exceed_1G_str));
                    // Cleared so getVideoPath does not hand out a rejected file; the cover image
                    // keeps whatever it showed before.
                    videoPath = null;
                    return;
                }
                ImageLoader.loadImage(coverIv, videoPath, 1000L);
            }
        } else if (requestCode == 0) {
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            if (localMedia != null && !localMedia.isEmpty()) {
                LocalMedia media = localMedia.get(0);
                // The Android Q copied path (requested through isAndroidQTransform(true)) is used
                // when non-empty; otherwise the media's original path is used.
                videoPath = TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath();
                if (isVideoTooLarge(videoPath)) {
                    showToast(getString(R.string.the_size_of_uploaded_video_cannot_exceed_1G_str));
                    videoPath = null;
                    return;
                }
                ImageLoader.loadImage(coverIv, videoPath, 1000L);
            }
        }
    }

    /**
     * 判断视频是否超过上传限制
     *
     * @param videoPath String
     * @return boolean
     */
    public final boolean isVideoTooLarge(String videoPath) {
        // 1073741824 is 1024 × 1024 × 1024 bytes, so a file of exactly 1 GiB passes and one byte
        // more is rejected. File.length() returns 0 for a missing file, so a bad path is not
        // caught here.
        return new File(videoPath).length() > 1073741824L;
    }

    @NotNull
    @Override
    public PublishSmVideoPresenter createPresenter() {
        return new PublishSmVideoPresenter();
    }

    @OnClick(R.id.left_fl)
    public void goBack() {
        finish();
    }

    @OnClick(R.id.sharp_iv)
    public void gotoTopicListActivity() {
        TopicListActivity.start(this);
    }

    @OnClick(R.id.title_bar_right_stv)
    public void publish(View view) {
        // Repeated taps within ClickUtils' fast-click window are dropped, which keeps one publish
        // request per burst of taps.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        getPresenter().publish();
    }

    @OnClick(R.id.countenance_iv)
    public void showEmoji(View view) {
        // The EmojiPopup is built on first tap and cached on the button's tag, so later taps reuse
        // the same popup. Its picks insert into and delete from the title only.
        Object tag = view.getTag();
        BasePopupView popupView;
        if (tag instanceof BasePopupView) {
            popupView = (BasePopupView) tag;
        } else {
            popupView = new com.lxj.xpopup.XPopup.Builder(this)
                    .hasShadowBg(false)
                    .asCustom(new EmojiPopup(this,
                            this::insertIntoTitle,
                            this::deleteTitleChar
                    ));
            view.setTag(popupView);
        }
        popupView.show();
    }

    /**
     * 弹出键盘并聚焦标题
     */
    @OnClick(R.id.keyboard_iv)
    public void showKeyboard() {
        // Does nothing while the keyboard is already up. Otherwise it makes the title focusable,
        // focuses it and puts the caret at the end of its text before showing the keyboard.
        if (!KeyboardUtils.isSoftInputVisible(this)) {
            titleEt.setFocusable(true);
            titleEt.setFocusableInTouchMode(true);
            titleEt.requestFocus();
            titleEt.setSelection(titleEt.getText().toString().length());
            KeyboardUtils.showSoftInput(this);
        }
    }

    @OnClick(R.id.cover_iv)
    public void showPopup() {
        new com.lxj.xpopup.XPopup.Builder(this)
                .hasShadowBg(false)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .asCustom(new BottomSelectorPopup(this, this::onPopupSelected))
                .show();
    }

    public void showSubmitting() {
        showHUD(getString(R.string.in_submission_str), false);
    }

    public void dismissSubmitting() {
        dismissHUD();
    }

    public void showToast(String str) {
        ToastUtils.show(str);
    }

    /**
     * 获取文案内容
     *
     * @return String
     */
    public String getDescText() {
        return descEt.getText().toString();
    }

    /**
     * 获取标题
     */
    public String getTitleText() {
        return titleEt.getText().toString();
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getVideoType() {
        return videoType;
    }

    public final void readVideoType() {
        // Null when the extra is absent; openVideoGallery then takes the non-"0" branch.
        videoType = getIntent().getStringExtra("videoType");
    }

    public final void initView() {
        atIv.setVisibility(View.GONE);
    }

    public final void initTitleBar() {
        TitleBarStyler.setLeftIcon(titleBarLeftStv, R.drawable.back2, 9.0f, 16.0f);

        // Styles the right title-bar button as a rounded filled button with 11.33 dp horizontal
        // and 3 dp vertical padding.
        titleBarRightStv.setSolid(com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_179AFE));
        titleBarRightStv.setCorner(DensityUtils.dp2px(25.0f));
        int padding = DensityUtils.dp2px(11.33f);
        int paddingVertical = DensityUtils.dp2px(3.0f);
        titleBarRightStv.setPadding(padding, paddingVertical, padding, paddingVertical);
        titleBarRightStv.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_white));
        titleBarRightStv.setText(R.string.publish_str);
    }

    public final void initTextHelpers() {
        // Each field gets its own lists, so topics and @-users in the description are tracked
        // apart from those in the title.
        descAtUsers = new ArrayList<>();
        descTopics = new ArrayList<>();
        new RichEditBuilder()
                .setEditText(descEt)
                .setUserModels(descAtUsers)
                .setTopicModels(descTopics)
                .setColorAtUser("#18AEFF")
                .setColorTopic("#18AEFF")
                .builder();
        titleAtUsers = new ArrayList<>();
        titleTopics = new ArrayList<>();
        new RichEditBuilder()
                .setEditText(titleEt)
                .setUserModels(titleAtUsers)
                .setTopicModels(titleTopics)
                .setColorAtUser("#18AEFF")
                .setColorTopic("#18AEFF")
                .builder();
    }

    private void onTopicEvent(EventGetTopic eventGetTopic) {
        // Only the pair's name part is checked for null; the id part goes through String.valueOf
        // as it is.
        if (eventGetTopic != null && eventGetTopic.getTopicPair() != null && eventGetTopic.getTopicPair().second != null) {
            TopicModel topicModel = new TopicModel();
            topicModel.setTopicId(String.valueOf(eventGetTopic.getTopicPair().first));
            String topicName = eventGetTopic.getTopicPair().second;
            // Strips at most one leading and one trailing '#'. For example, "#travel#" becomes
            // "travel", and "##x##" becomes "#x#".
            if (topicName.startsWith("#")) {
                topicName = topicName.substring(1);
            }
            if (topicName.endsWith("#")) {
                topicName = topicName.substring(0, topicName.length() - 1);
            }
            topicModel.setTopicName(topicName);
            ScrollRichEditText tempEtRef;
            // The topic goes into the description only when it holds focus; in every other case,
            // including no focus at all, it goes into the title.
            if (descEt.isFocused()) {
                tempEtRef = descEt;
            } else {
                tempEtRef = titleEt;
            }
            tempEtRef.insertTopic(topicModel);
        }
    }

    private void insertIntoTitle(String content) {
        Editable editable = titleEt.getText();
        if (editable == null) {
            return;
        }
        // Inserts at the start of the current selection in the title.
        editable.insert(titleEt.getSelectionStart(), content);
    }

    private void deleteTitleChar() {
        KeyEvent delete = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        // Sends a synthetic delete key to the title, so removal behaves as a key press on that
        // field would.
        titleEt.onKeyDown(KeyEvent.KEYCODE_DEL, delete);
    }

    private void onPopupSelected(int position) {
        // Position 0 records, 1 opens the gallery, and any other value is ignored.
        if (position == 0) {
            recordVideo();
        } else if (position == 1) {
            openVideoGallery();
        }
    }

    /**
     * 打开录制视频
     */
    public final void recordVideo() {
        // The recording is limited through setMaxDuration(60), and its result comes back under
        // request code 909.
        RecordVideoRequestOption option = new RecordVideoRequestOption.Builder().setMaxDuration(60).build();
        RecorderManager.getInstance().startRecord(this, 909, option);
    }

    public final void openVideoGallery() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .videoMaxSecond("0".equals(videoType) ? 60 : 0)
                .imageEngine(GlideEngineProvider.getInstance())
                .isWeChatStyle(true)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.SINGLE)
                .isPreviewImage(true)
                .isCamera(false)
                .isAndroidQTransform(true)
                .forResult(0);
    }

    public final void observeTopicEvents() {
        // The observer is tied to this activity's lifecycle, and each "getTopic" event inserts one
        // topic into the focused field.
        LiveEventBus.get("getTopic", EventGetTopic.class).observe(this, eventGetTopic -> {
            onTopicEvent(eventGetTopic);
        });
    }
}
