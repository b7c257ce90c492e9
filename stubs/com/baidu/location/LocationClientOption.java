// Stand-in for the Baidu Location SDK's LocationClientOption (com.baidu.location), not served by
// the registry: a plain stand-in with only the members the app calls. LocationClient reads the
// scan span and whether an address is wanted; the rest has no device to apply to.
package com.baidu.location;

public class LocationClientOption {
    int scanSpan;
    boolean isNeedAddress;

    public void setCoorType(String coorType) {
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setIsNeedLocationDescribe(boolean isNeedLocationDescribe) {
    }

    public void setIsNeedLocationPoiList(boolean isNeedLocationPoiList) {
    }

    public void setLocationMode(LocationMode locationMode) {
    }

    public void setLocationPurpose(BDLocationPurpose locationPurpose) {
    }

    public void setOpenGps(boolean openGps) {
    }

    /**
     * 0 asks for one fix per start; 1000 ms or more repeats the fix at that interval.
     */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public enum LocationMode {
        Hight_Accuracy
    }

    public enum BDLocationPurpose {
        SignIn
    }
}
