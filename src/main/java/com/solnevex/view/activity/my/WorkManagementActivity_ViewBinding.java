/*
 * Connects WorkManagementActivity's fields to views under the given root and loads the tab titles.
 * It adds a page-change listener that forwards only page selection to onPagerChange, and debounced
 * click handlers for the back and publish areas. unbind clears the fields and detaches each
 * listener. A second unbind throws.
 */
package com.solnevex.view.activity.my;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.solnevex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 作品管理
 */
public class WorkManagementActivity_ViewBinding implements Unbinder {
  public WorkManagementActivity target;

  public View viewPagerView;

  public ViewPager.OnPageChangeListener viewPagerOnPageChangeListener;

  public View leftFlView;

  public View rightFlView;

  @UiThread
  public WorkManagementActivity_ViewBinding(final WorkManagementActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleBarLeftStv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_stv, "field 'titleBarLeftStv'", SuperTextView.class);
    target.titleBarRightStv = Utils.findRequiredViewAsType(source, R.id.title_bar_right_stv, "field 'titleBarRightStv'", SuperTextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    // A single lookup serves both the viewPager field and the onPagerChange binding. The cast then
    // checks that it is a ViewPager.
    view = Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager' and method 'onPagerChange'");
    target.viewPager = Utils.castView(view, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    viewPagerView = view;
    // Only onPageSelected does anything. Drag progress and scroll-state changes are ignored, so
    // videos are released once per page change rather than continuously during a swipe.
    viewPagerOnPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int state) {
      }

      @Override
      public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        target.onPagerChange();
      }
    };
    ((ViewPager) view).addOnPageChangeListener(viewPagerOnPageChangeListener);
    view = Utils.findRequiredView(source, R.id.left_fl, "method 'goBack'");
    leftFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    // Debounced like the back handler, so a burst of taps opens the popup once.
    view = Utils.findRequiredView(source, R.id.right_fl, "method 'gotoPublishMicroInfoActivity'");
    rightFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoPublishMicroInfoActivity();
      }
    });
    Context context = source.getContext();
    // Loaded at bind time; its length sets the indicator's tab count.
    target.titleArr = context.getResources().getStringArray(R.array.work_management_array);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.titleTv = null;
    target.titleBarLeftStv = null;
    target.titleBarRightStv = null;
    target.magicIndicator = null;
    target.viewPager = null;

    ((ViewPager) viewPagerView).removeOnPageChangeListener(viewPagerOnPageChangeListener);
    viewPagerOnPageChangeListener = null;
    viewPagerView = null;

    // Clearing the click listeners stops the views from holding the activity through the anonymous
    // handlers.
    leftFlView.setOnClickListener(null);
    leftFlView = null;
    rightFlView.setOnClickListener(null);
    rightFlView = null;
  }
}
