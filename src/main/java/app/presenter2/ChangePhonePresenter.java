/*
 * Drives the change-phone-number screen in three steps. The confirm button is enabled only for an
 * 11-character old and new number plus a 4-character code. A verification code is requested for
 * the new number after a simple mobile-format check. The change is then sent with the old number,
 * new number and code. A successful change clears the stored user and returns to the main screen.
 */
package app.presenter2;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.common.app.utils.MySPUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.solnevex.R;
import com.solnevex.view.activity.my.ChangePhoneNumberActivity;

import app.mvp.base.BasePresenter;
import app.user.api.UserRequests;
import user.UserManager;

public class ChangePhonePresenter extends BasePresenter<ChangePhoneNumberActivity> {

    public final UserRequests phoneRepo = new UserRequests();

    /**
     * 请求动态拦截下一步状态
     */
    public void updateSubmitState(String oldPhone, String newPhone, String smsCode) {
        // 拦截
        if (11 != oldPhone.length() || StringUtils.isTrimEmpty(oldPhone)
                || 11 != newPhone.length() || StringUtils.isTrimEmpty(newPhone)
                || 4 != smsCode.length() || StringUtils.isTrimEmpty(smsCode)) {
            // For example, the new number "1380013800" has only 10 characters, so the button stays
            // grey and disabled. A code of "12345" fails the exact 4-character test the same way.
            view.setConfirmColor(ColorUtils.getColor(R.color.color_DBE1E5));
            view.setConfirmEnabled(false);
            return;
        }

        view.setConfirmColor(ColorUtils.getColor(R.color.color_179AFE));
        view.setConfirmEnabled(true);
    }

    public void sendVerificationCode(String newPhone) {
        // 检测手机号码是否是手机号码格式
        if (!RegexUtils.isMobileSimple(newPhone)) {
            view.showToast(StringUtils.getString(R.string.incorrect_format_of_mobile_number_str));
            return;
        }

        // The view's button state is reset before the request goes out. If sending fails,
        // onCodeError cancels the countdown so another code can be requested.
        view.resetButtonState();
        phoneRepo.sendSmsCode(newPhone, (msg, data) -> this.onCodeSent(msg, data),
            msg -> this.onCodeError(msg));
    }

    private void onCodeSent(String msg, String data) {
        view.showToast(msg);
    }

    private void onCodeError(String msg) {
        view.cancelCountdown();
        view.showToast(msg);
    }

    public void changePhone(String oldPhone, String newPhone, String smsCode) {
        // No format check happens here, so the values are sent as given. The only gate is the
        // enabled state set by updateSubmitState.
        view.showLoading();
        phoneRepo.changePhone(oldPhone, newPhone, smsCode, (msg, data) -> this.onPhoneChanged(msg, data),
                msg -> this.onPhoneChangeError(msg));
    }

    private void onPhoneChanged(String msg, String data) {
        view.hideLoading();
        view.showToast(msg);

        // Changing the number ends the local session: the cached user and "user_info" are removed,
        // the main screen is opened, and listeners are told to update user info.
        UserManager.setUser(null);
        MySPUtils.removeValue("user_info");

        view.navigateToMain();
        LiveEventBus.get("showOrClearUserInfo").post(null);
    }

    private void onPhoneChangeError(String msg) {
        view.hideLoading();
        view.showToast(msg);
    }
}
