/*
 * Lists common-problem entries in the item_common_problem layout and shows only each entry's
 * title. The layout is fixed in the constructor, so callers pass just the data list, which is
 * marked nullable.
 */
package com.solnevex.adapter.my;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnevex.R;
import com.solnevex.entity.user.CommonProblem;

import java.util.List;

public class CommonProblemAdapter extends BaseQuickAdapter<CommonProblem, BaseViewHolder> {

    public  CommonProblemAdapter(@Nullable List<CommonProblem> data) {
        super(R.layout.item_common_problem, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CommonProblem item) {
        helper.setText(R.id.common_problem_title_tv, item.getTitle());
    }

}
