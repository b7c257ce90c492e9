/*
 * Shows one help question passed in as a Parcelable intent extra, with its title and HTML body,
 * and lets the user mark it resolved or unsolved through the presenter. start is the way in: it
 * stores the CommonProblem under the same key that bindProblem reads back. init styles the title
 * bar and the feedback link before it binds the problem. The public HUD, toast and button-state
 * methods only change views, and the feedback link closes this screen and posts
 * showFeedbackFragment.
 */
package com.solnevex.view.activity.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.common.app.ui.base.BaseActivity;
import com.coorchice.library.SuperTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.solnevex.R;
import com.solnevex.entity.user.CommonProblem;
import com.zzhoujay.richtext.RichText;

import app.presenter2.ProblemDetailsPresenter;
import app.util.TitleBarStyler;
import app.util.ToastUtils;

import org.jetbrains.annotations.NotNull;

public class ProblemDetailsActivity extends BaseActivity<ProblemDetailsPresenter> {
  @BindView(R.id.title_tv) public TextView titleTv;
  @BindView(R.id.title_bar_left_stv) public SuperTextView titleBarLeftStv;
  @BindView(R.id.problem_title_tv) public TextView problemTitleTv;
  @BindView(R.id.content_tv) public TextView contentTv;
  @BindView(R.id.been_resolved_stv) public SuperTextView beenResolvedStv;
  @BindView(R.id.unsolved_stv) public SuperTextView unsolvedStv;
  @BindView(R.id.feedback_tv) public TextView feedbackTv;
  /**
   * Null until bindProblem runs, and still null if the intent lacks the extra; in that case both
   * answer buttons do nothing.
   */
  public CommonProblem problem;
  /**
   * Holds the HTML renderer so that onDestroy can clear it.
   */
  public RichText richText;

  public final void initView() {
    titleTv.setText(R.string.problem_details_str);
    TitleBarStyler.setLeftDrawable(titleBarLeftStv, R.drawable.back2, 9, 16);
    // Builds one text from two strings, and only the second part, the feedback text, is clickable.
    SpanUtils.with(feedbackTv)
        .append(getString(R.string.still_can_not_be_solved_str))
        .append(getString(R.string.feedback_str))
        .setClickSpan(new ClickableSpan() {
          // Draws the link in the accent color with no underline and no shadow.
          @Override public void updateDrawState(@NotNull TextPaint ds) {
            ds.setColor(ColorUtils.getColor(R.color.color_18AEFF));
            ds.setUnderlineText(false);
            ds.clearShadowLayer();
          }

          @Override public void onClick(@NonNull View widget) {
            // A transparent highlight stops the TextView from tinting the tapped span.
            if (widget instanceof TextView) {
              ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
            }
            // This screen is closed before the showFeedbackFragment event is posted.
            finish();
            LiveEventBus.get("showFeedbackFragment").post(null);
          }
        }).create();
  }

  @OnClick(R.id.left_fl) public void goBack() {
    finish();
  }

  /**
   * Both buttons share this handler and are told apart by view id. The resolved button sends the
   * problem id with flag 0, and the unsolved button sends it with flag 1.
   */
  @OnClick({R.id.been_resolved_stv, R.id.unsolved_stv}) public void resolved(View view) {
    switch (view.getId()) {
      case R.id.been_resolved_stv:
        if (problem == null) return;
        getPresenter().loadDetails(problem.getId(), 0);
        break;
      case R.id.unsolved_stv:
        if (problem == null) return;
        getPresenter().loadDetails(problem.getId(),1);
        break;
    }
  }

  public final void bindProblem() {
    // Reads the key that start writes. If the extra is absent, the title and content stay as laid
    // out.
    problem = getIntent().getParcelableExtra("problemDetails");
    if (problem == null) return;
    problemTitleTv.setText(problem.getTitle());
    richText = RichText
        .fromHtml(problem.getContent())
        .into(contentTv);
  }

  @Override public void init() {
    initView();
    bindProblem();
  }

  @Override public int getLayoutId() {
    return R.layout.activity_problem_details;
  }

  @NotNull @Override public ProblemDetailsPresenter createPresenter() {
    return new ProblemDetailsPresenter();
  }

  public void showSubmitting() {
    showHUD(getString(R.string.in_submission_str), false);
  }

  public void hideLoading() {
    dismissHUD();
  }

  /**
   * Selection and stroke color are set together, so one call decides how the button looks.
   */
  public void setResolvedState(boolean isBeenResolved, int color) {
    beenResolvedStv.setSelected(isBeenResolved);
    beenResolvedStv.setStrokeColor(color);
  }

  public void setUnsolvedState(boolean isUnsolved, int color) {
    unsolvedStv.setSelected(isUnsolved);
    unsolvedStv.setStrokeColor(color);
  }

  public void showToast(String message) {
    ToastUtils.show(message);
  }

  /**
   * The RichText instance is cleared and dropped before super.onDestroy. The null check covers a
   * screen whose problem never loaded.
   */
  @Override public void onDestroy() {
    if (richText != null) {
      richText.clear();
      richText = null;
    }
    super.onDestroy();
  }

  public static void start(Context context, CommonProblem problem) {
    Intent intent = new Intent();
    intent.setClass(context, ProblemDetailsActivity.class);
    intent.putExtra("problemDetails", problem);
    context.startActivity(intent);
  }
}
