/*
 * Lets the user pick a place on a Baidu map and hands the choice back as an (address, latitude,
 * longitude) triple on the "getLocation" event bus channel. A location fix centres the map; when a
 * map move finishes, the centre is reverse-geocoded, the first nearby POI fills the header and the
 * rest fill the list. A city keyword search instead takes its first hit for the header and
 * recentres without geocoding again. selectedLatitude and selectedLongitude hold the current
 * choice: every callback updates them and selectAddress returns them.
 */
package com.solnevex.view.activity.location;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.blankj.utilcode.util.KeyboardUtils;
import com.common.app.ui.base.BaseMVCActivity;
import com.coorchice.library.SuperTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.solnevex.R;
import com.solnevex.adapter.location.LocationPOIAdapter;
import com.solnevex.service.BdLocationService;
import com.solnevex.widget.LoadingLayout;

import java.util.List;

import kotlin.Triple;

import util.LocationUtils;
import app.util.TitleBarStyler;
import app.util.ToastUtils;

public class MapLocationActivity extends BaseMVCActivity {

    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.title_bar_left_stv)
    public SuperTextView titleBarLeftStv;
    @BindView(R.id.current_address_ctv)
    public CheckedTextView currentAddressCtv;
    @BindView(R.id.describe_tv)
    public TextView describeTv;
    @BindView(R.id.loading_layout)
    public LoadingLayout loadingLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    //百度地图
    @BindView(R.id.map_view)
    public MapView mapView;
    public BaiduMap baiduMap;
    public LocationClient locationClient;
    public PoiSearch poiSearch;
    public GeoCoder geoCoder;
    public LocationPOIAdapter poiAdapter;
    //城市
    @BindView(R.id.city_stv)
    public SuperTextView cityStv;
    @BindView(R.id.search_et)
    public EditText searchEt;

    /**
     * A value of -1 in both fields means no position yet. While it holds, map moves are ignored
     * and finishWithLocation posts null instead of a triple. The float literal widens to exactly
     * -1.0, so the == tests elsewhere match it.
     */
    public double selectedLatitude = -1.0f;
    public double selectedLongitude = -1.0f;
    // Set when a search result recentres the map, so that move does not geocode over the results.
    private boolean ignoreNextMapMove = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_map_location;
    }

    @Override
    public void init() {
        initTitle();
        initRecyclerView();
        initMap();
        bindListeners();
    }

    public final void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Starts with no data; the geocode and search callbacks fill it later through setNewData.
        poiAdapter = new LocationPOIAdapter(null);
        recyclerView.setAdapter(poiAdapter);
    }

    @OnClick(R.id.left_fl)
    public void goBack() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        // The search objects and the location client are released before mapView.onDestroy.
        // mapView is then set to null, and LocationListener checks for that, so a fix arriving
        // after destruction is dropped.
        geoCoder.destroy();
        poiSearch.destroy();
        locationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    @OnClick(R.id.location_iv)
    public void location() {
        showToast(getString(R.string.relocation_str));
        // Restarting the client asks for a fresh fix, which LocationListener uses to recentre the
        // map and so starts a new reverse geocode.
        locationClient.restart();
    }

    @OnClick(R.id.city_stv)
    public void chooseCity() {
        // 城市选择功能可根据需求实现
    }

    @OnClick({R.id.current_address_ctv, R.id.describe_tv})
    public void selectAddress() {
        // 获取当前选择的地址信息
        String address = currentAddressCtv.getText().toString().replace(getString(R.string.current_location), "").trim();
        // These coordinates come from whichever came last: a fix, a geocode result, a map move or
        // a search hit. If none has arrived they are still -1, and the receiver gets null.
        double latitude = selectedLatitude;
        double longitude = selectedLongitude;

        // 返回选择结果
        finishWithLocation(address, latitude, longitude);
    }

    public final void initTitle() {
        // The title comes from the extra that start() puts in the intent.
        String title = getIntent().getStringExtra("title");
        titleTv.setText(title);
        TitleBarStyler.setDrawable(titleBarLeftStv, R.drawable.back2, 9.0f, 16.0f);
    }

    public final void initMap() {
        // 初始化地图
        baiduMap = mapView.getMap();
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
        baiduMap.setMyLocationEnabled(false);

        // 初始化定位
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(new LocationListener());
        LocationClientOption option = new LocationClientOption();
        option.setIgnoreKillProcess(false);
        option.setLocationPurpose(LocationClientOption.BDLocationPurpose.SignIn);
        option.setOpenGps(true);
        // Coordinates are requested in bd09ll, Baidu's latitude/longitude frame, which is what
        // this screen passes back.
        option.setCoorType("bd09ll");
        // A scan span of 0 asks for one fix per start or restart rather than periodic updates.
        option.setScanSpan(0);
        // Address, description and POI list are requested with the fix, but only the city and
        // coordinates are read from it here.
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        locationClient.setLocOption(option);
        locationClient.start();

        // 初始化地点搜索
        poiSearch = PoiSearch.newInstance();
        geoCoder = GeoCoder.newInstance();
    }

    public final void bindListeners() {
        // 重新加载点击事件
        loadingLayout.setOnRetryClickListener(this::onRetry);

        // 地点选择监听
        poiAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping a list row finishes with that POI's name and coordinates directly;
            // selectedLatitude and selectedLongitude are not updated.
            PoiInfo poiInfo = poiAdapter.getItem(position);
            if (poiInfo != null) {
                String address = poiInfo.getName();
                double latitude = poiInfo.getLocation().latitude;
                double longitude = poiInfo.getLocation().longitude;

                // 返回选择的地址信息
                finishWithLocation(address, latitude, longitude);
            }
        });

        // 搜索框监听
        searchEt.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is consumed; any other action returns false so the
            // default handling still runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(this);
                searchPoi();
                return true;
            }
            return false;
        });

        // 地图移动监听
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                //暂不需要实现
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
                //暂不需要实现
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                //暂不需要实现
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Before the first fix or search, both coordinates are -1, so map moves at that
                // point do not start a geocode.
                if (selectedLatitude == -1.0f && selectedLongitude == -1.0f) {
                    return;
                }
                // A search hit has already filled the header and list. This one-shot flag skips
                // the geocode that its recentring would cause, then clears itself so that later
                // drags geocode again.
                if (ignoreNextMapMove) {
                    ignoreNextMapMove = false;
                    return;
                }
                // 获取地图中心点
                LatLng targetLatLng = mapStatus.target;
                // The new centre becomes the selection before the geocode runs, so selectAddress
                // returns it even if the geocode fails.
                selectedLatitude = targetLatLng.latitude;
                selectedLongitude = targetLatLng.longitude;
                // 请求反向地理编码，获取地址信息
                reverseGeocodeCenter();
            }
        });
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {
                // The HUD opened by showSearching is closed on every outcome before the result is
                // checked.
                hideHud();
                if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    showToast(getString(R.string.no_results_found_str));
                    return;
                }

                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    List<PoiInfo> poiInfos = result.getAllPoi();
                    if (poiInfos != null && !poiInfos.isEmpty()) {
                        // Example: a search that returns five POIs shows the first in the header,
                        // moves the map to it and lists the other four.
                        PoiInfo poiInfo = poiInfos.get(0);
                        selectedLatitude = poiInfo.getLocation().latitude;
                        selectedLongitude = poiInfo.getLocation().longitude;

                        // 更新界面显示
                        showAddress(poiInfo.getName(), poiInfo.getAddress());
                        // 移动地图到当前位置
                        ignoreNextMapMove = true;
                        moveMapToLocation();

                        // 删除第一结果, 更新列表
                        poiAdapter.setNewData(poiInfos.subList(0, 0).isEmpty() ? removeFirst(poiInfos) : poiInfos);
                    } else {
                        showToast(getString(R.string.no_results_found_str));
                    }
                } else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
                    // 关键字有歧义时不做处理
                }

            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult result) {
                //暂不需要实现
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult result) {
                //暂不需要实现
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult result) {
                //暂不需要实现
            }
        });
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                //暂不需要实现
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A failed or empty reverse geocode shows the empty state, and the selection keeps
                // the map centre that was set before the request.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    showEmptyState();
                    return;
                }

                List<PoiInfo> poiInfos = result.getPoiList();
                if (poiInfos == null || poiInfos.isEmpty()) {
                    showEmptyState();
                    return;
                }

                // 获取第一个结果
                PoiInfo poiInfo = poiInfos.get(0);
                // The selection snaps from the map centre to the first POI's position, so the
                // returned coordinates match the name shown in the header.
                selectedLatitude = poiInfo.getLocation().latitude;
                selectedLongitude = poiInfo.getLocation().longitude;

                // 更新界面显示
                showAddress(poiInfo.getName(), poiInfo.getAddress());

                // 删除第一结果, 更新列表
                poiInfos.remove(0);
                // The list passed here is the result's own list, with its first entry already
                // removed.
                poiAdapter.setNewData(poiInfos);
                // Only a successful geocode switches the loading layout back to content; the
                // failure paths leave it on the empty view.
                hideLoading();
            }
        });
    }

    private void onRetry(View view) {
        // Retry geocodes the current selection again rather than waiting for a new fix.
        reverseGeocodeCenter();
    }

    /**
     * Drops the first result, which is already shown in the header, and returns the same list.
     */
    private List<PoiInfo> removeFirst(List<PoiInfo> poiInfos) {
        poiInfos.remove(0);
        return poiInfos;
    }

    /**
     * Searches for the typed keyword within the city shown in cityStv, limited to that city, with
     * up to 20 results per page. onGetPoiResult handles the reply.
     */
    public final void searchPoi() {
        String city = cityStv.getText().toString();
        String keyword = searchEt.getText().toString();

        // The city, which is filled from the location fix, and the keyword must both be non-empty;
        // otherwise a toast asks for an address and no search starts.
        if (city.isEmpty() || keyword.isEmpty()) {
            showToast(getString(R.string.please_enter_the_address_str));
            return;
        }

        // 显示加载中
        showSearching();

        // 搜索地点
        poiSearch.searchInCity(new PoiCitySearchOption()
                .city(city)
                .keyword(keyword)
                .cityLimit(true)
                .pageCapacity(20)
                .scope(2));
    }

    public class LocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // mapView is null once onDestroy has run, so a fix that arrives afterwards is ignored.
            if (mapView == null || location == null) {
                return;
            }
            // A failed fix carries no position.
            if (!BdLocationService.hasPosition(location)) {
                return;
            }

            selectedLatitude = location.getLatitude();
            selectedLongitude = location.getLongitude();

            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(location.getDirection())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            // The fix is recorded as the map's my-location data and its city becomes the search
            // city. The recentring that follows runs with no ignore flag set, so its map-move
            // callback reverse-geocodes the new position and fills the header and list.
            baiduMap.setMyLocationData(locData);

            // 更新城市
            cityStv.setText(location.getCity());

            // 移动地图到当前位置
            moveMapToLocation();
        }
    }

    public final void moveMapToLocation() {
        // Recentres on the current selection at zoom 18; the resulting status change reaches
        // onMapStatusChangeFinish.
        LatLng latLng = new LatLng(selectedLatitude, selectedLongitude);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng).zoom(18.0f);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * 触发逆地理编码（根据选中的坐标获取地址信息）
     */
    public final void reverseGeocodeCenter() {
        // 显示加载中
        showLoading();

        // 选中的坐标
        LatLng centerLatLng = new LatLng(selectedLatitude, selectedLongitude);

        // 执行逆地理编码
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(centerLatLng)
                .radius(500));
    }

    /**
     * Finishes first, then posts on the "getLocation" channel: null when both coordinates are
     * still -1, otherwise a Triple of address, latitude and longitude.
     */
    public final void finishWithLocation(String address, double latitude, double longitude) {
        // 结束当前Activity
        finish();

        // 通过事件总线发送结果
        LiveEventBus.get("getLocation")
                .post(latitude == -1 && longitude == -1 ? null : new Triple<>(address, latitude, longitude));
    }

    public final void showLoading() {
        loadingLayout.showLoading();
    }

    public final void showSearching() {
        // Searches use a modal HUD that onGetPoiResult closes, while geocoding uses the in-page
        // loading layout.
        showHUD(getString(R.string.searching_now_str), false);
    }

    public final void hideHud() {
        dismissHUD();
    }

    public final void hideLoading() {
        loadingLayout.showContent();
    }

    /**
     * 显示空状态
     */
    public final void showEmptyState() {
        loadingLayout.showEmpty();
        loadingLayout.setEmptyText(R.string.no_surrounding_information_str);
    }

    /**
     * 显示地址信息
     *
     * @param name    位置名称
     * @param address 详细地址
     */
    public final void showAddress(String name, String address) {
        // The name has the in and nearby strings stripped and is trimmed before it goes into the
        // current_location_str template; selectAddress strips the current_location string back out
        // to recover the address.
        currentAddressCtv.setText(getString(R.string.current_location_str, name.replace(getString(R.string.in_str), "").replace(getString(R.string.nearby_str), "").trim()));
        describeTv.setText(address);
    }

    public final void showToast(String text) {
        ToastUtils.showText(text);
    }

    public static void start(Context context, String title) {
        // If location services are off, the same intent goes to the system location settings with
        // a toast, and this screen is not opened. Otherwise the screen opens with the title extra
        // that initTitle reads.
        Intent intent = new Intent();

        //判读定位服务是否开启
        if (!LocationUtils.isLocationEnabled()) {
            ToastUtils.showRes(R.string.please_turn_on_location_service_str);
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            context.startActivity(intent);
        } else {
            intent.setClass(context, MapLocationActivity.class);
            intent.putExtra("title", title);
            context.startActivity(intent);
        }
    }
}
