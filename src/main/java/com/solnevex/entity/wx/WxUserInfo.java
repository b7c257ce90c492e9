package com.solnevex.entity.wx;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat's answer to sns/userinfo. sex is 1 for male, 2 for female and 0 when unknown.
 */
public class WxUserInfo {

    @SerializedName("openid")
    private String openId;
    private String nickname;
    @SerializedName("headimgurl")
    private String headPortrait;
    @SerializedName("sex")
    private int gender;

    public String getOpenId() {
        return openId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public int getGender() {
        return gender;
    }
}
