/*
 * Connects AtUserListActivity to its layout. The constructor finds each required view, stores it
 * in the activity and attaches debounced click listeners, so that left_fl calls goBack and
 * right_fl calls selectFinish. unbind reverses all of this exactly once: it nulls the activity's
 * bound fields and detaches both listeners.
 */
package com.solnevex.view.activity.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.solnevex.R;
import com.solnevex.widget.LoadingLayout;

public class AtUserListActivity_ViewBinding implements Unbinder {
  public AtUserListActivity target;

  /**
   * Both clickable containers are kept so that unbind can remove their listeners.
   */
  public View viewLeftFl;

  public View viewRightFl;

  @UiThread
  public AtUserListActivity_ViewBinding(final AtUserListActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view raises an exception whose message names the field, so a
    // layout mismatch fails at bind time rather than later.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleBarLeftStv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_stv, "field 'titleBarLeftStv'", SuperTextView.class);
    target.titleBarRightStv = Utils.findRequiredViewAsType(source, R.id.title_bar_right_stv, "field 'titleBarRightStv'", SuperTextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left_fl, "method 'goBack'");
    viewLeftFl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    // The local view is reused for the second container, so each container is saved to its own
    // field right after its lookup.
    view = Utils.findRequiredView(source, R.id.right_fl, "method 'selectFinish'");
    viewRightFl = view;
    // Debouncing stops a rapid double tap on Finish from calling selectFinish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectFinish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AtUserListActivity target = this.target;
    // Calling unbind a second time fails here, since the first call cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleTv = null;
    target.titleBarLeftStv = null;
    target.titleBarRightStv = null;
    target.loadingLayout = null;
    target.recyclerView = null;

    // Detaching both listeners releases their captured reference to the activity.
    viewLeftFl.setOnClickListener(null);
    viewLeftFl = null;
    viewRightFl.setOnClickListener(null);
    viewRightFl = null;
  }
}
