/*
 * Binds recommended-user cards: nickname, description (empty when null), avatar, and a follow
 * button whose fill and label reflect the follow state. Close and follow taps are registered as
 * child clicks, so the host handles them through the adapter's child click listener.
 */
package com.solnevex.adapter.main;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.solnevex.R;
import com.solnevex.entity.main.RecommendUser;

import java.util.List;

import app.util.ImageLoader;

public class HomeNewsRecommendUserAdapter extends BaseQuickAdapter<RecommendUser, BaseViewHolder> {

    public HomeNewsRecommendUserAdapter(@Nullable List<RecommendUser> data) {
        super(R.layout.item_home_news_recommend_user_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, RecommendUser item) {
        helper
                .setText(R.id.nickname_tv, item.getNickname())
                .setText(R.id.identity_tv, item.getDesc() == null ? "" : item.getDesc())
                ;
        SuperTextView superTextView = helper.getView(R.id.follow_stv);
        // Both branches set fill and text, so a reused holder never keeps the other state.
        if (item.isFollow()) {
            superTextView.setSolid(ColorUtils.getColor(R.color.color_DBE1E5));
            superTextView.setText(R.string.followed_str);
        } else {
            superTextView.setSolid(ColorUtils.getColor(R.color.color_179AFE));
            superTextView.setText(R.string.follow_str);
        }
        ImageLoader.loadAvatar(helper.getView(R.id.avatar_iv), item.getAvatar());
    }

    @Override
    public RecyclerView getRecyclerView() {
        return super.getRecyclerView();
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        holder
                .addOnClickListener(R.id.close_stv)
                .addOnClickListener(R.id.follow_stv);
        return holder;
    }

}
