/*
 * One search category parsed by Gson: a display name from the JSON key "name" and a url string.
 */
package com.solnevex.entity.main;

import com.google.gson.annotations.SerializedName;

public class SearchCategory {

    @SerializedName("name")
    private String categoryName;
    private String url;

    public String getCategoryName() {
        return categoryName;
    }

    public String getUrl() {
        return url;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
