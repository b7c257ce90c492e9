/*
 * Shows the video tab: one tab title and one page per video channel. loadData, and the loading
 * layout's retry, both ask the presenter for the channels. showCategories stores the list, builds
 * titles and pages with setupTabs, then marks the data as loaded. Whenever another page is
 * selected, or this fragment becomes invisible, every Jzvd player is released, so no video keeps
 * playing off screen.
 */
package com.solnevex.view.fragment.video;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnPageChange;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.ColorUtils;
import com.solnevex.R;
import com.solnevex.adapter.main.MyFragmentPagerAdapter;
import com.solnevex.entity.main.CategoryItem;
import com.solnevex.presenter.video.VideoPresenter;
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

/**
 * 文件名：VideoFragment
 *
 * @desc ："视频"界面，每个视频频道一个页签
 */
public class VideoFragment extends BaseFragment<VideoPresenter> {
    /**
     * VideoFragment_ViewBinding assigns these four fields and nulls them again in unbind, so they
     * are usable only while the views are bound.
     */
    @BindView(R.id.root_fragment_fake_status_bar)
    public View rootFragmentFakeStatusBar;
    @BindView(R.id.loading_layout)
    public LoadingLayout loadingLayout;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;

    /**
     * The video channels; null until showCategories sets them.
     */
    public List<CategoryItem> categories;

    public static VideoFragment newInstance() {
        return new VideoFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    public void initView() {
        // 设置假状态栏
        StatusBarUtils.setFakeStatusBar(rootFragmentFakeStatusBar);
        // Retrying repeats the same presenter call as loadData.
        loadingLayout.setOnRetryClickListener(this::onRetry);
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData() {
        getPresenter().loadCategories();
    }

    @NotNull
    @Override
    public VideoPresenter createPresenter() {
        return new VideoPresenter();
    }

    /**
     * 设置视频频道
     */
    public void showCategories(List<CategoryItem> categories) {
        // The field is set first because both the navigator's adapter and the page loop in
        // setupTabs read it.
        this.categories = categories;
        setupTabs();
        setDataLoaded(true);
    }

    /**
     * One title and one page per channel, the page being the channel's video list.
     */
    public final void setupTabs() {
        // setupTabs iterates categories directly, so it must run only after categories has been
        // set.
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list counts as zero titles, so the navigator can be asked before any
                // channels arrive.
                return categories == null ? 0 : categories.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the width set below: a fixed bar 20dp wide and
                // 3dp tall with 3dp rounded ends, rather than the width of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DensityUtils.dp2px(3.0F));
                indicator.setLineWidth(DensityUtils.dp2px(20.0F));
                indicator.setRoundRadius(DensityUtils.dp2px(3.0F));
                // The start edge accelerates and the end edge decelerates, so the bar stretches
                // while it moves between titles and shrinks back as it arrives.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ColorUtils.getColor(R.color.color_179AFE));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setNormalColor(ColorUtils.getColor(R.color.color_9AABB8));
                titleView.setSelectedColor(ColorUtils.getColor(R.color.color_32373C));
                // Title index i shows channel i; this matches the page order, because the pages
                // are added in the same list order below.
                titleView.setText(categories.get(index).getCategoryName());
                titleView.setTextSize(16);
                // 14/16 = 0.875, so an unselected title at 16sp is scaled down to look like 14sp,
                // and it grows back to 16sp when selected.
                titleView.setMinScale(14 / 16f);
                // Tapping a title selects its page; that selection fires onPageChange, which
                // releases the players.
                titleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // The child fragment manager is used because the channel pages are nested inside this
        // fragment.
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager());
        for (CategoryItem category : categories) {
            // Each page is a HomeNewsFragment given the channel's video URL and name, one for each
            // channel.
            adapter.addFragment(HomeNewsFragment.newInstance(category.getVideoUrl(), category.getCategoryName()));
        }
        viewPager.setAdapter(adapter);
        // Binding makes the indicator and the titles follow the pager's scroll offset and its
        // selected page.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    public void showContent() {
        loadingLayout.showContent();
    }

    public void showError() {
        loadingLayout.showError();
    }

    public void showLoading() {
        loadingLayout.showLoading();
    }

    /**
     * 切换页签时停止播放视频
     */
    @OnPageChange(value = R.id.view_pager, callback = OnPageChange.Callback.PAGE_SELECTED)
    public void onPageChange() {
        // Releasing on every page selection stops a video still playing in the page just left.
        Jzvd.releaseAllVideos();
    }

    /**
     * Leaving the video tab stops playback as well.
     */
    @Override
    public void onInvisible() {
        Jzvd.releaseAllVideos();
    }

    private void onRetry(View view) {
        getPresenter().loadCategories();
    }
}
