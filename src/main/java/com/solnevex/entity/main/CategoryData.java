/*
 * Splits a category response into two Gson-mapped lists: entries under the JSON key like and
 * entries under no_like.
 */
package com.solnevex.entity.main;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryData {

    /**
     * The field names differ from the JSON keys, so keep the annotations when renaming; an absent
     * key leaves its list null.
     */
    @SerializedName("like")
    private List<CategoryItem> channelItemList;
    @SerializedName("no_like")
    private List<CategoryItem> recommendItemList;

    public List<CategoryItem> getChannelItemList() {
        return channelItemList;
    }

    public List<CategoryItem> getRecommendItemList() {
        return recommendItemList;
    }

    public void setChannelItemList(List<CategoryItem> channelItemList) {
        this.channelItemList = channelItemList;
    }

    public void setRecommendItemList(List<CategoryItem> recommendItemList) {
        this.recommendItemList = recommendItemList;
    }
}
