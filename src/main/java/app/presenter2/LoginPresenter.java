/*
 * Handles password login and WeChat login for the login screen, then sets up push and
 * instant-messaging sessions for the user. Password login runs validateLogin and then login.
 * WeChat login chains requestWxAccessToken, requestWxUserInfo, wxLogin and postWxLogin, and each
 * step starts the next from its success callback. Both paths end in saveUserInfo, which stores the
 * user, routes the view, sets the push alias and logs into IM. After IM login the nickname is
 * pushed; when a portrait URL exists, the avatar is downloaded to a cache file and uploaded as the
 * IM avatar.
 */
package app.presenter2;

import android.util.ArrayMap;

import app.user.api.UserRequests;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.common.app.entity.UserInfo;
import com.common.app.utils.MySPUtils;
import com.solnevex.R;
import com.solnevex.entity.wx.WxAccessToken;
import com.solnevex.entity.wx.WxUserInfo;
import com.solnevex.http.HttpUtils;
import com.solnevex.view.activity.my.LoginActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import lifecycle.RxLifecycleUtils;
import app.mvp.base.BasePresenter;

import okhttp3.ResponseBody;

import app.rx.RxTransformers;
import user.UserManager;
import util.FileUtils;

public class LoginPresenter extends BasePresenter<LoginActivity> {
    public final UserRequests repository = new UserRequests();

    /**
     * Checks, in order, for an empty phone, a bad phone format and an empty password, and toasts
     * only the first failure found. It returns true only when all three pass, so login is meant to
     * run only after it.
     */
    public boolean validateLogin() {
        String phone = view.getPhoneNumber();
        if (StringUtils.isTrimEmpty(phone)) {
            view.showToast(StringUtils.getString(R.string.please_enter_your_mobile_number_str));
        } else if (!RegexUtils.isMobileSimple(phone)) {
            view.showToast(StringUtils.getString(R.string.incorrect_format_of_mobile_number_str));
        } else if (StringUtils.isTrimEmpty(view.getPassword())) {
            view.showToast(StringUtils.getString(R.string.please_input_a_password_str));
        } else {
            return true;
        }
        return false;
    }

    public void login() {
        view.showLoginLoading();
        String mobile = view.getPhoneNumber();
        // The password is sent as its MD5 hex string rather than as typed text, while the phone
        // number is sent unchanged.
        String password = EncryptUtils.encryptMD5ToString(view.getPassword());
        repository.loginWithPassword(mobile, password,
                (message, userInfo) -> onLoginSuccess(message, userInfo),
                this::onLoginError);
    }

    private void onLoginSuccess(String s, com.common.app.entity.UserInfo userInfo) {
        view.hideLoading();
        view.showToast(s);
        saveUserInfo(userInfo);
    }

    private void onLoginError(String msg) {
        view.hideLoading();
        view.showToast(msg);
    }

    /**
     * Stores the user in UserManager and as JSON under "user_info", so it can be read back later.
     * A null or empty phone number sends the user to bind one; otherwise the screen finishes. The
     * userId is turned into text for both the push alias and the IM name, so a userId of 42 gives
     * "qdh_42" for each.
     */
    public final void saveUserInfo(com.common.app.entity.UserInfo userInfo) {
        UserManager.setUserInfo(userInfo);
        MySPUtils.putString2("user_info", GsonUtils.toJson(userInfo));
        if (userInfo.getPhoneNumber() == null || userInfo.getPhoneNumber().isEmpty()) {
            view.goBindPhone();
        } else {
            view.finishAndClearUser();
        }
        // The push alias and IM login run whichever branch the view took above.
        setJPushAlias(String.valueOf(userInfo.getUserId()));
        loginIm(String.valueOf(userInfo.getUserId()), userInfo.getNickname(),
                userInfo.getHeadPortrait());
    }

    public final void setJPushAlias(String userId) {
        String alias = String.format("qdh_%s", userId);
        // The integer 1 is the sequence number passed with the alias call; deleteAlias in the
        // settings presenter uses 2.
        JPushInterface.setAlias(view, 1, alias);
    }

