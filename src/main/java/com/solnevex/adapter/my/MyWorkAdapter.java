/*
 * Binds a list of NewsInfo items into rows for six item types, where types 1 and 6 share the video
 * layout. Each row shows a title prefixed with a type-tag image, a status label, counters and the
 * item's images. When a holder is created, onCreateDefViewHolder renders the type's label from
 * typeNames into a bitmap through createTagBitmap and createViewBitmap, and stores it in the
 * matching field. convert then dispatches by view type to a binder, which reads the NewsData from
 * getNewsInfoData and prefixes the title with that bitmap. Thumbnail sizes are computed once in
 * the constructor from the screen width. Micro-info rows build a grid of up to nine images whose
 * clicks open the picture preview, using the index and list kept in each view's tag.
 */
package com.solnevex.adapter.my;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.util.Pair;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util.DensityUtils;
import app.util.ImageLoader;
import app.util.NewsDataResolver;
import app.format.EditTextUtils;
import app.helper.TopicTextUtils;

/**
 * 我的作品适配器
 */
public class MyWorkAdapter extends BaseMultiItemQuickAdapter<NewsInfo, BaseViewHolder> {
    /**
     * Label text for each item type, rendered into the tag bitmaps when holders are created. Types
     * 2 and 7 share the same string, and there is no entry for 5, which also has no registered
     * layout.
     */
    public final Map<Integer, String> typeNames = new ArrayMap<Integer, String>() {
        {
            put(1, StringUtils.getString(R.string.video_str));
            put(2, StringUtils.getString(R.string.article_str));
            put(3, StringUtils.getString(R.string.micro_information_str));
            put(4, StringUtils.getString(R.string.img_collection_str));
            put(6, StringUtils.getString(R.string.small_video_str));
            put(7, StringUtils.getString(R.string.article_str));
        }
    };

    /**
     * Status label shown in tag_stv, keyed by getContentStatus(); a status outside 0–6 gives null
     * from get. Status 1 also switches the delete button's text to the withdraw string in every
     * binder.
     */
    public final Map<Integer, String> statusNames = new ArrayMap<Integer, String>() {
        {
            put(0, StringUtils.getString(R.string.to_be_reviewed_str));
            put(1, StringUtils.getString(R.string.publish_str));
            put(2, StringUtils.getString(R.string.review_failure_str));
            put(3, StringUtils.getString(R.string.draft_str));
            put(4, StringUtils.getString(R.string.withdraw_str));
            put(5, StringUtils.getString(R.string.recycle_bin_str));
            put(6, StringUtils.getString(R.string.outgoing_str));
        }
    };

    /**
     * Tag images prepended to titles, one per item type. Each is rebuilt whenever a holder of its
     * type is created, so it is set before that type's first convert call, and it stays null for
     * types with no holder yet.
     */
    public Bitmap videoTagBitmap;
    public Bitmap articleTagBitmap;
    public Bitmap microInfoTagBitmap;
    public Bitmap imgCollectionTagBitmap;
    public Bitmap smallVideoTagBitmap;
    public Bitmap threeImgArticleTagBitmap;

    public MyWorkAdapter(@Nullable List<NewsInfo> data) {
        super(data);

        // View types come from each item's type number; 1 and 6 share the video layout and are
        // told apart only by which tag bitmap onBindVideo picks.
        addItemType(1, R.layout.item_my_work_video);
        addItemType(2, R.layout.item_my_work_single_img_article);
        addItemType(3, R.layout.item_my_work_micro_info);
        addItemType(4, R.layout.item_my_work_img_collection);
        addItemType(6, R.layout.item_my_work_video);
        addItemType(7, R.layout.item_my_work_three_img_article);

        int screenWidth = ScreenUtils.getScreenWidth();
        int margin = DensityUtils.dp2px(32);
        // Three-image article thumbnails take a third of the screen width less 32dp, with height
        // at a 110:74 ratio. Example: on a 1080 px screen where 32dp is 96 px, width is
        // (1080-96)/3 = 328 and height is 328*74/110 = 220 after integer division.
        imageWidth = (screenWidth - margin) / 3;
        imageHeight = (imageWidth * 74) / 110;

        // Square size of each micro-info grid cell: a third of the screen less 52dp. With 52dp as
        // 156 px on a 1080 px screen this gives 924/3 = 308.
        gridImageSize = (screenWidth - DensityUtils.dp2px(52)) / 3;
    }

