/*
 * Binds RegisterActivity's seven view fields and its handlers to views under a root view, and
 * removes them all in unbind. The three EditTexts get TextWatchers that act only after a change:
 * the phone field calls phoneNumberEtAfterTextChanged, and the code and password fields share
 * verificationCodeEtAndPasswordEtAfterTextChanged. The checkbox gets a checked-change listener,
 * while the code button, the register button and login_tv get debounced click listeners. Each view
 * that receives a listener is also kept in its own field, so unbind can detach it after the
 * activity's fields are cleared.
 */
package com.solnevex.view.activity.my;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.solnevex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterActivity_ViewBinding implements Unbinder {
  public RegisterActivity target;

  public View phoneNumberEtView;

  /**
   * Kept so that unbind can remove exactly this watcher instance, since removeTextChangedListener
   * matches the object passed to it.
   */
  public TextWatcher phoneNumberEtWatcher;

  public View verificationCodeEtView;

  public TextWatcher verificationCodeEtWatcher;

  public View getVerificationCodeStvView;

  public View passwordEtView;

  public TextWatcher passwordEtWatcher;

  public View agreeAgreementCbView;

  public View registerStvView;

  public View loginTvView;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the watcher, so the watcher is attached to the same
    // EditText stored in the activity.
    view = Utils.findRequiredView(source, R.id.phone_number_et, "field 'phoneNumberEt' and method 'phoneNumberEtAfterTextChanged'");
    target.phoneNumberEt = Utils.castView(view, R.id.phone_number_et, "field 'phoneNumberEt'", EditText.class);
    phoneNumberEtView = view;
    // Only afterTextChanged forwards; the other two callbacks are empty, so the handler runs once
    // per change, after the text has been updated.
    phoneNumberEtWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.phoneNumberEtAfterTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(phoneNumberEtWatcher);
    view = Utils.findRequiredView(source, R.id.verification_code_et, "field 'verificationCodeEt' and method 'verificationCodeEtAndPasswordEtAfterTextChanged'");
    target.verificationCodeEt = Utils.castView(view, R.id.verification_code_et, "field 'verificationCodeEt'", EditText.class);
    verificationCodeEtView = view;
    // Uses the same handler as the password watcher, because both fields only drive the register
    // button state.
    verificationCodeEtWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.verificationCodeEtAndPasswordEtAfterTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(verificationCodeEtWatcher);
    // Debounced click that passes the tapped view on, so the activity can run its fast-click check
    // against it.
    view = Utils.findRequiredView(source, R.id.get_verification_code_stv, "field 'getVerificationCodeStv' and method 'getVerificationCode'");
    target.getVerificationCodeStv = Utils.castView(view, R.id.get_verification_code_stv, "field 'getVerificationCodeStv'", SuperTextView.class);
    getVerificationCodeStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerificationCode(p0);
      }
    });
    // A second watcher instance for the shared handler, because each field needs its own watcher
    // so that each can be removed on unbind.
    view = Utils.findRequiredView(source, R.id.password_et, "field 'passwordEt' and method 'verificationCodeEtAndPasswordEtAfterTextChanged'");
    target.passwordEt = Utils.castView(view, R.id.password_et, "field 'passwordEt'", EditText.class);
    passwordEtView = view;
    passwordEtWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.verificationCodeEtAndPasswordEtAfterTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(passwordEtWatcher);
    // The checked value is ignored; the handler reads the checkbox itself later through the
    // presenter call.
    view = Utils.findRequiredView(source, R.id.agree_agreement_cb, "field 'agreeAgreementCb' and method 'onAgreeAgreementCheckedChanged'");
    target.agreeAgreementCb = Utils.castView(view, R.id.agree_agreement_cb, "field 'agreeAgreementCb'", CheckBox.class);
    agreeAgreementCbView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onAgreeAgreementCheckedChanged();
      }
    });
    // agreementTv has no bound handler, because its link is set up with spans in the activity.
    target.agreementTv = Utils.findRequiredViewAsType(source, R.id.agreement_tv, "field 'agreementTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_stv, "field 'registerStv' and method 'register'");
    target.registerStv = Utils.castView(view, R.id.register_stv, "field 'registerStv'", SuperTextView.class);
    registerStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register(p0);
      }
    });
    // login_tv has no field, only the click that calls goBack.
    view = Utils.findRequiredView(source, R.id.login_tv, "method 'goBack'");
    loginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind finds target null and throws, so unbind must run exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first. The watchers and listeners are then removed through this
    // binding's own view references, which is why each view is stored twice.
    target.phoneNumberEt = null;
    target.verificationCodeEt = null;
    target.getVerificationCodeStv = null;
    target.passwordEt = null;
    target.agreeAgreementCb = null;
    target.agreementTv = null;
    target.registerStv = null;

    ((TextView) phoneNumberEtView).removeTextChangedListener(phoneNumberEtWatcher);
    phoneNumberEtWatcher = null;
    phoneNumberEtView = null;
    ((TextView) verificationCodeEtView).removeTextChangedListener(verificationCodeEtWatcher);
    verificationCodeEtWatcher = null;
    verificationCodeEtView = null;
    getVerificationCodeStvView.setOnClickListener(null);
    getVerificationCodeStvView = null;
    ((TextView) passwordEtView).removeTextChangedListener(passwordEtWatcher);
    passwordEtWatcher = null;
    passwordEtView = null;
    ((CompoundButton) agreeAgreementCbView).setOnCheckedChangeListener(null);
    agreeAgreementCbView = null;
    registerStvView.setOnClickListener(null);
    registerStvView = null;
    loginTvView.setOnClickListener(null);
    loginTvView = null;
  }
}
