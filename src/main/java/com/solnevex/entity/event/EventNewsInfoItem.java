/*
 * Holds counters and flags for one list entry, together with its position, so they can travel as a
 * single event object. Every field is a plain int with a getter and setter, and nothing is
 * validated or derived.
 */
package com.solnevex.entity.event;

public class EventNewsInfoItem {

    /**
     * isFollowed and isPraised are ints rather than booleans, and the four Number fields are
     * counts; all default to 0.
     */
    private int position, isFollowed, recommendNumber, commentNumber, praiseNumber, forwardNumber, isPraised;

    /**
     * The no-argument form leaves every field at 0, so values must be filled in through setters.
     */
    public EventNewsInfoItem() {
    }

    /**
     * Copies all seven values as given; argument order matters because every parameter is an int
     * and swapped arguments still compile.
     */
    public EventNewsInfoItem(int position, int isFollowed, int recommendNumber, int commentNumber, int praiseNumber, int forwardNumber, int isPraised) {
        this.position = position;
        this.isFollowed = isFollowed;
        this.recommendNumber = recommendNumber;
        this.commentNumber = commentNumber;
        this.praiseNumber = praiseNumber;
        this.forwardNumber = forwardNumber;
        this.isPraised = isPraised;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public int getForwardNumber() {
        return forwardNumber;
    }

    public int getIsFollowed() {
        return isFollowed;
    }

    public int getIsPraised() {
        return isPraised;
    }

    public int getPosition() {
        return position;
    }

    public int getPraiseNumber() {
        return praiseNumber;
    }

    public int getRecommendNumber() {
        return recommendNumber;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public void setForwardNumber(int forwardNumber) {
        this.forwardNumber = forwardNumber;
    }

    public void setIsFollowed(int isFollowed) {
        this.isFollowed = isFollowed;
    }

    public void setIsPraised(int isPraised) {
        this.isPraised = isPraised;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPraiseNumber(int praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public void setRecommendNumber(int recommendNumber) {
        this.recommendNumber = recommendNumber;
    }
}
