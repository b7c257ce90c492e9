/*
 * Gives Java callers static access to extension functions in app.format. Each @JvmStatic method
 * only forwards its arguments to the extension, so no state is kept and the behaviour is the
 * extension's. Several names are aliases for one call, such as bind, bindActivity and
 * bindWithLoading for bindLifecycle, visible for show and gone for hide.
 */
package app.format

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageOptions
import com.coorchice.library.SuperTextView
import com.lxj.xpopup.XPopup
import com.uber.autodispose.AutoDisposeConverter

/**
 * The app.format extension functions as static methods for Java callers, under the names they
 * use.
 */
object EditTextUtils {

    /**
     * Disposes the subscription when the context (a LifecycleOwner, such as an Activity) is
     * destroyed.
     */
    @JvmStatic
    fun <T> bindLifecycle(context: Context): AutoDisposeConverter<T> = context.autoDisposable()

    /**
     * Returns the same autoDisposable converter as bindLifecycle.
     */
    @JvmStatic
    fun <T> bind(context: Context): AutoDisposeConverter<T> = context.autoDisposable()

    @JvmStatic
    fun <T> bindActivity(context: Context): AutoDisposeConverter<T> = context.autoDisposable()

    /**
     * Adds nothing beyond bindLifecycle's converter.
     */
    @JvmStatic
    fun <T> bindWithLoading(context: Context): AutoDisposeConverter<T> = context.autoDisposable()

    @JvmStatic
    fun setSize(view: View, width: Int, height: Int) = view.setSize(width, height)

    @JvmStatic
    fun setLayoutSize(view: View, width: Int, height: Int) = view.setLayoutSize(width, height)

    @JvmStatic
    fun setMargins(view: View, start: Int, top: Int, end: Int, bottom: Int) =
        view.setMargins(start, top, end, bottom)

    /**
     * Named setPadding here but forwards to applyPadding, with left and right rather than start
     * and end.
     */
    @JvmStatic
    fun setPadding(view: View, left: Int, top: Int, right: Int, bottom: Int) =
        view.applyPadding(left, top, right, bottom)

    @JvmStatic
    fun setCornerRadius(view: View, topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int) =
        view.setCornerRadii(topLeft, topRight, bottomRight, bottomLeft)

    @JvmStatic
    fun setMaxLength(editText: EditText, maxLength: Int) = editText.setMaxLength(maxLength)

    @JvmStatic
    fun show(view: View) = view.show()

    /**
     * Makes the same call as show.
     */
    @JvmStatic
    fun visible(view: View) = view.show()

    @JvmStatic
    fun hide(view: View) = view.hide()

    /**
     * Makes the same call as hide.
     */
    @JvmStatic
    fun gone(view: View) = view.hide()

    @JvmStatic
    fun findViewHolder(recyclerView: RecyclerView, position: Int, viewType: Int): RecyclerView.ViewHolder? =
        recyclerView.findViewHolder(position, viewType)

    @JvmStatic
    fun loadImage(imageView: ImageView, model: Any?, options: ImageOptions?) = imageView.loadImage(model, options)

    @JvmStatic
    fun setDrawable(view: SuperTextView, @DrawableRes drawableRes: Int, width: Float, height: Float) =
        view.applySuperTextStyle(drawableRes, width, height)

    @JvmStatic
    fun formatCount(count: Double): String = app.format.formatCount(count)

    /**
     * Widens the Long to Double for formatCount, so 1500L is formatted as 1500.0.
     */
    @JvmStatic
    fun formatNumber(count: Long): String = app.format.formatCount(count.toDouble())

    /**
     * Asks the user to install a missing app: confirming opens url (its download page) in the
     * browser. onClose runs after either button.
     */
    @JvmStatic
    fun showInstallDialog(context: Context, url: String, message: String, onClose: Runnable) {
        // The final false keeps the cancel button shown, and its listener runs onClose as well.
        XPopup.Builder(context)
            .asConfirm(null, message, null, null, {
                // Opens the url first and then runs onClose, in that order within the confirm
                // listener.
                context.openUrl(url)
                onClose.run()
            }, { onClose.run() }, false)
            .show()
    }
}
