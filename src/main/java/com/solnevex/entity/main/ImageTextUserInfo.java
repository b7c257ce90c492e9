/*
 * Maps the user header of an image-and-text detail from JSON through Gson, holding counts, flags
 * and identity fields. It reads the same JSON keys as ArticleInfo for the matching fields but has
 * no title, content or image lists.
 */
package com.solnevex.entity.main;

import com.google.gson.annotations.SerializedName;

public class ImageTextUserInfo {

    @SerializedName("comment_num")
    private int commentNum;
    /**
     * date and nickname carry no annotation and match keys of the same names.
     */
    private String date, nickname;
    @SerializedName("headimgurl")
    private String headPortrait;
    /**
     * id is read from cid and userId from user_id; they are separate values.
     */
    @SerializedName("cid")
    private int id;
    /**
     * is_favorite, is_relation and is_click stay ints, so any number the JSON sends is stored
     * unchanged.
     */
    @SerializedName("is_favorite")
    private int isCollection;
    @SerializedName("is_relation")
    private int isFollow;
    @SerializedName("is_click")
    private int isPraise;
    /**
     * praiseNum and commentNum are counts that default to 0 when their keys are absent.
     */
    @SerializedName("num_praise")
    private int praiseNum;
    @SerializedName("user_id")
    private int userId;

    public int getCommentNum() {
        return commentNum;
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

    public String getNickname() {
        return nickname;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public int getUserId() {
        return userId;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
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

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
