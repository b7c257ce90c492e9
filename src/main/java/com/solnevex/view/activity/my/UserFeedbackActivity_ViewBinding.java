/*
 * Connects UserFeedbackActivity's fields to views under the given root, routes clicks on the back
 * area to goBack, and loads the tab titles from resources. unbind reverses this and clears the
 * references.
 */
package com.solnevex.view.activity.my;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.solnevex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 意见反馈
 */
public class UserFeedbackActivity_ViewBinding implements Unbinder {
  public UserFeedbackActivity target;

  public View leftFlView;

  @UiThread
  public UserFeedbackActivity_ViewBinding(final UserFeedbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or of the wrong type. The quoted text
    // names the field in that error.
    target.titleBarLeftStv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_stv, "field 'titleBarLeftStv'", SuperTextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.left_fl, "method 'goBack'");
    leftFlView = view;
    // DebouncingOnClickListener drops clicks that arrive right after a previous one, so rapid taps
    // call goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    Context context = source.getContext();
    // The titles are read once here from the string array resource, not from a view.
    target.titleArr = context.getResources().getStringArray(R.array.user_feedback_array);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFeedbackActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLeftStv = null;
    target.magicIndicator = null;

    // Detaching the listener drops the anonymous class's reference to the activity held by the
    // view.
    leftFlView.setOnClickListener(null);
    leftFlView = null;
  }
}
