/*
 * Work-management screen: a title bar shows the user's nickname and a publish button, above a
 * three-page ViewPager (works, notices, data) tied to a MagicIndicator tab strip.
 * ViewPagerHelper.bind keeps the strip and the pager in step, and a tab click only sets the pager
 * item. Every page selection calls onPagerChange, which releases all Jzvd videos. The publish
 * button opens an attached popup menu, and a back press goes to Jzvd first.
 */
package com.solnevex.view.activity.my;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.ColorUtils;
import com.common.app.ui.base.BaseActivity;
import com.coorchice.library.SuperTextView;
import com.solnevex.R;
import com.solnevex.adapter.main.MyFragmentPagerAdapter;
import com.solnevex.view.custom.CustomMenuAttachPopup;
import com.solnevex.view.fragment.my.DataFragment;
import com.solnevex.view.fragment.my.MyWorkFragment;
import com.solnevex.view.fragment.my.NoticeFragment;
import com.solnevex.widget.ScaleTransitionPagerTitleView;

import com.lxj.xpopup.XPopup;

import app.util.DensityUtils;
import app.util.TitleBarStyler;

import user.UserManager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.jetbrains.annotations.NotNull;

import app.presenter2.WorkManagementPresenter;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

/**
 * 作品管理
 */
public class WorkManagementActivity extends BaseActivity<WorkManagementPresenter> {
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.title_bar_left_stv)
    public SuperTextView titleBarLeftStv;
    @BindView(R.id.title_bar_right_stv)
    public SuperTextView titleBarRightStv;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    /**
     * Tab titles. Index i labels page i of the pager, whose fragment order is set in
     * initMagicIndicator.
     */
    @BindArray(R.array.work_management_array)
    public String[] titleArr;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;

    /**
     * Runs on each page selection, so a video on the page just left stops playing.
     */
    @OnPageChange(R.id.view_pager)
    public void onPagerChange() {
        // 滚动到其他页面，则停止播放
        Jzvd.releaseAllVideos();
    }

    @OnClick(R.id.left_fl)
    public void goBack() {
        finish();
    }

    /**
     * Opens a CustomMenuAttachPopup anchored to the right title button rather than starting an
     * activity.
     */
    @OnClick(R.id.right_fl)
    public void gotoPublishMicroInfoActivity() {
        new XPopup.Builder(this)
                .atView(titleBarRightStv)
                .asCustom(new CustomMenuAttachPopup(this))
                .show();
    }

    @NotNull
    @Override
    public WorkManagementPresenter createPresenter() {
        return new WorkManagementPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_management;
    }

    @Override
    public void init() {
        //初始化标题栏
        initTitleBar();
        initMagicIndicator();
    }

    //初始化标题栏
    public final void initTitleBar() {
        // Caps the title at 250dp so a long nickname cannot widen it past that.
        titleTv.setMaxWidth(DensityUtils.dpToPx(250));
        titleTv.setText(UserManager.getInstance().getNickname());
        TitleBarStyler.style(titleBarLeftStv, R.drawable.back2, 9, 16);
        titleBarRightStv.setText(R.string.publish_str);
        titleBarRightStv.setTextColor(ColorUtils.getColor(R.color.color_white));
        titleBarRightStv.setSolid(ColorUtils.getColor(R.color.color_179AFE));
        titleBarRightStv.setCorner(DensityUtils.dpToPx(25));
        // 11.33dp of horizontal and 3dp of vertical padding make the publish button a rounded pill
        // around its text.
        int padding = DensityUtils.dpToPx(11.33f);
        int padding1 = DensityUtils.dpToPx(3);
        titleBarRightStv.setPadding(padding, padding1, padding, padding1);
    }

    //初始化MagicIndicator
    public final void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleArr == null ? 0 : titleArr.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                scaleTransitionPagerTitleView.setNormalColor(ColorUtils.getColor(R.color.color_9AABB8));
                scaleTransitionPagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.color_32373C));
                scaleTransitionPagerTitleView.setText(titleArr[index]);
                scaleTransitionPagerTitleView.setTextSize(16);
                scaleTransitionPagerTitleView.setMinScale(0.875f);
                scaleTransitionPagerTitleView.setOnClickListener(v -> onTitleClick(index, v));
                return scaleTransitionPagerTitleView;
            }

            private void onTitleClick(int index, View v) {
                // Only the pager is changed. ViewPagerHelper then moves the indicator, and page
                // selection releases the videos.
                viewPager.setCurrentItem(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(DensityUtils.dpToPx(3));
                // MODE_EXACTLY keeps the underline at exactly 20dp regardless of title width.
                linePagerIndicator.setLineWidth(DensityUtils.dpToPx(20));
                linePagerIndicator.setRoundRadius(DensityUtils.dpToPx(3));
                // With an accelerating start and a decelerating end, the line's two ends move at
                // different rates during a swipe, so it stretches and then shrinks.
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(ColorUtils.getColor(R.color.color_179AFE));
                return linePagerIndicator;
            }
        });
        // Adjust mode splits the strip's width evenly among the tabs instead of letting it scroll.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        // The add order must match titleArr, because tab index i selects page i.
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        myFragmentPagerAdapter.addFragment(MyWorkFragment.newInstance());
        myFragmentPagerAdapter.addFragment(NoticeFragment.newInstance());
        myFragmentPagerAdapter.addFragment(DataFragment.newInstance());
        viewPager.setAdapter(myFragmentPagerAdapter);
        // Forwards the pager's scroll and selection events to the indicator. The navigator and
        // adapter are set before this.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void onBackPressed() {
        // Back is passed on only when Jzvd.backPress() returns false. Otherwise the press is consumed
        // here.
        if (!Jzvd.backPress()) {
            super.onBackPressed();
        }
    }
}
