/*
 * Connects FontSizeActivity's four views, its back and confirm click handlers and its font size
 * string array to a source view. unbind clears the fields and detaches both click listeners.
 */
package com.solnevex.view.activity.my;

import android.content.res.Resources;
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

public class FontSizeActivity_ViewBinding implements Unbinder {
  public FontSizeActivity target;

  public View leftFlView;

  public View rightFlView;

  @UiThread
  public FontSizeActivity_ViewBinding(FontSizeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view's type does not match.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleBarLeftStv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_stv, "field 'titleBarLeftStv'", SuperTextView.class);
    target.titleBarRightStv = Utils.findRequiredViewAsType(source, R.id.title_bar_right_stv, "field 'titleBarRightStv'", SuperTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // left_fl has no field; it is bound only so its click can call goBack.
    view = Utils.findRequiredView(source, R.id.left_fl, "method 'goBack'");
    leftFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goBack();
      }
    });
    // right_fl is bound only for its click, which calls submit and so opens the confirmation
    // dialog.
    view = Utils.findRequiredView(source, R.id.right_fl, "method 'submit'");
    rightFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.submit();
      }
    });
    Resources res = source.getContext().getResources();
    // The array loaded here decides how many rows initData builds.
    target.fontSizeArr = res.getStringArray(R.array.font_size_array);
  }

  @Override
  @CallSuper
  public void unbind() {
    FontSizeActivity target = this.target;
    // Prevents a second unbind, which would otherwise operate on references already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.titleBarLeftStv = null;
    target.titleBarRightStv = null;
    target.recyclerView = null;

    // Both click listeners are removed before the references are dropped.
    leftFlView.setOnClickListener(null);
    leftFlView = null;
    rightFlView.setOnClickListener(null);
    rightFlView = null;
  }
}
