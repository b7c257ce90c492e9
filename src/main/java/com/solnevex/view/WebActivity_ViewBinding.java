/*
 * Binds WebActivity's view fields to the views in its inflated layout and sends clicks on the left
 * frame to goBack; unbind undoes both. The constructor must run on the UI thread once the layout
 * exists, and each lookup throws with the quoted field name if its id is missing. unbind may run
 * only once: a second call finds activity null and throws.
 */
package com.solnevex.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.solnevex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WebActivity_ViewBinding implements Unbinder {
  public WebActivity activity;

  public View leftFlView;

  @UiThread
  public WebActivity_ViewBinding(WebActivity activity, View view) {
    this.activity = activity;
    activity.rootView = Utils.findRequiredViewAsType(view, R.id.root_view, "field 'rootView'", LinearLayout.class);
    activity.titleTv = Utils.findRequiredViewAsType(view, R.id.title_tv, "field 'titleTv'", TextView.class);
    // The left frame is both a field and a click target, so it is fetched untyped once, cast for
    // the field and kept in leftFlView so that unbind can detach its listener.
    View view1 = Utils.findRequiredView(view, R.id.left_fl, "field 'leftFl' and method 'goBack'");
    activity.leftFl = Utils.castView(view1, R.id.left_fl, "field 'leftFl'", FrameLayout.class);
    leftFlView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.goBack();
      }
    });
    activity.titleBarLeftStv = Utils.findRequiredViewAsType(view, R.id.title_bar_left_stv, "field 'titleBarLeftStv'", SuperTextView.class);
    activity.rightFl = Utils.findRequiredViewAsType(view, R.id.right_fl, "field 'rightFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.rootView = null;
    activity.titleTv = null;
    activity.leftFl = null;
    activity.titleBarLeftStv = null;
    activity.rightFl = null;

    leftFlView.setOnClickListener(null);
    leftFlView = null;
  }
}
