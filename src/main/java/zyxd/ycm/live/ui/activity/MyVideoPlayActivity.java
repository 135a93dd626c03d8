/*
 * Plays one video full screen from the "path" extra, routed through the shared
 * HttpProxyCacheServer so the stream can be cached. Playback starts at the "position" extra in
 * milliseconds and loops at half volume until a tap closes the page.
 */
package zyxd.ycm.live.ui.activity;

import android.content.Intent;
import android.widget.VideoView;

import com.ckujth.yu.R;

import app.ui.VideoPlayerManager;

import com.danikula.videocache.HttpProxyCacheServer;

import zyxd.ycm.live.base.BaseActivity;

/**
 * 视频播放
 */
public class MyVideoPlayActivity extends BaseActivity {

    @Override
    protected int attachLayoutRes() {
        return R.layout.comnearby_video_page_layout;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
       final String path = intent.getStringExtra("path");
        final int position = intent.getIntExtra("position",0);

        HttpProxyCacheServer proxyCache = VideoPlayerManager.getInstance().getProxyCache(this);
        // Without a proxy server the method returns before anything is set, so the VideoView gets
        // no source and no tap-to-close listener.
        if(proxyCache ==null)
        {
            return;
        }
        String videoPath = proxyCache.getProxyUrl(path);
        VideoView vv = findViewById(R.id.videoPagePlayer);
        vv.setVideoPath(videoPath);

        // Playback starts only after the seek completes, so it begins at the requested position
        // instead of at zero; looping and volume are set in the same step.
        vv.setOnPreparedListener(mp -> {
            mp.seekTo(position);
            mp.setOnSeekCompleteListener(mp1 -> {
                mp.setLooping(true);
                vv.start();
                mp.setVolume(0.5f,0.5f);
            });
        });
        vv.setOnClickListener(v -> finish());

    }

    @Override
    public void start() {

    }
    @Override
    public void initData() {


    }
}
