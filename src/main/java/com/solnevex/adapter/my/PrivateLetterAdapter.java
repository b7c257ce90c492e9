/*
 * Binds each private-letter conversation to one row showing the nickname, last message, time,
 * avatar and an unread badge.
 */
package com.solnevex.adapter.my;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnevex.R;
import com.solnevex.entity.user.PrivateLetter;

import java.util.List;

import app.util.ImageLoader;

public class PrivateLetterAdapter extends BaseQuickAdapter<PrivateLetter, BaseViewHolder> {

    public PrivateLetterAdapter(@Nullable List<PrivateLetter> data) {
        super(R.layout.item_private_letter, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PrivateLetter item) {
        // The badge's setGone flag is true only for a positive number, and its text is set either
        // way.
        helper.setText(R.id.nickname_tv, item.getNickname())
                .setText(R.id.message_tv, item.getMessage())
                .setText(R.id.time_tv, item.getTime())
                .setGone(R.id.badge_view_stv, item.getNumber() > 0)
                .setText(R.id.badge_view_stv, String.valueOf(item.getNumber()));
        ImageLoader.loadAvatar(helper.getView(R.id.head_portrait_iv), item.getHeadPortrait());
    }
}
