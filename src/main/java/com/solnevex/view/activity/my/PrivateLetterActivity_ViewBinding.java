/*
 * Connects PrivateLetterActivity's annotated view fields and its back-click handler to views found
 * under a root view, and undoes that in unbind. The constructor fills the four view fields and
 * wires left_fl to goBack. unbind clears them and the listener, and it may run only once.
 */
package com.solnevex.view.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.solnevex.R;
import com.solnevex.widget.LoadingLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PrivateLetterActivity_ViewBinding implements Unbinder {
  public PrivateLetterActivity target;

  public View leftFlView;

  @UiThread
  public PrivateLetterActivity_ViewBinding(final PrivateLetterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or has
    // another type, so a layout mismatch surfaces at bind time.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleBarLeftStv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_stv, "field 'titleBarLeftStv'", SuperTextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.privateLetterRv = Utils.findRequiredViewAsType(source, R.id.private_letter_rv, "field 'privateLetterRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left_fl, "method 'goBack'");
    leftFlView = view;
    // The debouncing listener drops rapid repeat taps, so one double tap does not call goBack
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateLetterActivity target = this.target;
    // A second unbind finds target already null and throws, so the binding must be released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.titleBarLeftStv = null;
    target.loadingLayout = null;
    target.privateLetterRv = null;

    // The listener is removed before the view reference is dropped, so the view no longer reaches
    // back to the activity.
    leftFlView.setOnClickListener(null);
    leftFlView = null;
  }
}
