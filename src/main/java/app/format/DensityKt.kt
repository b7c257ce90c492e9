/*
 * Converts dp values to whole pixels through AutoSize, using the application context from
 * UserManager.
 */
package app.format

import user.UserManager
import me.jessyan.autosize.utils.AutoSizeUtils

fun dpToPx(dp: Int): Int{
    return AutoSizeUtils.dp2px(UserManager.getApp().applicationContext, dp.toFloat());
}

fun dpToPx(dp: Float): Int{
    return AutoSizeUtils.dp2px(UserManager.getApp().applicationContext, dp);
}
