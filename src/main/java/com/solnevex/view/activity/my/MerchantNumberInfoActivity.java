/*
 * Collects a merchant's profile on one screen: business category, phone, shop address with
 * coordinates, house number, plaque name, six images and a profile text. Lifecycle and clicks go
 * to the presenter (loading, permission-gated picking, upload), which reads the form back through
 * the getters and drives the views through the show and set methods. Each text change in the six
 * annotated fields re-runs the Saripaar validator. Failure greys out and disables the next button,
 * while success defers to the presenter. Category and location arrive as Triples on LiveEventBus
 * channels, and picked images arrive through onActivityResult, routed by imageSlotIndex.
 */
package com.solnevex.view.activity.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.ColorUtils;
import com.common.app.ui.base.BaseActivity;
import com.coorchice.library.SuperTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.solnevex.R;
import com.solnevex.custom.validator.Annotation.NotSpace;
import com.solnevex.entity.user.BusinessSelfMediaAuthUploadData;
import com.solnevex.view.activity.location.MapLocationActivity;
import com.solnevex.widget.LoadingLayout;
import com.solnevex.widget.ScrollEditText;
import com.solnevex.widget.StepView;

import app.format.EditTextUtils;
import app.presenter2.MerchantNumberInfoPresenter;
import app.util.ClickUtils;
import app.util.ImageLoader;
import app.util.TitleBarStyler;
import app.util.ToastUtils;

import java.util.List;

import kotlin.Triple;

import engine.GlideEngineProvider;

import org.jetbrains.annotations.NotNull;

/**
 * 商家号 - 资料信息
 */
