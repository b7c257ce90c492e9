/*
 * Gson model of an article category: a numeric id and a name read from the JSON key category_name.
 */
package com.solnevex.entity.main;

import com.google.gson.annotations.SerializedName;

public class ArticleCategory {

    private int id;
    @SerializedName("category_name")
    private String categoryName;

    public int getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
