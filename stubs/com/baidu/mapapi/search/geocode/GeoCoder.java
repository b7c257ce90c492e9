// Stand-in for the Baidu Map SDK's GeoCoder (com.baidu.mapapi.search.geocode), not served by the
// registry: a plain stand-in with only the members the app calls. There is no map server: a
// reverse geocode answers, on the main thread, one place at the asked point, named by the System
// properties "stub.location.name", "stub.location.address" and "stub.location.city", on page 0,
// and no places on later pages.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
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
        List<PoiInfo> poiList = new ArrayList<>();
        if (option.pageNum == 0) {
            PoiInfo poi = new PoiInfo();
            poi.name = System.getProperty("stub.location.name", "钟楼");
            poi.address = System.getProperty("stub.location.address", "陕西省西安市碑林区");
            poi.city = System.getProperty("stub.location.city", "西安市");
            poi.location = option.location;
            poiList.add(poi);
        }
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
