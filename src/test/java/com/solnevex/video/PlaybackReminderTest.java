/*
 * Checks that the non-Wi-Fi playback reminder chosen in Settings decides whether a video player
 * asks before it starts. The choice is an int stored through MySPUtils under KEY. setUp resets it
 * to 0, the every-time default, and the first test puts 0 back in finally, so neither test depends
 * on the other's run. One test picks Never remind by way of My, System setup and the reminder
 * page, then opens a video through a deep link and expects it to start with no new dialog; the
 * other keeps the default and expects an AlertDialog whose positive button starts playback.
 */
package com.solnevex.video;

import static com.solnevex.http.NetworkTestSupport.await;
import static com.solnevex.http.NetworkTestSupport.shows;
import static com.solnevex.video.VideoTestSupport.click;
import static com.solnevex.video.VideoTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.NetworkUtils;
import com.common.app.utils.MySPUtils;
import com.solnevex.R;
import com.solnevex.http.NetworkTestSupport;
import com.solnevex.view.MainActivity;
import com.solnevex.view.activity.main.VideoDetailsActivity;
import com.solnevex.view.activity.my.NonWiFiNetworkPlaybackReminderActivity;
import com.solnevex.view.activity.my.SystemSettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The non-Wi-Fi playback reminder, set in Settings and read by the players.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackReminderTest {

    /**
     * Preference key read by both the settings pages and the players; 0 is the default and 2 is
     * what the Never remind choice stores.
     */
    private static final String KEY = "nonWiFiNetworkPlaybackReminder";

    @Before
    public void setUp() throws Exception {
        NetworkTestSupport.startServer();
        MySPUtils.putBoolean2("agreeToAgreement", true);
        MySPUtils.putInt2(KEY, 0);
    }

    @Test
    public void neverRemindSetInSettingsLetsAPlayerStartOffWiFiWithoutAsking() throws Exception {
        // The shop account is logged in before MainActivity is built, so the My page shows its
        // work management entry.
        NetworkTestSupport.logIn(VideoTestSupport.SHOP);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            click(main.findViewById(R.id.my_fl));
            await(() -> main.myFragment.getView() != null && shows(main.myFragment.getView(), "Work management"));
            click(row(main.myFragment.getView(), "System setup"));
            SystemSettingsActivity settings = NetworkTestSupport.nextStarted(SystemSettingsActivity.class);
            // With 0 stored by setUp, the Settings page shows the every-time label.
            assertEquals(settings.getString(R.string.every_reminder_str), settings.reminderNumberTv.getText().toString());

            click(settings.findViewById(R.id.non_WiFi_network_playback_reminder_rl));
            NonWiFiNetworkPlaybackReminderActivity reminder = NetworkTestSupport.nextStarted(NonWiFiNetworkPlaybackReminderActivity.class);
            click(row(reminder.recyclerView, "Never remind"));
            // The confirm button both stores the choice and finishes the page.
            click(reminder.findViewById(R.id.right_fl));
            assertTrue(reminder.isFinishing());
            assertEquals(2, MySPUtils.getInt2(KEY, 0));
            // Settings was already open underneath, so its label has to update by itself once the
            // reminder page closes.
            await(() -> settings.reminderNumberTv.getText().toString().equals(settings.getString(R.string.never_remind_str)));

            // A long video on a mobile network now starts at the first tap, with no question.
            assertFalse(NetworkUtils.isWifiConnected());
            // The id comes from the first video the server lists; the deep link with type=4 and
            // that id goes through MainActivity, which starts VideoDetailsActivity for it.
            int id = NetworkTestSupport.firstFound("video").get("cid").getAsInt();
            Robolectric.buildActivity(MainActivity.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse("solnevex://open?type=4&id=" + id))).setup();
            VideoDetailsActivity details = NetworkTestSupport.nextStarted(VideoDetailsActivity.class);
            // Waits until the player has a data source, so the start tap acts on a loaded video.
            await(() -> details.videoPlayer.jzDataSource != null);
            assertEquals(Jzvd.STATE_NORMAL, details.videoPlayer.state);
            // The latest dialog is kept before the tap; getting back the same instance afterwards
            // means the tap opened no new one.
            android.app.Dialog shown = ShadowDialog.getLatestDialog();
            click(details.videoPlayer.startButton);
            assertSame("no reminder dialog", shown, ShadowDialog.getLatestDialog());
            // A state other than STATE_NORMAL shows playback began at the first tap.
            assertNotEquals(Jzvd.STATE_NORMAL, details.videoPlayer.state);
        } finally {
            // Put back even when an assertion fails, so the other test still finds the default.
            MySPUtils.putInt2(KEY, 0);
        }
    }

    @Test
    public void withTheDefaultEveryTimeAPlayerAsksBeforePlayingOffWiFi() throws Exception {
        int id = NetworkTestSupport.firstFound("video").get("cid").getAsInt();
        Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("solnevex://open?type=4&id=" + id))).setup();
        VideoDetailsActivity details = NetworkTestSupport.nextStarted(VideoDetailsActivity.class);
        await(() -> details.videoPlayer.jzDataSource != null);
        // With 0 from setUp and no Wi-Fi, the tap opens a question instead of playing, and the
        // player stays in STATE_NORMAL until the positive button is pressed.
        click(details.videoPlayer.startButton);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals(Jzvd.STATE_NORMAL, details.videoPlayer.state);
        click(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        assertNotEquals(Jzvd.STATE_NORMAL, details.videoPlayer.state);
    }
}
