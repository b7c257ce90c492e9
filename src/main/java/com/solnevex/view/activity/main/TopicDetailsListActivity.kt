/*
 * Shows one topic's details: it takes the topic from the launching intent, asks
 * TopicDetailsListActivityViewModel to load it, and renders the result as a header plus a tab
 * strip and pager with one TopicDetailsListFragment per category. The view model sends progress
 * and errors through eventLiveData, shown here as a HUD and toasts, and sends data through
 * resultLiveData, which drives showTopicInfo. A search rewrites the input as a #topic# tag and
 * reloads this same screen in place.
 */
package com.solnevex.view.activity.main

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.activity.viewModels
import androidx.viewpager.widget.ViewPager

import butterknife.BindArray
import butterknife.BindView
import butterknife.OnClick

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.common.app.entity.base.BaseActionEvent
import com.common.app.ui.base.BaseMVCActivity
import com.google.android.material.imageview.ShapeableImageView
import com.solnevex.R
import com.solnevex.adapter.main.MyFragmentPagerAdapter
import com.solnevex.entity.main.TopicDetailsListResult
import com.solnevex.view.fragment.main.TopicDetailsListFragment

import app.format.loadImage as displayImage
import app.format.getTextString as getInputString
import app.format.getTextString
import app.util.ClickUtils
import app.util.ImageOptions
import app.util.ToastUtils

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class TopicDetailsListActivity : BaseMVCActivity() {

    /**
     * Obtained through viewModels(), so it is scoped to this activity and its LiveData survives a
     * configuration change.
     */
    private val viewModel: TopicDetailsListActivityViewModel by viewModels()

    @BindView(R.id.search_et)
    lateinit var searchEt: EditText

    @BindView(R.id.search_tv)
    lateinit var searchTv: TextView

    @BindView(R.id.topic_cover_siv)
    lateinit var topicCoverSiv: ShapeableImageView

    @BindView(R.id.topic_tv)
    lateinit var topicTv: TextView

    @BindView(R.id.topic_data_tv)
    lateinit var topicDataTv: TextView

    @BindView(R.id.creator_tv)
    lateinit var creatorTv: TextView

    @BindView(R.id.magic_indicator)
    lateinit var magicIndicator: MagicIndicator

    @BindView(R.id.view_pager)
    lateinit var viewPager: ViewPager

    /**
     * Each entry is split at "->": the part after it is the tab title and the part before it goes
     * to the fragment; an entry without "->" is used whole for both.
     */
    @BindArray(R.array.topic_details_list_category_arr)
    lateinit var categoryArr: Array<String>

    /**
     * Read lazily from the extra put in by start; init dereferences it with !!, so the activity
     * must be launched with that extra.
     */
    private val mTopic by lazy {
        intent.getStringExtra("topic")
    }

    /**
     * Codes match those sent by getTopicInfo: 4 before a request, 9 on a failed response or
     * exception, 5 once it ends either way; other codes are ignored.
     */
    private fun onActionEvent(action: BaseActionEvent) {
        when (action.action) {
            // 加载中
            4 -> {
                showHUD(null, true)
            }
            // 取消加载
            5 -> {
                dismissHUD()
            }
            // 错误
            9 -> {
                ToastUtils.showShort(action.message)
            }
        }
    }

    /**
     * Runs on every emission of resultLiveData, so each successful load, including one after a
     * search, rebuilds the tabs and pages from scratch.
     */
    private fun showTopicInfo(result: TopicDetailsListResult) {
        topicTv.text = result.topic
        topicDataTv.text = getString(R.string.reading_and_discussion_str, result.readingQuantity, result.topicListResult?.numberOfDiscussions)
        creatorTv.text = getString(R.string.creator_str, result.userInfo?.nickname)
        // The cover shows the creator's head portrait, with the default image while loading and on
        // failure.
        topicCoverSiv.displayImage(
            result.userInfo?.headPortrait,
            ImageOptions.Builder()
                .setLoadingResource(R.drawable.png_default_img)
                .setFailureResource(R.drawable.png_default_img)
                .build()
        )
        // 加载分类
        initTabs()
    }

    private fun initTabs() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return categoryArr.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ColorTransitionPagerTitleView(context)
                titleView.normalColor = ColorUtils.getColor(R.color.color_8197A5)
                titleView.selectedColor = ColorUtils.getColor(R.color.color_333333)
                // For an entry "a->b" the tab reads "b" and the fragment receives "a".
                titleView.text = categoryArr[index].substringAfter("->")
                titleView.textSize = 13f
                titleView.setOnClickListener {
                    viewPager.currentItem = index
                }
                return titleView
            }

            // Returning null leaves the strip without an indicator, so the selected tab is marked
            // only by colour.
            override fun getIndicator(context: Context?): IPagerIndicator? {
                return null
            }
        }
        magicIndicator.setNavigator(commonNavigator)
        // 添加 fragment
        val fragmentAdapter = MyFragmentPagerAdapter(supportFragmentManager)
        categoryArr.forEach {
            // Fragments are added in array order, so tab index i and page i refer to the same
            // entry.
            fragmentAdapter.addFragment(TopicDetailsListFragment.newInstance(topicTv.getTextString(), it.substringBefore("->")))
        }
        viewPager.adapter = fragmentAdapter
        // Keeps the strip's selection and scroll in step with swipes in the pager.
        ViewPagerHelper.bind(magicIndicator, viewPager)
    }

    @OnClick(R.id.back_ibtn)
    fun goBack() {
        finish()
    }

    override fun init() {
        searchEt.setText(mTopic)
        topicTv.text = mTopic
        // Observers are attached before the first request; LiveData hands them its latest event
        // and result.
        setupSearchListener()
        observeViewModel()
        // 加载话题信息
        viewModel.getTopicInfo(mTopic!!)
    }

    private fun setupSearchListener() {
        // The keyboard's search action hides the keyboard and takes the same path as tapping
        // searchTv, passing that view so both routes share one double-click check; returning true
        // consumes the action.
        searchEt.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(this)
                search(searchTv)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    private fun observeViewModel() {
        viewModel.eventLiveData.observe(this) { onActionEvent(it) }
        viewModel.resultLiveData.observe(this) { showTopicInfo(it) }
    }

    @OnClick(R.id.search_tv)
    fun search(view: View) {
        // Returns early when ClickUtils flags a fast double click on this view, so no second
        // request starts.
        if (ClickUtils.isFastDoubleClick(view)) {
            return
        }
        val search = searchEt.getInputString()
        if (search.isBlank()) {
            ToastUtils.showShortRes(R.string.please_enter_search_topic_str)
            return
        }
        // 添加开头井号
        if (!search.startsWith("#")) {
            searchEt.editableText.insert(0, "#")
        }
        // 添加结尾井号
        if (!search.endsWith("#")) {
            searchEt.editableText.append("#")
        }
        viewModel.getTopicInfo(searchEt.getInputString())
    }

    companion object {

        /**
         * Builds an explicit intent carrying the topic under the same "topic" key that mTopic
         * reads.
         */
        @JvmStatic
        fun start(context: Context, topic: String) {
            val intent = Intent()
                .setClass(context, TopicDetailsListActivity::class.java)
                .putExtra("topic", topic)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_topic_details_list
    }

}
