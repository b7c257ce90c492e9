/*
 * Binds a user's news feed items to RecyclerView rows, picking one of several layouts by each
 * item's type: video, single-image article, micro-post, three-image article or small video. The
 * constructor registers these layouts and works out every image size from the screen width.
 * convert then fills one row per type, using shared helpers for the info line (author, date,
 * views, likes) and for the micro-post image grid. Each grid image carries its index and the full
 * URL list as a tag, which the shared click listener turns into a picture preview. Clicks on the
 * like icon go out through the action listener, and topic links open the topic details screen.
 */
package com.solnevex.adapter.my;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.bumptech.glide.request.transition.Transition;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.ctetin.expandabletextviewlibrary.app.LinkType;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.shape.CornerFamily;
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

import app.format.EditTextUtils;
import app.helper.TopicTextUtils;
import app.util.DensityUtils;
import app.util.ImageLoader;
import app.util.NewsDataResolver;

public class PersonalNewsAdapter extends BaseMultiItemQuickAdapter<NewsInfo, BaseViewHolder> {

    /**
     * One listener serves every grid image, because it reads the tag that bindImageGrid puts on
     * each view instead of capturing a position.
     */
    public final View.OnClickListener imageClickListener = this::onImageClick;
    /**
     * This is the cell size for three-image rows: a third of the screen width after taking off
     * 52dp, with height at an 80:113 ratio. For example, on a 1080px screen where 52dp is 156px,
     * the width is (1080 - 156) / 3 = 308 and the height is 308 * 80 / 113 = 218.
     */
    public final int gridImageWidth;
    public final int gridImageHeight;
    /**
     * Receives the adapter position and the item when the like icon span in the info line is
     * clicked; if it is null, those clicks do nothing.
     */
    public listener.OnItemClickListener<NewsInfo> actionListener;

    /**
     * Maps item types to layouts; types 4 and 7 share one layout and type 5 has none. initSizes
     * must run here because every grid helper reads the sizes it sets.
     */
    public PersonalNewsAdapter(@Nullable List<NewsInfo> data) {
        super(data);
        addItemType(1, R.layout.item_home_news_video);
        addItemType(2, R.layout.item_home_news_single_img_article);
        addItemType(3, R.layout.item_home_news_micro_info);
        addItemType(4, R.layout.item_home_news_three_img_article);
        addItemType(6, R.layout.item_home_news_small_video);
        addItemType(7, R.layout.item_home_news_three_img_article);
        int screenWidth = ScreenUtils.getScreenWidth();
        gridImageWidth = (screenWidth - DensityUtils.dp2px(52)) / 3;
        gridImageHeight = gridImageWidth * 80 / 113;
        initSizes(screenWidth);
    }

    /**
     * Opens the picture preview for a tapped grid image. The tag must be a Pair of an Integer
     * index and a List, or the method returns without acting; only String elements of the list are
     * passed on.
     */
    private void onImageClick(View v) {
        Object tag = v.getTag(R.id.preview_pictures);
        if (!(tag instanceof Pair)) {
            return;
        }
        int position;
        List<String> currentImgs;
        Pair pair = (Pair) tag;
        if (pair.first instanceof Integer) {
            position = (int) pair.first;
        } else {
            return;
        }
        if (pair.second instanceof List) {
            currentImgs = new ArrayList<>();
            for (Object img : (List<?>) pair.second) {
                if (img instanceof String) {
                    currentImgs.add((String) img);
                }
            }
        } else {
            return;
        }
        PicturePreviewActivity.start(mContext, currentImgs, position);
    }

    /**
     * Only custom (SELF) links whose type is topic_type react, and their link text is used as the
     * topic to open; other link kinds are ignored.
     */
    private void onLinkClick(LinkType linkType, String selfContent, String selfLinkType) {
        if (linkType.equals(LinkType.SELF)) {
            //处理自定义的点击事件
            if ("topic_type".equals(selfLinkType)) {
                TopicDetailsListActivity.start(mContext, selfContent);
            }
        }
    }

