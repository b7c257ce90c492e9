/*
 * Collects a merchant's shop details and images, uploads only the images that are still local, and
 * submits everything as one shop-info form. uploadAndSubmit builds an ordered path list,
 * onUploadResult swaps local paths for the returned URLs in that order, and submitMerchantInfo
 * maps list positions to form keys. The order door, environments, business licence, licence must
 * therefore be kept across all three. loadAuthData fills the view with earlier form data, and a
 * successful save opens self-media identity auth.
 */
package app.presenter2;

import android.annotation.SuppressLint;
import android.util.ArrayMap;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.solnevex.R;
import com.solnevex.entity.user.BusinessSelfMediaAuthUploadData;
import com.solnevex.view.activity.my.MerchantNumberInfoActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.api.ApiRequests;
import app.mvp.base.BasePresenter;
import app.user.api.UserRequests;
import app.util.PermissionUtil;

public class MerchantNumberInfoPresenter extends BasePresenter<MerchantNumberInfoActivity> {

    public final ApiRequests networkRepository = new ApiRequests();

    public final UserRequests userRepository = new UserRequests();

    /**
     * 上传结果处理
     *
     * @param imagePaths   图片路径
     * @param message      消息
     * @param remoteImages 远程图片
     */
    private void onUploadResult(List<String> imagePaths, String message, List<String> remoteImages) {
        // Remote URLs are taken from the front, one per local path in list order, which matches
        // the order uploadList was built in; already-remote paths are skipped. If fewer URLs come
        // back than there are local paths, the rest keep their local paths. remoteImages is
        // shortened as URLs are used.
        final int size = imagePaths.size();
        for (int i = 0; i < size; i++) {
            String val = imagePaths.get(i);
            final boolean isHttp = val.startsWith("https://") || val.startsWith("http://");
            if (isHttp) {
                continue;
            }
            if (remoteImages != null && !remoteImages.isEmpty()) {
                imagePaths.set(i, remoteImages.get(0));
                remoteImages.remove(0);
            }
        }
        submitMerchantInfo(imagePaths);
    }

    /**
     * 上传错误
     *
     * @param error 上传错误
     */
    private void onUploadError(String error) {
        // An upload failure ends the flow without submitting, and nothing is retried.
        view.dismissLoadingHud();
        view.showToast(error);
    }

    /**
     * 选择图片
     *
     * @param isMapLocation 是否选择地图定位
     */
    private void openImagePicker(boolean isMapLocation) {
        if (isMapLocation) {
            view.openMapLocation();
        } else {
            view.openImagePicker();
        }
    }

    /**
     * 保存成功
     *
     * @param message 保存信息
     */
    private void onSaveSuccess(String message, String t) {
        // The save message is not shown; success goes straight to self-media identity auth.
        view.dismissLoadingHud();
        view.openSelfMediaIdentityAuth();
    }

    /**
     * 保存失败
     *
     * @param error 保存信息
     */
    private void onSaveError(String error) {
        view.dismissLoadingHud();
        view.showToast(error);
    }

    /**
     * 认证资料加载成功
     *
     * @param message 认证消息
     */
    private void onAuthUploadSuccess(String message, BusinessSelfMediaAuthUploadData data) {
        view.fillFromUploadData(data);
        view.showContent();
    }

    /**
     * 认证资料加载失败
     *
     * @param error 错误信息
     */
    private void onAuthUploadError(String error) {
        view.showErrorState();
    }


    /**
     * 上传图片并提交资料
     */
    public void uploadAndSubmit() {
        view.showLoadingHud();

        List<String> imagePaths = new ArrayList<>();
        final String doorImage = view.getDoorFacePath();
        final String shopEnv1 = view.getEnvironment1Path();
        final String shopEnv2 = view.getEnvironment2Path();
        final String shopEnv3 = view.getEnvironment3Path();
        final String businessLicense = view.getBusinessLicensePath();
        final String license = view.getLicensePath();

        List<String> uploadList = new ArrayList<>();

        imagePaths.add(doorImage);
        // The door, business licence and licence paths must be non-null, because startsWith is
        // called on them directly. updateSubmitButton only enables the next step when all three
        // are non-empty.
        final boolean isHttp = doorImage.startsWith("https://") || doorImage.startsWith("http://");
        if (!isHttp) {
            uploadList.add(doorImage);
        }

        // Each environment image is optional. Empty slots are left out and later ones shift
        // forward, so only env1 and env3 give positions 1 and 2.
        if (!StringUtils.isEmpty(shopEnv1)) {
            imagePaths.add(shopEnv1);
            final boolean isHttp1 = shopEnv1.startsWith("https://") || shopEnv1.startsWith("http://");
            if (!isHttp1) {
                uploadList.add(shopEnv1);
            }
        }

        if (!StringUtils.isEmpty(shopEnv2)) {
            imagePaths.add(shopEnv2);
            final boolean isHttp2 = shopEnv2.startsWith("https://") || shopEnv2.startsWith("http://");
            if (!isHttp2) {
                uploadList.add(shopEnv2);
            }
        }

        if (!StringUtils.isEmpty(shopEnv3)) {
            imagePaths.add(shopEnv3);
            final boolean isHttp3 = shopEnv3.startsWith("https://") || shopEnv3.startsWith("http://");
            if (!isHttp3) {
                uploadList.add(shopEnv3);
            }
        }

        imagePaths.add(businessLicense);
        final boolean isHttpBusinessLicense = businessLicense.startsWith("https://") || businessLicense.startsWith("http://");
        if (!isHttpBusinessLicense) {
            uploadList.add(businessLicense);
        }
        imagePaths.add(license);
        final boolean isHttpLicense = license.startsWith("https://") || license.startsWith("http://");
        if (!isHttpLicense) {
            uploadList.add(license);
        }

        // When every image is already remote, the upload is skipped and the form is sent at once.
        if (uploadList.isEmpty()) {
            submitMerchantInfo(imagePaths);
        } else {
            networkRepository.uploadImages(uploadList, (message, remoteImages) -> onUploadResult(imagePaths, message, remoteImages), this::onUploadError);
        }
    }

