/*
 * Shows one location on a Baidu map. The launcher puts the address and coordinates into the
 * intent. init shows the address as the title and centres the map at zoom 18 on those coordinates
 * with a marker. The title's width is capped after layout so it stays centred between the side
 * buttons.
 */
package com.solnevex.view.activity.location

import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.blankj.utilcode.util.ScreenUtils
import com.common.app.ui.base.BaseMVCActivity
import com.coorchice.library.SuperTextView
import com.solnevex.R

import app.format.applySuperTextStyle as setLeftDrawable

import kotlin.jvm.JvmStatic

/**
 * Description:地图页面
 */
class SimpleMapActivity : BaseMVCActivity() {

    companion object Launcher {
        @JvmStatic
        fun start(context: Context, address: String, longitude : Double, latitude: Double){
            val intent = Intent()
            intent.setClass(context, SimpleMapActivity::class.java)
            intent.putExtra("address", address)
            intent.putExtra("longitude", longitude)
            intent.putExtra("latitude", latitude)
            context.startActivity(intent)
        }

        /**
         * The coordinates as the server sends them, in text. Missing or non-numeric ones open no map.
         */
        @JvmStatic
        fun start(context: Context, address: String, longitude: String?, latitude: String?) {
            // The longitude is parsed first and passed first, matching the Double overload's
            // order. A bare return inside either argument leaves start without launching anything.
            start(context, address, longitude?.toDoubleOrNull() ?: return, latitude?.toDoubleOrNull() ?: return)
        }
    }

    @BindView(R.id.title_bar_left_stv)
    lateinit var titleBarLeftStv: SuperTextView

    @BindView(R.id.title_tv)
    lateinit var titleTv: TextView

    @BindView(R.id.map_view)
    lateinit var mapView: MapView

    /**
     * The lazy read defers mapView.map until after view binding, since init is the first place it
     * is used.
     */
    private val mBaiduMap by lazy { mapView.map }

    override fun getLayoutId() = R.layout.activity_simple_map

    @OnClick(R.id.left_fl)
    fun goBack(){
        finish()
    }

    override fun init() {
        initView()
        initMap()
    }

    override fun onDestroy() {
        // Turns off the my-location layer and destroys the map view before the base class tears
        // down.
        mBaiduMap.isMyLocationEnabled = false
        mapView.onDestroy()
        super.onDestroy()
    }

    /**
     * Description:初始化地图
     */
    private fun initMap() {
        mapView.showScaleControl(false)
        mapView.showZoomControls(false)
        mBaiduMap.isMyLocationEnabled = false
        // LatLng takes latitude first, while the launcher takes longitude first. Missing extras
        // default to 0.0.
        val target = LatLng(mLatitude, mLongitude)
        val builder: MapStatus.Builder = MapStatus.Builder()
        builder.target(target).zoom(18.0f)
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
        val option = MarkerOptions()
                .position(target)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.png_map_location))
        mBaiduMap.addOverlay(option)
    }

    /**
     * Description:初始化界面
     */
    private fun initView() {
        titleTv.text = intent.getStringExtra("address")
        titleBarLeftStv.setLeftDrawable(R.drawable.back2, 9F, 16F)
        // Posting the call defers it until after layout. Before layout the left container's width
        // would still read 0.
        titleTv.post {adjustTitleWidth()}
    }

    /**
     * Description:调整标题宽度,让标题显示在正中间
     */
    private fun adjustTitleWidth() {
        val screenWidth = ScreenUtils.getScreenWidth()
        val left = titleBarLeftStv.parent as FrameLayout
        // Subtracts the left container's width on both sides so the title is centred. Example: a
        // 1080-pixel screen with a 150-pixel left container gives maxWidth 780.
        titleTv.maxWidth = screenWidth - 2 * left.width
    }

    private val mLongitude by lazy { intent.getDoubleExtra("longitude", 0.0) }
    private val mLatitude by lazy { intent.getDoubleExtra("latitude", 0.0) }
}
