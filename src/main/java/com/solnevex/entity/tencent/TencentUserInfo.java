/*
 * Gson-bound holder for the user profile returned by the third-party login, exposed through
 * getters and setters with no logic of its own. Each annotated field takes its value from the
 * snake_case key named in @SerializedName, while nickname, gender, vip, level, ret, msg and openId
 * match keys spelled exactly like the field. Every field except ret is a String, so flag and level
 * values arrive as text and any comparison must be done on strings.
 */
package com.solnevex.entity.tencent;

import com.google.gson.annotations.SerializedName;

public class TencentUserInfo {

    private String nickname;
    private String gender;
    /**
     * The six figure URL fields, three plain and three with qq in the key, are each bound to their
     * own key. None falls back to another, so a missing key leaves only that getter returning
     * null.
     */
    @SerializedName(value = "figureurl")
    private String figureUrl;
    @SerializedName(value = "figureurl_1")
    private String figureUrl1;
    @SerializedName(value = "figureurl_2")
    private String figureUrl2;
    @SerializedName(value = "figureurl_qq_1")
    private String figureUrlQQ1;
    @SerializedName(value = "figureurl_qq_2")
    private String figureUrlQQ2;
    @SerializedName(value = "figureurl_qq")
    private String figureUrlQQ;
    /**
     * isYellowVip, yellowVipLevel and isYellowYearVip are Strings, so a value such as 1 is held as
     * the text "1" and not as a number.
     */
    @SerializedName(value = "is_yellow_vip")
    private String isYellowVip;
    private String vip;
    @SerializedName(value = "yellow_vip_level")
    private String yellowVipLevel;
    private String level;
    @SerializedName(value = "is_yellow_year_vip")
    private String isYellowYearVip;
    private int ret;
    private String msg;
    /**
     * The login info class binds its openId to the key openid. This field has no annotation, so
     * only a key spelled openId fills it; otherwise it stays null until setOpenId is called.
     */
    private String openId;

    public String getFigureUrl() {
        return figureUrl;
    }

    public String getFigureUrl1() {
        return figureUrl1;
    }

    public String getFigureUrl2() {
        return figureUrl2;
    }

    public String getFigureUrlQQ() {
        return figureUrlQQ;
    }

    public String getFigureUrlQQ1() {
        return figureUrlQQ1;
    }

    public String getFigureUrlQQ2() {
        return figureUrlQQ2;
    }

    public String getGender() {
        return gender;
    }

    public String getIsYellowVip() {
        return isYellowVip;
    }

    public String getIsYellowYearVip() {
        return isYellowYearVip;
    }

    public String getLevel() {
        return level;
    }

    public String getMsg() {
        return msg;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenId() {
        return openId;
    }

    public int getRet() {
        return ret;
    }

    public String getVip() {
        return vip;
    }

    public String getYellowVipLevel() {
        return yellowVipLevel;
    }

    public void setFigureUrl(String figureUrl) {
        this.figureUrl = figureUrl;
    }

    public void setFigureUrl1(String figureUrl1) {
        this.figureUrl1 = figureUrl1;
    }

    public void setFigureUrl2(String figureUrl2) {
        this.figureUrl2 = figureUrl2;
    }

    public void setFigureUrlQQ(String figureUrlQQ) {
        this.figureUrlQQ = figureUrlQQ;
    }

    public void setFigureUrlQQ1(String figureUrlQQ1) {
        this.figureUrlQQ1 = figureUrlQQ1;
    }

    public void setFigureUrlQQ2(String figureUrlQQ2) {
        this.figureUrlQQ2 = figureUrlQQ2;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIsYellowVip(String isYellowVip) {
        this.isYellowVip = isYellowVip;
    }

    public void setIsYellowYearVip(String isYellowYearVip) {
        this.isYellowYearVip = isYellowYearVip;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setYellowVipLevel(String yellowVipLevel) {
        this.yellowVipLevel = yellowVipLevel;
    }
}
