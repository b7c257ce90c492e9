/*
 * Lets the user pick a place near their current position: on start it requests one Baidu location
 * fix, reverse-geocodes the first usable fix into pages of nearby points of interest, and appends
 * each page to a list that loads more as the user scrolls. The location listener stores latitude,
 * longitude and city once, and the geocode listener advances pageNum after every non-empty page.
 * Tapping a row closes the screen and posts a (label, latitude, longitude) triple on the
 * "getLocation" LiveEventBus channel, or null for the leading placeholder row. init must run
 * before onDestroy, because onDestroy reads the location client that startLocation assigns.
 */
package com.solnevex.view.activity.location

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.common.app.ui.base.BaseMVCActivity
import com.coorchice.library.SuperTextView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.solnevex.R
import com.solnevex.adapter.location.LocationRvAdapter
import com.solnevex.entity.main.AddressItemEntity
import com.solnevex.service.BdLocationService
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import app.format.EditTextUtils
import app.util.ClickUtils
import util.LocationUtils as LocationServiceUtils
import app.util.ToastUtils
import kotlin.properties.Delegates

/**
 * 选取位置
 */
class LocationActivity : BaseMVCActivity() {

    /**
     * The list starts with one item of type 0; handleItemClick posts null for that row and real
     * coordinates only for type 1 rows.
     */
    private val mRvAdapter: LocationRvAdapter by lazy {
        LocationRvAdapter(mutableListOf(AddressItemEntity(0)))
    }
    /**
     * The notNull delegate throws IllegalStateException if this is read before startLocation
     * assigns it, which onDestroy relies on.
     */
    private var mLocationClient: LocationClient by Delegates.notNull()
    /**
     * Created on first access in bindListeners, where its result listener is attached; onDestroy
     * releases it.
     */
    private val mCoder: GeoCoder by lazy { GeoCoder.newInstance() }

    @BindView(R.id.title_bar_left_stv)
    lateinit var titleBarLeftStv: SuperTextView