    /**
     * Prepends the micro-info tag image and a 10dp gap to whatever text the view holds when this
     * runs. Running it twice on the same text would add the tag twice, which onBindMicroInfo
     * prevents by cancelling the pending run.
     */
    private void applyTextSpan(ExpandableTextView textView) {
        SpanUtils.with(textView)
                .appendImage(microInfoTagBitmap, 2)
                .appendSpace(DensityUtils.dp2px(10))
                .append(textView.getText())
                .create();
    }

    /**
     * Click handler for grid images. It expects the Pair(index, image list) that setupImageGrid
     * stores under preview_pictures and returns silently for views without it. Non-string entries
     * are dropped before opening the preview at the stored index.
     */
    private void onPreviewClick(View v) {
        Object obj = v.getTag(R.id.preview_pictures);
        if (!(obj instanceof Pair)) {
            return;
        }
        Pair<?, ?> pair = (Pair<?, ?>) obj;
        Object first = pair.first;
        if (!(first instanceof Integer) || !(pair.second instanceof List)) {
            return;
        }
        final int position = (int) first;
        final List<?> sourceList = (List<?>) pair.second;
        final List<String> targetList = new ArrayList<>();
        for (Object o : sourceList) {
            if (o instanceof String) {
                targetList.add((String) o);
            }
        }

        PicturePreviewActivity.start(mContext, targetList, position);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, NewsInfo item) {
        // Each registered view type goes to one binder; a type with no case here is left unbound.
        switch (helper.getItemViewType()) {
            case 1:
            case 6:
                onBindVideo(helper, item);
                break;
            case 3:
                onBindMicroInfo(helper, item);
                break;
            case 2:
                onBindSingleImgArticle(helper, item);
                break;
            case 4:
                onBindImgCollection(helper, item);
                break;
            case 7:
                onBindThreeImgArticle(helper, item);
                break;
        }
    }

    /**
     * Resolves the item's NewsData through NewsDataResolver and yields null when none is resolved;
     * every binder returns before touching any view in that case.
     */
    @Nullable
    private NewsData getNewsInfoData(NewsInfo item) {
        return NewsDataResolver.of(item.getNewsType())
                .map(NewsType::getData).orNull();
    }

    /**
     * Assigned in the constructor and read only by onBindThreeImgArticle.
     */
    public final int imageWidth;
    public final int imageHeight;

    private void onBindThreeImgArticle(BaseViewHolder helper, NewsInfo item) {
        final NewsData data = getNewsInfoData(item);
        if (data == null) {
            return;
        }

        final TextView titleTextView = helper.getView(R.id.title_tv);
        SpanUtils.with(titleTextView)
                .appendImage(threeImgArticleTagBitmap, 2)
                .appendSpace(DensityUtils.dp2px(10))
                .append(data.getTitle())
                .create();
        helper.setText(R.id.tag_stv, statusNames.get(item.getContentStatus()))
                .setText(R.id.time_tv, item.getDate())
                .setText(R.id.delete_tv, item.getContentStatus() == 1 ? R.string.withdraw_str : R.string.delete_str)
                .setText(R.id.recommend_number_tv, StringUtils.getString(R.string.recommend_number_str, item.getRecommendNumber()))
                .setText(R.id.reading_volume_tv, StringUtils.getString(R.string.reading_volume_str, item.getReadingQuantity()))
                .setText(R.id.comment_number_tv, StringUtils.getString(R.string.comment_number_str, item.getCommentNumber()));


        final ImageView iv01 = helper.getView(R.id.iv_01);
        final ImageView iv02 = helper.getView(R.id.iv_02);
        final ImageView iv03 = helper.getView(R.id.iv_03);

        // All three thumbnails are hidden first because the holder may be reused from a row with
        // more images; only the first min(size, 3) are shown again. Example: two URLs show iv_01
        // and iv_02 and leave iv_03 gone.
        iv01.setVisibility(View.GONE);
        iv02.setVisibility(View.GONE);
        iv03.setVisibility(View.GONE);

        final List<String> list = data.getMultiImgList();
        if (list == null || list.isEmpty()) {
            return;
        }
        final ImageView[] views = {iv01, iv02, iv03};
        final int count = list.size();

        for (int i = 0; i < count && i < views.length; i++) {
            ImageView iv = views[i];
            iv.setVisibility(View.VISIBLE);
            // Width and height are overwritten on every bind with the constructor's sizes,
            // replacing whatever size the layout declares.
            ViewGroup.LayoutParams lp = iv.getLayoutParams();
            lp.width = imageWidth;
            lp.height = imageHeight;
            iv.setLayoutParams(lp);
            ImageLoader.load(iv, list.get(i));
        }
    }

