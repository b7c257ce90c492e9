/*
 * Connects SelfMediaAuthActivity's annotated fields to views under source, routes the apply, back
 * and six requirement-row clicks and the check box change into the activity, and detaches all of
 * them in unbind. Each view that gets a listener is also kept in a field so that unbind can clear
 * it.
 */
package com.solnevex.view.activity.my;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.solnevex.R;
import com.solnevex.widget.LoadingLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelfMediaAuthActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  public SelfMediaAuthActivity target;

  public View applyView;
  public View checkBoxView;
  public View leftView;
  public View addHeadPortraitView;
  public View addAccountNameView;
  public View addAccountBriefView;
  public View bindCellPhoneView;
  public View addEmailView;
  public View publishMicroInfoView;

  @UiThread
  public SelfMediaAuthActivity_ViewBinding(SelfMediaAuthActivity target, View source) {
    this.target = target;

    // Each required lookup throws with the field name in its message when the layout lacks the
    // view.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleBarLeftStv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_stv, "field 'titleBarLeftStv'", SuperTextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.haveClearHeadPortraitTv = Utils.findRequiredViewAsType(source, R.id.certification1_tv, "field 'haveClearHeadPortraitTv'", TextView.class);
    target.accountNameTv = Utils.findRequiredViewAsType(source, R.id.certification2_tv, "field 'accountNameTv'", TextView.class);
    target.accountBriefTv = Utils.findRequiredViewAsType(source, R.id.certification3_tv, "field 'accountBriefTv'", TextView.class);
    target.bindCellPhoneTv = Utils.findRequiredViewAsType(source, R.id.certification4_tv, "field 'bindCellPhoneTv'", TextView.class);
    target.addEmailTv = Utils.findRequiredViewAsType(source, R.id.certification5_tv, "field 'addEmailTv'", TextView.class);
    target.publishedMicroInfoContentTv = Utils.findRequiredViewAsType(source, R.id.certification6_tv, "field 'publishedMicroInfoContentTv'", TextView.class);
    View view;
    // The clicked view is passed through because applyForSelfMediaCertification needs it for its
    // fast-click check.
    view = Utils.findRequiredView(source, R.id.apply_stv, "field 'applyStv' and method 'applyForSelfMediaCertification'");
    target.applyStv = Utils.castView(view, R.id.apply_stv, "field 'applyStv'", SuperTextView.class);
    applyView = view;
    // Debouncing drops further clicks until the current one has been handled on the main thread,
    // in addition to the activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.applyForSelfMediaCertification(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_box, "field 'checkBox' and method 'onCheckedChanged'");
    target.checkBox = Utils.castView(view, R.id.check_box, "field 'checkBox'", CheckBox.class);
    checkBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onCheckedChanged();
        }
      });
    target.agreementTv = Utils.findRequiredViewAsType(source, R.id.agreement_tv, "field 'agreementTv'", TextView.class);
    // left_fl has no matching field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.left_fl, "method 'goBack'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBack();
      }
    });
    // The six requirement rows share one handler, and each passes itself so that onClick can
    // switch on the view id.
    view = Utils.findRequiredView(source, R.id.add_head_portrait_rl, "method 'onClick'");
    addHeadPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_account_name_rl, "method 'onClick'");
    addAccountNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_account_brief_rl, "method 'onClick'");
    addAccountBriefView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_cell_phone_rl, "method 'onClick'");
    bindCellPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_email_rl, "method 'onClick'");
    addEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_micro_info_rl, "method 'onClick'");
    publishMicroInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override @CallSuper public void unbind() {
    SelfMediaAuthActivity target = this.target;
    // Calling unbind twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the bound views.
    target.titleTv = null;
    target.titleBarLeftStv = null;
    target.loadingLayout = null;
    target.haveClearHeadPortraitTv = null;
    target.accountNameTv = null;
    target.accountBriefTv = null;
    target.bindCellPhoneTv = null;
    target.addEmailTv = null;
    target.publishedMicroInfoContentTv = null;
    target.applyStv = null;
    target.checkBox = null;
    target.agreementTv = null;

    applyView.setOnClickListener(null);
    applyView = null;
    ((CompoundButton) checkBoxView).setOnCheckedChangeListener(null);
    checkBoxView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    addHeadPortraitView.setOnClickListener(null);
    addHeadPortraitView = null;
    addAccountNameView.setOnClickListener(null);
    addAccountNameView = null;
    addAccountBriefView.setOnClickListener(null);
    addAccountBriefView = null;
    bindCellPhoneView.setOnClickListener(null);
    bindCellPhoneView = null;
    addEmailView.setOnClickListener(null);
    addEmailView = null;
    publishMicroInfoView.setOnClickListener(null);
    publishMicroInfoView = null;
  }
}
