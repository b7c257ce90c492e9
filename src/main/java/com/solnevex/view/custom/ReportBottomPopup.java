/*
 * A bottom sheet where the user picks one reason from a fixed list to report a target, then
 * submits it. onCreate looks up the views, builds the list with every reason unchecked, and only
 * then attaches the listeners. A tap on a row makes it the only checked one. Tapping the finish
 * view closes the popup and sends the checked reason's text, or a fallback string, together with
 * targetId and targetType. The request's success and failure messages are both shown as toasts.
 */
package com.solnevex.view.custom;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.solnevex.R;
import com.solnevex.adapter.my.CheckedTextViewAdapter;
import com.solnevex.entity.user.CheckedTextViewItem;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiRequests;
import app.util.ToastUtils;

/**
 * 举报底部弹窗。
 */
public class ReportBottomPopup extends BottomPopupView {
    /**
     * 举报目标ID.
     */
    public int targetId;
    /**
     * 举报目标类型.
     */
    public int targetType;

    /**
     * RecyclerView,显示举报内容.
     */
    public RecyclerView reportContent;
    /**
     * TextView,完成.
     */
    public TextView finishView;

    /**
     * 举报内容适配器.
     */
    public CheckedTextViewAdapter adapter;

    /**
     * 举报api.
     */
    public ApiRequests reportApi;

    /**
     * With this constructor targetId and targetType keep their default of 0, and that is what
     * submitReport sends.
     */
    public ReportBottomPopup(@NonNull Context context) {
        super(context);
    }

    /**
     * The two values are stored here and read only when the report is submitted.
     */
    public ReportBottomPopup(@NonNull Context context, int targetId, int targetType) {
        super(context);
        this.targetId = targetId;
        this.targetType = targetType;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_report;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The order matters: initList needs reportContent from initViews, and bindListeners needs
        // the adapter that initList creates.
        initViews();
        initList();
        bindListeners();
    }

    /**
     * The data argument is ignored; the two-string shape only matches the success callback passed
     * to report.
     */
    public static void showToast(String message, String data) {
        ToastUtils.show(message);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A position with no item is ignored, so a stray index cannot change the selection.
        CheckedTextViewItem item = this.adapter.getItem(position);
        if (item == null) {
            return;
        }
        List<CheckedTextViewItem> list = this.adapter.getData();
        for (CheckedTextViewItem checkedTextViewItem : list) {
            // The comparison is by reference, so after any tap exactly one item is checked.
            // Tapping the row that is already checked leaves it checked.
            checkedTextViewItem.setChecked(checkedTextViewItem == item);
        }
        this.adapter.notifyDataSetChanged();
    }

    private void onFinishClick(View view) {
        dismiss();
        // This fallback text is sent when no row is checked, for example when the user taps finish
        // without choosing anything.
        String content = StringUtils.getString(R.string.other_str);
        List<CheckedTextViewItem> list = this.adapter.getData();
        for (CheckedTextViewItem item : list) {
            if (item.isChecked()) {
                // The loop stops at the first checked item; the single-selection rule in
                // onItemClick means there is at most one.
                content = item.getText();
                break;
            }
        }
        // The popup is dismissed before the request is sent, so the result appears only as a
        // toast.
        submitReport(content);
    }

    /**
     * 提交举报.
     *
     * @param content 举报内容.
     */
    public final void submitReport(String content) {
        if (reportApi == null) {
            // The request object is created on first use and reused for later submissions.
            reportApi = new ApiRequests();
        }
        // On success the message is shown and the extra data string is dropped; on failure the
        // error text is shown directly.
        reportApi.report(targetId, targetType, content, ReportBottomPopup::showToast, ToastUtils::show);
    }

    /**
     * 初始化列表.
     */
    public final void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        reportContent.setLayoutManager(layoutManager);
        reportContent.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .sizeResId(R.dimen.dp_0_point_5).colorResId(R.color.color_E0E0E0).marginResId(R.dimen.dp_10).build());
        // Each string in the array becomes one row, in array order.
        String[] array = StringUtils.getStringArray(R.array.report_array);
        List<CheckedTextViewItem> list = new ArrayList<>();
        for (String item : array) {
            // Every row starts unchecked, so until the user taps a row, finishing sends the
            // fallback text.
            list.add(new CheckedTextViewItem(item, false));
        }
        // The adapter holds this list by reference, so the setChecked calls in onItemClick change
        // the same items that the rows display.
        adapter = new CheckedTextViewAdapter(R.layout.item_report, list);
        reportContent.setAdapter(adapter);
    }

    /**
     * 初始化控件.
     */
    public final void initViews() {
        reportContent = findViewById(R.id.report_content_rv);
        finishView = findViewById(R.id.finish_tv);
    }

    /**
     * 绑定控件监听器.
     */
    public final void bindListeners() {
        // This must run after initList, because adapter is null until then.
        adapter.setOnItemClickListener(this::onItemClick);
        finishView.setOnClickListener(this::onFinishClick);
    }
}
