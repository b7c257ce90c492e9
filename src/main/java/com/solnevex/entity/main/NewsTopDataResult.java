package com.solnevex.entity.main;

import com.common.app.entity.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A channel's feed under "data" with its pinned items under "top". topList is null if that key is
 * missing.
 */
public class NewsTopDataResult extends BaseResponse<List<NewsInfo>> {

    @SerializedName("top")
    private List<NewsInfo> topList;

    public List<NewsInfo> getTopList() {
        return topList;
    }
}