    @BindView(R.id.title_bar_right_stv)
    lateinit var titleBarRightStv: SuperTextView

    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.title_tv)
    lateinit var titleTv: TextView

    @BindView(R.id.smart_refresh_layout)
    lateinit var smartRefreshLayout: SmartRefreshLayout

    /**
     * 是否已收到定位结果
     */
    private var locating = false

    /**
     * 纬度
     */
    private var latitude = -1.0

    /**
     * 经度
     */
    private var longitude = -1.0

    /**
     * 页码
     */
    private var pageNum = 0

    /**
     * 当前城市
     */
    private var city = ""

    companion object Navigator {

        @JvmStatic
        fun launch(context: Context) {
            // When location services are off, the user gets a toast and the system location
            // settings screen instead of this activity.
            if (!LocationServiceUtils.isLocationEnabled()) {
                ToastUtils.show(R.string.please_turn_on_location_service_str)
                context.startActivity(Intent().setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                return
            }
            context.startActivity(Intent().setClass(context, LocationActivity::class.java))
        }
    }

    /**
     * 启动定位
     */
    private fun startLocation() {
        mLocationClient = LocationClient(this)
        val locationListener = LocationReceiver()
        mLocationClient.registerLocationListener(locationListener)
        val option = LocationClientOption()
        //设置stop的时候是否杀死定位进程
        option.setIgnoreKillProcess(false)
        //设置定位场景
        option.setLocationPurpose(LocationClientOption.BDLocationPurpose.SignIn)
        //使用gps
        option.setOpenGps(true)
        //设置定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
        //设置坐标类型
        option.setCoorType("bd09ll")
        //设置发起定位请求的间隔，0代表单次定位
        option.setScanSpan(0)
        //需要地址信息
        option.setIsNeedAddress(true)
        //需要位置描述
        option.setIsNeedLocationDescribe(true)
        //需要周边POI列表
        option.setIsNeedLocationPoiList(true)
        // With a scan span of 0 the client asks for a single fix, and the locating flag in the
        // listener also keeps only the first usable one.
        mLocationClient.setLocOption(option)
        //发起定位请求
        mLocationClient.start()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_location
    }

    /**
     * 初始化Recyclerview
     */
    private fun initRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mRvAdapter
        recyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.dp_1)
                .colorResId(R.color.color_E8E8E8)
                .marginResId(R.dimen.dp_14)
                .showLastDivider()
                .build()
        )
    }

    /**
     * The list and adapter are set up before the location request, and the load-more, item-click
     * and geocode listeners are attached afterwards.
     */
    override fun init() {
        initTitleBar()

        //初始化RecyclerView
        initRecyclerView()

        //启动定位
        startLocation()

        //绑定事件
        bindListeners()
    }

    private fun initTitleBar() {
        titleTv.setText(R.string.the_position_of_str)
        EditTextUtils.setDrawable(titleBarLeftStv, R.drawable.back2, 9f, 16f)
        EditTextUtils.setDrawable(titleBarRightStv, R.drawable.png_search_icon, 15f, 15f)
    }

    /**
     * 定位接收器
     */
    inner class LocationReceiver : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) {
            if (location == null) return
            // A failed fix carries no position, so it is not taken as the first fix.
            if (!BdLocationService.hasPosition(location)) return
            // Only the first usable fix is kept, so later pages are searched around the same point
            // as page 0.
            if (locating) return
            locating = true
            latitude = location.latitude
            longitude = location.longitude
            // A missing city becomes an empty string, and that value is what the search button
            // passes on.
            city = location.city ?: ""
            reverseGeocode()
        }
    }

    /**
     * 根据经纬度反建地址
     */
    private fun reverseGeocode() {
        // Searches a 1000 m radius, 25 results per page; pageNum starts at 0, so the first request
        // is page 0 and the next load-more asks for page 1.
        val latLng = LatLng(latitude, longitude)
        mCoder.reverseGeoCode(
            ReverseGeoCodeOption().location(latLng).radius(1000).pageSize(25).pageNum(pageNum)
        )
    }

    /**
     * Finishes first and then posts, so subscribers to "getLocation" get either the chosen triple
     * or null.
     */
    private fun finishWithResult(triple: Triple<String, Double, Double>?) {
        finish()
        LiveEventBus.get<Triple<String, Double, Double>?>("getLocation").post(triple)
    }

    /**
     * 绑定监听器
     */
    private fun bindListeners() {
        //设置加载更多监听器
        smartRefreshLayout.setOnLoadMoreListener { handleRefresh() }
        //设置item点击
        mRvAdapter.setOnItemClickListener { adapter, view, position ->
            handleItemClick(adapter, view, position)
        }

        //设置地理编码检索监听者
        mCoder.setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
            override fun onGetGeoCodeResult(result: GeoCodeResult?) {
            }

            override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
                // Drops results that arrive after the screen has started closing, so views that
                // are going away are never updated.
                if (isFinishing || isDestroyed) {
                    return
                }
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    // pageNum is left unchanged on failure, so the next load-more asks for the
                    // same page again.
                    smartRefreshLayout.finishLoadMore(false)
                    return
                }
                val addressList = result.poiList
                if (addressList.isNullOrEmpty()) {
                    // An empty page is treated as the end of the results, and further load-more
                    // attempts are stopped.
                    smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    return
                }
                // Each point of interest becomes a type 1 row carrying its own coordinates, city,
                // name and address.
                val list = addressList.map {
                    AddressItemEntity(
                        1,
                        it.location.latitude,
                        it.location.longitude,
                        it.city,
                        it.name,
                        it.address
                    )
                }
                mRvAdapter.addData(list)
                // Only advanced after a non-empty page has been added, so the page count matches
                // the pages actually shown.
                pageNum++
                smartRefreshLayout.finishLoadMore(true)
            }
        })
    }

    /**
     * 处理刷新
     */
    private fun handleRefresh() {
        // Load-more just repeats the reverse geocode using the stored coordinates and the current
        // pageNum.
        reverseGeocode()
    }

    /**
     * 处理Item点击事件
     *
     * @param adapter
     * @param view
     * @param position
     */
    private fun handleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // Ignores repeated quick taps, so a single selection cannot post its result twice.
        if (ClickUtils.isFastClick(view)) return
        val entity = mRvAdapter.getItem(position) ?: return
        if (entity.itemType == 1) {
            // The label joins city and name with a middle dot, e.g. city "X" and name "Y" give
            // "X·Y".
            finishWithResult(Triple("${entity.city}·${entity.name}", entity.latitude, entity.longitude))
        } else {
            finishWithResult(null)
        }
    }

    @OnClick(R.id.left_fl, R.id.right_fl)
    fun onClick(view: View) {
        if (ClickUtils.isFastClick(view)) return
        when (view.id) {
            R.id.left_fl -> {
                // Closing with the back button finishes without posting anything on "getLocation".
                finish()
            }
            R.id.right_fl -> {
                // Passes the city from the first fix, which is still an empty string if no fix has
                // arrived yet.
                SearchLocationActivity.start(this, city)
            }
        }
    }

    override fun onDestroy() {
        // Releases the geocoder and stops location updates before the base class tears down the
        // activity.
        mCoder.destroy()
        mLocationClient.stop()
        super.onDestroy()
    }
}
