/*
 * Maps one comment on a detail page from JSON through Gson: its text, author name and avatar, a
 * praise flag, and counts of praises and replies. ArticleDetails carries it for comment rows.
 */
package com.solnevex.entity.main;

import com.google.gson.annotations.SerializedName;

public class MainPageDetailsComment {

    /**
     * id, content, date and nickname have no annotations and match keys of the same names.
     */
    private int id;
    private String content, date, nickname;
    /**
     * Unlike in ArticleInfo, create_time here is a String, so it is stored as sent with no numeric
     * parsing.
     */
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("headimgurl")
    private String headPortrait;
    /**
     * is_click is an int flag, and any value is kept as is.
     */
    @SerializedName("is_click")
    private int isPraise;
    /**
     * The praise and reply keys hold counts here, and each defaults to 0 when absent.
     */
    @SerializedName("praise")
    private int praiseNum;
    @SerializedName("reply")
    private int replyNum;
    @SerializedName("user_id")
    private int userId;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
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

    public int getIsPraise() {
        return isPraise;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public int getUserId() {
        return userId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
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

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
