/*
 * Gson-bound entry for a user in a following or fans list: avatar, id, nickname, profile text,
 * fans count and a relation flag. fansNumber, headPortrait, isFollow and personalProfile read the
 * fans, headimgurl, is_relation and desc keys, while id and nickname match their own names.
 */
package com.solnevex.entity.user;

import com.google.gson.annotations.SerializedName;

public class FollowOrFans {

    @SerializedName(value = "fans")
    private int fansNumber;
    @SerializedName(value = "headimgurl")
    private String headPortrait;
    private int id;
    /**
     * isFollow is an int and not a boolean, so whatever relation code the JSON carries is kept as
     * sent, and it defaults to 0 if the key is absent.
     */
    @SerializedName(value = "is_relation")
    private int isFollow;
    private String nickname;
    @SerializedName(value = "desc")
    private String personalProfile;

    public int getFansNumber() {
        return fansNumber;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public int getId() {
        return id;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPersonalProfile() {
        return personalProfile;
    }

    public void setFansNumber(int fansNumber) {
        this.fansNumber = fansNumber;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPersonalProfile(String personalProfile) {
        this.personalProfile = personalProfile;
    }
}
