/*
 * Wraps a single integer–string Pair as an event payload; the pair is held by reference and
 * setTopicPair can swap it.
 */
package com.solnevex.entity.event;

import androidx.core.util.Pair;

public class EventGetTopic {

    private Pair<Integer, String> topicPair;

    public EventGetTopic(Pair<Integer, String> topicPair) {
        this.topicPair = topicPair;
    }

    public Pair<Integer, String> getTopicPair() {
        return topicPair;
    }

    public void setTopicPair(Pair<Integer, String> topicPair) {
        this.topicPair = topicPair;
    }
}
