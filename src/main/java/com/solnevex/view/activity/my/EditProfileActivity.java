/*
 * Lets the user edit the avatar, user name, email and personal profile. On start it fills these
 * from the stored user info and picks its title from an integer passed in the intent. Tapping the
 * avatar asks EditProfilePresenter to pick an image, and openImageSelector opens a gallery with a
 * square crop whose cropped path comes back through onActivityResult. Tapping finish asks the
 * presenter to save. The public getters return the form's current values, and the show and hide
 * methods run the progress HUD and toasts.
 */
package com.solnevex.view.activity.my;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.app.entity.UserInfo;
import com.common.app.ui.base.BaseActivity;
import com.coorchice.library.SuperTextView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.solnevex.R;

import java.util.List;

import app.presenter2.EditProfilePresenter;
import app.util.ClickUtils;
import app.util.ImageLoader;
import app.util.TitleBarStyler;
import app.util.ToastUtils;

import user.UserManager;

import engine.GlideEngineProvider;

import org.jetbrains.annotations.NotNull;

public class EditProfileActivity extends BaseActivity<EditProfilePresenter> {

    /**
     * Null until a crop result arrives; after that it holds the cropped file's path, not the
     * original image's.
     */
    public String headPortraitPath;

    @BindView(R.id.title_bar_left_stv)
    public SuperTextView titleBarLeftStv;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.head_portrait_iv)
    public ImageView headPortraitIv;
    @BindView(R.id.user_name_et)
    public EditText userNameEt;
    @BindView(R.id.email_et)
    public EditText emailEt;
    @BindView(R.id.profile_et)
    public EditText profileEt;

    /**
     * Read from the "target" extra and -1 when the extra is absent; only 0 and 1 select a title.
     */
    public int target;

    /**
     * A target of 0 gives the personal-data title and 1 the self-media authentication title; any
     * other value keeps the layout's default title.
     */
    public static void start(Context context, int target) {
        Intent starter = new Intent();
        starter.setClass(context, EditProfileActivity.class);
        starter.putExtra("target", target);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_profile;
    }

    @OnClick(R.id.left_fl)
    public void goBack() {
        finish();
    }

    @NotNull
    @Override
    public EditProfilePresenter createPresenter() {
        return new EditProfilePresenter();
    }

    @Override
    public void init() {
        // Must run before initTitle, because the title switch reads this value.
        target = getIntent().getIntExtra("target", -1);
        initTitle();
        loadUserInfo();
    }

    public void hideHud() {
        dismissHUD();
    }

    @OnClick(R.id.head_portrait_iv)
    public void selectImg() {
        getPresenter().pickAvatar();
    }

    /**
     * Reads the field's text at call time, so it returns whatever is in the input right now,
     * including an empty string.
     */
    public String getEmail() {
        return emailEt.getText().toString();
    }

    public String getHeadPortraitPath() {
        return headPortraitPath;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns here and leaves the avatar and headPortraitPath
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        // CHOOSE_REQUEST is the request code passed to forResult in openImageSelector
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Only the first item is used. Because cropping is enabled in openImageSelector,
            // getCutPath points to the cropped square image.
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result != null && !result.isEmpty()) {
                headPortraitPath = result.get(0).getCutPath();
                ImageLoader.load(headPortraitIv, headPortraitPath);
            }
        }
    }

    public String getProfile() {
        return profileEt.getText().toString();
    }

    public int getTarget() {
        return target;
    }

    public String getUserName() {
        return userNameEt.getText().toString();
    }

    /**
     * Asks for one image at a time, with the camera option and a fixed 1:1 crop box that can't be
     * dragged or rotated. The result comes back to onActivityResult under CHOOSE_REQUEST.
     */
    public void openImageSelector() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideEngineProvider.getEngine())
                .isWeChatStyle(true)// 是否使用微信图片选择风格
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(1)// 多选 or 单选
                .isPreviewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isEnableCrop(true)// 是否裁剪
                .withAspectRatio(1, 1)// 裁剪比例 如16:9;3:4;3:2;1:1可自定义
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .isPreviewEggs(true)// 预览图片时是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .forResult(PictureConfig.CHOOSE_REQUEST); // 结果回调onActivityResult code
    }

    @OnClick(R.id.finish_stv)
    public void submit(View v) {
        // ignore repeated clicks
        if (ClickUtils.isFastClick(v)) return;
        getPresenter().saveProfile();
    }

    /**
     * Returns without changes when no user is stored. Each null or empty field leaves the layout's
     * text alone. A non-empty avatar URL is shown and also given to the presenter through
     * setAvatarPath.
     */
    public final void loadUserInfo() {
        UserInfo userInfo = UserManager.getUserInfo();
        if (userInfo == null) {
            return;
        }
        String headPortrait = userInfo.getHeadPortrait();
        String nickname = userInfo.getNickname();
        String email = userInfo.getEmail();
        String personProfile = userInfo.getPersonalProfile();
        if (headPortrait != null && !headPortrait.isEmpty()) {
            getPresenter().setAvatarPath(headPortrait);
            ImageLoader.load(headPortraitIv, headPortrait);
        }
        if (nickname != null && !nickname.isEmpty()) {
            userNameEt.setText(nickname);
        }
        if (email != null && !email.isEmpty()) {
            emailEt.setText(email);
        }
        if (personProfile != null && !personProfile.isEmpty()) {
            profileEt.setText(personProfile);
        }
    }

    public final void initTitle() {
        // Any value other than 0 or 1, including the default -1, matches no case and keeps the
        // layout's default title.
        switch (target) {
            case 0:
                titleTv.setText(R.string.personal_data_str);
                break;
            case 1:
                titleTv.setText(R.string.self_media_authentication_str);
                break;
        }
        TitleBarStyler.setDrawable(titleBarLeftStv, R.drawable.back2, 9.0F, 16.0F);
    }

    public void showSubmitting() {
        showHUD(getString(R.string.in_submission_str), false);
    }

    public void showToast(String msg) {
        ToastUtils.showText(msg);
    }
}
