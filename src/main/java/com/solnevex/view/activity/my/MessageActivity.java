/*
 * Shows the user's messages in a pull-to-refresh RecyclerView and routes taps to detail pages.
 * init builds the title bar and adapter, attaches listeners, and then starts an automatic refresh.
 * A refresh asks MessagePresenter for messages with true, and a load-more asks with false. The
 * public show, append, finish and refresh methods only forward to the adapter and the refresh
 * layout, leaving the decisions to whoever calls them. Row taps open a notice or content detail
 * screen, and child taps open a user page or toggle following through the presenter.
 */
package com.solnevex.view.activity.my;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.app.ui.base.BaseActivity;
import com.coorchice.library.SuperTextView;
import com.solnevex.R;
import com.solnevex.adapter.my.MessageAdapter;
import com.solnevex.entity.user.MessageType;
import com.solnevex.view.activity.main.ArticleDetailsActivity;
import com.solnevex.view.activity.main.ImageTextDetailsActivity;
import com.solnevex.view.activity.main.MicroInfoDetailsActivity;
import com.solnevex.view.activity.main.VideoDetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import app.util.TitleBarStyler;
import app.util.ToastUtils;

import org.jetbrains.annotations.NotNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.presenter2.MessagePresenter;

public class MessageActivity extends BaseActivity<MessagePresenter> {
    public MessageAdapter messageAdapter;
    @BindView(R.id.message_rv)
    public RecyclerView messageRv;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.title_bar_left_stv)
    public SuperTextView titleBarLeftStv;
    @BindView(R.id.title_tv)
    public TextView titleTv;

    /**
     * setFlags replaces any flags with FLAG_ACTIVITY_CLEAR_TOP, and addFlags then adds
     * FLAG_ACTIVITY_NEW_TASK. A running MessageActivity has the activities above it cleared, and
     * the intent can be started from a non-activity context.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MessageActivity.class);
        intent.setFlags(67108864);
        intent.addFlags(268435456);
        context.startActivity(intent);
    }

    /**
     * Must run after initRecyclerView, because it dereferences messageAdapter, which is created
     * there.
     */
    public final void bindListeners() {
        this.smartRefreshLayout.setOnRefreshListener(refreshEvent -> onRefreshRequested(refreshEvent));
        this.smartRefreshLayout.setOnLoadMoreListener(refreshEvent -> onLoadMoreRequested(refreshEvent));
        this.messageAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> onItemClicked(baseQuickAdapter, view, i));
        this.messageAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> onItemChildClicked(baseQuickAdapter, view, i));
    }

    @Override
    @NotNull
    public MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    /**
     * Re-enables load more after an earlier finishLoadMoreWithNoMoreData, for example once the
     * list is loaded again.
     */
    public void resetNoMoreData() {
        this.smartRefreshLayout.setNoMoreData(false);
    }

    public void finishLoadMore(boolean z) {
        this.smartRefreshLayout.finishLoadMore(z);
    }

    public void finishRefresh(boolean z) {
        this.smartRefreshLayout.finishRefresh(z);
    }

    @OnClick(R.id.left_fl)
    public void goBack() {
        finish();
    }

    @Override
    public void init() {
        initTitleBar();
        initRecyclerView();
        bindListeners();
        // autoRefresh triggers the refresh listener set just above, which calls
        // loadMessages(true), so the first page loads without a pull.
        this.smartRefreshLayout.autoRefresh();
    }

    public final void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        this.messageRv.setLayoutManager(linearLayoutManager);
        // The divider is half a dp high, with a left margin of 10dp and no right margin.
        this.messageRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).sizeResId(R.dimen.dp_0_point_5).colorResId(R.color.color_DFE5E9).marginResId(R.dimen.dp_10, R.dimen.dp_0).build());
        // The adapter starts with no data, and showList or appendList supply rows later.
        this.messageAdapter = new MessageAdapter(null);
        this.messageRv.setAdapter(this.messageAdapter);
    }

    public final void initTitleBar() {
        this.titleTv.setText(R.string.information_notification_str);
        TitleBarStyler.styleLeftIcon(this.titleBarLeftStv, R.drawable.back2, 9.0f, 16.0f);
    }

    private void onRefreshRequested(RefreshLayout refreshEvent) {
        getPresenter().loadMessages(true);
    }

    private void onLoadMoreRequested(RefreshLayout refreshEvent) {
        getPresenter().loadMessages(false);
    }

    /**
     * getItem returns null for a position outside the data, so a click on a stale position is
     * ignored.
     */
    private void onItemClicked(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        MessageType item = this.messageAdapter.getItem(i);
        if (item == null) {
            return;
        }
        // item type 0 is a notice; the others open the detail page for their content type
        if (item.getItemType() == 0) {
            NoticeDetailsActivity.start(this, item.getId());
        } else if (StringUtils.isEmpty(item.getMsgContentType())) {
        } else {
            // Content detail screens take the id from msgData, not the message's own id. Type "1"
            // also passes two null extras, and any type not listed falls to default and does
            // nothing.
            switch (item.getMsgContentType()) {
                case "1":
                    VideoDetailsActivity.start(this, item.getMsgData().getId(), null, null);
                    return;
                case "2":
                    ArticleDetailsActivity.start(this, item.getMsgData().getId());
                    return;
                case "3":
                    MicroInfoDetailsActivity.start(this, item.getMsgData().getId());
                    return;
                case "4":
                    ImageTextDetailsActivity.start(this, item.getMsgData().getId());
                    return;
                case "8":
                    SmVideoDetailsActivity.start(this, item.getMsgData().getId());
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Child clicks are split by the clicked view's id, and clicks on any other child view are
     * ignored.
     */
    private void onItemChildClicked(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        MessageType item = this.messageAdapter.getItem(i);
        if (item == null) {
            return;
        }
        if (view.getId() == R.id.head_portrait_iv) {
            PersonalMainPageActivity.start(this, item.getUserId());
        } else if (view.getId() == R.id.follow_stv) {
            // The row position goes along with the item, and it is the same kind of index that
            // refreshItem takes.
            getPresenter().toggleFollow(item, i);
        }
    }

    public void refreshItem(int i) {
        // The payload is passed through to the adapter's bind call. A non-null payload also lets
        // RecyclerView reuse the same holder for the change instead of swapping in a new one.
        this.messageAdapter.notifyItemChanged(i, 1);
    }

    public void showEmptyView() {
        // The adapter shows this empty layout while its data list is empty.
        this.messageAdapter.setEmptyView(R.layout.home_data_empty_view, this.messageRv);
    }

    public void showList(List<MessageType> list) {
        // setNewData replaces the whole list, while appendList adds a page at the end.
        this.messageAdapter.setNewData(list);
    }

    public void showToast(String str) {
        ToastUtils.show(str);
    }

    public void finishLoadMoreWithNoMoreData() {
        this.smartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    public void appendList(List<MessageType> list) {
        this.messageAdapter.addData(list);
    }
}
