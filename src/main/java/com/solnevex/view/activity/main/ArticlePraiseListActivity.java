/*
 * Shows a full-screen list of article likes that slides up from the bottom on entry and slides
 * back down on exit. start launches it and sets the entry animation. init then styles the title
 * bar, builds the RecyclerView with a divider and an adapter, and fills the adapter with twenty
 * local placeholder rows. The presenter is created, but init sends it no request. The back button
 * and the system back key both go through goBack, so finish always comes with the matching exit
 * animation.
 */
package com.solnevex.view.activity.main;

import android.app.Activity;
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
import com.solnevex.adapter.main.ArticlePraiseListAdapter;
import com.solnevex.widget.LoadingLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import app.util.TitleBarStyler;

import org.jetbrains.annotations.NotNull;

import app.presenter.ArticlePraiseListPresenter;

/**
 * 文章点赞列表页面。
 */
public class ArticlePraiseListActivity extends BaseActivity<ArticlePraiseListPresenter> {

    @BindView(R.id.title_tv)
    public TextView titleTv;

    @BindView(R.id.title_bar_left_stv)
    public SuperTextView titleBarLeftStv;

    @BindView(R.id.loading_layout)
    public LoadingLayout loadingLayout;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    public ArticlePraiseListAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ArticlePraiseListActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_bottom_translate_in, R.anim.activity_fake_out);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_praise_list;
    }

    @Override
    public void init() {
        // Order matters here: loadPlaceholderData uses adapter, which exists only after
        // setupRecyclerView has run.
        setupTitleBar();
        setupRecyclerView();
        loadPlaceholderData();
    }

    @NotNull
    @Override
    public ArticlePraiseListPresenter createPresenter() {
        return new ArticlePraiseListPresenter();
    }

    @OnClick(R.id.left_fl)
    public void goBack() {
        finish();
        overridePendingTransition(R.anim.activity_fake_out,R.anim.activity_bottom_translate_out);
    }

    @Override
    public void onBackPressed() {
        // This goes through goBack rather than super, so the back key gets the same slide-down
        // exit as the title bar button.
        goBack();
    }

    /**
     * 配置 RecyclerView：线性布局、分隔线与适配器。
     */
    public final void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.dp_0_point_8)
                .colorResId(R.color.color_DFE5E9)
                .marginResId(R.dimen.dp_10, R.dimen.dp_0)
                .build();
        recyclerView.addItemDecoration(decoration);

        // The adapter starts with no data, and rows arrive later through setNewData.
        adapter = new ArticlePraiseListAdapter(null);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 配置标题栏文案与返回按钮样式。
     */
    public final void setupTitleBar() {
        titleTv.setText(R.string.article_likes_list_str);
        TitleBarStyler.setIcon(titleBarLeftStv, R.drawable.back2, 9, 16);
    }

    /**
     * 填充占位点赞数据，展示 20 条空白列表项。
     */
    public final void loadPlaceholderData() {
        List<String> data = new ArrayList<>();
        // Adds 20 identical entries, so the list shows exactly 20 rows.
        for (int i = 0; i < 20; i++) {
            data.add("");
        }
        adapter.setNewData(data);
    }
}
