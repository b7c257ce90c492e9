/*
 * Runs the identity form for self-media verification in two variants chosen by view.getType().
 * Type 0 needs an industry and three ID photos, while type 1 needs only the front and back photos.
 * The submit button is enabled once the required fields are filled. On submit, local image paths
 * are uploaded first and the returned URLs are swapped into place. The form then goes to one of
 * two requests by type, and success moves on to the protocol step.
 */
package app.presenter2;

import android.util.ArrayMap;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.solnevex.R;
import com.solnevex.entity.user.SelfMediaAuthUploadData;
import com.solnevex.view.activity.my.SelfMediaIdentityAuthActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.api.ApiRequests;
import app.mvp.base.BasePresenter;
import app.user.api.UserRequests;
import app.util.PermissionUtil;

public class SelfMediaAuthPresenter extends BasePresenter<SelfMediaIdentityAuthActivity> {

    /**
     * Used only to upload local images.
     */
    public final ApiRequests uploadRepo = new ApiRequests();

    /**
     * Loads the upload data and sends both submit variants.
     */
    public final UserRequests authRepo = new UserRequests();

    /**
     * 请求动态拦截下一步状态
     */
    public void updateSubmitButton() {
        String realName = view.getRealName();
        String idNumber = view.getIdNumber();
        String industryName = view.getIndustryName();
        String frontUrl = view.getFrontUrl();
        String backUrl = view.getBackUrl();
        String holdingUrl = view.getHoldingUrl();

        // 不能通过
        if (StringUtils.isTrimEmpty(realName) || StringUtils.isTrimEmpty(idNumber) || (view.getType() == 0 && StringUtils.isEmpty(industryName)) ||
            StringUtils.isEmpty(frontUrl) || StringUtils.isEmpty(backUrl) || (view.getType() == 0 && StringUtils.isEmpty(holdingUrl))) {
            // Name and ID number must be non-blank after trimming, and the front and back photos
            // are required for every type. Industry and the hand-held photo are required only for
            // type 0, so type 1 without a hand-held photo still passes.
            view.setNextStepProgress(ColorUtils.getColor(R.color.color_DBE1E5));
            view.setNextStepClickable(false);
            return;
        }

        view.setNextStepProgress(ColorUtils.getColor(R.color.color_179AFE));
        view.setNextStepClickable(true);
    }

    /**
     * 请求动态获取上传数据
     */
    public void fetchAuthData() {
        view.showLoading();
        authRepo.getSelfMediaUploadData(
            (msg, data) -> this.onVerifySuccess(msg, data), (msg) -> this.onVerifyError(msg));
    }

    private void onVerifySuccess(String msg, SelfMediaAuthUploadData bizData) {
        view.showAuthData(bizData);
        view.showContent();
    }

    private void onVerifyError(String msg) {
        view.showError();
    }

    /**
     * 请求动态权限
     */
    public void requestStoragePermission() {
        PermissionUtil.request(view, PermissionUtil.PERMISSIONS,
            view::openGallery3);
    }

    public void submitAuth() {
        view.showSubmittingHud();

        List<String> images = new ArrayList<>();
        List<String> sources = new ArrayList<>();
        images.add(view.getFrontUrl());
        if (!view.getFrontUrl().startsWith("https://") && !view.getFrontUrl().startsWith("http://")) {
            sources.add(view.getFrontUrl());
        }

        images.add(view.getBackUrl());
        if (!view.getBackUrl().startsWith("https://") && !view.getBackUrl().startsWith("http://")) {
            sources.add(view.getBackUrl());
        }

        // Only type 0 includes the hand-held photo, so images holds three entries for type 0 and
        // two otherwise.
        if (view.getType() == 0) {
            images.add(view.getHoldingUrl());
            if (!view.getHoldingUrl().startsWith("https://") && !view.getHoldingUrl().startsWith("http://")) {
                sources.add(view.getHoldingUrl());
            }
        }

        // 没有资源不用上传
        if (sources.isEmpty()) {
            // When every image is already a URL, nothing is uploaded and the form is sent straight
            // away.
            dispatchSubmit(images);
            return;
        }

        // 上传资源
        uploadRepo.uploadImages(sources,
            (msg, data) -> this.onImagesUploaded(images, msg, data),
            msg -> this.onUploadError(msg));
    }

    private void onImagesUploaded(List<String> images, String msg, List<String> data) {
        int size = images.size();
        for (int i = 0; i < size; ++i) {
            String str = images.get(i);
            if (!str.startsWith("https://") && !str.startsWith("http://")) {
                if (null != data && !data.isEmpty()) {
                    images.set(i, data.get(0));
                    // Removing the head of data lets the next local entry take the next URL; this
                    // changes the returned list itself.
                    data.remove(0);
                }
            }
        }

        dispatchSubmit(images);
    }

    private void onUploadError(String msg) {
        view.hideSubmitHud();
        view.showToast(msg);
    }

    public final void dispatchSubmit(List<String> images) {
        // Types other than 0 and 1 send nothing.
        switch (view.getType()) {
            case 0:
                submitAuthWithImages(images);
                break;
            case 1:
                submitAuthWithoutImages(images);
                break;
            default:
                break;
        }
    }

    public final void submitAuthWithImages(List<String> images) {
        Map<String, Object> param = new ArrayMap<>();
        param.put("truename", view.getRealName());
        param.put("idnumber", view.getIdNumber());
        param.put("profession_id", view.getIndustryId());
        param.put("profession_name", view.getIndustryName());
        // Positions in images are fixed as built in submitAuth: 0 is front, 1 is back and 2 is
        // hand-held. A missing position is sent as an empty string.
        int size = images.size();

        param.put("idcard_img_front[0]", size > 0 ? images.get(0) : "");
        param.put("idcard_img_back[0]", size > 1 ? images.get(1) : "");
        param.put("img[0]", size > 2 ? images.get(2) : "");

        authRepo.submitSelfMediaAuth(param, (msg, data) -> this.onSubmitSuccess(msg, data),
            msg -> this.onSubmitError(msg));
    }

    public final void submitAuthWithoutImages(List<String> images) {
        Map<String, Object> param = new ArrayMap<>();
        param.put("truename", view.getRealName());
        param.put("idnumber", view.getIdNumber());
        // Type 1 sends only the name, ID number and the two card images, through
        // submitShopIdentity.
        int size = images.size();
        param.put("idcard_img_front[0]", size > 0 ? images.get(0) : "");
        param.put("idcard_img_back[0]", size > 1 ? images.get(1) : "");

        authRepo.submitShopIdentity(param,
            (msg, data) -> this.onSubmitWithoutImagesSuccess(msg, data),
            msg -> this.onSubmitWithoutImagesError(msg));
    }

    /**
     * Both success handlers lead to the same protocol step.
     */
    private void onSubmitSuccess(String msg, String data) {
        view.hideSubmitHud();
        view.showToast(msg);
        view.gotoUploadProtocol();
    }

    private void onSubmitError(String msg) {
        view.hideSubmitHud();
        view.showToast(msg);
    }


    private void onSubmitWithoutImagesSuccess(String msg, String data) {
        view.hideSubmitHud();
        view.showToast(msg);
        view.gotoUploadProtocol();
    }

    private void onSubmitWithoutImagesError(String msg) {
        view.hideSubmitHud();
        view.showToast(msg);
    }
}
