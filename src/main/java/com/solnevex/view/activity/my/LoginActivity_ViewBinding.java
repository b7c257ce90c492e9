/*
 * Attaches LoginActivity to its layout. The two input fields are looked up by id and stored on the
 * activity. Five clickable views, the register, login, forgot-password, WeChat and QQ controls,
 * each get a debouncing listener that forwards to the single onClick, which then switches on the
 * view id. Each clickable view is kept in its own field so unbind can detach its listener. unbind
 * nulls the activity's fields and these references, and throws if it runs twice.
 */
package com.solnevex.view.activity.my;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solnevex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  public View registerView;

  public View loginView;

  public View forgetPasswordView;

  public View weChatLoginView;

  public View qqLoginView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // view is reused for each lookup, and the matching field keeps each reference.
    View view;
    // These are required lookups, so a layout missing either id fails during binding.
    target.phoneNumEt = Utils.findRequiredViewAsType(source, R.id.phone_number_et, "field 'phoneNumEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_tv, "method 'onClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same onClick. The view passed in carries the id that onClick
        // switches on.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_stv, "method 'onClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password_tv, "method 'onClick'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.we_chat_login_iv, "method 'onClick'");
    weChatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_login_iv, "method 'onClick'");
    qqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // After the first unbind, target is null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumEt = null;
    target.passwordEt = null;

    // Detaching each listener also drops that listener's captured reference to the activity.
    registerView.setOnClickListener(null);
    registerView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    weChatLoginView.setOnClickListener(null);
    weChatLoginView = null;
    qqLoginView.setOnClickListener(null);
    qqLoginView = null;
  }
}
