/*
 * Shows a tabbed page with one RelatedToMeFragment for each entry of the category string array, a
 * title bar with an edit toggle, and a bottom bar with select-all and delete actions. The starting
 * tab comes from the "current" extra that start() puts in the Intent. Select-all and delete are
 * not handled here: they post the 1-based number of the current tab on LiveEventBus. The checked
 * count and a request to leave edit mode come back over the same bus. The presenter switches edit
 * mode and drives this activity through the public setters.
 */
package com.solnevex.view.activity.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.ColorUtils;
import com.common.app.ui.base.BaseActivity;
import com.coorchice.library.SuperTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.solnevex.R;
import com.solnevex.adapter.main.MyFragmentPagerAdapter;
import com.solnevex.view.fragment.my.RelatedToMeFragment;
import com.solnevex.widget.MyViewPager;
import com.solnevex.widget.ScaleTransitionPagerTitleView;

import app.util.DensityUtils;
import app.util.TitleBarStyler;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.jetbrains.annotations.NotNull;

import app.presenter2.RelatedToMeEditPresenter;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class RelatedToMeActivity extends BaseActivity<RelatedToMeEditPresenter> {
  @BindView(R.id.title_bar_left_stv) public SuperTextView titleBarLeftStv;
  @BindView(R.id.title_bar_right_stv) public SuperTextView titleBarRightStv;
  @BindView(R.id.magic_indicator) public MagicIndicator magicIndicator;
  @BindView(R.id.view_pager) public MyViewPager viewPager;
  @BindView(R.id.bottom_ll) public LinearLayout bottomLl;
  @BindView(R.id.delete_tv) public TextView deleteTv;

  @BindArray(R.array.related_to_me_category_array) public String[] categoryArr;

  public int initialPage;

  /**
   * current is a zero-based tab index; it becomes initialPage and is passed straight to
   * ViewPager.setCurrentItem.
   */
  public static void start(Context from, int current) {
    Intent intent = new Intent();
    intent.setClass(from, RelatedToMeActivity.class);
    intent.putExtra("current", current);
    from.startActivity(intent);
  }

  /**
   * Posts the 1-based tab number, e.g. 2 when the second tab is showing, so listeners can tell
   * which category's items to delete.
   */
  @OnClick(R.id.delete_tv) public void sendDeleteMsgEvent() {
    LiveEventBus.get("deleteRelatedToMe").post(getCurrentPageNumber());
  }

  @OnClick(R.id.right_fl) public void edit() {
    getPresenter().toggleEditMode();
  }

  @OnClick(R.id.left_fl) public void goBack() {
    finish();
  }

  @OnClick(R.id.select_all_tv) public void sendSelectAllMsgEvent() {
    LiveEventBus.get("selectAll").post(getCurrentPageNumber());
  }

  /**
   * Releasing every Jzvd player on a tab change stops a video on the page just left from
   * continuing to play.
   */
  @OnPageChange(value = R.id.view_pager, callback = OnPageChange.Callback.PAGE_SELECTED)
  public void onPageChange() {
    Jzvd.releaseAllVideos();
  }

  @Override public int getLayoutId() {
    return R.layout.activity_related_to_me;
  }

  /**
   * initIntentData must run before initMagicIndicator, which reads initialPage to select the
   * starting tab; with no extra the value is -1.
   */
  @Override public void init() {
    initView();
    initIntentData();
    initMagicIndicator();
    observeEvents();
  }

  public final void initIntentData() {
    initialPage = getIntent().getIntExtra("current", -1);
  }

  /**
   * The tag 0 set here is the starting value that getCheckedCount reads; the tag must stay an
   * Integer or the cast there fails.
   */
  public final void initView() {
    TitleBarStyler.setDrawable(titleBarLeftStv, R.drawable.back2, 9.0f, 16.0f);
    titleBarRightStv.setText(R.string.edit_str);
    titleBarRightStv.setTag(0);
  }

  @Override public @NotNull RelatedToMeEditPresenter createPresenter() {
    return new RelatedToMeEditPresenter();
  }

  @SuppressLint("DefaultLocale")
  public void updateDeleteButton(int checkedCount) {
    if (checkedCount > 0) {
      deleteTv.setTextColor(ColorUtils.getColor(R.color.color_FF2951));
      deleteTv.setText(String.format("%s(%d)", getString(R.string.delete_str), checkedCount));
    } else {
      deleteTv.setTextColor(ColorUtils.getColor(R.color.color_34495E));
      deleteTv.setText(R.string.delete_str);
    }
  }

  public final void observeEvents() {
    // Both observers are tied to this activity's lifecycle, so they stop delivering once it is
    // destroyed.
    LiveEventBus.get("getCheckedCount", Integer.class).observe(this, this::onCheckedCountChanged);
    LiveEventBus.get("hideRelatedToMeBottomLayout")
        .observe(this, this::onBottomLayoutHidden);
  }

  private void onCheckedCountChanged(Integer checkedCount) {
    // A null payload from the bus is ignored rather than unboxed into updateDeleteButton.
    if (checkedCount == null) {
      return;
    }
    updateDeleteButton(checkedCount);
  }

  /**
   * The payload is not used; each post leads to one toggle through the presenter.
   */
  private void onBottomLayoutHidden(Object ignored) {
    getPresenter().toggleEditMode();
  }

  public void setRightTitle(String text) {
    titleBarRightStv.setText(text);
  }

  /**
   * Casts the tag on the right title view; this throws if the tag is null or is not an Integer.
   */
  public int getCheckedCount() {
    return (int) titleBarRightStv.getTag();
  }

  public void setCheckedCountTag(int checkedCount) {
    titleBarRightStv.setTag(checkedCount);
  }

  // Categories are numbered from 1.
  public int getCurrentPageNumber() {
    // Item index 0 gives 1, matching the numbers that initMagicIndicator passes to
    // RelatedToMeFragment.newInstance.
    return viewPager.getCurrentItem() + 1;
  }

  public void setViewPagerScrollable(boolean canScroll) {
    viewPager.setCanScroll(canScroll);
  }

  public void setBottomLayoutVisible(boolean visible) {
    bottomLl.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public final void initMagicIndicator() {
    CommonNavigator commonNavigator = new CommonNavigator(this);
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override public int getCount() {
        // Reports zero tabs when the array is missing.
        return categoryArr == null ? 0 : categoryArr.length;
      }

      @Override public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        indicator.setLineHeight(DensityUtils.dp2px(3.0f));
        indicator.setLineWidth(DensityUtils.dp2px(20.0f));
        indicator.setRoundRadius(DensityUtils.dp2px(3.0f));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(ColorUtils.getColor(R.color.color_179AFE));
        return indicator;
      }

      @Override public IPagerTitleView getTitleView(Context context, int index) {
        ScaleTransitionPagerTitleView simplePagerTitleView =
            new ScaleTransitionPagerTitleView(context);
        simplePagerTitleView.setNormalColor(ColorUtils.getColor(R.color.color_9AABB8));
        simplePagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.color_32373C));
        simplePagerTitleView.setText(categoryArr[index]);
        simplePagerTitleView.setTextSize(16);
        simplePagerTitleView.setMinScale(0.875f);
        // A tab tap changes page only while the pager allows scrolling, so
        // setViewPagerScrollable(false) locks both swipes and taps.
        simplePagerTitleView.setOnClickListener(v -> {
          if (viewPager.isScrollEnabled()) {
            viewPager.setCurrentItem(index);
          }
        });

        return simplePagerTitleView;
      }
    });
    // Adjust mode spreads the tab titles evenly over the indicator's width instead of letting them
    // scroll.
    commonNavigator.setAdjustMode(true);
    magicIndicator.setNavigator(commonNavigator);

    MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
    // Fragments are numbered 1..n in tab order, so the tab at index i holds fragment number i + 1,
    // the same value getCurrentPageNumber reports.
    for (int i = 1, size = categoryArr.length; i <= size; i++) {
      adapter.addFragment(RelatedToMeFragment.newInstance(i));
    }
    viewPager.setAdapter(adapter);
    // Binding keeps the indicator in step with pager scrolls and selections; it happens before
    // setCurrentItem so the starting tab also shows in the indicator.
    net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magicIndicator, viewPager);
    viewPager.setCurrentItem(initialPage);
  }

  @Override public void onBackPressed() {
    // When Jzvd.backPress() returns true, the back press is consumed and the activity stays open.
    if (Jzvd.backPress()) {
      return;
    }

    super.onBackPressed();
  }
}
