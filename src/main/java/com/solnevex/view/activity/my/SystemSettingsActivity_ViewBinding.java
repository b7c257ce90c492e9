/*
 * Connects the settings activity to its layout: the constructor looks up each view by id, stores
 * it in the activity's fields and attaches listeners that forward clicks and switch changes to the
 * activity's handlers. Every view that receives a listener is also kept in a field here, so unbind
 * can detach it after the activity's own fields are cleared. unbind may be called only once, and a
 * second call throws.
 */
package com.solnevex.view.activity.my;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.solnevex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SystemSettingsActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind. Null marks the bindings as already cleared.
     */
    public SystemSettingsActivity target;

    /**
     * These hold only views that carry listeners. Some of them, such as the back, font-size,
     * cache, reminder and about-us rows, have no field on the activity at all.
     */
    public View editAccountInfoView;
    public View changePasswordView;
    public View changePhoneNumberView;
    public View pushNotificationView;
    public View deleteAccountView;
    public View logoutView;
    public View leftFlView;
    public View fontSizeView;
    public View clearCacheView;
    public View nonWifiReminderView;
    public View aboutUsView;

    @UiThread
    public SystemSettingsActivity_ViewBinding(SystemSettingsActivity target, View source) {
        this.target = target;

        // Required lookups fail with the quoted description in the error message when the id is
        // missing from the layout or the view has a different type.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.titleBarLeftStv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_stv, "field 'titleBarLeftStv'", SuperTextView.class);
        // This view is both a field and a click target, so it is looked up once, then cast for the
        // field and kept for listener removal.
        View view = Utils.findRequiredView(source, R.id.edit_account_info_rl, "field 'editAccountInfoRl' and method 'onClick'");
        target.editAccountInfoRl = Utils.castView(view, R.id.edit_account_info_rl, "field 'editAccountInfoRl'", RelativeLayout.class);
        editAccountInfoView = view;
        // Debouncing click listeners drop rapid repeat taps before they reach onClick, which then
        // routes by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.headPortraitIv = Utils.findRequiredViewAsType(source, R.id.head_portrait_iv, "field 'headPortraitIv'", ImageView.class);
        target.dividingLine1 = Utils.findRequiredView(source, R.id.dividing_line_1, "field 'dividingLine1'");
        view = Utils.findRequiredView(source, R.id.change_password_tv, "field 'changePasswordTv' and method 'onClick'");
        target.changePasswordTv = Utils.castView(view, R.id.change_password_tv, "field 'changePasswordTv'", TextView.class);
        changePasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.dividingLine2 = Utils.findRequiredView(source, R.id.dividing_line_2, "field 'dividingLine2'");
        view = Utils.findRequiredView(source, R.id.change_phone_number_rl, "field 'changePhoneNumberRl' and method 'onClick'");
        target.changePhoneNumberRl = Utils.castView(view, R.id.change_phone_number_rl, "field 'changePhoneNumberRl'", RelativeLayout.class);
        changePhoneNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.phoneNumberTv = Utils.findRequiredViewAsType(source, R.id.phone_number_tv, "field 'phoneNumberTv'", TextView.class);
        target.dividingLine3 = Utils.findRequiredView(source, R.id.dividing_line_3, "field 'dividingLine3'");
        target.fontSizeTv = Utils.findRequiredViewAsType(source, R.id.font_size_tv, "field 'fontSizeTv'", TextView.class);
        target.cacheSizeTv = Utils.findRequiredViewAsType(source, R.id.cache_size_tv, "field 'cacheSizeTv'", TextView.class);
        target.reminderNumberTv = Utils.findRequiredViewAsType(source, R.id.reminder_number_tv, "field 'reminderNumberTv'", TextView.class);
        // The switch is bound through its checked-change callback rather than a click listener.
        // This means programmatic setChecked calls that change the state also reach
        // onSwitchChanged, with no debouncing.
        view = Utils.findRequiredView(source, R.id.push_notification_switch, "field 'pushNotificationSwitch' and method 'onSwitchChanged'");
        target.pushNotificationSwitch = Utils.castView(view, R.id.push_notification_switch, "field 'pushNotificationSwitch'", Switch.class);
        pushNotificationView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onSwitchChanged(p0, p1);
            }
        });
        target.dividingLine8 = Utils.findRequiredView(source, R.id.dividing_line_8, "field 'dividingLine8'");
        view = Utils.findRequiredView(source, R.id.delete_account_tv, "field 'deleteAccountTv' and method 'onClick'");
        target.deleteAccountTv = Utils.castView(view, R.id.delete_account_tv, "field 'deleteAccountTv'", TextView.class);
        deleteAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.dividingLine9 = Utils.findRequiredView(source, R.id.dividing_line_9, "field 'dividingLine9'");
        view = Utils.findRequiredView(source, R.id.logout_tv, "field 'logoutTv' and method 'onClick'");
        target.logoutTv = Utils.castView(view, R.id.logout_tv, "field 'logoutTv'", TextView.class);
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back area is bound only for its method. It has no activity field, so this stored
        // reference is the only way unbind can reach it.
        view = Utils.findRequiredView(source, R.id.left_fl, "method 'goBack'");
        leftFlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.font_size_rl, "method 'onClick'");
        fontSizeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.clear_cache_rl, "method 'onClick'");
        clearCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.non_WiFi_network_playback_reminder_rl, "method 'onClick'");
        nonWifiReminderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This is the last listener attached. If any lookup above throws, construction stops there
        // and no binding object exists to unbind.
        view = Utils.findRequiredView(source, R.id.about_us_tv, "method 'onClick'");
        aboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SystemSettingsActivity temp = target;
        // Catches a double unbind early, before any field is touched.
        if (temp == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the other work, so any later call hits the check above even if the rest
        // of this method fails.
        target = null;

        // Clearing these fields drops the activity's references to the view tree. Code that runs
        // after unbind and reads them will see null.
        temp.titleTv = null;
        temp.titleBarLeftStv = null;
        temp.editAccountInfoRl = null;
        temp.headPortraitIv = null;
        temp.dividingLine1 = null;
        temp.changePasswordTv = null;
        temp.dividingLine2 = null;
        temp.changePhoneNumberRl = null;
        temp.phoneNumberTv = null;
        temp.dividingLine3 = null;
        temp.fontSizeTv = null;
        temp.cacheSizeTv = null;
        temp.reminderNumberTv = null;
        temp.pushNotificationSwitch = null;
        temp.dividingLine8 = null;
        temp.deleteAccountTv = null;
        temp.dividingLine9 = null;
        temp.logoutTv = null;

        // Listeners are removed through this class's own references because the activity fields
        // were nulled just above. The switch again needs the CompoundButton cast to clear its
        // checked-change listener.
        editAccountInfoView.setOnClickListener(null);
        editAccountInfoView = null;
        changePasswordView.setOnClickListener(null);
        changePasswordView = null;
        changePhoneNumberView.setOnClickListener(null);
        changePhoneNumberView = null;
        ((CompoundButton) pushNotificationView).setOnCheckedChangeListener(null);
        pushNotificationView = null;
        deleteAccountView.setOnClickListener(null);
        deleteAccountView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        leftFlView.setOnClickListener(null);
        leftFlView = null;
        fontSizeView.setOnClickListener(null);
        fontSizeView = null;
        clearCacheView.setOnClickListener(null);
        clearCacheView = null;
        nonWifiReminderView.setOnClickListener(null);
        nonWifiReminderView = null;
        aboutUsView.setOnClickListener(null);
        aboutUsView = null;
    }
}
