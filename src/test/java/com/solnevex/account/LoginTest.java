/*
 * Logs in from the My tab with a phone and password, with WeChat and with QQ, each test starting
 * from start(). start() resets what Robolectric keeps between tests in one sandbox: no logged-in
 * user and an empty LiveEventBus. The static helpers start, openLogin, logInAs, logInFromMyTab,
 * clickMyRow and myRow are reused by the other account tests. For WeChat, a package signed with
 * WeChat's certificate is installed, an auth code is fetched from the stub server's sns/authorize,
 * and a response is sent back through MMessageActV2. For QQ, LocalQq's package is installed and
 * TencentLoginActivity is answered with the result LocalQq.authorize builds. New third-party users
 * then land on BindPhoneNumberActivity.
 */
package com.solnevex.account;

import static com.solnevex.http.NetworkTestSupport.await;
import static com.solnevex.http.NetworkTestSupport.awaitFound;
import static com.solnevex.http.NetworkTestSupport.nextStarted;
import static com.solnevex.http.NetworkTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;


import com.blankj.utilcode.util.Utils;
import com.common.app.utils.MySPUtils;
import com.jeremyliao.liveeventbus.core.LiveEventBusCore;
import com.solnevex.R;
import com.solnevex.http.NetworkTestSupport;
import com.solnevex.view.MainActivity;
import com.solnevex.view.fragment.my.MyFragment;
import com.solnevex.stubserver.StubServer;
import com.solnevex.tencent.TencentLoginActivity;
import com.solnevex.view.activity.my.BindPhoneNumberActivity;
import com.solnevex.view.activity.my.LoginActivity;
import com.solnevex.wxapi.WXEntryActivity;
import com.solnevex.wxapi.WXUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.LocalQq;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import cn.jpush.im.android.api.JMessageClient;
import user.UserManager;

