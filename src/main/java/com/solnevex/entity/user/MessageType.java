/*
 * Gson-bound message entry that also serves as a multi-item adapter row, with the ITEM_ constants
 * 0 to 5 naming six row kinds. The parsed fields include sender id, nickname, avatar, time,
 * content, a content type string, a nested MessageData from the data key and msgType from the
 * mess_type key.
 */
package com.solnevex.entity.user;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class MessageType implements MultiItemEntity {

    public static final int ITEM_SYSTEM_MSG = 0;
    public static final int ITEM_COMMENT_MSG = 1;
    public static final int ITEM_PRAISE_MSG = 2;
    public static final int ITEM_COLLECT_MSG = 3;
    public static final int ITEM_FOLLOW_MSG = 4;
    public static final int ITEM_AT_MSG = 5;

    @SerializedName(value = "content")
    private String commentContent;
    @SerializedName(value = "headimgurl")
    private String headPortrait;
    private int id;
    private int itemType;
    @SerializedName(value = "content_type")
    private String msgContentType;
    /**
     * msgData stays null when the data key is missing, so callers must check it before reading
     * through it.
     */
    @SerializedName(value = "data")
    private MessageData msgData;
    @SerializedName(value = "mess_type")
    private int msgType;
    private String nickname;
    /**
     * time is kept as the raw string from the JSON, with no parsing or formatting here.
     */
    private String time;
    @SerializedName(value = "user_id")
    private int userId;

    public String getCommentContent() {
        return commentContent;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public int getId() {
        return id;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getMsgContentType() {
        return msgContentType;
    }

    public MessageData getMsgData() {
        return msgData;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTime() {
        return time;
    }

    public int getUserId() {
        return userId;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMsgContentType(String msgContentType) {
        this.msgContentType = msgContentType;
    }

    public void setMsgData(MessageData msgData) {
        this.msgData = msgData;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
