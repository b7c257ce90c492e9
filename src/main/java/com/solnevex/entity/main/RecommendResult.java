/*
 * Wraps a Gson-parsed page of recommendation items whose array sits under the JSON key "content".
 */
package com.solnevex.entity.main;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendResult {

    @SerializedName("content")
    private List<RecommendData> recommendList;

    public List<RecommendData> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<RecommendData> recommendList) {
        this.recommendList = recommendList;
    }
}
