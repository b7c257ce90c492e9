/*
 * Shows follow or fan entries with nickname, profile line, formatted fan count, avatar, and a
 * follow button whose text and color reflect getIsFollow. The follow button gets a child-click
 * listener once, when its holder is created. convert restyles the button on every bind, so after
 * the adapter's listener acts on a tap, a later rebind shows the new state.
 */
package com.solnevex.adapter.my;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.solnevex.R;
import com.solnevex.entity.user.FollowOrFans;

import user.UserManager;

import java.util.List;

import app.util.ImageLoader;

public class FollowOrFansAdapter extends BaseQuickAdapter<FollowOrFans, BaseViewHolder> {

    public FollowOrFansAdapter(@Nullable List<FollowOrFans> data) {
        super(R.layout.item_follow_or_fans, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, FollowOrFans item) {
        helper.setText(R.id.nickname_tv, item.getNickname())
                .setText(R.id.personal_profile_tv, item.getPersonalProfile())
                .setText(R.id.fans_number_tv, mContext.getString(R.string.fans_number_str, item.getFansNumber()))
                .setGone(R.id.follow_stv, UserManager.getCurrentUser() == null || UserManager.getCurrentUser().getUserId() != item.getId());
        ImageView imageView = helper.getView(R.id.head_portrait_iv);
        SuperTextView followSTextView = helper.getView(R.id.follow_stv);
        if (item.getIsFollow() == 1) {
            followSTextView.setText(mContext.getString(R.string.followed_str));
            followSTextView.setSolid(ColorUtils.getColor(R.color.color_DFE5E9));
        } else {
            followSTextView.setText(mContext.getString(R.string.follow_str));
            followSTextView.setSolid(ColorUtils.getColor(R.color.color_179AFE));
        }

        ImageLoader.loadUrl(imageView, item.getHeadPortrait());
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = super.onCreateDefViewHolder(parent, viewType);
        viewHolder.addOnClickListener(R.id.follow_stv);
        return viewHolder;
    }
}
