/*
 * Gson-bound holder for three verification results, each an int status paired with a String
 * reason: enterprise (jigou, jigou_reason), merchant self-media (shops, shops_reason) and
 * self-media (infodata, info_reason). The class gives status values no meaning; callers interpret
 * them. A key absent from the JSON leaves its status at 0 and its reason null, which cannot be
 * told apart from a status actually sent as 0.
 */
package com.solnevex.entity.user;

import com.google.gson.annotations.SerializedName;

public class AuthStatus {

    @SerializedName(value = "jigou_reason")
    private String enterpriseAuthFailedReason;
    @SerializedName(value = "jigou")
    private int enterpriseAuthStatus;
    @SerializedName(value = "shops_reason")
    private String merchantSelfMediaAuthFailedReason;
    @SerializedName(value = "shops")
    private int merchantSelfMediaAuthStatus;
    @SerializedName(value = "info_reason")
    private String selfMediaAuthFailedReason;
    /**
     * selfMediaAuthStatus reads the infodata key while its reason reads info_reason, so this pair
     * does not share a key prefix the way the other two pairs do.
     */
    @SerializedName(value = "infodata")
    private int selfMediaAuthStatus;

    public String getEnterpriseAuthFailedReason() {
        return enterpriseAuthFailedReason;
    }

    public int getEnterpriseAuthStatus() {
        return enterpriseAuthStatus;
    }

    public String getMerchantSelfMediaAuthFailedReason() {
        return merchantSelfMediaAuthFailedReason;
    }

    public int getMerchantSelfMediaAuthStatus() {
        return merchantSelfMediaAuthStatus;
    }

    public String getSelfMediaAuthFailedReason() {
        return selfMediaAuthFailedReason;
    }

    public int getSelfMediaAuthStatus() {
        return selfMediaAuthStatus;
    }

    public void setEnterpriseAuthFailedReason(String enterpriseAuthFailedReason) {
        this.enterpriseAuthFailedReason = enterpriseAuthFailedReason;
    }

    public void setEnterpriseAuthStatus(int enterpriseAuthStatus) {
        this.enterpriseAuthStatus = enterpriseAuthStatus;
    }

    public void setMerchantSelfMediaAuthFailedReason(String merchantSelfMediaAuthFailedReason) {
        this.merchantSelfMediaAuthFailedReason = merchantSelfMediaAuthFailedReason;
    }

    public void setMerchantSelfMediaAuthStatus(int merchantSelfMediaAuthStatus) {
        this.merchantSelfMediaAuthStatus = merchantSelfMediaAuthStatus;
    }

    public void setSelfMediaAuthFailedReason(String selfMediaAuthFailedReason) {
        this.selfMediaAuthFailedReason = selfMediaAuthFailedReason;
    }

    public void setSelfMediaAuthStatus(int selfMediaAuthStatus) {
        this.selfMediaAuthStatus = selfMediaAuthStatus;
    }
}
