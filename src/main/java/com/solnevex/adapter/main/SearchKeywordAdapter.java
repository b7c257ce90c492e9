/*
 * Shows search keywords under section titles: type 0 rows are titles and type 1 rows are keywords,
 * both taking their text from getText().
 */
package com.solnevex.adapter.main;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnevex.R;
import com.solnevex.entity.main.SearchKeyword;

import java.util.List;

public class SearchKeywordAdapter extends BaseMultiItemQuickAdapter<SearchKeyword, BaseViewHolder> {

    public SearchKeywordAdapter(List<SearchKeyword> list) {
        super(list);
        addItemType(0, R.layout.item_search_keyword_title);
        addItemType(1, R.layout.item_search_keyword);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, SearchKeyword data) {
        switch (holder.getItemViewType()) {
            case 0:
                // The clear button appears only on a title whose entry is marked as history; other
                // titles hide it.
                holder.setText(R.id.title_tv, data.getText()).setGone(R.id.clear_up_tv, data.isHistory());
                break;
            case 1:
                holder.setText(R.id.keyword_tv, data.getText());
                break;
            default:
                break;
        }
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateDefViewHolder(parent, viewType);
        if (viewType == 0) {
            // Registered once per title holder so its taps reach the child-click listener; keyword
            // rows register no child views.
            baseViewHolder.addOnClickListener(R.id.clear_up_tv);
        }
        return baseViewHolder;
    }
}
