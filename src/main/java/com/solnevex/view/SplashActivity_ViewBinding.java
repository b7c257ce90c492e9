package com.solnevex.view;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.solnevex.R;

import d.b_2;
import d.d_2;

/**
 * Binds SplashActivity's root layout, video stub, ad image and skip label. The ad image and skip
 * label both forward clicks to target.onClick, which has to tell them apart by view id.
 */
public final class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity target;

  public View adIvView;

  public View skipTvView;

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.rootCl = d_2.d(source, R.id.root_cl, "field 'rootCl'", ConstraintLayout.class);
    view = d_2.c(source, R.id.ad_iv, "field 'adIv' and method 'onClick'");
    target.adIv = d_2.b(view, R.id.ad_iv, "field 'adIv'", ImageView.class);
    adIvView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
    target.videoViewStub = d_2.d(source, R.id.video_view_stub, "field 'videoViewStub'", ViewStub.class);
    view = d_2.c(source, R.id.skip_tv, "field 'skipTv' and method 'onClick'");
    target.skipTv = d_2.b(view, R.id.skip_tv, "field 'skipTv'", SuperTextView.class);
    skipTvView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void a() {
    SplashActivity target = this.target;
    // A second call throws IllegalStateException because target is already null.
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
