// Stand-in for the Baidu Map SDK's GeoCoder (com.baidu.mapapi.search.geocode), not served by the
// registry: a plain stand-in with only the members the app calls. The map server is the few
// places of Places: a reverse geocode answers, on the main thread, the page asked of the places
// within the radius of the point, nearest first.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class GeoCoder {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * Returns false, and answers nothing, without a location or once destroyed.
     */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option.location == null) return false;
        List<PoiInfo> poiList = Places.page(Places.near(option.location, option.radius), option.pageNum, option.pageSize);
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR, poiList);
        main.post(() -> {
            if (!destroyed && listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
