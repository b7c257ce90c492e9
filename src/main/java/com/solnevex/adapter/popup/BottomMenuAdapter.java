/*
 * Binds BottomMenuItem entries to item_bottom_menu rows, where a single TextView shows both the
 * menu name and its icon.
 */
package com.solnevex.adapter.popup;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnevex.R;
import com.solnevex.entity.main.BottomMenuItem;

import java.util.List;

import app.util.DensityUtils;

public class BottomMenuAdapter extends BaseQuickAdapter<BottomMenuItem, BaseViewHolder> {

    public BottomMenuAdapter(@Nullable List<BottomMenuItem> data) {
        super(R.layout.item_bottom_menu, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BottomMenuItem item) {
        TextView menuTv = helper.getView(R.id.menu_tv);
        menuTv.setText(item.getMenuName());
        // The drawable goes in the top slot, so the icon sits above the label. getMenuIcon is
        // resolved as a drawable resource id against the adapter's context.
        menuTv.setCompoundDrawablesWithIntrinsicBounds(
                null, ContextCompat.getDrawable(mContext, item.getMenuIcon()), null, null);
        // getDrawablePadding is passed through DensityUtils.dp2px, so it is read as a dp value
        // rather than raw pixels before it sets the icon-to-text gap.
        menuTv.setCompoundDrawablePadding(DensityUtils.dp2px(item.getDrawablePadding()));
    }
}
