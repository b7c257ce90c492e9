// Stand-in for the Baidu Map SDK's SuggestionSearch (com.baidu.mapapi.search.sug), not served by
// the registry: a plain stand-in with only the members the app calls. There is no map server to
// ask: every request answers RESULT_NOT_FOUND with no suggestions on the main thread.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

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
        final SuggestionResult result = new SuggestionResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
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
