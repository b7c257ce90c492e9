/*
 * Binds MainPageDetailsComment entries to comment rows, filling the nickname, praise count,
 * content, date and reply label, marking the praise state and loading the avatar. Each holder
 * registers the avatar and praise views for child clicks as it is created, so taps on them reach
 * the adapter's child-click listener rather than the row's item click.
 */
package com.solnevex.adapter.popup;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnevex.R;
import com.solnevex.entity.main.MainPageDetailsComment;

import java.util.List;

import app.util.ImageLoader;

public class SmVideoCommentAdapter extends BaseQuickAdapter<MainPageDetailsComment, BaseViewHolder> {

    public SmVideoCommentAdapter(@Nullable List<MainPageDetailsComment> data) {
        super(R.layout.item_sm_video_comment, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MainPageDetailsComment item) {
        // The date goes through the comment_date_str format resource. The reply label is the reply
        // count followed by the reply_str text, and a count of 0 or less drops the number: 3
        // replies give "3" plus the label, while none give the label alone.
        holder.setText(R.id.nickname_tv, item.getNickname())
                .setText(R.id.praise_tv, String.valueOf(item.getPraiseNum()))
                .setText(R.id.comment_content_tv, item.getContent())
                .setText(R.id.date_tv, mContext.getString(R.string.comment_date_str, item.getDate()))
                .setText(R.id.reply_count_stv,
                        String.format("%s%s",
                                item.getReplyNum() > 0 ? String.valueOf(item.getReplyNum()) : "",
                                StringUtils.getString(R.string.reply_str)));

        ImageView headPortraitIv = holder.getView(R.id.head_portrait_iv);
        TextView praiseTv = holder.getView(R.id.praise_tv);

        // Only an isPraise of exactly 1 selects the praise view, and any other value clears it.
        // This has to be set on every bind, because recycled holders would otherwise keep a
        // previous row's state.
        praiseTv.setSelected(item.getIsPraise() == 1);
        ImageLoader.load(headPortraitIv, item.getHeadPortrait());
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = super.onCreateDefViewHolder(parent, viewType);
        viewHolder.addOnClickListener(R.id.head_portrait_iv)
                .addOnClickListener(R.id.praise_tv);

        return viewHolder;
    }
}
