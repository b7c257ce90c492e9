/*
 * One row of a video detail screen. It holds either the video's info, a divider or a single
 * comment, picked out by itemType for the multi-type adapter. Each payload constructor sets the
 * matching type code, so type and payload agree when built that way.
 */
package com.solnevex.entity.main;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class VideoDetails implements MultiItemEntity {

    public static final int ITEM_VIDEO_CONTENT = 0;
    public static final int ITEM_DIVIDING_LINE = 1;
    public static final int ITEM_COMMENT = 2;

    private int itemType;
    private VideoInfo videoInfo;
    private MainPageDetailsComment videoComment;

    /**
     * For rows without a payload, such as ITEM_DIVIDING_LINE. Both videoInfo and videoComment stay
     * null.
     */
    public VideoDetails(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Sets type ITEM_VIDEO_CONTENT to match the payload.
     */
    public VideoDetails(VideoInfo videoInfo) {
        this.itemType = ITEM_VIDEO_CONTENT;
        this.videoInfo = videoInfo;
    }

    /**
     * Sets type ITEM_COMMENT to match the payload.
     */
    public VideoDetails(MainPageDetailsComment videoComment) {
        this.itemType = ITEM_COMMENT;
        this.videoComment = videoComment;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public MainPageDetailsComment getVideoComment() {
        return videoComment;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    /**
     * Changes the type without touching the payloads, so type and payload can then disagree.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setVideoComment(MainPageDetailsComment videoComment) {
        this.videoComment = videoComment;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }
}
