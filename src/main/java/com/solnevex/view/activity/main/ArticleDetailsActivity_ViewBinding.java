/*
 * Connects ArticleDetailsActivity to its inflated layout: the constructor looks up each view by
 * id, stores it in the activity's fields and attaches debounced click listeners that call the
 * matching activity methods. The clickable views are also kept here so that unbind can detach
 * their listeners. unbind then clears the activity's fields and can run only once.
 */
package com.solnevex.view.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.solnevex.R;
import com.solnevex.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires up ArticleDetailsActivity's views and click handlers. unbind() undoes both.
 */
public class ArticleDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind is detected.
   */
  public ArticleDetailsActivity target;

  /**
   * This and the following view fields exist only so unbind can remove the click listeners it
   * attached.
   */
  public View collectionView;

  public View praiseView;

  public View backView;

  public View rightMenuView;

  public View forwardView;

  public View writeCommentView;

  public View commentView;

  @UiThread
  public ArticleDetailsActivity_ViewBinding(ArticleDetailsActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", androidx.constraintlayout.widget.ConstraintLayout.class);
    target.titleBarLeftStv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_stv, "field 'titleBarLeftStv'", SuperTextView.class);
    target.titleBarRightStv = Utils.findRequiredViewAsType(source, R.id.title_bar_right_stv, "field 'titleBarRightStv'", SuperTextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.detailsRv = Utils.findRequiredViewAsType(source, R.id.details_rv, "field 'detailsRv'", RecyclerView.class);
    target.bottomRl = Utils.findRequiredViewAsType(source, R.id.bottom_rl, "field 'bottomRl'", RelativeLayout.class);
    target.commentCountStv = Utils.findRequiredViewAsType(source, R.id.comment_count_stv, "field 'commentCountStv'", SuperTextView.class);
    // collection_iv is both a field and a click target, so it is found once as a plain View, then
    // cast for the field and given the listener.
    View view = Utils.findRequiredView(source, R.id.collection_iv, "field 'collectionIv' and method 'collect'");
    target.collectionIv = Utils.castView(view, R.id.collection_iv, "field 'collectionIv'", ImageView.class);
    collectionView = view;
    // The debouncing listener drops taps that come right after one it has just handled, so a quick
    // double tap calls collect only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.collect();
      }
    });
    view = Utils.findRequiredView(source, R.id.praise_iv, "field 'praiseIv' and method 'praise'");
    target.praiseIv = Utils.castView(view, R.id.praise_iv, "field 'praiseIv'", ImageView.class);
    praiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.praise();
      }
    });
    view = Utils.findRequiredView(source, R.id.left_fl, "method 'goBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    // Both right_fl and forward_iv call showMenu with the tapped view, which showMenu uses to
    // choose between share and non-share mode.
    view = Utils.findRequiredView(source, R.id.right_fl, "method 'showMenu'");
    rightMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showMenu(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forward_iv, "method 'showMenu'");
    forwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showMenu(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.write_comments_stv, "method 'showEditCommentPopup'");
    writeCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showEditCommentPopup();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_iv, "method 'commentPosition'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commentPosition();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleDetailsActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.titleBarLeftStv = null;
    target.titleBarRightStv = null;
    target.loadingLayout = null;
    target.smartRefreshLayout = null;
    target.detailsRv = null;
    target.bottomRl = null;
    target.commentCountStv = null;
    target.collectionIv = null;
    target.praiseIv = null;

    // Detaching the listeners stops the views from keeping the activity reachable after unbind.
    collectionView.setOnClickListener(null);
    collectionView = null;
    praiseView.setOnClickListener(null);
    praiseView = null;
    backView.setOnClickListener(null);
    backView = null;
    rightMenuView.setOnClickListener(null);
    rightMenuView = null;
    forwardView.setOnClickListener(null);
    forwardView = null;
    writeCommentView.setOnClickListener(null);
    writeCommentView = null;
    commentView.setOnClickListener(null);
    commentView = null;
  }
}
