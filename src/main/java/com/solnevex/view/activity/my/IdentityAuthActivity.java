/*
 * Shows the identity-verification options in a vertical list inside a loading layout that switches
 * between loading, content and error views. init builds the title bar and the list, wires the
 * retry and row-click listeners, then asks IdentityAuthPresenter to load the status. setAuthList
 * and the show methods are the public entry points for results and view state. A tap on a row
 * opens the screen class carried by that row, unless any row in the list has status 0 or 1, in
 * which case only a toast appears.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.app.ui.base.BaseActivity;
import com.coorchice.library.SuperTextView;
import com.solnevex.R;
import com.solnevex.adapter.my.IdentityAuthAdapter;
import com.solnevex.entity.user.IdentityAuth;
import com.solnevex.widget.LoadingLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import app.presenter2.IdentityAuthPresenter;
import app.util.TitleBarStyler;
import app.util.ToastUtils;

import org.jetbrains.annotations.NotNull;

/*
 * 实名认证页面
 */
public class IdentityAuthActivity extends BaseActivity<IdentityAuthPresenter> {
    @BindView(R.id.title_bar_left_stv)
    public SuperTextView titleBarLeftStv;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.loading_layout)
    public LoadingLayout loadingLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    /**
     * Created empty in initRecyclerView. init must call initRecyclerView before bindListeners,
     * because bindListeners attaches the row-click listener to this adapter.
     */
    public IdentityAuthAdapter adapter;

    /*
     * 启动页面
     */
    public static void start(Context context) {
        // Uses CLEAR_TOP plus SINGLE_TOP. If an instance is already in the task, the activities
        // above it close and that instance receives onNewIntent, which reloads the status, instead
        // of a new copy being created.
        Intent intent = new Intent();
        intent.setClass(context, IdentityAuthActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//将要跳转的界面之上的activity全部关闭
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /*
     * 重新加载数据
     */
    private void reloadData(View view) {
        // The retry view is ignored; retry repeats the same status load that init performs.
        getPresenter().loadAuthStatus();
    }

    /*
     * recyclerView对应的点击事件
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the field this.adapter. The adapter parameter only shadows that name and is
        // not used.
        IdentityAuth identityAuth = this.adapter.getItem(position);
        if (identityAuth == null) return;
        Class clazz = identityAuth.getClazz();
        if (clazz == null) return;
        List<IdentityAuth> identityAuths = this.adapter.getData();
        // Checks every row, not just the tapped one. For example, with rows of status 2, 0 and 3,
        // the second row matches, so the toast shows and no screen opens, whichever row was
        // tapped.
        for (IdentityAuth ia : identityAuths) {
            if (ia.getStatus() == 0 || ia.getStatus() == 1) {
                ToastUtils.showRes(R.string.you_already_have_identity_authentication_str);
                return;
            }
        }
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        // The extras depend on the target. SelfMediaAuthActivity gets only the row's param as
        // type. AuthStatusActivity gets status, reason and type. Any other class is started with
        // no extras.
        if (clazz == SelfMediaAuthActivity.class) {
            intent.putExtra("type", identityAuth.getParam());
        } else if (clazz == AuthStatusActivity.class) {
            intent.putExtra("status", identityAuth.getStatus());
            intent.putExtra("reason", identityAuth.getReason());
            intent.putExtra("type", identityAuth.getParam());
        }
        startActivity(intent);
    }

    public static void launch(Context context) {
        // Unlike start, this sets no flags, so each call stacks a new instance on top of any
        // existing one.
        Intent intent = new Intent();
        intent.setClass(context, IdentityAuthActivity.class);
        context.startActivity(intent);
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
        // The load runs only after the list and its listeners exist, so returned rows have a ready
        // adapter to land in.
        getPresenter().loadAuthStatus();
    }

    @Override
    @NotNull
    public IdentityAuthPresenter createPresenter() {
        return new IdentityAuthPresenter();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest launch before the status is reloaded.
        setIntent(intent);
        getPresenter().loadAuthStatus();
    }

    /*
     * 初始化RecyclerView
     */
    public final void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // Draws half-dp dividers between rows with dp_10 and dp_0 as the margins. A divider is
        // also drawn after the last row.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.dp_0_point_5)
                .colorResId(R.color.color_DFE5E9)
                .marginResId(R.dimen.dp_10, R.dimen.dp_0)
                .showLastDivider()
                .build());
        adapter = new IdentityAuthAdapter(null);
        recyclerView.setAdapter(adapter);
    }

    /*
     * 初始化标题栏
     */
    public final void initTitleBar() {
        titleTv.setText(R.string.identity_authentication_str);
        TitleBarStyler.setDrawable(titleBarLeftStv, R.drawable.back2, 9f, 16f);
    }

    public void setAuthList(List<IdentityAuth> data) {
        // Replaces the whole list, so rows from an earlier load are dropped.
        adapter.setNewData(data);
    }

    /*
     * 绑定监听器
     */
    public final void bindListeners() {
        loadingLayout.setOnRetryClickListener((v) -> reloadData(v));
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    public void showLoading() {
        loadingLayout.showLoading();
    }

    public void showContent() {
        loadingLayout.showContent();
    }

    public void showError() {
        loadingLayout.showError();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_identity_auth;
    }
}
