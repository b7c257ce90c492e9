// Stand-in for the Baidu Map SDK's MapStatusUpdateFactory (com.baidu.mapapi.map), not served by
// the registry: a plain stand-in with only the members the app calls.
package com.baidu.mapapi.map;

public final class MapStatusUpdateFactory {

    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
