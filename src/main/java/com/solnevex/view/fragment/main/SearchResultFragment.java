/*
 * Shows search results as one tabbed page per category. The keyword and category list arrive as a
 * sticky getSearchKeyword event, observed from initView, so a value posted before this fragment
 * starts observing is still delivered. Each event replaces both fields and rebuilds the tab strip
 * and the pager. Tabs and pages come from the same categoryList in the same order, and
 * ViewPagerHelper keeps the indicator in step with swipes.
 */
package com.solnevex.view.fragment.main;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.ColorUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.solnevex.R;
import com.solnevex.adapter.main.MyFragmentPagerAdapter;
import com.solnevex.entity.event.EventGetSearchKeyword;
import com.solnevex.entity.main.SearchCategory;
import com.solnevex.view.fragment.base.BaseFragment;
import com.solnevex.widget.ScaleTransitionPagerTitleView;

import java.util.List;

import app.util.DensityUtils;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.jetbrains.annotations.NotNull;

import app.presenter.SearchResultPresenter;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class SearchResultFragment extends BaseFragment<SearchResultPresenter> {

    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;

    @BindView(R.id.view_pager)
    public ViewPager viewPager;

    /**
     * Set from the latest event and passed to every result page built in setupTabs.
     */
    public String keyword;
    public List<SearchCategory> categoryList;

    public static SearchResultFragment newInstance() {
        return new SearchResultFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    public void initView() {
        observeKeyword();
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initData() {
    }

    @NotNull
    @Override
    public SearchResultPresenter createPresenter() {
        return new SearchResultPresenter();
    }

    public final void observeKeyword() {
        LiveEventBus.get("getSearchKeyword", EventGetSearchKeyword.class)
                .observeSticky(this, this::onKeywordEvent);
    }

    /**
     * A null event is ignored, leaving any tabs built earlier in place.
     */
    private void onKeywordEvent(EventGetSearchKeyword event) {
        if (event == null) {
            return;
        }
        keyword = event.getKeyword();
        categoryList = event.getCategoryList();
        setupTabs();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every Jzvd video so playback stops when the fragment pauses.
        Jzvd.releaseAllVideos();
    }

    /**
     * Builds a new navigator and a new pager adapter on each call, both sized from categoryList;
     * for example, three categories give three titles and three SearchResultNewsFragment pages.
     */
    public final void setupTabs() {
        CommonNavigator commonNavigator = new CommonNavigator(attachedContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives zero tabs, which matches the empty pager adapter built below
                // for the same case.
                return categoryList == null ? 0 : categoryList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // The line is 3dp high and 20dp wide with 3dp rounded corners; it accelerates at
                // its start and decelerates at its end as it slides.
                indicator.setLineHeight(DensityUtils.dp2px(3.0f));
                indicator.setLineWidth(DensityUtils.dp2px(20.0f));
                indicator.setRoundRadius(DensityUtils.dp2px(3.0f));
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
                titleView.setText(categoryList.get(index).getCategoryName());
                titleView.setTextSize(16);
                titleView.setMinScale(0.875f);
                // The listener captures index, so tapping the second title (index 1) moves the
                // pager to page 1.
                titleView.setOnClickListener(view -> {
                    viewPager.setCurrentItem(index);
                });
                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        // Uses the child fragment manager because the result pages are nested inside this
        // fragment.
        MyFragmentPagerAdapter adapter =
                new MyFragmentPagerAdapter(getChildFragmentManager());
        if (categoryList != null) {
            for (SearchCategory category : categoryList) {
                adapter.addFragment(SearchResultNewsFragment.newInstance(
                        keyword,
                        category.getUrl(),
                        category.getCategoryName()));
            }
        }
        viewPager.setAdapter(adapter);

        // Passes the pager's scroll and selection events to the indicator; it runs after the
        // adapter is set, so both use the new category count.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
