/*
 * Base activity that receives IM events for as long as it exists and records the screen metrics.
 * It reacts to a login-state change by caching the user's name and avatar path and then logging
 * out of the IM client. When the reason is user_logout, it shows a conflict dialog that an outside
 * touch does not close. Touches that reach the activity while a view holds focus hide the soft
 * keyboard.
 */
package com.solnevex.chat;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.android.api.model.UserInfo;

import com.common.app.utils.MySPUtils;
import com.solnevex.R;

import helper.AvatarUtils;
import helper.DialogUtils;

import java.io.File;

public class BaseActivity extends Activity {
    public int screenWidth;
    public int screenHeight;
    public float density;
    public Dialog conflictDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // Registered here and unregistered in onDestroy, so onEventMainThread receives events only
        // while the activity exists.
        JMessageClient.registerEventReceiver(this);
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Pixel dimensions are kept on the instance so dialogs can be sized from them, as the
        // conflict dialog's width is.
        density = dm.density;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        float widthProportion = screenWidth / 720f;
        float heightProportion = screenHeight / 1280f;
        float proportion = Math.min(widthProportion, heightProportion);
    }

    @Override
    public void onDestroy() {
        JMessageClient.unRegisterEventReceiver(this);
        // The dialog is dismissed before destruction so it does not outlive the activity's window.
        if (null != conflictDialog) {
            conflictDialog.dismiss();
        }
        super.onDestroy();
    }

    public void onEventMainThread(LoginStateChangeEvent event) {
        final LoginStateChangeEvent.Reason reason = event.getReason();
        final UserInfo myInfo = event.getMyInfo();
        if (null != myInfo) {
            File avatarFile = myInfo.getAvatarFile();
            String avatarPath;
            // When the cached avatar file is missing, the code falls back to a default avatar path
            // derived from the user name.
            if (avatarFile != null && avatarFile.exists()) {
                avatarPath = avatarFile.getAbsolutePath();
            } else {
                avatarPath = AvatarUtils.getDefaultAvatarPath(myInfo.getUserName());
            }
            // Name and avatar path are saved before logout, so they stay available once the IM
            // session has ended.
            MySPUtils.putString2("cachedUsername", myInfo.getUserName());
            MySPUtils.putString2("cachedAvatarPath", avatarPath);
            JMessageClient.logout();
        }
        switch (reason) {
            case user_logout:
                conflictDialog = DialogUtils.createDialog(this, "您的账号在其他设备上登陆", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                // The dialog spans 80% of the screen width and wraps its content in height, so a
                // 720 px wide screen gives 576 px.
                conflictDialog.getWindow().setLayout((int) (0.8 * screenWidth), LinearLayout.LayoutParams.WRAP_CONTENT);
                conflictDialog.setCanceledOnTouchOutside(false);
                conflictDialog.show();
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When a view holds focus, the touch hides the soft keyboard and returns whether it was
        // hidden, skipping the default handling.
        if (getCurrentFocus() != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            return manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }

        return super.onTouchEvent(event);
    }
}
