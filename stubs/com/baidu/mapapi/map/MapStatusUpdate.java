// Stand-in for the Baidu Map SDK's MapStatusUpdate (com.baidu.mapapi.map), not served by the
// registry: a plain stand-in; it carries the new status to BaiduMap.setMapStatus.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    final MapStatus mapStatus;

    MapStatusUpdate(MapStatus mapStatus) {
        this.mapStatus = mapStatus;
    }
}