    private void onBindImgCollection(BaseViewHolder helper, NewsInfo item) {
        final NewsData data = getNewsInfoData(item);
        if (data == null) {
            return;
        }

        final TextView titleTextView = helper.getView(R.id.title_tv);
        SpanUtils.with(titleTextView)
                .appendImage(imgCollectionTagBitmap, 2)
                .appendSpace(DensityUtils.dp2px(10))
                .append(data.getTitle())
                .create();

        helper.setText(R.id.tag_stv, statusNames.get(item.getContentStatus()))
                .setText(R.id.time_tv, item.getDate())
                .setText(R.id.delete_tv, item.getContentStatus() == 1 ? R.string.withdraw_str : R.string.delete_str)
                .setText(R.id.recommend_number_tv, StringUtils.getString(R.string.recommend_number_str, item.getRecommendNumber()))
                .setText(R.id.reading_volume_tv, StringUtils.getString(R.string.reading_volume_str, item.getReadingQuantity()))
                .setText(R.id.comment_number_tv, StringUtils.getString(R.string.comment_number_str, item.getCommentNumber()));

        // The third image sits inside iv_03_fl together with img_count_tv, so its visibility is
        // driven through that container while iv_03 itself is never hidden or shown here.
        final ImageView iv01 = helper.getView(R.id.iv_01);
        final ImageView iv02 = helper.getView(R.id.iv_02);
        final FrameLayout iv03Fl = helper.getView(R.id.iv_03_fl);
        final ImageView iv03 = helper.getView(R.id.iv_03);
        final TextView imgCountTextView = helper.getView(R.id.img_count_tv);
        iv01.setVisibility(View.GONE);
        iv02.setVisibility(View.GONE);
        iv03Fl.setVisibility(View.GONE);

        final List<String> list = data.getMultiImgList();
        if (list == null || list.isEmpty()) {
            return;
        }
        final ImageView[] views = {iv01, iv02, iv03};
        final int count = list.size();
        for (int i = 0; i < count && i < views.length; i++) {
            ImageView iv = views[i];
            if (iv == iv03) {
                iv03Fl.setVisibility(View.VISIBLE);
                // The count label is read from getImgNumber() rather than from the size of
                // getMultiImgList().
                imgCountTextView.setText(mContext.getString(R.string.three_picture_str, data.getImgNumber()));
            } else {
                iv.setVisibility(View.VISIBLE);
            }

            ImageLoader.load(iv, list.get(i));
        }
    }

