/*
 * Shows recommended channels. Each row is an add icon, a small gap and the channel name, built as
 * one span into the row's SuperTextView.
 */
package com.solnevex.adapter.main;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.solnevex.R;
import com.solnevex.entity.main.CategoryItem;

import java.util.List;

import app.util.DensityUtils;

public class RecommendChannelAdapter extends BaseQuickAdapter<CategoryItem, BaseViewHolder> {

    public boolean editMode;
    /**
     * 2dp in pixels, used as the width of the space between the icon and the name.
     */
    public final int cornerRadius = DensityUtils.dp2px(2f);

    public RecommendChannelAdapter(List<CategoryItem> list) {
        super(R.layout.channel_item, list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CategoryItem data) {
        // 显示标签名称及样式
        SpanUtils.with((SuperTextView) helper.getView(R.id.channel_stv))
                .appendImage(R.drawable.png_add_channel, 2)
                .appendSpace(cornerRadius)
                .append(data.getCategoryName())
                .create();
    }

    public boolean getEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
