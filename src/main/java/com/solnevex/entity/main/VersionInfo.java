package com.solnevex.entity.main;

import com.google.gson.annotations.SerializedName;

/**
 * The latest release. A forced update can't be dismissed; blank opens apkUrl in the browser
 * instead of downloading it in the app.
 */
public class VersionInfo {

    @SerializedName("apk_url")
    private String apkUrl;
    @SerializedName("is_force")
    private boolean force;
    @SerializedName("is_blank")
    private boolean blank;
    @SerializedName("version_name")
    private String versionName;
    private String desc;

    public String getApkUrl() {
        return apkUrl;
    }

    public boolean isForce() {
        return force;
    }

    public boolean isBlank() {
        return blank;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDesc() {
        return desc;
    }
}
