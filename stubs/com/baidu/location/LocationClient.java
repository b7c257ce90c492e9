// Stand-in for the Baidu Location SDK's LocationClient (com.baidu.location), not served by the
// registry: a plain stand-in with only the members the app calls. There is no positioning device
// or server: start() reports a fix built from the System properties "stub.location.lat",
// "stub.location.lng" and "stub.location.city" (defaults: Xi'an, bd09ll) to the registered
// listeners on the main thread, as a GPS fix.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Runnable report = this::report;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        if (started) return;
        started = true;
        main.post(report);
    }

    /**
     * Drops a fix that has not been reported yet.
     */
    public void stop() {
        started = false;
        main.removeCallbacks(report);
    }

    public void restart() {
        stop();
        start();
    }

    private void report() {
        if (!started) return;
        BDLocation location = new BDLocation(BDLocation.TypeGpsLocation,
                Double.parseDouble(System.getProperty("stub.location.lat", "34.2658")),
                Double.parseDouble(System.getProperty("stub.location.lng", "108.9541")),
                10f,
                0f,
                option.isNeedAddress ? System.getProperty("stub.location.city", "西安市") : null);
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
        if (started && option.scanSpan >= 1000) {
            main.postDelayed(report, option.scanSpan);
        }
    }
}
