/*
 * Binds a mixed list of MyInfo rows to three layouts: a profile header (type 0), a plain function
 * row (type 1) and a special function row with a badge and a message preview (type 2). The same
 * adapter also supplies the paint, visibility and margins for a horizontal divider decoration.
 * Divider stroke, color and right inset are chosen per row from the row's bold-line flag, using
 * pixel values computed once in the constructor. The header's clickable views get their listeners
 * when its holder is created. Its four counters are drawn by setStatText as a styled number above
 * a caption.
 */
package com.solnevex.adapter.my;

import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnevex.R;
import com.solnevex.entity.user.MyInfo;
import com.solnevex.entity.user.PersonalData;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import user.UserManager;

import style.TextStyles;

import app.format.EditTextUtils;

import java.util.List;

import app.util.DensityUtils;
import app.util.ImageLoader;

/**
 * Item types are the integers 0, 1 and 2 returned by MyInfo.getItemType, and the constructor,
 * convert and onCreateDefViewHolder must all agree on them.
 */
public class MyAdapter extends BaseMultiItemQuickAdapter<MyInfo,
        BaseViewHolder> implements FlexibleDividerDecoration.PaintProvider, FlexibleDividerDecoration.VisibilityProvider,
        HorizontalDividerItemDecoration.MarginProvider {

    /**
     * Thin divider stroke in pixels, converted once from 0.5 dp.
     */
    public final float dividerWidth;
    public final int dividerColor;
    /**
     * Bold divider stroke in pixels, converted from 3 dp.
     */
    public final float boldDividerWidth;
    public final int boldDividerColor;
    /**
     * Right inset for thin dividers; for example, a density of 3.0 turns 10 dp into 30 px.
     */
    public final int itemSpacing;
    /**
     * Color used only for the number part of the header counters.
     */
    public final int statTextColor;

    public MyAdapter(List<MyInfo> data) {
        super(data);

        // The base adapter picks a row's layout by these ids, so each value getItemType can return
        // needs a registration here.
        addItemType(0, R.layout.item_my_info);
        addItemType(1, R.layout.item_function);
        addItemType(2, R.layout.item_special_function);

        dividerWidth = DensityUtils.dp2px(0.5F);
        dividerColor = ColorUtils.getColor(R.color.color_DFE5E9);

        boldDividerWidth = DensityUtils.dp2px(3);
        boldDividerColor = ColorUtils.getColor(R.color.color_EFF3F5);

        itemSpacing = DensityUtils.dp2px(10);

        statTextColor = ColorUtils.getColor(R.color.color_34495E);
    }

    // Bold separators span the full width, thin ones are inset.
    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        // A null item, such as one at a position outside the data, gets no inset.
        MyInfo myInfo = getItem(position);
        if (myInfo == null) {
            return 0;
        }

        return myInfo.isBoldLine() ? 0 : itemSpacing;
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        // A new Paint is built on every call, so per-row settings never leak between rows.
        Paint paint = new Paint();
        MyInfo myInfo = getItem(position);
        if (myInfo == null) {
            return null;
        }
        // Bold rows get a 3 dp stroke in the lighter color; all other rows get the 0.5 dp stroke
        // in the darker color.
        if (myInfo.isBoldLine()) {
            paint.setStrokeWidth(boldDividerWidth);
            paint.setColor(boldDividerColor);
        } else {
            paint.setStrokeWidth(dividerWidth);
            paint.setColor(dividerColor);
        }
        return paint;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MyInfo item) {
        // Any type other than 0, 1 or 2 binds nothing.
        switch (item.getItemType()) {
            case 0:
                ImageView headPortraitIv = helper.getView(R.id.head_portrait_iv);
                TextView articleTv = helper.getView(R.id.article_tv);
                TextView beBraisedTv = helper.getView(R.id.be_praised_tv);
                TextView fansTv = helper.getView(R.id.fans_tv);
                TextView followTv = helper.getView(R.id.follow_tv);
                PersonalData personalData = item.getPersonalData();
                // With no personal data the header shows placeholders: a login prompt when no user
                // is signed in, otherwise a blank nickname, plus zero counters and the bundled
                // default avatar.
                if (personalData == null) {
                    if (UserManager.getCurrentUser() == null) {
                        helper.setText(R.id.nickname_tv, mContext.getString(R.string.please_login_first_str));
                    } else {
                        helper.setText(R.id.nickname_tv, "");
                    }
                    // setGone with false hides the view, so the certification label disappears
                    // until real data arrives.
                    helper.setGone(R.id.certification_stv, false).setText(R.id.personal_profile_tv, "");
                    setStatText(articleTv, 0, mContext.getString(R.string.article_str));
                    setStatText(beBraisedTv, 0, mContext.getString(R.string.be_praised_str));
                    setStatText(fansTv, 0, mContext.getString(R.string.fans_str));
                    setStatText(followTv, 0, mContext.getString(R.string.follow_str));
                    ImageLoader.loadResource(headPortraitIv, R.drawable.user_image);
                } else {
                    String mediaType = "";
                    // Auth types 0 to 7 each map to a label; any other value leaves the media type
                    // empty.
                    switch (personalData.getAuthType()) {
                        case 0:
                            mediaType = mContext.getString(R.string.people_str);
                            break;
                        case 1:
                            mediaType = mContext.getString(R.string.self_media_str);
                            break;
                        case 2:
                            mediaType = mContext.getString(R.string.business_media_str);
                            break;
                        case 3:
                            mediaType = mContext.getString(R.string.mass_media_str);
                            break;
                        case 4:
                            mediaType = mContext.getString(R.string.news_media_str);
                            break;
                        case 5:
                            mediaType = mContext.getString(R.string.national_institution_str);
                            break;
                        case 6:
                            mediaType = mContext.getString(R.string.enterprise_str);
                            break;
                        case 7:
                            mediaType = mContext.getString(R.string.other_organizations_str);
                            break;
                        default:
                            break;
                    }

                    // Only the "apply for certification" state hides the media type.
                    String certificationStatus = "";
                    // Status 1 and unknown values leave the status text empty, so the label shows
                    // only the media type.
                    switch (personalData.getStatus()) {
                        case 0:
                            certificationStatus = mContext.getString(R.string.authenticating);
                            break;
                        case 2:
                            certificationStatus = mContext.getString(R.string.certification_rejection_str);
                            break;
                        case 3:
                            certificationStatus = mContext.getString(R.string.certification_not_completed_str);
                            break;
                        case 4:
                            // Clearing mediaType here is why status 4 shows only the apply prompt,
                            // for any auth type.
                            mediaType = "";
                            certificationStatus = mContext.getString(R.string.apply_for_certification_str);
                            break;
                        default:
                            break;
                    }

                    // The label joins the two strings with no separator; for example, auth type 1
                    // with status 0 shows the self-media text directly followed by the
                    // authenticating text. The label is made visible even when both strings are
                    // empty.
                    helper.setText(R.id.nickname_tv, personalData.getNickname())
                            .setGone(R.id.certification_stv, true).setText(R.id.certification_stv, mediaType + certificationStatus)
                            .setText(R.id.personal_profile_tv, personalData.getPersonalProfile());

                    setStatText(articleTv, personalData.getArticleNumber(), mContext.getString(R.string.article_str));
                    setStatText(beBraisedTv, personalData.getPraiseNum(), mContext.getString(R.string.be_praised_str));
                    setStatText(fansTv, personalData.getFansNumber(), mContext.getString(R.string.fans_str));
                    setStatText(followTv, personalData.getFollowNumber(), mContext.getString(R.string.follow_str));
                    ImageLoader.loadImage(headPortraitIv, personalData.getHeadPortrait());
                }
                break;
            case 1:
                helper.setText(R.id.name_tv, item.getName());
                break;
            case 2:
                helper.setText(R.id.name_tv, item.getName());
                // Sub-type 0 is a message row with a preview, sub-type 1 a private-letter row with
                // only a badge, and any other value hides both the badge and the preview block.
                switch (item.getType()) {
                    case 0:
                        helper.setGone(R.id.msg_ll, true);
                        int msgNumber = item.getMsgNumber();
                        // Counts above 99 are capped: 5 shows "5" and 150 shows "99+". Zero or
                        // negative counts hide the badge.
                        if (msgNumber > 0) {
                            helper.setGone(R.id.badge_view_stv, true)
                                    .setText(R.id.badge_view_stv, msgNumber > 99 ? "99+" : String.valueOf(msgNumber));
                        } else {
                            helper.setGone(R.id.badge_view_stv, false);
                        }

                        String headPortrait = item.getMsgHeadPortrait();
                        // Null and empty URLs are treated alike and hide the avatar, so no load is
                        // started for them.
                        if (headPortrait == null || headPortrait.isEmpty()) {
                            helper.setGone(R.id.head_portrait_iv, false);
                        } else {
                            helper.setGone(R.id.head_portrait_iv, true);
                            ImageLoader.loadImage(helper.getView(R.id.head_portrait_iv), headPortrait);
                        }

                        String msg = item.getMsg();
                        // The preview text is hidden instead of being set to an empty string, so
                        // the view takes no space.
                        if (msg == null || msg.isEmpty()) {
                            helper.setGone(R.id.content_tv, false);
                        } else {
                            helper.setGone(R.id.content_tv, true)
                                    .setText(R.id.content_tv, msg);
                        }
                        break;
                    case 1:
                        // Views are recycled, so the preview block must be hidden explicitly here
                        // in case a message row used this view before.
                        helper.setGone(R.id.msg_ll, false);
                        int privateLetterNumber = item.getPrivateLetterNumber();
                        if (privateLetterNumber > 0) {
                            helper.setGone(R.id.badge_view_stv, true)
                                    .setText(R.id.badge_view_stv, privateLetterNumber > 99 ? "99+"
                                            : String.valueOf(privateLetterNumber));
                        } else {
                            helper.setGone(R.id.badge_view_stv, false);
                        }
                        break;
                    default:
                        // Both views are hidden so a recycled holder does not keep a badge from an
                        // earlier row.
                        helper.setGone(R.id.badge_view_stv, false).setGone(R.id.msg_ll, false);
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a two-line span: the number formatted by EditTextUtils.formatNumber at 14 dp in
     * statTextColor and the number typeface, then a newline, then the caption in the TextView's
     * own style. create() writes the result into the TextView.
     */
    public final void setStatText(TextView textView, int number, String describe) {
        SpanUtils.with(textView).append(EditTextUtils.formatNumber(number)).setFontSize(14, true)
                .setForegroundColor(statTextColor).setTypeface(TextStyles.NUMBER_TYPEFACE).append("\n")
                .append(describe).create();
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Listeners are added once per header holder instead of on every bind; the click callback
        // receives the id of the view that was tapped.
        BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);

        if (viewType == 0) {
            // These ids must exist in the header layout, since every one of them is registered for
            // each type 0 holder.
            holder.addOnClickListener(R.id.certification_stv)
                    .addOnClickListener(R.id.info_rl)
                    .addOnClickListener(R.id.article_tv)
                    .addOnClickListener(R.id.be_praised_tv)
                    .addOnClickListener(R.id.fans_tv)
                    .addOnClickListener(R.id.follow_tv)
                    .addOnClickListener(R.id.my_favorites_ll)
                    .addOnClickListener(R.id.my_comments_ll)
                    .addOnClickListener(R.id.my_praise_ll)
                    .addOnClickListener(R.id.browsing_history_ll);
        }

        return holder;
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        // Every divider starts at the left edge; only the right side is inset.
        return 0;
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // No row hides its divider, so every item draws one.
        return false;
    }
}
