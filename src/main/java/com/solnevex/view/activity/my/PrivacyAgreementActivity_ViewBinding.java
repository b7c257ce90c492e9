/*
 * Wires PrivacyAgreementActivity's views. The constructor finds three required views by id and
 * assigns them to the activity's fields. It also makes the left_fl view call goBack on click
 * through a debouncing listener. unbind reverses all of this: it clears those fields and the
 * listener so the activity's views are no longer held.
 */
package com.solnevex.view.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.solnevex.R;

public final class PrivacyAgreementActivity_ViewBinding implements Unbinder {
  public PrivacyAgreementActivity target;

  public View leftFlView;

  @UiThread
  public PrivacyAgreementActivity_ViewBinding(final PrivacyAgreementActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleBarLeftStv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_stv, "field 'titleBarLeftStv'", SuperTextView.class);
    target.agreementContentTv = Utils.findRequiredViewAsType(source, R.id.agreement_content_tv, "field 'agreementContentTv'", TextView.class);
    // If the view is missing, the description string goes into the thrown error and names goBack
    // as the member that needed it.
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
  public void unbind() {
    PrivacyAgreementActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.titleBarLeftStv = null;
    target.agreementContentTv = null;

    leftFlView.setOnClickListener(null);
    leftFlView = null;
  }
}
