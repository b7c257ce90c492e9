/*
 * Runs the protocol-upload screen; the integer "type" extra decides which step titles the progress
 * view shows and which step is current. Download and upload taps both go to the presenter's
 * onProtocolAction, with a flag that tells them apart. When the presenter opens the picker through
 * selectPicture, the result comes back in onActivityResult, and the first picked file's path is
 * passed to uploadProtocolImage. readIntentType must run before initView, which switches on the
 * stored type.
 */
package com.solnevex.view.activity.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.common.app.ui.base.BaseActivity;
import com.coorchice.library.SuperTextView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.solnevex.R;
import com.solnevex.widget.StepView;

import style.TextStyles;

import java.util.List;

import app.util.ClickUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import app.util.DensityUtils;
import app.util.TitleBarStyler;
import app.util.ToastUtils;

import engine.GlideEngineProvider;

import org.jetbrains.annotations.NotNull;

import presenter.UploadProtocolPresenter;

/**
 * <p>上传协议页</p>
 *
 */
public class UploadProtocolActivity extends BaseActivity<UploadProtocolPresenter> {
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.title_bar_left_stv)
    public SuperTextView titleBarLeftStv;
    @BindView(R.id.step_view)
    public StepView stepView;
    @BindView(R.id.copy_link_tv)
    public TextView copyLinkTv;
    /**
     * Filled from resources before init runs. initView chooses between this array and bsmStepArr
     * by protocolType.
     */
    @BindArray(R.array.review_progress_2_array)
    public String[] smStepArr;
    @BindArray(R.array.review_progress_4_array)
    public String[] bsmStepArr;

    /**
     * 页面类型，取自启动参数 type
     */
    public int protocolType = -1;

    public static void start(Context context, int type) {
        Intent intent = new Intent();
        intent.setClass(context, UploadProtocolActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @OnLongClick(R.id.copy_link_tv)
    public boolean copyLink() {
        ClipboardUtils.copyText("https://www.sample-media.example");
        showToast(getString(R.string.copy_successful_str));
        return true;
    }

    @OnClick(R.id.download_the_word_protocol_tv)
    public void downloadProtocol() {
        getPresenter().onProtocolAction(false);
    }

    @OnClick(R.id.left_fl)
    public void goBack() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_protocol;
    }

    @Override
    public void init() {
        readIntentType();
        initTitleBar();
        initView();
    }

    public final void initView() {
        // With any other type value, including -1, the step view keeps the titles and step set in
        // its layout. Type 1 adds 26dp side padding and 12dp top padding, and marks step 3 of its
        // titles as current.
        switch (protocolType) {
            case 0:
                stepView.setTitles(smStepArr);
                stepView.setCurrentStep(1);
                break;
            case 1:
                int horizontalPadding = DensityUtils.dp2px(26);
                stepView.setPadding(horizontalPadding, DensityUtils.dp2px(12), horizontalPadding, 0);
                stepView.setTitles(bsmStepArr);
                stepView.setCurrentStep(3);
                break;
        }

        // SpanUtils applies the size, typeface and color calls to the segment appended just before
        // them. Here that is the address line, shown with its scheme prefix removed, so the
        // resource text above it keeps the default style.
        SpanUtils.with(copyLinkTv)
                .append(getString(R.string.copy_link_to_download_on_the_computer_str)).append("\n")
                .append("https://www.sample-media.example".replace("https://", "").replace("http://", ""))
                .setFontSize(11, true).setTypeface(TextStyles.typeface).setForegroundColor(ColorUtils.getColor(R.color.color_9AABB8))
                .create();
    }

    @NotNull
    @Override
    public UploadProtocolPresenter createPresenter() {
        return new UploadProtocolPresenter();
    }

    public void hideLoading() {
        dismissHUD();
    }

    public int getProtocolType() {
        return protocolType;
    }

    public void openIdentityAuth() {
        IdentityAuthActivity.start(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results return without touching the presenter.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // CHOOSE_REQUEST must match the request code passed to forResult in selectPicture.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first entry is uploaded. An empty or null list makes the result a no-op.
            if (selectList != null && !selectList.isEmpty()) {
                LocalMedia localMedia = selectList.get(0);
                // Prefers the copied path that isAndroidQTransform produces and falls back to the
                // original path when that copy is missing or empty.
                String requestUrl = TextUtils.isEmpty(localMedia.getAndroidQToPath()) ?
                        localMedia.getPath() : localMedia.getAndroidQToPath();
                getPresenter().uploadProtocolImage(requestUrl);
            }
        }
    }

    /**
     * The request code given to forResult is the one onActivityResult checks, and changing one
     * requires changing the other.
     */
    public void selectPicture() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngineProvider.getInstance())
                .isWeChatStyle(true)
                .imageSpanCount(3)
                .selectionMode(1)
                .isPreviewImage(true)
                .isCamera(true)
                .isPreviewEggs(true)
                .isAndroidQTransform(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public final void readIntentType() {
        protocolType = getIntent().getIntExtra("type", -1);
    }

    public final void initTitleBar() {
        titleTv.setText(R.string.upload_protocol_str);
        TitleBarStyler.setLeftDrawable(titleBarLeftStv, R.drawable.back2, 9, 16);
    }

    public void showLoading(String loadingText) {
        showHUD(loadingText, false);
    }

    @OnClick(R.id.submit_stv)
    public void submit(View v) {
        // A quick repeat tap on the submit button returns here and the submit is not sent again.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        getPresenter().submit();
    }

    public void showErrorToast(String message) {
        ToastUtils.showError(message);
    }

    public void showToast(String message) {
        ToastUtils.show(message);
    }

    @OnClick(R.id.click_upload_protocol_stv)
    public void uploadProtocol() {
        getPresenter().onProtocolAction(true);
    }
}
