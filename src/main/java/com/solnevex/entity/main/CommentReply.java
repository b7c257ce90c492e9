/*
 * Wraps a ReplyData as one row of a multi-type list, where getItemType tells the adapter whether
 * the row is a top comment or a reply.
 */
package com.solnevex.entity.main;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CommentReply implements MultiItemEntity {

    public static final int ITEM_COMMENT = 0;
    public static final int ITEM_REPLY = 1;

    private int itemType, userId;
    private ReplyData data;

    /**
     * The one-argument form makes a comment row, and userId stays 0.
     */
    public CommentReply(ReplyData data) {
        this.itemType = ITEM_COMMENT;
        this.data = data;
    }

    /**
     * The two-argument form makes a reply row and also stores userId; the constructor alone
     * decides the type.
     */
    public CommentReply(ReplyData data, int userId) {
        this.itemType = ITEM_REPLY;
        this.data = data;
        this.userId = userId;
    }

    public ReplyData getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getUserId() {
        return userId;
    }

    public void setData(ReplyData data) {
        this.data = data;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

}
