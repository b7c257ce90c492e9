/*
 * Lets the user search for a place within the city passed at launch and hand it back to whoever
 * listens for it. Typing runs a suggestion search whose results replace the list. The search
 * button resets paging and runs a city POI search. Each page of 25 results is appended, and
 * load-more asks for the next page. Tapping an item closes this screen, and LocationActivity if it
 * is on the back stack. It then posts the place name and coordinates, or null, on the
 * "getLocation" LiveEventBus channel. Both search clients are created lazily, get their listeners
 * in init and are destroyed in onDestroy.
 */
package com.solnevex.view.activity.location

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.view.View
import android.widget.EditText

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick
import butterknife.OnTextChanged

import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiCitySearchOption
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.baidu.mapapi.search.sug.SuggestionSearch
import com.baidu.mapapi.search.sug.SuggestionSearchOption
import com.blankj.utilcode.util.ActivityUtils
import com.common.app.ui.base.BaseMVCActivity
import com.coorchice.library.SuperTextView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.solnevex.R
import com.solnevex.adapter.location.LocationRvAdapter
import com.solnevex.entity.main.AddressItemEntity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

import app.format.getTextString
import app.format.applySuperTextStyle as setLeftDrawable
import app.util.ClickUtils
import app.util.ToastUtils

/**
 * Description:选择地址
 */

class SearchLocationActivity : BaseMVCActivity() {
    companion object Launcher {

        /*启动页面*/
        fun start(context: Context, city: String) {
            // The city extra is read lazily by mCity. An empty value falls back to R.string.Xi_an
            // when a search is built.
            context.startActivity(Intent().setClass(context, SearchLocationActivity::class.java).putExtra("city", city))
        }
    }

    /*页码*/
    private var pageNum = 0

