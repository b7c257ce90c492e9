/*
 * Renders a comment and its replies: type 0 rows show the comment being replied to, and type 1
 * rows show one reply each. A reply's nickname view is built as a multi-line span in which user
 * names link to that user's personal page through createUserSpan. A reply aimed at another user
 * adds a line naming that user in the highlight colour. Avatar, praise and reply-row taps are
 * registered per holder for the adapter's child-click and long-click listeners.
 */
package com.solnevex.adapter.main;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnevex.R;
import com.solnevex.entity.main.CommentReply;
import com.solnevex.entity.main.ReplyData;
import com.solnevex.view.activity.my.PersonalMainPageActivity;

import style.TextStyles;

import java.util.List;

import app.util.DensityUtils;
import app.util.ImageLoader;

import org.jetbrains.annotations.NotNull;

public class ReplyDetailsAdapter extends BaseMultiItemQuickAdapter<CommentReply, BaseViewHolder> {

    public final int highlightColor;

    public ReplyDetailsAdapter(List<CommentReply> list) {
        super(list);
        addItemType(0, R.layout.item_reply_comment);
        addItemType(1, R.layout.item_reply);
        // Resolved once here and shared by every highlighted span this adapter creates.
        highlightColor = ColorUtils.getColor(R.color.color_18AEFF);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CommentReply data) {
        switch (helper.getItemViewType()) {
            case 0:
                ReplyData commentData = data.getData();
                // A null ReplyData leaves the row unbound; praise_tv is selected only when
                // getIsPraise() is 1.
                if (commentData != null) {
                    helper.setText(R.id.nickname_tv, commentData.getNickname())
                            .setText(R.id.praise_tv, String.valueOf(commentData.getPraiseNum()))
                            .setText(R.id.date_tv, commentData.getDate())
                            .setText(R.id.comment_content_tv, commentData.getContent());
                    ImageView headPortraitIv = helper.getView(R.id.head_portrait_iv);
                    TextView praiseTv = helper.getView(R.id.praise_tv);
                    praiseTv.setSelected(commentData.getIsPraise() == 1);
                    ImageLoader.displayHeadPortrait(headPortraitIv, commentData.getHeadPortrait());
                }
                break;
            case 1:
                ReplyData replyData = data.getData();
                if (replyData != null) {
                    helper.setText(R.id.reply_content_tv, replyData.getContent());
                    ImageView headPortraitIv = helper.getView(R.id.reply_head_portrait_iv);
                    TextView nicknameTv = helper.getView(R.id.reply_nickname_tv);

                    int userId = data.getUserId();
                    int bcUserId = replyData.getBcUserId();

                    // A positive bcUserId marks a reply to another user. The text becomes the
                    // nickname, then the date, then the reply string, a space and the target's
                    // name, e.g. A, date, "reply B", where only B is coloured. At 0 or below only
                    // the first two lines are built.
                    if (bcUserId > 0) {
                        // Null names are replaced with empty strings so append always receives
                        // text.
                        String nickname = replyData.getNickname() == null ? "" : replyData.getNickname();
                        String bcNickname = replyData.getBcNickname() == null ? "" : replyData.getBcNickname();
                        SpanUtils.with(nicknameTv)
                                .append(nickname).setClickSpan(createUserSpan(replyData.getUserId(), false))
                                .appendLine().append(replyData.getDate()).setFontSize(10, true).setTypeface(TextStyles.BOLD).setForegroundColor(ColorUtils.getColor(R.color.color_9AABB8))
                                .setLineHeight(DensityUtils.dp2px(16f), 0)
                                .appendLine().append(StringUtils.getString(R.string.reply_str))
                                .append(" ")
                                .append(bcNickname).setClickSpan(createUserSpan(bcUserId, true))
                                .setLineHeight(DensityUtils.dp2px(16f), 0)
                                .create();
                    } else {
                        SpanUtils.with(nicknameTv)
                                .append(replyData.getNickname() == null ? "" : replyData.getNickname()).setClickSpan(createUserSpan(replyData.getUserId(), false))
                                .appendLine().append(replyData.getDate()).setFontSize(10, true).setTypeface(TextStyles.BOLD).setForegroundColor(ColorUtils.getColor(R.color.color_9AABB8))
                                .setLineHeight(DensityUtils.dp2px(16f), 0)
                                .create();
                    }

                    ImageLoader.displayHeadPortrait(headPortraitIv, replyData.getHeadPortrait());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 创建用户点击事件
     *
     * @param userId    用户ID
     * @param highlight 是否高亮
     * @return 用户点击事件
     */
    public final ClickableSpan createUserSpan(int userId, boolean highlight) {
        // Each call builds a new span bound to one user id, so every name in a row opens its own
        // user's page.
        return new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PersonalMainPageActivity.start(mContext, userId);
                // Clearing the highlight colour stops the tapped text from keeping a
                // press-highlight background.
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                }
            }

            @Override
            public void updateDrawState(@NotNull TextPaint ds) {
                // Only the reply target is tinted. Every user link drops the default underline and
                // any shadow, so it looks like ordinary text.
                if (highlight) {
                    ds.setColor(highlightColor);
                }
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateDefViewHolder(parent, viewType);
        // Comment rows report avatar and praise taps. Reply rows report taps on the whole row and
        // on the avatar, and send long presses on the row to the long-click listener.
        switch (viewType) {
            case 0:
                baseViewHolder.addOnClickListener(R.id.head_portrait_iv)
                        .addOnClickListener(R.id.praise_tv);
                break;
            case 1:
                baseViewHolder.addOnClickListener(R.id.reply_rl)
                        .addOnClickListener(R.id.reply_head_portrait_iv)
                        .addOnLongClickListener(R.id.reply_rl);
                break;
            default:
                break;
        }
        return baseViewHolder;
    }
}
