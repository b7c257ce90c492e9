/*
 * setUp starts the app as a guest and opens the login screen, which each test leaves through its
 * register or forgot-password link. The static helpers newPhone, click, type, requestCode and
 * wrong are shared with AccountSettingsTest. Codes are read back from StubServer.smsCode instead
 * of an SMS. A wrong code is made by changing only the first digit of the right one.
 */
package com.solnevex.account;

import static com.solnevex.http.NetworkTestSupport.await;
import static com.solnevex.http.NetworkTestSupport.nextStarted;
import static com.solnevex.http.NetworkTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.common.app.utils.MySPUtils;
import com.solnevex.R;
import com.solnevex.entity.jsinterface.JsInterface;
import com.solnevex.http.NetworkTestSupport;
import com.solnevex.stubserver.StubServer;
import com.solnevex.view.MainActivity;
import com.solnevex.view.activity.my.AgreementActivity;
import com.solnevex.view.activity.my.ForgetPasswordActivity;
import com.solnevex.view.activity.my.LoginActivity;
import com.solnevex.view.activity.my.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import user.UserManager;

/**
 * The screens that take an SMS code from the login screen: register (with its agreement) and
 * reset a forgotten password.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsCodeTest {

    private MainActivity main;
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        main = LoginTest.start();
        login = LoginTest.openLogin(main);
    }

    /**
     * This is 137 plus the last eight digits of nanoTime, zero-padded. For example, a nanoTime of
     * 5000000123456789 gives 13723456789, so each test gets a number not registered before.
     */
    static String newPhone() {
        return "137" + String.format("%08d", System.nanoTime() % 100_000_000);
    }

    /** Clicks a view the screen has enabled. */
    static void click(View view) {
        // Clickable stands in for enabled: the register button turns unclickable when a field is
        // emptied, as the register test checks.
        assertTrue("enabled", view.isClickable());
        view.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past ClickUtils' fast-click window
    }

    /**
     * setText fires the field's text watchers. The register test relies on this when clearing and
     * refilling the phone.
     */
    static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Asks for a code for the phone and returns what the SMS brings. */
    static String requestCode(View screen, String phone) throws Exception {
        // The phone is typed before the code is requested, since the code button sends whatever
        // the phone field holds.
        type(screen, R.id.phone_number_et, phone);
        click(screen.findViewById(R.id.get_verification_code_stv));
        // Waiting for the stub's record ensures the request reached the server before the code is
        // read.
        await(() -> StubServer.smsCode(phone) != null);
        return StubServer.smsCode(phone);
    }

    /**
     * Adds one to the first digit modulo 10 and keeps the rest. For example, 4821 becomes 5821 and
     * 9821 becomes 0821, so the result always differs from the code. It assumes the code starts
     * with a digit.
     */
    static String wrong(String code) {
        return (char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1);
    }

    @Test
    public void registerRefusesAWrongCodeThenMakesAnAccountThatLogsIn() throws Exception {
        click(login.findViewById(R.id.register_tv));
        RegisterActivity register = nextStarted(RegisterActivity.class);
        View screen = register.getWindow().getDecorView();
        String phone = newPhone();
        String code = requestCode(screen, phone);

        // The agreement link opens the register agreement (id 1) from the server.
        TextView agreement = register.findViewById(R.id.agreement_tv);
        // The first clickable span in the agreement text is the link to the register agreement.
        ClickableSpan[] link = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        link[0].onClick(agreement);
        AgreementActivity shown = nextStarted(AgreementActivity.class);
        ShadowWebView web = Shadows.shadowOf((android.webkit.WebView) shown.findViewById(R.id.web_view));
        // The page is a bundled asset that gets its text from the qdh JavaScript interface.
        await(() -> "file:///android_asset/agreement.html".equals(web.getLastLoadedUrl()));
        assertEquals("<p>注册即表示同意本协议。</p>", ((JsInterface) web.getJavascriptInterface("qdh")).getContent());
        // The asset must call qdh.getContent(), which ties the page to the interface checked
        // above.
        try (InputStream page = shown.getAssets().open("agreement.html")) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("qdh.getContent()"));
        }

        type(screen, R.id.verification_code_et, wrong(code));
        type(screen, R.id.password_et, "secret7");
        ((CheckBox) register.findViewById(R.id.agree_agreement_cb)).setChecked(true);
        // Clearing the phone number turns register off again.
        type(screen, R.id.phone_number_et, "");
        // With the phone field empty, the register button is no longer clickable even though the
        // other fields are filled.
        assertFalse(register.findViewById(R.id.register_stv).isClickable());
        // Typing the phone back makes register clickable again.
        type(screen, R.id.phone_number_et, phone);
        click(register.findViewById(R.id.register_stv));
        // A wrong code is refused with a toast, and the account is not created.
        await(() -> "验证码错误".equals(String.valueOf(NetworkTestSupport.toast())));

        type(screen, R.id.verification_code_et, code);
        click(register.findViewById(R.id.register_stv));
        // A successful registration closes the screen and reveals the login screen under it.
        await(register::isFinishing);
        assertEquals("注册成功", NetworkTestSupport.toast());

        // The login screen from setUp is still open and logs in the new account.
        LoginTest.logInAs(login, phone, "secret7");
        await(() -> UserManager.getUserInfo() != null);
        assertEquals(phone, UserManager.getUserInfo().getPhoneNumber());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() throws Exception {
        String phone = newPhone();
        // An account made through the register call.
        java.util.concurrent.atomic.AtomicReference<String> sent = new java.util.concurrent.atomic.AtomicReference<>();
        // sent first gets the SMS reply. Register's success callback sets it back to null, while a
        // failure stores its message. So the await for null only ends after a successful
        // registration.
        new app.user.api.UserRequests().sendSmsCode(phone, (msg, data) -> sent.set(msg), sent::set);
        await(() -> sent.get() != null);
        new app.user.api.UserRequests().register(phone, StubServer.smsCode(phone),
                com.blankj.utilcode.util.EncryptUtils.encryptMD5ToString("first1"), (msg, data) -> sent.set(null), sent::set);
        await(() -> sent.get() == null);

        click(login.findViewById(R.id.forget_password_tv));
        ForgetPasswordActivity forget = nextStarted(ForgetPasswordActivity.class);
        View screen = forget.getWindow().getDecorView();
        String code = requestCode(screen, phone);
        type(screen, R.id.verification_code_et, code);
        type(screen, R.id.password_et, "second2");
        click(forget.findViewById(R.id.confirm_stv));
        await(forget::isFinishing);
        assertEquals("密码已重置", NetworkTestSupport.toast());

        // After the reset the old password is refused with the same toast as any wrong password.
        LoginTest.logInAs(login, phone, "first1");
        await(() -> "手机号或密码错误".equals(String.valueOf(NetworkTestSupport.toast())));
        // Idling one second gets past the fast-click window, so the next login click isn't
        // dropped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        LoginTest.logInAs(login, phone, "second2");
        await(() -> UserManager.getUserInfo() != null);
        assertNotNull(MySPUtils.getString2("user_info"));
        // The main screen shows the user's nickname once the login reaches the My page.
        await(() -> shows(main, UserManager.getUserInfo().getNickname()));
    }
}
