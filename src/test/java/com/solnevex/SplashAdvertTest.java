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
        Activity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        File cache = first.getCacheDir();
        NetworkTestSupport.await(() -> {
            File[] files = cache.listFiles((dir, name) -> name.endsWith(".png") || name.endsWith(".jpg"));
            return files != null && files.length > 0 && files[0].length() > 0;
        });

        Activity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView skip = second.findViewById(R.id.skip_tv);
        NetworkTestSupport.await(() -> skip.getText().toString().startsWith("Skip "));
        assertTrue(skip.getText().toString().matches("Skip \\d+"));
    }
}
