/*
 * Binds the home recommendation feed's multi-type rows: each RecommendData is routed by its item
 * type to one binder, which fills the shared views and loads images. Child click ids and the
 * content link listener are registered once when a holder is created, while every bind method
 * first resets views that a recycled holder may still show. Image sizes come from lazily computed
 * widths based on screen width, and single micro-info images store their measured size back on the
 * item so later binds can size the view before loading. Thumbnails carry an (index, list) tag that
 * one shared listener reads to open the picture preview.
 */
package com.solnevex.adapter.main

import user.UserManager
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.request.target.ImageViewTarget
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.ctetin.expandabletextviewlibrary.app.LinkType
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.solnevex.R
import com.solnevex.entity.main.RecommendData
import com.solnevex.view.activity.common.PicturePreviewActivity
import com.solnevex.view.activity.main.TopicDetailsListActivity
import com.solnevex.widget.NineGridImageView
import app.format.dpToPx
import app.format.hide
import app.format.loadImage
import app.format.setCornerRadii
import app.format.setSize as setFixedSize
import app.format.setLayoutSize as setFixedWidthHeight
import app.format.show
import app.util.ImageLoader
import app.util.ImageOptions
import app.helper.TopicTextUtils.showRichText

/**
 * 首页推荐列表的适配器
 */
