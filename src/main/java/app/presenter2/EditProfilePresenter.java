/*
 * Drives profile editing: saveProfile checks the avatar, name, email and bio, then either reuses
 * an avatar URL or uploads the chosen image before submitting the form. A successful save updates
 * and persists the cached user and posts refresh events for the source page. It then compresses
 * the avatar and pushes it and the nickname to the JMessage account, and may open an auth screen
 * before leaving. uploadedAvatarUrl is shared state: once an upload succeeds, later saves on this
 * presenter skip the upload.
 */
package app.presenter2;

import android.util.ArrayMap;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.common.app.entity.UserInfo;
import com.common.app.utils.MySPUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.solnevex.R;
import com.solnevex.view.activity.my.EditProfileActivity;
import com.solnevex.view.activity.my.EnterpriseAuthActivity;
import com.solnevex.view.activity.my.SelfMediaAuthActivity;

import app.format.EditTextUtils;
import app.mvp.base.BasePresenter;
import app.rx.RxTransformers;
import app.user.api.UserRequests;
import app.util.ImageUploads;
import app.util.PermissionUtil;

import user.UserManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.util.List;
import java.util.Map;

public class EditProfilePresenter extends BasePresenter<EditProfileActivity> {

    /**
     * Avatar path set through setAvatarPath. saveProfile sends it as headimgurl without uploading
     * when the view has no local head portrait path.
     */
    public String avatarPath;

    /**
     * First URL from a successful upload. Once it is set, every later saveProfile submits it and
     * skips the upload.
     */
    public String uploadedAvatarUrl;

    public final UserRequests userRepository = new UserRequests();

    /**
     * 提交信息成功
     *
     * @param message 提交消息
     */
    private void onSubmitSuccess(String uploadedAvatarUrl, String message, UserInfo data) {
        view.hideHud();
        view.showToast(message);
        // Stores the auth status returned by the server, so the check below reads the fresh value.
        updateLocalUserInfo(uploadedAvatarUrl, data.getAuthStatus());
        uploadAvatar();
        updateImNickname();
        // Unless auth status is 1, the user type picks the auth screen: types 1 and 2 open
        // self-media auth with 0 or 1, types 3 to 7 open enterprise auth, and other types open
        // nothing. goBack runs in every case.
        if (UserManager.getUserInfo() != null && UserManager.getUserInfo().getAuthStatus() != 1) {
            switch (UserManager.getUserInfo().getType()) {
                case 1: {
                    SelfMediaAuthActivity.start(view, 0);
                }
                break;
                case 2: {
                    SelfMediaAuthActivity.start(view, 1);
                }
                break;
                case 3:
                case 4:
                case 5:
                case 6:
                case 7: {
                    EnterpriseAuthActivity.start(view);
                }
                break;
            }
        }
        view.goBack();
    }

    /**
     * 提交信息失败
     *
     * @param error 错误信息
     */
    private void onSubmitError(String error) {
        view.hideHud();
        view.showToast(error);
    }

