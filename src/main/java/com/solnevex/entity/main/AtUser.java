/*
 * Gson model of a mentionable user; its id is read from the JSON key uid.
 */
package com.solnevex.entity.main;

import com.google.gson.annotations.SerializedName;

public class AtUser {

    @SerializedName("uid")
    private int userId;
    private String nickname;

    public int getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }
}
