package com.solnevex.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位服务
 */
public class BdLocationService extends Service {

    // 定位客户端
    public LocationClient locationClient;

    // 定位结果回调
    public LocationCallback locationCallback;

    // 定位初始化,在服务onCreate中调用
    public final void initLocation() {
        // Runs once per service instance, from onCreate. The listener is registered before start()
        // so the first result reaches it.
        locationClient = new LocationClient(this);
        final BdLocationListener bdLocationListener = new BdLocationListener();
        locationClient.registerLocationListener(bdLocationListener);

        final LocationClientOption option = new LocationClientOption();
        // 可选，设置是否忽略结束定位进程
        option.setIgnoreKillProcess(false);
        // 设置定位场景为签到
        option.setLocationPurpose(LocationClientOption.BDLocationPurpose.SignIn);
        // 打开GPS
        option.setOpenGps(true);
        // 设置返回经纬度坐标类型
        option.setCoorType("bd09ll");
        // 单次定位
        option.setScanSpan(0);
        // 需要地址信息
        option.setIsNeedAddress(true);
        // 可选，设置是否需要位置语义化结果
        option.setIsNeedLocationDescribe(true);
        // 设置是否需要POI结果
        option.setIsNeedLocationPoiList(true);
        // 设置选项
        locationClient.setLocOption(option);

        // Results arrive asynchronously on BdLocationListener, not from this call.
        locationClient.start();
    }

    // 设置定位回调
    public void setLocationCallback(LocationCallback callback) {
        this.locationCallback = callback;
    }

    // 本地回调,获取定位服务
    public class LocalBinder extends Binder {
        public BdLocationService getService() {
            return BdLocationService.this;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, but getService() always returns this same service instance.
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        // 请求定位
        initLocation();
    }

    @Override
    public void onDestroy() {
        // 清空定位回调
        if (locationCallback != null){
            locationCallback = null;
        }
        // 停止定位客户端
        if (null != locationClient){
            // The client is stopped before the reference is dropped, so no further results reach
            // the listener.
            locationClient.stop();
            locationClient = null;
        }
    }

    // GPS定位监听
    public class BdLocationListener extends BDAbstractLocationListener{
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A null result is dropped without notifying the callback.
            if (bdLocation == null){
                return ;
            }
            // A failed fix carries no position and is not delivered.
            if (!hasPosition(bdLocation)){
                return ;
            }
            // A fix that arrives before a callback is set is not delivered.
            // Coordinates are passed as text, e.g. 39.915 becomes "39.915".
            final LocationCallback callback = locationCallback;
            if (callback == null){
                return ;
            }
            callback.onLocationChanged(
                    bdLocation.getCity(),
                    String.valueOf(bdLocation.getLatitude()),
                    String.valueOf(bdLocation.getLongitude()));
        }
    }

    /**
     * Whether the fix carries a position: a GPS, network, offline or cached fix. A failed one
     * (permission denied, no network) has placeholder coordinates and no city.
     */
    public static boolean hasPosition(BDLocation location) {
        int locType = location.getLocType();
        return locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation
                || locType == BDLocation.TypeOffLineLocation || locType == BDLocation.TypeCacheLocation;
    }

    //定位结果回调接口
    public interface LocationCallback{
        void onLocationChanged(String city,String latitude,String longitude);
    }
}
