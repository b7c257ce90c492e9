/*
 * Connects RelatedToMeActivity's annotated fields, click handlers, page-change callback and string
 * array to views found under source, and undoes that wiring in unbind. The listener and view
 * references are kept in fields so that unbind can detach exactly what the constructor attached.
 */
package com.solnevex.view.activity.my;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.solnevex.R;
import com.solnevex.widget.MyViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RelatedToMeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which uses it to detect a second call.
   */
  public RelatedToMeActivity target;

  public View viewPagerView;
  public ViewPager.OnPageChangeListener viewPagerPageChangeListener;
  public View deleteView;
  public View leftView;
  public View rightView;
  public View selectAllView;

  @UiThread
  public RelatedToMeActivity_ViewBinding(RelatedToMeActivity target, View source) {
    this.target = target;

    // A required lookup throws an exception naming the field when the layout lacks the id, instead
    // of leaving the field null.
    target.titleBarLeftStv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_stv, "field 'titleBarLeftStv'", SuperTextView.class);
    target.titleBarRightStv = Utils.findRequiredViewAsType(source, R.id.title_bar_right_stv, "field 'titleBarRightStv'", SuperTextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    View view;
    view = Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager' and method 'onPageChange'");
    target.viewPager = Utils.castView(view, R.id.view_pager, "field 'viewPager'", MyViewPager.class);
    viewPagerView = view;
    // Only page selection is forwarded, matching the PAGE_SELECTED callback declared on
    // onPageChange; scroll events are ignored.
    viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int i, float v, int i1) {
      }

      @Override public void onPageSelected(int i) {
        target.onPageChange();
      }

      @Override public void onPageScrollStateChanged(int i) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(viewPagerPageChangeListener);
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.delete_tv, "field 'deleteTv' and method 'sendDeleteMsgEvent'");
    target.deleteTv = Utils.castView(view, R.id.delete_tv, "field 'deleteTv'", TextView.class);
    deleteView = view;
    // The debouncing listener drops further clicks until the main thread has finished handling the
    // current one, so a quick double tap posts a single delete event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendDeleteMsgEvent();
      }
    });
    // left_fl and right_fl are bound only for their clicks; no field of the activity refers to
    // them.
    view = Utils.findRequiredView(source, R.id.left_fl, "method 'goBack'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_fl, "method 'edit'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_all_tv, "method 'sendSelectAllMsgEvent'");
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendSelectAllMsgEvent();
      }
    });

    Context context = source.getContext();
    // categoryArr is filled from resources here rather than in the activity, so initMagicIndicator
    // depends on this binding having run first.
    target.categoryArr = context.getResources().getStringArray(R.array.related_to_me_category_array);
  }

  @Override @CallSuper public void unbind() {
    RelatedToMeActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLeftStv = null;
    target.titleBarRightStv = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.bottomLl = null;
    target.deleteTv = null;

    ((ViewPager) viewPagerView).removeOnPageChangeListener(viewPagerPageChangeListener);
    viewPagerPageChangeListener = null;
    viewPagerView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
  }
}
