/*
 * Binds each item's text and checked flag to a single checked text view inside whatever row layout
 * the caller passes in.
 */
package com.solnevex.adapter.my;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnevex.R;
import com.solnevex.entity.user.CheckedTextViewItem;

import java.util.List;

public class CheckedTextViewAdapter extends BaseQuickAdapter<CheckedTextViewItem, BaseViewHolder> {

    public CheckedTextViewAdapter(@LayoutRes int layoutResId, @Nullable List<CheckedTextViewItem> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CheckedTextViewItem item) {
        // The checked state is set on every bind, so a recycled row never keeps an earlier item's
        // check.
        helper.setText(R.id.checked_text_view, item.getText())
                .setChecked(R.id.checked_text_view, item.isChecked());
    }

}
