/*
 * Parses a comment thread from JSON: the object under main becomes commentData and the array under
 * children becomes replyDataList, and each is left null when its key is missing.
 */
package com.solnevex.entity.main;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentReplyData {

    @SerializedName("main")
    private ReplyData commentData;
    @SerializedName("children")
    private List<ReplyData> replyDataList;

    public ReplyData getCommentData() {
        return commentData;
    }

    public List<ReplyData> getReplyDataList() {
        return replyDataList;
    }

    public void setCommentData(ReplyData commentData) {
        this.commentData = commentData;
    }

    public void setReplyDataList(List<ReplyData> replyDataList) {
        this.replyDataList = replyDataList;
    }
}
