// Stand-in for the Baidu Map SDK's SDKInitializer (com.baidu.mapapi), not served by the registry:
// a plain stand-in with only the members the app calls. The stand-in map needs no native
// library, key check or server, so there is nothing to initialise.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }
}
