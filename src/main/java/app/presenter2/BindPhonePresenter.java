/*
 * Drives the bind-phone screen: it enables the bind button based on input length, requests an SMS
 * code, and binds the typed number using the stored token and the code. On success the new number
 * is written into the cached user info, which is saved as JSON under "user_info" before
 * navigateNext closes the screen in the way the view's target asks for. Failures hide the loading
 * state and show the server message.
 */
package app.presenter2;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.common.app.entity.UserInfo;
import com.common.app.utils.MySPUtils;
import com.solnevex.R;
import com.solnevex.view.activity.my.BindPhoneNumberActivity;

import app.mvp.base.BasePresenter;
import app.user.api.UserRequests;

import user.UserManager;

public class BindPhonePresenter extends BasePresenter<BindPhoneNumberActivity> {

    public final UserRequests userRepository = new UserRequests();


    /**
     * 成功提示
     *
     * @param message 消息
     * @param data    数据
     */
    private void onBindSuccess(String phoneNumber, String message, String data) {
        view.hideLoading();
        view.showToast(message);
        UserManager.getUserInfo().setPhoneNumber(phoneNumber);
        MySPUtils.putString2("user_info", GsonUtils.toJson(UserManager.getUserInfo()));
        navigateNext();
    }

    /**
     * 错误提示
     *
     * @param error 消息
     */
    private void onBindError(String error) {
        view.hideLoading();
        view.showToast(error);
    }

    /**
     * 发送验证码
     *
     * @param message 消息
     * @param t       数据
     */
    private void onCodeSent(String message, String t) {
        view.showToast(message);
    }

    /**
     * 发送验证码错误
     *
     * @param message 消息
     */
    private void onCodeError(String message) {
        view.cancelCountdown();
        view.showToast(message);
    }

    /**
     * 绑定手机，更换手机号
     */
    public void bindPhone() {
        String phoneNumber = view.getPhoneNumber();
        if (!RegexUtils.isMobileSimple(phoneNumber)) {
            view.showToast(StringUtils.getString(R.string.incorrect_format_of_mobile_number_str));
        } else {
            final UserInfo info = UserManager.getUserInfo();
            // Without a logged-in user there is no token to send, so the call ends silently with
            // no message.
            if (info == null) {
                return;
            }
            view.showLoading();
            String token = UserManager.getUserInfo().getToken();
            final String verificationCode = view.getVerificationCodeText();
            userRepository.bindPhone(token, phoneNumber, verificationCode, (message, data) -> onBindSuccess(phoneNumber, message, data), error -> onBindError(error));
        }
    }

    /**
     * 更新提交按钮状态
     */
    public void updateSubmitButton() {
        final String phoneNumber = view.getPhoneNumber();
        final String verificationCode = view.getVerificationCodeText();
        // The phone must be exactly 11 characters and the code exactly 4, and neither may be all
        // blank, so eleven spaces fail the isTrimEmpty test. The view getters must not return
        // null, because length is read before the blank check.
        if (11 == phoneNumber.length() && !StringUtils.isTrimEmpty(phoneNumber) && 4 == verificationCode.length() && !StringUtils.isTrimEmpty(verificationCode)) {
            view.setBindButtonColor(ColorUtils.getColor(R.color.color_18AEFF));
            view.setBindButtonEnabled(true);
        } else {
            view.setBindButtonColor(ColorUtils.getColor(R.color.color_BDBDBD));
            view.setBindButtonEnabled(false);
        }
    }

    /**
     * 请求验证码
     */
    public void sendVerificationCode() {
        final String phone = view.getPhoneNumber();
        // The request is only sent for numbers that pass isMobileSimple. resetButtonState is
        // called before sending, and onCodeError cancels the countdown if the send fails.
        if (!RegexUtils.isMobileSimple(phone)) {
            view.showToast(StringUtils.getString(R.string.incorrect_format_of_mobile_number_str));
            return;
        }
        view.resetButtonState();
        userRepository.sendSmsCode(phone, (message, t) -> onCodeSent(message, t), error -> onCodeError(error));
    }

    /**
     * 跳转页面
     */
    public void navigateNext() {
        // Target 0 clears user info on finish, target 1 refreshes media on finish, and any other
        // value just finishes.
        final int index = view.getTarget();
        switch (index) {
            case 0: {
                view.finishAndClearUserInfo();
                break;
            }
            case 1: {
                view.finishAndRefreshMedia();
                break;
            }
            default: {
                view.finish();
                break;
            }
        }
    }
}
