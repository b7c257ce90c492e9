/*
 * Full-screen image viewer. start packs a URL list and a starting index into an intent, and
 * onCreate reads them back and feeds them to a PicturePreviewAdapter inside a ViewPager. The
 * activity finishes at once if the list is missing or empty. A download goes from
 * showDownloadPopup through a confirmation popup and a storage-permission request to
 * PicturePreviewViewModel.downloadImage. The view model reports progress through numeric action
 * events, which handleActionEvent turns into showing or dismissing a progress HUD and a toast.
 */
package com.solnevex.view.activity.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Window
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import com.common.app.entity.base.BaseActionEvent
import com.kaopiz.kprogresshud.KProgressHUD
import com.solnevex.R
import com.solnevex.adapter.common.PicturePreviewAdapter
import com.solnevex.view.custom.CenterDownloadPopup
import com.lxj.xpopup.XPopup
import app.util.PermissionUtil
import app.util.StatusBarUtils
import app.util.ToastUtils

/**
 * 图片预览
 */
class PicturePreviewActivity : AppCompatActivity() {
    val viewModel: PicturePreviewViewModel by viewModels()
    @BindView(R.id.view_pager)
    lateinit var viewPager: ViewPager
    private var adapter: PicturePreviewAdapter? = null
    private var imgList: ArrayList<String>? = null
    private var progressHUD: KProgressHUD? = null
    private var currentIndex = 0
    public override fun onBackPressed() {
        // finish comes first so that the custom exit animation replaces the default one for this
        // transition.
        finish()
        overridePendingTransition(R.anim.picture_preview_anim_fade_in,
            R.anim.picture_preview_anim_exit)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be called before setContentView, or requesting the window feature fails.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_picture_preview)
        // Binding must follow setContentView so that viewPager exists before init uses it.
        ButterKnife.bind(this)
        StatusBarUtils.setStatusBarColor(this, R.color.color_black)
        init()
    }
    override fun onDestroy() {
        // adapter stays null when setupAdapter returned early on a missing or empty list.
        if (adapter != null) {
            adapter!!.clear()
        }
        super.onDestroy()
    }
    private fun init() {
        // Order matters: the adapter needs imgList and currentIndex, and events are observed only
        // after the pager is set up.
        readIntent()
        setupAdapter()
        observeEvents()
    }
    private fun readIntent() {
        // These keys must match the ones written by start.
        imgList = intent.getStringArrayListExtra("imgList")
        currentIndex = intent.getIntExtra("currentIndex", 0)
    }
    private fun setupAdapter() {
        if (imgList == null || imgList!!.isEmpty()) {
            // finish does not stop onCreate, so returning here leaves the adapter null, and
            // observeEvents still runs afterward.
            finish()
            return
        }
        adapter = PicturePreviewAdapter(this, imgList!!)
        viewPager.adapter = adapter
        // Page 0 is already the pager's default, so only larger indexes are applied.
        if (currentIndex > 0) {
            viewPager.currentItem = currentIndex
        }
    }
    private fun observeEvents() {
        viewModel.actionEvent.observe(this) { actionEvent: BaseActionEvent ->
            handleActionEvent(
                actionEvent)
        }
    }
    private fun handleActionEvent(actionEvent: BaseActionEvent) {
        when (actionEvent.action) {
            // The view model posts 4 when a download starts and 9 with the result message for both
            // success and failure; 5 only dismisses the HUD.
            4 -> {
                showDownloadHUD()
            }
            5 -> {
                dismissHUD()
            }
            9 -> {
                dismissHUD()
                ToastUtils.showShort(actionEvent.message)
            }
            else -> {
            }
        }
    }
    private fun showDownloadHUD() {
        val hud = progressHUD
        // An existing HUD is dismissed before it is replaced, so a second download does not leave
        // the first spinner on screen.
        if (hud != null && hud.isShowing) {
            hud.dismiss()
        }
        progressHUD = KProgressHUD.create(this)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setLabel(getString(R.string.downloading_str))
            .setCancellable(true)
            .show()
    }
    fun dismissHUD() {
        val hud = progressHUD
        if (hud != null) {
            hud.dismiss()
        }
    }
    fun showDownloadPopup(position: Int) {
        // The download starts only from the popup's callback, and tapping outside cannot dismiss
        // the popup.
        val popup = CenterDownloadPopup(this) { downloadWithPermission(position) }
        XPopup.Builder(this).dismissOnTouchOutside(false).asCustom(popup).show()
    }
    /**
     * 权限
     */
    private fun downloadWithPermission(position: Int) {
        // The callback starts the download once PermissionUtil invokes it; position indexes
        // imgList and must lie within it.
        PermissionUtil.requestPermission(this, PermissionUtil.STORAGE_PERMISSIONS) {
            imgList?.let { viewModel.downloadImage(it[position]) }
        }
    }
    companion object {
        @JvmStatic
        fun start(context: Context, imgList: List<String>, currentIndex: Int) {
            val intent = Intent()
            intent.setClass(context, PicturePreviewActivity::class.java)
            // The list is copied into an ArrayList, which the intent extra requires.
            intent.putStringArrayListExtra("imgList", ArrayList(imgList))
            intent.putExtra("currentIndex", currentIndex)
            context.startActivity(intent)
            // overridePendingTransition exists only on Activity, so other contexts start the
            // viewer with the default animation.
            if (context is Activity) {
                context.overridePendingTransition(R.anim.picture_preview_anim_enter,
                    R.anim.picture_preview_anim_fade_in)
            }
        }
    }
}