    /**
     * Uses the holder's adapter position at click time, so the reported position reflects any
     * insertions or removals made since the bind.
     */
    private void notifyActionListener(BaseViewHolder baseViewHolder, NewsInfo info, View view) {
        if (actionListener != null) {
            actionListener.onItemClick(baseViewHolder.getAdapterPosition(), info);
        }
    }

    /**
     * Every case first resolves the item's NewsData through its news type and binds nothing if
     * that resolves to null.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, NewsInfo info) {
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case 1: {
                // Video row: duration, rich-text title, info line, and the first image as the
                // cover; an empty URL is passed when there are no images.
                NewsData data = NewsDataResolver.ofNullable(info.getNewsType()).map(NewsType::getData).orElseNull();
                if (data == null) {
                    return;
                }
                helper.setText(R.id.video_duration_tv, data.getDuration());
                TopicTextUtils.showRichText(mContext, helper.getView(R.id.video_title_tv), data.getTitle());
                bindInfoSpans(helper, info);
                List<String> imgList = data.getImgList();
                if (imgList != null && !imgList.isEmpty()) {
                    ImageLoader.loadImage(helper.getView(R.id.video_cover_iv), imgList.get(0));
                } else {
                    ImageLoader.loadImage(helper.getView(R.id.video_cover_iv), "");
                }
                break;
            }
            // Single-image article: nickname and date as plain text, with the cover hidden when
            // the item has no images.
            case 2: {
                NewsData data = NewsDataResolver.ofNullable(info.getNewsType()).map(NewsType::getData).orElseNull();
                if (data == null) {
                    return;
                }
                helper.setText(R.id.title_tv, data.getTitle())
                        .setText(R.id.info_tv, String.format("%s　%s", info.getNickname(), info.getDate()));
                ImageView coverIv = helper.getView(R.id.cover_riv);
                ImageLoader.loadAvatar(helper.getView(R.id.head_portrait_iv), info.getHeadPortrait());
                List<String> imgList = data.getImgList();
                if (imgList != null && !imgList.isEmpty()) {
                    coverIv.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(coverIv, imgList.get(0));
                } else {
                    coverIv.setVisibility(View.GONE);
                }
                break;
            }
            // Micro-post: the flag given to setGone is true for a merchant user (type 2) and for a
            // non-empty address, and the counts show as plain numbers.
            case 3: {
                NewsData data = NewsDataResolver.ofNullable(info.getNewsType()).map(NewsType::getData).orElseNull();
                if (data == null) {
                    return;
                }
                helper.setText(R.id.nickname_tv, info.getNickname())
                        .setText(R.id.profile_tv, info.getDate())
                        .setGone(R.id.merchant_stv, info.getUserType() == 2)
                        .setGone(R.id.location_tv, !TextUtils.isEmpty(info.getAddress()))
                        .setText(R.id.location_tv, info.getAddress())
                        .setText(R.id.number_of_display_stv, String.valueOf(info.getRecommendNumber()))
                        .setText(R.id.comment_stv, String.valueOf(info.getCommentNumber()))
                        .setText(R.id.praise_stv, String.valueOf(info.getPraiseNumber()));
                SuperTextView praiseStv = helper.getView(R.id.praise_stv);
                // A liked post (isPraise 1) gets the red filled icon; any other value gets the
                // grey outline.
                if (info.getIsPraise() == 1) {
                    praiseStv.setDrawableTint(Color.RED);
                    praiseStv.setDrawable(R.drawable.png_comment_praised);
                } else {
                    praiseStv.setDrawableTint(ColorUtils.getColor(R.color.color_999999));
                    praiseStv.setDrawable(R.drawable.png_praise_bold_stroke);
                }
                // The expandable text is bound to this item and then given the title; topic links
                // inside it go to onLinkClick, which was attached once when the holder was
                // created.
                ExpandableTextView contentTv = helper.getView(R.id.content_tv);
                contentTv.bind(info);
                contentTv.setContent(data.getTitle());
                ImageLoader.loadAvatar(helper.getView(R.id.head_portrait_iv), info.getHeadPortrait());
                bindImageGrid(helper, info, data.getImgList());
                break;
            }
            // Three-image article: all three image slots and the count label are hidden first,
            // because holders are reused and may still show an earlier item's images.
            case 4: {
                NewsData data = NewsDataResolver.ofNullable(info.getNewsType()).map(NewsType::getData).orElseNull();
                if (data == null) {
                    return;
                }
                helper.setText(R.id.title_tv, data.getTitle());
                ImageView iv01 = helper.getView(R.id.iv_01);
                ImageView iv02 = helper.getView(R.id.iv_02);
                ImageView iv03 = helper.getView(R.id.iv_03);
                TextView imgCountTv = helper.getView(R.id.img_count_tv);
                iv01.setVisibility(View.GONE);
                iv02.setVisibility(View.GONE);
                iv03.setVisibility(View.GONE);
                imgCountTv.setVisibility(View.GONE);
                bindInfoSpans(helper, info);
                // Only the first three URLs of the multi-image list are shown; for example, five
                // URLs fill all three slots and one URL shows only the first.
                List<String> imgList = data.getMultiImgList();
                if (imgList == null || imgList.isEmpty()) {
                    break;
                }
                ImageView[] currentViews = new ImageView[]{iv01, iv02, iv03};
                for (int i = 0, len = imgList.size(); i < len && i < currentViews.length; i++) {
                    ImageView imageView = currentViews[i];
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    layoutParams.width = gridImageWidth;
                    layoutParams.height = gridImageHeight;
                    imageView.setLayoutParams(layoutParams);
                    imageView.setVisibility(View.VISIBLE);
                    // The count label appears only when a third image is shown, and it reports the
                    // item's image number rather than the list length.
                    if (imageView == iv03) {
                        imgCountTv.setVisibility(View.VISIBLE);
                        imgCountTv.setText(mContext.getString(R.string.three_picture_str, data.getImgNumber()));
                    }
                    ImageLoader.loadImage(imageView, imgList.get(i));
                }
                break;
            }
            // Small-video card: the container height is forced to smallVideoHeight so all cards
            // match.
            case 6: {
                NewsData data = NewsDataResolver.ofNullable(info.getNewsType()).map(NewsType::getData).orElseNull();
                if (data == null) {
                    return;
                }
                RelativeLayout smallVideoRl = helper.getView(R.id.small_video_rl);
                ViewGroup.LayoutParams layoutParams = smallVideoRl.getLayoutParams();
                layoutParams.height = smallVideoHeight;
                smallVideoRl.setLayoutParams(layoutParams);
                helper.setText(R.id.small_video_title_tv, data.getTitle())
                        .setText(R.id.amount_of_play_tv, String.valueOf(info.getReadingQuantity()))
                        .setText(R.id.praise_tv, String.valueOf(info.getPraiseNumber()));
                TextView praiseTv = helper.getView(R.id.praise_tv);
                // mutate gives this row its own drawable state, so tinting it red or white does
                // not change the shared resource used by other rows.
                Drawable drawable = ResourceUtils.getDrawable(R.drawable.png_small_video_cover_praise_icon).mutate();
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                if (info.getIsPraise() == 1) {
                    drawable.setTint(Color.RED);
                } else {
                    drawable.setTint(Color.WHITE);
                }
                praiseTv.setCompoundDrawablesRelative(null, null, drawable, null);
                List<String> imgList = data.getImgList();
                if (imgList != null && !imgList.isEmpty()) {
                    ImageLoader.loadImage(helper.getView(R.id.cover_iv), imgList.get(0));
                } else {
                    // With no cover, this falls back to the default image resource rather than an
                    // empty URL.
                    ImageLoader.loadImageRes(helper.getView(R.id.cover_iv), R.drawable.png_default_img);
                }
                break;
            }
            // Same as type 4 but without the image count label.
            case 7: {
                NewsData data = NewsDataResolver.ofNullable(info.getNewsType()).map(NewsType::getData).orElseNull();
                if (data == null) {
                    return;
                }
                helper.setText(R.id.title_tv, data.getTitle());
                ImageView iv01 = helper.getView(R.id.iv_01);
                ImageView iv02 = helper.getView(R.id.iv_02);
                ImageView iv03 = helper.getView(R.id.iv_03);
                iv01.setVisibility(View.GONE);
                iv02.setVisibility(View.GONE);
                iv03.setVisibility(View.GONE);
                bindInfoSpans(helper, info);
                List<String> imgList = data.getMultiImgList();
                if (imgList == null || imgList.isEmpty()) {
                    break;
                }
                ImageView[] currentViews = new ImageView[]{iv01, iv02, iv03};
                for (int i = 0, len = imgList.size(); i < len && i < currentViews.length; i++) {
                    ImageView imageView = currentViews[i];
                    imageView.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    layoutParams.width = gridImageWidth;
                    layoutParams.height = gridImageHeight;
                    imageView.setLayoutParams(layoutParams);
                    ImageLoader.loadImage(imageView, imgList.get(i));
                }
                break;
            }
        }
    }

    /**
     * Setup here runs once per created holder rather than on every bind. For micro-posts it sets
     * the topic-link handler and registers child view ids, whose clicks the base adapter reports
     * through its child click listener.
     */
    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateDefViewHolder(parent, viewType);
        if (viewType == 3) {
            ExpandableTextView contentTv = baseViewHolder.getView(R.id.content_tv);
            contentTv.setLinkClickListener(this::onLinkClick);
            // The follow button and report icon are passed false to setGone; the other ids only
            // gain click handling.
            baseViewHolder.setGone(R.id.follow_stv, false)
                    .setGone(R.id.report_iv, false)
                    //关注
                    .addOnClickListener(R.id.follow_stv)
                    .addOnClickListener(R.id.location_tv)
                    //评论
                    .addOnClickListener(R.id.comment_stv)
                    //点赞
                    .addOnClickListener(R.id.praise_stv)
                    //转发
                    .addOnClickListener(R.id.forward_stv);
        }
        return baseViewHolder;
    }

    /**
     * Builds the info line as nickname, date, an eye icon with the read count, then a like icon
     * with the like count, separated by full-width spaces; a null nickname or date becomes empty
     * text. The click span added after the like icon forwards to notifyActionListener. The method
     * also loads the avatar, so callers do not need to.
     */
    public final void bindInfoSpans(@NonNull BaseViewHolder helper, NewsInfo info) {
        SpanUtils msg = SpanUtils.with(helper.getView(R.id.info_tv))
                .append(info.getNickname() != null ? info.getNickname() : "")
                .append("　").append(info.getDate() != null ? info.getDate() : "")
                .append("　").appendImage(R.drawable.png_eye, 2)
                .append("  ").append(String.valueOf(info.getReadingQuantity())).append("　")
                .appendImage((info.getIsPraise() == 1) ? R.drawable.png_small_praised : R.drawable.png_small_praise,
                        2)
                .setClickSpan(0, false, builder -> notifyActionListener(helper, info, builder))
                .append("  ").append(String.valueOf(info.getPraiseNumber()));
        // create applies the built spans to the info TextView that was passed to with.
        msg.create();
        ImageLoader.loadAvatar(helper.getView(R.id.head_portrait_iv), info.getHeadPortrait());
    }

    /**
     * Rebuilds the micro-post image grid on every bind, since the FlexboxLayout is reused. A
     * single image is sized and loaded by bindSingleImage. Five or eight images start with two
     * half-width cells, and seven images start with three third-width cells followed by
     * quarter-width cells. Every other count uses third-width cells.
     */
    public final void bindImageGrid(BaseViewHolder helper, NewsInfo item, List<String> imgList) {
        FlexboxLayout flexBoxLayout = helper.getView(R.id.flex_box_layout);
        flexBoxLayout.removeAllViews();
        if (imgList != null && !imgList.isEmpty()) {
            int roundCornerMargin = DensityUtils.dp2px(3);
            for (int i = 0, imgListSize = imgList.size(); i < imgListSize; i++) {
                String imageUrl = imgList.get(i);
                NineGridImageView gridImageView = new NineGridImageView(mContext);
                gridImageView.setShapeAppearanceModel(ShapeAppearanceModel.builder().setAllCorners(CornerFamily.ROUNDED, roundCornerMargin).build());
                if (imgListSize == 1) {
                    bindSingleImage(gridImageView, imageUrl, item);
                } else if (imgListSize == 5 || imgListSize == 8) {
                    setTwoOrThreeGridSize(gridImageView, i);
                } else if (imgListSize == 7) {
                    setSevenGridSize(gridImageView, i);
                } else {
                    setDefaultGridSize(gridImageView);
                }
                // A single image is loaded by bindSingleImage's own target, so only multi-image
                // grids load here.
                if (imgListSize > 1) {
                    gridImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    EditTextUtils.setMargins(gridImageView, roundCornerMargin, roundCornerMargin, roundCornerMargin, roundCornerMargin);
                    ImageLoader.loadImage(gridImageView, imageUrl);
                }
                // onImageClick reads this index and full list to open the preview at this image.
                gridImageView.setTag(R.id.preview_pictures, Pair.create(i,  imgList));
                gridImageView.setOnClickListener(imageClickListener);
                flexBoxLayout.addView(gridImageView);
                // With four images, the third one starts a new row, giving a two-by-two layout.
                if (imgListSize == 4 && i == 2) {
                    FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) gridImageView.getLayoutParams();
                    layoutParams.setWrapBefore(true);
                    gridImageView.setLayoutParams(layoutParams);
                }
                // At most nine images are added, and the ninth shows how many remain: twelve URLs
                // give nine cells with a count of 3, and exactly nine give 0.
                if (i >= 8) {
                    gridImageView.setMoreNum(imgListSize - 9);
                    break;
                }
            }
        }
    }

    /**
     * Seven-image layout: positions 0 to 2 fill a row of three, and the other four fill a row of
     * four.
     */
    public final void setSevenGridSize(ImageView iv, int i) {
        if (i == 0 || i == 1 || i == 2) {
            EditTextUtils.setSize(iv, threeImageWidth, threeImageWidth);
        } else {
            EditTextUtils.setSize(iv, fourImageWidth, fourImageWidth);
        }
    }

    /**
     * Used for five and eight images: two half-width cells, then rows of three.
     */
    public final void setTwoOrThreeGridSize(ImageView iv, int i) {
        if (i == 0 || i == 1) {
            EditTextUtils.setSize(iv, twoImageWidth, twoImageWidth);
        } else {
            EditTextUtils.setSize(iv, threeImageWidth, threeImageWidth);
        }
    }

    /**
     * Gives a lone image a fixed width and a height scaled from the item's stored image ratio,
     * capped at 1.5 times the width. If no size is stored yet, a default height is used until the
     * bitmap arrives. For example, with a width of 612px, a 1000x2000 image gives 1224, which is
     * capped to 918, while a 1000x500 image gives 306.
     */
    public final void bindSingleImage(ImageView iv, String imageUrl, NewsInfo info) {
        int width, height;
        if (info.getMicroInfoSingleIvWidth() == 0 || info.getMicroInfoSingleIvHeight() == 0) {
            width = singleImageWidth;
            height = singleImageDefaultHeight;
        } else {
            width = singleImageWidth;
            height = Math.min(info.getMicroInfoSingleIvHeight() * singleImageWidth / info.getMicroInfoSingleIvWidth(), singleImageWidth + (singleImageWidth / 2));
        }
        EditTextUtils.setSize(iv, width, height);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int roundCornerMargin = DensityUtils.dp2px(3);
        EditTextUtils.setMargins(iv, roundCornerMargin, roundCornerMargin, roundCornerMargin, roundCornerMargin);
        // Loads as a Bitmap so the image's real pixel size can be read and saved on the item.
        com.bumptech.glide.Glide.with(mContext).asBitmap()
                .load(imageUrl).into(new com.bumptech.glide.request.target.CustomViewTarget<ImageView, Bitmap>(iv) {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                iv.setImageResource(R.drawable.png_default_img);
            }

            @Override
            public void onResourceCleared(@Nullable Drawable placeholder) {
                iv.setImageResource(R.drawable.png_default_img);
            }

            @Override
            public void onResourceLoading(@Nullable Drawable placeholder) {
                // The default image shows while loading, after a failure, and when the target is
                // cleared.
                iv.setImageResource(R.drawable.png_default_img);
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // On the first load of an image with no stored size, this records the bitmap's
                // size on the item and resizes the view with the same capped formula, so later
                // binds size it correctly straight away.
                if (info.getMicroInfoSingleIvWidth() == 0 || info.getMicroInfoSingleIvHeight() == 0) {
                    info.setMicroInfoSingleIvWidth(resource.getWidth());
                    info.setMicroInfoSingleIvHeight(resource.getHeight());
                    ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
                    layoutParams.height = Math.min(info.getMicroInfoSingleIvHeight() * singleImageWidth / info.getMicroInfoSingleIvWidth(),
                            singleImageWidth + (singleImageWidth / 2));
                    iv.setLayoutParams(layoutParams);
                }
                iv.setImageBitmap(resource);
            }
        });
    }

    //设置九宫格默认尺寸
    public final void setDefaultGridSize(ImageView imageView) {
        EditTextUtils.setSize(imageView, threeImageWidth, threeImageWidth);
    }

    /**
     * Each size is a fraction of the screen width after removing the spacing for two, three or
     * four cells. For example, on a 1080px screen where 46dp is 138px, twoImageWidth is (1080 -
     * 138) / 2 = 471.
     */
    public final void initSizes(int screenWidth) {
        singleImageWidth = DensityUtils.dp2px(204);
        singleImageDefaultHeight = DensityUtils.dp2px(146);
        twoImageWidth = (screenWidth - DensityUtils.dp2px(46)) / 2;
        threeImageWidth = (screenWidth - DensityUtils.dp2px(52)) / 3;
        fourImageWidth = (screenWidth - DensityUtils.dp2px(58)) / 4;
    }

    public void setActionListener(listener.OnItemClickListener<NewsInfo> actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Set before the constructor body runs: half the screen width minus 24dp, scaled to a 169:263
     * width-to-height ratio. For example, 1080px with 24dp as 72px gives (540 - 72) * 263 / 169 =
     * 728.
     */
    public final int smallVideoHeight = (ScreenUtils.getScreenWidth() / 2 - DensityUtils.dp2px(12 * 2)) * 263 / 169;
    /**
     * 图文信息流单张图片尺寸宽,最大高度为尺寸宽度的1.5倍
     */
    public int singleImageWidth;
    /**
     * 图文信息流单张图片默认尺寸高
     */
    public int singleImageDefaultHeight;
    /**
     * 图文信息流5/8张图片时前两张图片宽高
     */
    public int twoImageWidth;
    /**
     * 图文信息流一行三张时图片宽高
     */
    public int threeImageWidth;
    /**
     * 图文信息流7张图片时后四张图片宽高
     */
    public int fourImageWidth;
}
