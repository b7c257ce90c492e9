/*
 * Unwraps a JSON object whose data array holds AtUser entries, so Gson can parse the response
 * straight into a list.
 */
package com.solnevex.entity.main;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AtUserListParentObj {

    @SerializedName(value = "data")
    private List<AtUser> atUserList;

    public List<AtUser> getAtUserList() {
        return atUserList;
    }

    public void setAtUserList(List<AtUser> atUserList) {
        this.atUserList = atUserList;
    }
}
