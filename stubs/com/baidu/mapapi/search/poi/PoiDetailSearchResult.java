// Stand-in for the Baidu Map SDK's PoiDetailSearchResult (com.baidu.mapapi.search.poi), not served by the
// registry: a plain stand-in; the app uses the type only.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailSearchResult extends SearchResult {
}
