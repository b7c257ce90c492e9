/*
 * Binds a home feed of NewsInfo items to rows chosen by view type: video, single-image article,
 * micro-post with an image grid, three-image article, small video, and a second three-image
 * variant. The constructor registers the layouts and computes every pixel size up front. convert
 * looks up each item's NewsData through NewsDataResolver and then branches on the type, calling
 * the shared helpers bindInfoSpans and bindImageGrid. Each grid image carries a (position, url
 * list) tag that the shared click listener reads to open the picture preview. Single images are
 * sized from dimensions stored on the NewsInfo, and SingleImageTarget fills these in after the
 * first load so that later binds of the same item size correctly.
 */
package com.solnevex.adapter.main;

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

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.load.resource.gif.GifDrawable;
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

import app.format.EditTextUtils;
import app.helper.TopicTextUtils;
import app.util.DensityUtils;
import app.util.ImageLoader;
import app.util.NewsDataResolver;
import user.UserManager;
import com.bumptech.glide.request.target.ImageViewTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-type feed adapter. The item type decides the layout and the bind branch. Types 4 and 7
 * share one layout, and type 5 has no registered layout. All pixel sizes are fixed once in the
 * constructor from the width that ScreenUtils.getScreenWidth() returns.
 */
public class HomeNewsAdapter extends BaseMultiItemQuickAdapter<NewsInfo, BaseViewHolder> {
    /**
     * Micro-post grid cell sizes, set by initImageSizes: a fixed 204dp for a single image, and 2,
     * 3 or 4 equal columns taken from the screen width.
     */
    public int singleImageWidth;
    public int twoImageWidth;
    public int threeImageWidth;
    public int fourImageWidth;

    /**
     * Fired when the praise icon in the info line is tapped. While it is null, those taps do
     * nothing.
     */
    public listener.OnItemClickListener<NewsInfo> itemClickCallback;
    /**
     * Cell size for the three-image rows of types 4 and 7, with a 113:80 width-to-height ratio; at
     * a 1080px screen and density 3, width = (1080 - 156) / 3 = 308 and height = 308 * 80 / 113 =
     * 218.
     */
    public final int gridImageWidth;
    public final int gridImageHeight;
    /**
     * Height of the small-video cover container: half the screen minus 24dp, scaled by 263/169; at
     * 1080px and density 3, (540 - 72) * 263 / 169 = 728.
     */
    public final int smallVideoHeight;
    public int singleImageDefaultHeight;

    /**
     * A single listener instance shared by every grid image; the image that was clicked is
     * identified only by its tag.
     */
    public final View.OnClickListener imageClickListener = this::onImageClick;

    public HomeNewsAdapter(@Nullable List<NewsInfo> data) {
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
        initImageSizes(screenWidth);
        
        int SMALL_VIDEO_WIDTH = 169;
        int SMALL_VIDEO_HEIGHT = 263;
        smallVideoHeight = ((ScreenUtils.getScreenWidth() / 2 - DensityUtils.dp2px(24)) * SMALL_VIDEO_HEIGHT) / SMALL_VIDEO_WIDTH;
    }

    /**
     * 点击九宫格图片，预览图片。
     */
    private void onImageClick(View view) {
        // The tag is written in bindImageGrid as Pair(index, url list). Any other tag shape is
        // ignored silently.
        Object tag = view.getTag(R.id.preview_pictures);
        if (!(tag instanceof Pair)) {
            return;
        }
        
        Pair<?, ?> pair = (Pair<?, ?>) tag;
        Object first = pair.first;
        Object second = pair.second;
        if (!(first instanceof Integer && second instanceof List)) {
            return;
        }

        int position = (Integer) first;
        // Only String elements are copied. The index is passed to the preview unchanged.
        List<String> urlList = new ArrayList<>();
        for (Object element : (List<?>) second) {
            if (element instanceof String) {
                urlList.add((String) element);
            }
        }
        PicturePreviewActivity.start(mContext, urlList, position);
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Child click ids are registered once per holder, so clicks on them reach the adapter's
        // child click listener. Type 6 registers none.
        BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        if (viewType == 2
                || viewType == 1) {
            holder.addOnClickListener(R.id.head_portrait_iv);
        } else if (viewType == 3) {
            ExpandableTextView contentTv = holder.getView(R.id.content_tv);
            // The link listener is attached at creation rather than in convert because the holder
            // and its text view are reused across binds.
            contentTv.setLinkClickListener(this::onLinkClick);
            holder
                    .addOnClickListener(R.id.head_portrait_iv)
                    .addOnClickListener(R.id.nickname_tv)
                    .addOnClickListener(R.id.follow_stv)
                    .addOnClickListener(R.id.report_iv)
                    .addOnClickListener(R.id.location_tv)
                    .addOnClickListener(R.id.comment_stv)
                    .addOnClickListener(R.id.praise_stv)
                    .addOnClickListener(R.id.forward_stv);
        } else if (viewType == 4
                || viewType == 7) {
            holder.addOnClickListener(R.id.head_portrait_iv);
        }
        return holder;
    }

