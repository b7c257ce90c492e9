/*
 * Checks that tapping the splash advert opens its link in WebActivity, with MainActivity started
 * beneath it and the splash finishing. The test runs SplashActivity up to three times until a
 * non-empty PNG appears in the cache directory. It then starts the splash once more, waits for the
 * advert view to carry its link, empties the started-activity queue and taps. Finally it walks
 * WebActivity's view tree for the WebView, whose last loaded URL must equal that link.
 */
package com.solnevex.main;

import static com.solnevex.http.NetworkTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.common.app.utils.MySPUtils;
import com.solnevex.R;
import com.solnevex.http.NetworkTestSupport;
import com.solnevex.view.MainActivity;
import com.solnevex.view.SplashActivity;
import com.solnevex.view.WebActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * A web page in the app: tapping the splash advert opens its link in WebActivity over AgentWeb.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Test
    public void tappingTheSplashAdvertOpensItsLinkInTheApp() throws Exception {
        NetworkTestSupport.startServer();
        MySPUtils.putBoolean2("agreeToAgreement", true);
        // A first start caches the advert (a start that misses its one-second window is repeated).
        for (int start = 0; start < 3 && !advertCached(); start++) {
            Robolectric.buildActivity(SplashActivity.class).setup();
            // Each start gets up to five seconds, idling the main looper every 20 ms so the
            // download's callbacks can run.
            long end = System.currentTimeMillis() + 5000;
            while (!advertCached() && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
        }
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View advert = splash.findViewById(R.id.ad_iv);
        // The advert view carries its link as a view tag; once the tag is set, the advert is bound
        // and can be tapped.
        await(() -> advert.getTag(R.id.link) != null);
        // Each getNextStartedActivity call removes one queued intent, so looping until null
        // empties the queue and leaves only what the tap starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop what the earlier starts opened
        }
        advert.performClick();

        WebActivity web = NetworkTestSupport.nextStarted(WebActivity.class);
        // WebActivity was taken first, so MainActivity is the next queued start.
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("the main screen opens beneath it", MainActivity.class.getName(), main.getComponent().getClassName());
        WebView page = findWebView(web.rootView);
        assertEquals(advert.getTag(R.id.link), shadowOf(page).getLastLoadedUrl());
        assertTrue(splash.isFinishing());
    }

    private static boolean advertCached() {
        File[] files = RuntimeEnvironment.getApplication().getCacheDir().listFiles((dir, name) -> name.endsWith(".png"));
        // Only the first PNG listed is checked; a null listing or a zero-length file counts as not
        // cached.
        return files != null && files.length > 0 && files[0].length() > 0;
    }

    private static WebView findWebView(View view) {
        // Depth-first in child order: the first WebView found is returned, or null if the tree has
        // none.
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
