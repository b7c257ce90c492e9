/*
 * Builds a post's detail screen as one list of four row kinds: the post itself, a shop card, a
 * divider and comments, each mapped to its own layout. convert fills a row from the matching
 * object on MicroInfoDetails. convertPayloads refreshes only the post's four counters when an item
 * is updated with a payload. Child-view clicks are registered once per holder in
 * onCreateDefViewHolder and reach the adapter's child-click listener. The divider row has a layout
 * but no bound data.
 */
package com.solnevex.adapter.main;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnevex.R;
import com.solnevex.entity.main.MainPageDetailsComment;
import com.solnevex.entity.main.MicroInfo;
import com.solnevex.entity.main.MicroInfoDetails;
import com.solnevex.entity.main.ShopInfo;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;

import user.UserManager;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;

import app.helper.TopicTextUtils;

public class MicroInfoDetailsAdapter extends BaseMultiItemQuickAdapter<MicroInfoDetails, BaseViewHolder> {

    public MicroInfoDetailsAdapter(List<MicroInfoDetails> list) {
        super(list);
        addItemType(MicroInfoDetails.ITEM_MICRO_INFO, R.layout.micro_info_layout);
        addItemType(MicroInfoDetails.ITEM_SHOP_INFO, R.layout.micro_info_shop_item);
        addItemType(MicroInfoDetails.ITEM_DIVIDING_LINE, R.layout.content_comment_dividing_line);
        addItemType(MicroInfoDetails.ITEM_COMMENT, R.layout.details_page_comment_item);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MicroInfoDetails data) {
        switch (helper.getItemViewType()) {
            case MicroInfoDetails.ITEM_MICRO_INFO:
                // With a null MicroInfo the post row is left unbound.
                MicroInfo microInfo = data.getMicroInfo();
                if (microInfo != null) {
                    // setGone takes a visibility flag here. The follow button shows when nobody is
                    // signed in or the signed-in user is not the author, and reads as followed
                    // only when getIsFollow() is 1. The merchant badge shows only for type 2, and
                    // the location only for a non-empty address. The profile line is the date
                    // alone when the profile is null; with date D and profile P it reads "D · P".
                    helper.setText(R.id.author_nickname_tv, microInfo.getNickname())
                            .setGone(R.id.follow_stv, UserManager.getCurrentUser() == null || UserManager.getCurrentUser().getUserId() != microInfo.getUserId())
                            .setText(R.id.follow_stv, microInfo.getIsFollow() == 1 ? StringUtils.getString(R.string.followed_str) : StringUtils.getString(R.string.follow_str))
                            .setText(R.id.personal_profile_tv, microInfo.getDate() + (microInfo.getPersonalProfile() == null ? "" : " · " + microInfo.getPersonalProfile()))
                            .setGone(R.id.merchant_stv, microInfo.getType() == 2)
                            .setGone(R.id.location_tv, !TextUtils.isEmpty(microInfo.getAddress()))
                            .setText(R.id.location_tv, microInfo.getAddress())
                            .setText(R.id.number_of_display_tv, StringUtils.getString(R.string.Number_of_display_str, microInfo.getRecommendNum()))
                            .setText(R.id.number_of_comment_tv, StringUtils.getString(R.string.Number_of_comment_str, microInfo.getCommentNum()))
                            .setText(R.id.number_of_praise_tv, StringUtils.getString(R.string.Number_of_praise_str, microInfo.getPraiseNum()))
                            .setText(R.id.number_of_share_tv, StringUtils.getString(R.string.Number_of_share_str, microInfo.getForwardNum()));
                    TopicTextUtils.showRichText(mContext, helper.getView(R.id.content_tv), microInfo.getContent());
                    NineGridView nineGridView = helper.getView(R.id.nine_gv);
                    ImageLoader.displayHeadPortrait(helper.getView(R.id.author_head_portrait_iv), microInfo.getHeadPortrait());
                    List<String> imgList = microInfo.getImgList();
                    if (imgList != null && !imgList.isEmpty()) {
                        // Each URL serves as both thumbnail and big image, so the grid cell and
                        // its enlarged view use the same address.
                        List<ImageInfo> imageInfoList = new ArrayList<>();
                        for (String url : imgList) {
                            ImageInfo imageInfo = new ImageInfo();
                            imageInfo.setThumbnailUrl(url);
                            imageInfo.setBigImageUrl(url);
                            imageInfoList.add(imageInfo);
                        }
                        nineGridView.setVisibility(View.VISIBLE);
                        nineGridView.setAdapter(new NineGridViewClickAdapter(mContext, imageInfoList));
                    } else {
                        // Hiding the grid when there are no images keeps a reused row from showing
                        // another post's pictures.
                        nineGridView.setVisibility(View.GONE);
                    }
                }
                break;
            case MicroInfoDetails.ITEM_SHOP_INFO:
                // A shop row is not null-checked, so it needs a non-null ShopInfo.
                ShopInfo shopInfo = data.getShopInfo();
                helper.setText(R.id.name_tv, shopInfo.getName())
                        .setText(R.id.phone_number_tv, shopInfo.getPhoneNum())
                        .setText(R.id.address_tv, shopInfo.getAddress())
                        .setText(R.id.distance_tv, shopInfo.getDistance());
                List<String> imgUrlList = shopInfo.getImgList();
                // Only the first image is shown; with none, the image view is left untouched.
                if (imgUrlList != null && !imgUrlList.isEmpty()) {
                    ImageLoader.displayImage(helper.getView(R.id.img_iv), imgUrlList.get(0));
                }
                break;
            case MicroInfoDetails.ITEM_COMMENT:
                MainPageDetailsComment microInfoComment = data.getMicroInfoComment();
                // A null comment leaves the row unbound.
                if (microInfoComment != null) {
                    // The reply label is the count followed by the reply string when there are
                    // replies, e.g. 3 gives "3" plus that string; at 0 or below it is the string
                    // alone.
                    helper.setText(R.id.nickname_tv, microInfoComment.getNickname())
                            .setText(R.id.praise_tv, String.valueOf(microInfoComment.getPraiseNum()))
                            .setText(R.id.comment_content_tv, microInfoComment.getContent())
                            .setText(R.id.date_tv, mContext.getString(R.string.comment_date_str, microInfoComment.getDate()))
                            .setText(R.id.reply_count_stv, String.format("%s%s", microInfoComment.getReplyNum() > 0 ? String.valueOf(microInfoComment.getReplyNum()) : "", StringUtils.getString(R.string.reply_str)));
                    TextView praiseTv = helper.getView(R.id.praise_tv);
                    // The praise view is selected only when getIsPraise() is 1; any other value
                    // clears it.
                    praiseTv.setSelected(microInfoComment.getIsPraise() == 1);
                    ImageView headPortraitIv = helper.getView(R.id.head_portrait_iv);
                    ImageLoader.displayHeadPortrait(headPortraitIv, microInfoComment.getHeadPortrait());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void convertPayloads(@NonNull BaseViewHolder helper, MicroInfoDetails item, @NonNull List<Object> payloads) {
        // Payload contents are not inspected. Any payload on a post row rewrites the four counters
        // from the item's current MicroInfo, which must be non-null here. Other row kinds ignore
        // the update.
        switch (helper.getItemViewType()) {
            case MicroInfoDetails.ITEM_MICRO_INFO:
                MicroInfo microInfo = item.getMicroInfo();
                helper.setText(R.id.number_of_display_tv, StringUtils.getString(R.string.Number_of_display_str, microInfo.getRecommendNum()))
                        .setText(R.id.number_of_comment_tv, StringUtils.getString(R.string.Number_of_comment_str, microInfo.getCommentNum()))
                        .setText(R.id.number_of_praise_tv, StringUtils.getString(R.string.Number_of_praise_str, microInfo.getPraiseNum()))
                        .setText(R.id.number_of_share_tv, StringUtils.getString(R.string.Number_of_share_str, microInfo.getForwardNum()));
                break;
            case MicroInfoDetails.ITEM_SHOP_INFO:
                break;
            default:
                break;
        }
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateDefViewHolder(parent, viewType);
        // Post rows report taps on the author avatar, follow button and location. Comment rows
        // report taps on the avatar, nickname and praise. Shop and divider rows register none.
        switch (viewType) {
            case MicroInfoDetails.ITEM_MICRO_INFO:
                baseViewHolder.addOnClickListener(R.id.author_head_portrait_iv)
                        .addOnClickListener(R.id.follow_stv)
                        .addOnClickListener(R.id.location_tv);
                break;
            case MicroInfoDetails.ITEM_COMMENT:
                baseViewHolder.addOnClickListener(R.id.head_portrait_iv)
                        .addOnClickListener(R.id.nickname_tv)
                        .addOnClickListener(R.id.praise_tv);
                break;
            default:
                break;
        }
        return baseViewHolder;
    }
}
