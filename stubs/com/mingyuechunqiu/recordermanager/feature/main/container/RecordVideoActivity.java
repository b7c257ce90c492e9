// Stand-in for RecorderManager (com.mingyuechunqiu.recordermanager), not served by the registry: only the members the app calls.
package com.mingyuechunqiu.recordermanager.feature.main.container;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.Chronometer;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mingyuechunqiu.recordermanager.data.bean.RecordVideoRequestOption;
import com.mingyuechunqiu.recordermanager.data.bean.RecordVideoResultInfo;
import com.mingyuechunqiu.recordermanager.data.constants.Constants;

import java.io.File;
import java.io.IOException;

/**
 * The recording screen: a camera preview with a button that starts and stops recording (through
 * Android's MediaRecorder) and a running timer. Recording also stops at the requested longest
 * duration. The video goes to the app's Movies folder and is returned as a RecordVideoResultInfo;
 * leaving without a recording, or without camera and microphone permission, cancels.
 */
@SuppressWarnings("deprecation")
public class RecordVideoActivity extends Activity implements SurfaceHolder.Callback {
    private static final int PERMISSION_REQUEST = 1;
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    private SurfaceView mSurfaceView;
    private View mRecordButton;
    private Chronometer mTimer;
    private Camera mCamera;
    private MediaRecorder mRecorder;
    private File mOutput;
    private long mStartedAt;
    private int mMaxDuration = 30;
    private boolean mSurfaceReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        RecordVideoRequestOption option = getIntent().getParcelableExtra(Constants.EXTRA_RECORD_VIDEO_REQUEST_OPTION);
        if (option != null) {
            mMaxDuration = option.getMaxDuration();
        }
        float density = getResources().getDisplayMetrics().density;

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mSurfaceView = new SurfaceView(this);
        mSurfaceView.getHolder().addCallback(this);
        root.addView(mSurfaceView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        mTimer = new Chronometer(this);
        mTimer.setTextColor(Color.WHITE);
        mTimer.setVisibility(View.INVISIBLE);
        FrameLayout.LayoutParams timerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        timerParams.topMargin = (int) (24 * density);
        root.addView(mTimer, timerParams);

        mRecordButton = new View(this);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.WHITE);
        circle.setStroke((int) (6 * density), Color.parseColor("#66FFFFFF"));
        mRecordButton.setBackground(circle);
        mRecordButton.setOnClickListener(v -> {
            if (mRecorder == null) {
                startRecording();
            } else {
                stopRecording(true);
            }
        });
        int size = (int) (72 * density);
        FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        buttonParams.bottomMargin = (int) (40 * density);
        root.addView(mRecordButton, buttonParams);
        setContentView(root);

        if (!hasPermissions()) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_REQUEST);
        }
    }

    private boolean hasPermissions() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST) {
            return;
        }
        if (hasPermissions()) {
            openCamera();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A recording cut short by leaving the screen is thrown away.
        stopRecording(false);
        releaseCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        stopRecording(false);
        releaseCamera();
    }

    private void openCamera() {
        if (mCamera != null || !mSurfaceReady || !hasPermissions()) {
            return;
        }
        try {
            mCamera = Camera.open();
            if (mCamera == null) {
                fail();
                return;
            }
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(mSurfaceView.getHolder());
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            releaseCamera();
            fail();
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private void startRecording() {
        if (mCamera == null) {
            return;
        }
        File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = new File(getFilesDir(), "Movies");
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            fail();
            return;
        }
        mOutput = new File(dir, System.currentTimeMillis() + ".mp4");
        mRecorder = new MediaRecorder();
        try {
            mCamera.unlock();
            mRecorder.setCamera(mCamera);
            mRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mRecorder.setProfile(CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_480P)
                    ? CamcorderProfile.get(CamcorderProfile.QUALITY_480P)
                    : CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH));
            mRecorder.setOrientationHint(90);
            mRecorder.setMaxDuration(mMaxDuration * 1000);
            mRecorder.setOutputFile(mOutput.getPath());
            mRecorder.setPreviewDisplay(mSurfaceView.getHolder().getSurface());
            mRecorder.setOnInfoListener((recorder, what, extra) -> {
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    stopRecording(true);
                }
            });
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException | RuntimeException e) {
            releaseRecorder();
            fail();
            return;
        }
        mStartedAt = SystemClock.elapsedRealtime();
        mTimer.setBase(mStartedAt);
        mTimer.setVisibility(View.VISIBLE);
        mTimer.start();
        mRecordButton.setScaleX(1.2f);
        mRecordButton.setScaleY(1.2f);
    }

    /**
     * Stops a running recording; when deliver is true and the video was written, returns it.
     */
    private void stopRecording(boolean deliver) {
        if (mRecorder == null) {
            return;
        }
        boolean written = true;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // Stopping right after starting leaves no valid video.
            written = false;
        }
        int duration = (int) (SystemClock.elapsedRealtime() - mStartedAt);
        releaseRecorder();
        mTimer.stop();
        mTimer.setVisibility(View.INVISIBLE);
        mRecordButton.setScaleX(1f);
        mRecordButton.setScaleY(1f);
        if (!written || !deliver) {
            if (mOutput != null) {
                mOutput.delete();
            }
            return;
        }
        Intent data = new Intent();
        data.putExtra(Constants.EXTRA_RECORD_VIDEO_RESULT_INFO, new RecordVideoResultInfo(mOutput.getPath(), duration));
        setResult(RESULT_OK, data);
        finish();
    }

    private void releaseRecorder() {
        if (mRecorder != null) {
            mRecorder.reset();
            mRecorder.release();
            mRecorder = null;
        }
        if (mCamera != null) {
            mCamera.lock();
        }
    }

    private void fail() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
