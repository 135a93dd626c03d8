// Stand-in for Tencent LiteAV TXBeautyManager (com.tencent.liteav:LiteAVSDK_TRTC is native-only; not usable here): the beauty
// filter manager. The build names the type only; no member is called.
package com.tencent.liteav.beauty;

public class TXBeautyManager {
}
