/*
 * Shows a refreshable, paged feed of recommended posts and routes taps on its rows to detail
 * screens, profiles, a map, report, comment, praise, follow and share actions. Pull-to-refresh and
 * load-more both call the view model, and the results come back through LiveData streams that
 * replace or append the adapter data and close the refresh or load-more state. Follow, praise and
 * comment changes are written into the adapter's items in place, and the affected rows are then
 * redrawn. These changes come from the view model or, over the event bus, from other screens. The
 * autoRefresh in loadData only has a visible effect once initView has registered these listeners
 * and observers.
 */
package com.solnevex.view.fragment.main

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.enums.PopupAnimation
import com.solnevex.R
import com.solnevex.adapter.main.RecommendAdapter
import com.solnevex.entity.event.EventNewsInfoItem
import com.solnevex.entity.main.RecommendData
import com.solnevex.entity.main.Share
import com.solnevex.view.activity.location.SimpleMapActivity
import com.solnevex.view.activity.main.ArticleDetailsActivity
import com.solnevex.view.activity.main.ImageTextDetailsActivity
import com.solnevex.view.activity.main.MicroInfoDetailsActivity
import com.solnevex.view.activity.main.VideoDetailsActivity
import com.solnevex.view.activity.my.LoginActivity
import com.solnevex.view.activity.my.PersonalMainPageActivity
import com.solnevex.view.activity.my.SmVideoDetailsActivity
import com.solnevex.view.custom.ArticleListItemReportPopup
import com.solnevex.view.custom.BottomMenuBottomPopup
import com.solnevex.view.custom.CommentDialogFragment
import com.solnevex.view.fragment.base.LazyBaseFragment
import com.solnevex.widget.MySmartRefreshLayout
import com.lxj.xpopup.XPopup
import app.presenter.RecommendFragmentBinding
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import user.UserManager
import app.util.RecyclerViewHelper
import app.util.ToastUtils

class RecommendFragment : LazyBaseFragment<RecommendFragmentBinding>() {

    /**
     * Created lazily on first use. The same instance then serves the list, every click listener
     * and every observer.
     */
    private val adapter by lazy { RecommendAdapter() }
    private val viewModel by viewModels<RecommendViewModel>()

    /**
     * Keeps the most recently shown comment dialog so the updatePosition observer can dismiss it.
     * It is never cleared, so it can still point at a closed dialog.
     */
    private var commentDialogFragment: CommentDialogFragment? = null

