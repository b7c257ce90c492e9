// Stand-in for the Baidu Map SDK's PoiResult (com.baidu.mapapi.search.poi), not served by the
// registry: a plain stand-in with only the members the app calls.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {
    private final List<PoiInfo> allPoi;

    PoiResult(ERRORNO error, List<PoiInfo> allPoi) {
        this.error = error;
        this.allPoi = allPoi;
    }

    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }
}
