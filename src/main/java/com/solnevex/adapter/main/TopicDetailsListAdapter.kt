/*
 * Binds topic-feed entries of type RecommendData into a RecyclerView through a multi-type quick
 * adapter, with layouts keyed by the view types 1, 2, 3, 7 and 8. Child click listeners are
 * registered once when a holder is created. convert then sends each bind to a per-type method that
 * fills in text, avatar, praise state and images. Image cells are sized from lazily computed
 * widths derived from the screen width. Micro-info posts lay out their pictures in a FlexboxLayout
 * whose grid shape depends on the picture count, and tapping one opens the picture preview with
 * the whole list. A lone picture's natural size is written back onto its item on first load, so
 * later binds can size the cell before loading.
 */
package com.solnevex.adapter.main

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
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
import app.format.EditTextUtils
import app.format.dpToPx
import app.helper.TopicTextUtils
import app.util.ImageOptions

/**
 * 话题详情列表适配器
 */
class TopicDetailsListAdapter(list: List<RecommendData>? = null) :
        BaseMultiItemQuickAdapter<RecommendData, BaseViewHolder>(list) {

    /**
     * Receives the adapter position and item when the praise icon in a three-image article's info
     * line is tapped. Until setClickCallback is called it stays null, and such taps do nothing.
     */
    private var clickCallback: ((Int, RecommendData) -> Unit)? = null
    /**
     * Replaces any earlier callback; only the info line built in bindInfoText invokes it.
     */
    fun setClickCallback(block: (Int, RecommendData) -> Unit) {
        clickCallback = block
    }

    /**
     * Three equal columns across the screen after subtracting 52dp of margins and gaps. It is
     * computed on first use, so the screen width read at that moment is kept for the adapter's
     * lifetime.
     */
    private val mArticleImgWidth by lazy { (ScreenUtils.getScreenWidth() - dpToPx(52)) / 3 }   //文章栏目图片宽度
    /**
     * Keeps a 113:80 aspect ratio with integer division, e.g. a width of 300px gives 300 * 80 /
     * 113 = 212px.
     */
    private val mArticleImgHeight by lazy { mArticleImgWidth * 80 / 113 } //文章栏目图片高度

    /**
     * Fixed frame for a lone micro-info picture; the height is only used until the picture's real
     * proportions are known.
     */
    private val mSingleImgWidth by lazy { dpToPx(204) }//单图宽度
    private val mSingleImgHeight by lazy { dpToPx(146) } //单图高度

    /**
     * Cell widths for the flex grid with two, three or four cells per row; the subtracted margin
     * grows by 6dp per extra column. For example, with a 1080px screen and dpToPx(46) returning
     * 138, the half width is (1080 - 138) / 2 = 471px.
     */
    private val mOneHalfWidth by lazy { (ScreenUtils.getScreenWidth() - dpToPx(46)) / 2 }
    private val mOneThirdWidth by lazy { (ScreenUtils.getScreenWidth() - dpToPx(52)) / 3 }
    private val mOneFourthWidth by lazy { (ScreenUtils.getScreenWidth() - dpToPx(58)) / 4 }

    /**
     * Types 1 and 7 share one video layout; convertVideo tells them apart only by the orientation
     * of the cover frame.
     */
    init {
        /**
         * ItemType     单图文章
         */
        addItemType(2, R.layout.item_home_news_single_img_article)
        /**
         * ItemType     三图文章
         */
        addItemType(8, R.layout.item_home_news_three_img_article)
        /**
         * ItemType     微资讯
         */
        addItemType(3, R.layout.item_home_news_micro_info)
        /**
         * ItemType     长视频类型
         */
        addItemType(1, R.layout.item_topic_details_list_video)
        /**
         * ItemType     短视频类型
         */
        addItemType(7, R.layout.item_topic_details_list_video)
    }


    /**
     * Listeners are wired here rather than in convert, so each recycled holder registers them only
     * once. View types with no case here get no child listeners.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return super.onCreateDefViewHolder(parent, viewType).apply {
            when (viewType) {
                2 -> {
                    addOnClickListener(R.id.head_portrait_iv)
                }
                // For micro-info rows, a link in the expandable text whose type is SELF and whose
                // extra content is "topic_type" opens the topic details screen for the tapped
                // text; other links are not handled here.
                3 -> {
                    // 点击话题时跳转到话题详情
                    getView<ExpandableTextView>(R.id.content_tv).setLinkClickListener { type, content, selfContent ->
                        if (type == LinkType.SELF && "topic_type" == selfContent) {
                            TopicDetailsListActivity.start(mContext, content)
                        }
                    }

                    // The follow and report controls are hidden for every micro-info row in this
                    // list.
                    setGone(R.id.follow_stv, false).setGone(R.id.report_iv, false)
                    addOnClickListener(R.id.head_portrait_iv)
                            .addOnClickListener(R.id.nickname_tv)
                            .addOnClickListener(R.id.location_tv)
                            .addOnClickListener(R.id.comment_stv)
                            .addOnClickListener(R.id.praise_stv)
                            .addOnClickListener(R.id.forward_stv)
                }
                8 -> {
                    addOnClickListener(R.id.head_portrait_iv)
                }
                1 -> {
                    addOnClickListener(R.id.head_portrait_iv)
                            .addOnClickListener(R.id.nickname_tv)
                            .addOnClickListener(R.id.content_tv)
                            .addOnClickListener(R.id.comment_stv)
                            .addOnClickListener(R.id.praise_stv)
                            .addOnClickListener(R.id.forward_stv)
                }
                7 -> {
                    addOnClickListener(R.id.head_portrait_iv)
                            .addOnClickListener(R.id.nickname_tv)
                            .addOnClickListener(R.id.content_tv)
                            .addOnClickListener(R.id.comment_stv)
                            .addOnClickListener(R.id.praise_stv)
                            .addOnClickListener(R.id.forward_stv)
                }
            }
        }
    }

    /**
     * Items whose view type is not one of the five registered values are left unbound.
     */
    override fun convert(helper: BaseViewHolder, item: RecommendData) {
        when (helper.itemViewType) {
            2 -> {
                convertSingleImgArticle(helper, item)
            }
            3 -> {
                convertMicroInfo(helper, item)
            }
            8 -> {
                convertThreeImgArticle(helper, item)
            }
            1 -> {
                convertVideo(helper, item, isShortVideo = false)
            }
            7 -> {
                convertVideo(helper, item, isShortVideo = true)
            }
        }
    }

    /**
     * 设置3列栅格时的图片大小
     */
    private fun applyDefaultSize(ngvChild: ImageView) {
        EditTextUtils.setSize(ngvChild, mOneThirdWidth, mOneThirdWidth)
    }

    /**
     * 设置7个栅格布局的大小，1-3个为1/3列，4-7个为1/4列
     */
    private fun applySevenGridSize(ngvChild: ImageView, index: Int) {
        // With seven pictures this yields a row of three followed by a row of four.
        if (index == 0 || index == 1 || index == 2) {
            EditTextUtils.setSize(ngvChild, mOneThirdWidth, mOneThirdWidth)
        } else {
            EditTextUtils.setSize(ngvChild, mOneFourthWidth, mOneFourthWidth)
        }
    }

    /**
     * 设置2列栅格时的图片大小
     */
    private fun applyTwoColumnSize(ngvChild: ImageView, index: Int) {
        // Five pictures form rows of 2 + 3 and eight form 2 + 3 + 3.
        if (index == 0 || index == 1) {
            EditTextUtils.setSize(ngvChild, mOneHalfWidth, mOneHalfWidth)
        } else {
            EditTextUtils.setSize(ngvChild, mOneThirdWidth, mOneThirdWidth)
        }
    }

    // viewType = 2 item
    private fun convertSingleImgArticle(helper: BaseViewHolder, item: RecommendData) {
        // The tag badge is shown only when the tag is not empty.
        helper.setText(R.id.title_tv, item.title)
                .setText(R.id.info_tv, String.format("%s　%s", item.nickname, item.date))
                .setGone(R.id.tag_stv, !StringUtils.isEmpty(item.tag))
                .setText(R.id.tag_stv, item.tag)

        helper.getView<ImageView>(R.id.head_portrait_iv).apply {
            EditTextUtils.loadImage(this, item.headPortrait, ImageOptions.Builder().placeholder(R.drawable.user_image).error(R.drawable.user_image).circle(true).build())
        }

        // Clearing the drawable before hiding stops a recycled holder from keeping the previous
        // row's cover.
        if (item.imgList.isNullOrEmpty()) {
            helper.getView<ImageView>(R.id.cover_riv).setImageDrawable(null)
            EditTextUtils.hide(helper.getView<ImageView>(R.id.cover_riv))
        } else {
            EditTextUtils.show(helper.getView<ImageView>(R.id.cover_riv))
            helper.getView<ImageView>(R.id.cover_riv).apply {
                // Only the first image is used as the cover; the list is known to be non-empty in
                // this branch.
                val entity = item.imgList?.first()
                EditTextUtils.loadImage(this, entity, ImageOptions.Builder().placeholder(R.drawable.png_default_img).error(R.drawable.png_default_img).build())
            }
        }
    }

    // viewType = 3 item
    private fun convertMicroInfo(helper: BaseViewHolder, item: RecommendData) {
        helper.setText(R.id.nickname_tv, item.nickname)
        // Joins date and description with a middle dot, e.g. "A" and "B" become "A · B"; with no
        // description only the date is shown.
        val date = if (item.desc.isNullOrEmpty()) item.date else String.format("%s · %s", item.date, item.desc)
        // The merchant badge shows only for userType 2, and the location only when an address
        // exists.
        helper.setText(R.id.profile_tv, date)
                .setGone(R.id.merchant_stv, item.userType == 2)
                .setGone(R.id.location_tv, !item.address.isNullOrEmpty())
                .setText(R.id.location_tv, item.address) //地点
                .setText(R.id.number_of_display_stv, item.recommendNumber.toString())
                .setText(R.id.comment_stv, item.commentNumber.toString())
                .setText(R.id.praise_stv, item.praiseNumber.toString())
        // Only 1 counts as praised. Both branches set the tint and the icon, so a recycled holder
        // never keeps the other state.
        if (item.isPraise == 1) {
            helper.getView<SuperTextView>(R.id.praise_stv).setDrawableTint(Color.RED)
            helper.getView<SuperTextView>(R.id.praise_stv).setDrawable(R.drawable.png_comment_praised)
        } else {
            helper.getView<SuperTextView>(R.id.praise_stv).setDrawableTint(ColorUtils.getColor(R.color.color_999999))
            helper.getView<SuperTextView>(R.id.praise_stv).setDrawable(R.drawable.png_praise_bold_stroke)
        }

        helper.getView<ExpandableTextView>(R.id.content_tv).apply {
            bind(item)
            setContent(item.title)
        }
        helper.getView<ImageView>(R.id.head_portrait_iv).apply {
            EditTextUtils.loadImage(this, item.headPortrait, ImageOptions.Builder().placeholder(R.drawable.user_image).error(R.drawable.user_image).circle(true).build())
        }
        // Pictures are bound last; the flex box is rebuilt from scratch on every bind.
        bindFlexImages(helper, item)
    }

    // viewType = 8 item
    private fun convertThreeImgArticle(helper: BaseViewHolder, item: RecommendData) {
        helper.setText(R.id.title_tv, item.title)
                .setGone(R.id.tag_stv, !StringUtils.isEmpty(item.tag))
                .setText(R.id.tag_stv, item.tag)
        // The info line and avatar come from bindInfoText, which also hooks the praise icon to
        // clickCallback.
        bindInfoText(helper, item)
        // All three slots are hidden first, so slots left over from a previous row stay hidden
        // when this item has fewer pictures.
        val ivChildList = arrayOf(helper.getView<ImageView>(R.id.iv_01), helper.getView<ImageView>(R.id.iv_02), helper.getView<ImageView>(R.id.iv_03))
        ivChildList.forEach { ivChild ->
            EditTextUtils.hide(ivChild)
        }
        // A null or empty list leaves all three slots hidden; the return exits the whole method.
        item.multiImgList?.let { imgList ->
            if (imgList.isEmpty()) {
                return
            }
            // At most three pictures are shown. At the fourth, return leaves
            // convertThreeImgArticle itself, because forEachIndexed is inline.
            imgList.forEachIndexed { index, imgPath ->
                if (index < 3 && index < 3) {
                    val ngvChild = ivChildList[index]
                    EditTextUtils.setLayoutSize(ngvChild, mArticleImgWidth, mArticleImgHeight)
                    EditTextUtils.show(ngvChild)
                    EditTextUtils.loadImage(ngvChild, imgPath, ImageOptions.Builder().placeholder(R.drawable.png_default_img).error(R.drawable.png_default_img).build())
                } else {
                    return
                }
            }
        }
    }

    /**视频类型 viewType = 1（长视频）/ 7（短视频） item**/
    private fun convertVideo(helper: BaseViewHolder, item: RecommendData, isShortVideo: Boolean) {
        helper.setText(R.id.nickname_tv, item.nickname)
                .setText(R.id.profile_tv, item.date)
                .setGone(R.id.merchant_stv, item.userType == 2)
                .setText(R.id.comment_stv, item.commentNumber.toString())
                .setText(R.id.praise_stv, item.praiseNumber.toString())
        // Tint and icon are both reset on each bind. The unpraised icon here is png_praise, not
        // the bold-stroke icon that micro-info rows use.
        if (item.isPraise == 1) {
            helper.getView<SuperTextView>(R.id.praise_stv).setDrawableTint(Color.RED)
            helper.getView<SuperTextView>(R.id.praise_stv).setDrawable(R.drawable.png_comment_praised)
        } else {
            helper.getView<SuperTextView>(R.id.praise_stv).setDrawableTint(ColorUtils.getColor(R.color.color_999999))
            helper.getView<SuperTextView>(R.id.praise_stv).setDrawable(R.drawable.png_praise)
        }

        // The title is rendered as rich text by TopicTextUtils rather than set as plain text.
        TopicTextUtils.showRichText(mContext, helper.getView(R.id.content_tv), item.title) //视频简介

        // Short videos get a portrait cover frame 115dp wide by 204dp high; long videos swap the
        // two for landscape.
        if (isShortVideo) {
            EditTextUtils.setLayoutSize(helper.getView<View>(R.id.cover_fl), dpToPx(115), dpToPx(204))
        } else {
            EditTextUtils.setLayoutSize(helper.getView<View>(R.id.cover_fl), dpToPx(204), dpToPx(115))
        }
        // The cover is the first entry of imgList, or null when the list is null or empty.
        helper.getView<ImageView>(R.id.cover_siv).apply {   //封面
            EditTextUtils.loadImage(this, item.imgList?.firstOrNull(), ImageOptions.Builder().placeholder(R.drawable.png_default_img).error(R.drawable.png_default_img).build())
        }
        helper.getView<ImageView>(R.id.head_portrait_iv).apply {
            EditTextUtils.loadImage(this, item.headPortrait, ImageOptions.Builder().placeholder(R.drawable.user_image).error(R.drawable.user_image).circle(true).build())
        }
    }

    /**加载单图**/
    private fun loadMicroInfoImg(imageView: ImageView, imgPath: String, item: RecommendData) {
        // Until the item's natural size is known, the cell is 204dp by 146dp. After that, the
        // height follows the picture's ratio at full width, capped at 1.5 times the width. For
        // example, with a width of 612px and a 1000x2000 picture, 612 * 2000 / 1000 = 1224 is
        // capped to 918.
        val size: Int = if (item.microInfoSingleIvWidth == 0 || item.microInfoSingleIvHeight == 0) mSingleImgHeight
        else {
            (mSingleImgWidth * item.microInfoSingleIvHeight / item.microInfoSingleIvWidth).coerceAtMost(mSingleImgWidth + mSingleImgWidth / 2)
        }
        EditTextUtils.setSize(imageView, mSingleImgWidth, size)

        // Crops the picture to fill the chosen cell and rounds the corners by 3dp.
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        val cornerSize = dpToPx(3)
        EditTextUtils.setCornerRadius(imageView, cornerSize, cornerSize, cornerSize, cornerSize)
        // Loads as a Bitmap into a custom target so the natural size can be read; the target holds
        // the adapter to reach the size fields.
        Glide.with(mContext).asBitmap().load(imgPath).into(MicroInfoImageTarget(imageView, item, this))
    }

    /**
     * Shows the default image while loading, on failure and when cleared, and shows the bitmap
     * once it is ready.
     */
    private class MicroInfoImageTarget(val iv: ImageView, val item: RecommendData, val adapter: TopicDetailsListAdapter) : CustomViewTarget<ImageView, Bitmap>(iv) {
        override fun onLoadFailed(placeholder: Drawable?) {
            iv.setImageResource(R.drawable.png_default_img)
        }

        override fun onResourceCleared(errorDrawable: Drawable?) {
            iv.setImageResource(R.drawable.png_default_img)
        }

        override fun onResourceLoading(placeholder: Drawable?) {
            iv.setImageResource(R.drawable.png_default_img)
        }

        /**
         * Dimensions are stored only on the first successful load. Once they are set, later binds
         * of the same item size the cell in loadMicroInfoImg before the image arrives. Example: an
         * 800x400 picture at width 612 gives a height of 612 * 400 / 800 = 306.
         */
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // 首次加载时记录原图尺寸，并按比例调整高度
            if (item.microInfoSingleIvWidth == 0 || item.microInfoSingleIvHeight == 0) {
                item.microInfoSingleIvWidth = resource.width
                item.microInfoSingleIvHeight = resource.height
                val size = (adapter.mSingleImgWidth * item.microInfoSingleIvHeight / item.microInfoSingleIvWidth).coerceAtMost(adapter.mSingleImgWidth + adapter.mSingleImgWidth / 2)
                EditTextUtils.setLayoutSize(iv, adapter.mSingleImgWidth, size)
            }

            // The bitmap is set after any resize, on every successful load.
            iv.setImageBitmap(resource)
        }
    }

    /**为图片列表库绑定图片数据**/
    private fun bindFlexImages(helper: BaseViewHolder, item: RecommendData) {
        // Holders are recycled and cells are created anew per bind, so old children must be
        // removed first.
        val flexboxLayout = helper.getView<FlexboxLayout>(R.id.flex_box_layout)
        flexboxLayout.removeAllViews()

        val imgList = item.imgList
        if (imgList.isNullOrEmpty()) {
            return
        }
        val cornerSize = dpToPx(3)
        // The picture count picks the grid shape; each picture's index picks its cell size within
        // that shape.
        val sizeList = imgList.size

        imgList.forEachIndexed { index, imgPath ->
            val ngvChild = NineGridImageView(mContext).apply {
                shapeAppearanceModel = ShapeAppearanceModel.Builder().setAllCorners(CornerFamily.ROUNDED, cornerSize.toFloat()).build()
            }

            when(sizeList) {
                // A single picture is sized and loaded by loadMicroInfoImg, so the general loading
                // block below skips it.
                1 -> {
                    loadMicroInfoImg(ngvChild, imgPath, item)
                }
                // Four pictures use third-width cells and are split 2 + 2 by the row break set on
                // the third one once it is added.
                4 -> {
                    applyDefaultSize(ngvChild)
                }
                2, 3, 6, 9 -> {
                    applyDefaultSize(ngvChild)
                }
                5, 8 -> {
                    applyTwoColumnSize(ngvChild, index)
                }
                7 -> {
                    applySevenGridSize(ngvChild, index)
                }
                else -> {
                    // Counts not listed, including more than nine, use third-width cells.
                    applyDefaultSize(ngvChild)
                }
            }

            // Multi-picture cells are cropped, rounded and loaded here, with the default image as
            // placeholder and error image.
            if (sizeList > 1) {
                ngvChild.scaleType = ImageView.ScaleType.CENTER_CROP
                EditTextUtils.setCornerRadius(ngvChild, cornerSize, cornerSize, cornerSize, cornerSize)
                EditTextUtils.loadImage(ngvChild, imgPath, ImageOptions.Builder().placeholder(R.drawable.png_default_img).error(R.drawable.png_default_img).build())
            }

            // Each cell carries its index and the full list, so itemClickListener can open the
            // preview at that picture.
            ngvChild.setTag(R.id.preview_pictures, Pair(index, imgList))
            ngvChild.setOnClickListener(itemClickListener)
            flexboxLayout.addView(ngvChild)


            //对于4个图片，2x2格式，需要修改第三张图片的格式
            if (sizeList == 4 && index == 2) {
                // The cast expects FlexboxLayout.LayoutParams, which the flex box supplies once
                // the view is added; that is why this runs after addView.
                val layoutParams = ngvChild.layoutParams as FlexboxLayout.LayoutParams
                layoutParams.isWrapBefore = true
                ngvChild.layoutParams = layoutParams
            }

            // The loop stops at the ninth picture (index 8), so at most nine cells are shown. That
            // cell is given the count beyond nine, e.g. 12 pictures give 12 - 9 = 3, and exactly 9
            // give 0.
            if (index >= 8) {
                /**超过栅格限定数量，展示最大数量栅格及剩余数量**/
                ngvChild.setMoreNum(sizeList - 9)
                return
            }
        }
    }

    /**展示相关信息**/
    private fun bindInfoText(helper: BaseViewHolder, item: RecommendData) {
        // Builds nickname, date, an eye icon with the reading count and a praise icon with the
        // praise count, separated by wide spaces. setClickSpan applies to the praise icon appended
        // just before it, and the tap passes the holder's position as read at tap time.
        SpanUtils.with(helper.getView<TextView>(R.id.info_tv))
                .append(item.nickname ?: "")
                .append("　")
                .append(item.date ?: "")
                .append("　")
                .appendImage(R.drawable.png_eye, ImageSpan.ALIGN_CENTER)
                .append("  ")
                .append(item.readingQuantity.toString())
                .append("　")
                .appendImage(if (item.isPraise == 1) R.drawable.png_small_praised else R.drawable.png_small_praise, ImageSpan.ALIGN_CENTER)
                .setClickSpan(0, false) { clickCallback?.invoke(helper.adapterPosition, item) }
                .append("  ")
                .append(item.praiseNumber.toString())
                .create()

        helper.getView<ImageView>(R.id.head_portrait_iv).apply {
            EditTextUtils.loadImage(this, item.headPortrait, ImageOptions.Builder().placeholder(R.drawable.user_image).error(R.drawable.user_image).circle(true).build())
        }
    }

    /**点击图片进入预览**/
    private val itemClickListener = View.OnClickListener { v ->
        val entity = v.getTag(R.id.preview_pictures)
        // Ignores views that lack the Pair tag set in bindFlexImages.
        if (entity !is Pair<*, *>) {
            return@OnClickListener
        }

        // Only String elements are copied, so the preview list holds just the path entries. The
        // tapped index is passed on unchanged.
        if (entity.first is Int && entity.second is List<*>) {
            val position = entity.first as Int
            val imgList = ArrayList<String>()
            (entity.second as? List<*>)?.filterIsInstance(String::class.java)?.let {
                imgList.addAll(it)
            }
            PicturePreviewActivity.start(mContext, imgList, position)
        }
    }
}
