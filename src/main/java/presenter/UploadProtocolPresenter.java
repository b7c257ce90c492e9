/*
 * Drives the upload-protocol screen in three steps: download the protocol template, upload a photo
 * of the signed protocol, then submit it. onProtocolAction asks for permissions and hands on to
 * either the activity's picture picker or downloadProtocol. The template download runs in two
 * stages: a request for the protocol info, then an RxJava download that is saved to Downloads. An
 * upload stores the first returned address in protocolImageUrl, and submit refuses to run until
 * that field is set. Every request failure ends in onRequestFailed, which clears the loading state
 * that each step shows first.
 */
package presenter;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.solnevex.R;
import com.solnevex.entity.user.ProtocolInfo;
import com.solnevex.http.HttpUtils;
import com.solnevex.view.activity.my.UploadProtocolActivity;

import java.io.File;
import java.util.Collections;
import java.util.List;

import app.api.ApiRequests;
import app.format.EditTextUtils;
import app.mvp.base.BasePresenter;
import app.user.api.UserRequests;
import app.util.MediaSaver;
import app.util.PermissionUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 上传协议：下载协议模板、上传签好的协议照片、提交
 */
public class UploadProtocolPresenter extends BasePresenter<UploadProtocolActivity> {
    public final ApiRequests model = new ApiRequests();
    public final UserRequests userRequests = new UserRequests();

    /**
     * The address of the uploaded protocol photo; null until an upload succeeds.
     */
    public String protocolImageUrl;

    /**
     * true picks a photo of the signed protocol, false downloads the protocol template. Each asks
     * for the permissions it needs first.
     */
    public void onProtocolAction(boolean isUpload) {
        if (isUpload) {
            // The picker and the download are passed to PermissionUtil.request as callbacks rather
            // than called directly, so they run from the permission flow.
            PermissionUtil.request(view, PermissionUtil.PICK_IMAGE_PERMISSIONS, view::selectPicture);
        } else {
            PermissionUtil.request(view, PermissionUtil.STORAGE_PERMISSIONS, this::downloadProtocol);
        }
    }

    /**
     * The template of this page's type ("0" self-media, "1" merchant) is saved to Downloads.
     */
    public final void downloadProtocol() {
        view.showLoading(StringUtils.getString(R.string.downloading_str));
        // The type is sent as a string. A failure here goes to onRequestFailed, which hides the
        // loading shown above.
        userRequests.getProtocolInfo(String.valueOf(view.getProtocolType()), this::onProtocolInfo, this::onRequestFailed);
    }

    /**
     * The Disposable returned by subscribe is not kept, which this lint check would flag.
     */
    @SuppressLint("CheckResult")
    private void onProtocolInfo(String msg, ProtocolInfo protocolInfo) {
        // A missing info or an empty url is handled as a failure and shows the server's message.
        if (protocolInfo == null || TextUtils.isEmpty(protocolInfo.getUrl())) {
            onRequestFailed(msg);
            return;
        }
        String url = protocolInfo.getUrl();
        // The saved name is the last path segment of the url, so ".../files/agreement.pdf" is
        // saved as "agreement.pdf". The protocol's name is used only when the url gives none.
        String fileName = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(fileName)) {
            fileName = protocolInfo.getProtocolName();
        }
        // The lambda in map needs an effectively final copy, because fileName may be reassigned
        // above.
        final String saveName = fileName;
        // The download and the save both run on the io scheduler, and only the result or error
        // comes back on the main thread. An error from either stage reaches onRequestFailed with
        // the throwable's message.
        HttpUtils.getCommonService()
                .downloadFile(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(body -> MediaSaver.saveToDownloads(body.byteStream(), saveName))
                .observeOn(AndroidSchedulers.mainThread())
                .as(EditTextUtils.bindLifecycle(view))
                .subscribe(this::onProtocolSaved, throwable -> onRequestFailed(throwable.getMessage()));
    }

    private void onProtocolSaved(File file) {
        view.hideLoading();
        // The toast shows the folder the file went to (its parent), not the file itself.
        view.showToast(StringUtils.getString(R.string.download_successful_str, file.getParent()));
    }

    /**
     * The chosen photo is uploaded at once; submit sends its address.
     */
    public void uploadProtocolImage(String path) {
        view.showLoading(null);
        List<String> paths = Collections.singletonList(path);
        // uploadImages takes a list, so the single chosen path is wrapped in one.
        model.uploadImages(paths, this::onProtocolImageUploaded, this::onRequestFailed);
    }

    private void onProtocolImageUploaded(String msg, List<String> urls) {
        view.hideLoading();
        // An empty result leaves protocolImageUrl as it was, either null or an earlier upload's
        // address.
        if (urls == null || urls.isEmpty()) {
            view.showErrorToast(msg);
            return;
        }
        // Only the first address is kept, because only one image was sent.
        protocolImageUrl = urls.get(0);
        view.showToast(msg);
    }

    /**
     * After the protocol is accepted, the identity-auth page shows the review state.
     */
    public void submit() {
        // Only null is rejected, so any successful upload unlocks submit.
        if (protocolImageUrl == null) {
            view.showToast(StringUtils.getString(R.string.please_select_a_picture_to_upload_str));
            return;
        }
        view.showLoading(StringUtils.getString(R.string.in_submission_str));
        userRequests.submitProtocol(view.getProtocolType(), protocolImageUrl, (msg, data) -> {
            view.hideLoading();
            view.showToast(msg);
            view.openIdentityAuth();
        }, this::onRequestFailed);
    }

    private void onRequestFailed(String msg) {
        view.hideLoading();
        view.showErrorToast(msg);
    }
}
