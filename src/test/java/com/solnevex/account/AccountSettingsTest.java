/*
 * Each test registers a fresh phone with the password first1 directly through UserRequests, then
 * logs that user in through the My tab's login screen. So every test starts with a logged-in user
 * on the main screen. The test then opens Settings from the My tab and drives one account row. It
 * checks the toast, the cleared UserManager state and, through logsIn, which phone and password
 * the server still accepts. App start, login, row lookup, typing and clicks come from LoginTest
 * and SmsCodeTest.
 */
package com.solnevex.account;

import static com.solnevex.account.SmsCodeTest.click;
import static com.solnevex.account.SmsCodeTest.type;
import static com.solnevex.http.NetworkTestSupport.await;
import static com.solnevex.http.NetworkTestSupport.nextStarted;
import static com.solnevex.http.NetworkTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.EncryptUtils;
import com.common.app.utils.MySPUtils;
import com.solnevex.R;
import com.solnevex.http.NetworkTestSupport;
import com.solnevex.stubserver.StubServer;
import com.solnevex.view.MainActivity;
import com.solnevex.view.activity.my.ChangePasswordActivity;
import com.solnevex.view.activity.my.ChangePhoneNumberActivity;
import com.solnevex.view.activity.my.DeleteAccountActivity;
import com.solnevex.view.activity.my.DeleteAccountAgreementActivity;
import com.solnevex.view.activity.my.SystemSettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.atomic.AtomicReference;

import app.user.api.UserRequests;
import cn.jpush.android.api.LocalPush;
import cn.jpush.im.android.api.JMessageClient;
import user.UserManager;

