/*
 * Lets the user pick a text scale from a single-choice list, with the current TextStyles.fontSize
 * entry marked. Confirming asks in a dialog before the presenter saves. init runs in a fixed
 * order: the title bar, then the RecyclerView (which creates the adapter), then the click listener
 * and the data, and both of those need the adapter.
 */
package com.solnevex.view.activity.my;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.app.ui.base.BaseActivity;
import com.coorchice.library.SuperTextView;
import com.solnevex.R;
import com.solnevex.adapter.my.CheckedTextViewAdapter;
import com.solnevex.entity.user.CheckedTextViewItem;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import style.TextStyles;

import java.util.ArrayList;
import java.util.List;

import app.util.TitleBarStyler;
import app.util.DialogUtils;

import org.jetbrains.annotations.NotNull;

import app.presenter2.FontSizePresenter;

/**
 * 字体大小Activity
 */
public class FontSizeActivity extends BaseActivity<FontSizePresenter> {

    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.title_bar_left_stv)
    public SuperTextView titleBarLeftStv;
    @BindView(R.id.title_bar_right_stv)
    public SuperTextView titleBarRightStv;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    /**
     * Created in initRecyclerView; initItemClickListener, initData and getItems all dereference
     * it, so it must be set first.
     */
    public CheckedTextViewAdapter adapter;
    @BindArray(R.array.font_size_array)
    public String[] fontSizeArr;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, FontSizeActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.left_fl)
    public void goBack() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_font_size;
    }

    @Override
    public void init() {
        initTitleBar();
        initRecyclerView();
        initItemClickListener();

        initData();
    }

    @NotNull
    @Override
    public FontSizePresenter createPresenter() {
        return new FontSizePresenter();
    }

    public final void initData() {
        float fontScale = TextStyles.fontSize;
        int indexSize;
        // Maps the scale to a row: 0.75 gives 0, 1.25 gives 2, 1.5 gives 3, and any other value,
        // including 1.0, gives row 1.
        if (fontScale == 0.75F) {
            indexSize = 0;
        } else if (fontScale == 1.25F) {
            indexSize = 2;
        } else if (fontScale == 1.5F) {
            indexSize = 3;
        } else {
            indexSize = 1;
        }
        List<CheckedTextViewItem> list = new ArrayList<>();
        // One item per array entry, with only the entry at indexSize checked; if the array is
        // shorter than indexSize + 1, no row is checked.
        for (int i = 0, size = fontSizeArr.length; i < size; i++) {
            list.add(new CheckedTextViewItem(fontSizeArr[i], i == indexSize));
        }

        adapter.setNewData(list);
    }

    /**
     * Returns the adapter's data list, whose checked flags selectItem updates.
     */
    public List<CheckedTextViewItem> getItems() {
        return adapter.getData();
    }

    public final void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.dp_0_point_5)
                .colorResId(R.color.color_DFE5E9)
                .marginResId(R.dimen.dp_10)
                .showLastDivider()
                .build();
        recyclerView.addItemDecoration(decoration);

        // Starts with no data; initData supplies the rows.
        adapter = new CheckedTextViewAdapter(R.layout.item_checked_text_view, null);
        recyclerView.setAdapter(adapter);
    }

    public final void initTitleBar() {
        titleTv.setText(R.string.font_size_str);
        TitleBarStyler.setBackIcon(titleBarLeftStv, R.drawable.back2, 9.0F, 16.0F);
        titleBarRightStv.setText(R.string.confirm_str);
        // The selected state is applied to the confirm button in the title bar.
        titleBarRightStv.setSelected(true);
    }

    public final void initItemClickListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> selectItem(adapter, view, position));
    }

    private void selectItem(BaseQuickAdapter adapter, View view, int position) {
        // A null item, for example from a position outside the data, leaves the selection
        // unchanged.
        CheckedTextViewItem item = this.adapter.getItem(position);
        if (item == null) {
            return;
        }

        List<CheckedTextViewItem> list = this.adapter.getData();
        // Identity comparison checks exactly the tapped item and unchecks the rest, keeping the
        // choice single.
        for (CheckedTextViewItem temp : list) {
            temp.setChecked(temp == item);
        }

        // A full refresh is used because any row's check mark may have changed.
        this.adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.right_fl)
    public void submit() {
        confirmFontSize();
    }

    public final void confirmFontSize() {
        // The method reference evaluates getPresenter() when the dialog is created, and
        // saveFontSize runs as the confirm callback.
        DialogUtils.showConfirmDialog(this,
                getString(R.string.the_new_font_size_needs_to_be_restarted_for_it_to_take_effect_str),
                getPresenter()::saveFontSize);
    }

}
