/*
 * Gson-bound pair of strings for the account deletion agreement: title is read from its own key
 * and the agreement body from the content key.
 */
package com.solnevex.entity.user;

import com.google.gson.annotations.SerializedName;

public class DeleteAccountAgreement {

    @SerializedName(value = "content")
    private String agreement;
    private String title;

    public String getAgreement() {
        return agreement;
    }

    public String getTitle() {
        return title;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
