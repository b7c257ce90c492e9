/*
 * Lets the user pick people to mention from a list with tap-to-toggle selection. init styles the
 * title bar, builds the list, attaches listeners and then asks the presenter to load users. The
 * retry action on the loading layout repeats the same load call. Tapping an item flips its checked
 * flag on the item object and redraws only that row, and the Finish button passes control to the
 * presenter's confirmSelection. setItems, getItems and the show methods are public hooks for
 * putting results and load states into the screen.
 */
package com.solnevex.view.activity.main;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.app.ui.base.BaseActivity;
import com.coorchice.library.SuperTextView;
import com.solnevex.R;
import com.solnevex.adapter.main.AtUserAdapter;
import com.solnevex.entity.main.AtUserItem;
import com.solnevex.widget.LoadingLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import app.util.RecyclerViewHelper;
import app.util.TitleBarStyler;
import app.util.ToastUtils;

import org.jetbrains.annotations.NotNull;

import app.presenter.AtUserListPresenter;

/**
 * “@提到的人”页面，支持多选好友列表。
 */
public class AtUserListActivity extends BaseActivity<AtUserListPresenter> {

    @BindView(R.id.title_tv)
    public TextView titleTv;

    @BindView(R.id.title_bar_left_stv)
    public SuperTextView titleBarLeftStv;

    @BindView(R.id.title_bar_right_stv)
    public SuperTextView titleBarRightStv;

    @BindView(R.id.loading_layout)
    public LoadingLayout loadingLayout;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    public AtUserAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AtUserListActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.left_fl)
    public void goBack() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_at_user_list;
    }

    @Override
    public void init() {
        setupTitleBar();
        setupRecyclerView();
        // bindListeners uses adapter, so it must follow setupRecyclerView.
        bindListeners();
        getPresenter().loadAtUsers();
    }

    @NotNull
    @Override
    public AtUserListPresenter createPresenter() {
        return new AtUserListPresenter();
    }

    /**
     * 配置标题栏样式。
     */
    public final void setupTitleBar() {
        titleTv.setText(R.string.contacts_str);
        TitleBarStyler.setIcon(titleBarLeftStv, R.drawable.back2, 9, 16);
        titleBarRightStv.setText(R.string.finish_str);
    }

    /**
     * 初始化 RecyclerView 与适配器。
     */
    public final void setupRecyclerView() {
        RecyclerViewHelper.setup(recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.dp_0_point_8)
                .colorResId(R.color.color_DFE5E9)
                .showLastDivider()
                .build();
        recyclerView.addItemDecoration(decoration);

        adapter = new AtUserAdapter(null);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 绑定重试、列表项点击等监听器。
     */
    public final void bindListeners() {
        loadingLayout.setOnRetryClickListener(view -> {
            getPresenter().loadAtUsers();
        });
        // The lambda's own adapter parameter hides the field, which is why the body uses
        // this.adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            AtUserItem user = this.adapter.getItem(position);
            // A null item ends the click without any change.
            if (user == null) {
                return;
            }
            // The selection is recorded on the item object itself, so the items later returned by
            // getItems carry the toggled state.
            user.setChecked(!user.isChecked());
            // Only the tapped row is rebound; for example, a tap at position 3 redraws row 3
            // alone.
            this.adapter.notifyItemChanged(position);
        });
    }

    @OnClick(R.id.right_fl)
    public void selectFinish() {
        getPresenter().confirmSelection();
    }

    public void setItems(List<AtUserItem> items) {
        adapter.setNewData(items);
    }

    public List<AtUserItem> getItems() {
        return adapter.getData();
    }

    public void showContent() {
        loadingLayout.showContent();
    }

    public void showEmpty() {
        loadingLayout.showEmpty();
        // The empty state always shows the no-data string.
        loadingLayout.setEmptyText(R.string.no_data_available_str);
    }

    public void showLoading() {
        loadingLayout.showLoading();
    }

    public void showError() {
        loadingLayout.showError();
    }

    public void showToast(String message) {
        ToastUtils.show(message);
    }
}
