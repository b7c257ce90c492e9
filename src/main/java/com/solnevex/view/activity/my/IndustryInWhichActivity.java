/*
 * Shows industries in a four-column grid and returns the one the user taps. init builds the title
 * bar and grid, wires the listeners, reads the caller's type extra, then asks IndustryPresenter to
 * load. setData and the show methods are where results and view state come back. A tap closes the
 * screen and posts the row's id, group title and industry as a Triple on the selectIndustry
 * LiveEventBus channel, so the choice travels through that channel rather than through an activity
 * result.
 */
package com.solnevex.view.activity.my;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.app.ui.base.BaseActivity;
import com.coorchice.library.SuperTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.solnevex.R;
import com.solnevex.adapter.my.IndustryInWhichAdapter;
import com.solnevex.entity.user.IndustryInWhich;
import com.solnevex.widget.LoadingLayout;

import java.util.List;

import kotlin.Triple;

import app.presenter2.IndustryPresenter;
import app.util.TitleBarStyler;

import org.jetbrains.annotations.NotNull;

/*
 * 所属行业页面
 */
public class IndustryInWhichActivity extends BaseActivity<IndustryPresenter> {
    @BindView(R.id.title_bar_left_stv)
    public SuperTextView titleBarLeftStv;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.loading_layout)
    public LoadingLayout loadingLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    public IndustryInWhichAdapter adapter;

    /**
     * Holds -1 until initType reads the extra, and stays -1 when the caller passed none.
     */
    public int type = -1;

    public static void start(Context context, int type) {
        Intent intent = new Intent();
        intent.setClass(context, IndustryInWhichActivity.class);
        // initType reads this extra back under the same key.
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private void reloadData(View view) {
        getPresenter().loadIndustries();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        IndustryInWhich item = this.adapter.getItem(position);
        if (item == null) return;
        // finish only schedules the close, so the post on the next line still runs during this
        // call.
        finish();
        LiveEventBus.get("selectIndustry").post(new Triple<>(item.getId(), item.getGroupTitle(), item.getIndustry()));
    }

    @OnClick(R.id.left_fl)
    public void goBack() {
        finish();
    }

    @Override
    public void init() {
        initTitleBar();
        initRecyclerView();
        bindListener();
        // initType runs before the load, so getType already returns the caller's value when
        // loading starts.
        initType();
        getPresenter().loadIndustries();
    }

    @Override
    @NotNull
    public IndustryPresenter createPresenter() {
        return new IndustryPresenter();
    }

    public int getType() {
        return type;
    }

    /*
     * 初始化类型
     */
    public final void initType() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", -1);
    }

    /*
     * 初始化RecyclerView
     */
    public final void initRecyclerView() {
        // Uses four columns, and the lookup below sets how many each row spans. For example, rows
        // of types 0, 1, 1, 1, 1, 1, 2 lay out as a full-width type 0 row, then four type 1 cells,
        // then one type 1 cell alone on the next row, then a full-width type 2 row.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                IndustryInWhich item = adapter.getItem(position);
                // A position with no item gets a single cell instead of failing.
                if (item == null) {
                    return 1;
                } else if (item.getItemType() == 0 || item.getItemType() == 2) {
                    // 类型0和2占满一行
                    return 4;
                } else {
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(manager);
        // Tells the RecyclerView that its own size does not depend on the adapter's contents.
        recyclerView.setHasFixedSize(true);
        adapter = new IndustryInWhichAdapter(null);
        recyclerView.setAdapter(adapter);
    }

    /*
     * 初始化标题栏
     */
    public final void initTitleBar() {
        titleTv.setText(R.string.industry_in_which_str);
        TitleBarStyler.setDrawable(titleBarLeftStv, R.drawable.back2, 9f, 16f);
    }

    public void setData(List<IndustryInWhich> data) {
        // Replaces all rows with the new list.
        this.adapter.setNewData(data);
    }

    /*
     * 绑定监听器
     */
    public final void bindListener() {
        loadingLayout.setOnRetryClickListener((v) -> reloadData(v));
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    public void showLoading() {
        loadingLayout.showLoading();
    }

    public void showEmpty() {
        loadingLayout.showEmpty();
    }

    public void showContent() {
        loadingLayout.showContent();
    }

    public void showError() {
        loadingLayout.showError();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_industry_in_which;
    }
}
