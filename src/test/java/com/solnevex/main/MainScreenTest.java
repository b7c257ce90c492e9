/*
 * Drives MainActivity under Robolectric against the test server: switching the bottom tabs,
 * keeping the chosen tab across a recreate, and the double back press that exits. It also covers
 * the location the Nearby tab takes from the location service, the update prompt's download and
 * installer intent, and app links that open video or image-text details. setUp starts the server
 * and stores the agreeToAgreement preference before any MainActivity is built. The helpers
 * register a location service for binding, tap and then idle the main looper, and test whether a
 * fragment of a given type is visible.
 */
package com.solnevex.main;

import static com.solnevex.http.NetworkTestSupport.await;
import static com.solnevex.http.NetworkTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.common.app.utils.MySPUtils;
import com.google.gson.JsonObject;
import com.solnevex.R;
import com.solnevex.http.NetworkTestSupport;
import com.solnevex.service.BdLocationService;
import com.solnevex.view.MainActivity;
import com.solnevex.view.activity.main.ImageTextDetailsActivity;
import com.solnevex.view.activity.main.VideoDetailsActivity;
import com.solnevex.view.fragment.microinfo.MicroInfoFragment;
import com.solnevex.view.fragment.nearby.NearbyFragment;
import com.solnevex.view.fragment.video.VideoFragment;

import java.io.File;
import java.util.zip.ZipFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

