// Stand-in for the Baidu Map SDK's MapView (com.baidu.mapapi.map), not served by the registry: a
// plain stand-in with only the members the app calls. It is an empty View (no map renderer, no
// tiles); its BaiduMap keeps the map state in fields.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Nothing is drawn, so there are no scale or zoom controls to show.
     */
    public void showScaleControl(boolean show) {
    }

    public void showZoomControls(boolean show) {
    }

    /**
     * No renderer runs, so there is nothing to resume, pause or release.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
