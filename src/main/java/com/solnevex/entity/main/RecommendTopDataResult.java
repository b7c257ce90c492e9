/*
 * Extends the common BaseResponse<T> with a separate list of RecommendData items parsed from the
 * JSON key "top", beside the base response's own payload.
 */
package com.solnevex.entity.main;

import com.common.app.entity.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendTopDataResult<T> extends BaseResponse<T> {

    @SerializedName("top")
    private List<RecommendData> topList;

    public List<RecommendData> getTopList() {
        return topList;
    }

    public void setTopList(List<RecommendData> topList) {
        this.topList = topList;
    }
}
