/*
 * Connects the edit-profile layout to EditProfileActivity. It finds the title bar, avatar image
 * and three text inputs, and sets debounced click listeners on the avatar, back container and
 * finish button, which call selectImg, goBack and submit. unbind clears the fields and those three
 * listeners and can run only once.
 */
package com.solnevex.view.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.solnevex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditProfileActivity_ViewBinding implements Unbinder {
  public EditProfileActivity target;

  /**
   * Kept here as well as on the target, because unbind nulls the target field before it removes
   * this listener.
   */
  public View headPortraitView;

  /**
   * Neither the back nor the finish view has a field on the target, so these are their only
   * references.
   */
  public View leftView;

  public View finishView;

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleBarLeftStv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_stv, "field 'titleBarLeftStv'", SuperTextView.class);
    // The quoted text names both the field and the method, and it appears in the exception thrown
    // when the id is missing.
    view = Utils.findRequiredView(source, R.id.head_portrait_iv, "field 'headPortraitIv' and method 'selectImg'");
    target.headPortraitIv = Utils.castView(view, R.id.head_portrait_iv, "field 'headPortraitIv'", ImageView.class);
    headPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectImg();
      }
    });
    target.userNameEt = Utils.findRequiredViewAsType(source, R.id.user_name_et, "field 'userNameEt'", EditText.class);
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'emailEt'", EditText.class);
    target.profileEt = Utils.findRequiredViewAsType(source, R.id.profile_et, "field 'profileEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.left_fl, "method 'goBack'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    // The click is debounced here and then checked again by ClickUtils.isFastClick inside submit,
    // so two separate repeat-click filters apply.
    view = Utils.findRequiredView(source, R.id.finish_stv, "method 'submit'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileActivity target = this.target;
    // A second call finds target null and throws instead of clearing the listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.titleBarLeftStv = null;
    target.headPortraitIv = null;
    target.userNameEt = null;
    target.emailEt = null;
    target.profileEt = null;

    headPortraitView.setOnClickListener(null);
    headPortraitView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