    /**
     * 上传图片成功
     *
     * @param imageUrl 上传返回的图片数据
     */
    private void onAvatarUploaded(String imagePath, List<String> imageUrl) {
        // Only the first returned URL is used. An empty or null list counts as a failed upload and
        // ends the saving state.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            this.uploadedAvatarUrl = imageUrl.get(0);
            submitProfile(uploadedAvatarUrl);
        } else {
            view.hideHud();
            view.showToast(StringUtils.getString(R.string.failed_to_upload_the_avatar_str));
        }
    }

    /**
     * 上传图片失败
     *
     * @param error 错误信息
     */
    private void onAvatarUploadError(String error) {
        view.hideHud();
        view.showToast(error);
    }

    /**
     * 更新本地用户信息
     *
     * @param userHeadImageUrl 头像地址
     */
    public final void updateLocalUserInfo(String userHeadImageUrl, int authStatus) {
        // Without a cached user, only the refresh events below are posted and nothing is saved.
        final UserInfo info = UserManager.getUserInfo();
        if (info != null) {
            info.setNickname(view.getUserName());
            info.setHeadPortrait(userHeadImageUrl);
            info.setEmail(view.getEmail());
            info.setPersonalProfile(view.getProfile());
            info.setAuthStatus(authStatus);
            MySPUtils.putString2("user_info", GsonUtils.toJson(info));
        }
        // 按来源页面发送刷新事件
        final int currentIndex = view.getTarget();
        // Target 0 posts three events, including the new avatar URL, target 1 posts two, and any
        // other target posts none.
        switch (currentIndex) {
            case 0: {
                LiveEventBus.get("updateSystemSettingAvatar").post(userHeadImageUrl);
                LiveEventBus.get("updatePersonalMainPageData").post(null);
                LiveEventBus.get("showOrClearUserInfo").post(null);
                break;
            }
            case 1: {
                LiveEventBus.get("refreshSelfMediaActivityData").post(null);
                LiveEventBus.get("showOrClearUserInfo").post(null);
                break;
            }
        }
    }

    /**
     * 上传头像
     *
     * @param imageFile 图片文件
     */
    public final void updateImAvatar(File imageFile) {
        JMessageClient.updateUserAvatar(imageFile, new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {

            }
        });
    }

    /**
     * 更新用户昵称
     */
    public final void updateImNickname() {
        // Skips the IM update when there is no IM user or the nickname already matches, so an
        // unchanged name causes no updateMyInfo call.
        final cn.jpush.im.android.api.model.UserInfo userInfo = JMessageClient.getMyInfo();
        if (userInfo == null) return;
        if (userInfo.getNickname() != null && view.getUserName().equals(userInfo.getNickname())) {
            return;
        }
        userInfo.setNickname(view.getUserName());
        JMessageClient.updateMyInfo(cn.jpush.im.android.api.model.UserInfo.Field.nickname, userInfo, new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {

            }
        });
    }


    /**
     * 请求修改信息
     */
    public final void submitProfile(String uploadedAvatarUrl) {
        // The four keys are the form fields sent to saveUserInfo. headimgurl carries the URL or
        // path that saveProfile chose.
        Map<String, String> params = new ArrayMap<>();
        params.put("headimgurl", uploadedAvatarUrl);
        params.put("nickname", view.getUserName());
        params.put("email", view.getEmail());
        params.put("desc", view.getProfile());
        userRepository.saveUserInfo(params, (message, data) -> onSubmitSuccess(uploadedAvatarUrl, message, data), this::onSubmitError);
    }

    /**
     * 请求修改个人资料
     */
    public void saveProfile() {
        final String headImagePath = view.getHeadPortraitPath();
        final String userName = view.getUserName();
        final String email = view.getEmail();
        final String profile = view.getProfile();

        // An avatar is required from either the view or avatarPath. The checks run in order and
        // stop at the first failure, so only one message shows.
        if (StringUtils.isEmpty(headImagePath) && StringUtils.isEmpty(avatarPath)) {
            view.showToast(StringUtils.getString(R.string.please_upload_your_avatar_str));
            return;
        }

        if (StringUtils.isTrimEmpty(userName)) {
            view.showToast(StringUtils.getString(R.string.please_set_user_name_str));
            return;
        }

        if (StringUtils.isTrimEmpty(email)) {
            view.showToast(StringUtils.getString(R.string.please_enter_email_str));
            return;
        }

        if (StringUtils.isTrimEmpty(profile)) {
            view.showToast(StringUtils.getString(R.string.please_set_up_your_profile_str));
            return;
        }
        view.showSubmitting();
        // There are three routes: a URL from an earlier upload is reused, a stored avatarPath with
        // no new local image is sent as is, and otherwise the view's image is uploaded and
        // onAvatarUploaded continues the save.
        if (!StringUtils.isEmpty(uploadedAvatarUrl)) {
            submitProfile(uploadedAvatarUrl);
        } else {
            if (StringUtils.isEmpty(headImagePath) && !StringUtils.isEmpty(avatarPath)) {
                submitProfile(avatarPath);
            } else {
                userRepository.uploadImagesByPath(headImagePath, (imagePath, imageUrl) -> onAvatarUploaded(imagePath, imageUrl), error -> onAvatarUploadError(error));
            }
        }
    }

    /**
     * 请求头像
     */
    public void pickAvatar() {
        PermissionUtil.requestPermissions(this.view, PermissionUtil.PICK_IMAGE_PERMISSIONS, view::openImageSelector);
    }

    /**
     * 头像处理
     *
     * @param emitter 回调
     */
    public final void compressAvatar(ObservableEmitter<File> emitter) {
        // Emits exactly one compressed file and then completes, or fails with an error if the
        // cache folder cannot be ensured or compression returns null.
        if (ImageUploads.ensureCacheDir()) {
            final String compressImagePath = ImageUploads.compressImage(view.getHeadPortraitPath());
            if (compressImagePath != null) {
                emitter.onNext(new File(compressImagePath));
                emitter.onComplete();
            } else {
                emitter.onError(new RuntimeException("compression failure"));
            }
        } else {
            emitter.onError(new RuntimeException("no folders"));
        }
    }

    /**
     * 设置头像地址
     *
     * @param avatarPath 头像路径
     */
    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }


    /**
     * 压缩头像并同步到 IM
     */
    public final void uploadAvatar() {
        // Compression failures reach ignoreError and are dropped, so the IM avatar sync cannot
        // undo or report on the saved profile.
        Observable.create(this::compressAvatar)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindLifecycle(view))
                .subscribe(fileAvatar -> updateImAvatar(fileAvatar), EditProfilePresenter::ignoreError);
    }

    /**
     * 同步不处理
     *
     * @param throwable 消息
     */
    public static void ignoreError(Throwable throwable) throws Exception {
    }
}
