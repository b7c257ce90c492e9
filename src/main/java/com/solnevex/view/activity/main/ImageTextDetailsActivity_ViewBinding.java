/*
 * Connects ImageTextDetailsActivity to its layout: the constructor looks up each required view in
 * source, stores it in the activity's fields and attaches click and page-change listeners that
 * call the activity's handlers. unbind reverses this: it clears those fields and detaches every
 * listener. It may run only once; a second call throws.
 */
package com.solnevex.view.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.solnevex.R;
import com.lzy.ninegrid.preview.HackyViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements ButterKnife's Unbinder, so whoever holds this object can release the activity's views
 * by calling unbind.
 */
public class ImageTextDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind. A null value marks the bindings as already cleared.
   */
  public ImageTextDetailsActivity target;

  /**
   * Each view that has a listener is kept here, so unbind can detach that listener later.
   */
  public View headPortraitIvView;

  public View followStvView;

  public View viewPagerView;

  /**
   * Kept so unbind can remove exactly this listener from the pager.
   */
  public ViewPager.OnPageChangeListener viewPagerListener;

  public View collectionIvView;

  public View praiseIvView;

  public View goBackFlView;

  public View commentFlView;

  public View ellipsisFlView;

  public View forwardIvView;

  public View writeCommentsStvView;

  @UiThread
  public ImageTextDetailsActivity_ViewBinding(final ImageTextDetailsActivity target,
      View source) {
    this.target = target;

    // Reused for each lookup that also wires a listener. The plain lookups go straight to typed
    // fields.
    View view;
    // The findRequired lookups fail if the id is missing from source. The quoted text names the
    // field or method in that failure message.
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.head_portrait_iv, "field 'headPortraitIv' and method 'gotoPersonalMainPageActivity'");
    target.headPortraitIv = Utils.castView(view, R.id.head_portrait_iv, "field 'headPortraitIv'", ImageView.class);
    headPortraitIvView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoPersonalMainPageActivity();
      }
    });
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.follow_stv, "field 'followStv' and method 'follow'");
    target.followStv = Utils.castView(view, R.id.follow_stv, "field 'followStv'", SuperTextView.class);
    followStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.follow();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager' and method 'onPageSelected'");
    target.viewPager = Utils.castView(view, R.id.view_pager, "field 'viewPager'", HackyViewPager.class);
    viewPagerView = view;
    // Only page selection is forwarded to the activity. Scroll progress and scroll-state changes
    // are ignored.
    viewPagerListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        target.onPageSelected(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(viewPagerListener);
    target.textTv = Utils.findRequiredViewAsType(source, R.id.text_tv, "field 'textTv'", TextView.class);
    target.bottomRl = Utils.findRequiredViewAsType(source, R.id.bottom_rl, "field 'bottomRl'", RelativeLayout.class);
    target.commentCountStv = Utils.findRequiredViewAsType(source, R.id.comment_count_stv, "field 'commentCountStv'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.collection_iv, "field 'collectionIv' and method 'collect'");
    target.collectionIv = Utils.castView(view, R.id.collection_iv, "field 'collectionIv'", ImageView.class);
    collectionIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect();
      }
    });
    view = Utils.findRequiredView(source, R.id.praise_iv, "field 'praiseIv' and method 'praise'");
    target.praiseIv = Utils.castView(view, R.id.praise_iv, "field 'praiseIv'", ImageView.class);
    praiseIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.praise();
      }
    });
    // Views bound only to a method are not stored on the activity. They are kept here only to
    // detach the listener later.
    view = Utils.findRequiredView(source, R.id.go_back_fl, "method 'goBack'");
    goBackFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_fl, "method 'gotoImageTextCommentListActivity'");
    commentFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoImageTextCommentListActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.ellipsis_fl, "method 'showMenu'");
    ellipsisFlView = view;
    // The ellipsis and forward buttons both call showMenu with the clicked view, and showMenu
    // tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forward_iv, "method 'showMenu'");
    forwardIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.write_comments_stv, "method 'showEditCommentPopup'");
    writeCommentsStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showEditCommentPopup();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageTextDetailsActivity target = this.target;
    // Guards against a second unbind, since the first call has already cleared target and the view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so it no longer holds these views after unbinding.
    target.titleRl = null;
    target.headPortraitIv = null;
    target.nicknameTv = null;
    target.dateTv = null;
    target.followStv = null;
    target.viewPager = null;
    target.textTv = null;
    target.bottomRl = null;
    target.commentCountStv = null;
    target.collectionIv = null;
    target.praiseIv = null;

    // Each listener is detached before its reference is dropped, so the views stop calling back
    // into the activity.
    headPortraitIvView.setOnClickListener(null);
    headPortraitIvView = null;
    followStvView.setOnClickListener(null);
    followStvView = null;
    ((ViewPager) viewPagerView).removeOnPageChangeListener(viewPagerListener);
    viewPagerListener = null;
    viewPagerView = null;
    collectionIvView.setOnClickListener(null);
    collectionIvView = null;
    praiseIvView.setOnClickListener(null);
    praiseIvView = null;
    goBackFlView.setOnClickListener(null);
    goBackFlView = null;
    commentFlView.setOnClickListener(null);
    commentFlView = null;
    ellipsisFlView.setOnClickListener(null);
    ellipsisFlView = null;
    forwardIvView.setOnClickListener(null);
    forwardIvView = null;
    writeCommentsStvView.setOnClickListener(null);
    writeCommentsStvView = null;
  }
}
