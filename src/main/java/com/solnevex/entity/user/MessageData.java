package com.solnevex.entity.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * What a notification is about: the content's id, text and pictures, and whether the sender is
 * followed (1) or not (0).
 */
public class MessageData {

    private int id;
    private String content;
    @SerializedName("img")
    private List<String> imgList;
    @SerializedName("is_relation")
    private int isFollow;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }
}