class RecommendAdapter(list: MutableList<RecommendData>? = null) :
    BaseMultiItemQuickAdapter<RecommendData, BaseViewHolder>(list) {

    /**
     * Computed once per adapter. Example: if ScreenUtils.getScreenWidth() returns 1080 and dpToPx(52) is 156, the width
     * is (1080 - 156) / 3 = 308.
     */
    private val mArticleImgWidth by lazy {
        (ScreenUtils.getScreenWidth() - dpToPx(52)) / 3
    }
    /**
     * Keeps an 80:113 height-to-width ratio; with the 308 px width from the example above, 308 *
     * 80 / 113 = 218 after integer division.
     */
    private val mArticleImgHeight by lazy {
        mArticleImgWidth * 80 / 113
    }
    /**
     * Default width of a lone micro-info image, and the base for its capped height; if dpToPx(204)
     * were 612, the height cap in loadMicroInfoImage and ImageTarget would be 612 + 306 = 918.
     */
    private val mSingleImgWidth by lazy {
        dpToPx(204)
    }
    /**
     * Height used only when a single image's real size is not yet known.
     */
    private val mSingleImgHeight by lazy {
        dpToPx(146)
    }
    /**
     * Two tiles per row; with a 1080 px screen and dpToPx(46) of 138, (1080 - 138) / 2 = 471.
     */
    private val mOneHalfWidth by lazy {
        (ScreenUtils.getScreenWidth() - dpToPx(46)) / 2
    }
    /**
     * Same formula as mArticleImgWidth, kept separately for the grid tiles; 308 with the example
     * numbers above.
     */
    private val mOneThirdWidth by lazy {
        (ScreenUtils.getScreenWidth() - dpToPx(52)) / 3
    }
    /**
     * Four tiles per row; with dpToPx(58) of 174, (1080 - 174) / 4 = 226 after integer division.
     */
    private val mOneFourthWidth by lazy {
        (ScreenUtils.getScreenWidth() - dpToPx(58)) / 4
    }

    /**
     * Receives the row position and item when the praise icon in the info row is tapped; while
     * null, that tap does nothing.
     */
    private var itemClickListener: ((Int, RecommendData) -> Unit)? = null

    /**
     * Types 1 and 7 share the video layout and types 4 and 8 share the three-image layout; convert
     * picks different binders for 4 and 8.
     */
    init {
        addItemType(1, R.layout.item_home_news_video)
        addItemType(2, R.layout.item_home_news_single_img_article)
        addItemType(3, R.layout.item_home_news_micro_info)
        addItemType(4, R.layout.item_home_news_three_img_article)
        addItemType(7, R.layout.item_home_news_video)
        addItemType(8, R.layout.item_home_news_three_img_article)
    }

    fun setItemClickListener(block: (Int, RecommendData) -> Unit) {
        itemClickListener = block
    }

    /**
     * Chooses the binder only from the holder's view type, so a type without a case here, such as
     * 5 or 6, is left unbound.
     */
    override fun convert(helper: BaseViewHolder, item: RecommendData) {
        when (helper.itemViewType) {
            2 -> {
                bindSingleImgArticle(helper, item)
            }
            3 -> {
                bindMicroInfo(helper, item)
            }
            4 -> {
                bindThreeImgWithCount(helper, item)
            }
            1, 7 -> {
                bindVideo(helper, item)
            }
            8 -> {
                bindThreeImgArticle(helper, item)
            }
        }
    }

    /**
     * Registering child click ids here rather than in convert does it once per created holder
     * instead of on every rebind; the taps reach whatever item-child click listener the adapter
     * has.
     */
    override fun onCreateDefViewHolder(group: ViewGroup?, viewType: Int): BaseViewHolder {
        val holder = super.onCreateDefViewHolder(group, viewType)
        when (viewType) {
            1, 2 -> {
                holder.addOnClickListener(R.id.head_portrait_iv)
            }
            3 -> {
                // The link listener is set once per holder and is not given the item, so a topic
                // tap uses only the link's own text.
                holder.getView<ExpandableTextView>(R.id.content_tv).setLinkClickListener { type, contents, selectionValue ->
                    onExpandableLinkClick(type, contents, selectionValue)
                }
                holder.addOnClickListener(R.id.head_portrait_iv)
                    .addOnClickListener(R.id.nickname_tv)
                    .addOnClickListener(R.id.follow_stv)
                    .addOnClickListener(R.id.report_iv)
                    .addOnClickListener(R.id.location_tv)
                    .addOnClickListener(R.id.comment_stv)
                    .addOnClickListener(R.id.praise_stv)
                    .addOnClickListener(R.id.forward_stv)
            }
            4, 7, 8 -> {
                holder.addOnClickListener(R.id.head_portrait_iv)
            }
        }
        return holder
    }

    /**
     * Reads the (index, list) pair that bindFlexBoxImages put on the thumbnail and returns quietly
     * if the tag is missing or of another shape.
     */
    private fun onPreviewPicturesClick(view: View) {
        val pair = view.getTag(R.id.preview_pictures) as? Pair<*, *> ?: return
        // The index must be an Int; anything else ends the click without opening a preview.
        val index = if (pair.first is Int) {
            pair.first as Int?
        } else {
            null
        } ?: return
        // Copies only the String entries into a new list, so non-string elements are dropped and
        // the index still refers to the original position.
        val imgList = if (pair.second is List<*>) {
            val imgList = mutableListOf<String>()
            imgList.addAll((pair.second as List<*>).filterIsInstance<String>())
            imgList
        } else {
            null
        } ?: return
        PicturePreviewActivity.start(mContext, imgList, index)
    }

    /**
     * 点击信息行中的点赞图标
     */
    private fun onItemContentClick(holder: BaseViewHolder, data: RecommendData, view: View) {
        // The span callback passes holder.adapterPosition at tap time, which can be
        // RecyclerView.NO_POSITION (-1) if the holder is no longer bound to a position.
        itemClickListener?.invoke(holder.adapterPosition, data)
    }

    /**
     * 内容中的链接被点击
     */
    private fun onExpandableLinkClick(
        type: LinkType,
        contents: String,
        selectionValue: String?
    ) {
        // Only self-defined links whose selection value is "topic_type" open a topic page, with
        // the link text as the topic; all other link types are ignored.
        if (type == LinkType.SELF) {
            if ("topic_type" == selectionValue) {
                // 链接到话题页，查看话题内容
                TopicDetailsListActivity.start(mContext, contents)
            }
        }
    }

    /**
     * 绑定单一文章布局
     */
    private fun bindSingleImgArticle(holder: BaseViewHolder, data: RecommendData) {
        // setGone with a true second argument makes the view visible, so the tag badge shows only
        // when tag is non-empty; the info line joins nickname and date with a full-width space.
        holder.setText(R.id.title_tv, data.title)
            .setText(
                R.id.info_tv,
                String.format("%s　%s", data.nickname, data.date)
            )
            .setGone(R.id.tag_stv, !StringUtils.isEmpty(data.tag))
            .setText(R.id.tag_stv, data.tag)
        val headPortraitIv = holder.getView<ImageView>(R.id.head_portrait_iv)
        headPortraitIv.loadImage(
            data.headPortrait,
            ImageOptions.Builder()
                .placeholder(R.drawable.user_image)
                .error(R.drawable.user_image)
                .circleCrop(true)
                .build()
        )
        // An empty list is turned into null so both a null and an empty imgList fall through to
        // the hiding branch.
        data.imgList?.run {
            if (isNotEmpty()) this else null
        }?.firstOrNull()?.also {
            val coverRiv = holder.getView<View>(R.id.cover_riv)
            coverRiv.show()
            val riv = holder.getView<ImageView>(R.id.cover_riv)
            riv.loadImage(
                it,
                ImageOptions.Builder()
                    .placeholder(R.drawable.png_default_img)
                    .error(R.drawable.png_default_img)
                    .build()
            )
        } ?: run {
            // Clearing the drawable as well as hiding stops a recycled holder from keeping the
            // previous row's cover.
            holder.getView<ImageView>(R.id.cover_riv).setImageDrawable(null)
            val coverRiv = holder.getView<View>(R.id.cover_riv)
            coverRiv.hide()
        }
    }

    /**
     * 绑定三图文章布局
     */
    private fun bindThreeImgArticle(holder: BaseViewHolder, data: RecommendData) {
        // Unlike the single-image row, nickname, date and counters come from bindInfoRow rather
        // than a plain formatted string.
        holder.setText(R.id.title_tv, data.title)
            .setGone(R.id.tag_stv, !StringUtils.isEmpty(data.tag))
            .setText(R.id.tag_stv, data.tag)
        bindInfoRow(holder, data)
        val ivArray = arrayOf(
            holder.getView<ImageView>(R.id.iv_01),
            holder.getView<ImageView>(R.id.iv_02),
            holder.getView<ImageView>(R.id.iv_03)
        )
        // All three slots are hidden first so that a row with fewer images does not show leftovers
        // from a recycled holder.
        ivArray.forEach {
            it.hide()
        }
        // Images go into the slots in order; at a fourth URL the non-local return ends the whole
        // bind, so extra images are ignored.
        data.multiImgList?.run {
            if (isNotEmpty()) this else null
        }?.forEachIndexed { index, imgUrl ->
            if (index >= ivArray.size) return
            val iv = ivArray[index]
            // Each shown slot gets the fixed article size, e.g. 308 × 218 with the example
            // numbers.
            iv.setFixedWidthHeight(mArticleImgWidth, mArticleImgHeight)
            iv.show()
            iv.loadImage(
                imgUrl,
                ImageOptions.Builder()
                    .placeholder(R.drawable.png_default_img)
                    .error(R.drawable.png_default_img)
                    .build()
            )
        }
    }

    /**
     * 绑定带视频文章布局
     */
    private fun bindVideo(holder: BaseViewHolder, data: RecommendData) {
        // Video rows use a different title view, rendered through showRichText rather than set as
        // plain text.
        holder.setText(R.id.video_duration_tv, data.duration)
            .setGone(R.id.tag_stv, !StringUtils.isEmpty(data.tag))
            .setText(R.id.tag_stv, data.tag)

        showRichText(mContext, holder.getView<TextView>(R.id.video_title_tv), data.title)

        bindInfoRow(holder, data)

        // With no images the cover is loaded with an empty string, so the recycled view gets a new
        // load in place of the old cover.
        data.imgList?.run {
            if (isNotEmpty()) this else null
        }?.first()?.also {
            ImageLoader.display(holder.getView<ImageView>(R.id.video_cover_iv), it)
        } ?: ImageLoader.display(holder.getView<ImageView>(R.id.video_cover_iv), "")
    }

    /**
     * 绑定无视频带图文章布局
     */
    private fun bindThreeImgWithCount(holder: BaseViewHolder, data: RecommendData) {
        holder.setText(R.id.title_tv, data.title)
            .setGone(R.id.tag_stv, !StringUtils.isEmpty(data.tag))
            .setText(R.id.tag_stv, data.tag)
        bindInfoRow(holder, data)
        // Same slot handling as bindThreeImgArticle, plus the count label that overlays the third
        // slot.
        val ivArray = arrayOf(
            holder.getView<ImageView>(R.id.iv_01),
            holder.getView<ImageView>(R.id.iv_02),
            holder.getView<ImageView>(R.id.iv_03)
        )
        val countTv = holder.getView<TextView>(R.id.img_count_tv)
        ivArray.forEach {
            it.hide()
        }
        // The count label is hidden up front and shown again only when a third image exists, which
        // is tested by comparing the slot with the iv_03 view.
        countTv.hide()
        data.multiImgList?.run {
            if (isNotEmpty()) this else null
        }?.forEachIndexed { index, imgUrl ->
            if (index >= ivArray.size) return
            val iv = ivArray[index]
            iv.setFixedWidthHeight(mArticleImgWidth, mArticleImgHeight)
            iv.show()
            if (iv == holder.getView<ImageView>(R.id.iv_03)) {
                countTv.show()
                // The text shows imgNumber from the item, not the size of multiImgList, so it can
                // report more pictures than the three shown.
                countTv.text =
                    mContext.getString(R.string.three_picture_str, data.imgNumber)
            }
            iv.loadImage(
                imgUrl,
                ImageOptions.Builder()
                    .placeholder(R.drawable.png_default_img)
                    .error(R.drawable.png_default_img)
                    .build()
            )
        }
    }

    /**
     * 绑定微资讯布局
     */
    private fun bindMicroInfo(holder: BaseViewHolder, data: RecommendData) {
        // The profile line is just the date when desc is empty, otherwise for example "date ·
        // desc"; the merchant badge shows only for userType 2 and the location only when address
        // is non-empty.
        holder.setText(R.id.nickname_tv, data.nickname)
            .setText(
                R.id.profile_tv,
                if (data.desc.isNullOrEmpty()) {
                    data.date
                } else {
                    String.format("%s · %s", data.date, data.desc)
                }
            )
            .setGone(R.id.merchant_stv, data.userType == 2)
            .setGone(R.id.location_tv, !data.address.isNullOrEmpty())
            .setText(R.id.location_tv, data.address)
            .setText(R.id.number_of_display_stv, data.recommendNumber.toString())
            .setText(R.id.comment_stv, data.commentNumber.toString())
            .setText(R.id.praise_stv, data.praiseNumber.toString())
        // If no user is logged in the left side is null, so the button shows whenever data.userId
        // is not null.
        val followStv = holder.getView<SuperTextView>(R.id.follow_stv)
        // 自己发布的内容不显示关注按钮
        val showFollow = UserManager.getUserInfo()?.userId != data.userId
        followStv.visibility = if (showFollow) View.VISIBLE else View.GONE
        if (showFollow) {
            followStv.text = if (data.isFollow == 1) {
                StringUtils.getString(R.string.followed_str)
            } else {
                StringUtils.getString(R.string.follow_str)
            }
        } else {
            // Clearing the text when hidden keeps a recycled holder from holding the previous
            // row's follow label.
            followStv.text = ""
        }
        // Both tint and icon are set in each branch so that a recycled holder never mixes the
        // liked and not-liked look.
        if (data.isPraise == 1) {
            holder.getView<SuperTextView>(R.id.praise_stv).setDrawableTint(Color.RED)
            holder.getView<SuperTextView>(R.id.praise_stv).setDrawable(R.drawable.png_comment_praised)
        } else {
            holder.getView<SuperTextView>(R.id.praise_stv)
                .setDrawableTint(ColorUtils.getColor(R.color.color_999999))
            holder.getView<SuperTextView>(R.id.praise_stv)
                .setDrawable(R.drawable.png_praise_bold_stroke)
        }
        // bind is given the item before its title is set as the expandable content.
        val contentTv = holder.getView<ExpandableTextView>(R.id.content_tv)
        contentTv.bind(data)
        contentTv.setContent(data.title)
        val headPortraitIv = holder.getView<ImageView>(R.id.head_portrait_iv)
        headPortraitIv.loadImage(
            data.headPortrait,
            ImageOptions.Builder()
                .placeholder(R.drawable.user_image)
                .error(R.drawable.user_image)
                .circleCrop(true)
                .build()
        )
        // The picture grid is rebuilt last, from imgList, which is separate from the multiImgList
        // used by the article rows.
        bindFlexBoxImages(holder, data)
    }

    /**
     * 绑定文章发布时间、预览数、点赞数、发布者相关布局
     */
    private fun bindInfoRow(holder: BaseViewHolder, data: RecommendData) {
        // Builds the line as nickname, date, eye icon with reading count, then praise icon with
        // praise count, using full-width spaces between groups; null nickname or date become empty
        // text.
        val infoTv = holder.getView<TextView>(R.id.info_tv)
        SpanUtils.with(infoTv)
            .append(data.nickname ?: "")
            .append("　")
            .append(data.date ?: "")
            .append("　")
            .appendImage(R.drawable.png_eye, 2)
            .append("  ")
            .append(data.readingQuantity.toString())
            .append("　")
            .appendImage(
                if (data.isPraise == 1) {
                    // Filled praise icon when isPraise is 1, outline otherwise; the click span
                    // attached right after it makes this icon the tap target for
                    // onItemContentClick.
                    R.drawable.png_small_praised
                } else {
                    R.drawable.png_small_praise
                }, 2
            )
            .setClickSpan(0, false) { onItemContentClick(holder, data, it) }
            .append("  ")
            .append(data.praiseNumber.toString())
            .create()
        // Shared by the video and three-image binders, so each of those rows also loads the avatar
        // here with a circle crop.
        val headPortraitIv = holder.getView<ImageView>(R.id.head_portrait_iv)
        headPortraitIv.loadImage(
            data.headPortrait,
            ImageOptions.Builder()
                .placeholder(R.drawable.user_image)
                .error(R.drawable.user_image)
                .circleCrop(true)
                .build()
        )
    }

    /**
     * 绑定图片栅格布局
     */
    private fun bindFlexBoxImages(holder: BaseViewHolder, data: RecommendData) {
        // Removing all children first is needed because tiles are added anew on every bind;
        // otherwise a recycled holder would pile up images.
        val fblPlRecyclerView = holder.getView<FlexboxLayout>(R.id.flex_box_layout)
        fblPlRecyclerView.removeAllViews()
        data.imgList?.run {
            if (isNotEmpty()) this else null
        }?.let { imgList ->
            val radius = dpToPx(3)
            val imageViewCount = imgList.size
            imgList.forEachIndexed { index, url ->
                val imageView = NineGridImageView(mContext)
                val shapeAppearanceModel =
                    ShapeAppearanceModel.Builder().setAllCorners(CornerFamily.ROUNDED, radius.toFloat())
                        .build()
                imageView.shapeAppearanceModel = shapeAppearanceModel
                // Layout by count: 1 is sized by loadMicroInfoImage; 5 and 8 start with two
                // half-width tiles and continue in thirds; 7 puts three thirds above four
                // quarters; every other count uses thirds.
                when (imageViewCount) {
                    1 -> {
                        loadMicroInfoImage(imageView, url, data)
                    }
                    5 -> {
                        setHalfImageSize(imageView, index)
                    }
                    8 -> {
                        setHalfImageSize(imageView, index)
                    }
                    7 -> {
                        setGridImageSize(imageView, index)
                    }
                    else -> {
                        setOneThirdSize(imageView)
                    }
                }
                // A single image is loaded inside loadMicroInfoImage, so only multi-image grids
                // are loaded here, center-cropped with rounded corners.
                if (imageViewCount > 1) {
                    imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    imageView.setCornerRadii(radius, radius, radius, radius)
                    imageView.loadImage(
                        url,
                        ImageOptions.Builder()
                            .placeholder(R.drawable.png_default_img)
                            .error(R.drawable.png_default_img)
                            .build()
                    )
                }
                // Every tile shares the same list and differs only by its index, which
                // onPreviewPicturesClick uses as the starting picture.
                imageView.setTag(R.id.preview_pictures, index to imgList)
                imageView.setOnClickListener(picturePreviewClickListener)
                fblPlRecyclerView.addView(imageView)
                // With four images the third tile starts a new line, giving two rows of two
                // instead of three and one.
                if (imageViewCount == 4 && index == 2) {
                    val fLp = (imageView.layoutParams as FlexboxLayout.LayoutParams)
                    fLp.isWrapBefore = true
                    imageView.layoutParams = fLp
                }
                // 最多显示9张，第9张上显示剩余数量
                if (index >= 8) {
                    // The ninth tile shows the number of images left beyond nine, e.g. 12 images
                    // give 3 and exactly 9 give 0, and the return stops adding tiles.
                    imageView.setMoreNum(imageViewCount - 9)
                    return
                }
            }
        }
    }

    /**
     * A single listener instance serves every tile; it is assigned during construction, before any
     * row is bound.
     */
    private val picturePreviewClickListener = View.OnClickListener { onPreviewPicturesClick(it) }

    /**
     * 设置图片大小
     * 数量为7时使用：前3张占1/3的宽度，其余占1/4的宽度
     */
    private fun setGridImageSize(imageView: ImageView, position: Int) {
        // With the example numbers the first row holds three 308 px tiles and the next four are
        // 226 px.
        when (position) {
            0, 1, 2 -> {
                imageView.setFixedSize(mOneThirdWidth, mOneThirdWidth)
            }
            else -> {
                imageView.setFixedSize(mOneFourthWidth, mOneFourthWidth)
            }
        }
    }

    /**
     * 设置图片大小
     * 数量为5或8时使用：前2张占1/2的宽度，其余占1/3的宽度
     */
    private fun setHalfImageSize(imageView: ImageView, position: Int) {
        // With the example numbers the first two tiles are 471 px and the rest 308 px, so 5 images
        // form 2 + 3 and 8 images 2 + 3 + 3.
        when (position) {
            0, 1 -> {
                imageView.setFixedSize(mOneHalfWidth, mOneHalfWidth)
            }
            else -> {
                imageView.setFixedSize(mOneThirdWidth, mOneThirdWidth)
            }
        }
    }

    /**
     * 设置图片占用父容器1/3 的宽度
     */
    private fun setOneThirdSize(imageView: ImageView) {
        imageView.setFixedSize(mOneThirdWidth, mOneThirdWidth)
    }

    /**
     * Glide target that lets a single micro-info image size its view from the loaded image the
     * first time, then stores that size on the item.
     */
    private inner class ImageTarget<Z>(
        private val imageView: ImageView,
        private val recommendData: RecommendData
    ) :
        ImageViewTarget<Z>(imageView) {
        /**
         * A null resource leaves the view untouched; sizing runs only while either stored
         * dimension is still zero.
         */
        override fun setResource(resource: Z?) {
            resource ?: return
            // 尺寸未知时按图片实际宽高比计算显示高度
            if (recommendData.microInfoSingleIvWidth == 0 || recommendData.microInfoSingleIvHeight == 0) {
                when (resource) {
                    is Bitmap -> {
                        recommendData.microInfoSingleIvWidth = resource.width
                        recommendData.microInfoSingleIvHeight = resource.height
                    }
                    is GifDrawable -> {
                        recommendData.microInfoSingleIvWidth =
                            resource.intrinsicWidth
                        recommendData.microInfoSingleIvHeight =
                            resource.intrinsicHeight
                    }
                }
                // Height scales the stored image to the fixed width and is capped at one and a
                // half widths; with a 600 px width, a 1000 × 2000 image gives 1200, capped to 900.
                val ivHeight =
                    recommendData.microInfoSingleIvHeight * this@RecommendAdapter.mSingleImgWidth / recommendData.microInfoSingleIvWidth
                imageView.setFixedWidthHeight(
                    this@RecommendAdapter.mSingleImgWidth,
                    ivHeight.coerceAtMost(
                        this@RecommendAdapter.mSingleImgWidth + this@RecommendAdapter.mSingleImgWidth / 2
                    )
                )
            }
            // The image is set directly because the default ImageViewTarget assignment is replaced
            // by this override.
            if (resource is Bitmap) {
                imageView.setImageBitmap(resource)
            } else if (resource is GifDrawable) {
                imageView.setImageDrawable(resource)
            }
        }
    }

    /**
     * The view is sized before loading: stored dimensions give the same capped ratio as
     * ImageTarget, e.g. 800 × 600 with a 612 px width gives 459, while unknown dimensions fall
     * back to mSingleImgWidth × mSingleImgHeight.
     */
    private fun loadMicroInfoImage(imageView: ImageView, url: String, data: RecommendData) {
        imageView.setFixedSize(
            mSingleImgWidth,
            if (data.microInfoSingleIvWidth == 0 || data.microInfoSingleIvHeight == 0) {
                mSingleImgHeight
            } else {
                (mSingleImgWidth * data.microInfoSingleIvHeight / data.microInfoSingleIvWidth).coerceAtMost(
                    mSingleImgWidth + mSingleImgWidth / 2
                )
            }
        )
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        val radius = dpToPx(3)
        imageView.setCornerRadii(radius, radius, radius, radius)
        // The format is chosen by a case-insensitive ".gif" URL suffix, so a GIF served from
        // another URL form is decoded as a still bitmap.
        if (url.endsWith(".gif", true)) {
            Glide.with(mContext).asGif().load(url).placeholder(R.drawable.png_default_img)
                .error(R.drawable.png_default_img).into(ImageTarget(imageView, data))
        } else {
            Glide.with(mContext).asBitmap().load(url).placeholder(R.drawable.png_default_img)
                .error(R.drawable.png_default_img).into(ImageTarget(imageView, data))
        }
    }
}
