// Stand-in for the Baidu Map SDK's OverlayOptions (com.baidu.mapapi.map), not served by the
// registry: a plain stand-in; the type BaiduMap.addOverlay takes.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
