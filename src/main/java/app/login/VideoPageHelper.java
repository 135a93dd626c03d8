/*
 * Opens and runs a full-screen video page. openVideoPage starts the page activity with a path
 * and/or data extra. Inside that page, playFromIntent reads the path and routes it through a
 * shared HttpProxyCacheServer. Playback uses a fixed chain: prepare seeks to 0, seek completion
 * starts looping playback at half volume, and a tap on the video stops it and finishes the page.
 */
package app.login;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.TLDCVideoPageData;
import com.jaltavel.baselibrary.widget.FixedTextureVideoView;

import com.danikula.videocache.HttpProxyCacheServer;

import app.media.ActivityStack;
import app.media.AppUtils;
import app.media.DebugLog;
import app.media.FileKeyGenerator;

public class VideoPageHelper {

    private static VideoPageHelper instance;
    /**
     * Built once on the first getCache call and reused, even when later calls pass another
     * context.
     */
    private HttpProxyCacheServer cache;
    private VideoPageHelper(){}


    public static VideoPageHelper getInstance() {
        if (instance == null) {
            synchronized (VideoPageHelper.class) {
                // This assignment sits inside the lock with no second null check.
                instance =  new VideoPageHelper();
            }
        }
        return instance;
    }

    private static void startPlayback(FixedTextureVideoView videoView, MediaPlayer mp) {
        DebugLog.logFlow("视频播放信息：Complete");
        // 设置循环播放
        mp.setLooping(true);
        videoView.setFocusable(true);
        videoView.start();
        // 调整音量
        mp.setVolume(0.5f, 0.5f);
    }

    private static void prepareVideo(FixedTextureVideoView videoView, MediaPlayer mp) {
        DebugLog.logFlow("视频播放信息：Prepare");
        // 移动到第0秒
        mp.seekTo(0);
        mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        // Playback starts only once the seek to 0 completes, not directly on prepare.
        mp.setOnSeekCompleteListener(player -> {
            startPlayback(videoView, player);
        });

    }

    private HttpProxyCacheServer createCache(Application context) {
        if (cache == null) {
            //文件大小缓存
            cache = new HttpProxyCacheServer.Builder(context)
                    .maxCacheSize(1024 * 1024 * 1024) //1024Mb
                    .fileNameGenerator(new FileKeyGenerator()).build();
        }
        return cache;
    }

    /**
     * 绑定关闭监听
     */
    public void bindCloseClick(Activity activity, FixedTextureVideoView videoView) {
        activity.findViewById(R.id.videoPageVideoView).setOnClickListener(v -> releaseAndFinish(videoView, activity, v));
    }

    private static void releaseAndFinish(FixedTextureVideoView videoView, Activity activity, View v) {
        try {
            videoView.stopPlayback();//关闭视频
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建缓存
     */
    public HttpProxyCacheServer getCache(Context context) {
        // A null context falls back to the application from ActivityStack; if that is also null,
        // the method returns null and no cache is built.
        if (context == null) {
            context = ActivityStack.getApplication();
        }
        if (context != null) {
            return createCache((Application) context.getApplicationContext());
        }
        return null;
    }

    /**
     * 开启视频播放
     */
    public void playFromIntent(Activity activity, Intent intent) {
        if (intent == null) {
            return;
        }
        String path = intent.getStringExtra("videoPagePath");
        path = AppUtils.getVideoUrl(path);
        DebugLog.logFlow("视频播放信息：path:" + path);
        // Plays only with a non-empty path and an activity that is neither finishing nor
        // destroyed.
        if (!TextUtils.isEmpty(path) && path != null && activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            FixedTextureVideoView videoView = activity.findViewById(R.id.videoPageVideoView);
            if (videoView == null) {
                return;
            }
            HttpProxyCacheServer proxyCache = getCache(activity);
            if (proxyCache == null) {
                return;
            }
            // A fully cached path plays through the proxy URL. An uncached one plays from the URL
            // built by AppUtils.getVideoUrl instead.
            String videoPath = proxyCache.getProxyUrl(path);
            if (proxyCache.isCached(path)) {

            } else {
                videoPath = AppUtils.getVideoUrl(path);
            }
            videoView.setVideoPath(videoPath);
            DebugLog.logFlow("视频播放信息：videoPath:" + videoPath);
            DebugLog.logFlow("视频播放信息：videoPath:" + proxyCache.isCached(path));
            bindCloseClick(activity, videoView);

            // Logs the what and extra codes and returns false, so this listener does not claim the
            // error as handled.
            videoView.setOnErrorListener((mp, what, extra) -> {
                DebugLog.logFlow("视频播放信息：错误" + what + "_" + extra + "_");
                return false;
            });
            int videoHeight = AppUtils.dp2px(80);
            int videoWidth = AppUtils.getScreenWidth(activity);
            // Width is the screen width, and height is the screen height plus 80 dp converted to
            // pixels, so the view is taller than the screen.
            videoView.setFixedSize(videoWidth, AppUtils.getScreenHeight(activity) + videoHeight);
            videoView.setOnPreparedListener(mp -> prepareVideo(videoView, mp));
        }
    }

    /**
     * 打开视频播放页面
     */
    public void openVideoPage(Activity activity, TLDCVideoPageData data, String videoPath) {
        // Returns only when both path and data are missing; either one alone opens the page.
        if (TextUtils.isEmpty(videoPath) && data == null) {
            return;
        }
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            try {
                Intent intent = new Intent();
                // The target is named by a class-name string, and a failure to start it is caught
                // and printed.
                intent.setClassName(activity, "zyxd.ycm.live.ui.activity.VideoPageActivity");
                intent.putExtra("videoPagePath", videoPath);
                intent.putExtra("key_video_page", data);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void openFromPath(Activity activity, String videoPath) {
        openVideoPage(activity,null,videoPath);
    }

    public void openFromData(Activity activity, TLDCVideoPageData data) {
        // data must not be null, since its path is read before openVideoPage runs.
        openVideoPage(activity, data, data.getVideoPath());
    }

}
