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

/**
 * Player view based on JzvdStd. It reads the "nonWiFiNetworkPlaybackReminder" preference, whose
 * value defaults to 0 when unset.
 */
public class MyJzvdStd extends JzvdStd {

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
        return R.layout.jz_layout_std;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        v.getId();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        super.onTouch(v, event);
        int i = v.getId();
        if (i == R.id.surface_container) {
            event.getAction();
        }
        // The result of super.onTouch is discarded, so this always returns false.
        return false;
    }

    @Override
    public void q(Context context) {
        super.q(context);
        // View lookups and reminder loading run only after super.q(context) has returned.
        initViews();
        loadNonWifiReminderSetting();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
    }

    @Override
    public void A() {
        super.A();
    }

    @Override
    public void n0() {
        super.n0();
    }

    @Override
    public void g0() {
        super.g0();
    }

    @Override
    public void B() {
        super.B();
    }

    @Override
    public void C() {
        super.C();
    }

    @Override
    public void m0() {
        super.m0();
    }

    @Override
    public void h0() {
        super.h0();
    }

    @Override
    public void i0() {
        super.i0();
    }

    @Override
    public void k0() {
        super.k0();
    }

    @Override
    public void l0() {
        super.l0();
    }

    @Override
    public void j0() {
        super.j0();
    }

    @Override
    public void s(int first, int second) {
        super.s(first, second);
    }

    @Override
    public void t(int first, int second) {
        super.t(first, second);
    }

    @Override
    public void C0() {
        super.C0();
    }

    @Override
    public void x() {
        super.x();
    }

    @Override
    public void y() {
        super.y();
    }

    @Override
    public void z() {
        super.z();
    }

    @Override
    public void R() {
        // Value 2 skips the dialog: T() runs at once and Jzvd.d0 is set true. Any other value,
        // including the default 0, shows the confirm dialog, and cancel calls e.
        int displaySpeed = com.common.app.utils.MySPUtils.getInt2("nonWiFiNetworkPlaybackReminder", 0);
        if (displaySpeed == 2) {
            T();
            Jzvd.d0 = true;
        } else {
            DialogUtils.showConfirmDialog(getContext(), getResources().getString(R.string.tips_not_wifi), getResources().getString(R.string.tips_not_wifi_confirm), getResources().getString(R.string.tips_not_wifi_cancel), () -> allowNonWifiPlayback(displaySpeed), this::e);
        }
    }

    @Override
    public void T() {
        super.T();
    }

    public TextView getTotalTv() {
        return totalTv;
    }

    public ImageView getFullscreenIv() {
        return fullscreenIv;
    }

    public final void initViews() {
        seekBarProgress = findViewById(R.id.bottom_seek_progress);
        totalTv = findViewById(R.id.total);
        fullscreenIv = findViewById(R.id.fullscreen);
        bottomProgressBar = findViewById(R.id.bottom_progress);
        m0.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Both bars get the same layer-list resource, each through its own getDrawable call.
        seekBarProgress.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.layer_list_video_seek_bar));
        bottomProgressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.layer_list_video_seek_bar));
    }

    /**
     * A value of 0 sets Jzvd.d0 false and 2 sets it true. Any other value, such as 1, leaves it as
     * it was.
     */
    public final void loadNonWifiReminderSetting() {
        int displaySpeed = MySPUtils.getInt2("nonWiFiNetworkPlaybackReminder", 0);
        if (displaySpeed != 0) {
            if (displaySpeed == 2) {
                Jzvd.d0 = true;
            }
        } else {
            Jzvd.d0 = false;
        }
    }

    /**
     * Confirm branch of the dialog. T() always runs, and Jzvd.d0 is set true only when the stored
     * value was 1; a value of 0 does not set it.
     */
    private void allowNonWifiPlayback(int position) {
        T();
        if (position == 1) {
            Jzvd.d0 = true;
        }
    }
}
