/*
 * Connects FollowAndFansActivity's annotated fields, back-button handler and title array to a
 * source view hierarchy. unbind reverses this and clears the references it holds.
 */
package com.solnevex.view.activity.my;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.solnevex.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FollowAndFansActivity_ViewBinding implements Unbinder {
  public FollowAndFansActivity target;

  public View leftFlView;

  @UiThread
  public FollowAndFansActivity_ViewBinding(FollowAndFansActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different type, so a
    // layout mismatch fails at bind time.
    target.titleBarLeftStv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_stv, "field 'titleBarLeftStv'", SuperTextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.titleBarRightStv = Utils.findRequiredViewAsType(source, R.id.title_bar_right_stv, "field 'titleBarRightStv'", SuperTextView.class);
    // The view is kept in leftFlView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.left_fl, "method 'goBack'");
    leftFlView = view;
    // The debouncing listener drops rapid repeat taps before goBack runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goBack();
      }
    });
    Resources res = source.getContext().getResources();
    // This is where the activity's tab titles come from.
    target.titleArr = res.getStringArray(R.array.follow_fans_array);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowAndFansActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLeftStv = null;
    target.magicIndicator = null;
    target.titleBarRightStv = null;

    leftFlView.setOnClickListener(null);
    leftFlView = null;
  }
}