    /**
     * 点击正文中的话题链接。
     */
    private void onLinkClick(LinkType linkType, String selfContent, String selfType) {
        // Only SELF links whose selfType is "topic_type" open the topic list, with the link
        // content as the topic.
        if (linkType.equals(LinkType.SELF) && "topic_type".equals(selfType)) {
            TopicDetailsListActivity.start(mContext, selfContent);
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, NewsInfo item) {
        // In every branch, a null NewsData ends the bind early, before any view of that row is
        // set.
        switch (helper.getItemViewType()) {
            case 1:
                NewsData videoItem = NewsDataResolver.of(item.getNewsType())
                        .map(NewsType::getData)
                        .get();
                if (videoItem == null) {
                    return;
                }
                // setGone with true shows the view and with false hides it, so the tag chip is
                // visible only when the tag is non-empty.
                helper.setText(R.id.video_duration_tv, videoItem.getDuration())
                        .setGone(R.id.tag_stv, !StringUtils.isEmpty(item.getTag()))
                        .setText(R.id.tag_stv, item.getTag());
                TextView videoTitleTv = helper.getView(R.id.video_title_tv);
                String topicVideoTitle = videoItem.getTitle();
                // The title goes through TopicTextUtils rather than plain setText, so it can carry
                // rich topic text.
                TopicTextUtils.showRichText(mContext, videoTitleTv, topicVideoTitle);
                bindInfoSpans(helper, item);
                List<String> imgList = videoItem.getImgList();
                if (imgList == null || imgList.isEmpty()) {
                    ImageLoader.loadImage(helper.getView(R.id.video_cover_iv), "");
                } else {
                    ImageLoader.loadImage(
                            helper.getView(R.id.video_cover_iv),
                            imgList.get(0)
                    );
                }
                break;
            case 2:
                NewsData articleItem = NewsDataResolver.of(item.getNewsType())
                        .map(NewsType::getData)
                        .get();
                if (articleItem == null) {
                    return;
                }
                // The info line joins nickname and date with a full-width space.
                helper.setText(R.id.title_tv, articleItem.getTitle())
                        .setText(R.id.info_tv, String.format("%s　%s", item.getNickname(), item.getDate()))
                        .setGone(R.id.tag_stv, !StringUtils.isEmpty(item.getTag()))
                        .setText(R.id.tag_stv, item.getTag());
                ImageView singleImgIv = helper.getView(R.id.cover_riv);
                ImageLoader.loadAvatar(helper.getView(R.id.head_portrait_iv), item.getHeadPortrait());
                List<String> singleImgList = articleItem.getImgList();
                // With no images the cover is hidden; otherwise only the first image is shown.
                if (singleImgList == null || singleImgList.isEmpty()) {
                    singleImgIv.setVisibility(View.GONE);
                } else {
                    singleImgIv.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(
                            singleImgIv,
                            singleImgList.get(0)
                    );
                }
                break;
            case 3:
                NewsData microInfoItem = NewsDataResolver.of(item.getNewsType())
                        .map(NewsType::getData)
                        .get();
                if (microInfoItem == null) {
                    return;
                }
                helper.setText(R.id.nickname_tv, item.getNickname())
                        .setText(R.id.profile_tv, StringUtils.isEmpty(item.getPersonalProfile()) ? item.getDate() : String.format("%s · %s", item.getDate(), item.getPersonalProfile()))
                        .setGone(R.id.merchant_stv, 2 == item.getUserType())
                        .setGone(R.id.location_tv, !TextUtils.isEmpty(item.getAddress()))
                        .setText(R.id.location_tv, item.getAddress())
                        .setText(R.id.number_of_display_stv, String.valueOf(item.getRecommendNumber()))
                        .setText(R.id.comment_stv, String.valueOf(item.getCommentNumber()))
                        .setText(R.id.praise_stv, String.valueOf(item.getPraiseNumber()));
                SuperTextView followStv = helper.getView(R.id.follow_stv);
                // The follow button is hidden only when a user is logged in and their id equals
                // the author's; with no user info it is shown.
                boolean showFollow = UserManager.getUserInfo() == null || UserManager.getUserInfo().getUserId() != item.getUserId();
                followStv.setVisibility(showFollow ? View.VISIBLE : View.GONE);
                if (showFollow) {
                    followStv.setText(item.getIsFollow() == 1 ? StringUtils.getString(R.string.followed_str) : StringUtils.getString(R.string.follow_str));
                } else {
                    // The text is cleared on the hidden path too, so a reused holder keeps no
                    // earlier label.
                    followStv.setText("");
                }
                SuperTextView praiseStv = helper.getView(R.id.praise_stv);
                // Both tint and icon are set on each path, so a reused holder never keeps the
                // previous item's praise state.
                if (item.getIsPraise() == 1) {
                    praiseStv.setDrawableTint(Color.RED);
                    praiseStv.setDrawable(R.drawable.png_comment_praised);
                } else {
                    praiseStv.setDrawableTint(ColorUtils.getColor(R.color.color_999999));
                    praiseStv.setDrawable(R.drawable.png_praise_bold_stroke);
                }

                ExpandableTextView contentTv = helper.getView(R.id.content_tv);
                // bind(item) runs on every bind, before setContent, because the expandable view is
                // recycled across items.
                contentTv.bind(item);
                contentTv.setContent(microInfoItem.getTitle());

                ImageLoader.loadAvatar(helper.getView(R.id.head_portrait_iv), item.getHeadPortrait());

                List<String> imgList1 = microInfoItem.getImgList();
                // Grid images come from getImgList here, while types 4 and 7 use getMultiImgList.
                bindImageGrid(helper, item, imgList1);
                break;
            case 4:
                NewsData manyArticleItem = NewsDataResolver.of(item.getNewsType())
                        .map(NewsType::getData)
                        .get();
                if (manyArticleItem == null) {
                    return;
                }
                helper.setText(R.id.title_tv, manyArticleItem.getTitle())
                        .setGone(R.id.tag_stv, !StringUtils.isEmpty(item.getTag()))
                        .setText(R.id.tag_stv, item.getTag());
                ImageView iv1 = helper.getView(R.id.iv_01);
                ImageView iv2 = helper.getView(R.id.iv_02);
                ImageView iv3 = helper.getView(R.id.iv_03);
                TextView imgNumTv = helper.getView(R.id.img_count_tv);
                // All three images and the counter are hidden first because a reused holder may
                // still show images from an earlier item; the loop then reveals only as many as
                // exist, up to three.
                iv1.setVisibility(View.GONE);
                iv2.setVisibility(View.GONE);
                iv3.setVisibility(View.GONE);
                imgNumTv.setVisibility(View.GONE);
                
                bindInfoSpans(helper, item);
                
                List<String> imgList2 = manyArticleItem.getMultiImgList();

                // With no images, the row keeps only its text and all image slots stay hidden.
                if (imgList2 == null || imgList2.isEmpty()) {
                    return;
                }
                int num = imgList2.size();
                ImageView[] v = new ImageView[]{iv1, iv2, iv3};
                // For example, five images: slots 1–3 are sized and loaded, and images 4 and 5 are
                // not shown.
                for (int i = 0; i < num && i < 3; i++) {
                    ImageView iv = v[i];
                    ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
                    layoutParams.width = gridImageWidth;
                    layoutParams.height = gridImageHeight;
                    iv.setLayoutParams(layoutParams);

                    iv.setVisibility(View.VISIBLE);
                    if (iv == iv3) {
                        // The counter appears only when the third slot is filled, and its text
                        // uses getImgNumber rather than the list size.
                        imgNumTv.setVisibility(View.VISIBLE);
                        imgNumTv.setText(mContext.getString(R.string.three_picture_str, manyArticleItem.getImgNumber()));
                    }
                    ImageLoader.loadImage(
                            iv,
                            imgList2.get(i)
                    );
                }
                break;
            case 6:
                NewsData smallVideoItem = NewsDataResolver.of(item.getNewsType())
                        .map(NewsType::getData)
                        .get();
                if (smallVideoItem == null) {
                    return;
                }
                RelativeLayout smallVideoRl = helper.getView(R.id.small_video_rl);
                ViewGroup.LayoutParams smallVideoRlLayoutParams = smallVideoRl.getLayoutParams();
                // Only the height is overridden; the width comes from the layout.
                smallVideoRlLayoutParams.height = smallVideoHeight;
                smallVideoRl.setLayoutParams(smallVideoRlLayoutParams);
                helper.setText(R.id.small_video_title_tv, smallVideoItem.getTitle())
                        .setText(R.id.amount_of_play_tv, String.valueOf(item.getReadingQuantity()))
                        .setText(R.id.praise_tv, String.valueOf(item.getPraiseNumber()));
                TextView praiseTv = helper.getView(R.id.praise_tv);
                // mutate() gives this drawable its own state, so tinting it does not change other
                // drawables loaded from the same resource.
                Drawable praiseIcon = ResourceUtils.getDrawable(R.drawable.png_small_video_cover_praise_icon).mutate();
                // Explicit bounds are needed because setCompoundDrawablesRelative, unlike its
                // WithIntrinsicBounds variant, draws using the drawable's current bounds.
                praiseIcon.setBounds(0, 0, praiseIcon.getIntrinsicWidth(), praiseIcon.getIntrinsicHeight());
                praiseIcon.setTint(item.getIsPraise() == 1 ? Color.RED : Color.WHITE);
                praiseTv.setCompoundDrawablesRelative(null, null, praiseIcon, null);
                List<String> smallVideoImgList = smallVideoItem.getImgList();
                if (smallVideoImgList == null || smallVideoImgList.isEmpty()) {
                    // Without images, the cover shows the default drawable instead of a URL load.
                    ImageLoader.loadDrawable(helper.getView(R.id.cover_iv), R.drawable.png_default_img);
                } else {
                    ImageLoader.loadImage(
                            helper.getView(R.id.cover_iv),
                            smallVideoImgList.get(0)
                    );
                }
                break;
            case 7:
                NewsData lostAndFoundItem = NewsDataResolver.of(item.getNewsType())
                        .map(NewsType::getData)
                        .get();
                if (lostAndFoundItem == null) {
                    return;
                }
                helper.setText(R.id.title_tv, lostAndFoundItem.getTitle())
                        .setGone(R.id.tag_stv, !StringUtils.isEmpty(item.getTag()))
                        .setText(R.id.tag_stv, item.getTag());
                // Same flow as type 4, but this branch never touches the image counter.
                ImageView lostAndFoundIv1 = helper.getView(R.id.iv_01);
                ImageView lostAndFoundIv2 = helper.getView(R.id.iv_02);
                ImageView lostAndFoundIv3 = helper.getView(R.id.iv_03);
                lostAndFoundIv1.setVisibility(View.GONE);
                lostAndFoundIv2.setVisibility(View.GONE);
                lostAndFoundIv3.setVisibility(View.GONE);
                
                bindInfoSpans(helper, item);
                
                List<String> lostAndFoundImgList = lostAndFoundItem.getMultiImgList();

                if (lostAndFoundImgList == null || lostAndFoundImgList.isEmpty()) {
                    return;
                }
                int numA = lostAndFoundImgList.size();
                ImageView[] vA = new ImageView[]{lostAndFoundIv1, lostAndFoundIv2, lostAndFoundIv3};
                for (int i = 0; i < numA && i < 3; i++) {
                    ImageView iv = vA[i];

                    ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
                    layoutParams.width = gridImageWidth;
                    layoutParams.height = gridImageHeight;
                    iv.setLayoutParams(layoutParams);

                    iv.setVisibility(View.VISIBLE);

                    ImageLoader.loadImage(
                            iv,
                            lostAndFoundImgList.get(i)
                    );
                }
                break;
        }
    }

    /**
     * 绑定文章作者信息、浏览信息。
     */
    public final void bindInfoSpans(BaseViewHolder helper, NewsInfo item) {
        // Builds the line nickname, date, eye icon with reading count, then praise icon with
        // praise count. A null nickname or date becomes empty.
        SpanUtils builder = SpanUtils.with(helper.getView(R.id.info_tv))
                .append(item.getNickname() != null ? item.getNickname() : "").append("　")
                .append(item.getDate() != null ? item.getDate() : "").append("　")
                .appendImage(R.drawable.png_eye, 2).append("  ").append(String.valueOf(item.getReadingQuantity())).append("　");
        int praiseIconRes = item.getIsPraise() == 1 ? R.drawable.png_small_praised : R.drawable.png_small_praise;
        // setClickSpan applies to the span appended just before it, so only the praise icon is
        // clickable. The adapter position is read at click time, so it reflects any moves since
        // the bind.
        builder.appendImage(praiseIconRes, 2)
                .setClickSpan(0, false, view -> {
                    if (itemClickCallback != null) {
                        itemClickCallback.onItemClick(helper.getAdapterPosition(), item);
                    }
                }).append("  ").append(String.valueOf(item.getPraiseNumber()));
        // create() writes the built text into info_tv, the view given to SpanUtils.with.
        builder.create();
        // The avatar is loaded here, so callers of this helper do not load it themselves.
        ImageLoader.loadAvatar(helper.getView(R.id.head_portrait_iv), item.getHeadPortrait());
    }

    public final void bindImageGrid(BaseViewHolder helper, NewsInfo parent, List<String> imgs) {
        FlexboxLayout flexBox = helper.getView(R.id.flex_box_layout);
        // Children are cleared on every bind and new image views are created, so a reused holder
        // never shows the previous item's grid.
        flexBox.removeAllViews();
        if (imgs == null || imgs.isEmpty()) {
            return;
        }
        int imgMargin = DensityUtils.dp2px(3);
        int imgNum = imgs.size();
        for (int i = 0; i < imgNum; i++) {
            String s = imgs.get(i);
            NineGridImageView iv = new NineGridImageView(mContext);
            ShapeAppearanceModel shapeAppearanceModel = ShapeAppearanceModel.builder()
                    .setAllCorners(0, imgMargin)
                    .build();
            iv.setShapeAppearanceModel(shapeAppearanceModel);
            
            // Layouts by count: 1 uses its own aspect-based size; 5 gives a row of 2 then 3; 8
            // gives 2, 3, 3; 7 gives 3 then 4; every other count uses third-width cells.
            if (imgNum == 1) {
                loadSingleImage(iv, s, parent);
            } else if (imgNum == 5 || imgNum == 8) {
                applyGridImageSize(iv, i);
            } else if (imgNum == 7) {
                applySevenImageSize(iv, i);
            } else {
                applyDefaultImageSize(iv);
            }
            // A single image is sized, cropped and loaded inside loadSingleImage, so this block
            // handles only multi-image grids.
            if (imgNum > 1) {
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                EditTextUtils.setMargins(
                        iv,
                        imgMargin,
                        imgMargin,
                        imgMargin,
                        imgMargin
                );
                ImageLoader.loadImage(
                        iv,
                        s
                );
            }
            iv.setTag(R.id.preview_pictures, Pair.create(i, imgs));
            iv.setOnClickListener(imageClickListener);
            flexBox.addView(iv);

            // With four images, a line break before the third cell makes a 2x2 grid instead of 3 +
            // 1.
            if (imgNum == 4 && i == 2) {
                FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) iv.getLayoutParams();
                layoutParams.setWrapBefore(true);
                iv.setLayoutParams(layoutParams);
            }

            // The loop stops after the ninth cell, which gets the number of images beyond nine;
            // for example, 12 images show 9 cells with a value of 3.
            if (i >= 8) {
                iv.setMoreNum(imgNum - 9);
                break;
            }
        }
    }

