package com.solnevex.video;

import static org.junit.Assert.fail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solnevex.http.NetworkTestSupport;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.shadows.ShadowLooper;

import user.UserManager;

/**
 * Small helpers of the video tests: a seeded user's login, taps on rows and views, and a look at
 * the server stand-in's state through its own interface.
 */
final class VideoTestSupport {

    /** The seeded bakery (13800000002): it follows nobody and has no videos of its own. */
    static final String SHOP = "13800000002";

    private VideoTestSupport() {
    }

    /**
     * A tap, then the frame after it (ButterKnife takes the next tap only once its re-enable ran).
     */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The list row (or, outside lists, the view) that shows the text, scrolled to as a user would.
     */
    static View row(View root, String text) {
        View found = find(root, text);
        RecyclerView list = found == null ? list(root) : null;
        for (int i = 0; found == null && list != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            found = find(root, text);
        }
        if (found == null) fail("nothing shows " + text);
        while (found.getParent() instanceof View && !(found.getParent() instanceof RecyclerView)) {
            found = (View) found.getParent();
        }
        return found.getParent() instanceof RecyclerView ? found : find(root, text);
    }

    /** Whether the first list under the view shows rows. */
    static boolean listed(View root) {
        RecyclerView list = list(root);
        return list != null && list.getChildCount() > 0;
    }

    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView && view.getVisibility() == View.VISIBLE) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The stand-in's answer to an interface of the app's server, asked with the user's token.
     */
    static JsonObject ask(String path, String form) {
        try {
            return post(path, form);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject post(String path, String form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(NetworkTestSupport.startServer() + "api/" + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (UserManager.getUserInfo() != null) http.setRequestProperty("token", UserManager.getUserInfo().getToken());
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The first item of a kind on the stand-in's news search. */
    static JsonObject firstFound(String kind) throws Exception {
        try (InputStream in = new URL(NetworkTestSupport.startServer() + "news/" + kind + "?keyword=").openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        }
    }

    static String title(JsonObject newsItem) {
        return newsItem.getAsJsonObject("data").getAsJsonObject("data").get("title").getAsString();
    }
}
