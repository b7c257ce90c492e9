package com.solnevex.http;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.EncryptUtils;
import com.common.app.entity.UserInfo;
import com.common.app.http.RetrofitUtils;
import com.solnevex.stubserver.StubServer;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import app.user.api.UserRequests;
import user.UserManager;

/**
 * Starts the server stand-in once per sandbox and points the app at it before its Retrofit
 * client is built.
 */
public final class NetworkTestSupport {

    private static String base;

    public static synchronized String startServer() throws Exception {
        // What a new process starts with, though the sandbox's statics outlive each test: blankj
        // tracks this test's Application (its activity list feeds ApiRequests' lifecycle binding),
        // and ButterKnife takes clicks (its re-enable may have been dropped with the last queue).
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        enableClicks();
        if (base == null) {
            base = StubServer.start(0);
            System.setProperty("solnevex.baseUrl", base + "api/");
            System.setProperty("solnevex.newsUrl", base + "news/");
            // WeChat's open API host (the login code exchange) is the stand-in too: its sns/ paths.
            HttpUrl stand = HttpUrl.get(base);
            RetrofitUtils.INSTANCE.getOkHttpClientBuilder().addInterceptor(chain -> {
                HttpUrl url = chain.request().url();
                return chain.proceed(!"api.weixin.qq.com".equals(url.host()) ? chain.request() : chain.request().newBuilder()
                        .url(url.newBuilder().scheme("http").host(stand.host()).port(stand.port()).build()).build());
            });
        }
        return base;
    }

    /**
     * Runs the main looper, where the replies are delivered, until done holds. It runs once
     * first, so that what a tap posted (ButterKnife's click re-enable) has run when it returns.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        ShadowLooper.idleMainLooper();
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("no reply within 10 s");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /**
     * Runs the main looper as await does until find gives a value, and returns that value: what
     * the wait saw, not a second lookup made after it.
     */
    public static <T> T awaitFound(Supplier<T> find) throws InterruptedException {
        AtomicReference<T> found = new AtomicReference<>();
        await(() -> {
            found.set(find.get());
            return found.get() != null;
        });
        return found.get();
    }

    /**
     * Logs the seeded user 13800000001 in; see logIn(String).
     */
    public static UserInfo logIn() throws Exception {
        return logIn("13800000001");
    }

    /**
     * Logs the seeded user of the phone (password 123456) in through UserRequests and keeps it in
     * UserManager, as LoginPresenter does.
     */
    public static UserInfo logIn(String phone) throws Exception {
        startServer();
        if (com.blankj.utilcode.util.ActivityUtils.getTopActivity() == null) {
            // The request binds to the screen it is made from.
            Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup();
        }
        AtomicReference<UserInfo> user = new AtomicReference<>();
        new UserRequests().loginWithPassword(phone, EncryptUtils.encryptMD5ToString("123456"),
                (msg, data) -> user.set(data), msg -> fail(msg));
        await(() -> user.get() != null);
        UserManager.setUserInfo(user.get());
        return user.get();
    }

    /**
     * The stand-in's answer to an interface of the app's server, asked with the user's token; the
     * form as "a=1&b=2".
     */
    public static JsonObject ask(String path, String form) {
        return ask(path, RequestBody.create(form, MediaType.get("application/x-www-form-urlencoded")));
    }

    /** The same with a body of its own, such as a multipart upload. */
    public static JsonObject ask(String path, RequestBody body) {
        try {
            Request.Builder request = new Request.Builder().url(startServer() + "api/" + path).post(body);
            if (UserManager.getUserInfo() != null) request.header("token", UserManager.getUserInfo().getToken());
            try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
                return JsonParser.parseString(response.body().string()).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The newest item of a kind on the stand-in's news search. */
    public static JsonObject firstFound(String kind) throws Exception {
        return JsonParser.parseString(new OkHttpClient().newCall(new Request.Builder().url(startServer() + "news/" + kind + "?keyword=").build())
                .execute().body().string()).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
    }

    /**
     * Deletes the logged-in user's works whose titles start with the prefix (works/del), so that
     * the feeds are the seeded ones again for the other tests of the sandbox.
     */
    public static void deleteWorks(String prefix) {
        for (boolean found = true; found; ) {
            found = false;
            for (JsonElement work : ask("works/index", "page=1").getAsJsonArray("data")) {
                JsonObject item = work.getAsJsonObject();
                if (item.getAsJsonObject("data").getAsJsonObject("data").get("title").getAsString().startsWith(prefix)) {
                    ask("works/del", "id=" + item.get("cid").getAsInt());
                    found = true;
                }
            }
        }
    }

    /**
     * Builds and resumes the activity that the app started last, with the intent the app made.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T nextStarted(Class<T> type) {
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Whether a visible view in the tree shows the text.
     */
    public static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /**
     * ButterKnife's click debounce is a static flag that a posted task sets again; a test that
     * ends right after a click leaves it cleared for the next one, whose looper never runs it.
     */
    public static void enableClicks() throws ReflectiveOperationException {
        java.lang.reflect.Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
    }

    /**
     * The latest toast's text; blankj's ToastUtils shows it in a view of its own.
     */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) return null;
        CharSequence text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (text != null && text.length() > 0) return text.toString();
        TextView shown = toast.getView() == null ? null : firstText(toast.getView());
        return shown == null ? null : shown.getText().toString();
    }

    private static TextView firstText(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = firstText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
