/*
 * Binds each AtUserOrTopicItem to one row built from the item_checked_text_view layout, showing
 * the item's text and checked state in a single view.
 */
package com.solnevex.adapter.main;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnevex.R;
import com.solnevex.entity.main.AtUserOrTopicItem;

import java.util.List;

/**
 * @用户或者话题的Adapter
 *
 */
public class AtUserOrTopicAdapter extends BaseQuickAdapter<AtUserOrTopicItem, BaseViewHolder> {

    public AtUserOrTopicAdapter(@Nullable List<AtUserOrTopicItem> data) {
        super(R.layout.item_checked_text_view, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AtUserOrTopicItem item) {
        // Both text and checked state are set on every bind, so a reused row never keeps the
        // previous item's check mark.
        helper.setText(R.id.checked_text_view, item.getText())
                .setChecked(R.id.checked_text_view, item.isChecked());
    }
}
