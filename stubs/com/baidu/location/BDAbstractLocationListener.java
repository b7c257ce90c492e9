// Stand-in for the Baidu Location SDK's BDAbstractLocationListener (com.baidu.location), not
// served by the registry: a plain stand-in with only the members the app calls.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
