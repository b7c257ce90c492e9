/*
 * Backs the settings screen: logout, cache clearing and cache size display, and display of the
 * font size and non-Wi-Fi reminder settings. A successful server logout leads to clearUserInfo,
 * which drops the stored user, closes the screen, posts "showOrClearUserInfo" with null, removes
 * the push alias and logs out of IM. Cache work runs in Rx observables passed through
 * RxTransformers and bound to the view's lifecycle.
 */
package app.presenter2;

import android.text.TextUtils;

import app.user.api.UserRequests;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;

import com.blankj.utilcode.util.StringUtils;
import com.common.app.utils.MySPUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.solnevex.R;
import com.solnevex.view.activity.my.SystemSettingsActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import lifecycle.RxLifecycleUtils;
import app.mvp.base.BasePresenter;
import style.TextStyles;
import app.rx.RxTransformers;
import user.UserManager;
import app.util.CacheUtils;

public class SystemSettingsPresenter extends BasePresenter<SystemSettingsActivity> {
    public final UserRequests repository = new UserRequests();

    public void logout() {
        view.showLoading(StringUtils.getString(R.string.logging_out_str));
        // Local user data is cleared only when the server call succeeds; on error the user stays
        // logged in and sees the message.
        repository.logout((s, s1) -> onLogoutSuccess(s, s1), this::onLogoutError);
    }

    private void onLogoutSuccess(String s, String s1) {
        view.hideLoading();
        view.showToast(s);
        clearUserInfo();
    }

    private void onLogoutError(String msg) {
        view.hideLoading();
        view.showToast(msg);
    }

    public final void logoutIm() {
        JMessageClient.logout();
    }

    public void clearCache() {
        view.showLoading(StringUtils.getString(R.string.clearing_cache_str));
        // hideLoading is attached with doOnTerminate, so the dialog closes on both success and
        // error. The emitted value is whatever CacheUtils.clearCache returns, which onCacheCleared
        // formats and shows as the new cache size.
        Observable.<Long>create(this::emitCacheSize)
                .compose(RxTransformers.observableTransformer())
                .doOnTerminate(this::hideLoading)
                .as(RxLifecycleUtils.bindLifecycle(view))
                .subscribe(this::onCacheCleared, this::onCacheClearFailed);
    }

    /**
     * Exceptions from clearing are caught and sent through onError, so they reach
     * onCacheClearFailed and its failure toast.
     */
    public final void emitCacheSize(ObservableEmitter<Long> e) {
        try {
            long cacheSize = CacheUtils.clearCache();
            e.onNext(cacheSize);
            e.onComplete();
        } catch (Exception ex) {
            e.onError(ex);
        }
    }

    private void onCacheCleared(Long aLong) throws Exception {
        view.showToast(StringUtils.getString(R.string.cleanup_success_str));
        String sizeStr = CacheUtils.formatSize(aLong);
        view.setCacheSize(sizeStr);
    }

    private void onCacheClearFailed(Throwable throwable) throws Exception {
        view.showToast(StringUtils.getString(R.string.cleanup_failed_str));
    }

    private void hideLoading() throws Exception {
        view.hideLoading();
    }

    /**
     * Clears the in-memory and stored user first, then closes the view and notifies listeners with
     * a null payload. After that it removes the push alias and ends the IM session.
     */
    public void clearUserInfo() {
        UserManager.setUserInfo(null);
        MySPUtils.removeValue("user_info");
        view.goBack();
        LiveEventBus.get("showOrClearUserInfo").post(null);
        deleteAlias();
        logoutIm();
    }

    // Replaces the characters at positions 3 to 6 with '*'
    public String maskPhone(String str) {
        // Null, empty and strings of 6 characters or fewer come back unchanged. For example,
        // "13812345678" becomes "138****5678" and "1234567" becomes "123****".
        if (TextUtils.isEmpty(str) || str.length() <= 6) {
            return str;
        }
        StringBuilder sb = new StringBuilder();
        int len = str.length();
        for (int i = 0; i < len; i++) {
            char c = str.charAt(i);
            if (i < 3 || i > 6) {
                sb.append(c);
            } else {
                sb.append('*');
            }
        }
        return sb.toString();
    }

    public void loadCacheSize() {
        Observable.create(this::emitCacheSizeText)
                .compose(RxTransformers.observableTransformer())
                .as(RxLifecycleUtils.bindLifecycle(view))
                .subscribe(view::setCacheSize);
    }

    public final void emitCacheSizeText(ObservableEmitter<String> e) {
        long cacheSize = CacheUtils.getCacheSize();
        e.onNext(CacheUtils.formatSize(cacheSize));
        e.onComplete();
    }

    /**
     * Matches the exact scale factors 0.75, 1, 1.25 and 1.5, which are exactly representable as
     * floats; any other value leaves the label empty.
     */
    public void showFontSize() {
        String size = "";
        float fontSize = TextStyles.fontSize;
        if (fontSize == 0.75f) {
            size = StringUtils.getString(R.string.small_str);
        } else if (fontSize == 1f) {
            size = StringUtils.getString(R.string.medium_str);
        } else if (fontSize == 1.25f) {
            size = StringUtils.getString(R.string.large_str);
        } else if (fontSize == 1.5f) {
            size = StringUtils.getString(R.string.extra_large_str);
        }
        view.setFontSize(size);
    }

    public void showReminderSetting() {
        String number = "";
        // Reads the value saved by the reminder screen, with 0 (remind every time) as the default;
        // values outside 0 to 2 show an empty label.
        int reminderNumber = MySPUtils.getInt2("nonWiFiNetworkPlaybackReminder", 0);
        switch (reminderNumber) {
            case 0:
                number = StringUtils.getString(R.string.every_reminder_str);
                break;
            case 1:
                number = StringUtils.getString(R.string.remind_once_str);
                break;
            case 2:
                number = StringUtils.getString(R.string.never_remind_str);
                break;
        }
        view.setReminderNumber(number);
    }

    public final void deleteAlias() {
        // Deletes the push alias with sequence number 2, while login sets it with 1.
        JPushInterface.deleteAlias(view, 2);
    }
}
