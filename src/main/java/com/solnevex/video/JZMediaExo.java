package com.solnevex.video;

import android.graphics.SurfaceTexture;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Surface;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

import java.util.Map;

/**
 * The players' media engine, passed to Jzvd.setUp by class. ExoPlayer is not available here, so
 * it plays through android.media.MediaPlayer: the player lives on its own handler thread, and
 * its callbacks reach the Jzvd on the main thread.
 * <p>
 * The first texture view to become available keeps its SurfaceTexture in SAVED_SURFACE and
 * starts preparing; a texture view added later (entering or leaving full screen) takes over
 * that same texture, so playback goes on. release() frees the player and the texture.
 */
public class JZMediaExo extends JZMediaInterface implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {

    public MediaPlayer mediaPlayer;
    /**
     * Set once the current player is prepared.
     */
    public volatile boolean prepared;

    public JZMediaExo(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        releasePlayer();
        mMediaHandlerThread = new HandlerThread("JZMediaExo");
        mMediaHandlerThread.start();
        mMediaHandler = new Handler(mMediaHandlerThread.getLooper());
        handler = new Handler(Looper.getMainLooper());
        mMediaHandler.post(this::openPlayer);
    }

    private void openPlayer() {
        try {
            MediaPlayer player = new MediaPlayer();
            synchronized (this) {
                // A player released before this task ran no longer owns this thread.
                if (mMediaHandler == null || mMediaHandler.getLooper() != Looper.myLooper()) {
                    player.release();
                    return;
                }
                mediaPlayer = player;
            }
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                    .build());
            player.setLooping(jzvd.jzDataSource.looping);
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnBufferingUpdateListener(this);
            player.setOnSeekCompleteListener(this);
            player.setOnErrorListener(this);
            player.setOnInfoListener(this);
            player.setOnVideoSizeChangedListener(this);
            Map<String, String> headers = jzvd.jzDataSource.headerMap;
            player.setDataSource(jzvd.getContext(), Uri.parse(jzvd.jzDataSource.getCurrentUrl().toString()), headers);
            if (SAVED_SURFACE != null) {
                player.setSurface(new Surface(SAVED_SURFACE));
            }
            player.prepareAsync();
        } catch (Exception e) {
            // An unreadable source is reported like a player error.
            handler.post(() -> jzvd.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO));
        }
    }

    @Override
    public void start() {
        runWhenPrepared(() -> mediaPlayer.start());
    }

    @Override
    public void pause() {
        runWhenPrepared(() -> mediaPlayer.pause());
    }

    @Override
    public boolean isPlaying() {
        MediaPlayer player = mediaPlayer;
        return player != null && player.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        runWhenPrepared(() -> mediaPlayer.seekTo((int) time));
    }

    /**
     * The saved texture goes with the player, so the next video prepares on a fresh one.
     */
    @Override
    public void release() {
        releasePlayer();
        SurfaceTexture surface = SAVED_SURFACE;
        SAVED_SURFACE = null;
        if (surface != null) {
            surface.release();
        }
    }

    /**
     * The player is released on its own thread, which then ends.
     */
    private synchronized void releasePlayer() {
        final MediaPlayer player = mediaPlayer;
        final HandlerThread thread = mMediaHandlerThread;
        final Handler playerHandler = mMediaHandler;
        mediaPlayer = null;
        prepared = false;
        mMediaHandlerThread = null;
        mMediaHandler = null;
        if (playerHandler == null || thread == null) {
            return;
        }
        playerHandler.post(() -> {
            if (player != null) {
                player.setSurface(null);
                player.release();
            }
            thread.quit();
        });
    }

    @Override
    public long getCurrentPosition() {
        MediaPlayer player = mediaPlayer;
        return player == null || !prepared ? 0 : player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        MediaPlayer player = mediaPlayer;
        return player == null || !prepared ? 0 : player.getDuration();
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        runOnPlayer(() -> mediaPlayer.setVolume(leftVolume, rightVolume));
    }

    /**
     * Playback speed needs API 23; older systems keep normal speed.
     */
    @Override
    public void setSpeed(float speed) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        runWhenPrepared(() -> mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed)));
    }

    @Override
    public void setSurface(Surface surface) {
        runOnPlayer(() -> mediaPlayer.setSurface(surface));
    }

    /**
     * Runs the action on the player thread while a player exists.
     */
    private void runOnPlayer(Runnable action) {
        Handler playerHandler = mMediaHandler;
        if (playerHandler == null) {
            return;
        }
        playerHandler.post(() -> {
            if (mediaPlayer != null) {
                action.run();
            }
        });
    }

    /**
     * As runOnPlayer, for calls MediaPlayer accepts only once prepared; earlier ones are dropped
     * (Jzvd starts playback itself when it hears of the preparation).
     */
    private void runWhenPrepared(Runnable action) {
        runOnPlayer(() -> {
            if (prepared) {
                action.run();
            }
        });
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // A player released meanwhile is no longer the current one.
        if (mp != mediaPlayer) {
            return;
        }
        prepared = true;
        handler.post(() -> jzvd.onPrepared());
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.post(() -> jzvd.onCompletion());
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        handler.post(() -> jzvd.setBufferProgress(percent));
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        handler.post(() -> jzvd.onSeekComplete());
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        handler.post(() -> jzvd.onError(what, extra));
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        handler.post(() -> jzvd.onInfo(what, extra));
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        handler.post(() -> jzvd.onVideoSizeChanged(width, height));
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface;
            prepare();
        } else {
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    /**
     * The texture is kept for the next texture view; release() frees it.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