    /**
     * Logs into IM under the same prefixed name as the push alias. Only on result code 0 does it
     * update the nickname and, for a non-empty portrait URL, start the avatar download; any other
     * code leaves the IM profile unchanged.
     */
    public final void loginIm(String userId, String nickname, String headPortrait) {
        String imUsername = String.format("qdh_%s", userId);
        JMessageClient.login(imUsername, "YOUR_IM_PASSWORD", new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                if (i == 0) {
                    applyNickname(LoginPresenter.this, nickname);

                    if (headPortrait != null && !headPortrait.isEmpty()) {
                        applyAvatar(LoginPresenter.this, headPortrait);
                    }
                }
            }
        });
    }

    /**
     * applyNickname and applyAvatar are static forwarders called from the anonymous login
     * callback, with the presenter passed in explicitly.
     */
    public static void applyNickname(LoginPresenter presenter, String nickname) {
        presenter.updateImNickname(nickname);
    }

    public static void applyAvatar(LoginPresenter presenter, String headPortrait) {
        presenter.downloadAvatar(headPortrait);
    }

    public final void updateImNickname(String nickname) {
        // Reads the current IM profile, sets only its nickname, and asks for just that field to be
        // updated; the result callback does nothing.
        cn.jpush.im.android.api.model.UserInfo userInfo = JMessageClient.getMyInfo();
        userInfo.setNickname(nickname);
        JMessageClient.updateMyInfo(cn.jpush.im.android.api.model.UserInfo.Field.nickname, userInfo,
                new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {

            }
        });
    }

    /**
     * Downloads the avatar through the common HTTP service, bound to the view's lifecycle.
     * Failures go to ignoreError, which does nothing.
     */
    public final void downloadAvatar(String url) {
        HttpUtils.getCommonService().downloadFile(url)
                .compose(RxTransformers.observableTransformer())
                .as(RxLifecycleUtils.bindLifecycle(view))
                .subscribe(this::saveAvatar, LoginPresenter::ignoreError);
    }

    public static void ignoreError(Throwable throwable) throws Exception {

    }

    private void saveAvatar(ResponseBody body) throws Exception {
        final InputStream in = body.byteStream();
        // The file name includes the current time in milliseconds, so repeated downloads get
        // distinct cache files.
        final String imagePath = FileUtils.getCachePath("userAvatar_" + System.currentTimeMillis() + ".jpg");
        saveAvatarStream(in, new File(imagePath));
    }

    /**
     * Wraps the file write in an Observable passed through RxTransformers.observableTransformer.
     * When the write emits true, the file is uploaded as the IM avatar; write errors go to
     * ignoreSaveError, which does nothing.
     */
    public final void saveAvatarStream(final InputStream inputStream, final File file) {
        Observable.<Boolean>create(e -> { writeAvatarFile(inputStream, file, e); })
                .compose(RxTransformers.observableTransformer())
                .as(RxLifecycleUtils.bindLifecycle(view))
                .subscribe(b -> uploadAvatar(file, b), LoginPresenter::ignoreSaveError);
    }

    private void writeAvatarFile(InputStream in, File file, ObservableEmitter<Boolean> e) {
        copyStream(in, file, e);
    }

    private void uploadAvatar(File file, Boolean aBoolean) throws Exception {
        updateImAvatar(file);
    }

    public static void ignoreSaveError(Throwable throwable) throws Exception {

    }

    public final void updateImAvatar(File file) {
        JMessageClient.updateUserAvatar(file, new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {

            }
        });
    }

    /**
     * Deletes any existing file first, then copies the stream. The emitter gets true and
     * completion only after a full copy and flush, or onError on an IOException. This decides
     * whether the avatar upload runs. Try-with-resources closes both streams.
     */
    public final void copyStream(InputStream bis, File file, ObservableEmitter<Boolean> e) {
        // 如果目标文件已经存在，则删除
        if (file.exists()) {
            file.delete();
        }
        try (InputStream in = new BufferedInputStream(bis);
             OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
            byte[] buffer = new byte[1024];
            int len;
            // read returns -1 at end of stream, and writing only len bytes stops a short final
            // chunk from adding stale buffer bytes.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();

            e.onNext(true);
            e.onComplete();
        } catch (IOException ex) {
            e.onError(ex);
        }
    }

    /**
     * First WeChat step: builds the OAuth access-token URL from the authorization code and the app
     * credentials. On success the token and openId go to requestWxUserInfo; on failure loading is
     * hidden and the message is toasted.
     */
    public void requestWxAccessToken(String code) {
        view.showLoginLoading();
        String url = String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=%s",
                "YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", code, "authorization_code");
        repository.getWxAccessToken(view.getActivity(), url,
                (message, wxAccessToken) -> onWxAccessToken(message, wxAccessToken),
                message -> onWxAccessTokenError(message));
    }

    private void onWxAccessToken(String s, WxAccessToken wxAccessToken) {
        requestWxUserInfo(wxAccessToken.getAccessToken(), wxAccessToken.getOpenId());
    }

    private void onWxAccessTokenError(String message) {
        view.hideLoading();
        view.showToast(message);
    }

    /**
     * Second step: fetches the WeChat profile with the token and openId. It passes openId,
     * nickname, portrait and gender text into wxLogin with type "wx".
     */
    public final void requestWxUserInfo(String accessToken, String openId) {
        String url = String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s",
                accessToken, openId);
        repository.getWxUserInfo(view.getActivity(), url,
                (message, wxUserInfo) -> onWxUserInfo(message, wxUserInfo),
                message -> onWxUserInfoError(message));
    }

    private void onWxUserInfo(String s, WxUserInfo wxUserInfo) {
        wxLogin(wxUserInfo.getOpenId(), wxUserInfo.getNickname(), wxUserInfo.getHeadPortrait(),
                String.valueOf(wxUserInfo.getGender()), "wx");
    }

    private void onWxUserInfoError(String message) {
        view.hideLoading();
        view.showToast(message);
    }

    public void wxLogin(String openid, String nickname, String headimgurl, String sex, String type) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("openid", openid);
        params.put("nickname", nickname);
        params.put("headimgurl", headimgurl);
        // Gender text is sent as "1" for male and "2" for female
        if (StringUtils.getString(R.string.man_str).equals(sex)) {
            sex = "1";
        } else if (StringUtils.getString(R.string.woman_str).equals(sex)) {
            sex = "2";
        }
        // A sex value that matches neither localized string, such as the text of a numeric gender,
        // is sent unchanged.
        params.put("sex", sex);
        params.put("type", type);
        postWxLogin(params);
    }

    /**
     * Posts the parameters. Success reuses saveUserInfo, so WeChat users get the same storage,
     * routing, push alias and IM login as password users.
     */
    public final void postWxLogin(Map<String, Object> params) {
        repository.loginWithThirdAccount(view.getActivity(), params,
                (message, userInfo) -> onThirdLoginSuccess(message, userInfo),
                message -> onThirdLoginError(message));
    }

    private void onThirdLoginSuccess(String s, com.common.app.entity.UserInfo userInfo) {
        view.hideLoading();
        view.showToast(s);
        saveUserInfo(userInfo);
    }

    private void onThirdLoginError(String s) {
        view.hideLoading();
        view.showToast(s);
    }
}
