/*
 * Links FollowFragment's two view fields to views in its inflated layout by id, and clears them
 * again on unbind.
 */
package com.solnevex.view.fragment.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.solnevex.R;
import com.solnevex.widget.LoadingLayout;

import butterknife.internal.Utils;

public class FollowFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so that unbind knows which fragment's fields to clear.
   */
  public FollowFragment target;

  @UiThread
  public FollowFragment_ViewBinding(FollowFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has a different
    // type.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.followRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'followRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowFragment target = this.target;
    // A second unbind call throws, because the first one nulled target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.loadingLayout = null;
    target.followRv = null;
  }
}
