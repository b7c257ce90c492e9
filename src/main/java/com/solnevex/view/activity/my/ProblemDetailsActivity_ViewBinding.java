/*
 * Binds ProblemDetailsActivity's seven view fields and three click handlers to views under a root
 * view, and releases them in unbind. The two answer buttons are stored in fields and both wired to
 * resolved, which receives the clicked view so the activity can switch on its id. left_fl gets
 * only a click handler. unbind clears every field and listener and must be called exactly once.
 */
package com.solnevex.view.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.solnevex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProblemDetailsActivity_ViewBinding implements Unbinder {
  public ProblemDetailsActivity target;

  /**
   * Kept apart from the activity's field so that unbind can still remove the listener after that
   * field is nulled.
   */
  public View beenResolvedStvView;

  public View unsolvedStvView;

  public View leftFlView;

  @UiThread
  public ProblemDetailsActivity_ViewBinding(final ProblemDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleBarLeftStv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_stv, "field 'titleBarLeftStv'", SuperTextView.class);
    target.problemTitleTv = Utils.findRequiredViewAsType(source, R.id.problem_title_tv, "field 'problemTitleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    // The view is looked up once as a plain View and then cast to SuperTextView for the field. The
    // same View receives the listener, so the field and the handler always refer to one widget.
    view = Utils.findRequiredView(source, R.id.been_resolved_stv, "field 'beenResolvedStv' and method 'resolved'");
    target.beenResolvedStv = Utils.castView(view, R.id.been_resolved_stv, "field 'beenResolvedStv'", SuperTextView.class);
    beenResolvedStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, because resolved relies on its id to choose the flag.
        target.resolved(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unsolved_stv, "field 'unsolvedStv' and method 'resolved'");
    target.unsolvedStv = Utils.castView(view, R.id.unsolved_stv, "field 'unsolvedStv'", SuperTextView.class);
    unsolvedStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resolved(p0);
      }
    });
    target.feedbackTv = Utils.findRequiredViewAsType(source, R.id.feedback_tv, "field 'feedbackTv'", TextView.class);
    // left_fl has no field in the activity; the binding keeps it only in leftFlView for unbinding.
    view = Utils.findRequiredView(source, R.id.left_fl, "method 'goBack'");
    leftFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProblemDetailsActivity target = this.target;
    // Guards against a second unbind, which would find the target already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.titleBarLeftStv = null;
    target.problemTitleTv = null;
    target.contentTv = null;
    target.beenResolvedStv = null;
    target.unsolvedStv = null;
    target.feedbackTv = null;

    // Listeners are detached through the stored views rather than the activity fields, which were
    // nulled just above.
    beenResolvedStvView.setOnClickListener(null);
    beenResolvedStvView = null;
    unsolvedStvView.setOnClickListener(null);
    unsolvedStvView = null;
    leftFlView.setOnClickListener(null);
    leftFlView = null;
  }
}
