package com.solnevex.entity.user;

import com.google.gson.annotations.SerializedName;

public class Agreement {

    /**
     * The agreement's HTML text arrives under "content".
     */
    @SerializedName("content")
    private String agreement;

    public String getAgreement() {
        return agreement;
    }
}
