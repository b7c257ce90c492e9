/*
 * Backs a list mixing group headers, industry entries and dividing lines, each with its own
 * layout. convert fills the header text for header rows and the industry name for industry rows.
 * Dividing lines reuse the comment divider layout and need no binding. No click wiring happens
 * here, so any click handling has to be set up by the caller.
 */
package com.solnevex.adapter.my;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnevex.R;
import com.solnevex.entity.user.IndustryInWhich;

import java.util.List;

public class IndustryInWhichAdapter extends BaseMultiItemQuickAdapter<IndustryInWhich, BaseViewHolder> {

    public IndustryInWhichAdapter(List<IndustryInWhich> data) {
        super(data);
        addItemType(IndustryInWhich.ITEM_HEADER, R.layout.item_industry_header);
        addItemType(IndustryInWhich.ITEM_INDUSTRY, R.layout.item_industry);
        addItemType(IndustryInWhich.ITEM_DIVIDING_LINE, R.layout.content_comment_dividing_line);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, IndustryInWhich item) {
        switch (helper.getItemViewType()) {
            case IndustryInWhich.ITEM_HEADER:
                helper.setText(R.id.header_tv, item.getGroupTitle());
                break;
            case IndustryInWhich.ITEM_INDUSTRY:
                helper.setText(R.id.industry_stv, item.getIndustry());
                break;
            case IndustryInWhich.ITEM_DIVIDING_LINE:
            default:
                break;
        }
    }

}
