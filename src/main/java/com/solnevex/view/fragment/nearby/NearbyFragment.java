/*
 * Shows a tab strip of categories above a ViewPager, with one news page per category. loadData
 * asks the presenter for categories. setCategories and the showLoading, showContent and showError
 * methods are the public entry points for that result: setCategories stores the list, builds tabs
 * and pages in setupTabs, and marks the data as loaded. The loading layout's retry button and the
 * search button both depend on that list: retry requests it again, and search does nothing until
 * the list has at least one entry. Selecting another page releases every playing video.
 */
package com.solnevex.view.fragment.nearby;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.ColorUtils;
import com.solnevex.R;
import com.solnevex.adapter.main.MyFragmentPagerAdapter;
import com.solnevex.entity.main.CategoryItem;
import com.solnevex.view.activity.main.SearchActivity;
import com.solnevex.view.fragment.base.BaseFragment;
import com.solnevex.view.fragment.main.HomeNewsFragment;
import com.solnevex.widget.LoadingLayout;
import com.solnevex.widget.ScaleTransitionPagerTitleView;

import java.util.List;

import app.util.DensityUtils;
import app.util.StatusBarUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.jetbrains.annotations.NotNull;

import nearbypresenter.NearbyPresenter;

/**
 * 文件名：NearbyFragment
 *
 * @desc ："身边"界面
 */
public class NearbyFragment extends BaseFragment<NearbyPresenter> {
    @BindView(R.id.root_fragment_fake_status_bar)
    public View rootFragmentFakeStatusBar;
    @BindView(R.id.loading_layout)
    public LoadingLayout loadingLayout;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;

    /**
     * Category list from the last setCategories call, and null until then. The tab adapter, the
     * pager setup and the search guard all read it.
     */
    public List<CategoryItem> categories;

    public static NearbyFragment newInstance() {
        return new NearbyFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nearby;
    }

    @Override
    public void initView() {
        // 设置假状态栏
        StatusBarUtils.setFakeStatusBar(rootFragmentFakeStatusBar);
        // Retry runs the same category request as loadData, so a failed first load can be repeated
        // from the error view.
        bindRetryListener();
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData() {
        // 加载数据
        getPresenter().loadCategories();
    }

    /**
     * 设置分类
     */
    public void setCategories(List<CategoryItem> categories) {
        // The field must be set before setupTabs runs, because the tab count, the titles and the
        // pages are all read from it.
        this.categories = categories;
        // 加载 ViewPager
        setupTabs();
        setDataLoaded(true);
    }

    /**
     * 加载 ViewPager
     */
    public final void setupTabs() {
        // Navigator and pager adapter are built anew on every call, so calling setCategories again
        // replaces the previous tabs and child pages.
        CommonNavigator commonNavigator = new CommonNavigator(attachedContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            /**
             * 标题数目
             */
            @Override
            public int getCount() {
                // The null check means the strip shows zero tabs when categories has not been set
                // yet.
                return categories == null ? 0 : categories.size();
            }

            /**
             * 指示器
             */
            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A single underline indicator, 3dp tall and 20dp wide with 3dp rounded corners.
                // Its start edge accelerates and its end edge decelerates with factor 2 as it
                // slides between tabs, and it is drawn in one colour.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(DensityUtils.dp2px(3.0F));
                indicator.setLineWidth(DensityUtils.dp2px(20.0F));
                indicator.setRoundRadius(DensityUtils.dp2px(3.0F));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ColorUtils.getColor(R.color.color_179AFE));
                return indicator;
            }

            /**
             * 设置文字效果
             */
            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Each title is 16sp and shrinks to a minimum scale of 0.875, which is 16 × 0.875
                // = 14sp visually. Normal and selected colours are set separately.
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setNormalColor(ColorUtils.getColor(R.color.color_9AABB8));
                titleView.setSelectedColor(ColorUtils.getColor(R.color.color_32373C));
                // The index is the same for the title, the category list and the pager page, so
                // tab i always names page i.
                titleView.setText(categories.get(index).getCategoryName());
                titleView.setTextSize(16);
                titleView.setMinScale(0.875f);
                // Tapping a title selects the pager page with the same index; the indicator
                // follows through the binding made below.
                titleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager());
        // 此处根据接口返回数据展示
        for (CategoryItem category : categories) {
            adapter.addFragment(HomeNewsFragment.newInstance(category.getNearbyUrl(), category.getCategoryName()));
        }
        viewPager.setAdapter(adapter);
        // The indicator is bound after both sides have their adapters, so it follows swipes and
        // page selection on the pager.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * 显示"主要内容"界面
     */
    public void showContent() {
        loadingLayout.showContent();
    }

    /**
     * 显示"错误"界面
     */
    public void showError() {
        loadingLayout.showError();
    }

    /**
     * 显示"加载中"界面
     */
    public void showLoading() {
        loadingLayout.showLoading();
    }

    /**
     * The generated binding routes only onPageSelected here, so this runs once per newly selected
     * page and not during scroll progress.
     */
    @OnPageChange(value = R.id.view_pager, callback = OnPageChange.Callback.PAGE_SELECTED)
    public void onPageChange() {
        // 滚动到其他界面时，停止播放视频
        Jzvd.releaseAllVideos();
    }

    @NotNull
    @Override
    public NearbyPresenter createPresenter() {
        return new NearbyPresenter();
    }

    /**
     * 绑定重试的监听
     */
    public final void bindRetryListener() {
        loadingLayout.setOnRetryClickListener(this::onRetry);
    }

    private void onRetry(View view) {
        getPresenter().loadCategories();
    }

    @OnClick(R.id.search_ll)
    public void gotoSearchActivity() {
        // Search opens only after a non-empty category list has arrived. Before that, or when the
        // list is empty, taps are ignored.
        if (categories == null || categories.isEmpty()) {
            return;
        }
        SearchActivity.start(attachedContext);
    }


}
