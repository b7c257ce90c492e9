/*
 * Gson model for either a topic or a user. The JSON keys id, title and uid map to topicId, topic
 * and userId.
 */
package com.solnevex.entity.main;

import com.google.gson.annotations.SerializedName;

public class AtUserOrTopic {

    @SerializedName("id")
    private int topicId;
    @SerializedName("title")
    private String topic;
    @SerializedName("uid")
    private int userId;
    /**
     * No SerializedName here, so Gson matches this field to the JSON key nickname by its own name.
     */
    private String nickname;

    public String getNickname() {
        return nickname;
    }

    public String getTopic() {
        return topic;
    }

    public int getTopicId() {
        return topicId;
    }

    public int getUserId() {
        return userId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
