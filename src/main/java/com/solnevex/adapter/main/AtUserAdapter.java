/*
 * Renders each AtUserItem as an item_checked_text_view row whose text and checked state come from
 * the item; the row reflects what isChecked reports at bind time, so a changed item shows its new
 * state once its row is rebound.
 */
package com.solnevex.adapter.main;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnevex.R;
import com.solnevex.entity.main.AtUserItem;

import java.util.List;

public class AtUserAdapter extends BaseQuickAdapter<AtUserItem, BaseViewHolder> {

    public AtUserAdapter(@Nullable List<AtUserItem> data) {
        super(R.layout.item_checked_text_view, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AtUserItem item) {
        helper.setText(R.id.checked_text_view, item.getText())
                .setChecked(R.id.checked_text_view, item.isChecked());
    }
}
