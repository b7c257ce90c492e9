/*
 * Covers the place pickers and the map from the Screens helpers. One test picks a micro post's
 * location from a nearby list and its search, and another picks a shop address on the map by
 * search. A third opens a post's place on the map. The first two log in with a phone number and
 * grant media and location permissions before opening the pickers. Each picker hands its choice
 * back to the screen that opened it and finishes.
 */
package com.solnevex.nearby;

import com.solnevex.http.NetworkTestSupport;
import static com.solnevex.http.NetworkTestSupport.await;
import static com.solnevex.http.NetworkTestSupport.nextStarted;
import static com.solnevex.http.NetworkTestSupport.shows;
import static com.solnevex.micro.Screens.row;
import static com.solnevex.micro.Screens.listShows;
import static com.solnevex.micro.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;

import com.solnevex.R;
import com.solnevex.micro.Screens;
import com.solnevex.view.MainActivity;
import com.solnevex.view.activity.location.LocationActivity;
import com.solnevex.view.activity.location.MapLocationActivity;
import com.solnevex.view.activity.location.SearchLocationActivity;
import com.solnevex.view.activity.location.SimpleMapActivity;
import com.solnevex.view.activity.main.PublishMicroInfoActivity;
import com.solnevex.view.activity.my.MerchantNumberInfoActivity;
import com.solnevex.view.fragment.microinfo.MicroInfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Places and maps: the location picker of a micro post with its search, the shop
 * address picker on the map, and a post's place on the map. The device is at the location
 * stand-in's default place (Xi'an).
 */
@RunWith(RobolectricTestRunner.class)
public class LocationPickerTest {

    @Test
    public void postLocationPickerListsNearbyPlacesAndHandsBackOneFoundBySearch() throws Exception {
        MainActivity main = Screens.start("13800000001");
        Screens.grantMediaAndLocation();
        PublishMicroInfoActivity publish = Screens.publishScreen(main);
        tap(publish.findViewById(R.id.location_stv));
        LocationActivity nearby = nextStarted(LocationActivity.class);
        // Both places must show; the next line checks that one farther than 1 km stays off the
        // nearby list.
        await(() -> listShows(nearby.recyclerView, "钟楼") && listShows(nearby.recyclerView, "东大街"));
        assertFalse("farther than 1 km", listShows(nearby.recyclerView, "大雁塔"));

        tap(nearby.findViewById(R.id.right_fl));
        SearchLocationActivity search = nextStarted(SearchLocationActivity.class);
        // A place of another city is not found in this one.
        search.searchEt.setText("湖滨公园");
        tap(search.findViewById(R.id.right_fl));
        await(() -> "No relevant results were found".equals(NetworkTestSupport.toast()));

        // Changing the text is enough to fill the result list here, with no search tap.
        search.searchEt.setText("大雁");
        await(() -> listShows(search.recyclerView, "大雁塔"));
        Screens.later();
        tap(search.findViewById(R.id.right_fl));
        // Picking a result finishes both the search and the nearby list and returns the place to
        // the post screen.
        tap(row(search.recyclerView, "大雁塔"));
        assertTrue(search.isFinishing());
        assertTrue(nearby.isFinishing());
        // The post shows the place as city, a middle dot, then the place name.
        await(() -> "西安市·大雁塔".equals(publish.locationStv.getText().toString()));
    }

    @Test
    public void shopAddressIsPickedOnTheMapBySearchInTheCity() throws Exception {
        MainActivity main = Screens.start("13800000001");
        Screens.grantMediaAndLocation();
        MerchantNumberInfoActivity.start(main);
        MerchantNumberInfoActivity form = nextStarted(MerchantNumberInfoActivity.class);
        tap(form.findViewById(R.id.shop_address_tv));
        MapLocationActivity map = nextStarted(MapLocationActivity.class);
        // The map opens at the device's place as the current address, with nearby places listed
        // below.
        await(() -> shows(map.currentAddressCtv, "钟楼") && listShows(map.recyclerView, "鼓楼"));
        assertTrue(shows(map, "西安市"));

        map.searchEt.setText("大雁塔");
        // Sends the keyboard's search action, as pressing search on the keyboard would.
        map.searchEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> shows(map.currentAddressCtv, "大雁塔"));
        // Tapping the current address finishes the map and hands the address back to the shop
        // form.
        tap(map.currentAddressCtv);
        assertTrue(map.isFinishing());
        await(() -> "大雁塔".equals(form.shopAddressTv.getText().toString()));
    }

    @Test
    public void postLocationOpensOnTheMap() throws Exception {
        MicroInfoFragment feed = Screens.microTab(Screens.start(null));
        tap(row(feed.recyclerView, "面包很好吃").findViewById(R.id.location_tv));
        SimpleMapActivity map = nextStarted(SimpleMapActivity.class);
        assertEquals("湖滨路 18 号", map.titleTv.getText().toString());
        // The map gets the post's coordinates as intent extras, compared to within 1e-6.
        assertEquals(30.2590, map.getIntent().getDoubleExtra("latitude", 0), 1e-6);
        assertEquals(120.1640, map.getIntent().getDoubleExtra("longitude", 0), 1e-6);
    }
}
