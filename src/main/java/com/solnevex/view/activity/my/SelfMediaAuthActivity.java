/*
 * Shows which self-media certification requirements the user has met, and lets the user go on to
 * apply once all are met and the agreement box is ticked. getPresenter().loadAuth() runs at start,
 * on a retry tap and on a "refreshSelfMediaActivityData" event. showAuthStatus, showLoading,
 * showContent and showError are the public entry points for its results. showAuthStatus records
 * each completed requirement as the selected state of its row. updateApplyButton combines those
 * states with the check box, and the apply click then branches on the type extra given to start().
 */
package com.solnevex.view.activity.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.common.app.ui.base.BaseActivity;
import com.coorchice.library.SuperTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.solnevex.R;
import com.solnevex.entity.user.SelfMediaAuth;
import com.solnevex.view.activity.main.PublishMicroInfoActivity;
import com.solnevex.widget.LoadingLayout;

import app.util.TitleBarStyler;
import app.util.ClickUtils;

import org.jetbrains.annotations.NotNull;

import app.presenter2.SelfMediaAuthPresenter2;

public class SelfMediaAuthActivity extends BaseActivity<SelfMediaAuthPresenter2> {
  @BindView(R.id.loading_layout) public LoadingLayout loadingLayout;
  @BindView(R.id.title_bar_left_stv) public SuperTextView titleBarLeftStv;
  @BindView(R.id.title_tv) public TextView titleTv;
  @BindView(R.id.certification1_tv) public TextView haveClearHeadPortraitTv;
  @BindView(R.id.certification2_tv) public TextView accountNameTv;
  @BindView(R.id.certification3_tv) public TextView accountBriefTv;
  @BindView(R.id.certification4_tv) public TextView bindCellPhoneTv;
  @BindView(R.id.certification5_tv) public TextView addEmailTv;
  @BindView(R.id.certification6_tv) public TextView publishedMicroInfoContentTv;
  @BindView(R.id.apply_stv) public SuperTextView applyStv;
  @BindView(R.id.check_box) public CheckBox checkBox;
  @BindView(R.id.agreement_tv) public TextView agreementTv;

  /**
   * Holds -1 until initIntentData reads the extra; values other than 0 and 1 make the apply click
   * do nothing.
   */
  public int type = -1;

  public static void start(Context from, int type) {
    Intent intent = new Intent();
    intent.setClass(from, SelfMediaAuthActivity.class);
    intent.putExtra("type", type);
    from.startActivity(intent);
  }

  /**
   * Returns early when ClickUtils reports a fast repeat click on this view. Type 0 opens the
   * identity step with argument 0, type 1 opens the merchant number page, and any other value
   * falls through silently.
   */
  @OnClick(R.id.apply_stv) public void applyForSelfMediaCertification(View view) {
    if (ClickUtils.isFastClick(view)) {
      return;
    }

    switch (type) {
      case 0:
        SelfMediaIdentityAuthActivity.start(this, 0);
        break;
      case 1:
        MerchantNumberInfoActivity.start(this);
        break;
    }
  }

  @OnClick(R.id.left_fl) public void goBack() {
    finish();
  }

  @Override public int getLayoutId() {
    return R.layout.activity_self_media_auth;
  }

  /**
   * type is read before loadAuth runs, and the retry and refresh hooks are registered before the
   * first load.
   */
  @Override public void init() {
    initTitle();
    initView();
    observeEvents();
    initIntentData();
    getPresenter().loadAuth();
  }

  public final void initView() {
    // initView runs before initIntentData, but the span reads type only when it is tapped, so it
    // sees the value from the Intent.
    SpanUtils.with(agreementTv)
        .append(getString(R.string.you_have_read_and_agree_str))
        .append(getString(R.string.sign_an_agreement_str))
        .setClickSpan(new ClickableSpan() {
          @Override public void onClick(@androidx.annotation.NonNull View view) {
            // Clearing the highlight color stops the TextView from tinting the tapped span.
            if (view instanceof TextView) {
              ((TextView) view).setHighlightColor(Color.TRANSPARENT);
            }
            // Type 1 passes 24; any other type, including the default -1, passes 23.
            AgreementActivity.start(SelfMediaAuthActivity.this,
                type == 1 ? 24 : 23);
          }

          // Draws the link text in the accent color with no underline or shadow.
          @Override public void updateDrawState(@NotNull TextPaint ds) {
            ds.setColor(ColorUtils.getColor(R.color.color_18AEFF));
            ds.setUnderlineText(false);
            ds.clearShadowLayer();
          }
        })
        .create();
  }

