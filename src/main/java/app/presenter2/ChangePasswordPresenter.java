/*
 * Drives the change-password screen. The confirm button is enabled only when both passwords are
 * long enough. On confirm, the code checks that the two new entries match, hashes all three values
 * with MD5 and sends them. On success it logs the user out locally and returns to the main screen.
 * Both request callbacks first hide the loading state that changePassword showed.
 */
package app.presenter2;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.common.app.utils.MySPUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.solnevex.R;
import com.solnevex.view.activity.my.ChangePasswordActivity;

import app.mvp.base.BasePresenter;
import app.user.api.UserRequests;
import user.UserManager;

public class ChangePasswordPresenter extends BasePresenter<ChangePasswordActivity> {

    public final UserRequests passwordRepo = new UserRequests();

    /**
     * 请求动态拦截下一步状态
     */
    public void updateSubmitState(String oldPassword, String newPassword) {
        // 不能通过
        if (6 > oldPassword.length() || StringUtils.isTrimEmpty(oldPassword) || 6 > newPassword.length() || StringUtils.isTrimEmpty(newPassword)) {
            // Reached when either password is under 6 characters or blank after trimming. For
            // example, six spaces pass the length test but are rejected by isTrimEmpty, so the
            // button is greyed and disabled.
            view.setConfirmColor(ColorUtils.getColor(R.color.color_DBE1E5));
            view.setConfirmEnabled(false);
            return;
        }

        view.setConfirmColor(ColorUtils.getColor(R.color.color_179AFE));
        view.setConfirmEnabled(true);
    }

    public void changePassword(String oldPassword, String newPassWord,
                               String confirmPassWord) {
        // 两次新密码输入不一致
        if (!newPassWord.equals(confirmPassWord)) {
            view.showToast(StringUtils.getString(R.string.confirm_the_new_password_is_inconsistent_str));
            return;
        }

        view.showLoading();

        // An old password that is blank after trimming is sent as null rather than hashed.
        // Otherwise all three values are sent only as MD5 hex strings.
        oldPassword = StringUtils.isTrimEmpty(oldPassword) ? null : EncryptUtils.encryptMD5ToString(oldPassword);
        String tempNewPassWord = EncryptUtils.encryptMD5ToString(newPassWord);
        String tempConfirmPassWord = EncryptUtils.encryptMD5ToString(confirmPassWord);

        passwordRepo.changePassword(oldPassword, tempNewPassWord, tempConfirmPassWord,
            (msg, data) -> this.onPasswordChanged(msg, data),
            msg -> this.onPasswordChangeError(msg));
    }

    private void onPasswordChanged(String msg, String data) {
        view.hideLoading();
        view.showToast(msg);

        // Success ends the local session: the in-memory user and the stored "user_info" entry are
        // removed, the main screen is opened, and the "showOrClearUserInfo" event tells listeners
        // to update.
        UserManager.setUser(null);
        MySPUtils.removeValue("user_info");
        view.navigateToMain();
        LiveEventBus.get("showOrClearUserInfo").post(null);
    }

    private void onPasswordChangeError(String msg) {
        view.hideLoading();
        view.showToast(msg);
    }
}