    @BindView(R.id.search_et)
    lateinit var searchEt: EditText

    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.smart_refresh_layout)
    lateinit var smartRefreshLayout: SmartRefreshLayout

    /*标题栏*/
    @BindView(R.id.title_bar_left_stv)
    lateinit var titleBarLeftStv: SuperTextView

    @BindView(R.id.title_bar_right_stv)
    lateinit var titleBarRightStv: SuperTextView

    /*地址列表适配器*/
    private val mRvAdapter by lazy { LocationRvAdapter() }

    /**
     * Description:获取布局id
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_search_location
    }

    /**
     * Description:初始化
     */
    override fun init() {
        initTitleBar()
        initRecyclerView()
        setListeners()
    }

    /**
     * Description:监听
     */
    private fun setListeners() {
        // Load-more reuses searchPoi with the current pageNum. pageNum only advances after a
        // non-empty page arrives, so a failed page is asked for again on the next load-more.
        smartRefreshLayout.setOnLoadMoreListener {
            searchPoi()
        }
        mRvAdapter.setOnItemClickListener { adapter, view, position ->
            if (ClickUtils.isFastClick(view)) return@setOnItemClickListener
            val item = mRvAdapter.getItem(position) ?: return@setOnItemClickListener
            // A -1.0 in either coordinate posts null instead of a location. Otherwise an item with
            // city "X" and name "Y" is returned as "X·Y" with its latitude and longitude.
            if (item.latitude == -1.0 || item.longitude == -1.0) {
                finishWithLocation(null)
            } else {
                finishWithLocation(Triple("${item.city}·${item.name}", item.latitude, item.longitude))
            }
        }
        mSuggestionSearch.setOnGetSuggestionResultListener {
            // Suggestions replace the whole list rather than append to it. Entries without a point
            // are dropped because the list item needs coordinates. Any error, null result or empty
            // list clears the list.
            if (it != null && it.error == SearchResult.ERRORNO.NO_ERROR && !it.allSuggestions.isNullOrEmpty()) {
                mRvAdapter.setNewData(it.allSuggestions
                        .filter { info -> info.pt != null }
                        .map { info -> AddressItemEntity(1, info.pt.latitude, info.pt.longitude, info.city, info.key, info.address) })
            } else {
                mRvAdapter.setNewData(null)
            }
        }
        mPoiSearch.setOnGetPoiSearchResultListener(object : OnGetPoiSearchResultListener {
            override fun onGetPoiResult(result: PoiResult?) {
                // When nothing is found during load-more, the list is kept and marked as having no
                // more data. When nothing is found on a fresh search, a toast is shown and the
                // list is cleared.
                if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {//没有找到检索结果
                    if (smartRefreshLayout.state == RefreshState.Loading) smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    else {
                        ToastUtils.show(R.string.no_relevant_results_were_found_str)
                        mRvAdapter.setNewData(null)
                    }
                } else if (result.error == SearchResult.ERRORNO.NO_ERROR) {//检索结果正常返回
                    // Appending and then incrementing pageNum makes the next load-more ask for the
                    // following page. A successful but empty page is treated as the end of the
                    // results.
                    if (!result.allPoi.isNullOrEmpty()) {
                        mRvAdapter.addData(result.allPoi.map {
                            AddressItemEntity(1, it.location.latitude, it.location.longitude, it.city, it.name, it.address)
                        })
                        pageNum++
                        smartRefreshLayout.finishLoadMore(true)
                    } else smartRefreshLayout.finishLoadMoreWithNoMoreData()
                } else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {//检索词有歧义
                    // An ambiguous keyword and any other error both end load-more as failed.
                    // pageNum is left unchanged.
                    smartRefreshLayout.finishLoadMore(false)
                } else smartRefreshLayout.finishLoadMore(false)
            }

            override fun onGetPoiDetailResult(result: PoiDetailResult?) {

            }

            override fun onGetPoiDetailResult(result: PoiDetailSearchResult?) {
            }

            override fun onGetPoiIndoorResult(result: PoiIndoorResult?) {
            }

        })
    }

    /**
     * Description:完成并返回
     */
    private fun finishWithLocation(location: Triple<String, Double, Double>?) {
        // Closes this screen and, if present in the back stack, LocationActivity as well. It then
        // posts the location, or null, to every "getLocation" subscriber.
        finish()
        if (ActivityUtils.isActivityExistsInStack(LocationActivity::class.java)) {
            ActivityUtils.finishActivity(LocationActivity::class.java)
        }
        LiveEventBus.get<Triple<String, Double, Double>?>("getLocation").post(location)
    }

    /**
     * Description:点击事件
     */
    @OnClick(R.id.left_fl, R.id.right_fl)
    fun onClick(view: View) {
        if (ClickUtils.isFastClick(view)) return
        when (view.id) {
            R.id.left_fl -> finish()
            R.id.right_fl -> {
                // Typing disables load-more, so the search button turns it back on. It then starts
                // again from page 0 with an empty list.
                smartRefreshLayout.setEnableLoadMore(true)
                resetSearch()
                searchPoi()
            }
        }
    }

    /**
     * Description:重置查询
     */
    private fun resetSearch() {
        pageNum = 0
        mRvAdapter.setNewData(null)
        // Clears the no-more-data state left by an earlier search, so load-more can fetch pages
        // again.
        smartRefreshLayout.resetNoMoreData()
    }

    /**
     * Description:关闭页面
     */
    override fun onDestroy() {
        mPoiSearch.destroy()
        mSuggestionSearch.destroy()
        super.onDestroy()
    }

    /**
     * Description:搜索地点
     */
    private fun searchPoi() {
        val address = searchEt.getTextString()
        // A blank keyword shows a toast and sends no request.
        if (address.isBlank()) {
            ToastUtils.show(R.string.please_enter_the_address_str)
            return
        }
        // Results are limited to the given city and come in pages of 25, starting at page pageNum.
        mPoiSearch.searchInCity(PoiCitySearchOption()
                .city(mCity?.let { if (it.isEmpty()) getString(R.string.Xi_an) else it })
                .keyword(address)
                .cityLimit(true)
                .pageNum(pageNum)
                .pageCapacity(25)
                .scope(2))
    }

    /**
     * Description:检索地点
     */
    @OnTextChanged(R.id.search_et)
    fun onTextChanged(editable: Editable) {
        // Each text change turns off load-more, because the list now holds suggestions rather than
        // paged POI results. Load-more only comes back through the search button.
        smartRefreshLayout.setEnableLoadMore(false)
        mSuggestionSearch.requestSuggestion(SuggestionSearchOption().
        city(mCity?.let { if (it.isEmpty()) getString(R.string.Xi_an) else it }).keyword(editable.toString()))
    }

    /**
     * Description:初始化列表
     */
    private fun initRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mRvAdapter
        recyclerView.addItemDecoration(HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.dp_1)
                .colorResId(R.color.color_E8E8E8)
                .marginResId(R.dimen.dp_14)
                .showLastDivider()
                .build()
        )
    }

    /**
     * Description:初始化标题栏
     */
    private fun initTitleBar() {
        titleBarLeftStv.setLeftDrawable(R.drawable.back2, 9F, 16F)
        titleBarRightStv.setText(R.string.search_str)
    }

    /**
     * These lazy clients are first touched in setListeners during init, which is when they are
     * created.
     */
    private val mSuggestionSearch by lazy { SuggestionSearch.newInstance() }
    private val mPoiSearch by lazy { PoiSearch.newInstance() }
    /**
     * This is null when the launcher did not supply a city.
     */
    private val mCity by lazy { intent.getStringExtra("city") }
}