/**
 * MainActivity's own jobs against the server stand-in: the tabs with back and restore, the
 * update download, links into content and the location on the Nearby tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The Robolectric application, read in setUp; its shadow records started activities, service
     * bindings and granted permissions.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        NetworkTestSupport.startServer();
        MySPUtils.putBoolean2("agreeToAgreement", true);
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void tabsSwitchTheTabIsKeptAcrossARestoreAndBackTwiceExits() throws Exception {
        // The binding is registered before setup, so MainActivity's bindService already finds this
        // service's binder.
        ServiceController<BdLocationService> location = locationStandIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();

        click(main.findViewById(R.id.video_fl));
        // Both conditions must hold: the fragment is visible and its channel list is loaded;
        // "Finance" being absent then shows the list holds only video channels.
        await(() -> visible(main, VideoFragment.class) && shows(main.videoFragment.getView(), "Small video"));
        assertFalse("only video channels", shows(main.videoFragment.getView(), "Finance"));
        click(main.findViewById(R.id.micro_information_fl));
        await(() -> visible(main, MicroInfoFragment.class));
        click(main.findViewById(R.id.nearby_fl));
        await(() -> visible(main, NearbyFragment.class));
        assertTrue(main.findViewById(R.id.nearby_stv).isSelected());

        // recreate tears the activity down and rebuilds it from saved state; the new instance must
        // come back on Nearby, which is tab index 1.
        controller.recreate();
        MainActivity restored = controller.get();
        await(() -> visible(restored, NearbyFragment.class));
        assertEquals(1, restored.currentTab);
        assertTrue(restored.findViewById(R.id.nearby_stv).isSelected());

        restored.onBackPressed();
        assertFalse("one press only warns", restored.isFinishing());
        restored.onBackPressed();
        assertTrue("a second press within two seconds exits", restored.isFinishing());
        // The finished screen goes as on a device, taking the feeds it still loads with it, so
        // that none of their replies arrives in the next test.
        controller.pause().stop().destroy();
        location.destroy();
    }

    @Test
    public void theNearbyTabLocatesTheDeviceFromTheLocationSettings() throws Exception {
        // The test relies on these properties as the city and coordinates the location service
        // reports; finally clears them so no later test inherits a fixed location.
        System.setProperty("stub.location.city", "杭州市");
        System.setProperty("stub.location.lat", "30.2741");
        System.setProperty("stub.location.lng", "120.1551");
        try {
            ServiceController<BdLocationService> location = locationStandIn();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            click(main.findViewById(R.id.nearby_fl));
            // BIND_AUTO_CREATE: the system creates the service for the binding.
            location.create();
            await(() -> "杭州市".equals(MainActivity.locationProvince));
            // The callback hands over (city, latitude, longitude); MerchantMainPage reads them back
            // as region and start point, the feeds as the two coordinates.
            assertEquals("30.2741", MainActivity.locationCity);
            assertEquals("120.1551", MainActivity.locationDistrict);
            assertTrue(visible(main, NearbyFragment.class));
            location.destroy();
        } finally {
            System.clearProperty("stub.location.city");
            System.clearProperty("stub.location.lat");
            System.clearProperty("stub.location.lng");
        }
    }

    @Test
    public void acceptingTheUpdateDownloadsTheApkWithProgressAndOpensTheInstaller() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The update prompt appears on its own after start, naming the version the server offers.
        await(() -> shows(main, "New version 1.0.1 found"));
        main.getWindow().getDecorView().findViewById(R.id.update_now_stv).performClick();

        // The install intent is started only after the download, so its arrival ends the wait;
        // peek leaves it queued for the next line to take.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is handed over as a content Uri whose authority is the package name plus
        // ".provider", not as a file path.
        assertEquals(app.getPackageName() + ".provider", install.getData().getAuthority());
        // A zip that opens and holds a manifest entry shows the served file was written in full to
        // update.apk in the cache.
        try (ZipFile apk = new ZipFile(new File(main.getCacheDir(), "update.apk"))) {
            assertNotNull("the served package was written whole", apk.getEntry("AndroidManifest.xml"));
        }
        // The popup stays on the activity after the download, so its bar must read 100 and its
        // message must be the completion string.
        assertEquals(100, ((ProgressBar) main.versionPopup.findViewById(R.id.progress_bar)).getProgress());
        assertEquals(main.getString(R.string.download_completed_toast),
                ((TextView) main.versionPopup.findViewById(R.id.point_tv)).getText().toString());
    }

    @Test
    public void aLinkOpensTheContentItNames() throws Exception {
        // firstFound fetches a video item from the server; its cid becomes the link's id, and
        // type=4 is the link kind that leads to video details.
        JsonObject video = NetworkTestSupport.firstFound("video");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("solnevex://open?type=4&id=" + video.get("cid").getAsInt()));
        // Resolving the link proves the manifest routes this scheme to MainActivity.
        assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        // Handing the link over as the starting intent tests the path taken when the app is not
        // yet running.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, link).setup();
        VideoDetailsActivity details = NetworkTestSupport.nextStarted(VideoDetailsActivity.class);
        // The title sits two "data" objects deep in the item's JSON.
        String title = video.getAsJsonObject("data").getAsJsonObject("data").get("title").getAsString();
        await(() -> shows(details, title));

        // A link that arrives while the app runs comes in through onNewIntent.
        int gallery = NetworkTestSupport.firstFound("imgtext").get("cid").getAsInt();
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("solnevex://open?type=3&id=" + gallery)));
        ImageTextDetailsActivity imageText = NetworkTestSupport.nextStarted(ImageTextDetailsActivity.class);
        assertEquals(gallery, imageText.getIntent().getIntExtra("id", -1));

        // A link whose id is no number opens nothing.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("solnevex://open?type=3&id=abc")));
        // nextStarted has already taken the earlier starts, so anything queued now could only come
        // from this link.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * What a device gives MainActivity's bindService: the BdLocationService's binder, with the
     * location permissions already granted.
     */
    private ServiceController<BdLocationService> locationStandIn() {
        // buildService makes the service without creating it; its binder is handed out now and
        // create runs later, where a test needs it.
        ServiceController<BdLocationService> service = Robolectric.buildService(BdLocationService.class);
        Intent intent = new Intent(app, BdLocationService.class);
        // Tying this intent to the component and binder makes the shadow application answer
        // MainActivity's bindService with this binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, BdLocationService.class), service.get().onBind(intent));
        // Both location permissions are granted up front, so permission checks on the location
        // path pass.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return service;
    }

    /**
     * A tap, then the frame after it (ButterKnife takes the next tap only once its re-enable ran).
     */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static boolean visible(MainActivity main, Class<? extends Fragment> type) {
        // getFragments lists only added fragments; isVisible also needs the fragment to have a
        // view and not be hidden, so an added but hidden tab fragment does not count.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return true;
        }
        return false;
    }
}
