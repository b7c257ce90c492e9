/*
 * Customises the JzvdStd player view and decides how playback on a non-Wi‑Fi network is handled.
 * It uses the standard layout, restyles both progress bars and hides the time labels, seek bar and
 * fullscreen button. The stored setting nonWiFiNetworkPlaybackReminder, read through MySPUtils
 * with default 0, drives both showWifiDialog and applyNonWifiSetting. Both of these write the
 * static Jzvd.WIFI_TIP_DIALOG_SHOWED flag. init calls super.init first, then initViews, then
 * applyNonWifiSetting. The remaining overrides pass straight through to JzvdStd.
 */
package com.solnevex.video;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.common.app.utils.MySPUtils;
import com.solnevex.R;

import app.util.DialogUtils;
import app.util.StatusBarUtils;

public class MyFullscreenJzvdStd extends JzvdStd {

    /**
     * 当前时间
     */
    public TextView currentTimeText;

    /**
     * 进度条
     */
    public SeekBar bottomSeekBar;

    /**
     * 总时间
     */
    public TextView totalTimeText;

    /**
     * 全屏按钮
     */
    public ImageView fullscreenButton;

    /**
     * 底部进度条
     */
    public ProgressBar bottomProgressBar;

    public MyFullscreenJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyFullscreenJzvdStd(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        // This layout must provide the current, bottom_seek_progress, total, fullscreen and
        // bottom_progress views that initViews looks up by id.
        return R.layout.jz_layout_std;
    }

    /**
     * 初始化视图
     */
    public final void initViews() {
        // Runs from init after super.init(context), so these lookups happen on the view once
        // JzvdStd's own initialisation has finished.
        currentTimeText = (TextView) findViewById(R.id.current);
        bottomSeekBar = (SeekBar) findViewById(R.id.bottom_seek_progress);
        totalTimeText = (TextView) findViewById(R.id.total);
        fullscreenButton = (ImageView) findViewById(R.id.fullscreen);
        bottomProgressBar = (ProgressBar) findViewById(R.id.bottom_progress);

        // 图片填充方式
        posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // 进度条样式
        bottomSeekBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.layer_list_video_seek_bar));
        // The seek bar and the thin bottom progress bar share the same layer-list style, so both
        // look alike.
        bottomProgressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.layer_list_video_seek_bar));

        // 隐藏时间、进度条和全屏按钮
        currentTimeText.setVisibility(View.GONE);
        bottomSeekBar.setVisibility(View.GONE);
        totalTimeText.setVisibility(View.GONE);
        fullscreenButton.setVisibility(View.GONE);
    }

    /**
     * 非wifi网络下播放提示
     */
    @Override
    public void showWifiDialog() {
        // A value of 2 starts playback at once and marks the tip as shown. A value of 0, 1 or any
        // other shows the confirm dialog: confirming passes the value on to allowMobilePlayback,
        // and cancelling calls cancelNonWifiPlayback.
        int playbackReminder = MySPUtils.getInt("nonWiFiNetworkPlaybackReminder", 0);
        switch (playbackReminder) {
            case 2:
                startVideo();
                Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
                break;
            default:
                DialogUtils.showConfirmDialog(getContext(),
                        getResources().getString(R.string.tips_not_wifi),
                        getResources().getString(R.string.tips_not_wifi_confirm),
                        getResources().getString(R.string.tips_not_wifi_cancel),
                        () -> allowMobilePlayback(playbackReminder),
                        this::cancelNonWifiPlayback);
                break;
        }
    }

    /**
     * 允许开启视频播放功能
     *
     * @param playbackReminder 非wifi网络下播放视频设置
     */
    private void allowMobilePlayback(int playbackReminder) {
        // Playback starts on every confirmation, whatever the stored setting.
        startVideo();

        // After confirmation, only a setting of 1 sets Jzvd.WIFI_TIP_DIALOG_SHOWED to true. A setting of 0 leaves it
        // as it was.
        switch (playbackReminder) {
            case 1:
                Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
                break;
            default:
                break;
        }
    }

    /**
     * 取消开启视频播放功能
     */
    private void cancelNonWifiPlayback() {
        // The status bar is recoloured only when the view's context is an Activity; any other
        // context skips that step.
        clearFloatScreen();

        // 状态栏设为黑色
        if (getContext() instanceof Activity) {
            StatusBarUtils.setStatusBarColor((Activity) getContext(), R.color.color_black);
        }
    }

    /**
     * 应用非wifi网络下播放视频设置
     */
    public final void applyNonWifiSetting() {
        // Combined with allowMobilePlayback: with setting 1, confirming once sets the flag to true
        // and later init calls leave it true, whereas with setting 0 each init resets it to false.
        int playbackReminder = MySPUtils.getInt("nonWiFiNetworkPlaybackReminder", 0);
        // A setting of 0 resets Jzvd.WIFI_TIP_DIALOG_SHOWED to false and 2 sets it to true. A setting of 1, or any
        // unknown value, leaves it as it was, for example as set by an earlier confirmation.
        switch (playbackReminder) {
            case 0:
                Jzvd.WIFI_TIP_DIALOG_SHOWED = false;
                break;
            case 2:
                Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
                break;
            default:
                break;
        }
    }

    /************************************** 继承属性 **************************************/

    @Override
    public void onClick(View v) {
        super.onClick(v);

        v.getId();
    }

    /**
     * These state callbacks only call the JzvdStd implementation, so player behaviour in each
     * state is unchanged.
     */
    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
    }

    @Override
    public void onStateError() {
        super.onStateError();
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // JzvdStd handles the touch first; returning false afterwards reports it as not consumed,
        // whatever the superclass returned.
        super.onTouch(v, event);

        if (v.getId() == R.id.surface_container) {
            event.getAction();
        }
        return false;
    }

    @Override
    public void init(Context context) {
        super.init(context);

        // initViews runs after super.init(context), and applyNonWifiSetting runs after initViews,
        // each time init is called.
        initViews();
        applyNonWifiSetting();
    }

    @Override
    public void onError(int textureWidth, int textureHeight) {
        super.onError(textureWidth, textureHeight);
    }

    @Override
    public void onInfo(int vWidth, int vHeight) {
        super.onInfo(vWidth, vHeight);
    }

    @Override
    public void startDismissControlViewTimer() {
        super.startDismissControlViewTimer();
    }

    /**
     * The UI-change callbacks below likewise only delegate to JzvdStd.
     */
    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
    }

    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
    }

    @Override
    public void changeUiToPreparing() {
        super.changeUiToPreparing();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
    }

    @Override
    public void startVideo() {
        // Reached from showWifiDialog and allowMobilePlayback as well as from the player itself.
        super.startVideo();
    }
}
