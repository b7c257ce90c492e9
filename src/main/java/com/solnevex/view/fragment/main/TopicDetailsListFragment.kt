/*
 * Shows one topic's feed for a single tab as a refreshable list and turns taps on rows and row
 * controls into screen launches or view-model requests. Pull-to-refresh, load-more and the first
 * lazy load all go through requestData on the view model with the stored topic and tab. The view
 * model answers through LiveData: action codes drive the refresh layout, progress HUD, empty view
 * and toasts, while the data streams replace or extend the adapter's rows. Praise, comment and
 * share results come back the same way, and a bus event lets another screen patch one row's counts
 * while this fragment is resumed.
 */
package com.solnevex.view.fragment.main

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.solnevex.R
import com.solnevex.adapter.main.TopicDetailsListAdapter
import com.solnevex.entity.event.EventNewsInfoItem
import com.solnevex.entity.main.RecommendData
import com.solnevex.entity.main.Share
import com.solnevex.view.activity.location.SimpleMapActivity
import com.solnevex.view.activity.main.ArticleDetailsActivity
import com.solnevex.view.activity.main.MicroInfoDetailsActivity
import com.solnevex.view.activity.main.VideoDetailsActivity
import com.solnevex.view.activity.my.LoginActivity
import com.solnevex.view.activity.my.PersonalMainPageActivity
import com.solnevex.view.activity.my.SmVideoDetailsActivity
import com.solnevex.view.custom.BottomMenuBottomPopup
import com.solnevex.view.custom.CommentDialogFragment
import com.solnevex.view.fragment.base.LazyBaseFragment
import com.solnevex.widget.MySmartRefreshLayout
import presenter.TopicDetailsListPresenter
import app.util.RecyclerViewHelper
import app.util.ToastUtils
import com.lxj.xpopup.XPopup
import user.UserManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlin.collections.firstOrNull

class TopicDetailsListFragment : LazyBaseFragment<TopicDetailsListPresenter>() {

    companion object {

        // 用于Fragment实例化
        fun newInstance(topic: String, tabType: String) =
            TopicDetailsListFragment().apply {
                // Both values are read back lazily by mTopic and mTabName under the same two keys,
                // so any key renamed here must be renamed there.
                arguments = bundleOf(
                    Pair("topic", topic),
                    Pair("tabType", tabType)
                )
            }
    }

    /**
     * Scoped to this fragment by viewModels(), so it survives configuration changes and is shared
     * by every observer set up in observeViewModel.
     */
    private val viewModel: TopicDetailsListFragmentViewModel by viewModels()

