/*
 * Shows each Baidu map search PoiInfo as an item_poi row, putting the point's name in address_ctv
 * and its address in describe_tv.
 */
package com.solnevex.adapter.location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnevex.R;

import java.util.List;

/**
 * 位置 POI adapter
 */
public class LocationPOIAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {

    public LocationPOIAdapter(@Nullable List<PoiInfo> dataList) {
        super(R.layout.item_poi, dataList);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, PoiInfo item) {
        holder.setText(R.id.address_ctv, item.getName())
                .setText(R.id.describe_tv, item.getAddress());
    }

}