    private void onBindSingleImgArticle(BaseViewHolder helper, NewsInfo item) {
        final NewsData data = getNewsInfoData(item);
        if (data == null) {
            return;
        }

        final TextView titleTextView = helper.getView(R.id.title_tv);
        SpanUtils.with(titleTextView)
                .appendImage(articleTagBitmap, 2)
                .appendSpace(DensityUtils.dp2px(10))
                .append(data.getTitle())
                .create();

        helper.setText(R.id.tag_stv, statusNames.get(item.getContentStatus()))
                .setText(R.id.time_tv, item.getDate())
                .setText(R.id.delete_tv, item.getContentStatus() == 1 ? R.string.withdraw_str : R.string.delete_str)
                .setText(R.id.recommend_number_tv, StringUtils.getString(R.string.recommend_number_str, item.getRecommendNumber()))
                .setText(R.id.reading_volume_tv, StringUtils.getString(R.string.reading_volume_str, item.getReadingQuantity()))
                .setText(R.id.comment_number_tv, StringUtils.getString(R.string.comment_number_str, item.getCommentNumber()));

        // Only the first URL of getImgList() is used. The view is hidden when the list is null or
        // empty, so a reused row does not keep the previous image visible.
        final ImageView imageView = helper.getView(R.id.image_iv);
        final List<String> imageList = data.getImgList();
        if (imageList != null && !imageList.isEmpty()) {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.load(imageView, imageList.get(0));
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    private void onBindMicroInfo(BaseViewHolder helper, NewsInfo item) {
        final NewsData data = getNewsInfoData(item);
        if (data == null) {
            return;
        }

        // The item is bound before the content is set, and the tag span is not applied here but
        // posted afterwards.
        final ExpandableTextView contentTextView = helper.getView(R.id.content_tv);
        contentTextView.bind(item);
        contentTextView.setContent(data.getTitle());

        // The view's tag under content_tv holds the span runnable still waiting from this view's
        // previous bind. Cancelling it keeps a reused view from getting the tag image prepended
        // twice, or applied from an earlier row's bind.
        final Object pendingSpan = contentTextView.getTag(R.id.content_tv);
        if (pendingSpan instanceof Runnable) {
            contentTextView.removeCallbacks((Runnable) pendingSpan);
        }
        final Runnable applySpan = () -> applyTextSpan(contentTextView);
        contentTextView.setTag(R.id.content_tv, applySpan);
        // Runs about 20 ms later on the view's message queue instead of immediately, so the span
        // wraps whatever text the view holds at that moment.
        contentTextView.postDelayed(applySpan, 20);

        helper.setText(R.id.tag_stv, statusNames.get(item.getContentStatus()))
                .setText(R.id.time_tv, item.getDate())
                .setText(R.id.delete_tv, item.getContentStatus() == 1 ? R.string.withdraw_str : R.string.delete_str)
                .setText(R.id.recommend_number_tv, StringUtils.getString(R.string.recommend_number_str, item.getRecommendNumber()))
                .setText(R.id.reading_volume_tv, StringUtils.getString(R.string.reading_volume_str, item.getReadingQuantity()))
                .setText(R.id.comment_number_tv, StringUtils.getString(R.string.comment_number_str, item.getCommentNumber()));

        final List<String> imgList = data.getImgList();
        setupImageGrid(helper, item, imgList);
    }

    /**
     * Unlike imageWidth, this is not final; it is assigned in the constructor and read by
     * setupImageGrid.
     */
    public int gridImageSize;

    public final void setupImageGrid(BaseViewHolder helper, @NonNull NewsInfo item, List<String> imgList) {
        FlexboxLayout flexboxLayout = helper.getView(R.id.flex_box_layout);
        // Grid cells are rebuilt from scratch on every bind: old views are removed and new
        // NineGridImageView instances created, so nothing from a reused row survives, even when
        // the new list is empty.
        flexboxLayout.removeAllViews();
        if (imgList == null || imgList.isEmpty()) {
            return;
        }

        final int imgCount = imgList.size();
        final int imageRadius = DensityUtils.dp2px(3);

        NineGridImageView imageView;
        String imageUrl;
        for (int i = 0; i < imgCount; i++) {
            imageUrl = imgList.get(i);
            imageView = new NineGridImageView(mContext);
            imageView.setShapeAppearanceModel(ShapeAppearanceModel.builder()
                    .setAllCorners(CornerFamily.ROUNDED, imageRadius)
                    .build());
            EditTextUtils.setSize(imageView, gridImageSize, gridImageSize);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Margins equal the 3dp corner radius on every side, which puts 6dp between
            // neighbouring cells.
            EditTextUtils.setMargins(imageView, imageRadius, imageRadius, imageRadius, imageRadius);

            ImageLoader.load(imageView, imageUrl);
            // The tag keeps the cell's index and the full list, including URLs past the ninth, for
            // onPreviewClick.
            imageView.setTag(R.id.preview_pictures, Pair.create(i, imgList));
            imageView.setOnClickListener(itemClickListener);
            flexboxLayout.addView(imageView);

            // at most nine images are shown; the last one shows how many are left
            if (i >= 8) {
                // Worked numbers: with 12 URLs the loop adds cells 0 to 8, then at i = 8 passes 12
                // - 9 = 3 to the ninth cell and stops. With exactly 9 URLs it passes 0, and with
                // fewer than 9 this branch is never reached.
                int moreCount = imgCount - 9;
                imageView.setMoreNum(moreCount);
                break;
            }
        }
    }

    /**
     * One listener instance is shared by every grid cell; the per-cell data comes from the view
     * tag, not from the listener.
     */
    public final View.OnClickListener itemClickListener = this::onPreviewClick;

    private void onBindVideo(BaseViewHolder helper, NewsInfo item) {
        final NewsData data = getNewsInfoData(item);
        if (data == null) {
            return;
        }

        final TextView titleTV = helper.getView(R.id.video_title_tv);
        // showRichText fills the title first, and the span below prepends the tag to
        // titleTV.getText(), so this order keeps the tag in front of the formatted title.
        TopicTextUtils.showRichText(mContext, titleTV, data.getTitle());

        // Types 1 and 6 share the layout; only the tag image differs.
        Bitmap tagBitmap = helper.getItemViewType() == 6 ? smallVideoTagBitmap : videoTagBitmap;
        SpanUtils.with(titleTV)
                .appendImage(tagBitmap, 2)
                .appendSpace(DensityUtils.dp2px(10))
                .append(titleTV.getText())
                .create();

        // Unlike the other binders, the video row also sets the duration text from NewsData.
        helper.setText(R.id.video_duration_tv, data.getDuration())
                .setText(R.id.tag_stv, statusNames.get(item.getContentStatus()))
                .setText(R.id.time_tv, item.getDate())
                .setText(R.id.delete_tv, item.getContentStatus() == 1 ? R.string.withdraw_str : R.string.delete_str)
                .setText(R.id.recommend_number_tv, StringUtils.getString(R.string.recommend_number_str, item.getRecommendNumber()))
                .setText(R.id.reading_volume_tv, StringUtils.getString(R.string.reading_volume_str, item.getReadingQuantity()))
                .setText(R.id.comment_number_tv, StringUtils.getString(R.string.comment_number_str, item.getCommentNumber()));

        final List<String> imgList = data.getImgList();
        if (imgList != null && !imgList.isEmpty()) {
            ImageLoader.load((ImageView) helper.getView(R.id.video_cover_iv), imgList.get(0));
        } else {
            ImageLoader.load((ImageView) helper.getView(R.id.video_cover_iv), "");
        }
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Holder creation is where the type's tag bitmap is built, so the bitmap fields are
        // replaced each time a holder of that type is inflated, not on every bind.
        final BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);

        switch (viewType) {
            case 1:
                videoTagBitmap = createTagBitmap(typeNames.get(viewType));
                break;
            case 2:
                articleTagBitmap = createTagBitmap(typeNames.get(viewType));
                break;
            case 3:
                microInfoTagBitmap = createTagBitmap(typeNames.get(viewType));
                ((ExpandableTextView) holder.getView(R.id.content_tv))
                        .setLinkClickListener(this::onLinkClick);
                break;
            case 4:
                imgCollectionTagBitmap = createTagBitmap(typeNames.get(viewType));
                break;
            case 6:
                smallVideoTagBitmap = createTagBitmap(typeNames.get(viewType));
                break;
            case 7:
                threeImgArticleTagBitmap = createTagBitmap(typeNames.get(viewType));
                break;
        }

        // Clicks on delete_tv are reported through the adapter's item-child click listener, for
        // the screen that owns this adapter to handle.
        return holder.addOnClickListener(R.id.delete_tv);
    }

    /**
     * Only SELF links tagged "topic_type" are handled, opening the topic list with the link URL;
     * any other link type or tag does nothing.
     */
    private void onLinkClick(LinkType linkType, String linkUrl, String typeTag) {
        if (linkType.equals(LinkType.SELF) && "topic_type".equals(typeTag)) {
            // 跳转到专题
            TopicDetailsListActivity.start(mContext, linkUrl);
        }
    }

    /**
     * Renders a view into a bitmap without attaching it. Measuring with UNSPECIFIED lets it take
     * its natural size, and laying it out at the origin makes getWidth() and getHeight() equal
     * those measured sizes for the bitmap.
     */
    public final Bitmap createViewBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap finalBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        if (finalBitmap != null) {
            Canvas canvas = new Canvas(finalBitmap);
            view.draw(canvas);
            // Detaches the bitmap from the canvas after drawing; the bitmap itself is returned to
            // the caller.
            canvas.setBitmap(null);
        }
        view.destroyDrawingCache();
        return finalBitmap;
    }

    /**
     * Builds the type label as an unattached TextView with 10sp text, 3dp side padding and the tag
     * background drawable, then draws it into a bitmap through createViewBitmap.
     */
    public final Bitmap createTagBitmap(String text) {
        TextView textView = new TextView(mContext);
        int px = DensityUtils.dp2px(3);
        textView.setPaddingRelative(px, 0, px, 0);
        textView.setTextSize(10);
        textView.setTextColor(ColorUtils.getColor(R.color.color_3699FF));
        textView.setText(text);
        textView.setBackground(ResourceUtils.getDrawable(R.drawable.shape_type_tag_bg));
        return createViewBitmap(textView);
    }
}
