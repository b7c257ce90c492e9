// Stand-in for the Baidu Map SDK's PoiSearch (com.baidu.mapapi.search.poi), not served by the
// registry: a plain stand-in with only the members the app calls. The map server is the few
// places of Places: a search answers, on the main thread, the page asked of the city's places that
// hold the keyword, or RESULT_NOT_FOUND when the city has none.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiSearch {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Returns false, and answers nothing, once destroyed.
     */
    public boolean searchInCity(PoiCitySearchOption option) {
        if (destroyed) return false;
        List<PoiInfo> found = Places.find(option.city, option.keyword);
        final PoiResult result = found.isEmpty() ? new PoiResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null)
                : new PoiResult(SearchResult.ERRORNO.NO_ERROR, Places.page(found, option.pageNum, option.pageCapacity));
        main.post(() -> {
            if (!destroyed && listener != null) {
                listener.onGetPoiResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
