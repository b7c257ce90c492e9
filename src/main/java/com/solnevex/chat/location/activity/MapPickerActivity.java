/*
 * Starts a location client on create; each fix that carries a position becomes the stored
 * location. It moves the map's my-location marker there, zooms in and asks the geocoder for its
 * address. The geocoder answers asynchronously and fills address and its text view, so on send the
 * address can still be null or belong to an earlier fix. The location callback, the geocoder
 * callback and the send button share the location and address fields. onDestroy stops the client
 * and releases the geocoder and the map.
 */
package com.solnevex.chat.location.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.solnevex.R;
import com.solnevex.service.BdLocationService;

/**
 * Shows the current location on the map with its address. "发送" returns it to the caller as
 * RESULT_OK with the extras "latitude", "longitude" (double, bd09ll) and "address"; back cancels.
 */
public class MapPickerActivity extends Activity {
    private MapView mapView;
    private TextView addressTv;
    private LocationClient locationClient;
    private GeoCoder geoCoder;
    private LatLng location;
    private String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_picker);
        mapView = findViewById(R.id.map_view);
        addressTv = findViewById(R.id.address_tv);
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        findViewById(R.id.send_btn).setOnClickListener(v -> sendLocation());

        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A failed or empty reverse geocode keeps the previous address and its text
                // unchanged.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR
                        || result.getPoiList() == null || result.getPoiList().isEmpty()) {
                    return;
                }
                PoiInfo poi = result.getPoiList().get(0);
                // The first POI's address and name are joined with no separator between them.
                address = poi.getAddress() + poi.getName();
                addressTv.setText(address);
            }
        });

        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        // bd09ll is the coordinate type the stored location, and so the returned extras, are in.
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if (bdLocation == null) return;
                // A failed fix carries no position.
                if (!BdLocationService.hasPosition(bdLocation)) return;
                showLocation(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()));
            }
        });
        // Results arrive through the listener above; the client runs until onDestroy stops it.
        locationClient.start();
    }

    private void showLocation(LatLng latLng) {
        // Stored first, so send works as soon as a fix is shown, even while its address is still
        // being looked up.
        location = latLng;
        BaiduMap map = mapView.getMap();
        map.setMyLocationEnabled(true);
        map.setMyLocationData(new MyLocationData.Builder().latitude(latLng.latitude).longitude(latLng.longitude).build());
        map.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(18f).build()));
        // Asynchronous; the listener set in onCreate sets address when the answer arrives.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    private void sendLocation() {
        // Nothing to send before the first fix.
        if (location == null) return;
        Intent data = new Intent();
        data.putExtra("latitude", location.latitude);
        data.putExtra("longitude", location.longitude);
        // Null if no reverse geocode has succeeded yet.
        data.putExtra("address", address);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        // The map pauses before the activity does, the reverse of onResume, where it resumes
        // after.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Released in reverse order of setup: client, then geocoder, then map, all before the
        // activity itself.
        locationClient.stop();
        geoCoder.destroy();
        mapView.onDestroy();
        super.onDestroy();
    }
}
