/*
 * Inflates an item_article_praise_list row for each string in the backing list through
 * BaseQuickAdapter, with the layout chosen in the constructor.
 */
package com.solnevex.adapter.main;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnevex.R;

import java.util.List;

public class ArticlePraiseListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ArticlePraiseListAdapter(@Nullable List<String> data) {
        super(R.layout.item_article_praise_list, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {

    }
}
