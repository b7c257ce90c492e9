/*
 * A RecyclerView adapter that shows news items in one of five row layouts, chosen by item type: 1
 * (video), 2 (single cover), 3 (a post with an image grid and action bar), and 4 and 7 (up to
 * three images). The constructor computes every pixel size from the screen width once.
 * onCreateDefViewHolder registers click and check listeners once per holder, and convert rebinds
 * the row's views for each item. Some state is written back into NewsInfo: the checkbox state in
 * onCheckChanged, and the measured size of a lone image in loadSingleImage. Image taps carry their
 * index and list in a view tag that onPictureClick reads to open a preview.
 */
package com.solnevex.adapter.my;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.bumptech.glide.request.transition.Transition;

import app.format.EditTextUtils;
import app.helper.TopicTextUtils;
import app.util.DensityUtils;
import app.util.ImageLoader;
import app.util.NewsDataResolver;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.ctetin.expandabletextviewlibrary.app.LinkType;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.solnevex.R;
import com.solnevex.entity.main.NewsData;
import com.solnevex.entity.main.NewsInfo;
import com.solnevex.entity.main.NewsType;
import com.solnevex.view.activity.common.PicturePreviewActivity;
import com.solnevex.view.activity.main.TopicDetailsListActivity;
import com.solnevex.widget.NineGridImageView;

import listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-type adapter: each NewsInfo reports its item type, and the layout registered for that type
 * in the constructor is inflated for it.
 */
public class RelatedToMeAdapter extends BaseMultiItemQuickAdapter<NewsInfo, BaseViewHolder> {
    /**
     * Pixel size of each cell in the three-image rows of types 4 and 7. The height keeps a 113:80
     * width-to-height ratio.
     */
    public final int gridCellWidth, gridCellHeight;
    /**
     * Pixel sizes for the image grid of type 3, filled by initSizes. These fields are not final
     * because they are assigned in initSizes rather than directly in the constructor.
     */
    public int singleImgWidth, singleImgDefaultHeight, twoImgCellWidth, threeImgCellWidth, fourImgCellWidth;
    /**
     * A negative end margin in pixels. It is applied to a row's content while that row's checkbox
     * is shown.
     */
    public final int contentMarginEnd;
    /**
     * Receives the tap on the praise icon inside the info line built by bindInfoSpan. It may be
     * null, and set through setActionListener.
     */
    public listener.OnItemClickListener<NewsInfo> onItemClickListener;

    /**
     * One shared listener is attached to every grid image. The image tapped is identified by its
     * view tag, not by the listener instance.
     */
    public final View.OnClickListener onPictureClickListener = this::onPictureClick;

    /**
     * Layout ids are tied to the type numbers that convert and onCreateDefViewHolder switch on.
     * Adding a type needs a matching case in both places.
     */
    public RelatedToMeAdapter(@Nullable List<NewsInfo> data) {
        super(data);

        // Types 4 and 7 share a layout, so both can use the iv_01 to iv_03 views. Only type 4 sets
        // img_count_tv.
        addItemType(1, R.layout.item_related_to_me_video);
        addItemType(2, R.layout.item_related_to_me_single_img_article);
        addItemType(3, R.layout.item_related_to_me_micro_info);
        addItemType(4, R.layout.item_related_to_me_three_img_article);
        addItemType(7, R.layout.item_related_to_me_three_img_article);

        int screenWidth = ScreenUtils.getScreenWidth();
        int padding = DensityUtils.dp2px(52f);
        // Example: a 1080 px screen at density 3 gives 52 dp = 156 px, so the width is (1080 -
        // 156) / 3 = 308 px.
        gridCellWidth = (screenWidth - padding) / 3;
        // Integer math, continuing the example: 308 * 80 / 113 = 24640 / 113 = 218 px. Multiplying
        // before dividing keeps the precision.
        gridCellHeight = gridCellWidth * 80 / 113;
        initSizes(screenWidth);

        // At density 3 this is -108 px. It is stored once so that binding doesn't convert dp to
        // pixels for every row.
        contentMarginEnd = DensityUtils.dp2px(-36f);
    }

