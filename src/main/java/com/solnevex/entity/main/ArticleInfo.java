/*
 * Maps one article record from JSON through Gson. Fields with @SerializedName take their values
 * from the named JSON keys, and the rest from keys matching the field name. Missing keys leave
 * ints and createTime at 0 and strings and lists null, and the getters return those values
 * untouched.
 */
package com.solnevex.entity.main;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArticleInfo {

    @SerializedName("comment_num")
    private int commentNum;
    private String content;
    /**
     * createTime is parsed as a long while date is a separate string; nothing here derives one
     * from the other.
     */
    @SerializedName("create_time")
    private long createTime;
    /**
     * date, title and nickname carry no annotation, so Gson matches them to JSON keys of the same
     * names.
     */
    private String date, title, nickname;
    @SerializedName("headimgurl")
    private String headPortrait;
    /**
     * The JSON key cid fills id, so renaming this field does not change which key it reads.
     */
    @SerializedName("cid")
    private int id;
    /**
     * is_favorite, is_relation and is_click are kept as ints, so any int the JSON holds is stored
     * as is.
     */
    @SerializedName("is_favorite")
    private int isCollection;
    @SerializedName("is_relation")
    private int isFollow;
    @SerializedName("is_click")
    private int isPraise;
    /**
     * The two image lists come from two_img and img, and each is null when its key is absent.
     */
    @SerializedName("two_img")
    private List<String> multiImgList;
    @SerializedName("num_praise")
    private int praiseNum;
    @SerializedName("img")
    private List<String> singleImgList;

    /**
     * desc and sub_title feed fields with different names; keep the annotations when renaming.
     */
    @SerializedName("desc")
    private String personalProfile;

    @SerializedName("sub_title")
    private String subTitle;

    /**
     * userId and id come from different keys, user_id and cid, and hold independent values.
     */
    @SerializedName("user_id")
    private int userId;

    public int getCommentNum() {
        return commentNum;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDate() {
        return date;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public int getId() {
        return id;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public List<String> getMultiImgList() {
        return multiImgList;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPersonalProfile() {
        return personalProfile;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public List<String> getSingleImgList() {
        return singleImgList;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public int getUserId() {
        return userId;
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

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public void setId(int id) {
        this.id = id;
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

    public void setMultiImgList(List<String> multiImgList) {
        this.multiImgList = multiImgList;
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

    public void setSingleImgList(List<String> singleImgList) {
        this.singleImgList = singleImgList;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
