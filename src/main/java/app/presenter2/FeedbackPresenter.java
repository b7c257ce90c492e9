/*
 * Sends a feedback form with optional images. It collects image paths from items of type 1, builds
 * form parts from the text fields plus those images, and submits them. Either outcome ends the
 * submitting state, and success also closes the hosting activity.
 */
package app.presenter2;

import android.util.ArrayMap;

import com.solnevex.entity.main.ImageItem;
import com.solnevex.view.fragment.my.FeedbackFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.mvp.base.BasePresenter;
import app.user.api.UserRequests;
import app.util.ImageUploads;
import app.util.PermissionUtil;

public class FeedbackPresenter extends BasePresenter<FeedbackFragment> {

    public final UserRequests feedbackRepo = new UserRequests();

    public void requestImagePermission() {
        PermissionUtil.request(view.getContext(), PermissionUtil.PERMISSIONS,
            view::openImagePicker);
    }

    /**
     * 提交用户意见
     */
    public void submitFeedback(List<ImageItem> mDataList, String feedbackContent,
                               String linkInformation) {
        view.showSubmitting();

        List<String> images = new ArrayList<>();
        // 图片
        for (ImageItem item : mDataList) {
            // Only items of type 1 carry an image path; other item types are skipped. A list with
            // no type-1 items sends the form without images.
            if (item.getItemType() == 1) {
                images.add(item.getImagePath());
            }
        }

        Map<String, String> formParts = new ArrayMap<>();
        formParts.put("content", feedbackContent);
        formParts.put("phone", linkInformation);
        // The feedback category is always sent as the fixed value "其他".
        formParts.put("type", "其他");

        // Each image path becomes a part under the field name "image".
        List parts = ImageUploads.buildFormPartsList(formParts, images, "image", true);
        // 提交
        feedbackRepo.submitFeedback(parts, (msg, data) -> this.onFeedbackSuccess(msg, data),
            msg -> this.onFeedbackError(msg));
    }

    private void onFeedbackSuccess(String msg, String data) {
        view.finishSubmitting();
        view.showToast(msg);
        // The activity is finished only if the fragment is still attached.
        if (null != view.getActivity()) {
            view.getActivity().finish();
        }
    }

    private void onFeedbackError(String msg) {
        view.finishSubmitting();
        view.showToast(msg);
    }
}
