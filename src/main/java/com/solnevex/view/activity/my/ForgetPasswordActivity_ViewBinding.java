/*
 * Connects ForgetPasswordActivity's five views to a source view. It attaches after-text watchers
 * to the three input fields and debounced click listeners to the code button, the confirm button
 * and the login link. Each view and watcher is kept in a field because unbind needs those same
 * instances to remove the listeners. Afterward the target reference is cleared, which blocks a
 * second unbind.
 */
package com.solnevex.view.activity.my;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.solnevex.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  public ForgetPasswordActivity target;

  /**
   * Held so unbind can remove phoneNumberWatcher from this exact view.
   */
  public View phoneNumberView;

  /**
   * Held because removeTextChangedListener needs the same watcher instance that was added.
   */
  public TextWatcher phoneNumberWatcher;

  public View verificationCodeView;

  public TextWatcher verificationCodeWatcher;

  public View getVerificationCodeView;

  public View passwordView;

  public TextWatcher passwordWatcher;

  public View confirmView;

  public View loginView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field assignment and the listener; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.phone_number_et, "field 'phoneNumberEt' and method 'phoneNumberEtAfterTextChanged'");
    target.phoneNumberEt = Utils.castView(view, R.id.phone_number_et, "field 'phoneNumberEt'", EditText.class);
    phoneNumberView = view;
    // Only afterTextChanged does work; the other two callbacks are required by TextWatcher and
    // left empty.
    phoneNumberWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence converted, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence converted, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.phoneNumberEtAfterTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(phoneNumberWatcher);
    // The verification code and password watchers call the same activity method.
    view = Utils.findRequiredView(source, R.id.verification_code_et, "field 'verificationCodeEt' and method 'verificationCodeEtAndPasswordEtAfterTextChanged'");
    target.verificationCodeEt = Utils.castView(view, R.id.verification_code_et, "field 'verificationCodeEt'", EditText.class);
    verificationCodeView = view;
    // Like the phone watcher, it reacts only after the text has changed.
    verificationCodeWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence converted, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence converted, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.verificationCodeEtAndPasswordEtAfterTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(verificationCodeWatcher);
    // The code button is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.get_verification_code_stv, "field 'getVerificationCodeStv' and method 'getVerificationCode'");
    target.getVerificationCodeStv = Utils.castView(view, R.id.get_verification_code_stv, "field 'getVerificationCodeStv'", SuperTextView.class);
    getVerificationCodeView = view;
    // The debouncing listener drops rapid repeats before the activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.getVerificationCode(view);
      }
    });
    // The password watcher is a separate instance, so it can be removed on its own in unbind.
    view = Utils.findRequiredView(source, R.id.password_et, "field 'passwordEt' and method 'verificationCodeEtAndPasswordEtAfterTextChanged'");
    target.passwordEt = Utils.castView(view, R.id.password_et, "field 'passwordEt'", EditText.class);
    passwordView = view;
    passwordWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence converted, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence converted, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.verificationCodeEtAndPasswordEtAfterTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(passwordWatcher);
    // The confirm click passes the view on, so forgetPassword can run its fast-click check.
    view = Utils.findRequiredView(source, R.id.confirm_stv, "field 'confirmStv' and method 'forgetPassword'");
    target.confirmStv = Utils.castView(view, R.id.confirm_stv, "field 'confirmStv'", SuperTextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.forgetPassword(view);
      }
    });
    // login_tv has no field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.login_tv, "method 'goBack'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so they no longer refer to the views.
    target.phoneNumberEt = null;
    target.verificationCodeEt = null;
    target.getVerificationCodeStv = null;
    target.passwordEt = null;
    target.confirmStv = null;

    ((TextView) phoneNumberView).removeTextChangedListener(phoneNumberWatcher);
    // Dropped only after it has been removed from the view.
    phoneNumberWatcher = null;
    phoneNumberView = null;
    ((TextView) verificationCodeView).removeTextChangedListener(verificationCodeWatcher);
    verificationCodeWatcher = null;
    verificationCodeView = null;
    // Click listeners are detached in the same order the views were bound.
    getVerificationCodeView.setOnClickListener(null);
    getVerificationCodeView = null;
    ((TextView) passwordView).removeTextChangedListener(passwordWatcher);
    passwordWatcher = null;
    passwordView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    // The last binding to undo is the login link.
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
