/*
 * Holds one platform notice as Gson parses it, with the JSON key create_time mapped onto
 * createTime; the class has no setters, so its fields are filled only by parsing.
 */
package com.solnevex.entity.user;

import com.google.gson.annotations.SerializedName;

/**
 * A platform notice; desc is its HTML body.
 */
public class Notice {

    private int id;
    private String title;
    @SerializedName("create_time")
    private String createTime;
    private String desc;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDesc() {
        return desc;
    }
}
