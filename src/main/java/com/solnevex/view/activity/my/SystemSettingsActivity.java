/*
 * Runs the settings screen: it shows account rows only when a user is signed in and fills in the
 * avatar, masked phone number, cache size, font size, reminder setting and push state. init calls
 * initView, then bindLiveEvents, then loadUserInfo. The presenter returns values by calling
 * setCacheSize, setFontSize and setReminderNumber. Bus events from other screens update the
 * reminder text and the avatar, and an account-deletion event makes the presenter clear user info.
 * Row taps open other screens or go to the presenter, and the push switch turns the push SDK on or
 * off directly.
 */
package com.solnevex.view.activity.my;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.common.app.ui.base.BaseActivity;
import com.coorchice.library.SuperTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.solnevex.R;

import user.UserManager;

import app.util.TitleBarStyler;
import app.util.ToastUtils;
import app.util.ImageLoader;

import org.jetbrains.annotations.NotNull;

import app.presenter2.SystemSettingsPresenter;

/**
 * <p>系统设置页</p>
 *
 */
public class SystemSettingsActivity extends BaseActivity<SystemSettingsPresenter> {

    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.title_bar_left_stv)
    public SuperTextView titleBarLeftStv;
    @BindView(R.id.edit_account_info_rl)
    public RelativeLayout editAccountInfoRl;
    @BindView(R.id.head_portrait_iv)
    public ImageView headPortraitIv;
    @BindView(R.id.dividing_line_1)
    public View dividingLine1;
    @BindView(R.id.change_password_tv)
    public TextView changePasswordTv;
    @BindView(R.id.dividing_line_2)
    public View dividingLine2;
    @BindView(R.id.change_phone_number_rl)
    public RelativeLayout changePhoneNumberRl;
    @BindView(R.id.phone_number_tv)
    public TextView phoneNumberTv;
    @BindView(R.id.dividing_line_3)
    public View dividingLine3;
    @BindView(R.id.font_size_tv)
    public TextView fontSizeTv;
    @BindView(R.id.cache_size_tv)
    public TextView cacheSizeTv;
    @BindView(R.id.reminder_number_tv)
    public TextView reminderNumberTv;
    /**
     * The checked state means "push is not stopped": loadUserInfo sets it from the push SDK, and
     * onSwitchChanged applies user changes back to it.
     */
    @BindView(R.id.push_notification_switch)
    public Switch pushNotificationSwitch;
    @BindView(R.id.dividing_line_8)
    public View dividingLine8;
    @BindView(R.id.delete_account_tv)
    public TextView deleteAccountTv;
    @BindView(R.id.dividing_line_9)
    public View dividingLine9;
    @BindView(R.id.logout_tv)
    public TextView logoutTv;

    /**
     * FLAG_ACTIVITY_CLEAR_TOP with SINGLE_TOP makes Android reuse an instance already in the task:
     * activities above it are closed and it gets the intent instead of a second copy being
     * stacked.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SystemSettingsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    private void loadHeadPortrait(String imageUrl) {
        ImageLoader.load(headPortraitIv, imageUrl);
    }

    /**
     * The event payload carries nothing used here, so only the fact that the event arrived
     * matters.
     */
    private void onAccountDeleted(Object unused) {
        getPresenter().clearUserInfo();
    }

    @OnClick(R.id.left_fl)
    public void goBack() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_settings;
    }

    /**
     * initView must run first because it hides the account rows before loadUserInfo fills them.
     * Observers are registered before data loads.
     */
    @Override
    public void init() {
        initView();
        bindLiveEvents();
        loadUserInfo();
    }

    public final void initView() {
        titleTv.setText(R.string.setting_str);
        TitleBarStyler.setLeftDrawable(titleBarLeftStv, R.drawable.back2, 9, 16);
        // This is the only place in this class where account-row visibility is set. It is not
        // called again when the user changes while the screen is open.
        refreshAccountViews();
    }

    @NotNull
    @Override
    public SystemSettingsPresenter createPresenter() {
        return new SystemSettingsPresenter();
    }

    @OnClick({R.id.edit_account_info_rl, R.id.change_password_tv, R.id.change_phone_number_rl, R.id.font_size_rl,
            R.id.clear_cache_rl, R.id.non_WiFi_network_playback_reminder_rl, R.id.about_us_tv, R.id.delete_account_tv,
            R.id.logout_tv})
    public void onClick(View v) {
        // The ids for font size, cache, reminder and about-us rows have no view fields, so they
        // are reachable only through this switch. Clearing cache and logging out stay on this
        // screen and go through the presenter, while the other rows open their own activities.
        switch (v.getId()) {
            case R.id.about_us_tv:
                AboutUsActivity.start(this);
                break;
            case R.id.change_password_tv:
                ChangePasswordActivity.start(this);
                break;
            case R.id.change_phone_number_rl:
                ChangePhoneNumberActivity.start(this);
                break;
            case R.id.clear_cache_rl:
                getPresenter().clearCache();
                break;
            case R.id.delete_account_tv:
                DeleteAccountActivity.start(this);
                break;
            case R.id.edit_account_info_rl:
                EditProfileActivity.start(this, 0);
                break;
            case R.id.font_size_rl:
                FontSizeActivity.start(this);
                break;
            case R.id.logout_tv:
                getPresenter().logout();
                break;
            case R.id.non_WiFi_network_playback_reminder_rl:
                NonWiFiNetworkPlaybackReminderActivity.start(this);
                break;
        }
    }

    @OnCheckedChanged(R.id.push_notification_switch)
    public void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        // The argument is the new state: checked means resume delivery and unchecked means stop
        // it.
        if (isChecked) {
            JPushInterface.resumePush(this);
        } else {
            JPushInterface.stopPush(this);
        }
    }

    public void hideLoading() {
        dismissHUD();
    }

    public final void loadUserInfo() {
        // Without a user the avatar and phone views keep their layout defaults, but the
        // device-level settings below still load.
        if (UserManager.getUser() != null) {
            ImageLoader.load(headPortraitIv, UserManager.getUser().getHeadPortrait());
            phoneNumberTv.setText(getPresenter().maskPhone(UserManager.getUser().getPhoneNumber()));
        }
        getPresenter().loadCacheSize();
        getPresenter().showFontSize();
        getPresenter().showReminderSetting();
        // If this changes the switch state while its listener is attached, onSwitchChanged fires
        // and re-applies the same push state, so nothing changes in effect.
        pushNotificationSwitch.setChecked(!JPushInterface.isPushStopped(this));
    }

    public void setCacheSize(String size) {
        cacheSizeTv.setText(size);
    }

    public void setFontSize(String fontSize) {
        fontSizeTv.setText(fontSize);
    }

    public final void bindLiveEvents() {
        // Each observer is tied to this activity's lifecycle, so events are delivered only while
        // it is alive and stop after it is destroyed.
        LiveEventBus.get("changeReminderNumber", String.class)
                .observe(this, this::setReminderNumber);
        LiveEventBus.get("updateSystemSettingAvatar", String.class)
                .observe(this, imageUrl -> loadHeadPortrait(imageUrl));
        LiveEventBus.get("deleteAccountSuccess")
                .observe(this, unused -> onAccountDeleted(unused));
    }

    public void setReminderNumber(String reminderNumber) {
        reminderNumberTv.setText(reminderNumber);
    }

    public void showLoading(String loadingText) {
        showHUD(loadingText, false);
    }

    public void showToast(String message) {
        ToastUtils.show(message);
    }

    public final void refreshAccountViews() {
        // One visibility value drives all ten account-dependent views and their dividers. For
        // example, with no user all ten become GONE and the signed-out layout collapses to the
        // device settings.
        int visibility = UserManager.getUser() == null ? View.GONE : View.VISIBLE;
        editAccountInfoRl.setVisibility(visibility);
        dividingLine1.setVisibility(visibility);
        changePasswordTv.setVisibility(visibility);
        dividingLine2.setVisibility(visibility);
        changePhoneNumberRl.setVisibility(visibility);
        dividingLine3.setVisibility(visibility);
        dividingLine8.setVisibility(visibility);
        deleteAccountTv.setVisibility(visibility);
        dividingLine9.setVisibility(visibility);
        logoutTv.setVisibility(visibility);
    }
}
