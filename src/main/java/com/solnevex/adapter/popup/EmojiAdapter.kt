/*
 * Shows emoji pages in a ViewPager2, where each page is a list of strings laid out as fixed-size
 * cells in a FlexboxLayout, with a delete icon pinned to the page's bottom-end corner. The cell
 * size is the pager width divided by 6 and the height divided by 4. It is read lazily, so it is
 * fixed by the first read. Tapping an emoji passes its text to the listener set through
 * setEmojiClickListener. Taps on the delete icon go through the base adapter's child-click
 * mechanism instead.
 */
package com.solnevex.adapter.popup

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.solnevex.R
import app.format.getTextString
import app.format.setSize

class EmojiAdapter(private val mViewPager: ViewPager2, list: List<List<String>>?) :
    BaseQuickAdapter<List<String>,BaseViewHolder>(R.layout.item_emoji, list) {
    /**
     * This is fixed at first read and never recomputed; for example, a pager 1080 pixels wide
     * gives cells 180 pixels wide, six per row.
     */
    private val mItemWidth by lazy { mViewPager.width / 6 }
    /**
     * This gives four rows; for example, a pager 800 pixels tall gives cells 200 pixels tall.
     */
    private val mItemHeight by lazy { mViewPager.height / 4 }
    /**
     * One listener is shared by every emoji view, and clicks from anything other than a TextView
     * are ignored.
     */
    private val itemClickListener = View.OnClickListener {
        (it as? TextView)?.let { v -> clickListener?.invoke(v.getTextString()) }
    }
    /**
     * This stays null until setEmojiClickListener is called, and emoji taps before then do
     * nothing.
     */
    private var clickListener: ((String) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: List<String>) {
        val flexboxLayout = helper.getView<FlexboxLayout>(R.id.flex_box_layout)
        // Cleared because a recycled holder still holds the previous page's emoji views.
        flexboxLayout.removeAllViews()
        // Posted so that the pager has been measured before the item sizes are read
        flexboxLayout.post {
            item.forEach { emoji ->
                val emojiTextView = TextView(mContext)
                emojiTextView.setSize(mItemWidth, mItemHeight)
                emojiTextView.textSize = 20f
                emojiTextView.setTextColor(Color.BLACK)
                emojiTextView.gravity = Gravity.CENTER
                emojiTextView.text = emoji
                emojiTextView.setOnClickListener(itemClickListener)
                flexboxLayout.addView(emojiTextView)
            }
        }
    }

    fun setEmojiClickListener(block: (String) -> Unit) {
        clickListener = block
    }

    /**
     * The delete icon is added once per holder here rather than in convert, and it goes into the
     * root FrameLayout, so it is not in the flex box that convert clears. The item_emoji root must
     * be a FrameLayout or the cast fails.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val baseViewHolder = super.onCreateDefViewHolder(parent, viewType)
        val itemView = baseViewHolder.itemView as FrameLayout
        val imageView = ImageView(mContext)
        imageView.id = R.id.delete_edit_text_content
        imageView.setSize(mItemWidth, mItemHeight)
        imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        imageView.setImageResource(R.drawable.svg_delete_emoji)
        itemView.addView(imageView)
        (imageView.layoutParams as FrameLayout.LayoutParams).apply {
            gravity = Gravity.END or Gravity.BOTTOM
        }.also { imageView.layoutParams = it }
        // Clicks on the icon reach the adapter's item-child click listener by this id, not
        // clickListener.
        baseViewHolder.addOnClickListener(R.id.delete_edit_text_content)
        return baseViewHolder
    }
}
