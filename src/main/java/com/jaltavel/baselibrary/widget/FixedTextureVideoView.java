/*
 * Plays one video path through a MediaPlayer onto this view's surface. openVideo needs both a path
 * and a surface, so it runs from setVideoPath and again when the surface texture becomes
 * available, whichever comes last. A start before preparation only sets startWhenPrepared, which
 * the prepared callback acts on, and pause clears it. release drops the player but keeps the path;
 * surface destruction also frees the Surface. setFixedSize overrides measurement once both sides
 * are positive.
 */
package com.jaltavel.baselibrary.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

/**
 * Video view drawn on a TextureView, so it scrolls and clips like any other view. The shown size
 * can be pinned with setFixedSize/resizeVideo instead of following the video.
 */
public class FixedTextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    private MediaPlayer player;
    private Surface surface;
    private String path;
    /**
     * Set by the prepared callback and cleared by release or an error; start, pause and isPlaying
     * check it so the player is not driven before it is prepared.
     */
    private boolean prepared;
    private boolean startWhenPrepared;
    private int fixedWidth;
    private int fixedHeight;
    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnErrorListener onErrorListener;
    private MediaPlayer.OnCompletionListener onCompletionListener;

    public FixedTextureVideoView(Context context) {
        this(context, null);
    }

    public FixedTextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setVideoPath(String path) {
        this.path = path;
        // A new path drops any pending start, so start must be called again for it.
        startWhenPrepared = false;
        openVideo();
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    /**
     * Stops playback and frees the player; the path is kept, so setVideoPath or the surface
     * coming back opens it again.
     */
    public void stopPlayback() {
        release();
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void start() {
        if (player != null && prepared) {
            player.start();
        } else {
            // Remembered until preparation, when the prepared callback starts playback.
            startWhenPrepared = true;
        }
    }

    public void pause() {
        startWhenPrepared = false;
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    /**
     * Pins the view to width x height pixels.
     */
    public void setFixedSize(int width, int height) {
        fixedWidth = width;
        fixedHeight = height;
        requestLayout();
    }

    /**
     * Fits the video to width x height pixels (the same as setFixedSize).
     */
    public void resizeVideo(int width, int height) {
        setFixedSize(width, height);
    }

    /**
     * After an error the player is dropped, so a broken stream does not keep decoding.
     */
    public void resetVideo() {
        release();
    }

    public void onPlayError() {
        release();
    }

    private void openVideo() {
        // Without a surface the player has nowhere to draw; onSurfaceTextureAvailable calls back
        // here once one exists.
        if (path == null || surface == null) {
            return;
        }
        // Frees the earlier player so at most one is held.
        release();
        player = new MediaPlayer();
        try {
            player.setSurface(surface);
            player.setDataSource(path);
            player.setOnPreparedListener(mp -> {
                prepared = true;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(mp);
                }
                // The isPlaying check keeps a listener that already started playback from causing
                // a second start.
                if (startWhenPrepared && !mp.isPlaying()) {
                    mp.start();
                }
            });
            player.setOnCompletionListener(mp -> {
                if (onCompletionListener != null) onCompletionListener.onCompletion(mp);
            });
            player.setOnErrorListener((mp, what, extra) -> {
                prepared = false;
                // With no error listener this returns false, and MediaPlayer then also calls the
                // completion listener.
                return onErrorListener != null && onErrorListener.onError(mp, what, extra);
            });
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            if (onErrorListener != null) {
                onErrorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    public void release() {
        prepared = false;
        if (player != null) {
            try {
                player.reset();
                player.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            player = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both sides must be positive; e.g. setFixedSize(720, 0) still measures from the parent's
        // specs.
        if (fixedWidth > 0 && fixedHeight > 0) {
            setMeasuredDimension(fixedWidth, fixedHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        openVideo();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        release();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // True lets the TextureView release the texture itself, as the Surface built on it was
        // just freed.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
