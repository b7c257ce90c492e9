/*
 * Starts the stub server on the port from the stub.port system property (0 when unset) and points
 * the app's base and news URLs at it through system properties. It then looks up the manifest's
 * launcher activity, builds it through Robolectric and lets the main looper run. Finally it draws
 * the window's decor view into a bitmap and writes it as a PNG to the start.png property's path,
 * or to target/start/start.png by default.
 */
package com.solnevex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.solnevex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: Robolectric creates the manifest's Application and launcher
 * activity (with the server stand-in running), then saves a PNG of what the screen shows.
 * Not part of the test run (surefire leaves it out); run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        String base = StubServer.start(Integer.getInteger("stub.port", 0));
        // The path segments are appended directly to the returned base, so that base is taken to
        // end in a slash, as the api/ and news/ suffixes need.
        System.setProperty("solnevex.baseUrl", base + "api/");
        System.setProperty("solnevex.newsUrl", base + "news/");
        Context context = RuntimeEnvironment.getApplication();
        // This resolves the activity the manifest marks as launcher. Without one, launch is null
        // and the next statement throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Twenty idles of 100 ms each move the main looper on by about two seconds in total. This
        // lets delayed posts and network callbacks land before the screen is drawn.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        View root = activity.getWindow().getDecorView();
        // The size comes from the qualifiers: 360×640 dp at xhdpi (2×) gives a decor view of about
        // 720×1280 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("start.png", "target/start/start.png")).getAbsoluteFile();
        // This creates the target/start folder when it is missing. Its result is not checked.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen of " + launcher.getSimpleName() + " saved to " + png);
    }
}