    // 五图、八图：0、1 取 2 列宽；其余取 3 列宽。
    public final void applyGridImageSize(ImageView iv, int i) {
        if (i == 0 || i == 1) {
            EditTextUtils.setSize(iv, twoImageWidth, twoImageWidth);
        } else {
            EditTextUtils.setSize(iv, threeImageWidth, threeImageWidth);
        }
    }

    // 七图：0、1、2 取 3 列宽；其余取 4 列宽。
    public final void applySevenImageSize(ImageView iv, int i) {
        if (i == 0 || i == 1 || i == 2) {
            // For seven images, this gives one row of three, then one row of four.
            EditTextUtils.setSize(iv, threeImageWidth, threeImageWidth);
        } else {
            EditTextUtils.setSize(iv, fourImageWidth, fourImageWidth);
        }
    }

    // 默认格：按 3 列宽。
    public final void applyDefaultImageSize(ImageView iv) {
        EditTextUtils.setSize(iv, threeImageWidth, threeImageWidth);
    }

    // 单图：宽高已知时按比例计算高度；未知时用默认高度。
    public final void loadSingleImage(ImageView iv, String imgUrl, NewsInfo newsInfo) {
        int svcWidth = newsInfo.getMicroInfoSingleIvWidth();
        int svcHeight = newsInfo.getMicroInfoSingleIvHeight();
        int targetWidth = singleImageWidth;
        int mSingleImageHeight;
        // Either dimension being 0 means the size is still unknown, so the default 146dp height is
        // used.
        if (svcWidth == 0 || svcHeight == 0) {
            mSingleImageHeight = singleImageDefaultHeight;
        } else {
            // Scales the stored size to the fixed width; at density 3 the width is 612px, so an
            // 800x1200 image gives 1200 * 612 / 800 = 918.
            mSingleImageHeight = svcHeight * targetWidth / svcWidth;
        }
        // 高度最多为宽度的 1.5 倍
        mSingleImageHeight = Math.min(mSingleImageHeight, targetWidth + targetWidth / 2);

        // The cap is 1.5 times the width, 918px at density 3, so an 800x2000 image is also limited
        // to 918 instead of 1530.
        EditTextUtils.setSize(iv, targetWidth, mSingleImageHeight);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int px = DensityUtils.dp2px(3);
        EditTextUtils.setMargins(iv, px, px, px, px);

        // The URL suffix alone selects the GIF decoder. The target then receives either a
        // GifDrawable or a Bitmap, the two types SingleImageTarget handles.
        if (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF")) {
            com.bumptech.glide.Glide.with(mContext)
                    .asGif()
                    .load(imgUrl)
                    .placeholder(R.drawable.png_default_img)
                    .error(R.drawable.png_default_img)
                    .into(new SingleImageTarget<>(iv, newsInfo));
        } else {
            com.bumptech.glide.Glide.with(mContext)
                    .asBitmap()
                    .load(imgUrl)
                    .placeholder(R.drawable.png_default_img)
                    .error(R.drawable.png_default_img)
                    .into(new SingleImageTarget<>(iv, newsInfo));
        }
    }

