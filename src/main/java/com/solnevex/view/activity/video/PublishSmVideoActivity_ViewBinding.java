/*
 * Binds PublishSmVideoActivity's views and click handlers to match its @BindView and @OnClick
 * annotations. The constructor looks up each required view in source and stores typed views into
 * the activity's fields. It also wraps each click target in a DebouncingOnClickListener that
 * forwards to the matching activity method. unbind reverses this once, clearing the fields and
 * detaching every listener.
 */
package com.solnevex.view.activity.video;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.solnevex.R;
import com.solnevex.widget.ScrollRichEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Keeps the target and each clicked view so unbind can later detach the listeners it set.
 */
public class PublishSmVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws IllegalStateException.
   */
  public PublishSmVideoActivity target;

  public View publishView;

  public View coverView;

  public View goBackView;

  public View keyboardView;

  public View sharpView;

  public View countenanceView;

  @UiThread
  public PublishSmVideoActivity_ViewBinding(PublishSmVideoActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarLeftStv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_stv, "field 'titleBarLeftStv'", SuperTextView.class);
    // title_bar_right_stv is both a bound field and the publish trigger, so it is looked up once,
    // cast into the field and given a listener.
    view = Utils.findRequiredView(source, R.id.title_bar_right_stv, "field 'titleBarRightStv' and method 'publish'");
    target.titleBarRightStv = Utils.castView(view, R.id.title_bar_right_stv, "field 'titleBarRightStv'", SuperTextView.class);
    publishView = view;
    // The debouncing listener suppresses rapid repeat clicks; publish adds its own
    // ClickUtils.isFastClick check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.publish(v);
      }
    });
    target.descEt = Utils.findRequiredViewAsType(source, R.id.desc_et, "field 'descEt'", ScrollRichEditText.class);
    target.titleEt = Utils.findRequiredViewAsType(source, R.id.title_et, "field 'titleEt'", ScrollRichEditText.class);
    // The cover image is both the coverIv field and the trigger for showPopup.
    view = Utils.findRequiredView(source, R.id.cover_iv, "field 'coverIv' and method 'showPopup'");
    target.coverIv = Utils.castView(view, R.id.cover_iv, "field 'coverIv'", ImageView.class);
    coverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPopup();
      }
    });
    target.atIv = Utils.findRequiredViewAsType(source, R.id.at_iv, "field 'atIv'", ImageView.class);
    // left_fl has no field, only the goBack click handler.
    view = Utils.findRequiredView(source, R.id.left_fl, "method 'goBack'");
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.keyboard_iv, "method 'showKeyboard'");
    keyboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showKeyboard();
      }
    });
    view = Utils.findRequiredView(source, R.id.sharp_iv, "method 'gotoTopicListActivity'");
    sharpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoTopicListActivity();
      }
    });
    // The clicked view is passed through so showEmoji can cache its popup on that view's tag.
    view = Utils.findRequiredView(source, R.id.countenance_iv, "method 'showEmoji'");
    countenanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showEmoji(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared first so that a repeated unbind fails fast instead of touching
    // already-nulled views.
    PublishSmVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLeftStv = null;
    target.titleBarRightStv = null;
    target.descEt = null;
    target.titleEt = null;
    target.coverIv = null;
    target.atIv = null;

    // Listeners are removed because each anonymous listener captures the activity; clearing them
    // drops those references.
    publishView.setOnClickListener(null);
    publishView = null;
    coverView.setOnClickListener(null);
    coverView = null;
    goBackView.setOnClickListener(null);
    goBackView = null;
    keyboardView.setOnClickListener(null);
    keyboardView = null;
    sharpView.setOnClickListener(null);
    sharpView = null;
    countenanceView.setOnClickListener(null);
    countenanceView = null;
  }
}
