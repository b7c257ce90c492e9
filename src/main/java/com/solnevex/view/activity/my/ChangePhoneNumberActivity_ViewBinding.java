/*
 * Connects the change-phone-number screen's views to the activity's fields and sends their events
 * back to the activity. The constructor finds each view in the given root and stores it on the
 * target. It adds text watchers to the three inputs and debounced click listeners to the code,
 * confirm and back controls. The binding keeps its own reference to every view it listens on, and
 * to every watcher, so that unbind can detach exactly those listeners after clearing the
 * activity's view fields; unbind works only once.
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

import com.coorchice.library.SuperTextView;
import com.solnevex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangePhoneNumberActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; unbind uses a null value here to detect a second
   * call.
   */
  public ChangePhoneNumberActivity target;

  public View originalPhoneNumberView;

  /**
   * Held so unbind can remove this same instance, because removeTextChangedListener only detaches
   * the object that was added.
   */
  public TextWatcher originalPhoneNumberWatcher;

  public View newPhoneNumberView;

  public TextWatcher newPhoneNumberWatcher;

  public View verificationCodeView;

  public TextWatcher verificationCodeWatcher;

  public View getVerificationCodeView;

  public View confirmView;

  /**
   * The back container has no field on the target, so this is the only reference unbind can use to
   * clear its listener.
   */
  public View leftView;

  /**
   * Each findRequired lookup throws IllegalStateException with the quoted description when the id
   * is missing from the layout, and castView throws when the view has another type. A layout
   * without any of these ids therefore fails here instead of leaving a null field behind.
   */
  @UiThread
  public ChangePhoneNumberActivity_ViewBinding(ChangePhoneNumberActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleBarLeftStv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_stv, "field 'titleBarLeftStv'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.original_mobile_phone_number_et, "field 'originalPhoneNumberEt' and method 'originalPhoneNumberEtAndVerificationCodeEtAfterTextChanged'");
    target.originalPhoneNumberEt = Utils.castView(view, R.id.original_mobile_phone_number_et, "field 'originalPhoneNumberEt'", EditText.class);
    originalPhoneNumberView = view;
    // afterTextChanged fires after every edit, programmatic setText included, so the target
    // callback also runs when the screen fills the field itself.
    originalPhoneNumberWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // The verification-code watcher below calls the same method, so the target re-checks both
        // inputs whenever either one changes.
        target.originalPhoneNumberEtAndVerificationCodeEtAfterTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(originalPhoneNumberWatcher);
    view = Utils.findRequiredView(source, R.id.new_mobile_phone_number_et, "field 'newPhoneNumberEt' and method 'phoneNumberEtAfterTextChanged'");
    target.newPhoneNumberEt = Utils.castView(view, R.id.new_mobile_phone_number_et, "field 'newPhoneNumberEt'", EditText.class);
    newPhoneNumberView = view;
    newPhoneNumberWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // The new number has its own callback, separate from the pair formed by the original
        // number and the code.
        target.phoneNumberEtAfterTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(newPhoneNumberWatcher);
    view = Utils.findRequiredView(source, R.id.verification_code_et, "field 'verificationCodeEt' and method 'originalPhoneNumberEtAndVerificationCodeEtAfterTextChanged'");
    target.verificationCodeEt = Utils.castView(view, R.id.verification_code_et, "field 'verificationCodeEt'", EditText.class);
    verificationCodeView = view;
    verificationCodeWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.originalPhoneNumberEtAndVerificationCodeEtAfterTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(verificationCodeWatcher);
    view = Utils.findRequiredView(source, R.id.get_verification_code_stv, "field 'getVerificationCodeStv' and method 'getVerificationCode'");
    target.getVerificationCodeStv = Utils.castView(view, R.id.get_verification_code_stv, "field 'getVerificationCodeStv'", SuperTextView.class);
    getVerificationCodeView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
    // clicks, so a fast double tap asks for a code only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getVerificationCode(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_stv, "field 'confirmStv' and method 'changePhoneNumber'");
    target.confirmStv = Utils.castView(view, R.id.confirm_stv, "field 'confirmStv'", SuperTextView.class);
    confirmView = view;
    // Debounced in the same way, so a double tap on confirm calls changePhoneNumber once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePhoneNumber(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_fl, "method 'goBack'");
    leftView = view;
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
    // Copying to a local and nulling the field first makes a second unbind throw instead of
    // working on views that are already cleared.
    ChangePhoneNumberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.titleBarLeftStv = null;
    target.originalPhoneNumberEt = null;
    target.newPhoneNumberEt = null;
    target.verificationCodeEt = null;
    target.getVerificationCodeStv = null;
    target.confirmStv = null;

    ((TextView) originalPhoneNumberView).removeTextChangedListener(originalPhoneNumberWatcher);
    // Listeners are removed through the binding's own view references because the matching target
    // fields were nulled above.
    originalPhoneNumberWatcher = null;
    originalPhoneNumberView = null;
    ((TextView) newPhoneNumberView).removeTextChangedListener(newPhoneNumberWatcher);
    newPhoneNumberWatcher = null;
    newPhoneNumberView = null;
    ((TextView) verificationCodeView).removeTextChangedListener(verificationCodeWatcher);
    verificationCodeWatcher = null;
    verificationCodeView = null;
    getVerificationCodeView.setOnClickListener(null);
    getVerificationCodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    leftView.setOnClickListener(null);
    leftView = null;
  }
}
