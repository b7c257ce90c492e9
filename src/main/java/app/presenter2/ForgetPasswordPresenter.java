/*
 * Drives the password reset screen: it enables the confirm button only for well-formed input,
 * requests an SMS code, and sends the phone, the code and a hashed password to the server. Success
 * leaves the screen. Failures hide the loading state and show the message.
 */
package app.presenter2;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.solnevex.R;
import com.solnevex.view.activity.my.ForgetPasswordActivity;

import app.mvp.base.BasePresenter;
import app.user.api.UserRequests;

public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordActivity> {

    public final UserRequests userRepository = new UserRequests();

    /**
     * 成功
     *
     * @param message 消息
     * @param data    数据
     */
    private void onResetSuccess(String message, String data) {
        view.hideLoading();
        view.showToast(message);
        view.goBack();
    }

    /**
     * 失败
     *
     * @param error 错误信息
     */
    private void onResetError(String error) {
        view.hideLoading();
        view.showToast(error);
    }

    /**
     * 验证码发送成功
     *
     * @param message 消息
     * @param t       数据
     */
    private void onCodeSent(String message, String t) {
        view.showToast(message);
    }

    /**
     * 验证码获取失败
     *
     * @param error 错误信息
     */
    private void onCodeError(String error) {
        view.resetVerificationState();
        view.showToast(error);
    }


    /**
     * 更新提交按钮状态
     *
     * @param phoneNumber  手机号
     * @param verification 验证码
     * @param newPassword  新密码
     */
    public void updateSubmitButton(String phoneNumber, String verification, String newPassword) {
        // The phone must be exactly 11 characters, the code exactly 4 and the password at least 6,
        // and none may be all blank. For example "abc123" passes the password rule, but six spaces
        // fail isTrimEmpty. Null arguments are not allowed, because length is read first.
        final boolean isValidPhone = 11 == phoneNumber.length() && !StringUtils.isTrimEmpty(phoneNumber);
        final boolean isValidVerification = 4 == verification.length() && !StringUtils.isTrimEmpty(verification);
        final boolean isValidPassword = 6 <= newPassword.length() && !StringUtils.isTrimEmpty(newPassword);
        if (isValidPhone && isValidVerification && isValidPassword) {
            view.setConfirmColor(ColorUtils.getColor(R.color.color_18AEFF));
            view.setConfirmEnabled(true);
        } else {
            view.setConfirmColor(ColorUtils.getColor(R.color.color_BDBDBD));
            view.setConfirmEnabled(false);
        }
    }

    /**
     * 重设密码
     *
     * @param phoneNumber  手机号
     * @param verification 验证码
     * @param newPassword  新密码
     */
    public void resetPassword(String phoneNumber, String verification, String newPassword) {
        // Inputs are not checked here; only updateSubmitButton judges them.
        view.showLoading();
        // Only the hex MD5 digest of the new password is sent, never the plain text.
        final String afterEncrypt = EncryptUtils.encryptMD5ToString(newPassword);
        userRepository.resetPassword(phoneNumber, verification, afterEncrypt, (message, data) -> onResetSuccess(message, data), this::onResetError);
    }

    /**
     * 发送验证码
     *
     * @param phoneNumber 手机号
     */
    public void sendVerificationCode(String phoneNumber) {
        // Invalid numbers stop with a format message and no request. Valid ones call
        // finishVerificationCountdown on the view before the code is requested, and onCodeError
        // resets the verification state if the request fails.
        if (!RegexUtils.isMobileSimple(phoneNumber)) {
            view.showToast(StringUtils.getString(R.string.incorrect_format_of_mobile_number_str));
            return;
        }
        view.finishVerificationCountdown();
        userRepository.sendSmsCode(phoneNumber, (message, t) -> onCodeSent(message, t), error -> onCodeError(error));
    }
}
