/*
 * Links MyFragment's four view fields to views in the inflated layout by id, and nulls them again
 * on unbind. The fake status bar uses the untyped lookup because its field is a plain View.
 */
package com.solnevex.view.fragment.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.solnevex.R;
import com.solnevex.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which clears the fragment's fields through it.
   */
  public MyFragment target;

  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // ButterKnife's required lookups throw when the id is absent, and the typed ones also throw on
    // a type mismatch.
    target.rootFragmentFakeStatusBar = Utils.findRequiredView(source, R.id.root_fragment_fake_status_bar, "field 'rootFragmentFakeStatusBar'");
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // unbind can run only once; a second call throws because target is already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rootFragmentFakeStatusBar = null;
    target.loadingLayout = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
