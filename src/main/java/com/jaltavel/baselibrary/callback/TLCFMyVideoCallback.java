package com.jaltavel.baselibrary.callback;

import com.jaltavel.baselibrary.widget.FixedTextureVideoView;

/**
 * Told when a playing video is tapped, with its url and the playback position in ms.
 */
public interface TLCFMyVideoCallback {
    void onCallback(FixedTextureVideoView videoView, String url, int position);
}
