// Stand-in for Android-ScalableVideoView (com.yqritc.scalablevideoview), not served by the registry:
// only the members the app calls.
package com.yqritc.scalablevideoview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * A TextureView that plays a video through its own MediaPlayer: set the source, prepare, then
 * start. The frames fill the view. The player is released when the view leaves the window.
 */
public class ScalableVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    private MediaPlayer mMediaPlayer;
    private Surface mSurface;

    public ScalableVideoView(Context context) {
        this(context, null);
    }

    public ScalableVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScalableVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSurfaceTextureListener(this);
    }

    private MediaPlayer player() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            if (mSurface != null) {
                mMediaPlayer.setSurface(mSurface);
            }
        } else {
            mMediaPlayer.reset();
        }
        return mMediaPlayer;
    }

    public void setDataSource(@NonNull Context context, @NonNull Uri uri) throws IOException {
        player().setDataSource(context, uri);
    }

    /** Prepares the player now; the listener is told once it is ready. */
    public void prepare(MediaPlayer.OnPreparedListener listener) throws IOException {
        mMediaPlayer.setOnPreparedListener(listener);
        mMediaPlayer.prepare();
    }

    /**
     * Before setDataSource this does nothing, as do pause and setVolume, where the library calls
     * its MediaPlayer with no null check and throws.
     */
    public void start() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    public void pause() {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
    }

    public void setVolume(float leftVolume, float rightVolume) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(null);
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
