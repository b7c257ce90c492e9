/*
 * Lists the user's channels by name. The first two are greyed out and can't be deleted; the others
 * show a delete icon while editMode is on. Delete-icon taps go to the child-click listener, and
 * long presses on a row go to the OnChannelLongClickListener.
 */
package com.solnevex.adapter.main;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnevex.R;
import com.solnevex.entity.main.CategoryItem;

import java.util.List;

import channel.OnChannelLongClickListener;

public class MyChannelAdapter extends BaseQuickAdapter<CategoryItem, BaseViewHolder> {

    public boolean editMode;
    public OnChannelLongClickListener longPressListener;

    public MyChannelAdapter(List<CategoryItem> list) {
        super(R.layout.channel_item, list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CategoryItem data) {
        // Position alone decides which channels are fixed: whichever items sit at 0 and 1 get the
        // grey style and never the delete icon.
        int position = helper.getLayoutPosition();
        // 前 0、1 不能删除
        boolean isDefault = position == 0 || position == 1;

        // 显示标签名称及样式
        helper.setTextColor(R.id.channel_stv, isDefault ? ColorUtils.getColor(R.color.color_99ABB7) : ColorUtils.getColor(R.color.color_333333))
                .setText(R.id.channel_stv, data.getCategoryName())
                .setGone(R.id.delete_channel_iv, editMode && !isDefault);
    }

    private boolean onChannelLongClick(BaseViewHolder viewHolder, View v) {
        return longPressListener.onChannelLongClick(viewHolder, v);
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateDefViewHolder(parent, viewType);
        // The listener is attached only to holders created after it is set, so
        // setLongPressListener must run before the list first creates rows.
        if (longPressListener != null) {
            baseViewHolder.itemView.setOnLongClickListener(v -> onChannelLongClick(baseViewHolder, v));
        }
        baseViewHolder.addOnClickListener(R.id.delete_channel_iv);
        return baseViewHolder;
    }

    public void setLongPressListener(OnChannelLongClickListener longPressListener) {
        this.longPressListener = longPressListener;
    }

    public boolean getEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        // Changing the flag does not rebind rows; the icons change on the next convert.
        this.editMode = editMode;
    }
}
