/*
 * Carries a UI action code (one of the constants 0 to 10 declared here), an optional message and a
 * success flag. The code goes to the superclass constructor. The message and flag stay in this
 * class and can be set at construction or later through setters.
 */
package com.common.app.entity.base;

public class BaseActionEvent extends BaseEvent {

    public static final int SHOW_LOADING_VIEW = 0;//显示正在加载界面
    public static final int SHOW_CONTENT_VIEW = 1;//显示业务界面
    public static final int SHOW_EMPTY_VIEW = 2;//显示空界面
    public static final int SHOW_ERROR_VIEW = 3;//显示异常界面
    public static final int SHOW_LOADING_DIALOG = 4;//显示加载弹窗
    public static final int DISMISS_LOADING_DIALOG = 5;//取消加载弹窗
    public static final int REFRESH_FINISH = 6;//刷新完成
    public static final int LOAD_MORE_FINISH = 7;//加载更多完成
    public static final int NO_MORE_DATA = 8;//没有更多数据
    public static final int SHOW_TOAST = 9;//显示Toast
    public static final int REQUEST_SUCCESS = 10;//请求成功

    private String message;
    private boolean success;

    public BaseActionEvent(int what) {
        super(what);
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Only the message is set here, so success stays false until setSuccess is called.
     */
    public BaseActionEvent(int what, String message) {
        super(what);
        this.message = message;
    }

    /**
     * Only success is set here, so message stays null unless setMessage is called.
     */
    public BaseActionEvent(int what, boolean success) {
        super(what);
        this.success = success;
    }
}
