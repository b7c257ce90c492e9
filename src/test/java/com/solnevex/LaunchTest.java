/*
 * Runs the real start sequence under Robolectric, where the test application must be App. launch
 * resolves the launcher activity from the package's launch intent, just as the system would. The
 * first test goes through the privacy prompt once, checks that the answer is persisted in MMKV,
 * and relaunches to see that the prompt is skipped. The second checks that a user set on
 * UserManager is written under "user_info" for the next start.
 */
package com.solnevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.common.app.entity.UserInfo;
import com.solnevex.application.App;
import com.solnevex.view.MainActivity;
import com.tencent.mmkv.MMKV;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import user.UserManager;

/**
 * The app's start as the manifest declares it: App, then the launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * The activity class is read from the manifest's launch intent instead of being named, so the
     * test follows any change of launcher. setup drives it through create, start and resume.
     */
    private Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /**
     * Polls the condition and drains the main looper between checks, sleeping 20 ms each round.
     * Returns false once the time limit has passed.
     */
    private static boolean waitFor(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return true;
    }

    @Test
    public void firstStartAsksForThePrivacyPolicyAndRemembersTheAnswer() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        Activity splash = launch();
        assertEquals("SplashActivity", splash.getClass().getSimpleName());
        // The popup appears after asynchronous work, so the test waits up to five seconds rather
        // than checking at once.
        assertTrue("privacy popup", waitFor(() -> splash.findViewById(R.id.confirm_tv) != null, 5000));

        splash.findViewById(R.id.confirm_tv).performClick();
        // Runs the work the click posted, so the started activity is recorded before it is read.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // A new start reads the stored answer back from its file, and no longer asks.
        MMKV.initialize(splash);
        // Default false, so a missing key fails the test.
        assertTrue(MMKV.defaultMMKV().getBoolean("agreeToAgreement", false));
        Activity again = launch();
        // With the answer stored, the splash should go on by itself, with no click.
        assertTrue("goes on to the main screen",
                waitFor(() -> shadowOf(again).getNextStartedActivity() != null, 5000));
        View popup = again.findViewById(R.id.confirm_tv);
        // The second splash must not have inflated the confirm button.
        assertNull(popup);
    }

    @Test
    public void aLoggedInUserIsStoredForTheNextStart() {
        UserManager.setUserInfo(GsonUtils.fromJson("{\"userId\":7,\"nickname\":\"Ann\"}", UserInfo.class));

        MMKV.initialize(RuntimeEnvironment.getApplication());
        // Reads the raw stored JSON directly from MMKV, bypassing UserManager's in-memory copy.
        UserInfo stored = GsonUtils.fromJson(MMKV.defaultMMKV().getString("user_info", ""), UserInfo.class);
        assertNotNull(stored);
        assertEquals(7, stored.getUserId());
        assertEquals("Ann", stored.getNickname());
    }
}
