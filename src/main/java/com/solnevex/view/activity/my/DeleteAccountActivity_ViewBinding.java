/*
 * Connects the delete-account screen's views to the activity: the title bar, reason input,
 * agreement checkbox and text, submit button and back container. Reason edits, checkbox toggles
 * and taps are forwarded to the activity's handlers. The binding keeps the views it listens on,
 * plus the watcher, so unbind can detach each listener after clearing the activity's fields; a
 * second unbind throws.
 */
package com.solnevex.view.activity.my;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.solnevex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class DeleteAccountActivity_ViewBinding implements Unbinder {
  public DeleteAccountActivity target;

  public View reasonView;

  public TextWatcher reasonWatcher;

  public View checkBoxView;

  public View leftView;

  public View submitView;

  /**
   * A missing id or a view of the wrong type throws IllegalStateException here, naming the quoted
   * field or method.
   */
  @UiThread
  public DeleteAccountActivity_ViewBinding(DeleteAccountActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleBarLeftStv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_stv, "field 'titleBarLeftStv'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.reason_et, "field 'reasonEt' and method 'onTextChanged'");
    target.reasonEt = Utils.castView(view, R.id.reason_et, "field 'reasonEt'", EditText.class);
    reasonView = view;
    // Only afterTextChanged is forwarded, so target.onTextChanged runs once per completed edit,
    // whatever the watcher's own onTextChanged receives.
    reasonWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // No text is passed on; the activity has to read reasonEt itself.
        target.onTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(reasonWatcher);
    view = Utils.findRequiredView(source, R.id.agree_agreement_cb, "field 'checkBox' and method 'onCheckedChanged'");
    target.checkBox = Utils.castView(view, R.id.agree_agreement_cb, "field 'checkBox'", CheckBox.class);
    // The checked state is dropped, because target.onCheckedChanged takes no arguments. The
    // listener also fires when setChecked is called from code.
    checkBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged();
      }
    });
    // agreementTv gets no listener, so the binding keeps no view reference for it.
    target.agreementTv = Utils.findRequiredViewAsType(source, R.id.agreement_tv, "field 'agreementTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_stv, "field 'submitStv' and method 'submit'");
    target.submitStv = Utils.castView(view, R.id.submit_stv, "field 'submitStv'", SuperTextView.class);
    submitView = view;
    // Debounced, so a rapid double tap on submit reaches target.submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit(v);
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
  public void unbind() {
    // Nulling target before the cleanup makes any repeat call throw at the check above.
    DeleteAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.titleBarLeftStv = null;
    target.reasonEt = null;
    target.checkBox = null;
    target.agreementTv = null;
    target.submitStv = null;

    ((TextView) reasonView).removeTextChangedListener(reasonWatcher);
    // The same watcher instance that was added is removed, then both references are dropped.
    reasonWatcher = null;
    reasonView = null;
    ((CompoundButton) checkBoxView).setOnCheckedChangeListener(null);
    checkBoxView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    leftView.setOnClickListener(null);
    leftView = null;
  }
}
