/*
 * Receives push SDK callbacks and acts on two of them: a notification arriving and a notification
 * being opened. In both, the notification's extras JSON is parsed into a NotifyInfo, and its type
 * decides the response. An arrived notification of type "message" posts a null event on the
 * "showOrClearUserInfo" bus channel. An opened one of type "system" or "message" starts the
 * message screen. The alias, tag, mobile-number and settings callbacks pass through to the base
 * class, and the remaining callbacks do nothing.
 */
package com.solnevex.jpush;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.blankj.utilcode.util.GsonUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.solnevex.entity.jpush.NotifyInfo;
import com.solnevex.view.activity.my.MessageActivity;

public class JPushReceiver extends JPushMessageReceiver {

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        final int errorCode = jPushMessage.getErrorCode();
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {

    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        if (notificationMessage != null) {
            final String notificationExtras = notificationMessage.notificationExtras;
            if (notificationExtras != null) {
                // The event carries no payload, so observers of that channel only learn that a
                // message arrived. Calling equals on the literal keeps a null type from throwing.
                final NotifyInfo notifyInfo = GsonUtils.fromJson(notificationExtras, NotifyInfo.class);
                final String type = notifyInfo.getType();
                if ("message".equals(type)) {
                    LiveEventBus.get("showOrClearUserInfo").post(null);
                }
            }
        }
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        if (notificationMessage != null) {
            final String notificationExtras = notificationMessage.notificationExtras;
            if (notificationExtras != null) {
                final String type = GsonUtils.fromJson(notificationExtras, NotifyInfo.class).getType();
                // The null check comes first because switching on a null String throws
                // NullPointerException; any other type falls through with no action.
                if (type != null) {
                    switch (type) {
                        case "system":
                        case "message":
                            // Both types open the same screen, started from the receiver's
                            // context.
                            MessageActivity.start(context);
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {

    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {

    }

    @Override
    public void onRegister(Context context, String s) {

    }

    @Override
    public void onConnected(Context context, boolean b) {

    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {

    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean b, int i) {
        super.onNotificationSettingsCheck(context, b, i);
    }
}
