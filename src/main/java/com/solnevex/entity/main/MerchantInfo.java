/*
 * Merchant profile as Gson maps it from JSON, with @SerializedName tying server keys to field
 * names, such as "door_img" to the storefront image list and "is_relation" to isFollow. It only
 * holds data: every getter returns its field and every setter replaces it, with no checks. A field
 * whose key is missing from the JSON keeps its Java default, 0 for numbers and null for strings
 * and lists.
 */
package com.solnevex.entity.main;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/*
    商家信息
 */
public class MerchantInfo {
    /*
        商家id
     */
    private int id;
    /*
        商家名
     */
    private String name;
    /*
        商家地址
     */
    private String address;
    /*
        简介
     */
    private String desc;
    /*
        门店资料图地址列表
     */
    @SerializedName("door_img")
    private List<String> theFacadeOfAShopImgList;
    /*
        资料图数量
     */
    @SerializedName("img_num")
    private int imgNum;
    /*
        经度
     */
    private String longitude;
    /*
        纬度
     */
    private String latitude;
    /*
        电话号码
     */
    @SerializedName("phone")
    private String phoneNumber;
    /*
        粉丝数量
     */
    @SerializedName("fans")
    private int fansNum;
    /*
        关注数量
     */
    @SerializedName("follow")
    private int followNum;
    /*
        作品数量
     */
    @SerializedName("work_num")
    private int workNum;
    /*
        被赞数量
     */
    @SerializedName("praise")
    private int bePraisedNum;
    /*
        是否被关注
     */
    @SerializedName("is_relation")
    private int isFollow;

    public String getAddress() {
        return address;
    }

    /**
     * Counts for fans, follows, works and praise are plain ints with no range check, so a negative
     * value is stored as given.
     */
    public int getBePraisedNum() {
        return bePraisedNum;
    }

    public String getDesc() {
        return desc;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public int getId() {
        return id;
    }

    /**
     * imgNum comes from "img_num" on its own and is not computed from the storefront list, so it
     * may not equal that list's size.
     */
    public int getImgNum() {
        return imgNum;
    }

    /**
     * The follow state is an int read from "is_relation", not a boolean, so callers compare it
     * against an int value.
     */
    public int getIsFollow() {
        return isFollow;
    }

    /**
     * Latitude and longitude are kept as the strings received and must be parsed before any
     * numeric use.
     */
    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Returns the stored list itself, so any change made through the returned list also changes
     * this object.
     */
    public List<String> getTheFacadeOfAShopImgList() {
        return theFacadeOfAShopImgList;
    }

    public int getWorkNum() {
        return workNum;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBePraisedNum(int bePraisedNum) {
        this.bePraisedNum = bePraisedNum;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgNum(int imgNum) {
        this.imgNum = imgNum;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setTheFacadeOfAShopImgList(List<String> theFacadeOfAShopImgList) {
        this.theFacadeOfAShopImgList = theFacadeOfAShopImgList;
    }

    public void setWorkNum(int workNum) {
        this.workNum = workNum;
    }
}
