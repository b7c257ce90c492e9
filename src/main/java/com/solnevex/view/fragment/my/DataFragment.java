/*
 * Displays two counts, fans and cumulative reading, each as a bold number above a plain title
 * line. initView puts "0" in both until data arrives, and loadData asks the presenter for the user
 * info. The public setters then replace the counts, and finishLoading marks the data as loaded.
 */
package com.solnevex.view.fragment.my;

import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.solnevex.R;
import com.solnevex.view.fragment.base.LazyBaseFragment;

import app.presenter2.DataPresenter;
import app.util.ToastUtils;

import style.TextStyles;

import org.jetbrains.annotations.NotNull;

/**
 * 数据
 */
public class DataFragment extends LazyBaseFragment<DataPresenter>{

    /**
     * 粉丝数
     */
    @BindView(R.id.fans_number_tv)
    public TextView fansNumberTv;

    /**
     * 累计阅读
     */
    @BindView(R.id.reading_volume_tv)
    public TextView readingVolumeTv;


    public static DataFragment newInstance() {
        return new DataFragment();
    }

    @Override
    public void initView() {
        // Placeholder values, so both views show their titles before the first load finishes.
        setCountText(fansNumberTv, "0",getString(R.string.fans_number));
        setCountText(readingVolumeTv,"0", getString(R.string.cumulative_reading_str));
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {
        getPresenter().loadUserInfo();
    }

    @NotNull
    @Override
    public DataPresenter createPresenter() {
        return new DataPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_data;
    }

    /**
     * 设置粉丝数
     * @param fansNumber 粉丝数
     */
    public void setFansNumber(String fansNumber) {
        setCountText(fansNumberTv, fansNumber,getString(R.string.fans_number));
    }

    /**
     * 结束加载
     */
    public void finishLoading() {
        // Only flags the load as finished; it does not change either count.
        setDataLoaded(true);
    }

    /**
     * 设置累计阅读量
     * @param readingVolume 累计阅读量
     */
    public void setReadingVolume(String readingVolume) {
        setCountText(readingVolumeTv,readingVolume, getString(R.string.cumulative_reading_str));
    }

    /**
     * 设置TextView 文本数量和TextView下方标题
     * @param countTv TextView
     * @param count 数量
     * @param title TextView 标题
     */
    public final void setCountText(TextView countTv, String count, String title) {
        // Size, font, color and bold are set right after the count is appended, so only the number
        // gets them; the newline and the title keep the TextView's own style. The true flag gives
        // the size in dp. For example, count "12" shows as a bold 12 on the first line with the
        // title beneath it.
        SpanUtils.with(countTv)
                .append(count).setFontSize(16,true).setTypeface(TextStyles.defaultFont).setForegroundColor(ColorUtils.getColor(R.color.color_32373C)).setBold()
                .append("\n")
                .append(title)
                .create();
    }

    /**
     * 显示Toast
     * @param message 消息
     */
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }
}