    private val mAdapter: TopicDetailsListAdapter by lazy { TopicDetailsListAdapter() }
    /**
     * When arguments or the key are absent this falls back to an empty value instead of null, so
     * requestData always gets a non-null topic.
     */
    private val mTopic: String by lazy { arguments?.getString("topic") ?: "" }
    private val mTabName: String by lazy { arguments?.getString("tabType") ?: "" }

    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.smart_refresh_layout)
    lateinit var smartRefreshLayout: MySmartRefreshLayout

    private var commentDialog: CommentDialogFragment? = null

    override fun createPresenter(): TopicDetailsListPresenter {
        return TopicDetailsListPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_news
    }

    override fun initData() {

    }

    override fun initView() {
        initRecyclerView()

        initListeners()

        observeViewModel()
    }

    /**
     * autoRefresh starts the refresh animation and fires onRefresh below, so the first load passes
     * true to requestData, just as a manual pull does.
     */
    override fun loadData() {
        smartRefreshLayout.autoRefresh()
    }

    private fun initRecyclerView() {
        RecyclerViewHelper.setup(recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(attachedContext)

        // The true flag lets the empty view set later by action 2 show together with any header.
        mAdapter.setHeaderAndEmpty(true)
        recyclerView.adapter = mAdapter
    }

    private fun initListeners() {

        // Both callbacks reload the same topic and tab. Only the last flag passed to loadList
        // differs: false in onLoadMore, true in onRefresh.
        smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.requestData(mTopic, mTabName, false)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.requestData(mTopic, mTabName, true)
            }
        })

        // Rows whose itemType is not 1, 2, 3, 7 or 8 do nothing on tap.
        mAdapter.setOnItemClickListener { _, _, position ->
            val item: RecommendData = mAdapter.getItem(position) ?: return@setOnItemClickListener
            when(item.itemType) {
                1 -> {
                    val videoUrl = item.url
                    // A video row without a url opens nothing; the guard also keeps the first()
                    // call below from failing on an empty value.
                    if (videoUrl.isNullOrEmpty()) {
                        return@setOnItemClickListener
                    }

                    // The cover is the first image or null when imgList is null or empty; position
                    // is passed so the detail screen can report changes for this row.
                    VideoDetailsActivity.startWithPosition(
                        attachedContext, item.id, item.imgList?.let { it.firstOrNull() }, videoUrl.first(), position)
                }
                2 -> {
                    ArticleDetailsActivity.start(attachedContext, item.id)
                }
                3 -> {
                    MicroInfoDetailsActivity.startWithPosition(attachedContext, item.id, position)
                }
                7 -> {
                    SmVideoDetailsActivity.start(attachedContext, item.id)
                }
                8 -> {
                    ArticleDetailsActivity.startWithPosition(attachedContext, item.id, position)
                }
            }
        }

        // Comment and praise need a logged-in user: without one the login screen opens and the
        // action is dropped, not queued for after login.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val data: RecommendData = mAdapter.getItem(position) ?: return@setOnItemChildClickListener

            when(view.id) {
                R.id.comment_stv -> {
                    if (UserManager.getUserInfo() == null) {
                        LoginActivity.start(attachedContext)
                        return@setOnItemChildClickListener
                    }
                    showCommentDialog(data, position)
                }
                R.id.forward_stv -> {
                    // Sharing shows nothing here; the menu opens only when shareLiveData emits and
                    // showShareMenu runs.
                    viewModel.requestShare(data.id)
                }
                R.id.head_portrait_iv,
                R.id.nickname_tv -> {
                    PersonalMainPageActivity.start(attachedContext, data.userId)
                }
                R.id.location_tv -> {
                    // Missing or non-numeric coordinates open no map.
                    SimpleMapActivity.start(attachedContext, data.address, data.longitude, data.latitude)
                }
                R.id.praise_stv -> {
                    if (UserManager.getUserInfo() == null) {
                        LoginActivity.start(attachedContext)
                        return@setOnItemChildClickListener
                    }
                    viewModel.togglePraise(data, position)
                }
                else -> {

                }
            }
        }

        // This adapter callback applies the same login check and praise toggle as praise_stv, so
        // both paths update a row the same way.
        mAdapter.setClickCallback { position, item ->
            if (UserManager.getUserInfo() == null) {
                LoginActivity.start(attachedContext)
                return@setClickCallback
            }
            viewModel.togglePraise(item, position)
        }

        // Events on this key reach every fragment that observes it; the isResumed check limits the
        // update to the fragment the user is seeing.
        LiveEventBus.get("updateCurrentFragmentListItem", EventNewsInfoItem::class.java)
            .observe(this, Observer {
                if (!isResumed) {
                    return@Observer
                }
                // 点赞数、评论数、点赞状态变更
                val item = mAdapter.getItem(it.position) ?: return@Observer
                item.commentNumber = it.commentNumber
                item.isPraise = it.isPraised
                item.praiseNumber = it.praiseNumber
                // Only the changed row is redrawn, after its counts and praise state are copied
                // from the event.
                mAdapter.notifyItemChanged(it.position)
            })
    }

    private fun observeViewModel() {
        // Action codes without a branch here are ignored.
        viewModel.recyclerViewDataManager.actionLiveData().observe(this, {
            when (it.action) {
                2 -> {
                    mAdapter.setEmptyView(R.layout.home_data_empty_view, recyclerView)
                }
                4 -> {
                    showProgressHud(null, true)
                }
                5 -> {
                    hideProgressHud()
                }
                6 -> {
                    smartRefreshLayout.finishRefresh(it.isSuccess)
                    // A refresh result also closes a pending load-more, so its footer does not
                    // keep spinning after the list has been replaced.
                    if (smartRefreshLayout.isLoadMoreEnabled) {
                        smartRefreshLayout.finishLoadMore()
                    }
                }
                7 -> {
                    smartRefreshLayout.finishLoadMore(it.isSuccess)
                }
                8 -> {
                    // After this call the layout stops asking for more pages until a later finish
                    // call resets it.
                    smartRefreshLayout.finishLoadMoreWithNoMoreData()
                }
                9 -> {
                    ToastUtils.show(it.message)
                }
                else -> {
                }
            }
        })

        viewModel.recyclerViewDataManager.newDataLiveData().observe(this, {
            // setNewData replaces all rows, while addDataLiveData below appends a page to the
            // current list.
            mAdapter.setNewData(it)
            // Sets the base class flag once the first page of rows arrives.
            isDataLoaded = true
        })

        viewModel.recyclerViewDataManager.addDataLiveData().observe(this, {
            mAdapter.addData(it)
        })

        // The emitted position is the row just commented on: the open dialog, if any, is closed
        // and that row redrawn to show the new count.
        viewModel.positionLiveData.observe(this, { position ->
            commentDialog?.dismiss()

            // 刷新评论数
            mAdapter.notifyItemChanged(position)
        })

        viewModel.shareLiveData.observe(this, {
            showShareMenu(it)
        })
    }

    private fun showCommentDialog(data: RecommendData, position: Int) {
        // The reference is kept so the positionLiveData observer can dismiss this dialog; each new
        // dialog replaces the previous reference.
        commentDialog = CommentDialogFragment.newInstance()
            .apply {
                setCommentListener { text ->
                    viewModel.comment(data, text, position)
                }
                showDialog(childFragmentManager)
            }
    }

    private fun showShareMenu(share: Share) {
        val bottomMenuBottomSheetDialogFragment = BottomMenuBottomPopup(attachedContext, share)

        // Without a shadow background the screen behind is not dimmed; the menu slides in from the
        // bottom.
        val popupView: BasePopupView = XPopup.Builder(attachedContext)
            .hasShadowBg(false)
            .popupAnimation(PopupAnimation.TranslateFromBottom)
            .asCustom(bottomMenuBottomSheetDialogFragment)
        // The share flag is set on the menu before show is called on the popup.
        bottomMenuBottomSheetDialogFragment.setIsShare(true)
        popupView.show()
    }
}
