/*
 * Handles the registration screen. It enables the register button once the form is complete, sends
 * an SMS code, and submits the phone, code and MD5-hashed password through UserRequests. Each
 * request reports back through a success and a failure callback that update the activity.
 */
package app.presenter2;

import android.widget.CheckBox;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.common.app.entity.UserInfo;
import com.solnevex.R;
import com.solnevex.view.activity.my.RegisterActivity;

import com.blankj.utilcode.util.ColorUtils;

import app.mvp.base.BasePresenter;

import app.user.api.UserRequests;

public class RegisterPresenter extends BasePresenter<RegisterActivity> {

    public final UserRequests apiModel = new UserRequests();

    private void onCodeSent(String message, String messages) {
        this.view.showToast(message);
    }

    private void onCodeFailed(String message) {
        // A failed send calls resetCodeButton, which undoes the countdown that sendCode started
        // before the request.
        this.view.resetCodeButton();
        this.view.showToast(message);
    }

    private void onRegisterSucceeded(String message, UserInfo data) {
        this.view.hideLoading();
        this.view.showToast(message);
        this.view.goBack();
    }

    private void onRegisterFailed(String message) {
        this.view.hideLoading();
        this.view.showToast(message);
    }

    public void updateSubmitButton(String phone, String code, String password, CheckBox agreeCheckBox) {
        // The button is enabled only when the phone has 11 characters, the code has 4, the
        // password has at least 6, none of them is blank after trimming, and the agreement box is
        // ticked. For example, a 5-character password keeps the button grey and unclickable.
        if (11 == phone.length()
                && !StringUtils.isTrimEmpty(phone)
                && 4 == code.length()
                && !StringUtils.isTrimEmpty(code)
                && 6 <= password.length()
                && !StringUtils.isTrimEmpty(password)
                && agreeCheckBox.isChecked()) {
            this.view.setRegisterColor(ColorUtils.getColor(R.color.color_18AEFF));
            this.view.setRegisterClickable(true);
        } else {
            this.view.setRegisterColor(ColorUtils.getColor(R.color.color_BDBDBD));
            this.view.setRegisterClickable(false);
        }
    }

    public void sendCode(String phone) {
        if (!RegexUtils.isMobileSimple(phone)) {
            this.view.showToast(StringUtils.getString(R.string.incorrect_format_of_mobile_number_str));
            return;
        }

        // The countdown starts only after the phone passes RegexUtils.isMobileSimple, and before
        // the server replies.
        this.view.startCountdown();

        apiModel.sendSmsCode(phone,
                (message, messages) -> onCodeSent(message, messages),
                message -> onCodeFailed(message)
        );
    }

    public void register(String phone, String code, String password) {
        this.view.showRegistering();

        // The password is sent as its MD5 hex string, not as typed.
        String encryptedPassword = EncryptUtils.encryptMD5ToString(password);

        apiModel.register(phone, code, encryptedPassword,
                (message, data) -> onRegisterSucceeded(message, data),
                message -> onRegisterFailed(message)
        );
    }
}
