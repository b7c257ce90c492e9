/*
 * Extension helpers for Android views covering visibility, clickability, size, margins, padding,
 * input length, text size, corner rounding, WebView teardown and RecyclerView holder lookup. They
 * share no state. Some replace the view's layout params, which requests a layout by itself.
 * setLayoutSize instead changes the params in place and calls requestLayout, which is the case
 * refresh serves.
 */
package app.format

import android.graphics.Outline
import android.text.InputFilter
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.view.ViewOutlineProvider
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily

fun View.show() {
    visibility = android.view.View.VISIBLE
}

fun View.hide() {
    // GONE also frees the view's layout space, unlike INVISIBLE.
    visibility = android.view.View.GONE
}

fun View.disableClick() {
    isClickable = false
}

fun View.makeClickable() {
    isClickable = true
}

fun View.setSize(width: Int, height: Int) {
    // With no params yet, new ones are built from the given size; assigning them back requests a
    // layout.
    val params = layoutParams ?: android.view.ViewGroup.LayoutParams(width, height)
    params.width = width
    params.height = height
    layoutParams = params
}

fun View.setLayoutSize(
    width: Int = layoutParams.width,
    height: Int = layoutParams.height
) {
    // Defaults keep the current dimension, so passing only width leaves height as it is.
    var layoutParams = this.layoutParams
    layoutParams.width = width
    layoutParams.height = height
    requestLayout()
}

fun EditText.setMaxLength(maxLength: Int) {
    // Replaces every existing input filter with this single length filter.
    filters = arrayOf(InputFilter.LengthFilter(maxLength))
}

fun View.setMargins(
    start: Int = 0,
    top: Int = 0,
    end: Int = 0,
    bottom: Int = 0
) {
    // Keeps the current params when they already hold margins, else copies width and height.
    // Sides not passed become 0, not their previous margin.
    val layoutParams = this.layoutParams as? ViewGroup.MarginLayoutParams
        ?: ViewGroup.MarginLayoutParams(this.layoutParams)
    layoutParams.marginStart = start
    layoutParams.topMargin = top
    layoutParams.marginEnd = end
    layoutParams.bottomMargin = bottom
    this.layoutParams = layoutParams
}

fun View.applyPadding(
    left: Int = paddingLeft,
    top: Int = paddingTop,
    right: Int = paddingRight,
    bottom: Int = paddingBottom
) {
    // Defaults keep the current padding, so unlike setMargins only the sides passed change.
    setPadding(left, top, right, bottom)
}

/**
 * The view is detached from its parent first, and destroy comes last because the WebView may not
 * be used after it.
 */
fun WebView.destroyWebView() {
    (parent as ViewGroup?)?.removeView(this)
    stopLoading()
    settings.javaScriptEnabled = false
    clearHistory()
    loadUrl("about:blank")
    removeAllViews()
    destroy()
}

fun RecyclerView.findViewHolder(position: Int, viewType: Int): RecyclerView.ViewHolder? {
    adapter?.run {
        val itemCount = itemCount
        // Positions outside 0..itemCount-1 return null; with 5 items, 0 to 4 pass and 5 fails.
        if (itemCount <= 0 || position < 0 || position > itemCount - 1) return null
        return findViewHolderForAdapterPosition(position)
            ?: run {
                // With no holder bound to that position, a pooled holder of viewType is taken and
                // put back, so the pool keeps it; the returned holder is not bound to position.
                val recycledPool = recycledViewPool
                val viewHolder =
                    recycledPool.getRecycledView(viewType) ?: return null
                try {
                    recycledViewPool.putRecycledView(viewHolder)
                } catch (e: Exception) {
                }
                viewHolder
            }
    }
    return null
}

/**
 * Lays the view out again after its layout params were changed in place.
 */
fun View.refresh() {
    requestLayout()
}

/**
 * Text size in pixels.
 */
fun TextView.setFontSize(size: Int) {
    setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
}

/**
 * Rounds the corners, in pixels. A ShapeableImageView gets each corner as given; any other view
 * is clipped to one radius, the top-left one.
 */
fun View.setCornerRadii(topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int) {
    if (this is ShapeableImageView) {
        // toBuilder keeps the rest of the current shape and replaces only the four corners.
        shapeAppearanceModel = shapeAppearanceModel.toBuilder()
            .setTopLeftCorner(CornerFamily.ROUNDED, topLeft.toFloat())
            .setTopRightCorner(CornerFamily.ROUNDED, topRight.toFloat())
            .setBottomRightCorner(CornerFamily.ROUNDED, bottomRight.toFloat())
            .setBottomLeftCorner(CornerFamily.ROUNDED, bottomLeft.toFloat())
            .build()
    } else {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Uses the view's current size each time the outline is rebuilt.
                outline.setRoundRect(0, 0, view.width, view.height, topLeft.toFloat())
            }
        }
        // Without clipping, the outline shapes only the shadow, not the drawn content.
        clipToOutline = true
    }
}