    /**
     * These views are bound by ButterKnife. Reading either field before binding throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.smart_refresh_layout)
    lateinit var smartRefreshLayout: MySmartRefreshLayout

    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    companion object {
        @JvmStatic
        fun newInstance() = RecommendFragment()
    }

    override fun createPresenter(): RecommendFragmentBinding {
        return RecommendFragmentBinding()
    }

    override fun getLayoutId(): Int = R.layout.fragment_home_news

    override fun initView() {
        initRecyclerView()
        initListeners()
        observeData()
    }

    override fun loadData() {
        // autoRefresh fires onRefresh below, so the first load takes the same path as a manual
        // pull: requestData(true).
        smartRefreshLayout.autoRefresh()
    }

    override fun initData() {

    }

    private fun initRecyclerView() {
        RecyclerViewHelper.setup(recyclerView)
        // Uses a vertical linear layout with one feed item per row.
        recyclerView.layoutManager = LinearLayoutManager(attachedContext)
        recyclerView.adapter = this.adapter
    }

    private fun initListeners() {
        // The only difference between the two gestures is the flag passed to requestData: true on
        // refresh, false on load-more.
        smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.requestData(false)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.requestData(true)
            }
        })
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            // Item types without a branch do nothing. The startWithPosition variants also pass the
            // adapter index, the same kind of index the event bus observer below uses to find a
            // row.
            when (item.itemType) {
                2 -> ArticleDetailsActivity.start(
                    attachedContext,
                    item.id
                )

                3 -> MicroInfoDetailsActivity.startWithPosition(
                    attachedContext,
                    item.id,
                    position
                )

                4 -> ImageTextDetailsActivity.startWithPosition(
                    attachedContext, item.id, position
                )

                1 -> {
                    // Type 1 passes the first element of url to the video screen. A null or empty
                    // url therefore opens nothing.
                    if (item.url.isNullOrEmpty()) return@setOnItemClickListener
                    VideoDetailsActivity.startWithPosition(
                        attachedContext,
                        item.id,
                        item.imgList?.firstOrNull(),
                        item.url.first(),
                        position
                    )
                }

                8 -> ArticleDetailsActivity.startWithPosition(
                    attachedContext, item.id, position
                )

                7 -> SmVideoDetailsActivity.start(
                    attachedContext,
                    item.id
                )
            }
        }
        // Handles clicks on views inside a row, matched by view id.
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.nickname_tv, R.id.head_portrait_iv ->
                    PersonalMainPageActivity.start(attachedContext, item.userId)

                R.id.follow_stv -> {
                    // Follow, comment and praise all need a signed-in user. Without one, only the
                    // login screen opens and the action is not sent.
                    if (UserManager.getUser() == null) {
                        LoginActivity.start(attachedContext)
                        return@setOnItemChildClickListener
                    }
                    // Only the value 1 counts as followed and leads to unfollow. Any other value
                    // sends follow.
                    if (item.isFollow == 1) {
                        viewModel.unfollow(item.userId)
                    } else {
                        viewModel.follow(item.userId)
                    }
                }

                R.id.location_tv -> SimpleMapActivity.start(
                    attachedContext,
                    item.address,
                    // Missing or non-numeric coordinates open no map.
                    item.longitude,
                    item.latitude
                )

                R.id.report_iv -> {
                    XPopup.Builder(attachedContext)
                        .atView(view)
                        .asCustom(
                            ArticleListItemReportPopup(attachedContext) {
                                viewModel.sendComment(item.id, it)
                            }
                        )
                        .show()
                }

                R.id.comment_stv -> {
                    if (UserManager.getUser() == null) {
                        LoginActivity.start(attachedContext)
                        return@setOnItemChildClickListener
                    }
                    showCommentDialog(item, position)
                }

                R.id.praise_stv -> {
                    if (UserManager.getUser() == null) {
                        LoginActivity.start(attachedContext)
                        return@setOnItemChildClickListener
                    }
                    viewModel.togglePraise(item, position)
                }

                R.id.forward_stv -> viewModel.fetchShare(item.id)
            }
        }
        // This adapter callback also toggles praise, under the same login check as the praise
        // button.
        adapter.setItemClickListener { position, item ->
            if (UserManager.getUser() == null) {
                LoginActivity.start(attachedContext)
                return@setItemClickListener
            }
            viewModel.togglePraise(item, position)
        }
        LiveEventBus.get("updateCurrentFragmentListItem", EventNewsInfoItem::class.java)
            .observe(this) {
                // 当前fragment不在前台
                if (!isResumed) return@observe
                val item = adapter.getItem(it.position) ?: return@observe
                // The old follow value is saved before it is overwritten so that a change can be
                // detected below.
                val isFollowed = item.isFollow
                item.isFollow = it.isFollowed
                item.recommendNumber = it.recommendNumber
                item.commentNumber = it.commentNumber
                item.isPraise = it.isPraised
                item.praiseNumber = it.praiseNumber
                // A follow change redraws the whole list because the same author may appear in
                // several rows. Any other change redraws only the reported row.
                if (isFollowed != it.isFollowed) {
                    // 关注状态改变, 更新该用户所有条目的关注状态
                    updateFollowState(item.userId, it.isFollowed)
                } else {
                    // 数据改变, 刷新当前item
                    adapter.notifyItemChanged(it.position)
                }
            }
    }

    private fun observeData() {
        viewModel.recyclerViewDataManager.actionLiveData().observe(this) {
            // Action codes that have no branch here are ignored.
            when (it.action) {
                2 ->
                    adapter.setEmptyView(R.layout.home_data_empty_view, recyclerView)

                6 ->
                    smartRefreshLayout.finishRefresh(it.isSuccess)

                7 ->
                    smartRefreshLayout.finishLoadMore(it.isSuccess)

                8 ->
                    smartRefreshLayout.finishLoadMoreWithNoMoreData()

                4 ->
                    showProgressHud(null, true)

                5 ->
                    hideProgressHud()

                9 ->
                    ToastUtils.showToast(it.message)
            }
            // After a refresh, a "no more data" state left by code 8 is cleared, but only if
            // load-more is enabled. For example, reaching the last page sends 8, and a later pull
            // that sends 6 re-enables load-more.
            if (it.action == 6) {
                if (smartRefreshLayout.isLoadMoreEnabled) {
                    smartRefreshLayout.resetNoMoreData()
                }
            }
        }
        viewModel.recyclerViewDataManager.newDataLiveData().observe(this) {
            // Replaces the whole list and marks the fragment as having loaded data.
            adapter.setNewData(it)
            isDataLoaded = true
        }
        viewModel.recyclerViewDataManager.addDataLiveData().observe(this) {
            // Appends a page to the end of the current list.
            adapter.addData(it)
        }
        viewModel.toggleResult.observe(this) {
            // The pair's first value is the user id and its second is the new follow value. Every
            // row by that user is updated.
            updateFollowState(it.first, it.second)
        }
        viewModel.updatePosition.observe(this) {
            // Arrives with the position of a changed row. The comment dialog, if any, is closed
            // before that row is redrawn.
            commentDialogFragment?.dismiss()
            adapter.notifyItemChanged(it)
        }
        viewModel.shareData.observe(this) { showSharePopup(it) }
    }

    private fun showCommentDialog(item: RecommendData, position: Int) {
        // Each call builds a new dialog. The listener captures this item and position, so the
        // comment is sent for the row that was tapped.
        commentDialogFragment = CommentDialogFragment.newInstance().apply {
            setCommentListener { viewModel.addComment(item, it, position) }
            showDialog(childFragmentManager)
        }
    }

    private fun showSharePopup(share: Share) {
        val popup = BottomMenuBottomPopup(attachedContext, share)
        val popupView = XPopup.Builder(attachedContext)
            .hasShadowBg(false)
            .popupAnimation(PopupAnimation.TranslateFromBottom)
            .asCustom(popup)
        // The share flag is set on the popup after it is wrapped, but before show() shows it.
        popup.setIsShare(true)
        popupView.show()
    }

    private fun updateFollowState(userId: Int, isFollowed: Int) {
        // Matches by user id, not by position. If user 42 appears in rows 0 and 5, both rows get
        // the new value, and notifyDataSetChanged then redraws every row.
        adapter.data.forEach {
            if (it.userId == userId) it.isFollow = isFollowed
        }
        adapter.notifyDataSetChanged()
    }
}