    /**
     * Views come from recycled holders, so each case resets visibility, margins and images in both
     * branches. Otherwise a row would show what a previous item left there. No case matches types
     * other than 1, 2, 3, 4 and 7, so their rows stay unbound.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, NewsInfo item) {
        // This is the type the holder was created for, which matches the item's type.
        // Layout-specific view ids can therefore be looked up without a check.
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case 1: {
                // The payload sits two levels deep (item to NewsType to NewsData). The resolver
                // chain gives null if either level is missing.
                NewsData newsData = NewsDataResolver.ofNullable(item.getNewsType())
                        .map(NewsType::getData)
                        .orNull();
                // Without a payload the row is left as it is. Nothing below runs, including the
                // checkbox binding.
                if (newsData == null) {
                    return;
                }
                // Setting the checked state here also fires the checked-change listener added in
                // onCreateDefViewHolder.
                bindCommonCheckBox(helper, item);
                ViewGroup.MarginLayoutParams lp = ((ViewGroup.MarginLayoutParams) helper
                        .getView(R.id.content_cv)
                        .getLayoutParams());
                // The margin is set in both branches because a recycled holder may still carry the
                // negative margin from a row in selection mode.
                if (item.isShowCheckBox()) {
                    lp.setMarginEnd(contentMarginEnd);
                } else {
                    lp.setMarginEnd(0);
                }
                helper.getView(R.id.content_cv).setLayoutParams(lp);

                helper.setText(R.id.video_duration_tv, newsData.getDuration());

                TextView titleTv = helper.getView(R.id.video_title_tv);
                // The title goes through TopicTextUtils rather than setText, so topic markup in it
                // is rendered as rich text.
                TopicTextUtils.showRichText(mContext, titleTv, newsData.getTitle());

                bindInfoSpan(helper, item);

                // Only the first URL in the list is used, as the video cover.
                List<String> imgList = newsData.getImgList();
                if (imgList != null && !imgList.isEmpty()) {
                    ImageLoader.loadImage(
                            helper.getView(R.id.video_cover_iv),
                            imgList.get(0)
                    );
                } else {
                    ImageLoader.loadImage(helper.getView(R.id.video_cover_iv), "");
                }

                break;
            }
            // Type 2 builds its info line as plain text instead of through bindInfoSpan, so it has
            // no view counter or clickable praise icon.
            case 2: {
                NewsData newsData = NewsDataResolver.ofNullable(item.getNewsType())
                        .map(NewsType::getData)
                        .orNull();
                if (newsData == null) {
                    return;
                }

                bindCommonCheckBox(helper, item);
                ViewGroup.MarginLayoutParams lp = ((ViewGroup.MarginLayoutParams) helper
                        .getView(R.id.content_cv)
                        .getLayoutParams());
                if (item.isShowCheckBox()) {
                    lp.setMarginEnd(contentMarginEnd);
                } else {
                    lp.setMarginEnd(0);
                }
                helper.getView(R.id.content_cv).setLayoutParams(lp);

                helper.setText(R.id.title_tv, newsData.getTitle());
                //图片
                ImageView iv = helper.getView(R.id.cover_riv);

                ImageView headPortraitIv = helper.getView(R.id.head_portrait_iv);
                ImageLoader.loadHeadPortrait(headPortraitIv, item.getHeadPortrait());

                // Nickname and date are joined by a full-width space, the same separator
                // bindInfoSpan uses.
                helper.setText(R.id.info_tv, String.format("%s　%s", item.getNickname(), item.getDate()));
                List<String> list = newsData.getImgList();
                // The cover is hidden with GONE, not left empty, when there are no images, so that
                // it takes up no space.
                if (list != null && !list.isEmpty()) {
                    iv.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(iv, list.get(0));
                } else {
                    iv.setVisibility(View.GONE);
                }
                break;
            }
            // Type 3 moves the end margin of both the text card and the image grid, so they stay
            // aligned while the checkbox is shown.
            case 3: {
                NewsData newsData = NewsDataResolver.ofNullable(item.getNewsType())
                        .map(NewsType::getData)
                        .orNull();
                if (newsData == null) {
                    return;
                }
                //CheckBox
                bindCommonCheckBox(helper, item);
                //视图size
                ViewGroup.MarginLayoutParams lp = ((ViewGroup.MarginLayoutParams) helper
                        .getView(R.id.content_cv)
                        .getLayoutParams());
                // These are the grid's own layout params. They must be margin params for the cast
                // to succeed.
                ViewGroup.MarginLayoutParams lp2 = ((ViewGroup.MarginLayoutParams) helper
                        .getView(R.id.flex_box_layout)
                        .getLayoutParams());
                if (item.isShowCheckBox()) {
                    lp2.setMarginEnd(contentMarginEnd);
                    lp.setMarginEnd(contentMarginEnd);
                } else {
                    lp2.setMarginEnd(0);
                    lp.setMarginEnd(0);
                }
                helper.getView(R.id.flex_box_layout).setLayoutParams(lp2);
                helper.getView(R.id.content_cv).setLayoutParams(lp);
                //info
                helper.setText(R.id.nickname_tv, item.getNickname())
                        .setText(R.id.profile_tv, StringUtils.isEmpty(item.getPersonalProfile())
                                ? item.getDate()
                                : String.format("%s · %s", item.getDate(), item.getPersonalProfile()));
                // The merchant badge is shown only when the user type is 2. The location is shown
                // only when the address is non-empty.
                helper.setGone(R.id.merchant_stv, item.getUserType() == 2);
                helper.setGone(R.id.location_tv, !TextUtils.isEmpty(item.getAddress()))
                        .setText(R.id.location_tv, item.getAddress());
                // Counts are converted with String.valueOf, because setText with an int would be
                // read as a string resource id.
                helper.setText(R.id.number_of_display_stv, String.valueOf(item.getRecommendNumber()))
                        .setText(R.id.comment_stv, String.valueOf(item.getCommentNumber()))
                        .setText(R.id.praise_stv, String.valueOf(item.getPraiseNumber()));
                SuperTextView praiseStv = helper.getView(R.id.praise_stv);
                // A praise state of 1 means praised and gets a red filled icon. Any other value
                // gets the grey outline icon.
                if (item.getIsPraise() == 1) {
                    praiseStv.setDrawableTint(Color.RED);
                    praiseStv.setDrawable(R.drawable.png_comment_praised);
                } else {
                    praiseStv.setDrawableTint(ColorUtils.getColor(R.color.color_999999));
                    praiseStv.setDrawable(R.drawable.png_praise_bold_stroke);
                }
                //内容
                ExpandableTextView contentTv = helper.getView(R.id.content_tv);
                // The item is bound to the expandable view before setContent gives it the text.
                contentTv.bind(item);
                contentTv.setContent(newsData.getTitle());
                ImageView headPortraitIv = helper.getView(R.id.head_portrait_iv);
                ImageLoader.loadHeadPortrait(headPortraitIv, item.getHeadPortrait());
                // Type 3 fills its image grid from getImgList, while types 4 and 7 use
                // getMultiImgList.
                bindImages(helper, item, newsData.getImgList());
                break;
            }
            case 7: {
                NewsData newsData = NewsDataResolver.ofNullable(item.getNewsType())
                        .map(NewsType::getData)
                        .orNull();
                if (newsData == null) {
                    return;
                }

                bindCommonCheckBox(helper, item);
                ViewGroup.MarginLayoutParams lp = ((ViewGroup.MarginLayoutParams) helper
                        .getView(R.id.content_cv)
                        .getLayoutParams());
                if (item.isShowCheckBox()) {
                    lp.setMarginEnd(contentMarginEnd);
                } else {
                    lp.setMarginEnd(0);
                }
                helper.getView(R.id.content_cv).setLayoutParams(lp);

                helper.setText(R.id.title_tv, newsData.getTitle());
                ImageView iv01 = helper.getView(R.id.iv_01);
                ImageView iv02 = helper.getView(R.id.iv_02);
                ImageView iv03 = helper.getView(R.id.iv_03);
                // All three slots are hidden first. The loop then shows only as many as there are
                // URLs, so two URLs leave iv_03 hidden.
                iv01.setVisibility(View.GONE);
                iv02.setVisibility(View.GONE);
                iv03.setVisibility(View.GONE);

                bindInfoSpan(helper, item);
                List<String> imgList = newsData.getMultiImgList();
                if (imgList != null && !imgList.isEmpty()) {
                    ImageView[] array = new ImageView[]{iv01, iv02, iv03};
                    // The loop stops at the shorter of the URL list and the three slots. Extra
                    // URLs are ignored.
                    for (int i = 0, len = imgList.size(); i < len && i < array.length; i++) {
                        ImageView imageView = array[i];
                        imageView.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams imageViewLayoutParams = imageView.getLayoutParams();
                        // Every cell is forced to the precomputed grid size, whatever the layout
                        // file declares.
                        imageViewLayoutParams.width = gridCellWidth;
                        imageViewLayoutParams.height = gridCellHeight;
                        imageView.setLayoutParams(imageViewLayoutParams);

                        ImageLoader.loadImage(imageView, imgList.get(i));
                    }
                }
                break;
            }
            // Same as type 7, plus a count label on the third image slot.
            case 4: {
                NewsData newsData = NewsDataResolver.ofNullable(item.getNewsType())
                        .map(NewsType::getData)
                        .orNull();
                if (newsData == null) {
                    return;
                }

                bindCommonCheckBox(helper, item);

                ViewGroup.MarginLayoutParams lp = ((ViewGroup.MarginLayoutParams) helper.getView(R.id.content_cv).getLayoutParams());
                if (item.isShowCheckBox()) {
                    lp.setMarginEnd(contentMarginEnd);
                } else {
                    lp.setMarginEnd(0);
                }
                helper.getView(R.id.content_cv).setLayoutParams(lp);

                helper.setText(R.id.title_tv, newsData.getTitle());
                ImageView iv01 = helper.getView(R.id.iv_01);
                ImageView iv02 = helper.getView(R.id.iv_02);
                ImageView iv03 = helper.getView(R.id.iv_03);
                TextView imgCountTv = helper.getView(R.id.img_count_tv);

                // The count label is hidden along with the images and shown again only when the
                // third slot is filled.
                iv01.setVisibility(View.GONE);
                iv02.setVisibility(View.GONE);
                iv03.setVisibility(View.GONE);
                imgCountTv.setVisibility(View.GONE);

                bindInfoSpan(helper, item);
                List<String> imgList = newsData.getMultiImgList();
                if (imgList != null && !imgList.isEmpty()) {
                    ImageView[] array = new ImageView[]{iv01, iv02, iv03};
                    for (int i = 0, size = imgList.size(); i < size && i < array.length; i++) {
                        ImageView imageView = array[i];
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        layoutParams.width = gridCellWidth;
                        layoutParams.height = gridCellHeight;
                        imageView.setLayoutParams(layoutParams);

                        imageView.setVisibility(View.VISIBLE);
                        // The label appears only when there are at least three URLs. It shows
                        // getImgNumber, the item's total image count, not the list size.
                        if (imageView == iv03) {
                            imgCountTv.setVisibility(View.VISIBLE);
                            imgCountTv.setText(mContext.getString(R.string.three_picture_str, newsData.getImgNumber()));
                        }
                        ImageLoader.loadImage(imageView, imgList.get(i));
                    }
                }
                break;
            }
        }
    }

    /**
     * Listeners are added here once per created holder, not on every bind. Clicks on the
     * registered child views reach the listeners attached to the adapter, along with their
     * position.
     */
    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Every type has a checkbox. Its clicks are reported as child clicks, and its checked
        // changes are mirrored into the item.
        BaseViewHolder helper = super.onCreateDefViewHolder(parent, viewType);
        helper.addOnClickListener(R.id.check_box)
                .setOnCheckedChangeListener(R.id.check_box, (buttonView, isChecked) -> onCheckChanged(helper, buttonView, isChecked));
        // All the types in this switch register content_cv and head_portrait_iv. Only type 3 adds
        // its action buttons and link handling.
        switch (viewType) {
            case 1:// 视频类型
            case 2:// 图文类型
            case 4:// 图文（图集）类型
            case 7:
                helper.addOnClickListener(R.id.content_cv)
                        .addOnClickListener(R.id.head_portrait_iv);
                break;
            case 3: {// 资讯类型
                ExpandableTextView contentTv = helper.getView(R.id.content_tv);
                // The link listener is set on the view once. onLinkClick works only from the
                // link's own arguments, so it doesn't need the bound item.
                contentTv.setLinkClickListener((type, s, s1) -> onLinkClick(type, s, s1));

                helper.addOnClickListener(R.id.content_cv)
                        .addOnClickListener(R.id.head_portrait_iv)
                        .addOnClickListener(R.id.nickname_tv)
                        .addOnClickListener(R.id.follow_stv)
                        .addOnClickListener(R.id.location_tv)
                        .addOnClickListener(R.id.comment_stv)
                        .addOnClickListener(R.id.praise_stv)
                        .addOnClickListener(R.id.forward_stv);
                break;
            }
        }
        return helper;
    }

    /**
     * 选择框状态变化
     *
     * @param helper    helper
     * @param buttonView buttonView
     * @param isChecked isChecked
     */
    private void onCheckChanged(BaseViewHolder helper, CompoundButton buttonView, boolean isChecked) {
        // The position is read at the time of the event, not captured at creation, because the
        // holder is reused for other items.
        NewsInfo newsInfo = getItem(helper.getAdapterPosition());
        // getItem gives null for a position outside the data, such as NO_POSITION (-1) while the
        // holder is detached. The state change is then dropped.
        if (newsInfo != null) {
            newsInfo.setCheckBoxChecked(isChecked);
        }
    }

    /**
     * 链接被点击
     *
     * @param type 类型
     * @param s    内容
     * @param s1   其它类型
     */
    private void onLinkClick(LinkType type, String s, String s1) {
        // Only SELF links whose extra value is topic_type open anything, and they pass the link
        // text as the topic. Every other link type is ignored.
        if (type.equals(LinkType.SELF)) {
            if ("topic_type".equals(s1)) {
                TopicDetailsListActivity.start(mContext, s);
            }
        }
    }

    /**
     * Builds the info line as spans: nickname, date, an eye icon with the read count, then a
     * praise icon with the praise count. It also loads the avatar, so callers of this method don't
     * load it again.
     */
    public final void bindInfoSpan(BaseViewHolder helper, NewsInfo item) {
        TextView infoTv = helper.getView(R.id.info_tv);
        // The praised icon is used only when the praise state is exactly 1.
        int iconRes = R.drawable.png_small_praise;
        if (item.getIsPraise() == 1) {
            iconRes = R.drawable.png_small_praised;
        }
        // Null nickname or date is replaced with an empty string so the span builder gets no null.
        // The full-width spaces keep the segments apart.
        SpanUtils.with(infoTv)
                .append(item.getNickname() != null ? item.getNickname() : "")
                .append("　")
                .append(item.getDate() != null ? item.getDate() : "")
                .append("　")
                .appendImage(R.drawable.png_eye, ImageSpan.ALIGN_CENTER)
                .append("  ")
                .append(String.valueOf(item.getReadingQuantity()))
                .append("　")
                .appendImage(iconRes, ImageSpan.ALIGN_CENTER)
                .setClickSpan(0, false, v -> onItemViewClick(helper, item, v))
                .append("  ")
                .append(String.valueOf(item.getPraiseNumber()))
                .create();

        // The avatar is loaded here, so rows bound through bindInfoSpan don't load it themselves.
        ImageView headPortraitIv = helper.getView(R.id.head_portrait_iv);
        ImageLoader.loadHeadPortrait(headPortraitIv, item.getHeadPortrait());
    }

    /**
     * Nothing happens without a listener. The view argument is not used.
     */
    private void onItemViewClick(BaseViewHolder helper, NewsInfo data, View v) {
        if (onItemClickListener == null) {
            return;
        }
        // The position is read when the tap happens, while the item is the one captured when the
        // span was built.
        int position = helper.getAdapterPosition();
        onItemClickListener.onItemClick(position, data);
    }

    /**
     * Fills the FlexboxLayout with one rounded image per URL, sized by how many images there are,
     * up to nine. The ninth one also gets the count of images not shown.
     */
    public final void bindImages(BaseViewHolder helper, NewsInfo item, List<String> images) {
        FlexboxLayout flexboxLayout = helper.getView(R.id.flex_box_layout);
        // Old children are removed before the empty check, so a recycled grid is cleared even when
        // the new item has no images.
        flexboxLayout.removeAllViews();
        if (images == null || images.isEmpty()) {
            return;
        }
        // The same 3 dp is used as both the corner radius and the inner padding of each image.
        int radius = DensityUtils.dp2px(3f);
        for (int i = 0, size = images.size(); i < size; i++) {
            String imgUrl = images.get(i);

            NineGridImageView imageView = new NineGridImageView(mContext);
            ShapeAppearanceModel shapeAppearanceModel = ShapeAppearanceModel.builder()
                    .setAllCorners(com.google.android.material.shape.CornerFamily.ROUNDED, radius)
                    .build();
            imageView.setShapeAppearanceModel(shapeAppearanceModel);

            // 5、8张图首行两张；7张图首行三张，其余四张一行
            if (size == 1) {
                // A lone image is sized from its own aspect ratio. loadSingleImage also does the
                // scaling, padding and loading, so the size > 1 block below skips it.
                loadSingleImage(imageView, imgUrl, item);
            } else if (size == 5 || size == 8) {
                // For 5 or 8 images, indices 0 and 1 get the wide cell and the rest get the
                // third-width cell.
                setTwoImgSize(imageView, i);
            } else if (size == 7) {
                // For 7 images, indices 0 to 2 get the third-width cell and the rest get the
                // quarter-width cell.
                setFourImgSize(imageView, i);
            } else {
                // Any other count (2, 3, 4, 6, 9 or more) uses square third-width cells for every
                // image.
                setThreeImgSize(imageView);
            }

            if (size > 1) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                EditTextUtils.setPadding(imageView, radius, radius, radius, radius);
                ImageLoader.loadImage(imageView, imgUrl);
            }

            // The tag holds the index together with the whole list, so onPictureClick can open the
            // full set at the tapped image.
            imageView.setTag(R.id.preview_pictures, Pair.create(i, images));
            imageView.setOnClickListener(onPictureClickListener);
            flexboxLayout.addView(imageView);
            // With 4 images, a line break before the third gives two rows of two. This is done
            // after addView, where the view holds the FlexboxLayout params the cast needs.
            if (size == 4 && i == 2) {
                FlexboxLayout.LayoutParams nineGridImageViewLp = (FlexboxLayout.LayoutParams) imageView.getLayoutParams();
                nineGridImageViewLp.setWrapBefore(true);
                imageView.setLayoutParams(nineGridImageViewLp);
            }
            // The ninth image (index 8) ends the loop. With 12 images it gets setMoreNum(3), and
            // with exactly 9 it gets 0.
            if (i >= 8) {
                int extraNum = size - 9;
                imageView.setMoreNum(extraNum);
                break;
            }
        }
    }

    /**
     * Reads back the Pair stored in the tag by bindImages. Any other tag value is ignored.
     */
    private void onPictureClick(View v) {
        Object o = v.getTag(R.id.preview_pictures);
        if (!(o instanceof Pair)) {
            return;
        }
        Pair<?, ?> pair = (Pair<?, ?>) o;
        // Pair is generic and its types are erased, so both halves are checked at runtime before
        // the casts.
        if (pair.first instanceof Integer && pair.second instanceof List) {
            int position = (Integer) pair.first;
            // A new list is built with only the String elements, because the tagged list arrives
            // as List of unknown type.
            List<String> itemList = new ArrayList<>();
            for (Object objectItem : (List<?>) pair.second) {
                if (objectItem instanceof String) {
                    itemList.add((String) objectItem);
                }
            }
            // The preview opens with the tapped index, which was recorded when the grid was bound.
            PicturePreviewActivity.start(mContext, itemList, position);
        }
    }

    /**
     * Sizes the image to singleImgWidth wide. The height is worked out from the image's cached
     * size and capped at 1.5 times the width. When the size is not yet known, the cache is filled
     * from the downloaded bitmap.
     */
    public final void loadSingleImage(ImageView imageView, String imgUrl, NewsInfo item) {
        int w, h;
        // Both cached values must be non-zero. Example at density 3: width 612 px, image 1000 by
        // 2000, 612 * 2000 / 1000 = 1224, capped to 612 + 306 = 918.
        if (item.getMicroInfoSingleIvWidth() != 0 && item.getMicroInfoSingleIvHeight() != 0) {
            w = singleImgWidth;
            h = Math.min(
                    singleImgWidth * item.getMicroInfoSingleIvHeight() / item.getMicroInfoSingleIvWidth(),
                    singleImgWidth + singleImgWidth / 2
            );
        } else {
            // When the image size is not yet known, a placeholder box of 204 by 146 dp is used
            // until the bitmap arrives.
            w = singleImgWidth;
            h = singleImgDefaultHeight;
        }
        EditTextUtils.setSize(imageView, w, h);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int radius = DensityUtils.dp2px(3f);
        EditTextUtils.setPadding(imageView, radius, radius, radius, radius);
        // A custom target is used instead of into(imageView), so the callbacks can set the default
        // image and resize the view once the bitmap's size is known.
        Glide.with(mContext)
                .asBitmap()
                .load(imgUrl)
                .into(new com.bumptech.glide.request.target.CustomViewTarget<ImageView, Bitmap>(imageView) {
                    @Override
                    public void onLoadFailed(@Nullable Drawable placeholder) {
                        imageView.setImageResource(R.drawable.png_default_img);
                    }

                    @Override
                    public void onResourceCleared(@Nullable Drawable errorDrawable) {
                        imageView.setImageResource(R.drawable.png_default_img);
                    }

                    @Override
                    public void onResourceLoading(@Nullable Drawable placeholder) {
                        imageView.setImageResource(R.drawable.png_default_img);
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The size is cached in the item only when it was unknown. Later binds of
                        // the item then take the first branch and size the view before loading.
                        if (item.getMicroInfoSingleIvWidth() == 0 || item.getMicroInfoSingleIvHeight() == 0) {
                            item.setMicroInfoSingleIvWidth(resource.getWidth());
                            item.setMicroInfoSingleIvHeight(resource.getHeight());
                            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                            layoutParams.width = singleImgWidth;
                            // The same capped formula as above, now with the bitmap's pixel size.
                            // A 1600 by 900 bitmap gives 612 * 900 / 1600 = 344 px.
                            layoutParams.height = Math.min(
                                    singleImgWidth * item.getMicroInfoSingleIvHeight() / item.getMicroInfoSingleIvWidth(),
                                    singleImgWidth + singleImgWidth / 2
                            );
                            imageView.setLayoutParams(layoutParams);
                        }
                        imageView.setImageBitmap(resource);
                    }
                });
    }

    /**
     * Index 0 and 1 get the wide two-per-row cell, and every later index gets the three-per-row
     * cell.
     */
    public final void setTwoImgSize(ImageView imageView, int index) {
        if (index == 0 || index == 1) {
            EditTextUtils.setSize(imageView, twoImgCellWidth, twoImgCellWidth);
        } else {
            EditTextUtils.setSize(imageView, threeImgCellWidth, threeImgCellWidth);
        }
    }

    /**
     * Index 0 to 2 get the three-per-row cell, and every later index gets the four-per-row cell.
     */
    public final void setFourImgSize(ImageView imageView, int index) {
        if (index == 0 || index == 1 || index == 2) {
            EditTextUtils.setSize(imageView, threeImgCellWidth, threeImgCellWidth);
        } else {
            EditTextUtils.setSize(imageView, fourImgCellWidth, fourImgCellWidth);
        }
    }

    /**
     * Every cell is square, with the same width used as its height.
     */
    public final void setThreeImgSize(ImageView imageView) {
        EditTextUtils.setSize(imageView, threeImgCellWidth, threeImgCellWidth);
    }

    /**
     * Stores the listener used by onItemViewClick. Passing null turns off the praise icon tap.
     */
    public void setActionListener(listener.OnItemClickListener<NewsInfo> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 通用的选择框处理
     *
     * @param item      NewsInfo
     */
    private void bindCommonCheckBox(BaseViewHolder helper, NewsInfo item) {
        //CheckBox
        helper.setGone(R.id.check_box, item.isShowCheckBox())
                .setChecked(R.id.check_box, item.isCheckBoxChecked());
    }

    /**
     * Called once from the constructor. The dp amounts taken off the screen width (46, 52 and 58)
     * grow with the number of cells per row.
     */
    public final void initSizes(int screenWidth) {
        // 宽度
        singleImgWidth = DensityUtils.dp2px(204f);
        //默认高度
        singleImgDefaultHeight = DensityUtils.dp2px(146f);
        // At density 3 on a 1080 px screen: (1080 - 138) / 2 = 471, (1080 - 156) / 3 = 308, and
        // (1080 - 174) / 4 = 226 after integer truncation.
        twoImgCellWidth = (screenWidth - DensityUtils.dp2px(46f)) / 2;
        threeImgCellWidth = (screenWidth - DensityUtils.dp2px(52f)) / 3;
        fourImgCellWidth = (screenWidth - DensityUtils.dp2px(58f)) / 4;
    }
}
