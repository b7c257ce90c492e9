/*
 * Gson model of a suggested user; uid, headimgurl and is_follow map to userId, avatar and follow.
 */
package com.solnevex.entity.main;

import com.google.gson.annotations.SerializedName;

public class RecommendUser {

    @SerializedName("uid")
    private int userId;
    private String nickname;
    private String desc;
    @SerializedName("headimgurl")
    private String avatar;
    @SerializedName("is_follow")
    private boolean follow;

    public int getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getDesc() {
        return desc;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isFollow() {
        return follow;
    }

    /**
     * The only setter: the follow state can change after parsing without building a new object.
     */
    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
