/*
 * Holds the author and text details shown for a short video. Instances are built only through the
 * static create factory, since the constructor is private. Fields are still mutable through
 * setters.
 */
package com.solnevex.entity.main;

public class SmVideoDetails {

    private int userId;
    private String nickname;
    private String avatar;
    private String title;
    private String desc;

    /**
     * Private, so code outside this class must call create. Arguments are stored in the order
     * userId, nickname, avatar, title, desc.
     */
    private SmVideoDetails(int userId, String nickname, String avatar, String title, String desc) {
        this.userId = userId;
        this.nickname = nickname;
        this.avatar = avatar;
        this.title = title;
        this.desc = desc;
    }

    /**
     * Passes the arguments straight through in the same order, so callers must keep title and desc
     * in their correct positions because both are Strings.
     */
    public static SmVideoDetails create(int userId, String nickname, String avatar, String title, String desc) {
        return new SmVideoDetails(userId, nickname, avatar, title, desc);
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDesc() {
        return desc;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTitle() {
        return title;
    }

    public int getUserId() {
        return userId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
