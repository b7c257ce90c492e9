/*
 * Connects MerchantAlbumActivity's fields to views found in the given source view, and routes
 * clicks on left_fl to goBack through a debouncing listener. Each lookup is required, so a missing
 * or wrongly typed view fails the binding with the quoted field or method name in the error.
 * unbind clears the activity's view fields and the click listener. A second call to unbind throws
 * IllegalStateException because target is already null.
 */
package com.solnevex.view.activity.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.solnevex.R;
import com.solnevex.widget.LoadingLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MerchantAlbumActivity_ViewBinding implements Unbinder {
  public MerchantAlbumActivity target;

  /**
   * Kept so that unbind can detach the click listener set in the constructor.
   */
  public View leftFlView;

  @UiThread
  public MerchantAlbumActivity_ViewBinding(MerchantAlbumActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleBarLeftStv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_stv, "field 'titleBarLeftStv'", SuperTextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flex_box_layout, "field 'flexboxLayout'", FlexboxLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left_fl, "method 'goBack'");
    leftFlView = view;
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
    MerchantAlbumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    target.titleTv = null;
    target.titleBarLeftStv = null;
    target.loadingLayout = null;
    target.flexboxLayout = null;
    target.recyclerView = null;

    leftFlView.setOnClickListener(null);
    leftFlView = null;
  }
}
