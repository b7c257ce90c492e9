/*
 * Drives the logged-in app under Robolectric to reach the notifications screen in two ways: from
 * the My tab's notification row, and from a push that LocalPush raises and the test then taps.
 * setUp must run in order. The server starts first, then the SDKs, then the main activity and a
 * login, because the push alias is built from the logged-in user's id. Each check waits on the
 * main looper with await until MessageActivity shows the seeded text, since replies arrive
 * asynchronously.
 */
package com.solnevex.chat;

import static com.solnevex.http.NetworkTestSupport.await;
import static com.solnevex.http.NetworkTestSupport.nextStarted;
import static com.solnevex.http.NetworkTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solnevex.R;
import com.solnevex.application.App;
import com.solnevex.account.LoginTest;
import com.solnevex.http.NetworkTestSupport;
import com.solnevex.view.MainActivity;
import com.solnevex.view.activity.my.MessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

import cn.jpush.android.api.LocalPush;
import user.UserManager;

/**
 * Notifications: the list from the My tab, and a tapped push notification that opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Starting the server first also points blankj at this test's Application and turns
        // ButterKnife's click flag back on, which the My tab taps below depend on.
        NetworkTestSupport.startServer();
        ((App) RuntimeEnvironment.getApplication()).initSdks(); // as the privacy popup's agree does
        main = LoginTest.start();
        LoginTest.logInFromMyTab(main, "13800000001", "123456");
    }

    @Test
    public void theNotificationsListFromMyAndFromATappedPush() throws Exception {
        LoginTest.clickMyRow(main, main.getString(R.string.information_notification_str));
        // nextStarted fails unless the activity started last is MessageActivity, and then builds
        // it from the intent the app made.
        MessageActivity messages = nextStarted(MessageActivity.class);
        await(() -> shows(messages, "期待去看看"));
        messages.finish();

        // The push server notifies this device's alias; a tap opens the notifications.
        String alias = "qdh_" + UserManager.getUserInfo().getUserId();
        // push returns false for an alias that is not this device's, so only the second call is
        // expected to reach the notification list.
        assertFalse(LocalPush.push(main, "qdh_0", "New", "not this device", "{\"type\":\"message\"}"));
        assertTrue(LocalPush.push(main, alias, "New comment", "Someone commented", "{\"type\":\"message\"}"));
        ShadowNotificationManager notifications = Shadows.shadowOf(
                (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE));
        List<Notification> shown = notifications.getAllNotifications();
        // The newest notification is the last in the list, the one for the push just made.
        Notification notification = shown.get(shown.size() - 1);
        assertEquals("Someone commented", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Sending the content PendingIntent stands for the tap; the activity it starts is seen
        // only after the looper runs, hence the wait before nextStarted.
        notification.contentIntent.send();
        await(() -> Shadows.shadowOf(main.getApplication()).peekNextStartedActivity() != null);
        MessageActivity opened = nextStarted(MessageActivity.class);
        await(() -> shows(opened, "期待去看看"));
    }
}
