/*
 * Micro-information post as Gson reads it from JSON: author details, title and body, engagement
 * counts, location, a nested shop object, the viewer's like, follow and favorite flags, and an
 * image list. Several fields take their values from differently named JSON keys, for example "cid"
 * for id and "desc" for personalProfile. The class does no work of its own: each getter and setter
 * reads or replaces one field, so any absent key leaves 0 or null.
 */
package com.solnevex.entity.main;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @function Micro consulting
 */

public class MicroInfo {
    /**
     * 微咨讯id
     */
    @SerializedName("cid")
    private int id;
    /**
     * 用户id
     */
    @SerializedName("user_id")
    private int userId;
    /**
     * 创建年月日
     */
    private String date;
    /**
     * 创建时间
     */
    @SerializedName("create_time")
    private long createTime;
    /**
     * 个人简介
     */
    @SerializedName("desc")
    private String personalProfile;
    /**
     * 用户头像图片
     */
    @SerializedName("headimgurl")
    private String headPortrait;
    /**
     * 用户昵称
     */
    private String nickname;
    /**
     * 标题
     */
    private String title;
    /**
     * 内容
     */
    private String content;
    /**
     * 点赞数量
     */
    @SerializedName("num_praise")
    private int praiseNum;
    /**
     * 评论数量
     */
    @SerializedName("comment_num")
    private int commentNum;
    /**
     * 转发数量
     */
    @SerializedName("num_transmit")
    private int forwardNum;
    /**
     * 推荐数量
     */
    @SerializedName("num_recommend")
    private int recommendNum;
    /**
     * 经度
     */
    private String longitude;
    /**
     * 纬度
     */
    private String latitude;
    /**
     * 地址信息
     */
    private String address;
    /**
     * 微咨讯类型
     */
    private int type;
    /**
     * 商家信息
     */
    @SerializedName("shop")
    private ShopInfo shopInfo;
    /**
     * 是否点赞
     */
    @SerializedName("is_click")
    private int isPraise;
    /**
     * 是否关注
     */
    @SerializedName("is_relation")
    private int isFollow;
    /**
     * 是否收藏
     */
    @SerializedName("is_favorite")
    private int isCollection;
    /**
     * 图片列表
     */
    @SerializedName("img")
    private List<String> imgList;

    public String getAddress() {
        return address;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getContent() {
        return content;
    }

    /**
     * createTime is a long read from "create_time", while date is a separate string; nothing here
     * converts one into the other, so each is set and read on its own.
     */
    public long getCreateTime() {
        return createTime;
    }

    public String getDate() {
        return date;
    }

    public int getForwardNum() {
        return forwardNum;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    /**
     * id is read from the JSON key "cid", not "id".
     */
    public int getId() {
        return id;
    }

    /**
     * This is null when the "img" key is absent; an empty JSON array gives an empty list instead.
     */
    public List<String> getImgList() {
        return imgList;
    }

    /**
     * The favorite, follow and like states are ints read from "is_favorite", "is_relation" and
     * "is_click", not booleans.
     */
    public int getIsCollection() {
        return isCollection;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public int getIsPraise() {
        return isPraise;
    }

    /**
     * Coordinates stay as the strings received; parse them before any numeric use.
     */
    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPersonalProfile() {
        return personalProfile;
    }

    /**
     * These counts use the keys "num_praise" and "comment_num", while NewsInfo uses "num_click"
     * and "num_comment", so the two classes cannot share one JSON mapping for them.
     */
    public int getPraiseNum() {
        return praiseNum;
    }

    public int getRecommendNum() {
        return recommendNum;
    }

    /**
     * Gson builds this from the nested "shop" object; it is null when that key is absent or null.
     */
    public ShopInfo getShopInfo() {
        return shopInfo;
    }

    public String getTitle() {
        return title;
    }

    /**
     * type is a plain int, and this class defines no named constants for it.
     */
    public int getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setForwardNum(int forwardNum) {
        this.forwardNum = forwardNum;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPersonalProfile(String personalProfile) {
        this.personalProfile = personalProfile;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setRecommendNum(int recommendNum) {
        this.recommendNum = recommendNum;
    }

    /**
     * Only the reference is replaced; the ShopInfo object is stored as given, not copied.
     */
    public void setShopInfo(ShopInfo shopInfo) {
        this.shopInfo = shopInfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