  @Override public @NotNull SelfMediaAuthPresenter2 createPresenter() {
    return new SelfMediaAuthPresenter2();
  }

  public final void initIntentData() {
    type = getIntent().getIntExtra("type", -1);
  }

  public final void initTitle() {
    titleTv.setText(R.string.self_media_authentication_str);
    TitleBarStyler.setDrawable(titleBarLeftStv, R.drawable.back2, 9.0f, 16.0f);
  }

  /**
   * A row changes only when its flag equals 1: it is then marked selected and labeled completed.
   * Any other value leaves the row in whatever state it already had. updateApplyButton then checks
   * these selected states.
   */
  public void showAuthStatus(SelfMediaAuth selfMediaAuth) {
    if (selfMediaAuth.getHeadPortrait() == 1) {
      haveClearHeadPortraitTv.setSelected(true);
      haveClearHeadPortraitTv.setText(R.string.completed_str);
    }

    if (selfMediaAuth.getNickname() == 1) {
      accountNameTv.setSelected(true);
      accountNameTv.setText(R.string.completed_str);
    }

    if (selfMediaAuth.getEmail() == 1) {
      addEmailTv.setSelected(true);
      addEmailTv.setText(R.string.completed_str);
    }

    if (selfMediaAuth.getProfile() == 1) {
      accountBriefTv.setSelected(true);
      accountBriefTv.setText(R.string.completed_str);
    }

    if (selfMediaAuth.getPhoneNumber() == 1) {
      bindCellPhoneTv.setSelected(true);
      bindCellPhoneTv.setText(R.string.completed_str);
    }

    if (selfMediaAuth.getMicroInfo() == 1) {
      publishedMicroInfoContentTv.setSelected(true);
      publishedMicroInfoContentTv.setText(R.string.completed_str);
    }

    updateApplyButton();
  }

  public final void observeEvents() {
    // A retry tap and a refresh event both just call loadAuth again.
    loadingLayout.setOnRetryClickListener(this::onRetryClick);
    LiveEventBus.get("refreshSelfMediaActivityData")
        .observe(this, this::onRefreshEvent);
  }

  private void onRetryClick(View view) {
    getPresenter().loadAuth();
  }

  private void onRefreshEvent(Object ignored) {
    getPresenter().loadAuth();
  }

  public void showContent() {
    loadingLayout.showContent();
  }

  public void showError() {
    loadingLayout.showError();
  }

  public void showLoading() {
    loadingLayout.showLoading();
  }

  @OnClick({R.id.add_head_portrait_rl, R.id.add_account_name_rl, R.id.add_account_brief_rl,
      R.id.bind_cell_phone_rl, R.id.add_email_rl, R.id.publish_micro_info_rl})
  public void onClick(View view) {
    // The head portrait, name, brief and email rows all open EditProfileActivity with argument 1.
    switch (view.getId()) {
      case R.id.add_head_portrait_rl:
      case R.id.add_account_name_rl:
      case R.id.add_account_brief_rl:
      case R.id.add_email_rl:
        EditProfileActivity.start(this, 1);
        break;
      case R.id.bind_cell_phone_rl:
        BindPhoneNumberActivity.start(this, 1);
        break;
      case R.id.publish_micro_info_rl:
        PublishMicroInfoActivity.start(this);
        break;
    }
  }

  // The apply button is enabled only when every requirement is met and the agreement is accepted.
  public final void updateApplyButton() {
    // isSelected is the completion record written by showAuthStatus, so any row never shown as
    // complete keeps the button grey.
    if (haveClearHeadPortraitTv.isSelected() &&
        accountNameTv.isSelected() &&
        accountBriefTv.isSelected() &&
        bindCellPhoneTv.isSelected() &&
        addEmailTv.isSelected() &&
        publishedMicroInfoContentTv.isSelected() &&
        checkBox.isChecked()) {
      applyStv.setSolid(ColorUtils.getColor(R.color.color_18AEFF));
      // setClickable is what blocks the apply click while requirements are unmet; the color only
      // reflects that state.
      applyStv.setClickable(true);
    } else {
      applyStv.setSolid(ColorUtils.getColor(R.color.color_DBE1E5));
      applyStv.setClickable(false);
    }
  }

  /**
   * Runs on both ticking and unticking, so the button follows the box both ways.
   */
  @OnCheckedChanged(R.id.check_box) public void onCheckedChanged() {
    updateApplyButton();
  }
}
