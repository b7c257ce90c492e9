package com.solnevex.entity.user;

/**
 * A row of the authentication list: the kind of authentication, its status (0 reviewing,
 * 1 passed, 2 failed, 3 not applied, 4 unfinished), the reason of a failure, the type passed on
 * (0 personal, 1 merchant, -1 enterprise) and the screen a tap opens.
 */
public class IdentityAuth {

    private String title;
    private String subTitle;
    private int status;
    private String reason;
    private int param;
    private Class<?> clazz;

    public IdentityAuth(String title, String subTitle, int status, String reason, int param, Class<?> clazz) {
        this.title = title;
        this.subTitle = subTitle;
        this.status = status;
        this.reason = reason;
        this.param = param;
        this.clazz = clazz;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    public int getParam() {
        return param;
    }

    public Class<?> getClazz() {
        return clazz;
    }
}
