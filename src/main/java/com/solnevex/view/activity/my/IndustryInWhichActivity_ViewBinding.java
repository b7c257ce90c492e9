/*
 * Ties IndustryInWhichActivity to its layout. The title text, back icon, loading layout and grid
 * are found by id and written into the activity's annotated fields, and the back container is
 * routed to goBack through a debouncing listener. unbind clears every one of these links and
 * refuses to run a second time.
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

public class IndustryInWhichActivity_ViewBinding implements Unbinder {
  public IndustryInWhichActivity target;

  public View goBackView;

  @UiThread
  public IndustryInWhichActivity_ViewBinding(final IndustryInWhichActivity target, View source) {
    this.target = target;

    View view;
    // These are required lookups, so a missing id stops binding at once instead of leaving a field
    // null.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleBarLeftStv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_stv, "field 'titleBarLeftStv'", SuperTextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left_fl, "method 'goBack'");
    // The reference is held so unbind can later remove this view's listener.
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndustryInWhichActivity target = this.target;
    // The binding is single-use: once target is nulled, any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.titleBarLeftStv = null;
    target.loadingLayout = null;
    target.recyclerView = null;

    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
