// Stand-in for the Baidu Map SDK's BitmapDescriptor (com.baidu.mapapi.map), not served by the
// registry: a plain stand-in; it names the drawable resource of a marker icon.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
