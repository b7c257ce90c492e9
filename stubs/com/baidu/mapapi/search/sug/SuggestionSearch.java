// Stand-in for the Baidu Map SDK's SuggestionSearch (com.baidu.mapapi.search.sug), not served by
// the registry: a plain stand-in with only the members the app calls. The map server is the few
// places of Places: a request answers, on the main thread, the city's places that hold the
// keyword, or RESULT_NOT_FOUND when there are none.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;
    private boolean destroyed;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /**
     * Returns false, and answers nothing, once destroyed.
     */
    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (destroyed) return false;
        List<SuggestionResult.SuggestionInfo> found = new ArrayList<>();
        for (PoiInfo poi : Places.find(option.city, option.keyword)) {
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = poi.name;
            info.city = poi.city;
            info.address = poi.address;
            info.pt = poi.location;
            found.add(info);
        }
        final SuggestionResult result = new SuggestionResult(found.isEmpty() ? SearchResult.ERRORNO.RESULT_NOT_FOUND
                : SearchResult.ERRORNO.NO_ERROR, found);
        main.post(() -> {
            if (!destroyed && listener != null) {
                listener.onGetSuggestionResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
