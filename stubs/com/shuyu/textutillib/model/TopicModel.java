// Stand-in for RickText textUtilsLib (com.shuyu.textutillib), not served by the registry: only the members the app calls.
package com.shuyu.textutillib.model;

import java.io.Serializable;

/**
 * A topic, written #name# in text.
 */
public class TopicModel implements Serializable {
    private String topicName;
    private String topicId;

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