/**
 * The account rows of Settings, for a freshly registered user logged in from the My tab: log out,
 * change the password, change the phone, delete the account.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

    private MainActivity main;
    private String phone;

    @Before
    public void setUp() throws Exception {
        main = LoginTest.start();
        phone = SmsCodeTest.newPhone();
        register(phone, "first1");
        LoginTest.logInFromMyTab(main, phone, "first1");
    }

    /**
     * This sends the SMS code and waits for either callback to store a message. It clears that
     * message and registers with the code the stub server recorded and the MD5 of the password,
     * then waits again. Clearing between the calls keeps the second await from passing on the
     * first reply. A failed registration is not detected here; it surfaces later as a failed
     * login.
     */
    private static void register(String phone, String password) throws Exception {
        AtomicReference<String> reply = new AtomicReference<>();
        UserRequests requests = new UserRequests();
        requests.sendSmsCode(phone, (msg, data) -> reply.set(msg), reply::set);
        await(() -> reply.get() != null);
        reply.set(null);
        requests.register(phone, StubServer.smsCode(phone), EncryptUtils.encryptMD5ToString(password),
                (msg, data) -> reply.set(msg), reply::set);
        await(() -> reply.get() != null);
    }

    /** Whether the stand-in takes this phone and password. */
    private static boolean logsIn(String phone, String password) throws Exception {
        // ok stays null until a callback runs: success sets true and failure false. So the await
        // ends on either answer, and the method returns which one came.
        AtomicReference<Boolean> ok = new AtomicReference<>();
        new UserRequests().loginWithPassword(phone, EncryptUtils.encryptMD5ToString(password),
                (msg, data) -> ok.set(true), msg -> ok.set(false));
        await(() -> ok.get() != null);
        return ok.get();
    }

    /** My tab → the Settings row. */
    private SystemSettingsActivity openSettings() throws Exception {
        // clickMyRow switches to the My tab itself and scrolls until the Settings row is laid out.
        LoginTest.clickMyRow(main, main.getString(R.string.system_setup_str));
        return nextStarted(SystemSettingsActivity.class);
    }

    @Test
    public void logOutClearsTheUserTheAliasAndTheImLogin() throws Exception {
        // The IM user name is expected to be the qdh_ prefix plus the user id. Matching it shows
        // that the login also signed in to JMessage under that name.
        String alias = "qdh_" + UserManager.getUserInfo().getUserId();
        assertEquals(alias, JMessageClient.getMyInfo().getUserName());
        // A push to the alias succeeding while logged in is the baseline for the failing push
        // after logout.
        assertTrue(LocalPush.push(main, alias, "t", "c", "{}"));
        SystemSettingsActivity settings = openSettings();
        click(settings.findViewById(R.id.logout_tv));
        // The settings screen finishing is the sign that logout ran.
        await(settings::isFinishing);
        assertEquals("已退出登录", NetworkTestSupport.toast());
        assertNull(UserManager.getUserInfo());
        assertEquals("", MySPUtils.getString2("user_info"));
        assertNull(JMessageClient.getMyInfo());
        // The same push now fails, which shows the alias was dropped with the user.
        assertFalse(LocalPush.push(main, alias, "t", "c", "{}"));
        await(() -> shows(main, main.getString(R.string.please_login_first_str)));
    }

    @Test
    public void changeThePasswordThenOnlyTheNewOneLogsIn() throws Exception {
        SystemSettingsActivity settings = openSettings();
        click(settings.findViewById(R.id.change_password_tv));
        // Old password, new password and its confirmation are typed in that order. click asserts
        // the confirm button is clickable, so a form the screen rejects fails there.
        ChangePasswordActivity change = nextStarted(ChangePasswordActivity.class);
        View screen = change.getWindow().getDecorView();
        type(screen, R.id.original_password_et, "first1");
        type(screen, R.id.new_password_et, "second2");
        type(screen, R.id.confirm_password_et, "second2");
        click(change.findViewById(R.id.confirm_stv));
        // After a successful change the app clears the logged-in user and starts MainActivity
        // again.
        await(() -> UserManager.getUserInfo() == null);
        assertEquals("密码已修改", NetworkTestSupport.toast());
        nextStarted(MainActivity.class);
        assertFalse(logsIn(phone, "first1"));
        assertTrue(logsIn(phone, "second2"));
    }

    @Test
    public void changeThePhoneWithAnSmsCodeToTheNewNumber() throws Exception {
        SystemSettingsActivity settings = openSettings();
        // The phone is shown masked: an 11-digit number such as 13712345678 appears as
        // 137****5678, the first three digits plus everything from index 7.
        assertTrue(shows(settings, phone.substring(0, 3) + "****" + phone.substring(7)));
        click(settings.findViewById(R.id.change_phone_number_rl));
        ChangePhoneNumberActivity change = nextStarted(ChangePhoneNumberActivity.class);
        View screen = change.getWindow().getDecorView();
        String newPhone = SmsCodeTest.newPhone();
        type(screen, R.id.original_mobile_phone_number_et, phone);
        type(screen, R.id.new_mobile_phone_number_et, newPhone);
        click(change.findViewById(R.id.get_verification_code_stv));
        // The stub server records codes per number. A code for newPhone shows the request went to
        // the new number, not the old one.
        await(() -> StubServer.smsCode(newPhone) != null);
        type(screen, R.id.verification_code_et, StubServer.smsCode(newPhone));
        click(change.findViewById(R.id.confirm_stv));
        await(() -> UserManager.getUserInfo() == null);
        assertEquals("手机号已更换", NetworkTestSupport.toast());
        nextStarted(MainActivity.class);
        assertFalse(logsIn(phone, "first1"));
        // The password is unchanged, so only the phone decides the outcome: the old number fails
        // and the new one logs in.
        assertTrue(logsIn(newPhone, "first1"));
    }

    @Test
    public void deleteTheAccountAfterReadingItsAgreement() throws Exception {
        SystemSettingsActivity settings = openSettings();
        click(settings.findViewById(R.id.delete_account_tv));
        DeleteAccountActivity delete = nextStarted(DeleteAccountActivity.class);

        // Instead of a touch, the first clickable span in the agreement text is called directly to
        // open the agreement screen.
        TextView agreement = delete.findViewById(R.id.agreement_tv);
        ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class)[0].onClick(agreement);
        DeleteAccountAgreementActivity read = nextStarted(DeleteAccountAgreementActivity.class);
        ShadowWebView web = Shadows.shadowOf((WebView) read.findViewById(R.id.web_view));
        // The page is a local asset. Its text is read from the qdh JavaScript interface, which is
        // the activity itself.
        await(() -> "file:///android_asset/delete_account_agreement.html".equals(web.getLastLoadedUrl()));
        assertEquals("<p>注销后账号数据无法恢复。</p>", ((DeleteAccountAgreementActivity) web.getJavascriptInterface("qdh")).getDeleteAccountAgreement());
        // Going back returns to the delete screen, where the form is filled in.
        read.onBackPressed();

        type(delete.getWindow().getDecorView(), R.id.reason_et, "no longer needed");
        ((CheckBox) delete.findViewById(R.id.agree_agreement_cb)).setChecked(true);
        // The reason is typed and the agreement box is ticked before submitting, so the submit
        // button is enabled for click's check.
        click(delete.findViewById(R.id.submit_stv));
        await(() -> "账号已注销".equals(String.valueOf(NetworkTestSupport.toast())));
        // After deleting, the delete screen's next activity is SystemSettingsActivity rather than
        // MainActivity.
        assertEquals(SystemSettingsActivity.class.getName(),
                Shadows.shadowOf(delete).getNextStartedActivity().getComponent().getClassName());
        await(() -> UserManager.getUserInfo() == null);
        // The deleted account no longer logs in with its password.
        assertFalse(logsIn(phone, "first1"));
    }
}
