// Stand-in for the Baidu Map SDK's SuggestionResult (com.baidu.mapapi.search.sug), not served by
// the registry: a plain stand-in with only the members the app calls.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class SuggestionResult extends SearchResult {
    private final List<SuggestionInfo> allSuggestions;

    SuggestionResult(ERRORNO error, List<SuggestionInfo> allSuggestions) {
        this.error = error;
        this.allSuggestions = allSuggestions;
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return allSuggestions;
    }

    public static class SuggestionInfo {
        public String key;
        public String city;
        public String address;
        public LatLng pt;
    }
}
