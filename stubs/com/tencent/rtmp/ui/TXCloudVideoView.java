// Stand-in for Tencent TRTC TXCloudVideoView (com.tencent.liteav:LiteAVSDK_TRTC is native-only; not usable here): the view a
// local or remote video stream is drawn into. No media is decoded here, so it stays empty.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
