/*
 * Connects the delete-account agreement screen: the title, title-bar containers, loading layout
 * and web view are found and stored on the activity. The left container is the only view given a
 * listener, a debounced click that calls goBack. unbind clears all six fields and that one
 * listener, and throws if run twice.
 */
package com.solnevex.view.activity.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.solnevex.R;
import com.solnevex.widget.LoadingLayout;
import com.solnevex.widget.MyWebView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class DeleteAccountAgreementActivity_ViewBinding implements Unbinder {
  public DeleteAccountAgreementActivity target;

  public View leftView;

  @UiThread
  public DeleteAccountAgreementActivity_ViewBinding(DeleteAccountAgreementActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // left_fl is both a target field and a click source, so the same view is cast for the field
    // and also kept in leftView for unbind.
    view = Utils.findRequiredView(source, R.id.left_fl, "field 'leftFl' and method 'goBack'");
    target.leftFl = Utils.castView(view, R.id.left_fl, "field 'leftFl'", FrameLayout.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    // These views have no listeners, so the binding only assigns them and later sets them to null.
    target.titleBarLeftStv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_stv, "field 'titleBarLeftStv'", SuperTextView.class);
    target.rightFl = Utils.findRequiredViewAsType(source, R.id.right_fl, "field 'rightFl'", FrameLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", MyWebView.class);
  }

  @Override
  public void unbind() {
    DeleteAccountAgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.leftFl = null;
    target.titleBarLeftStv = null;
    target.rightFl = null;
    target.loadingLayout = null;
    target.webView = null;

    // This is the only listener the binding adds, so it is the only one removed.
    leftView.setOnClickListener(null);
    leftView = null;
  }
}
