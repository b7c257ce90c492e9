/*
 * Checks that the Nearby tab locates the device and shows local content per channel. The location
 * service is built by hand and registered as the binder returned for the app's bind request. The
 * location permissions are then granted and the shared static province is cleared. The tab tap
 * binds the service, creating it lets it report, and the fragment's channel pages are then polled
 * for their posts.
 */
package com.solnevex.nearby;

import static com.solnevex.http.NetworkTestSupport.await;
import static com.solnevex.micro.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.solnevex.R;
import com.solnevex.adapter.main.MyFragmentPagerAdapter;
import com.solnevex.micro.Screens;
import com.solnevex.service.BdLocationService;
import com.solnevex.view.MainActivity;
import com.solnevex.view.fragment.main.HomeNewsFragment;
import com.solnevex.view.fragment.nearby.NearbyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The Nearby tab: the device is located, and each channel with local content is a tab.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyTest {

    @Test
    public void nearbyTabLocatesTheDeviceAndListsLocalPostsPerCategory() throws Exception {
        MainActivity main = Screens.start(null);
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<BdLocationService> service = Robolectric.buildService(BdLocationService.class);
        // Robolectric does not start services on bindService, so the service's own binder is
        // registered for this intent, letting the Nearby tab's bind reach it.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(main, BdLocationService.class),
                new ComponentName(app, BdLocationService.class), service.get().onBind(null));
        Screens.grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // locationProvince is static, so it is cleared here so that the await below passes only on
        // a location reported during this test.
        MainActivity.locationProvince = null;

        tap(main.findViewById(R.id.nearby_fl));
        // The service is created after the tab tap, so the tab's bind and permission request are
        // in place before any location is produced.
        service.create();
        await(() -> MainActivity.locationProvince != null);
        assertEquals("the location service reports the city first", "西安市", MainActivity.locationProvince);

        NearbyFragment nearby = main.nearbyFragment;
        await(() -> pageShows(nearby, 0, "面包很好吃"));
        assertFalse("an article with no place is not local", pageShows(nearby, 0, "城市新开一座图书馆"));

        Screens.click(main, "Micro information");
        // Page 5 is the micro-information channel; the test waits both for the switch and for that
        // page's own posts.
        await(() -> nearby.viewPager.getCurrentItem() == 5 && pageShows(nearby, 5, "全麦吐司"));
    }

    /** Whether the tab's page lists the text. */
    private static boolean pageShows(NearbyFragment nearby, int index, String text) {
        // The adapter is null until the fragment has set up its channels, and a page's
        // recyclerView is null until its view exists, so both cases answer false and polling goes
        // on.
        MyFragmentPagerAdapter pages = (MyFragmentPagerAdapter) nearby.viewPager.getAdapter();
        if (pages == null) return false;
        HomeNewsFragment page = (HomeNewsFragment) pages.getItem(index);
        return page.recyclerView != null && Screens.listShows(page.recyclerView, text);
    }
}
