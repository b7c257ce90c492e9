/*
 * Wraps the JzvdStd video player with its own layout, restyled seek and progress bars, and a
 * stored setting that controls the non-Wi-Fi playback prompt. init first runs the superclass
 * setup, then looks up and styles the bottom views, then copies the stored integer under
 * "nonWiFiNetworkPlaybackReminder" into the library-wide static Jzvd.WIFI_TIP_DIALOG_SHOWED.
 * showWifiDialog reads that key again on each call and either starts playback at once or shows a
 * confirm dialog whose confirm path goes through allowNonWifiPlayback. Many of the other overrides
 * only hand the call on to the superclass.
 */
package com.solnevex.video;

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

public class MyJzvdStd extends JzvdStd {

    /**
     * View references filled by initViews from the layout; they are null until initViews has run.
     */
    public SeekBar seekBarProgress;
    public ImageView fullscreenIv;
    public TextView totalTv;
    public ProgressBar bottomProgressBar;

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // initViews dereferences the seek bar, the bottom progress bar and the poster image, so
        // this layout has to contain bottom_seek_progress and bottom_progress, alongside total and
        // fullscreen.
        return R.layout.jz_layout_std;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        v.getId();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Whatever the superclass returns is discarded, and the surface_container check reads the
        // action without using it, so every touch is reported as not consumed.
        super.onTouch(v, event);
        int i = v.getId();
        if (i == R.id.surface_container) {
            event.getAction();
        }
        return false;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // View lookups and reminder loading run only after super.init(context) has returned.
        initViews();
        loadNonWifiReminderSetting();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
    }

    @Override
    public void changeUiToPreparing() {
        super.changeUiToPreparing();
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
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
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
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
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
    }

    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
    }

    @Override
    public void onError(int first, int second) {
        super.onError(first, second);
    }

    @Override
    public void onInfo(int first, int second) {
        super.onInfo(first, second);
    }

    @Override
    public void startDismissControlViewTimer() {
        super.startDismissControlViewTimer();
    }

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
    public void showWifiDialog() {
        // Value 2 skips the dialog: startVideo() runs at once and Jzvd.WIFI_TIP_DIALOG_SHOWED is set true. Any other value,
        // including the default 0, shows the confirm dialog, and cancel calls clearFloatScreen.
        int displaySpeed = com.common.app.utils.MySPUtils.getInt2("nonWiFiNetworkPlaybackReminder", 0);
        if (displaySpeed == 2) {
            startVideo();
            Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
        } else {
            // This branch only runs when the stored value is not 2, so the confirm callback
            // receives 0, 1 or some other value, and only 1 makes the choice stick through
            // allowNonWifiPlayback.
            DialogUtils.showConfirmDialog(getContext(), getResources().getString(R.string.tips_not_wifi), getResources().getString(R.string.tips_not_wifi_confirm), getResources().getString(R.string.tips_not_wifi_cancel), () -> allowNonWifiPlayback(displaySpeed), this::clearFloatScreen);
        }
    }

    @Override
    public void startVideo() {
        super.startVideo();
    }

    public TextView getTotalTv() {
        return totalTv;
    }

    public ImageView getFullscreenIv() {
        return fullscreenIv;
    }

    /**
     * Has to run after the superclass has inflated the layout, because it looks views up by id and
     * uses the inherited posterImageView.
     */
    public final void initViews() {
        seekBarProgress = findViewById(R.id.bottom_seek_progress);
        totalTv = findViewById(R.id.total);
        fullscreenIv = findViewById(R.id.fullscreen);
        bottomProgressBar = findViewById(R.id.bottom_progress);
        // FIT_CENTER keeps the poster's aspect ratio and scales it to fit inside the view, so no
        // part of the image is cropped.
        posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        seekBarProgress.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.layer_list_video_seek_bar));
        bottomProgressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.layer_list_video_seek_bar));
    }

    /**
     * A value of 0 sets Jzvd.WIFI_TIP_DIALOG_SHOWED false and 2 sets it true. Any other value, such as 1, leaves it as
     * it was.
     */
    public final void loadNonWifiReminderSetting() {
        // A missing key reads as 0, which clears the static flag below.
        int displaySpeed = MySPUtils.getInt2("nonWiFiNetworkPlaybackReminder", 0);
        if (displaySpeed != 0) {
            if (displaySpeed == 2) {
                Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
            }
        } else {
            Jzvd.WIFI_TIP_DIALOG_SHOWED = false;
        }
    }

    /**
     * Confirm branch of the dialog. startVideo() always runs, and Jzvd.WIFI_TIP_DIALOG_SHOWED is set true only when the stored
     * value was 1; a value of 0 does not set it.
     */
    private void allowNonWifiPlayback(int position) {
        startVideo();
        if (position == 1) {
            Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
        }
    }
}
