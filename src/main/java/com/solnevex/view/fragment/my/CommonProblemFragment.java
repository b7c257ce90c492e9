/*
 * Shows a vertical list of common problems inside a LoadingLayout that switches between loading,
 * error and content states. initView builds the list with a divider and an empty adapter, initData
 * then wires the retry button and item taps, and loadData and the retry button both ask the
 * presenter for the problems. The public show methods and setProblems are called from outside this
 * class to switch the layout state and fill the list. Tapping an item opens ProblemDetailsActivity
 * for that problem.
 */
package com.solnevex.view.fragment.my;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnevex.R;
import com.solnevex.adapter.my.CommonProblemAdapter;
import com.solnevex.entity.user.CommonProblem;
import com.solnevex.view.activity.my.ProblemDetailsActivity;
import com.solnevex.view.fragment.base.BaseFragment;
import com.solnevex.widget.LoadingLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.presenter2.CommonProblemPresenter;

/**
 * 常见问题 Fragment
 */
public class CommonProblemFragment extends BaseFragment<CommonProblemPresenter> {

    /**
     * 加载状态布局
     */
    @BindView(R.id.loading_layout)
    public LoadingLayout loadingLayout;

    /**
     * 常见问题列表
     */
    @BindView(R.id.common_problem_rv)
    public RecyclerView commonProblemRv;

    /**
     * Created in initView with no items and null until then, so anything that touches it must run
     * after initView.
     */
    public CommonProblemAdapter commonProblemAdapter;


    public static CommonProblemFragment newInstance() {
        return new CommonProblemFragment();
    }

    /**
     * Relies on initView having run first, because the adapter it registers on is created there;
     * initData is its only caller here.
     */
    public final void bindListeners() {
        // 加载失败点击重试
        loadingLayout.setOnRetryClickListener(this::onRetry);
        // 列表 Item 点击事件
        commonProblemAdapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * 加载失败点击重试
     * @param view 点击的 View
     */
    private void onRetry(View view) {
        // Starts the same presenter load that loadData starts, so a retry repeats the first load.
        getPresenter().loadProblems();
    }

    /**
     * 列表 Item 点击事件
     * @param adapter Adapter
     * @param view    点击的 View
     * @param position 索引
     */
    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        CommonProblem commonProblem = commonProblemAdapter.getItem(position);
        // Guards against getItem returning no item for the tapped position, so the details page
        // never opens with a null problem.
        if (commonProblem == null) {
            return;
        }
        // 打开常见问题详情
        ProblemDetailsActivity.start(attachedContext, commonProblem);
    }

    /**
     * 加载中
     */
    public void showLoading() {
        loadingLayout.showLoading();
    }

    /**
     * 加载失败
     */
    public void showError() {
        loadingLayout.showError();
    }

    /**
     * 加载成功
     */
    public void showContent() {
        loadingLayout.showContent();
    }

    @Override
    public void initData() {
        bindListeners();
    }

    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(attachedContext, LinearLayoutManager.VERTICAL, false);
        commonProblemRv.setLayoutManager(linearLayoutManager);
        // 添加分割线
        commonProblemRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(attachedContext)
                .sizeResId(R.dimen.dp_0_point_5)
                .colorResId(R.color.color_DFE5E9)
                .marginResId(R.dimen.dp_10)
                .showLastDivider()
                .build());

        // Passing null starts the adapter with no rows; the real rows arrive through setProblems.
        commonProblemAdapter = new CommonProblemAdapter(null);
        commonProblemRv.setAdapter(commonProblemAdapter);
    }

    @Override
    public void loadData() {
        getPresenter().loadProblems();
    }

    @NotNull
    @Override
    public CommonProblemPresenter createPresenter() {
        return new CommonProblemPresenter();
    }

    /**
     * 设置常见问题列表
     * @param commonProblems 常见问题列表
     */
    public void setProblems(List<CommonProblem> commonProblems) {
        // Replaces the whole list rather than appending to it, then marks the fragment's data as
        // loaded in the base class.
        commonProblemAdapter.setNewData(commonProblems);
        setDataLoaded(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_problem;
    }
}
