/*
 * An entry in the topic list, marked by itemType as a create-topic row, a divider or a real topic
 * for the multi-type adapter. Topic rows get their id, title and discussion count from Gson.
 * numberOfPeopleDiscussedStr has no server key of its own and holds a display string set on the
 * client.
 */
package com.solnevex.entity.main;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class TopicItem implements MultiItemEntity {

    /**
     * Layout codes. 0 is also an int field's default, so any item whose type is never set counts
     * as ITEM_CREATE_TOPIC.
     */
    public static final int ITEM_CREATE_TOPIC = 0;
    public static final int ITEM_DIVIDING_LINE = 1;
    public static final int ITEM_TOPIC = 2;

    private int itemType;
    @SerializedName("id")
    private int topicId;//	话题id
    @SerializedName("title")
    private String topic;//	话题
    @SerializedName("num_pv")
    private int numberOfPeopleDiscussed;// 讨论人数
    /**
     * Unannotated, so Gson reads it only from a key of this exact name. Otherwise it is set
     * through its setter.
     */
    private String numberOfPeopleDiscussedStr;

    public TopicItem() {

    }

    public TopicItem(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Leaves itemType at 0. For example, new TopicItem("news") reports ITEM_CREATE_TOPIC unless
     * setItemType is called.
     */
    public TopicItem(String topic) {
        this.topic = topic;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getNumberOfPeopleDiscussed() {
        return numberOfPeopleDiscussed;
    }

    public String getNumberOfPeopleDiscussedStr() {
        return numberOfPeopleDiscussedStr;
    }

    public String getTopic() {
        return topic;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setNumberOfPeopleDiscussed(int numberOfPeopleDiscussed) {
        this.numberOfPeopleDiscussed = numberOfPeopleDiscussed;
    }

    public void setNumberOfPeopleDiscussedStr(String numberOfPeopleDiscussedStr) {
        this.numberOfPeopleDiscussedStr = numberOfPeopleDiscussedStr;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }
}
