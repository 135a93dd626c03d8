package media;

import android.app.Activity;

import com.jaltavel.baselibrary.widget.FixedTextureVideoView;

/** Plays a video file in a page's video view, over and over. */
public class VideoPlayHelper {
    public void play(Activity activity, FixedTextureVideoView view, String path) {
        if (activity.isFinishing() || view == null || path == null) return;
        view.setOnCompletionListener(mp -> mp.start());
        view.setVideoPath(path);
        view.start();
    }
}
