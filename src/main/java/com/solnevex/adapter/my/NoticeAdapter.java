/*
 * Binds notices into item_notice rows, showing each notice's title and creation time.
 */
package com.solnevex.adapter.my;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnevex.R;
import com.solnevex.entity.user.Notice;

import java.util.List;

/**
 * 通知公告适配器
 */
public class NoticeAdapter extends BaseQuickAdapter<Notice, BaseViewHolder> {
    public NoticeAdapter(@Nullable List<Notice> data) {
        super(R.layout.item_notice, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Notice item) {
        // Only the title and time are set, and no click listeners are registered here.
        helper.setText(R.id.title_tv, item.getTitle())
                .setText(R.id.time_tv, item.getCreateTime());
    }
}
