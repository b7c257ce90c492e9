// Stand-in for the Baidu Map SDK's BitmapDescriptorFactory (com.baidu.mapapi.map), not served by
// the registry: a plain stand-in with only the members the app calls.
package com.baidu.mapapi.map;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
