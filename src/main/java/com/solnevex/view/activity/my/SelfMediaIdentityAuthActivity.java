/*
 * Runs an identity verification form that collects a real name, an ID number, an industry and up
 * to three ID card photos, in one of two layouts chosen by the integer "type" extra. The activity
 * holds the entered state (photo paths, industry id, the photo slot being picked) and exposes
 * getters and view-update methods, while fetching, submit-button updates and submission go through
 * SelfMediaAuthPresenter. init reads the extra, lays out the views, subscribes to industry events
 * and asks the presenter for saved data, which comes back through showAuthData. Text edits, loaded
 * data and picked photos all make the presenter re-evaluate the submit button. A photo tap records
 * the target slot before asking the presenter for storage permission; openGallery3 opens the
 * picker and onActivityResult stores the chosen image in that slot.
 */
package com.solnevex.view.activity.my;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.common.app.ui.base.BaseActivity;
import com.coorchice.library.SuperTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.solnevex.R;
import com.solnevex.entity.user.SelfMediaAuthUploadData;
import com.solnevex.view.custom.ViewSimplePicturesCenterPopup;
import com.solnevex.widget.LoadingLayout;
import com.solnevex.widget.StepView;

import app.format.EditTextUtils;

import engine.GlideEngineProvider;

import java.util.List;

import kotlin.Triple;

import org.jetbrains.annotations.NotNull;

import app.presenter2.SelfMediaAuthPresenter;

import app.util.ClickUtils;
import app.util.DensityUtils;
import app.util.ImageLoader;
import app.util.TitleBarStyler;
import app.util.ToastUtils;

public class SelfMediaIdentityAuthActivity extends BaseActivity<SelfMediaAuthPresenter> {

