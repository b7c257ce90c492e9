/*
 * Connects ImageTextCommentListActivity to its layout. The constructor finds and casts each
 * required view, including the refresh layout, into the activity's fields, and it sends debounced
 * clicks on left_fl to goBack. unbind undoes this exactly once, clearing every bound field and the
 * listener so the views stop referring to the activity.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ImageTextCommentListActivity_ViewBinding implements Unbinder {
  public ImageTextCommentListActivity target;

  /**
   * Saved so that unbind can detach this same view's listener.
   */
  public View viewLeftFl;

  @UiThread
  public ImageTextCommentListActivity_ViewBinding(final ImageTextCommentListActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleBarLeftStv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_stv, "field 'titleBarLeftStv'", SuperTextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    // Like the other lookups, a missing or wrongly typed view fails at once with a message naming
    // the field.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left_fl, "method 'goBack'");
    viewLeftFl = view;
    // The debouncing listener ignores repeat taps that arrive before the previous one is handled,
    // so one double tap does not reach goBack twice.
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
    ImageTextCommentListActivity target = this.target;
    if (target == null) {
      // Guards against a second unbind, since the first call set target to null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleTv = null;
    target.titleBarLeftStv = null;
    target.loadingLayout = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;

    // Clearing the listener drops the anonymous listener's captured reference to the activity.
    viewLeftFl.setOnClickListener(null);
    viewLeftFl = null;
  }
}
