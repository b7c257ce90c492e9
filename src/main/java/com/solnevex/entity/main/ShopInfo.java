/*
 * Gson model of a shop; phone, img and user_id map to phoneNum, imgList and userId, and the other
 * fields keep their JSON names.
 */
package com.solnevex.entity.main;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The shop linked to a micro post. distance is preformatted text, e.g. "1.2km".
 */
public class ShopInfo {

    private String name;
    @SerializedName("phone")
    private String phoneNum;
    private String address;
    private String distance;
    @SerializedName("img")
    private List<String> imgList;
    @SerializedName("user_id")
    private int userId;

    public String getName() {
        return name;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * userId is the only field with a setter, so it can be replaced after parsing.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }
}
