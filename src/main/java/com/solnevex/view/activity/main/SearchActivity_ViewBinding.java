/*
 * Connects a SearchActivity to its layout. The constructor fills the search field and both
 * title-bar button fields, then wires taps on the left frame to goBack and taps on the right frame
 * to search. unbind clears those fields and listeners, and throws if it is called a second time.
 */
package com.solnevex.view.activity.main;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.solnevex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchActivity_ViewBinding implements Unbinder {
  public SearchActivity target;

  public View viewLeftFl;

  public View viewRightFl;

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws here, with the quoted field name in the message.
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    target.titleBarLeftStv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_stv, "field 'titleBarLeftStv'", SuperTextView.class);
    target.titleBarRightStv = Utils.findRequiredViewAsType(source, R.id.title_bar_right_stv, "field 'titleBarRightStv'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.left_fl, "method 'goBack'");
    viewLeftFl = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the next frame, so a
    // quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_fl, "method 'search'");
    viewRightFl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEt = null;
    target.titleBarLeftStv = null;
    target.titleBarRightStv = null;

    // Both click views are kept in fields only so that their listeners, which capture the
    // activity, can be detached here.
    viewLeftFl.setOnClickListener(null);
    viewLeftFl = null;
    viewRightFl.setOnClickListener(null);
    viewRightFl = null;
  }
}
