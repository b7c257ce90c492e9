/*
 * Carries a list of integer–string pairs as one event object; the list is stored as given, with no
 * copy and no null check.
 */
package com.solnevex.entity.event;

import androidx.core.util.Pair;

import java.util.List;

public class EventGetAtUser {

    private List<Pair<Integer, String>> list;

    public EventGetAtUser(List<Pair<Integer, String>> list) {
        this.list = list;
    }

    public List<Pair<Integer, String>> getList() {
        return list;
    }

    public void setList(List<Pair<Integer, String>> list) {
        this.list = list;
    }

}
