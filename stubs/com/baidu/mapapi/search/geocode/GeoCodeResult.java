// Stand-in for the Baidu Map SDK's GeoCodeResult (com.baidu.mapapi.search.geocode), not served by
// the registry: a plain stand-in; the app uses the type only.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
