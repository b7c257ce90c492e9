package com.solnevex.micro;

import static com.solnevex.http.NetworkTestSupport.await;
import static com.solnevex.http.NetworkTestSupport.awaitFound;
import static com.solnevex.http.NetworkTestSupport.shows;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.blankj.utilcode.util.Utils;
import com.common.app.utils.MySPUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.solnevex.R;
import com.solnevex.http.NetworkTestSupport;
import com.solnevex.view.MainActivity;
import com.solnevex.view.activity.main.PublishMicroInfoActivity;
import com.solnevex.view.fragment.microinfo.MicroInfoFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import user.UserManager;

/**
 * Shared steps of the micro-post and nearby job tests: the app's start on the micro-info tab, the
 * publish menu, finding and clicking what a screen shows, the picture selector's answer and the
 * server stand-in's own answers.
 */
public final class Screens {

    private Screens() {
    }

    /**
     * Starts the app as after the privacy popup, with the seeded user of the phone (password
     * 123456) logged in, or none for null.
     */
    public static MainActivity start(String phone) throws Exception {
        NetworkTestSupport.startServer();
        MySPUtils.putBoolean2("agreeToAgreement", true);
        UserManager.setUserInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (phone != null) {
            NetworkTestSupport.logIn(phone);
        }
        return main;
    }

    /** The micro-info tab of the started app, once its feed shows the seeded post. */
    public static MicroInfoFragment microTab(MainActivity main) throws Exception {
        tap(main.findViewById(R.id.micro_information_fl));
        await(() -> main.microInfoFragment != null && main.microInfoFragment.recyclerView != null
                && listShows(main.microInfoFragment.recyclerView, "面包很好吃"));
        return main.microInfoFragment;
    }

    /** "+" on the micro-info tab, then the menu entry: the screen it opens. */
    public static <T extends Activity> T publishMenu(MainActivity main, String entry, Class<T> screen) throws Exception {
        tap(microTab(main).getView().findViewById(R.id.iv_edit_zixun));
        await(() -> shows(main, entry));
        click(main, entry);
        return NetworkTestSupport.nextStarted(screen);
    }

    public static PublishMicroInfoActivity publishScreen(MainActivity main) throws Exception {
        return publishMenu(main, "Micro information", PublishMicroInfoActivity.class);
    }

    /** The shown TextView holding the text, searched from the last-added views (popups) first. */
    public static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A tap: what is due on the main looper runs first, as between two taps of a user. */
    public static void tap(View view) {
        ShadowLooper.idleMainLooper();
        view.performClick();
    }

    /** Clicks the view showing the text, or the nearest clickable view around it (a list row). */
    public static void click(Activity activity, String text) throws Exception {
        View view = awaitFound(() -> find(activity.getWindow().getDecorView(), text));
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The row of the list that shows the text, once the list holds it. */
    public static View row(RecyclerView list, String text) throws InterruptedException {
        return awaitFound(() -> rowNow(list, text));
    }

    /** Whether a row of the list shows the text; rows out of sight are scrolled to. */
    public static boolean listShows(RecyclerView list, String text) {
        return rowNow(list, text) != null;
    }

    /** The row of the list that shows the text now, scrolled into sight and laid out, or null. */
    public static View rowNow(RecyclerView list, String text) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        if (adapter == null || list.getWidth() == 0 || !list.isShown()) return null;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && shows(holder.itemView, text)) return holder.itemView;
        }
        return null;
    }

    /** The text of the view with the id in the row that shows rowText, or null without the row. */
    public static String textIn(RecyclerView list, String rowText, int id) {
        View row = rowNow(list, rowText);
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Lets the fast-click guards' half second pass. */
    public static void later() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    public static void grant(String... permissions) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(permissions);
    }

    public static void grantMediaAndLocation() {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Answers the picture selector the screen opened for a result, as the library does: the picked
     * files as LocalMedia in its result intent.
     */
    public static void pick(Activity screen, File... files) {
        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        while (request != null && !request.intent.getComponent().getClassName().startsWith("com.luck.picture.lib.")) {
            request = shadow.getNextStartedActivityForResult();
        }
        if (request == null) throw new AssertionError("no picker opened");
        List<LocalMedia> media = new ArrayList<>();
        for (File file : files) {
            LocalMedia m = new LocalMedia();
            m.setPath(file.getAbsolutePath());
            m.setRealPath(file.getAbsolutePath());
            m.setMimeType(file.getName().endsWith(".mp4") ? "video/mp4" : "image/png");
            m.setSize(file.length());
            media.add(m);
        }
        shadow.receiveResult(request.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(media));
    }

    /** The server stand-in's answer to a path of its news host, e.g. a search by keyword. */
    public static String news(String kind, String keyword) throws Exception {
        URL url = new URL(NetworkTestSupport.startServer() + "news/" + kind + "?keyword=" + URLEncoder.encode(keyword, "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    /** Ends the logged-in user's session on the server stand-in, as an expiry would. */
    public static void expireSession() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(NetworkTestSupport.startServer() + "api/login/logout").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("token", UserManager.getUserInfo().getToken());
        c.getInputStream().close();
    }


    public static Intent nextStartedIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
