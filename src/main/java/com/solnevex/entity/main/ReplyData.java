/*
 * Holds one reply to a comment, parsed by Gson. It has two groups of fields: the replier's id,
 * avatar, nickname and text, and the replied-to person's id, avatar and nickname under keys
 * prefixed "or_" and "u". Counters and the praise flag are plain ints copied from the response,
 * and no value is derived locally.
 */
package com.solnevex.entity.main;

import com.google.gson.annotations.SerializedName;

/**
 * 回复评论
 */
public class ReplyData {

    private int id;//	评论id
    /**
     * Read from the key "pid". The accessors are named getpId and setpId to match this field's
     * spelling.
     */
    @SerializedName("pid")
    private int pId;
    @SerializedName("user_id")
    private int userId;// 用户id
    @SerializedName("headimgurl")
    private String headPortrait;// 头像
    private String nickname;// 昵称
    private String date;// 日期
    private String content;// 内容
    /**
     * An int flag as sent by the server, not a boolean.
     */
    @SerializedName("is_click")
    private int isPraise;// 是否赞过
    @SerializedName("praise")
    private int praiseNum;// 点赞数量
    /**
     * The number of replies, read from the key "reply".
     */
    @SerializedName("reply")
    private int replyNum;
    /** 被评论人的信息*/
    @SerializedName("or_id")
    private int bcUserId;
    @SerializedName("uheadimgurl")
    private String bcHeadPortrait;
    @SerializedName("unickname")
    private String bcNickname;

    public String getBcHeadPortrait() {
        return bcHeadPortrait;
    }

    public String getBcNickname() {
        return bcNickname;
    }

    public int getBcUserId() {
        return bcUserId;
    }

    public String getContent() {
        return content;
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

    public int getpId() {
        return pId;
    }

    public void setBcHeadPortrait(String bcHeadPortrait) {
        this.bcHeadPortrait = bcHeadPortrait;
    }

    public void setBcNickname(String bcNickname) {
        this.bcNickname = bcNickname;
    }

    public void setBcUserId(int bcUserId) {
        this.bcUserId = bcUserId;
    }

    public void setContent(String content) {
        this.content = content;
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

    public void setpId(int pId) {
        this.pId = pId;
    }

}
