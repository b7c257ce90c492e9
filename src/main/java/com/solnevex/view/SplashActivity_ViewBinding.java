/*
 * Binds SplashActivity's root layout, ad image, video stub and skip button. The ad image and the
 * skip button both send clicks to the same target.onClick(View), which receives the clicked view.
 * unbind nulls the four fields, removes both listeners through its own saved references, and
 * throws if called again.
 */
package com.solnevex.view;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.solnevex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity target;

  public View adIvView;

  public View skipTvView;

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // The root layout and the video stub are bound without click handling.
    target.rootCl = Utils.findRequiredViewAsType(source, R.id.root_cl, "field 'rootCl'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ad_iv, "field 'adIv' and method 'onClick'");
    target.adIv = Utils.castView(view, R.id.ad_iv, "field 'adIv'", ImageView.class);
    adIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound while still a ViewStub, so the field holds the stub itself, not a view inflated from
    // it.
    target.videoViewStub = Utils.findRequiredViewAsType(source, R.id.video_view_stub, "field 'videoViewStub'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.skip_tv, "field 'skipTv' and method 'onClick'");
    target.skipTv = Utils.castView(view, R.id.skip_tv, "field 'skipTv'", SuperTextView.class);
    skipTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootCl = null;
    target.adIv = null;
    target.videoViewStub = null;
    target.skipTv = null;

    adIvView.setOnClickListener(null);
    adIvView = null;
    skipTvView.setOnClickListener(null);
    skipTvView = null;
  }
}
