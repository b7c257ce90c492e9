package com.solnevex.entity.user;

import com.google.gson.annotations.SerializedName;

/**
 * An industry; pId is the id of its group.
 */
public class IndustryClassification {

    @SerializedName("pid")
    private int pId;
    private int id;
    private String name;

    public int getpId() {
        return pId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
