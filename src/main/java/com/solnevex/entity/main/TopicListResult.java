/*
 * Gson model of a page of topic discussion items, taken from "content" as RecommendData entries,
 * along with a total from "total".
 */
package com.solnevex.entity.main;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopicListResult {

    @SerializedName("content")
    private List<RecommendData> topicList;// 话题列表
    /**
     * The total is kept as a String, so callers must parse it for any arithmetic.
     */
    @SerializedName("total")
    private String numberOfDiscussions;// 讨论总数


    public String getNumberOfDiscussions() {
        return numberOfDiscussions;
    }

    public List<RecommendData> getTopicList() {
        return topicList;
    }

    public void setNumberOfDiscussions(String numberOfDiscussions) {
        this.numberOfDiscussions = numberOfDiscussions;
    }

    public void setTopicList(List<RecommendData> topicList) {
        this.topicList = topicList;
    }
}
