package com.solnevex.entity.user;

import com.google.gson.annotations.SerializedName;

public class AboutUs {

    @SerializedName(value = "icon")
    private String appIcon;
    @SerializedName(value = "app_name")
    private String appName;
    @SerializedName(value = "version")
    private String appVersion;
    /**
     * contactNumber is a String, so leading zeros and symbols such as + survive parsing unchanged.
     */
    @SerializedName(value = "phone")
    private String contactNumber;
    private String copyright;
    @SerializedName(value = "email")
    private String mailbox;
    @SerializedName(value = "url")
    private String website;

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getCopyright() {
        return copyright;
    }

    public String getMailbox() {
        return mailbox;
    }

    public String getWebsite() {
        return website;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public void setMailbox(String mailbox) {
        this.mailbox = mailbox;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}
