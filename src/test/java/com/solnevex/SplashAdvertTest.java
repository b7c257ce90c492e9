package com.solnevex;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.common.app.utils.MySPUtils;
import com.solnevex.http.NetworkTestSupport;
import com.solnevex.view.SplashActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The splash advert from the server stand-in: fetched and cached on one start, shown with its
 * countdown on the next.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdvertTest {

    @Test
    public void theAdvertIsCachedThenShownWithItsCountdown() throws Exception {
        NetworkTestSupport.startServer();
        MySPUtils.putBoolean2("agreeToAgreement", true);
        // The splash waits about a second for the advert; a start that misses it is repeated.
        boolean cached = false;
        for (int start = 0; start < 3 && !cached; start++) {
            Activity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
            File cache = first.getCacheDir();
            long end = System.currentTimeMillis() + 5000;
            while (!cached && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
                File[] files = cache.listFiles((dir, name) -> name.endsWith(".png") || name.endsWith(".jpg"));
                cached = files != null && files.length > 0 && files[0].length() > 0;
            }
        }
        assertTrue("advert cached", cached);

        Activity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView skip = second.findViewById(R.id.skip_tv);
        NetworkTestSupport.await(() -> skip.getText().toString().startsWith("Skip "));
        assertTrue(skip.getText().toString().matches("Skip \\d+"));
    }
}
