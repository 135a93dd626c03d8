/*
 * Swaps a cover layout for the video view once playback starts rendering, for players set up by
 * VideoPlayerManager.
 */
package app.ui;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;

import com.jaltavel.baselibrary.widget.FixedTextureVideoView;

import app.media.DebugLog;

class VideoInfoListener implements MediaPlayer.OnInfoListener {

    final VideoPlayerManager owner;
    final FixedTextureVideoView view;
    final FrameLayout layout;

    VideoInfoListener(VideoPlayerManager owner, FixedTextureVideoView view, FrameLayout layout) {
        this.owner = owner;
        this.view = view;
        this.layout = layout;
    }

    // Shows the video and hides the cover once rendering starts (what == 3)
    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        DebugLog.logInfo("视频播放地址4：");
        if (what == 3) {
            this.view.setVisibility(View.VISIBLE);
            this.layout.setVisibility(View.GONE);
        }
        // Returns true for every info code, which marks them all as handled.
        return true;
    }
}
