/*
 * Links MyWorkFragment's refresh layout and list fields to their views by id, and clears both on
 * unbind.
 */
package com.solnevex.view.fragment.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.solnevex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class MyWorkFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which uses it to clear the fragment's fields.
   */
  public MyWorkFragment target;

  @UiThread
  public MyWorkFragment_ViewBinding(MyWorkFragment target, View source) {
    this.target = target;

    // Throws right away if the layout lacks either id or the view has the wrong type, instead of
    // leaving a null field.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWorkFragment target = this.target;
    // Calling unbind a second time is an error, because target is already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
