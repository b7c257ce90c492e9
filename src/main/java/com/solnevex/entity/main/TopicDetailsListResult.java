/*
 * Gson model of a topic detail page: the topic title, its read count, a user object, and a nested
 * TopicListResult with the discussion items and their total. The nested list is a separate object
 * under "list", not a flat array.
 */
package com.solnevex.entity.main;

import com.common.app.entity.UserInfo;
import com.google.gson.annotations.SerializedName;

/**
 * 话题详情列表
 */
public class TopicDetailsListResult {

    /**
     * An object under "list" that itself holds a "content" array and a "total" value.
     */
    @SerializedName("list")
    private TopicListResult topicListResult;// 话题列表
    /**
     * A String here, while RecommendData holds the same "num_pv" key as an int.
     */
    @SerializedName("num_pv")
    private String readingQuantity;// 阅读量
    @SerializedName("title")
    private String topic;// 话题
    @SerializedName("user")
    private UserInfo userInfo;// 用户信息


    public String getReadingQuantity() {
        return readingQuantity;
    }

    public String getTopic() {
        return topic;
    }

    public TopicListResult getTopicListResult() {
        return topicListResult;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setReadingQuantity(String readingQuantity) {
        this.readingQuantity = readingQuantity;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setTopicListResult(TopicListResult topicListResult) {
        this.topicListResult = topicListResult;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
