/*
 * Shows the list of users someone follows, inside a LoadingLayout that switches between loading,
 * content, empty and error views. Loading and follow toggling go through FollowPresenter. The
 * public setFollowList, show* and refreshItem methods are the only way the rows and the loading
 * state change, and nothing in this class calls them itself. bindListeners uses the adapter, so it
 * only works after initView has created it. Item clicks open a user's page. Child clicks toggle
 * follow, but a logged-out user is sent to login instead.
 */
package com.solnevex.view.fragment.my;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnevex.R;
import com.solnevex.adapter.my.FollowOrFansAdapter;
import com.solnevex.entity.user.FollowOrFans;
import com.solnevex.view.activity.my.FollowAndFansActivity;
import com.solnevex.view.activity.my.LoginActivity;
import com.solnevex.view.activity.my.PersonalMainPageActivity;
import com.solnevex.view.fragment.base.BaseFragment;
import com.solnevex.widget.LoadingLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import user.UserManager;

import java.util.List;

import app.util.RecyclerViewHelper;
import app.util.ToastUtils;

import org.jetbrains.annotations.NotNull;

import app.presenter2.FollowPresenter;

/**
 * 我的关注列表碎片。
 */
public class FollowFragment extends BaseFragment<FollowPresenter> {

    /**
     * Set by FollowFragment_ViewBinding from the inflated layout, and set back to null on unbind.
     */
    @BindView(R.id.loading_layout) public LoadingLayout loadingLayout;
    @BindView(R.id.recycler_view) public RecyclerView followRv;    // 关注列表

    /**
     * Stays null until initView runs, so any method that touches it must not be called earlier.
     */
    public FollowOrFansAdapter followOrFansAdapter;    // 关注列表适配器

    /**
     * Takes no arguments, so the fragment itself never says whose follow list is loaded.
     */
    public static FollowFragment newInstance() {
        return new FollowFragment();
    }

    /**
     * 重新加载。
     */
    private void retryLoad(View v) {
        // Retry makes the same request as loadData, so a failed first load and a retry behave the
        // same way.
        getPresenter().loadFollowList();
    }

    /**
     * 点击关注列表项。
     */
    private void onFollowItemClick(BaseQuickAdapter adapter, View view, int position) {
        // BaseQuickAdapter.getItem returns null for a position outside its data, which this guard
        // catches.
        FollowOrFans item = followOrFansAdapter.getItem(position);
        if (item == null) {
            return;
        }

        // Opens the page of the user in the tapped row, using that row's id.
        PersonalMainPageActivity.start(attachedContext, item.getId());
    }

    /**
     * 点击关注列表项的子控件。
     */
    private void onFollowItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The login check comes before the item lookup, so a logged-out user reaches the login
        // screen and no follow request is made.
        if (UserManager.getUserInfo() == null) {
            LoginActivity.start(attachedContext);
            return;
        }

        FollowOrFans item = followOrFansAdapter.getItem(position);
        if (item == null) {
            return;
        }

        // The position goes along with the item so that the matching row can later be redrawn
        // through refreshItem.
        getPresenter().toggleFollow(item, position);
    }

    /**
     * 更新关注列表。
     * @param followOrFanses 关注列表
     */
    public void setFollowList(List<FollowOrFans> followOrFanses) {
        // Replaces every row at once and does not append to the current rows.
        followOrFansAdapter.setNewData(followOrFanses);
    }

    /**
     * 标记数据已加载。
     */
    public void markDataLoaded() {
        setDataLoaded(true);
    }

    /**
     * 绑定监听器。
     */
    public final void bindListeners() {
        loadingLayout.setOnRetryClickListener(this::retryLoad);
        followOrFansAdapter.setOnItemClickListener(this::onFollowItemClick);
        followOrFansAdapter.setOnItemChildClickListener(this::onFollowItemChildClick);
    }

    /**
     * 显示内容布局。
     */
    public void showContent() {
        loadingLayout.showContent();
    }

    /**
     * 显示空布局。
     */
    public void showEmpty() {
        loadingLayout.showEmpty();

        // The empty text is chosen only when the host is FollowAndFansActivity. Under any other
        // host the layout keeps whatever empty text it already had.
        if (!(getActivity() instanceof FollowAndFansActivity)) {
            return;
        }

        FollowAndFansActivity followAndFansActivity = (FollowAndFansActivity) getActivity();
        // Compares the logged-in user's id with the id whose list is shown. For example, logged-in
        // user 42 viewing activity id 42 gets no_followed_str, while viewing id 7 gets
        // no_followed, as does any logged-out viewer.
        if (UserManager.getUserInfo() != null && UserManager.getUserInfo().getUserId() == followAndFansActivity.getUserId()) {
            loadingLayout.setEmptyText(R.string.no_followed_str);
        } else {
            loadingLayout.setEmptyText(R.string.no_followed);
        }
    }

    /**
     * 显示加载失败。
     */
    public void showError() {
        loadingLayout.showError();
    }

    /**
     * 显示加载中布局。
     */
    public void showLoading() {
        loadingLayout.showLoading();
    }

    /**
     * 显示 toast。
     * @param msg 消息内容
     */
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * 更新关注列表项。
     * @param index 索引
     */
    public void refreshItem(int index) {
        // The index is an adapter position, so only that row is rebound and the rest of the list
        // is left as it is.
        followOrFansAdapter.notifyItemChanged(index);
    }

    @Override
    public void initData() {
        bindListeners();
    }

    @Override
    public void initView() {
        // 关注列表RecyclerView设置
        RecyclerViewHelper.init(followRv);
        // A vertical list that is not reversed, so the first item sits at the top.
        LinearLayoutManager followLinearLayoutManager = new LinearLayoutManager(attachedContext, RecyclerView.VERTICAL, false);
        followRv.setLayoutManager(followLinearLayoutManager);
        // Draws a 0.5dp divider between rows, and one after the last row as well.
        followRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(attachedContext)
                .sizeResId(R.dimen.dp_0_point_5)
                .colorResId(R.color.color_DFE5E9)
                .showLastDivider()
                .build());
        // Starts with no data; rows appear only once setFollowList is called.
        followOrFansAdapter = new FollowOrFansAdapter(null);
        followRv.setAdapter(followOrFansAdapter);
    }

    @Override
    public void loadData() {
        // Same request as retryLoad.
        getPresenter().loadFollowList();
    }

    @NotNull
    @Override
    public FollowPresenter createPresenter() {
        return new FollowPresenter();
    }

    @Override
    public int getLayoutId() {
        // The layout must contain loading_layout and recycler_view, because the view binding
        // requires both ids.
        return R.layout.fragment_follow_or_fans;
    }
}
