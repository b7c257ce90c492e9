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

import d.b_2;
import d.d_2;

/**
 * Binds the activity's views, click handlers and checkbox listener, and detaches them in unbind.
 * Each view given a listener is kept in its own field so unbind can reach it.
 */
public class SelfMediaAuthActivity_ViewBinding implements Unbinder {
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

    target.titleTv = d_2.d(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleBarLeftStv = d_2.d(source, R.id.title_bar_left_stv, "field 'titleBarLeftStv'", SuperTextView.class);
    target.loadingLayout = d_2.d(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.haveClearHeadPortraitTv = d_2.d(source, R.id.certification1_tv, "field 'haveClearHeadPortraitTv'", TextView.class);
    target.accountNameTv = d_2.d(source, R.id.certification2_tv, "field 'accountNameTv'", TextView.class);
    target.accountBriefTv = d_2.d(source, R.id.certification3_tv, "field 'accountBriefTv'", TextView.class);
    target.bindCellPhoneTv = d_2.d(source, R.id.certification4_tv, "field 'bindCellPhoneTv'", TextView.class);
    target.addEmailTv = d_2.d(source, R.id.certification5_tv, "field 'addEmailTv'", TextView.class);
    target.publishedMicroInfoContentTv = d_2.d(source, R.id.certification6_tv, "field 'publishedMicroInfoContentTv'", TextView.class);
    View view;
    // The apply view is fetched once and serves as both the applyStv field and the click source.
    view = d_2.c(source, R.id.apply_stv, "field 'applyStv' and method 'applyForSelfMediaCertification'");
    target.applyStv = d_2.b(view, R.id.apply_stv, "field 'applyStv'", SuperTextView.class);
    applyView = view;
    view.setOnClickListener(new b_2() {
      @Override public void b(View p0) {
        // The clicked view is passed through because the activity's fast-click check needs it.
        target.applyForSelfMediaCertification(p0);
      }
    });
    view = d_2.c(source, R.id.check_box, "field 'checkBox' and method 'onCheckedChanged'");
    target.checkBox = d_2.b(view, R.id.check_box, "field 'checkBox'", CheckBox.class);
    checkBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onCheckedChanged();
        }
      });
    target.agreementTv = d_2.d(source, R.id.agreement_tv, "field 'agreementTv'", TextView.class);
    view = d_2.c(source, R.id.left_fl, "method 'goBack'");
    leftView = view;
    view.setOnClickListener(new b_2() {
      @Override public void b(View p0) {
        target.goBack();
      }
    });
    // All six rows share target.onClick, which branches on the view id. Each row view is still
    // stored separately so unbind can detach it.
    view = d_2.c(source, R.id.add_head_portrait_rl, "method 'onClick'");
    addHeadPortraitView = view;
    view.setOnClickListener(new b_2() {
      @Override public void b(View p0) {
        target.onClick(p0);
      }
    });
    view = d_2.c(source, R.id.add_account_name_rl, "method 'onClick'");
    addAccountNameView = view;
    view.setOnClickListener(new b_2() {
      @Override public void b(View p0) {
        target.onClick(p0);
      }
    });
    view = d_2.c(source, R.id.add_account_brief_rl, "method 'onClick'");
    addAccountBriefView = view;
    view.setOnClickListener(new b_2() {
      @Override public void b(View p0) {
        target.onClick(p0);
      }
    });
    view = d_2.c(source, R.id.bind_cell_phone_rl, "method 'onClick'");
    bindCellPhoneView = view;
    view.setOnClickListener(new b_2() {
      @Override public void b(View p0) {
        target.onClick(p0);
      }
    });
    view = d_2.c(source, R.id.add_email_rl, "method 'onClick'");
    addEmailView = view;
    view.setOnClickListener(new b_2() {
      @Override public void b(View p0) {
        target.onClick(p0);
      }
    });
    view = d_2.c(source, R.id.publish_micro_info_rl, "method 'onClick'");
    publishMicroInfoView = view;
    view.setOnClickListener(new b_2() {
      @Override public void b(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override @CallSuper public void unbind() {
    SelfMediaAuthActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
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
