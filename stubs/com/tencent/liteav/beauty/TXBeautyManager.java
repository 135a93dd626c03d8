// Stand-in for Tencent LiteAV TXBeautyManager (com.tencent.liteav:LiteAVSDK_TRTC is native-only; not usable here): the beauty
// filter manager. It keeps the levels it is given (0 = off, 9 = strongest); with no camera here no
// picture is filtered.
package com.tencent.liteav.beauty;

public class TXBeautyManager {
    private float beautyLevel;
    private float whitenessLevel;
    private float ruddyLevel;

    public void setBeautyLevel(float beautyLevel) {
        this.beautyLevel = beautyLevel;
    }

    public void setWhitenessLevel(float whitenessLevel) {
        this.whitenessLevel = whitenessLevel;
    }

    public void setRuddyLevel(float ruddyLevel) {
        this.ruddyLevel = ruddyLevel;
    }
}
