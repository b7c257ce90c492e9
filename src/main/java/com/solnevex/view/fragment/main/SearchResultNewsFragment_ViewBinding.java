/*
 * Binds the news result fragment's refresh layout and recycler view into its fields when
 * constructed, and clears them in unbind so the fragment holds no views after its layout is gone.
 */
package com.solnevex.view.fragment.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.solnevex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class SearchResultNewsFragment_ViewBinding implements Unbinder {
  public SearchResultNewsFragment target;

  @UiThread
  public SearchResultNewsFragment_ViewBinding(SearchResultNewsFragment target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has another type.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultNewsFragment target = this.target;
    // A second unbind throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