    public final void initImageSizes(int cachedScreenWidth) {
        singleImageWidth = DensityUtils.dp2px(204);
        singleImageDefaultHeight = DensityUtils.dp2px(146);
        // Each extra column subtracts another 6dp, the two 3dp margins of one more cell. At 1080px
        // and density 3 this gives 471, 308 and 226 px.
        twoImageWidth = (cachedScreenWidth - DensityUtils.dp2px(46)) / 2;
        threeImageWidth = (cachedScreenWidth - DensityUtils.dp2px(52)) / 3;
        fourImageWidth = (cachedScreenWidth - DensityUtils.dp2px(58)) / 4;
    }

    public void setItemClickCallback(listener.OnItemClickListener<NewsInfo> itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    /**
     * Glide target that displays the loaded image and, when the item's single-image size is
     * unknown, stores the image's natural size on the NewsInfo and resizes the view, so the next
     * bind of that item can size it before loading.
     */
    public class SingleImageTarget<Z> extends ImageViewTarget<Z> {
        public final ImageView imageView;
        public final NewsInfo info;

        public SingleImageTarget(@NonNull ImageView view, NewsInfo info) {
            super(view);
            this.imageView = view;
            this.info = info;
        }

        @Override
        public void setResource(@Nullable Z resource) {
            // 尺寸未知时，按加载到的图片记录宽高并调整控件大小
            if (resource != null && (info.getMicroInfoSingleIvWidth() == 0 || info.getMicroInfoSingleIvHeight() == 0)) {
                int mSingleIvWidth = 0;
                int mSingleIvHeight = 0;
                if (resource instanceof Bitmap) {
                    mSingleIvWidth = ((Bitmap) resource).getWidth();
                    mSingleIvHeight = ((Bitmap) resource).getHeight();
                } else if (resource instanceof GifDrawable) {
                    mSingleIvWidth = ((GifDrawable) resource).getIntrinsicWidth();
                    mSingleIvHeight = ((GifDrawable) resource).getIntrinsicHeight();
                }
                info.setMicroInfoSingleIvWidth(mSingleIvWidth);
                info.setMicroInfoSingleIvHeight(mSingleIvHeight);
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.width = singleImageWidth;
                // Uses the same width and 1.5x height cap as loadSingleImage, so the first load
                // and later binds give the same size.
                layoutParams.height = Math.min(singleImageWidth * info.getMicroInfoSingleIvHeight() / info.getMicroInfoSingleIvWidth(), singleImageWidth + singleImageWidth / 2);
                imageView.setLayoutParams(layoutParams);
            }
            // Other resource types are not displayed.
            if (resource instanceof Bitmap) {
                imageView.setImageBitmap((Bitmap) resource);
            } else if (resource instanceof GifDrawable) {
                imageView.setImageDrawable((GifDrawable) resource);
            }
        }
    }


}
