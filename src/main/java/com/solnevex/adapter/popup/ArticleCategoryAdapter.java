/*
 * Binds a list of ArticleCategory entries to rows inflated from item_article_category, where each
 * row shows only the entry's category name; the list given to the constructor may be null.
 */
package com.solnevex.adapter.popup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnevex.R;
import com.solnevex.entity.main.ArticleCategory;

import java.util.List;

public class ArticleCategoryAdapter extends BaseQuickAdapter<ArticleCategory, BaseViewHolder> {

    public ArticleCategoryAdapter(@Nullable List<ArticleCategory> data) {
        super(R.layout.item_article_category, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ArticleCategory item) {
        helper.setText(R.id.article_category_stv, item.getCategoryName());
    }
}
