/*
 * Tests private letters end to end between the user logged in on this device and a second IM
 * account, whose side is played by running code under LocalIm.as with that account's name. setUp
 * logs in, builds this user's IM name from the user id, and gives the second account a nickname,
 * which list rows, the notification title and the chat title are matched on. Helpers send or read
 * as the second account, open the letters list from the My tab, and find rows or views by their
 * text. After each step the tests wait on the main looper until the screen shows the expected
 * state.
 */
package com.solnevex.chat;

import static com.solnevex.http.NetworkTestSupport.await;
import static com.solnevex.http.NetworkTestSupport.nextStarted;
import static com.solnevex.http.NetworkTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.EncryptUtils;
import com.solnevex.R;
import com.solnevex.application.App;
import com.solnevex.account.LoginTest;
import com.solnevex.http.NetworkTestSupport;
import com.solnevex.view.MainActivity;
import com.solnevex.view.activity.my.PersonalMainPageActivity;
import com.solnevex.view.activity.my.PrivateLetterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.LocalIm;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import user.UserManager;

/**
 * Private letters between the seeded user, logged in on this device, and a second account whose
 * device the JMessage stand-in plays: the list with its unread count and delete, and the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatTest {

    private MainActivity main;
    /**
     * This device's IM user name: qdh_ followed by the logged-in user's id.
     */
    private String me;
    /** The second account: its IM user name and nickname. */
    private String other;
    private String otherName;

    @Before
    public void setUp() throws Exception {
        NetworkTestSupport.startServer();
        ((App) RuntimeEnvironment.getApplication()).initSdks(); // as the privacy popup's agree does
        main = LoginTest.start();
        LoginTest.logInFromMyTab(main, "13800000001", "123456");
        me = "qdh_" + UserManager.getUserInfo().getUserId();
        // A number below 100000 taken from the clock varies the second account between runs. For
        // example, n = 4217 gives qdh_94217 and Friend4217, so its rows are unlikely to be
        // confused with those left by an earlier test in the same sandbox.
        long n = System.nanoTime() % 100_000;
        other = "qdh_9" + n;
        otherName = "Friend" + n;
        // Setting the nickname as the second account is what makes its rows, its notification
        // title and the chat title show otherName.
        LocalIm.as(other, () -> {
            UserInfo info = JMessageClient.getMyInfo();
            info.setNickname(otherName);
            JMessageClient.updateMyInfo(UserInfo.Field.nickname, info, null);
        });
    }

    /** The second account sends a text to this device's user. */
    private Message otherSends(String text) {
        // The reference carries the created message out of the lambda to the caller.
        AtomicReference<Message> sent = new AtomicReference<>();
        LocalIm.as(other, () -> {
            Message message = Conversation.createSingleConversation(me, null).createSendMessage(new TextContent(text));
            MessageSendingOptions options = new MessageSendingOptions();
            // A read receipt is asked for, so that the message's unreceipt count can later drop to
            // zero once this device has shown it.
            options.setNeedReadReceipt(true);
            JMessageClient.sendMessage(message, options);
            sent.set(message);
        });
        return sent.get();
    }

    /** The second account's copy of its conversation with this device's user. */
    private List<Message> otherSees() {
        AtomicReference<List<Message>> all = new AtomicReference<>();
        // The conversation is looked up from the other side, keyed by this device's user name.
        LocalIm.as(other, () -> all.set(JMessageClient.getSingleConversation(me).getAllMessage()));
        return all.get();
    }

    private PrivateLetterActivity openLetters() throws Exception {
        LoginTest.clickMyRow(main, main.getString(R.string.private_letter_str));
        return nextStarted(PrivateLetterActivity.class);
    }

    /**
     * Returns the first direct child of the list that shows the label anywhere inside it, or null;
     * the RecyclerView's attached children are its rows.
     */
    private static View row(ViewGroup list, String label) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), label)) return list.getChildAt(i);
        }
        return null;
    }

    /** A visible view in the tree that shows exactly this text. */
    private static View withText(View view, String text) {
        // Unlike shows, this matches the whole text rather than a substring and returns the view,
        // so it can be long-pressed or clicked. A view that is not visible hides its whole
        // subtree.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aLetterFromAnotherAccountIsNotifiedListedWithItsUnreadCountAndDeleted() throws Exception {
        otherSends("Are you coming?");
        // The unread count of this device's conversation with the sender reaching 1 is the sign
        // that the letter arrived.
        await(() -> JMessageClient.getSingleConversation(other).getUnReadMsgCnt() == 1);
        List<Notification> shown = Shadows.shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        // The last notification shown is taken as the one for this letter; its title is the
        // sender's nickname, not the IM user name.
        Notification notification = shown.get(shown.size() - 1);
        assertEquals(otherName, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The My tab's private-letter row counts it among the unread.
        String label = main.getString(R.string.private_letter_str);
        await(() -> {
            View row = LoginTest.myRow(main, label);
            // The badge must equal the total unread count over all conversations, read again on
            // each poll.
            return row != null && shows(row.findViewById(R.id.badge_view_stv), String.valueOf(JMessageClient.getAllUnReadMsgCount()));
        });

        // A chat opened with someone else and left with nothing said keeps the letters showing.
        Conversation.createSingleConversation(other + "0", null);
        PrivateLetterActivity letters = openLetters();
        RecyclerView list = letters.findViewById(R.id.private_letter_rv);
        await(() -> row(list, otherName) != null && shows(row(list, otherName), "Are you coming?"));
        TextView badge = row(list, otherName).findViewById(R.id.badge_view_stv);
        assertTrue(badge.isShown());
        // One letter sent and none read gives a badge of exactly 1.
        assertEquals("1", badge.getText().toString());

        // The long press raises an AlertDialog, and its positive button confirms the delete.
        row(list, otherName).performLongClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> row(list, otherName) == null);
        // Deleting the row also removes the conversation on this device, so the lookup gives null.
        assertNull(JMessageClient.getSingleConversation(other));

        // The notification, tapped, opens the chat with the sender.
        notification.contentIntent.send();
        // The notification is tapped after its conversation was deleted and still has to open the
        // chat with the sender. The start shows only after the looper runs, hence the wait.
        await(() -> Shadows.shadowOf(main.getApplication()).peekNextStartedActivity() != null);
        ChatActivity chat = nextStarted(ChatActivity.class);
        assertTrue(shows(chat, otherName));
    }

    @Test
    public void chatSendsReceivesRetractsAndShowsReadReceipts() throws Exception {
        // first is kept so that its receipt count can be checked once the chat has shown it.
        Message first = otherSends("Hello there");
        PrivateLetterActivity letters = openLetters();
        await(() -> shows(letters, "Hello there"));
        row(letters.findViewById(R.id.private_letter_rv), otherName).performClick();
        ChatActivity chat = nextStarted(ChatActivity.class);
        assertTrue(shows(chat, otherName));
        await(() -> shows(chat, "Hello there"));
        assertEquals(0, first.getUnreceiptCnt()); // shown here, read there

        // Send: the other account gets it, unread; here it shows unread until it is read there.
        EditText input = chat.findViewById(R.id.et_chat);
        input.setText("Hi, on my way");
        chat.findViewById(R.id.btn_send).performClick();
        // Both texts are awaited together: the sent bubble and its 未读 marker appear once the send
        // completes.
        await(() -> shows(chat, "Hi, on my way") && shows(chat, "未读"));
        List<Message> there = otherSees();
        // The newest message in the other account's copy is the reply just sent.
        Message reply = there.get(there.size() - 1);
        assertEquals("Hi, on my way", ((TextContent) reply.getContent()).getText());
        // Marking it read as the other account sends the receipt that turns the marker here into
        // 已读.
        LocalIm.as(other, () -> reply.setHaveRead(null));
        await(() -> shows(chat, "已读"));

        // Receive while the chat is open.
        otherSends("Great");
        await(() -> shows(chat, "Great"));

        // Retract: long press own bubble, then the retract entry of the menu.
        withText(chat.getWindow().getDecorView(), "Hi, on my way").performLongClick();
        // The long press shows the bubble's menu as a PopupWindow, taken as the latest one from
        // the application shadow.
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        withText(menu.getContentView(), "撤回").performClick();
        await(() -> shows(chat, "你撤回了一条消息"));
        // Index 1 of the other account's copy is the retracted reply (0 is Hello there, 1 is Hi,
        // on my way, 2 is Great), and retracting replaced its content with a prompt.
        assertEquals("对方撤回了一条消息", ((PromptContent) otherSees().get(1).getContent()).getPromptText());

        // The other account retracts its latest message: it changes here too.
        LocalIm.as(other, () -> JMessageClient.getSingleConversation(me).retractMessage(
                JMessageClient.getSingleConversation(me).getLatestMessage(), null));
        // The other account's latest message is Great, so the prompt must show here and Great must
        // be gone.
        await(() -> shows(chat, "对方撤回了一条消息") && !shows(chat, "Great"));
        // Advances the main looper one second and runs the tasks due by then, so delayed work
        // posted during the test runs before it ends.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** A letter from a user's home page reaches them, in the conversation that Private letters lists. */
    @Test
    public void aLetterFromAUsersHomePageReachesThemInTheListedConversation() throws Exception {
        // The id of the seeded user 13800000003 comes from a direct login call with the MD5 of the
        // password, as the app sends it. This call does not change who is logged in in the app.
        int userId = NetworkTestSupport.ask("login/index", "phone=13800000003&password=" + EncryptUtils.encryptMD5ToString("123456"))
                .getAsJsonObject("data").get("user_id").getAsInt();
        PersonalMainPageActivity.start(main, userId);
        PersonalMainPageActivity page = nextStarted(PersonalMainPageActivity.class);
        await(() -> shows(page.titleTv, "小城故事"));
        // Clicking empty_stv on the home page starts the chat with that user.
        page.findViewById(R.id.empty_stv).performClick();
        ChatActivity chat = nextStarted(ChatActivity.class);
        // The nano time makes the text unique, so the row found later can only belong to this
        // conversation.
        String text = "See you at the market " + System.nanoTime();
        chat.<EditText>findViewById(R.id.et_chat).setText(text);
        chat.findViewById(R.id.btn_send).performClick();
        await(() -> shows(chat, text));
        AtomicReference<Conversation> there = new AtomicReference<>();
        // That user's IM name follows the same rule as this device's: qdh_ plus the user id.
        LocalIm.as("qdh_" + userId, () -> there.set(JMessageClient.getSingleConversation(me)));
        assertEquals(text, ((TextContent) there.get().getLatestMessage().getContent()).getText());

        chat.finish();
        RecyclerView list = openLetters().findViewById(R.id.private_letter_rv);
        // The row is found by the sent text, which it shows as the conversation's latest message.
        await(() -> row(list, text) != null);
    }
}
