/*
 * Plays muted, looping videos in a FixedTextureVideoView through a shared local caching proxy.
 * playVideo turns the source into a proxy URL, starts the view, and registers an error handler and
 * a prepared listener. Once the player is prepared, setupPlayer loops, starts and mutes it. It
 * also attaches the info listener that hides the cover, a touch handler that reports the tapped
 * position, and a size handler that reapplies the given dimensions. The proxy server is created
 * once, lazily, from the application context.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.jaltavel.baselibrary.callback.TLCFMyVideoCallback;
import com.jaltavel.baselibrary.widget.FixedTextureVideoView;

import app.media.ActivityStack;
import app.media.DebugLog;
import app.media.FileKeyGenerator;
import com.danikula.videocache.HttpProxyCacheServer;

public class VideoPlayerManager {
    /**
     * Created on the first getProxyCache call and kept afterwards; later calls reuse it whatever
     * context they pass.
     */
    private HttpProxyCacheServer proxyCache;
    private static VideoPlayerManager instance;

    public static VideoPlayerManager getInstance() {
        if (instance == null) {
            synchronized (VideoPlayerManager.class) {
                if (instance == null) instance = new VideoPlayerManager();
            }
        }
        return instance;
    }

    private VideoPlayerManager() {
    }

    private HttpProxyCacheServer createProxyCache(Application application) {
        if (proxyCache == null) {
            // 1 GB cache limit
            proxyCache = new HttpProxyCacheServer.Builder(application)
                    .maxCacheSize(1073741824L)
                    .fileNameGenerator(new FileKeyGenerator())
                    .build();
        }
        return proxyCache;
    }

    public synchronized HttpProxyCacheServer getProxyCache(Context context) {
        // Holds both this instance's lock and the class lock while the cache may be created.
        synchronized (VideoPlayerManager.class) {
            if (context == null) {
                // A null context falls back to the application from ActivityStack. If that is also
                // null, no cache is returned and playVideo gives up without playing.
                context = ActivityStack.getApplication();
            }
            if (context == null) {
                return null;
            }
            Application application = (Application) context.getApplicationContext();
            return createProxyCache(application);
        }
    }

    private static boolean onTouchPlay(final MediaPlayer mediaPlayer, final TLCFMyVideoCallback myVideoCallback, final FixedTextureVideoView videoView,
                                       final String url, View view, MotionEvent motionEvent) {
        // The callback fires once per tap with the current position in ms. Every touch returns
        // true, so the view consumes all of them.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP && mediaPlayer != null) {
            try {
                DebugLog.logInfo("视频播放地址5：");
                int currentPosition = mediaPlayer.getCurrentPosition();
                if (myVideoCallback != null) {
                    myVideoCallback.onCallback(videoView, url, currentPosition);
                    return true;
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    private void setupPlayer(final FixedTextureVideoView videoView, FrameLayout frameLayout, final TLCFMyVideoCallback myVideoCallback, final String url,
                             final int videoWidth, final int videoHeight, final MediaPlayer mediaPlayer) {
        try {
            // A failure here is printed, and the listener setup below still runs.
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
            DebugLog.logInfo("视频播放地址3：");
            mediaPlayer.setVolume(0.0f, 0.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mediaPlayer.setOnInfoListener(new VideoInfoListener(this, videoView, frameLayout));
        // Replaces any earlier touch listener on the view; each prepare installs a new one bound
        // to the current player.
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                return VideoPlayerManager.onTouchPlay(mediaPlayer, myVideoCallback, videoView, url, view, motionEvent);
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public final void onVideoSizeChanged(MediaPlayer player, int width, int height) {
                VideoPlayerManager.onVideoSizeChanged(videoWidth, videoHeight, videoView, player, width, height);
            }
        });
    }

    private static void onVideoSizeChanged(int videoWidth, int videoHeight, FixedTextureVideoView videoView, MediaPlayer mediaPlayer, int width, int height) {
        // The player's reported width and height are ignored: the view is resized to the sizes
        // given to playVideo, with playback paused around the resize.
        mediaPlayer.pause();
        DebugLog.logInfo("视频播放地址6：" + videoWidth + "  " + videoHeight);
        videoView.resizeVideo(videoWidth, videoHeight);
        videoView.invalidate();
        mediaPlayer.start();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void playVideo(Context context, final FixedTextureVideoView videoView, final String videoUrl, final TLCFMyVideoCallback videoCallback, final int videoWidth, final int videoHeight, final FrameLayout coverView) {
        // A null view or an empty URL makes the call do nothing.
        if (videoView != null && !TextUtils.isEmpty(videoUrl)) {
            HttpProxyCacheServer proxyCache = getProxyCache(context);
            if (proxyCache == null) {
                return;
            }
            // The view loads from the proxy URL rather than videoUrl, so the proxy can cache the
            // stream on disk.
            String cacheUrl = proxyCache.getProxyUrl(videoUrl);
            try {
                DebugLog.logInfo("视频播放地址1：" + videoUrl);
                DebugLog.logInfo("视频播放地址2" + cacheUrl);
                videoView.setVideoPath(cacheUrl);
                videoView.requestFocus();
                videoView.setVisibility(View.VISIBLE);

                // Errors go to the view's own onPlayError; onVideoError returns true to mark them
                // handled.
                videoView.setOnErrorListener((mp, what, extra) -> onVideoError(videoView, mp, what, extra));

                videoView.start();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Registered after start(), and the rest of the setup runs only when it fires. The
            // touch callback reports videoUrl, not the proxy URL.
            videoView.setOnPreparedListener((mp) -> this.setupPlayer(videoView, coverView, videoCallback, videoUrl, videoWidth, videoHeight, mp));
        }
    }

    private static boolean onVideoError(FixedTextureVideoView videoView, MediaPlayer mediaPlayer, int what, int extra) {
        DebugLog.logInfo("视频播放地址3：");
        videoView.onPlayError();
        return true;
    }
}
