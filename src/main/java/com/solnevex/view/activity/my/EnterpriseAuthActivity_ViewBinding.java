/*
 * Connects the enterprise certification layout: it finds the title, back icon and link text, and
 * gives debounced click listeners to the back container (goBack) and the copy control (copyLink).
 * unbind clears the three fields and both listeners, and throws if called a second time.
 */
package com.solnevex.view.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.solnevex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EnterpriseAuthActivity_ViewBinding implements Unbinder {
  public EnterpriseAuthActivity target;

  /**
   * Neither clickable view has a field on the target, so these references are what unbind uses to
   * clear their listeners.
   */
  public View leftView;

  public View copyLinkView;

  @UiThread
  public EnterpriseAuthActivity_ViewBinding(EnterpriseAuthActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws IllegalStateException here with the quoted
    // field name.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleBarLeftStv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_stv, "field 'titleBarLeftStv'", SuperTextView.class);
    target.copyLinkTv = Utils.findRequiredViewAsType(source, R.id.copy_link_tv, "field 'copyLinkTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_fl, "method 'goBack'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_link_stv, "method 'copyLink'");
    copyLinkView = view;
    // Debounced, so a fast double tap copies and shows the toast once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.copyLink();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseAuthActivity target = this.target;
    // Nulling target first makes a repeated unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.titleBarLeftStv = null;
    target.copyLinkTv = null;

    leftView.setOnClickListener(null);
    leftView = null;
    copyLinkView.setOnClickListener(null);
    copyLinkView = null;
  }
}