/**
 * Logging in from the My tab: with phone and password, with WeChat and with QQ.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        main = start();
    }

    /**
     * The app started afresh with no user logged in: the server stand-in, the privacy policy
     * agreed, LiveEventBus emptied; its main screen.
     */
    public static MainActivity start() throws Exception {
        // The server and the agreement flag are set before the activity is built, because setup()
        // runs the whole start-up and the screen may send requests during it. startServer's return
        // value is the server's base URL, which get and the QQ avatar URL build on.
        NetworkTestSupport.startServer();
        MySPUtils.putBoolean2("agreeToAgreement", true);
        // This clears any user an earlier test logged in, so each test begins as a guest.
        UserManager.setUserInfo(null);
        freshStart();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** My tab → login → phone and password, done once the login screen closes. */
    public static void logInFromMyTab(MainActivity main, String phone, String password) throws Exception {
        // A refused login keeps LoginActivity open. In that case the isFinishing await doesn't
        // end, so this helper is only for credentials the server takes.
        LoginActivity login = openLogin(main);
        logInAs(login, phone, password);
        await(login::isFinishing);
    }

    /** My tab → the user row (login-gated) → LoginActivity. */
    public static LoginActivity openLogin(MainActivity main) throws Exception {
        // The My tab is clicked first so that the info row can appear. awaitFound retries the
        // lookup until it returns a view.
        main.findViewById(R.id.my_fl).performClick();
        awaitFound(() -> main.<View>findViewById(R.id.info_rl)).performClick();
        return nextStarted(LoginActivity.class);
    }


    private static TextView find(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** My tab → the row with this label, scrolled to and clicked. */
    public static void clickMyRow(MainActivity main, String label) throws Exception {
        // awaitFound repeats myRow until it returns a row. The row is clicked with performClick,
        // without the enabled check of SmsCodeTest.click.
        awaitFound(() -> myRow(main, label)).performClick();
    }

    /** My tab → the row with this label, scrolled into view; null while it isn't laid out. */
    public static View myRow(MainActivity main, String label) {
        // The tab is clicked on every call, so a retry still finds MyFragment showing even if an
        // earlier step opened another screen.
        main.findViewById(R.id.my_fl).performClick();
        RecyclerView list = null;
        // If several MyFragment instances are attached, the last one in the manager's list is
        // used.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) list = ((MyFragment) f).recyclerView;
        }
        RecyclerView my = list;
        // Returning null while the fragment, its list or its adapter isn't ready lets awaitFound
        // try again later.
        if (my == null || my.getAdapter() == null) return null;
        for (int i = 0; i < my.getAdapter().getItemCount(); i++) {
            // RecyclerView only binds rows near the visible range. Each position is scrolled to
            // and the looper idled so the row is laid out before its holder is looked up. Without
            // this, rows below the fold have no holder and are never matched.
            my.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            RecyclerView.ViewHolder holder = my.findViewHolderForAdapterPosition(i);
            // The first row whose view tree shows the label wins, so labels that appear in two
            // rows resolve to the upper one.
            if (holder != null && shows(holder.itemView, label)) {
                return holder.itemView;
            }
        }
        return null;
    }

    /**
     * LiveEventBus would hand this test's events to the observers of earlier tests' activities
     * (Robolectric leaves them alive) too: it starts empty, as in a new process.
     */
    public static void freshStart() throws Exception {
        // This reads LiveEventBusCore's private field named bus by reflection. If the library
        // renamed it, getDeclaredField would throw NoSuchFieldException. Clearing the map drops
        // every channel together with its observers.
        Field bus = LiveEventBusCore.class.getDeclaredField("bus");
        bus.setAccessible(true);
        ((Map<?, ?>) bus.get(LiveEventBusCore.get())).clear();
    }

    /**
     * This only fills both fields and clicks login. It does not wait, so callers await a toast,
     * isFinishing or the user.
     */
    public static void logInAs(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.phone_number_et)).setText(phone);
        ((EditText) login.findViewById(R.id.password_et)).setText(password);
        login.findViewById(R.id.login_stv).performClick();
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneLogsInEverywhere() throws Exception {
        LoginActivity login = openLogin(main);
        logInAs(login, "13800000001", "654321");
        // A refused login shows its error toast and leaves UserManager without a user.
        await(() -> "手机号或密码错误".equals(String.valueOf(NetworkTestSupport.toast())));
        assertEquals(null, UserManager.getUserInfo());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past ClickUtils' fast-click window
        // The same login screen stays open after the refusal and is reused.
        logInAs(login, "13800000001", "123456");
        await(login::isFinishing);
        // The persisted user_info holds the logged-in phone number.
        assertTrue(MySPUtils.getString2("user_info").contains("13800000001"));
        assertEquals("qdh_" + UserManager.getUserInfo().getUserId(), JMessageClient.getMyInfo().getUserName());
        // The IM account gets the nickname and the downloaded avatar.
        await(() -> "晨光".equals(JMessageClient.getMyInfo().getNickname()) && JMessageClient.getMyInfo().getAvatarFile() != null);
        // The My page header shows the nickname once the login reaches it.
        await(() -> shows(main, "晨光"));
    }

    @Test
    public void aGuestIsSentToLoginFromTheGatedRows() throws Exception {
        // These three rows are gated for a guest: clicking each one must start LoginActivity.
        for (int label : new int[]{R.string.information_notification_str, R.string.private_letter_str, R.string.work_management_str}) {
            clickMyRow(main, main.getString(label));
            nextStarted(LoginActivity.class);
        }
    }

    @Test
    public void weChatSignsANewUserInAndAsksForAPhone() throws Exception {
        // With this signed package installed, the WeChat SDK treats WeChat as present. The WeChat
        // icon then starts an intent for com.tencent.mm.
        Shadows.shadowOf(main.getPackageManager()).installPackage(weChat());
        LoginActivity login = openLogin(main);
        login.findViewById(R.id.we_chat_login_iv).performClick();
        Intent request = Shadows.shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());

        // WeChat: its user agrees, its server issues a code, and WeChat answers the app's entry.
        String code = new JSONObject(get("sns/authorize?openid=wx-" + System.nanoTime() + "&nickname=Lake&sex=2")).getString("code");
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = main.getPackageName();
        args.bundle = new Bundle();
        // The response is written into the bundle and addressed to this app by package name and
        // WXUtils.APP_ID, together with the token key. MMessageActV2.send then delivers it so that
        // WXEntryActivity starts.
        resp.toBundle(args.bundle);
        args.content = "weixin://sendresp?appid=" + WXUtils.APP_ID;
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(main, args);
        nextStarted(WXEntryActivity.class);
        await(() -> UserManager.getUserInfo() != null);
        assertEquals("Lake", UserManager.getUserInfo().getNickname());
        // The new user skips binding a phone for now.
        BindPhoneNumberActivity bind = nextStarted(BindPhoneNumberActivity.class);
        bind.findViewById(R.id.skip_tv).performClick();
        assertTrue(bind.isFinishing());
        await(() -> shows(main, "Lake"));
    }

    @Test
    public void qqSignsANewUserInWhoThenBindsAPhone() throws Exception {
        // QQ counts as installed by package name alone; unlike WeChat, no signature is set.
        PackageInfo qq = new PackageInfo();
        qq.packageName = LocalQq.PACKAGE;
        Shadows.shadowOf(main.getPackageManager()).installPackage(qq);
        LoginActivity login = openLogin(main);
        login.findViewById(R.id.qq_login_iv).performClick();
        TencentLoginActivity tencent = nextStarted(TencentLoginActivity.class);
        // TencentLoginActivity asks the QQ package for a result. The test answers with RESULT_OK
        // and the data LocalQq.authorize builds: a unique openid, the nickname Pine, a gender and
        // an avatar URL on the stub server.
        ShadowActivity.IntentForResult request = Shadows.shadowOf(tencent).getNextStartedActivityForResult();
        assertEquals(LocalQq.PACKAGE, request.intent.getComponent().getPackageName());
        Shadows.shadowOf(tencent).receiveResult(request.intent, Activity.RESULT_OK,
                LocalQq.authorize("qq-" + System.nanoTime(), "Pine", "男", NetworkTestSupport.startServer() + "files/avatar/qq.png"));
        await(() -> UserManager.getUserInfo() != null);
        assertEquals("Pine", UserManager.getUserInfo().getNickname());

        // This is 139 plus the last eight digits of nanoTime, zero-padded to 11 digits. For
        // example, a nanoTime ending in 00012345 gives 13900012345. The 139 prefix keeps these
        // numbers apart from SmsCodeTest's 137 numbers.
        String phone = "139" + String.format("%08d", System.nanoTime() % 100_000_000);
        BindPhoneNumberActivity bind = nextStarted(BindPhoneNumberActivity.class);
        ((EditText) bind.findViewById(R.id.phone_number_et)).setText(phone);
        bind.findViewById(R.id.get_verification_code_stv).performClick();
        // The stub's recorded code shows the code request reached the server for this phone.
        await(() -> StubServer.smsCode(phone) != null);
        ((EditText) bind.findViewById(R.id.verification_code_et)).setText(StubServer.smsCode(phone));
        bind.findViewById(R.id.bind_stv).performClick();
        await(bind::isFinishing);
        // Binding updates both the user in memory and the persisted user_info with the new phone.
        assertEquals(phone, UserManager.getUserInfo().getPhoneNumber());
        assertTrue(MySPUtils.getString2("user_info").contains(phone));
        await(() -> shows(main, "Pine"));
    }

    /** WeChat as installed: its package signed with its certificate, as the SDK checks. */
    private static PackageInfo weChat() {
        // The SDK compares the installed package's signature with this certificate. A missing or
        // different signature would make WeChat count as not installed.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.signatures = new Signature[]{new Signature(WECHAT_CERT)};
        return info;
    }

    private static String get(String path) throws Exception {
        // Fetches the server's base URL plus the path and reads the whole body as UTF-8 text.
        try (java.io.InputStream in = new URL(NetworkTestSupport.startServer() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The WeChat app's signing certificate, as the WeChat SDK (WXApiImplComm) compares it. */
    private static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";
}
