package com.solnevex.entity.jpush;

/**
 * The extras of a push notification; type is "system" or "message".
 */
public class NotifyInfo {

    private String type;

    public String getType() {
        return type;
    }
}
