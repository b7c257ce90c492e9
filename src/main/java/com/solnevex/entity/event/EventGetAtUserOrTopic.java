/*
 * Holds a list of integer-string pairs as one event object, storing and returning the given list
 * reference without copying it.
 */
package com.solnevex.entity.event;

import androidx.core.util.Pair;

import java.util.List;

public class EventGetAtUserOrTopic {

    private List<Pair<Integer, String>> list;

    public EventGetAtUserOrTopic(List<Pair<Integer, String>> list) {
        this.list = list;
    }

    public List<Pair<Integer, String>> getList() {
        return list;
    }

    public void setList(List<Pair<Integer, String>> list) {
        this.list = list;
    }
}
