/*
 * Gson-bound holder for the response of a third-party login, where @SerializedName maps camel-case
 * fields to the snake_case keys of the JSON. Fields without the annotation (msg, pf and ret) only
 * match keys spelled exactly like them, so renaming those fields changes what Gson reads. A key
 * missing from the response leaves its field at the default: null for strings and 0 for expiresIn
 * and ret.
 */
package com.solnevex.entity.tencent;

import com.google.gson.annotations.SerializedName;

public class TencentLoginInfo {

    @SerializedName(value = "access_token")
    private String accessToken;
    /**
     * expiresIn is a long, so a large value in the response is stored without int overflow.
     */
    @SerializedName(value = "expires_in")
    private long expiresIn;
    private String msg;
    @SerializedName(value = "openid")
    private String openId;
    @SerializedName(value = "pay_token")
    private String payToken;
    private String pf;
    @SerializedName(value = "pfkey")
    private String pfKey;
    private int ret;

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public String getMsg() {
        return msg;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPayToken() {
        return payToken;
    }

    public String getPf() {
        return pf;
    }

    public String getPfKey() {
        return pfKey;
    }

    public int getRet() {
        return ret;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }

    public void setPf(String pf) {
        this.pf = pf;
    }

    public void setPfKey(String pfKey) {
        this.pfKey = pfKey;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }
}
