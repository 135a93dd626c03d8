/*
 * Rejects clicks that come too soon after the last accepted one, using a single static timestamp
 * shared by all callers.
 */
package app.media;

public class ClickThrottle {

    private static long lastClickTime = 0;

    /**
     * 是否是频繁点击
     *
     * @param intervalMs 连续点击的间隔
     * @return 返回true是快速点击
     */
    public static boolean isTooFrequent(long intervalMs) {
        long currentTime = System.currentTimeMillis();
        // Only accepted clicks move lastClickTime: clicks every 500ms with an 800ms interval pass
        // at 0, 1000 and 2000.
        if (currentTime - lastClickTime < intervalMs) {
            return true; // 点击间隔太短，视为无效点击
        }
        lastClickTime = currentTime; // 更新最后点击时间
        return false;
    }

    /**
     * 是否是快速点击,连续点击间隔为800ms
     *
     * @return 返回true是快速点击
     */
    public static boolean isRapidClick() {
        return isTooFrequent(800L);
    }

}
