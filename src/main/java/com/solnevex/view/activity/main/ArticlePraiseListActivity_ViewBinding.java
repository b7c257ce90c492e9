/*
 * Connects ArticlePraiseListActivity to its layout. The constructor looks up each required view in
 * source, stores it in the activity's fields and wires the left_fl container to goBack. unbind
 * later clears those references and may run only once. The constructor has to run before init,
 * because init dereferences the bound fields.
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

public class ArticlePraiseListActivity_ViewBinding implements Unbinder {
  public ArticlePraiseListActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  public View viewLeftFl;

  @UiThread
  public ArticlePraiseListActivity_ViewBinding(final ArticlePraiseListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing from the layout or has
    // another type, instead of leaving a null field.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleBarLeftStv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_stv, "field 'titleBarLeftStv'", SuperTextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left_fl, "method 'goBack'");
    viewLeftFl = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one is handled,
    // so a double tap does not call goBack twice.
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
    ArticlePraiseListActivity target = this.target;
    if (target == null) {
      // A second unbind call fails here, because the first call cleared target.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleTv = null;
    target.titleBarLeftStv = null;
    target.loadingLayout = null;
    target.recyclerView = null;

    // Removing the listener releases the anonymous listener's captured reference to the activity.
    viewLeftFl.setOnClickListener(null);
    viewLeftFl = null;
  }
}
