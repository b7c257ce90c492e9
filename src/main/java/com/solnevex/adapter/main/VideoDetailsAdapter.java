/*
 * Binds a video details page made of three row kinds: a video header, a plain dividing line and
 * comment rows. The header shows the author, date, rich-text title and description, and a follow
 * button. convert switches on the holder's view type and reads the matching payload object from
 * each item, binding nothing when that object is null. onCreateDefViewHolder registers child
 * clicks once per created holder. Taps on the avatar, follow button, nickname or praise count
 * therefore reach the adapter's child-click listener, with no wiring in convert.
 */
package com.solnevex.adapter.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.solnevex.R;
import com.solnevex.entity.main.MainPageDetailsComment;
import com.solnevex.entity.main.VideoDetails;
import com.solnevex.entity.main.VideoInfo;

import user.UserManager;

import java.util.List;

import app.util.ImageLoader;

import app.helper.TopicTextUtils;

public class VideoDetailsAdapter extends BaseMultiItemQuickAdapter<VideoDetails, BaseViewHolder> {


    public VideoDetailsAdapter(List<VideoDetails> data) {
        super(data);
        addItemType(VideoDetails.ITEM_VIDEO_CONTENT, R.layout.video_content_layout);
        addItemType(VideoDetails.ITEM_DIVIDING_LINE, R.layout.content_comment_dividing_line);
        addItemType(VideoDetails.ITEM_COMMENT, R.layout.details_page_comment_item);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, VideoDetails item) {
        switch (helper.getItemViewType()) {
            case VideoDetails.ITEM_VIDEO_CONTENT:
                // 视频 + 描述
                VideoInfo videoInfo = item.getVideoInfo();
                if (videoInfo != null) {
                    helper.setText(R.id.author_nickname_tv, videoInfo.getNickname())
                            .setText(R.id.date_tv, videoInfo.getDate())
                            .setGone(R.id.video_desc_tv, !StringUtils.isEmpty(videoInfo.getDesc()));
                    TopicTextUtils.showRichText(mContext, (TextView) helper.getView(R.id.video_title_tv), videoInfo.getTitle());
                    TopicTextUtils.showRichText(mContext, (TextView) helper.getView(R.id.video_desc_tv), videoInfo.getDesc());

                    ImageView headPortraitImageView = helper.getView(R.id.author_head_portrait_iv);
                    SuperTextView followStextView = helper.getView(R.id.follow_stv);

                    /*************** - 还需要显示[关注]按钮吗，是否已经关注了这个人了 - *************/
                    if (UserManager.getCurrentUser() != null &&
                            UserManager.getCurrentUser().getUserId() == videoInfo.getUserId()) {
                        followStextView.setVisibility(View.GONE);
                    } else {
                        // Only isFollow == 1 selects the followed text and its color resource; any
                        // other value, including 0, gets the follow text and the other color.
                        if (videoInfo.getIsFollow() == 1) {
                            followStextView.setSolid(ColorUtils.getColor(R.color.color_DFE5E9));
                            followStextView.setText(StringUtils.getString(R.string.followed_str));
                        } else {
                            followStextView.setSolid(ColorUtils.getColor(R.color.color_179AFE));
                            followStextView.setText(StringUtils.getString(R.string.follow_str));
                        }
                        followStextView.setVisibility(View.VISIBLE);
                    }

                    ImageLoader.loadUrl(headPortraitImageView, videoInfo.getHeadPortrait());

                }
                break;
            case VideoDetails.ITEM_COMMENT:
                // 评论
                MainPageDetailsComment videoComment = item.getVideoComment();
                if (videoComment != null) {
                    helper.setText(R.id.nickname_tv, videoComment.getNickname())
                            .setText(R.id.praise_tv, String.valueOf(videoComment.getPraiseNum()))
                            .setText(R.id.comment_content_tv, videoComment.getContent())
                            .setText(R.id.date_tv, mContext.getString(R.string.comment_date_str, videoComment.getDate()))
                            .setText(R.id.reply_count_stv, String.format("%s%s", videoComment.getReplyNum() > 0 ? String.valueOf(videoComment.getReplyNum()) : "", StringUtils.getString(R.string.reply_str)));
                    TextView praiseTextView = helper.getView(R.id.praise_tv);
                    // The view is selected only when isPraise is 1; every other value clears the
                    // state, which also resets a recycled holder.
                    praiseTextView.setSelected(videoComment.getIsPraise() == 1);
                    ImageLoader.loadUrl(
                            (ImageView) helper.getView(R.id.head_portrait_iv),
                            videoComment.getHeadPortrait());
                }
                break;
        }
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Listeners are added here rather than in convert, so rebinding a recycled holder does not
        // add them again; dividing-line rows get none.
        BaseViewHolder viewHolder = super.onCreateDefViewHolder(parent, viewType);
        switch (viewType) {
            case VideoDetails.ITEM_VIDEO_CONTENT:
                viewHolder.addOnClickListener(R.id.author_head_portrait_iv)
                        .addOnClickListener(R.id.follow_stv);
                break;
            case VideoDetails.ITEM_COMMENT:
                viewHolder.addOnClickListener(R.id.head_portrait_iv)
                        .addOnClickListener(R.id.nickname_tv)
                        .addOnClickListener(R.id.praise_tv);
                break;
            case VideoDetails.ITEM_DIVIDING_LINE:
                break;
            default:
                break;
        }
        return viewHolder;
    }

}