    /**
     * 权限申请
     */
    @SuppressLint("WrongConstant")
    public void requestPermissionAndPick(boolean isMapLocation) {
        // Map picking needs location permissions and image picking needs image permissions. The
        // matching action runs from the permission callback.
        final String[] pers = isMapLocation ? PermissionUtil.LOCATION_PERMISSIONS : PermissionUtil.PICK_IMAGE_PERMISSIONS;
        PermissionUtil.requestPermissions(this.view, pers, () ->
                openImagePicker(isMapLocation));
    }

    /**
     * 提交商家信息
     *
     * @param imagePaths 图片路径
     */
    public final void submitMerchantInfo(List<String> imagePaths) {
        final Map<String, Object> params = new ArrayMap<>();
        params.put("bus_id", view.getBusinessCategoryId());
        params.put("bus_name", view.getBusinessCategory());
        params.put("phone", view.getPhoneNumber());
        params.put("address", view.getShopAddress());
        params.put("latitude", view.getLatitude());
        params.put("longitude", view.getLongitude());
        params.put("door_number", view.getHouseNumber());
        params.put("name", view.getNameOfOfflinePlaque());
        params.put("desc", view.getBusinessProfile());

        // Index 0 is the door image and the last two are the business licence and the licence;
        // everything between becomes shops_environment[0], [1] and so on. For example, door, env1,
        // env3, business licence, licence gives size 5, indexes 3 and 4 for the licences, and env1
        // and env3 as shops_environment[0] and [1]. The list needs at least three entries for the
        // indexes not to overlap.
        int position = 0;
        final int size = imagePaths.size();
        final int businessIndex = size - 2;
        final int licenseIndex = size - 1;

        for (int i = 0; i < size; i++) {
            if (i == 0) {
                params.put("door_img[0]", imagePaths.get(0));
                continue;
            }
            if (i == businessIndex) {
                params.put("business_license[0]", imagePaths.get(businessIndex));
                continue;
            }
            if (i == licenseIndex) {
                params.put("licence[0]", imagePaths.get(licenseIndex));
                continue;
            }
            params.put("shops_environment[" + position + "]", imagePaths.get(i));
            position++;
        }

        userRepository.saveShopInfo(params, (message, token) -> onSaveSuccess(message, token), error -> onSaveError(error));
    }

    /**
     * 刷新提交按钮状态
     */
    public void updateSubmitButton() {
        final String doorFacePath = view.getDoorFacePath();
        final String env1Path = view.getEnvironment1Path();
        final String env2Path = view.getEnvironment2Path();
        final String env3Path = view.getEnvironment3Path();
        final String licensePath = view.getBusinessLicensePath();
        final String businessLicensePath = view.getLicensePath();

        // The next step needs a door image, at least one of the three environment images, and both
        // licence images.
        final boolean hasEmpty = StringUtils.isEmpty(doorFacePath) ||
                (StringUtils.isEmpty(env1Path) && StringUtils.isEmpty(env2Path) && StringUtils.isEmpty(env3Path)) ||
                StringUtils.isEmpty(licensePath) || StringUtils.isEmpty(businessLicensePath);
        if (hasEmpty) {
            view.setNextStepBackground(ColorUtils.getColor(R.color.color_DBE1E5));
            view.setNextStepClickable(false);
        } else {
            view.setNextStepBackground(ColorUtils.getColor(R.color.color_179AFE));
            view.setNextStepClickable(true);
        }
    }

    /**
     * 刷新数据
     */
    public void loadAuthData() {
        view.showLoading();
        // Load errors switch to the error state without a message.
        userRepository.getBusinessAuthForm((message, data) -> onAuthUploadSuccess(message, data), this::onAuthUploadError);
    }
}
