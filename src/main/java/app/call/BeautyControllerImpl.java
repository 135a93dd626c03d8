/*
 * Turns the TRTC beauty effect off by setting the beauty, whiteness and ruddy levels to zero on
 * the engine's beauty manager. release does the same and then drops the engine and the context.
 */
package app.call;

import android.content.Context;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.trtc.TRTCCloud;

/**
 * Beauty filter of a TRTC call, driven through the TRTC beauty manager.
 */
public class BeautyControllerImpl implements BeautyController {
    private TRTCCloud trtcCloud;
    private Context context;

    public BeautyControllerImpl(TRTCCloud trtcCloud, Context context) {
        this.trtcCloud = trtcCloud;
        this.context = context;
    }

    @Override
    public void stop() {
        // After release the engine is null, so stop does nothing.
        if (trtcCloud == null) {
            return;
        }
        TXBeautyManager manager = trtcCloud.getBeautyManager();
        if (manager != null) {
            manager.setBeautyLevel(0);
            manager.setWhitenessLevel(0);
            manager.setRuddyLevel(0);
        }
    }

    @Override
    public void release() {
        stop();
        trtcCloud = null;
        context = null;
    }
}
