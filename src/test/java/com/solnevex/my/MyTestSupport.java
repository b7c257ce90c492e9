package com.solnevex.my;

import static com.solnevex.http.NetworkTestSupport.await;
import static com.solnevex.http.NetworkTestSupport.awaitFound;
import static com.solnevex.http.NetworkTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;


import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.Utils;
import com.common.app.entity.UserInfo;
import com.common.app.utils.MySPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorWeChatStyleActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.solnevex.R;
import com.solnevex.http.NetworkTestSupport;
import com.solnevex.view.MainActivity;
import com.solnevex.view.fragment.my.MyFragment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import user.UserManager;

/**
 * Shared steps of the My-area tests: the app's start on the My tab, list rows, and the server
 * stand-in's own answers (read with the logged-in user's token) to check its state.
 */
final class MyTestSupport {

    private MyTestSupport() {
    }

    /**
     * Starts MainActivity, logs the seeded user in (the login's progress dialog needs a shown
     * activity) and switches to the My tab, which then shows the user's nickname.
     */
    static MyFragment openMyTab() throws Exception {
        return openMyTab(false);
    }

    /** The same for a user just registered (phone, SMS code, password) with no authentication. */
    static MyFragment openMyTabAsNewUser() throws Exception {
        return openMyTab(true);
    }

    private static MyFragment openMyTab(boolean newUser) throws Exception {
        NetworkTestSupport.startServer();
        MySPUtils.putBoolean2("agreeToAgreement", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (newUser) {
            String phone = String.format("139%08d", (System.nanoTime() / 1000) % 100_000_000);
            Matcher code = Pattern.compile("\"data\":\"(\\d+)\"").matcher(server("sms/send", "phone=" + phone));
            assertTrue(code.find());
            JsonObject reply = JsonParser.parseString(server("login/register", "phone=" + phone + "&code=" + code.group(1)
                    + "&password=" + EncryptUtils.encryptMD5ToString("123456"))).getAsJsonObject();
            UserManager.setUserInfo(new Gson().fromJson(reply.get("data"), UserInfo.class));
        } else {
            NetworkTestSupport.logIn();
        }
        main.findViewById(R.id.my_fl).performClick();
        AtomicReference<MyFragment> my = new AtomicReference<>();
        await(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MyFragment && f.isVisible()) my.set((MyFragment) f);
            }
            return my.get() != null;
        });
        String nickname = UserManager.getUserInfo().getNickname();
        awaitShows(my.get().recyclerView, nickname);
        return my.get();
    }

    /** The My page's header row (avatar, counts and the four "my" shortcuts). */
    static View myHeader() throws Exception {
        return row(openMyTab().recyclerView, 0);
    }

    /** Waits until the view shows the text; on failure tells what it shows instead. */
    static void awaitShows(View view, String text) throws Exception {
        try {
            await(() -> shows(view, text));
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown; shown: " + texts(view), e);
        }
    }

    static void awaitShows(Activity activity, String text) throws Exception {
        awaitShows(activity.getWindow().getDecorView(), text);
    }

    /** Waits for the toast; on failure tells the latest one. */
    static void awaitToast(String text) throws Exception {
        try {
            await(() -> text.equals(NetworkTestSupport.toast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast \"" + text + "\" not shown; latest: " + NetworkTestSupport.toast(), e);
        }
    }


    /** The texts of the visible text views in the tree, for failure messages. */
    static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + " | ";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** A small PNG in the folder, as a picked picture. */
    static File picture(TemporaryFolder folder, String name) throws Exception {
        File file = folder.newFile(name);
        ImageIO.write(new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /**
     * Taps the view that opens PictureSelector for the activity (or one of its fragments) and
     * hands the picture back as the selector's result.
     */
    static void pickPicture(Activity activity, View opener, File picture) throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The selector ignores a second start within 800 ms of real time.
        Thread.sleep(850);
        ShadowLooper.idleMainLooper(); // ButterKnife takes clicks again once the main thread has run
        opener.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("the picture selector opens", pick);
        assertEquals(PictureSelectorWeChatStyleActivity.class.getName(), pick.intent.getComponent().getClassName());
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setMimeType("image/png");
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
    }

    /** Clicks the visible text view that shows exactly the text (a popup's button, a tab title). */
    static void clickText(View root, String text) throws Exception {
        awaitFound(() -> find(root, text)).performClick();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The item view at the position of a list, once the list holds it and is laid out. */
    static View row(RecyclerView list, int position) throws Exception {
        return awaitFound(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 8000);
            return list.findViewHolderForAdapterPosition(position);
        }).itemView;
    }

    /** The row of a list that shows the text, once the list has it. */
    static View rowShowing(RecyclerView list, String text) throws Exception {
        AtomicReference<View> found = new AtomicReference<>();
        try {
            await(() -> {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 8000);
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (shows(list.getChildAt(i), text)) found.set(list.getChildAt(i));
                }
                return found.get() != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError("no row shows " + text + "; shown: " + texts(list), e);
        }
        return found.get();
    }

    /** The stand-in's JSON answer to an interface path (with query), asked with the current token. */
    static String server(String pathAndQuery) {
        return server(pathAndQuery, null);
    }

    /** The same with a form posted (fields as "a=1&b=2"), e.g. to put back what a test changed. */
    static String server(String path, String form) {
        return NetworkTestSupport.ask(path, form == null ? "" : form).toString();
    }
}