    @BindView(R.id.title_bar_left_stv)
    public SuperTextView titleBarLeftStv;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.loading_layout)
    public LoadingLayout loadingLayout;
    @BindView(R.id.step_view)
    public StepView stepView;
    @BindView(R.id.name_et)
    public EditText nameEt;
    @BindView(R.id.id_number_et)
    public EditText idNumberEt;
    @BindView(R.id.id_number_bottom_line)
    public View idNumberBottomLine;
    @BindView(R.id.industry_ll)
    public LinearLayout industryLl;
    @BindView(R.id.industry_tv)
    public TextView industryTv;
    @BindView(R.id.front_of_id_card_iv)
    public ImageView frontOfIDCardIv;
    @BindView(R.id.back_of_id_card_iv)
    public ImageView backOfIDCardIv;
    @BindView(R.id.holding_front_of_id_card_iv)
    public ImageView holdingFrontOfIDCardIv;
    @BindView(R.id.view_sample_pictures_stv)
    public SuperTextView viewSamplePicturesStv;
    @BindView(R.id.next_step_stv)
    public SuperTextView nextStepStv;

    /**
     * Step titles for the type 0 layout; bsmStepArr below serves the type 1 layout.
     */
    @BindArray(R.array.review_progress_2_array)
    public String[] smStepArr;
    @BindArray(R.array.review_progress_4_array)
    public String[] bsmStepArr;

    /**
     * Built on the first tap of the sample button and reused on every later tap.
     */
    public BasePopupView samplePopup;
    /**
     * frontUrl, backUrl and holdingUrl each hold either a remote URL from showAuthData or a local
     * file path from the picker; showAuthData only sets holdingUrl when type is 0.
     */
    public String frontUrl;
    public String backUrl;
    public String holdingUrl;
    /**
     * 0 = front, 1 = back, 2 = holding photo, -1 = any other view; written by selectImg and read
     * later by onActivityResult.
     */
    public int selectImgType;
    /**
     * 0 or 1 selects the layout in initView; stays -1 when the launching intent has no "type"
     * extra.
     */
    public int type = -1;
    /**
     * -1 until showAuthData (type 0 only) or a "selectIndustry" event supplies an id.
     */
    public int industryId = -1;

    /**
     * The type passed here is read back by initIntentData under the same "type" key.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent();
        intent.setClass(context, SelfMediaIdentityAuthActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public final void initIntentData() {
        type = getIntent().getIntExtra("type", -1);
    }

    public final void initTitleBar() {
        titleTv.setText(R.string.identity_authentication_str);

        TitleBarStyler.setDrawable(titleBarLeftStv, R.drawable.back2,
                9.0F, 16.0F);
    }

    @OnClick(R.id.left_fl)
    public void goBack() {
        finish();
    }


    /**
     * Order matters: initView switches on type, so initIntentData must run first, and the fetch
     * comes last so every view is ready before showAuthData can fill it.
     */
    @Override
    public void init() {
        initIntentData();
        initTitleBar();
        initView();
        bindEvents();
        getPresenter().fetchAuthData();
    }

    public final void initView() {
        // Any type other than 0 or 1, including the default -1, configures no step view and leaves
        // every optional view visible.
        switch (type) {
            case 0: {
                stepView.setTitles(smStepArr);
                stepView.setCurrentStep(0);
                break;
            }
            case 1: {
                // Type 1 gets 26dp side padding and 12dp top padding, hides the optional views and
                // moves the next button down with a 124dp top margin; the cast assumes the
                // button's parent is a LinearLayout.
                int w30 = DensityUtils.dp2px(26.0F);
                int h14 = DensityUtils.dp2px(12.0F);
                stepView.setPadding(w30, h14, w30, 0);
                stepView.setTitles(bsmStepArr);
                stepView.setCurrentStep(1);
                hideOptionalViews();
                LinearLayout.LayoutParams slp = (LinearLayout.LayoutParams) nextStepStv.getLayoutParams();
                slp.topMargin = DensityUtils.dp2px(124.0F);
                nextStepStv.setLayoutParams(slp);
                break;
            }
        }
        // Caps the ID number field at 18 characters.
        EditTextUtils.setMaxLength(idNumberEt, 18);

        // The button starts unclickable and becomes clickable again only through
        // setNextStepClickable.
        setNextStepClickable(false);
    }

    public final void hideOptionalViews() {
        // Hidden only in the type 1 layout, so there the holding photo and the industry can't be
        // tapped and keep their initial values.
        idNumberBottomLine.setVisibility(View.GONE);
        industryLl.setVisibility(View.GONE);
        holdingFrontOfIDCardIv.setVisibility(View.GONE);
        viewSamplePicturesStv.setVisibility(View.GONE);
    }

    public final void bindEvents() {
        loadingLayout.setOnRetryClickListener(this::onRetryClick);
        // The observer is tied to this activity's lifecycle. The event payload is a Triple whose
        // first value is the industry id and whose third value is the displayed name.
        LiveEventBus.get("selectIndustry", Triple.class).observe(this, this::onIndustrySelected);
    }

    private void onIndustrySelected(Triple data) {
        if (data != null) {
            // The first value must be an Integer or the cast throws. The third value is shown
            // through "%s", so a null shows as "null". Setting the text also fires the industry
            // text watcher, which re-evaluates the submit button.
            industryId = (Integer) data.getFirst();
            industryTv.setText(String.format("%s", data.getThird()));
        }
    }

    @NotNull
    @Override
    public SelfMediaAuthPresenter createPresenter() {
        return new SelfMediaAuthPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_self_media_identity_auth;
    }

    /**
     * Bound to all three views, so it also fires on programmatic setText calls in showAuthData and
     * onIndustrySelected, not only on typing.
     */
    @OnTextChanged(value = {R.id.name_et, R.id.id_number_et, R.id.industry_tv},
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void nameEtOrIdNumberEtOrIndustryTvOnAfterTextChanged() {
        getPresenter().updateSubmitButton();
    }

    @OnClick(R.id.next_step_stv)
    public void nextStep(View view) {
        // A fast-click guard on top of the debounced listener, so repeated taps on the button
        // don't submit twice.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        getPresenter().submitAuth();
    }

    /**
     * Retry repeats the same fetch that init started.
     */
    private void onRetryClick(View retryClickView) {
        getPresenter().fetchAuthData();
    }

    public void showLoading() {
        loadingLayout.showLoading();
    }

    public void showContent() {
        loadingLayout.showContent();
    }

    public void showError() {
        loadingLayout.showError();
    }

    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    public void setNextStepClickable(boolean enabled) {
        nextStepStv.setClickable(enabled);
    }

    public void setNextStepProgress(int progress) {
        // The int goes straight to the button's solid fill.
        nextStepStv.setSolid(progress);
    }

    public void showSubmittingHud() {
        showHUD(getString(R.string.in_submission_str), false);
    }

    public void hideSubmitHud() {
        dismissHUD();
    }

    public void showAuthData(SelfMediaAuthUploadData data) {
        // A null result changes nothing and leaves the button state as it was.
        if (data == null) {
            return;
        }
        nameEt.setText(data.getRealName());
        idNumberEt.setText(data.getIdCardNumber());
        // Type 1 hides the industry row, so the industry data is ignored there and industryId
        // stays -1.
        if (type == 0) {
            industryId = data.getIndustryId();
            industryTv.setText(data.getIndustry());
        }

        // The same 5dp corner radius is used for photos picked in onActivityResult.
        int corners = DensityUtils.dp2px(5.0F);
        frontUrl = data.getFrontOfIDCardImgUrl();
        ImageLoader.loadRoundedImage(frontOfIDCardIv, frontUrl, corners);
        backUrl = data.getBackOfIDCardImgUrl();
        ImageLoader.loadRoundedImage(backOfIDCardIv, backUrl, corners);
        if (type == 0) {
            holdingUrl = data.getHoldingFrontOfIDCardImgUrl();
            ImageLoader.loadRoundedImage(holdingFrontOfIDCardIv, holdingUrl, corners);
        }

        // Changing the image URLs fires no text watcher, so the button has to be re-evaluated
        // explicitly here.
        getPresenter().updateSubmitButton();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick returns before updateSubmitButton runs.
        if (resultCode != RESULT_OK) {
            return;
        }

        // 图片选择结果回调
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST: {
                List<LocalMedia> selectedAlbum = PictureSelector.obtainMultipleResult(data);
                // Only the first item is used, which matches the single-selection mode set in
                // openGallery3.
                if (selectedAlbum != null && !selectedAlbum.isEmpty()) {// 返回了数据，设置到视图上
                    LocalMedia media = selectedAlbum.get(0);
                    {
                        int corners = DensityUtils.dp2px(5.0F);
                        // A selectImgType of -1 matches no case, so the picked image is discarded.
                        switch (selectImgType) {
                            case 0: {
                                // Prefers the path produced by isAndroidQTransform. For example,
                                // if getAndroidQToPath() is empty, getPath() is stored instead.
                                frontUrl = TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath();
                                ImageLoader.loadRoundedImage(frontOfIDCardIv, frontUrl, corners);
                                break;
                            }
                            case 1: {
                                backUrl = TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath();
                                ImageLoader.loadRoundedImage(backOfIDCardIv, backUrl, corners);
                                break;
                            }
                            case 2: {
                                holdingUrl = TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath();
                                ImageLoader.loadRoundedImage(holdingFrontOfIDCardIv, holdingUrl, corners);
                                break;
                            }
                        }
                    }
                }
                // Runs even when the result list is null or empty.
                getPresenter().updateSubmitButton();
                break;
            }
        }
    }

    public String getBackUrl() {
        return backUrl;
    }

    public int getType() {
        return type;
    }

    public String getFrontUrl() {
        return frontUrl;
    }

    public String getHoldingUrl() {
        return holdingUrl;
    }

    @OnClick({R.id.front_of_id_card_iv, R.id.back_of_id_card_iv, R.id.holding_front_of_id_card_iv})
    public void selectImg(View view) {
        // The slot must stay unchanged until the picker result arrives, because onActivityResult
        // reads it to decide which image to replace.
        switch (view.getId()) {
            case R.id.front_of_id_card_iv:
                selectImgType = 0;
                break;
            case R.id.back_of_id_card_iv:
                selectImgType = 1;
                break;
            case R.id.holding_front_of_id_card_iv:
                selectImgType = 2;
                break;
            default:
                selectImgType = -1;
                break;
        }
        getPresenter().requestStoragePermission();
    }

    @OnClick(R.id.industry_tv)
    public void selectIndustryInWhich() {
        // Besides showAuthData, the only place industryId changes is the "selectIndustry" event
        // observed in bindEvents.
        IndustryInWhichActivity.start(this, 0);
    }

    public String getIdNumber() {
        // Returns the raw text, untrimmed, as do getIndustryName and getRealName.
        return idNumberEt.getText().toString();
    }

    public String getIndustryName() {
        return industryTv.getText().toString();
    }

    public int getIndustryId() {
        return industryId;
    }

    @OnClick(R.id.view_sample_pictures_stv)
    public void viewSamplePictures() {
        // Built once and reused; touching outside the popup does not close it.
        if (samplePopup == null) {
            samplePopup = new XPopup.Builder(this)
                    .dismissOnTouchOutside(Boolean.FALSE)
                    .asCustom(new ViewSimplePicturesCenterPopup(this));
        }
        samplePopup.show();
    }

    public String getRealName() {
        return nameEt.getText().toString();
    }

    public void openGallery3() {
        // Opens a single-image picker with 3 columns and a camera option. The CHOOSE_REQUEST code
        // routes the result to onActivityResult, and isAndroidQTransform(true) fills the
        // androidQToPath that handler reads.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngineProvider.createGlideEngine())
                .isWeChatStyle(true)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.SINGLE)
                .isPreviewImage(true)
                .isCamera(true)
                .isPreviewEggs(true)
                .isAndroidQTransform(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public void gotoUploadProtocol() {
        // Passes the current type on so the next screen gets the same layout choice.
        UploadProtocolActivity.start(this, type);
    }
}
