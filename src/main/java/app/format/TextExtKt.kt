package app.format

import android.util.TypedValue
import android.widget.EditText
import android.widget.TextView

/**
 * Returns a snapshot, so later edits don't change the returned string.
 */
fun EditText.getTextString(): String{
    return this.text.toString();
}

fun TextView.getTextString(): String{
    return this.text.toString();
}

/**
 * Sets the text size in pixels.
 */
fun TextView.setFontSize(size: Int) {
    setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
}
