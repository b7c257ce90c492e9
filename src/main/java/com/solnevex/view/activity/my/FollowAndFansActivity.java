/*
 * Hosts two switchable lists for one user, the follow list and the fans list, and shows one at a
 * time by hiding every fragment and then showing the chosen one. The intent extras "userId" and
 * "position" set the starting state. After a recreate, the saved "current_fragment" index wins and
 * existing fragments are looked up again. The tab bar's click handler and initView both go through
 * selectFragment, and magicIndicatorHelper keeps the tab highlight in step with the visible
 * fragment. init must build the indicator before initView, because initView uses the helper.
 */
package com.solnevex.view.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.common.app.ui.base.BaseActivity;
import com.coorchice.library.SuperTextView;
import com.solnevex.R;
import com.solnevex.view.fragment.my.FansFragment;
import com.solnevex.view.fragment.my.FollowFragment;
import com.solnevex.widget.ScaleTransitionPagerTitleView;

import app.util.DensityUtils;
import app.util.TitleBarStyler;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.presenter2.FollowAndFansPresenter;

/**
 * 关注和粉丝 Activity
 */
public class FollowAndFansActivity extends BaseActivity<FollowAndFansPresenter> {

    @BindView(R.id.title_bar_left_stv)
    public SuperTextView titleBarLeftStv;
    /**
     * 魔术指示器
     */
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.title_bar_right_stv)
    public SuperTextView titleBarRightStv;
    /**
     * 魔术指示器Helper
     */
    public FragmentContainerHelper magicIndicatorHelper;
    /**
     * 当前Fragment
     */
    public int currentFragment;

    /**
     * Copied in onCreate before super runs; it is null on a fresh launch, and initView uses that
     * to choose between the intent's position and the saved index.
     */
    public Bundle savedInstanceState;

    /**
     * Created lazily by selectFragment, or recovered from the fragment manager after a restore so
     * that a second copy is not added.
     */
    public FollowFragment followFragment;

    /**
     * Same lifecycle as followFragment: created lazily or recovered on restore.
     */
    public FansFragment fansFragment;

    /**
     * Read from the "userId" extra and defaults to 0 when the extra is absent.
     */
    public int userId;

    /**
     * Filled from resources by the binding class; its length sets how many tabs the navigator
     * shows.
     */
    @BindArray(R.array.follow_fans_array)
    public String[] titleArr;

    /**
     * @param position 0：关注，1：粉丝
     */
    public static void start(Context context, int userId, int position) {
        // The extra keys must match the ones read back in init and initView.
        Intent intent = new Intent();
        intent.setClass(context, FollowAndFansActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @OnClick(R.id.left_fl)
    public void goBack() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_follow_and_fans;
    }

    @Override
    public void init() {
        // A missing extra yields 0 rather than failing.
        userId = getIntent().getIntExtra("userId", 0);

        // Order matters: initIndicator creates magicIndicatorHelper, and initView dereferences it
        // right after.
        setupTitleBar();
        initIndicator();
        initView();
    }

    @NotNull
    @Override
    public FollowAndFansPresenter createPresenter() {
        return new FollowAndFansPresenter();
    }

    public final void initView() {
        int index;

        // Fresh start: take the tab from the intent, defaulting to 0 (follow).
        if (savedInstanceState == null) {
            index = getIntent().getIntExtra("position", 0);
        } else {
            // On restore the fragment manager already holds these fragments, so reusing them keeps
            // selectFragment from creating and adding duplicates.
            followFragment = (FollowFragment) FragmentUtils.findFragment(getSupportFragmentManager(), FollowFragment.class);
            fansFragment = (FansFragment) FragmentUtils.findFragment(getSupportFragmentManager(), FansFragment.class);
            index = savedInstanceState.getInt("current_fragment", 0);
        }

        // Highlight the tab first, then show its fragment; for example, position 1 highlights the
        // fans tab and shows fansFragment.
        magicIndicatorHelper.handlePageSelected(index);
        selectFragment(index);
    }

    public int getUserId() {
        return userId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Stored before super.onCreate so the bundle is already available when initView later
        // checks it.
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        // Saving the visible index lets initView reopen the same tab after recreation.
        outState.putInt("current_fragment", currentFragment);
        super.onSaveInstanceState(outState);
    }

    public final void setupTitleBar() {
        TitleBarStyler.setBackIcon(titleBarLeftStv, R.drawable.back2, 9.0F, 16.0F);
    }

    public final void switchFragment(Fragment fragment) {
        // Hiding everything in the manager first guarantees that only the target fragment ends up
        // visible.
        FragmentUtils.hide(getSupportFragmentManager());
        FragmentUtils.show(fragment);
    }

    /**
     * 初始化指示器
     */
    public final void initIndicator() {
        // The helper must exist before any title click, because onTitleClick calls it.
        magicIndicatorHelper = new FragmentContainerHelper(magicIndicator);

        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null array yields zero tabs instead of a crash.
                return titleArr == null ? 0 : titleArr.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                // The 32dp horizontal padding on each side sets the spacing between the tab
                // titles.
                titleView.setPadding(DensityUtils.dp2px(32.0F), 0, DensityUtils.dp2px(32.0F), 0);
                titleView.setNormalColor(ColorUtils.getColor(R.color.color_9AABB8));
                titleView.setSelectedColor(ColorUtils.getColor(R.color.color_32373C));
                titleView.setText(titleArr[position]);
                titleView.setTextSize(16);
                titleView.setMinScale(0.875f);
                // The lambda captures this tab's position, so each title selects its own fragment.
                titleView.setOnClickListener(v -> onTitleClick(position, v));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // Draws a 3dp-high, 20dp-wide bar with 3dp rounded ends under the selected title.
                indicator.setLineHeight(DensityUtils.dp2px(3.0F));
                indicator.setLineWidth(DensityUtils.dp2px(20.0F));
                indicator.setRoundRadius(DensityUtils.dp2px(3.0F));
                indicator.setColors(ColorUtils.getColor(R.color.color_179AFE));
                return indicator;
            }

            private void onTitleClick(final int position, View view) {
                // Passing false asks the helper to jump to the tab without smooth scrolling.
                magicIndicatorHelper.handlePageSelected(position, false);

                selectFragment(position);
            }
        });
        magicIndicator.setNavigator(navigator);
        // Attaching lets handlePageSelected calls move this indicator.
        magicIndicatorHelper.attachMagicIndicator(magicIndicator);
    }

    /**
     * Only 0 and 1 are handled; any other value changes nothing, and currentFragment keeps its old
     * value.
     */
    public final void selectFragment(int fragment) {
        switch (fragment) {
            case 0: {
                currentFragment = 0;

                // Created on first selection only.
                if (followFragment == null) {
                    followFragment = FollowFragment.newInstance();
                }

                // Each fragment is added to the container once; later selections only toggle
                // visibility through switchFragment.
                if (!followFragment.isAdded()) {
                    FragmentUtils.add(getSupportFragmentManager(), followFragment, R.id.fragment_container_view);
                }

                switchFragment(followFragment);
                break;
            }
            case 1: {
                currentFragment = 1;

                if (fansFragment == null) {
                    fansFragment = FansFragment.newInstance();
                }

                if (!fansFragment.isAdded()) {
                    FragmentUtils.add(getSupportFragmentManager(), fansFragment, R.id.fragment_container_view);
                }

                switchFragment(fansFragment);
                break;
            }
        }
    }

}
