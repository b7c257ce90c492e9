/*
 * Reads an EditText's or TextView's current text as a plain String.
 */
package app.format

import android.widget.EditText
import android.widget.TextView

fun EditText.getTextString(): String{
    return this.text.toString();
}

fun TextView.getTextString(): String{
    return this.text.toString();
}
