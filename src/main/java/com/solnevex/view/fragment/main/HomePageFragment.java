/*
 * Builds the home screen's channel tabs. loadData asks the presenter for channels, and the
 * presenter is expected to call setCategories and the loading-state methods. setCategories drops
 * the micro-information category and calls initTabs, which builds a MagicIndicator navigator and
 * one pager page per remaining channel from the same list, so tab order matches page order. Events
 * reload the channels when the home categories change, or jump to the first tab when the home tab
 * is clicked again.
 */
package com.solnevex.view.fragment.main;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.ColorUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.solnevex.R;
import com.solnevex.adapter.main.MyFragmentPagerAdapter;
import com.solnevex.entity.main.CategoryItem;
import com.solnevex.view.activity.main.AllChannelsActivity;
import com.solnevex.view.activity.main.SearchActivity;
import com.solnevex.view.activity.my.LoginActivity;
import com.solnevex.view.custom.CustomMenuAttachPopup;
import com.solnevex.view.fragment.base.BaseFragment;
import com.solnevex.widget.LoadingLayout;
import com.solnevex.widget.ScaleTransitionPagerTitleView;

import user.UserManager;



import java.util.List;

import app.util.DensityUtils;
import app.util.StatusBarUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.jetbrains.annotations.NotNull;

import app.presenter.HomePageChannelPresenter;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class HomePageFragment extends BaseFragment<HomePageChannelPresenter> {
	@BindView(R.id.iv_edit_zixun)
	public ImageView menuIv;
	@BindView(R.id.magic_indicator)
	public MagicIndicator magicIndicator;
	@BindView(R.id.view_pager)
	public ViewPager viewPager;
	@BindView(R.id.loading_layout)
	public LoadingLayout loadingLayout;
	@BindView(R.id.root_fragment_fake_status_bar)
	public View rootFragmentFakeStatusBar;

	/**
	 * Null until setCategories runs; the home-tab jump and the search button do nothing while it
	 * is null or empty.
	 */
	public List<CategoryItem> categoryList;

	private void onRetryClick(View v) {
		getPresenter().loadChannels();
	}

	/**
	 * 主页分类变更
	 *
	 * @param value 事件数据
	 */
	private void onMainCategoryChanged(Object value) {
		getPresenter().loadChannels();
	}

	private void onHomeTabClicked(Object data) {
		if (categoryList == null || categoryList.isEmpty()) return;
		viewPager.setCurrentItem(0);
	}

	public static HomePageFragment newInstance() {
		return new HomePageFragment();
	}

	private boolean isNotMicroInformation(CategoryItem item) {
		return !getString(R.string.micro_information_str).equals(item.getCategoryName());
	}

	public void setCategories(List<CategoryItem> categories) {
		// Filters by category name against the micro-information string, then rebuilds all tabs
		// and pages and marks the data as loaded.
		categoryList = io.vavr.collection.List.ofAll(categories)
				.filter(this::isNotMicroInformation)
				.toJavaList();
		initTabs();
		setDataLoaded(true);
	}

	/**
	 * 初始化监听器
	 */
	public final void initEvents() {
		loadingLayout.setOnRetryClickListener(this::onRetryClick);
		// A category change reloads the whole channel list, which in turn rebuilds every tab and
		// page.
		LiveEventBus.get("mainPageCategoryChanged").observe(this, this::onMainCategoryChanged);
		LiveEventBus.get("clickHomePageTab").observe(this, this::onHomeTabClicked);
	}

	/**
	 * 初始化页签
	 */
	public final void initTabs() {
		CommonNavigator commonNavigator = new CommonNavigator(attachedContext);
		commonNavigator.setAdapter(new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				return categoryList == null ? 0 : categoryList.size();
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				// 指示器
				LinePagerIndicator indicator = new LinePagerIndicator(context);
				// MODE_EXACTLY gives a fixed 20dp line that is 3dp high with 3dp rounded corners,
				// whatever the title width.
				indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
				indicator.setLineHeight(DensityUtils.dp2px(3));
				indicator.setLineWidth(DensityUtils.dp2px(20));
				indicator.setRoundRadius(DensityUtils.dp2px(3));
				indicator.setStartInterpolator(new AccelerateInterpolator());
				indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
				indicator.setColors(ColorUtils.getColor(R.color.color_179AFE));
				return indicator;
			}

			@Override
			public IPagerTitleView getTitleView(Context context, int index) {
				// 页签
				ScaleTransitionPagerTitleView scalePagerTitleView = new ScaleTransitionPagerTitleView(context);
				scalePagerTitleView.setNormalColor(ColorUtils.getColor(R.color.color_9AABB8));
				scalePagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.color_32373C));
				scalePagerTitleView.setText(categoryList.get(index).getCategoryName());
				scalePagerTitleView.setTextSize(16);
				// With 16sp text, a minimum scale of 14/16 = 0.875 makes unselected titles look
				// about 14sp.
				scalePagerTitleView.setMinScale(14 / 16f);
				scalePagerTitleView.setOnClickListener(v -> selectPage(index, v));
				return scalePagerTitleView;
			}

			private void selectPage(int index, View v) {
				viewPager.setCurrentItem(index);
			}
		});
		magicIndicator.setNavigator(commonNavigator);
		MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager());
		for (CategoryItem item : categoryList) {
			// The recommend channel gets a RecommendFragment; every other channel gets a
			// HomeNewsFragment with its own url and name.
			if (getString(R.string.recommend_str).equals(item.getCategoryName())) {
				adapter.addFragment(RecommendFragment.newInstance());
			} else {
				adapter.addFragment(HomeNewsFragment.newInstance(item.getUrl(), item.getCategoryName()));
			}
		}
		viewPager.setAdapter(adapter);
		// Binds indicator and pager, so swiping pages moves the indicator and tapping a title
		// moves the pager.
		net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magicIndicator, viewPager);
	}



	@NotNull
	@Override
	public HomePageChannelPresenter createPresenter() {
		return new HomePageChannelPresenter();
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

	@Override
	public int getLayoutId() {
		return R.layout.fragment_home_page;
	}

	@OnClick(R.id.iv_more)
	public void gotoAllChannelsActivity() {
		AllChannelsActivity.launch(attachedContext);
	}

	@OnClick(R.id.search_ll)
	public void gotoSearchActivity() {
		// Search opens only after the channels have loaded.
		if (categoryList == null || categoryList.isEmpty()) return;
		SearchActivity.start(attachedContext);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initView() {
		StatusBarUtils.fitStatusBar(rootFragmentFakeStatusBar);
		initEvents();
	}

	@Override
	public void loadData() {
		getPresenter().loadChannels();
	}

	@OnPageChange(R.id.view_pager)
	public void onPageChange() {
		// Any page change releases all Jzvd players, so video started in one tab does not keep
		// playing after switching.
		Jzvd.releaseAllVideos();
	}

	// 菜单
	@OnClick(R.id.iv_edit_zixun)
	public void onViewClicked() {
		// The channel menu needs a signed-in user; guests go to login instead.
		if (UserManager.getCurrentUser() == null) {
			LoginActivity.start(attachedContext);
			return;
		}
		new com.lxj.xpopup.XPopup.Builder(attachedContext)
				.atView(menuIv)
				.asCustom(new CustomMenuAttachPopup(attachedContext))
				.show();
	}
}
