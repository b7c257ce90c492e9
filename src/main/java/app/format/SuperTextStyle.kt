/*
 * Sets the view and its drawable to the same dp size through dpToPx, then sets the drawable and
 * shows it.
 */
package app.format

import androidx.annotation.DrawableRes
import com.coorchice.library.SuperTextView

fun SuperTextView.applySuperTextStyle(
    @DrawableRes roundRect: Int,
    // 宽度
    width: Float,
    // 高度
    height: Float
) {
    this.width = dpToPx(width)
    this.height = dpToPx(height)
    setDrawableWidth(dpToPx(width).toFloat())
    setDrawableHeight(dpToPx(height).toFloat())
    setDrawable(roundRect)
    setShowState(true)
}
