/*
 * Gson model of a single video's details. Many JSON keys differ from the field names: the id comes
 * from "cid", the description from "description", the duration from "time", the favorite flag from
 * "is_favorite" and the cover images from "img". Counters and flags are ints stored as received,
 * and no value is derived here, so any display formatting or counter change after a like or follow
 * happens in calling code through the setters.
 */
package com.solnevex.entity.main;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 视频详情
 */
public class VideoInfo {

    /**
     * Read from "comment_num". RecommendData keeps its comment count under "num_comment" instead.
     */
    @SerializedName("comment_num")
    private int commentNum;// 评论数
    private String date;// 日期
    @SerializedName("description")
    private String desc;// 简介
    /**
     * Kept as the String the server sends under "time", not as a number of seconds.
     */
    @SerializedName("time")
    private String duration;// 时长
    @SerializedName("num_transmit")
    private int forwardNum;// 转发数
    @SerializedName("headimgurl")
    private String headPortrait;// 头像
    /**
     * Taken from "cid", not "id". A JSON "id" key is ignored for this class.
     */
    @SerializedName("cid")
    private int id;//	视频id
    /**
     * The favorite flag from "is_favorite", kept as an int.
     */
    @SerializedName("is_favorite")
    private int isCollection;// 是否收藏
    @SerializedName("is_relation")
    private int isFollow;// 是否已关注该作者
    @SerializedName("is_click")
    private int isPraise;// 是否赞过
    private String nickname;// 昵称
    @SerializedName("num_click")
    private int praiseNum;// 点赞数
    private String title;// 标题
    /**
     * A list, not a single link. Which entry a player uses is up to the caller.
     */
    private List<String> url;// 视频链接
    /**
     * Read from "user_id", while RecommendData uses "uid" for its author id.
     */
    @SerializedName("user_id")
    private int userId;
    /**
     * Cover image links read from the key "img".
     */
    @SerializedName("img")
    private List<String> videoCoverList;// 视频封面列表


    public int getCommentNum() {
        return commentNum;
    }

    public String getDate() {
        return date;
    }

    public String getDesc() {
        return desc;
    }

    public String getDuration() {
        return duration;
    }

    public int getForwardNum() {
        return forwardNum;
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

    public String getTitle() {
        return title;
    }

    public List<String> getUrl() {
        return url;
    }

    public int getUserId() {
        return userId;
    }

    public List<String> getVideoCoverList() {
        return videoCoverList;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDuration(String duration) {
        this.duration = duration;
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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(List<String> url) {
        this.url = url;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVideoCoverList(List<String> videoCoverList) {
        this.videoCoverList = videoCoverList;
    }

}
