/*
 * Reaches system settings from the My page and checks the masked phone, cache clearing, the font
 * size choice and about us. The font test saves the Large size through a confirm dialog that
 * relaunches the app and ends the process. It turns that exit into an exception, then starts the
 * splash screen itself from the relaunch intent. After that it checks the saved factor, the static
 * TextStyles.fontSize and the label shown in settings.
 */
package com.solnevex.my;

import static com.solnevex.http.NetworkTestSupport.await;
import static com.solnevex.http.NetworkTestSupport.nextStarted;
import static com.solnevex.http.NetworkTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.common.app.utils.MySPUtils;
import com.solnevex.R;
import com.solnevex.view.SplashActivity;
import com.solnevex.view.activity.my.AboutUsActivity;
import com.solnevex.view.activity.my.FontSizeActivity;
import com.solnevex.view.activity.my.PrivacyPolicyActivity;
import com.solnevex.view.activity.my.SystemSettingsActivity;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import style.TextStyles;

/**
 * The settings hub (masked phone, cache size and clearing), the app-wide font size and
 * about us, each reached from the My page's settings row.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Each call starts the app and opens the My tab again before tapping the settings row.
     */
    private SystemSettingsActivity openSettings() throws Exception {
        MyTestSupport.rowShowing(MyTestSupport.openMyTab().recyclerView, "System setup").performClick();
        return nextStarted(SystemSettingsActivity.class);
    }

    @Test
    public void settingsShowTheMaskedPhoneAndClearTheCache() throws Exception {
        // Puts a 3 KB file in the app's cache, so the shown cache size has at least that much in
        // it.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image/old.jpg");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[3 * 1024]);
        SystemSettingsActivity settings = openSettings();
        MyTestSupport.awaitShows(settings, "138****0001");
        // The cache size text fills in asynchronously, so the wait runs until it counts the
        // written file.
        await(() -> bytes(settings.cacheSizeTv.getText().toString()) >= 3 * 1024);
        double before = bytes(settings.cacheSizeTv.getText().toString());

        settings.findViewById(R.id.clear_cache_rl).performClick();
        MyTestSupport.awaitToast("Cleanup success");
        // The later size must fall by more than 3000 bytes, just under the 3072 written, leaving
        // room for the rounding of the shown text.
        assertFalse(cached.exists());
        // Glide may still be caching the avatar it is loading; the old picture is gone.
        assertTrue(settings.cacheSizeTv.getText().toString(), bytes(settings.cacheSizeTv.getText().toString()) < before - 3000);
    }

    /** "3.25K" as bytes; 0 for no text. */
    private static double bytes(String size) {
        if (size.isEmpty()) return 0;
        // The last character picks the power of 1024, e.g. "3.25K" gives unit 1 and 3.25 × 1024 =
        // 3328, while "12B" gives unit 0 and 12.
        int unit = "BKMG".indexOf(size.charAt(size.length() - 1));
        return Double.parseDouble(size.substring(0, size.length() - 1)) * Math.pow(1024, unit);
    }

    @Test
    public void aChosenFontSizeIsSavedAndReadAtTheNextStart() throws Exception {
        SystemSettingsActivity settings = openSettings();
        assertEquals("Medium", settings.fontSizeTv.getText().toString());
        settings.findViewById(R.id.font_size_rl).performClick();
        FontSizeActivity fontSize = nextStarted(FontSizeActivity.class);
        MyTestSupport.rowShowing(fontSize.recyclerView, "Large").performClick();
        // Large is the third item of the list, index 2.
        assertTrue(fontSize.getItems().get(2).isChecked());
        fontSize.findViewById(R.id.right_fl).performClick();

        // Confirming relaunches the app and ends its process; the test keeps its JVM.
        SecurityManager before = System.getSecurityManager();
        // checkPermission is left empty so installing this manager blocks nothing else, while
        // checkExit turns System.exit into an exception.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Runs the main-thread work that the confirm click posted, which is where the exit
            // happens.
            ShadowLooper.idleMainLooper();
        } catch (SecurityException exited) {
            assertEquals("exit 0", exited.getMessage());
        } finally {
            // The earlier security manager is put back whether the exit happened or not.
            System.setSecurityManager(before);
        }
        try {
            // Large is saved as the factor 1.25 under "fontSize".
            assertEquals(1.25f, MySPUtils.getFloat("fontSize", 1f), 0f);
            Intent relaunch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(SplashActivity.class.getName(), relaunch.getComponent().getClassName());
            assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
            // Starting SplashActivity with the relaunch intent is what reads the saved factor into
            // TextStyles.fontSize.
            org.robolectric.Robolectric.buildActivity(SplashActivity.class, relaunch).setup();
            assertEquals(1.25f, TextStyles.fontSize, 0f);
            assertEquals("Large", openSettings().fontSizeTv.getText().toString());
        } finally {
            // TextStyles.fontSize is static, so it is reset to 1 whatever the asserts did.
            TextStyles.fontSize = 1f;
        }
    }

    @Test
    public void aboutUsShowsTheAppAndOpensThePrivacyPolicy() throws Exception {
        SystemSettingsActivity settings = openSettings();
        settings.findViewById(R.id.about_us_tv).performClick();
        AboutUsActivity about = nextStarted(AboutUsActivity.class);
        assertTrue(shows(about, "Version 1.0"));
        assertTrue(shows(about, "400-555-0100"));
        about.findViewById(R.id.privacy_policy_tv).performClick();
        nextStarted(PrivacyPolicyActivity.class);
    }
}
