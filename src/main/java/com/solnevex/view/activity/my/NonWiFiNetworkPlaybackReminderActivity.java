/*
 * Lets the user pick one reminder option for playback on a non-WiFi network from a single-choice
 * list. init builds the title bar and list, attaches the click handler, and then fills the list
 * from a string-array resource. The entry checked at the start is the one whose index was saved
 * under the nonWiFiNetworkPlaybackReminder preference. Taps move the single check mark without
 * saving anything. The confirm area calls the presenter's saveReminderSetting, and getItems
 * exposes the items with their current checked states.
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
import com.common.app.utils.MySPUtils;
import com.coorchice.library.SuperTextView;
import com.solnevex.R;
import com.solnevex.adapter.my.CheckedTextViewAdapter;
import com.solnevex.entity.user.CheckedTextViewItem;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import app.util.TitleBarStyler;

import org.jetbrains.annotations.NotNull;

import app.presenter2.NonWiFiReminderPresenter;

public class NonWiFiNetworkPlaybackReminderActivity extends BaseActivity<NonWiFiReminderPresenter> {
    public CheckedTextViewAdapter checkedAdapter;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindArray(R.array.reminder_times_array)
    public String[] reminderTimesArr;
    @BindView(R.id.title_bar_left_stv)
    public SuperTextView titleBarLeftStv;
    @BindView(R.id.title_bar_right_stv)
    public SuperTextView titleBarRightStv;
    @BindView(R.id.title_tv)
    public TextView titleTv;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, NonWiFiNetworkPlaybackReminderActivity.class);
        context.startActivity(intent);
    }

    public final void bindListeners() {
        this.checkedAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> onItemClicked(baseQuickAdapter, view, i));
    }

    @Override
    @NotNull
    public NonWiFiReminderPresenter createPresenter() {
        return new NonWiFiReminderPresenter();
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
        // initItems runs last because it fills checkedAdapter, which initRecyclerView creates.
        initItems();
    }

    /**
     * Checks the item whose index equals the saved value, which defaults to 0. With three options
     * and a saved 2, the items come out unchecked, unchecked, checked. A saved value outside the
     * array checks none of them.
     */
    public final void initItems() {
        int i = MySPUtils.getInt2("nonWiFiNetworkPlaybackReminder", 0);
        ArrayList arrayList = new ArrayList();
        int length = this.reminderTimesArr.length;
        for (int i2 = 0; i2 < length; i2++) {
            arrayList.add(new CheckedTextViewItem(this.reminderTimesArr[i2], i2 == i));
        }
        this.checkedAdapter.setNewData(arrayList);
    }

    public final void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        // showLastDivider draws a divider under the final option as well.
        this.recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).sizeResId(R.dimen.dp_0_point_5).colorResId(R.color.color_DFE5E9).marginResId(R.dimen.dp_10).showLastDivider().build());
        this.checkedAdapter = new CheckedTextViewAdapter(R.layout.item_checked_text_view, null);
        this.recyclerView.setAdapter(this.checkedAdapter);
    }

    public final void initTitleBar() {
        this.titleTv.setText(R.string.non_WiFi_network_playback_reminder_str);
        TitleBarStyler.styleLeftIcon(this.titleBarLeftStv, R.drawable.back2, 9.0f, 16.0f);
        this.titleBarRightStv.setText(R.string.confirm_str);
        // The confirm label is shown in its selected state from the start.
        this.titleBarRightStv.setSelected(true);
    }

    private void onItemClicked(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        CheckedTextViewItem item = this.checkedAdapter.getItem(i);
        if (item == null) {
            return;
        }
        // only the clicked item stays checked
        for (CheckedTextViewItem checkedTextViewItem : this.checkedAdapter.getData()) {
            checkedTextViewItem.setChecked(checkedTextViewItem == item);
        }
        // A full refresh is used because any row may have changed its check state.
        this.checkedAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_non_wifi_network_playback_reminder;
    }

    /**
     * Selection changes made before this call live only in the adapter's items.
     */
    @OnClick(R.id.right_fl)
    public void submit() {
        getPresenter().saveReminderSetting();
    }

    /**
     * Returns the adapter's data list, holding the checked state each item has now.
     */
    public List<CheckedTextViewItem> getItems() {
        return this.checkedAdapter.getData();
    }
}
