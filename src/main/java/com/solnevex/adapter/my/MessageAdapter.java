/*
 * Renders a message list in which view types 0 to 5 each get their own layout, and convert binds
 * the system (0), comment (1), praise (2), collect (3) and follow (4) rows. Each of these rows
 * reads fields from the MessageType item and its MessageData, and binds nothing when getMsgData
 * returns null. Types 1 to 3 show a cover image. Praise and collect lines end with an icon placed
 * after a gap of the cached spacing width. Follow rows style a follow button, and convertPayloads
 * lets a partial refresh restyle only that button.
 */
package com.solnevex.adapter.my;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.solnevex.R;
import com.solnevex.entity.user.MessageData;
import com.solnevex.entity.user.MessageType;

import java.util.List;

import app.util.DensityUtils;
import app.util.ImageLoader;

public class MessageAdapter extends BaseMultiItemQuickAdapter<MessageType, BaseViewHolder> {

    /**
     * This is the gap before the praise or collect icon: 4dp converted to pixels once in the
     * constructor.
     */
    public final int spacing;

    public MessageAdapter(List<MessageType> data) {
        super(data);
        addItemType(0, R.layout.item_msg_sys);
        addItemType(1, R.layout.item_msg_comment);
        addItemType(2, R.layout.item_msg_praise);
        addItemType(3, R.layout.item_msg_collect);
        addItemType(4, R.layout.item_msg_follow);
        addItemType(5, R.layout.item_msg_at);
        spacing = DensityUtils.dp2px(4.0f);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MessageType item) {
        switch (helper.getItemViewType()) {
            case 0:
                // A system row binds nothing when getMsgData is null, even though only its content
                // text comes from MessageData.
                MessageData msgData = item.getMsgData();
                if (msgData != null) {
                    // The sender label falls back to the system information string when the
                    // nickname is null or empty, and the icon uses the system message drawable as
                    // its placeholder.
                    helper.setText(R.id.from_tv, StringUtils.isEmpty(item.getNickname()) ? StringUtils.getString(R.string.system_information_str) : item.getNickname())
                            .setText(R.id.time_tv, item.getTime())
                            .setText(R.id.sys_msg_tv, msgData.getContent());

                    ImageLoader.loadUrlWithPlaceholder((ImageView) helper.getView(R.id.icon_iv),
                            item.getHeadPortrait(),
                            R.drawable.png_system_msg_icon);
                }
                break;
            case 1:
                MessageData msgData1 = item.getMsgData();
                if (msgData1 != null) {
                    helper.setText(R.id.nickname_tv, item.getNickname())
                            .setText(R.id.time_tv, item.getTime())
                            .setText(R.id.comment_msg_tv, StringUtils.getString(R.string.someone_commented_on_you_str, item.getNickname()))
                            .setText(R.id.comment_content_tv, item.getCommentContent());


                    ImageView headPortraitImageView = helper.getView(R.id.head_portrait_iv);
                    ImageView coverImageView = helper.getView(R.id.cover_iv);
                    ImageLoader.loadUrl(headPortraitImageView, item.getHeadPortrait());
                    List<String> imgList = msgData1.getImgList();
                    // Only the first image is used as the cover. When the list is null or empty,
                    // the cover view falls back to the default image.
                    if (imgList != null && !imgList.isEmpty()) {
                        ImageLoader.loadFile(coverImageView, imgList.get(0));
                    } else {
                        ImageLoader.loadResource(coverImageView, R.drawable.png_default_img);
                    }
                }
                break;
            case 4:
                // Follow rows read only getIsFollow from MessageData; the nickname, time and
                // avatar come from the item itself.
                MessageData msgFollowData = item.getMsgData();
                if (msgFollowData != null) {
                    helper.setText(R.id.nickname_tv, item.getNickname())
                            .setText(R.id.time_tv, item.getTime())
                            .setText(R.id.follow_msg_tv, StringUtils.getString(R.string.someone_follow_you_str, item.getNickname()));

                    ImageView headPortraitImageView = helper.getView(R.id.head_portrait_iv);
                    SuperTextView followSTextView = helper.getView(R.id.follow_stv);
                    // Only isFollow == 1 gets the followed text and its color. convertPayloads
                    // repeats this exact styling, so any change here must be copied there.
                    if (msgFollowData.getIsFollow() == 1) {
                        // 关注状态
                        followSTextView.setText(R.string.followed_str);
                        followSTextView.setSolid(ColorUtils.getColor(R.color.color_DFE5E9));
                    } else {
                        // 未关注
                        followSTextView.setText(R.string.follow_str);
                        followSTextView.setSolid(ColorUtils.getColor(R.color.color_17B0FE));
                    }
                    ImageLoader.loadUrl(headPortraitImageView, item.getHeadPortrait());
                }
                break;
            case 2:
                MessageData msPraiseData = item.getMsgData();
                if (msPraiseData != null) {
                    helper.setText(R.id.nickname_tv, item.getNickname())
                            .setText(R.id.time_tv, item.getTime());
                    TextView messageTextView = helper.getView(R.id.praise_msg_tv);
                    ImageView headPortraitImageView = helper.getView(R.id.head_portrait_iv);
                    ImageView coverImageView = helper.getView(R.id.cover_iv);

                    // SpanUtils builds the line as the praise sentence, a gap of spacing pixels,
                    // then the praise icon. The 2 passed to appendImage is SpanUtils' image
                    // alignment argument, and the collect row uses the same value.
                    SpanUtils.with(messageTextView)
                            .append(StringUtils.getString(R.string.someone_praise_str, item.getNickname()))
                            .appendSpace(spacing)
                            .appendImage(R.drawable.png_msg_praise_icon, 2)
                            .create();
                    ImageLoader.loadUrl(headPortraitImageView, item.getHeadPortrait());
                    // This uses the same cover rule as comment rows: the first image in the list,
                    // or the default drawable when the list is null or empty.
                    List<String> imgList = msPraiseData.getImgList();
                    if (imgList != null && !imgList.isEmpty()) {
                        ImageLoader.loadFile(coverImageView, imgList.get(0));
                    } else {
                        ImageLoader.loadResource(coverImageView, R.drawable.png_default_img);
                    }
                }
                break;
            case 3:
                MessageData msCollectData = item.getMsgData();
                if (msCollectData != null) {
                    helper.setText(R.id.nickname_tv, item.getNickname())
                            .setText(R.id.time_tv, item.getTime());

                    TextView messageTextView = helper.getView(R.id.collect_msg_tv);
                    ImageView headPortraitImageView = helper.getView(R.id.head_portrait_iv);
                    ImageView coverImageView = helper.getView(R.id.cover_iv);
                    // This line is built the same way as the praise line, with the collection
                    // sentence and the collect icon.
                    SpanUtils.with(messageTextView)
                            .append(StringUtils.getString(R.string.someone_collection_str, item.getNickname()))
                            .appendSpace(spacing)
                            .appendImage(R.drawable.png_msg_collect_icon, 2)
                            .create();
                    ImageLoader.loadUrl(headPortraitImageView, item.getHeadPortrait());
                    List<String> imgList = msCollectData.getImgList();
                    if (imgList != null && !imgList.isEmpty()) {
                        ImageLoader.loadFile(coverImageView, imgList.get(0));
                    } else {
                        ImageLoader.loadResource(coverImageView, R.drawable.png_default_img);
                    }
                }
                break;
        }
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = super.onCreateDefViewHolder(parent, viewType);
        // Child clicks are registered per view type: the avatar for comment, praise and collect
        // rows, the avatar and follow button for follow rows, and nothing for system or type 5
        // rows.
        switch (viewType) {
            case 1:
            case 2:
            case 3:
                viewHolder.addOnClickListener(R.id.head_portrait_iv);
                break;
            case 4:
                viewHolder.addOnClickListener(R.id.head_portrait_iv)
                        .addOnClickListener(R.id.follow_stv);
            default:
                break;
        }
        return viewHolder;
    }


    @Override
    public void convertPayloads(@NonNull BaseViewHolder helper, MessageType item, @NonNull List<Object> payloads) {
        // Other view types ignore payload updates, so they show no change from a payload-only
        // refresh.
        switch (helper.getItemViewType()) {
            case 4:
                MessageData msgFollowData = item.getMsgData();
                if (msgFollowData != null) {
                    SuperTextView followSTextView = helper.getView(R.id.follow_stv);
                    if (msgFollowData.getIsFollow() == 1) {
                        // 关注状态
                        followSTextView.setText(R.string.followed_str);
                        followSTextView.setSolid(ColorUtils.getColor(R.color.color_DFE5E9));
                    } else {
                        // 未关注
                        followSTextView.setText(R.string.follow_str);
                        followSTextView.setSolid(ColorUtils.getColor(R.color.color_17B0FE));
                    }
                }
                break;
            default:
                break;
        }
    }
}
