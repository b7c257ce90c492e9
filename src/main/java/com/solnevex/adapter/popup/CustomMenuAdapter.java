/*
 * Renders MenuItem entries into menu_item rows by building one spannable text per row. Each row
 * holds the item's icon, then a fixed gap, then the item's name, all in the single menu_tv
 * TextView.
 */
package com.solnevex.adapter.popup;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnevex.R;
import com.solnevex.entity.main.MenuItem;

import java.util.List;

import app.util.DensityUtils;

public class CustomMenuAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {
    /**
     * Gap between icon and name, converted once per adapter from 9 through DensityUtils and reused
     * for every row.
     */
    public final int iconSpacing = DensityUtils.dp2px(9f);

    public CustomMenuAdapter(@Nullable List<MenuItem> data) {
        super(R.layout.menu_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MenuItem item) {
        // SpanUtils composes image, space and text in order and writes the result into the
        // TextView when create() is called.
        SpanUtils.with((TextView) helper.getView(R.id.menu_tv))
                .appendImage(item.getMenuIcon(), 2)
                .appendSpace(iconSpacing)
                .append(item.getMenuName())
                .setVerticalAlign(2)
                .create();
    }
}