public class MerchantNumberInfoActivity extends BaseActivity<MerchantNumberInfoPresenter>
        implements Validator.ValidationListener {

    @BindView(R.id.title_tv)
    public TextView titleTv;

    @BindView(R.id.title_bar_left_stv)
    public SuperTextView titleBarLeftStv;

    /**
     * Titles for the step indicator; initView shows them with the first step (index 0) current.
     */
    @BindArray(R.array.review_progress_4_array)
    public String[] stepArr;

    @BindView(R.id.step_view)
    public StepView stepView;

    @BindView(R.id.business_category_tv)
    @NotEmpty
    @Order(1)
    public TextView businessCategoryTv;
    /**
     * Stays -1 until a selectIndustry event or fillFromUploadData sets it.
     */
    public int businessCategoryId = -1;

    @BindView(R.id.phone_number_et)
    @NotSpace
    @Order(2)
    public EditText phoneNumberEt;

    @BindView(R.id.shop_address_tv)
    @NotEmpty
    @Order(3)
    public TextView shopAddressTv;
    /**
     * Both stay 0.0 until a getLocation event or loaded data supplies coordinates.
     */
    public double latitude = 0.0;
    public double longitude = 0.0;

    @BindView(R.id.house_number_et)
    @NotSpace
    @Order(4)
    public EditText houseNumberEt;

    @BindView(R.id.door_face_iv)
    public ImageView doorFaceIv;
    /**
     * Each image path is null until a picker result or fillFromUploadData fills its slot.
     */
    public String doorFacePath;

    @BindView(R.id.name_of_offline_plaque_et)
    @NotSpace
    @Order(5)
    public EditText nameOfOfflinePlaqueEt;

    @BindView(R.id.environment1_iv)
    public ImageView environment1Iv;
    public String environment1Path;

    @BindView(R.id.environment2_iv)
    public ImageView environment2Iv;
    public String environment2Path;

    @BindView(R.id.environment3_iv)
    public ImageView environment3Iv;
    public String environment3Path;

    @BindView(R.id.business_license_iv)
    public ImageView businessLicenseIv;
    public String businessLicensePath;

    @BindView(R.id.licence_iv)
    public ImageView licenceIv;
    public String licensePath;

    @BindView(R.id.business_profile_et)
    @NotSpace
    @Order(6)
    public ScrollEditText businessProfileEt;

    @BindView(R.id.next_step_stv)
    public SuperTextView nextStepStv;

    @BindView(R.id.loading_layout)
    public LoadingLayout loadingLayout;

    /**
     * Built in init before bindEvents, which registers this activity as its listener.
     */
    public Validator validator;

    // 标记当前想选哪一张图
    public int imageSlotIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_number_info;
    }

    public static void start(Context context) {
        Intent starter = new Intent();
        starter.setClass(context, MerchantNumberInfoActivity.class);
        context.startActivity(starter);
    }

    @NotNull
    @Override
    public MerchantNumberInfoPresenter createPresenter() {
        return new MerchantNumberInfoPresenter();
    }

    /**
     * Order matters: the validator must exist before bindEvents attaches the listener, and the
     * custom NotSpace rule must be registered before any validate() call. Loading starts last,
     * once the views and observers are ready.
     */
    @Override
    public void init() {
        initTitleBar();
        initView();

        validator = new Validator(this);
        Validator.registerAnnotation(NotSpace.class);

        bindEvents();

        getPresenter().loadAuthData();
    }

    public final void initTitleBar() {
        titleTv.setText(R.string.merchant_number_information_str);
        TitleBarStyler.setDrawable(titleBarLeftStv, R.drawable.back2, 9, 16);
    }

    public final void initView() {
        stepView.setTitles(stepArr);
        stepView.setCurrentStep(0);

        // Caps the phone field at 11 characters. The next button starts disabled until validation
        // passes.
        EditTextUtils.setMaxLength(phoneNumberEt, 11);
        setNextStepClickable(false);
    }

    /**
     * Results other than RESULT_OK are ignored, and so are request codes other than the picker's.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
            if (mediaList == null || mediaList.isEmpty()) {
                return;
            }
            // The picker runs in single-selection mode, so only the first item matters.
            LocalMedia media = mediaList.get(0);
            // A non-empty Android Q transformed path (enabled by isAndroidQTransform) wins;
            // otherwise the plain path is used.
            String path = TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath();
            // imageSlotIndex comes from the last onImgClick. A value of -1 matches no case, so the
            // picked image is dropped.
            switch (imageSlotIndex) {
                case 0:
                    doorFacePath = path;
                    ImageLoader.load(doorFaceIv, path);
                    break;
                case 1:
                    environment1Path = path;
                    ImageLoader.load(environment1Iv, path);
                    break;
                case 2:
                    environment2Path = path;
                    ImageLoader.load(environment2Iv, path);
                    break;
                case 3:
                    environment3Path = path;
                    ImageLoader.load(environment3Iv, path);
                    break;
                case 4:
                    businessLicensePath = path;
                    ImageLoader.load(businessLicenseIv, path);
                    break;
                case 5:
                    licensePath = path;
                    ImageLoader.load(licenceIv, path);
                    break;
            }
        }
    }

    @OnClick(R.id.left_fl)
    public void goBack() {
        finish();
    }

    @OnClick(R.id.business_category_tv)
    public void gotoIndustryInWhichActivity() {
        // The chosen category is applied in onIndustrySelected when a Triple arrives on
        // selectIndustry.
        IndustryInWhichActivity.start(this, 1);
    }

    @OnClick(R.id.shop_address_tv)
    public void shopAddress() {
        // true asks for the address flow; onImgClick passes false for the image flow.
        getPresenter().requestPermissionAndPick(true);
    }

    @OnClick({R.id.door_face_sample_graph_stv, R.id.environment_sample_graph_stv, R.id.business_license_sample_graph_stv, R.id.licence_sample_graph_stv})
    public void onSampleGraphClick(View view) {
        view.getId();
    }

    /**
     * Fires on any change in these six fields, including setText calls from event handlers and
     * fillFromUploadData, so every such change re-validates the whole form.
     */
    @OnTextChanged({R.id.business_category_tv, R.id.phone_number_et, R.id.shop_address_tv, R.id.house_number_et, R.id.name_of_offline_plaque_et, R.id.business_profile_et})
    public void onAfterTextChanged() {
        validator.validate();
    }

    /**
     * Maps the tapped view to slot 0 to 5. The slot must be recorded before the picker opens,
     * because onActivityResult reads it when the result returns.
     */
    @OnClick({R.id.door_face_iv, R.id.environment1_iv, R.id.environment2_iv, R.id.environment3_iv, R.id.business_license_iv, R.id.licence_iv})
    public void onImgClick(View view) {
        switch (view.getId()) {
            case R.id.door_face_iv:
                imageSlotIndex = 0;
                break;
            case R.id.environment1_iv:
                imageSlotIndex = 1;
                break;
            case R.id.environment2_iv:
                imageSlotIndex = 2;
                break;
            case R.id.environment3_iv:
                imageSlotIndex = 3;
                break;
            case R.id.business_license_iv:
                imageSlotIndex = 4;
                break;
            case R.id.licence_iv:
                imageSlotIndex = 5;
                break;
            default:
                imageSlotIndex = -1;
                break;
        }
        getPresenter().requestPermissionAndPick(false);
    }

    @OnClick(R.id.next_step_stv)
    public void nextStep(View view) {
        // Ignores rapid repeat taps so an upload is not started twice.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        getPresenter().uploadAndSubmit();
    }

    @Override
    public void onValidationSucceeded() {
        // Passing validation does not enable the button directly; the presenter decides its state.
        getPresenter().updateSubmitButton();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Any failure greys the button and makes it unclickable.
        setNextStepBackground(ColorUtils.getColor(R.color.color_DBE1E5));
        setNextStepClickable(false);
    }

    public void showContent() {
        loadingLayout.showContent();
    }

    public void showErrorState() {
        loadingLayout.showError();
    }

    public void showLoadingHud() {
        showHUD(getString(R.string.in_submission_str), false);
    }

    public void dismissLoadingHud() {
        dismissHUD();
    }

    public void showLoading() {
        loadingLayout.showLoading();
    }

    public void showToast(String message) {
        ToastUtils.show(message);
    }

    public final void bindEvents() {
        loadingLayout.setOnRetryClickListener(this::onRetryClick);
        validator.setValidationListener(this);

        // Both observers are bound to this activity's lifecycle.
        LiveEventBus.get("selectIndustry", Triple.class).observe(this, this::onIndustrySelected);

        LiveEventBus.get("getLocation", Triple.class).observe(this, this::onLocationSelected);
    }

    /**
     * Expects first to be the category id and third its display text; second is unused. For
     * example, Triple(5, x, "Food") sets the id to 5 and shows "Food". A first value that is not
     * an Integer fails the cast.
     */
    private void onIndustrySelected(Triple result) {
        if (null == result) {
            return;
        }
        businessCategoryId = (int) result.getFirst();
        businessCategoryTv.setText(String.format("%s", result.getThird()));
    }

    /**
     * first is the address text, second latitude, third longitude. Setting the text re-triggers
     * validation.
     */
    private void onLocationSelected(Triple result) {
        if (null == result) {
            return;
        }
        shopAddressTv.setText((String) result.getFirst());
        latitude = (double) result.getSecond();
        longitude = (double) result.getThird();
    }

    private void onRetryClick(View view) {
        getPresenter().loadAuthData();
    }

    // -------- 数据填充 / 输出 --------
    public void fillFromUploadData(BusinessSelfMediaAuthUploadData data) {
        // Null data leaves the form untouched. An empty or null image list skips its slot, keeping
        // any path already held.
        if (data == null) return;
        this.businessCategoryId = data.getBusinessCategoryId();
        businessCategoryTv.setText(data.getBusinessCategory());
        phoneNumberEt.setText(data.getPhoneNumber());
        latitude = data.getLatitude();
        longitude = data.getLongitude();
        shopAddressTv.setText(data.getShopAddress());
        houseNumberEt.setText(data.getHouseNumber());

        List<String> doorFaceImgList = data.getDoorFaceImgList();
        if (doorFaceImgList != null && !doorFaceImgList.isEmpty()) {
            doorFacePath = doorFaceImgList.get(0);
            ImageLoader.load(doorFaceIv, doorFacePath);
        }

        nameOfOfflinePlaqueEt.setText(data.getNameOfOfflinePlaque());

        List<String> environmentList = data.getEnvironmentList();
        if (environmentList != null && !environmentList.isEmpty()) {
            // Fills at most three environment slots in order. A list of four loads the first
            // three. A list of two leaves the third slot's previous path and image as they were.
            ImageView[] views = {environment1Iv, environment2Iv, environment3Iv};
            int size = environmentList.size();
            for (int i = 0; i < size && i < views.length; i++) {
                if (i == 0) {
                    environment1Path = environmentList.get(i);
                } else if (i == 1) {
                    environment2Path = environmentList.get(i);
                } else if (i == 2) {
                    environment3Path = environmentList.get(i);
                }
                ImageLoader.load(views[i], environmentList.get(i));
            }
        }

        List<String> businessLicenseList = data.getBusinessLicenseList();
        if (businessLicenseList != null && !businessLicenseList.isEmpty()) {
            businessLicensePath = businessLicenseList.get(0);
            ImageLoader.load(businessLicenseIv, businessLicensePath);
        }

        List<String> licenseList = data.getLicenseList();
        if (licenseList != null && !licenseList.isEmpty()) {
            licensePath = licenseList.get(0);
            ImageLoader.load(licenceIv, licensePath);
        }

        businessProfileEt.setText(data.getBusinessProfile());
    }

    /**
     * Only toggles clickability; the colour is set separately through setNextStepBackground.
     */
    public void setNextStepClickable(boolean clickable) {
        nextStepStv.setClickable(clickable);
    }

    public void setNextStepBackground(int color) {
        nextStepStv.setSolid(color);
    }

    /**
     * Returns the displayed text, which may come from the event or from loaded data.
     */
    public String getBusinessCategory() {
        return businessCategoryTv.getText().toString();
    }

    public int getBusinessCategoryId() {
        return businessCategoryId;
    }

    public String getPhoneNumber() {
        return phoneNumberEt.getText().toString();
    }

    public String getShopAddress() {
        return shopAddressTv.getText().toString();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getHouseNumber() {
        return houseNumberEt.getText().toString();
    }

    public String getNameOfOfflinePlaque() {
        return nameOfOfflinePlaqueEt.getText().toString();
    }

    /**
     * Falls back to an empty string when the view has no text.
     */
    public String getBusinessProfile() {
        return businessProfileEt.getText() != null ? businessProfileEt.getText().toString() : "";
    }

    /**
     * Image path getters return null for slots never picked or loaded.
     */
    public String getDoorFacePath() {
        return doorFacePath;
    }

    public String getEnvironment1Path() {
        return environment1Path;
    }

    public String getEnvironment2Path() {
        return environment2Path;
    }

    public String getEnvironment3Path() {
        return environment3Path;
    }

    public String getBusinessLicensePath() {
        return businessLicensePath;
    }

    public String getLicensePath() {
        return licensePath;
    }

    /**
     * Opens a single-image gallery with camera and preview. The result comes back under
     * CHOOSE_REQUEST, which onActivityResult handles.
     */
    public void openImagePicker() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngineProvider.getInstance())
                .isWeChatStyle(true)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.SINGLE)
                .isPreviewImage(true)
                .isCamera(true)
                .isPreviewEggs(true)
                .isAndroidQTransform(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public void openMapLocation() {
        MapLocationActivity.start(this, getString(R.string.select_shop_address_str));
    }

    public void openSelfMediaIdentityAuth() {
        SelfMediaIdentityAuthActivity.start(this, 1);
    }
}
