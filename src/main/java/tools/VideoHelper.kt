/*
 * Plays a video in a FixedTextureVideoView: fixes its size, turns looping on once the player is
 * prepared, then calls onPrepared. It plays through the video cache's proxy url when a context is
 * given, and release stops playback.
 */
package tools

import android.content.Context
import app.ui.VideoPlayerManager
import com.jaltavel.baselibrary.widget.FixedTextureVideoView

/** Plays a post's video in its view, through the video cache when there is one. */
class VideoHelper {

    fun play(
        context: Context?,
        videoView: FixedTextureVideoView?,
        url: String,
        width: Int,
        height: Int,
        looping: Boolean,
        onPrepared: () -> Unit
    ) {
        val view = videoView ?: return
        view.setFixedSize(width, height)
        view.setOnPreparedListener { player ->
            player.isLooping = looping
            onPrepared()
        }
        val proxy = context?.let { VideoPlayerManager.getInstance().getProxyCache(it) }
        // With no context or no proxy cache, the raw url is played.
        view.setVideoPath(proxy?.getProxyUrl(url) ?: url)
        view.start()
    }

    fun release(videoView: FixedTextureVideoView?) {
        videoView?.stopPlayback()
    }
}
