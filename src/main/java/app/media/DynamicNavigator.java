package app.media;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the page that was created last, weakly, so navigation started from shared code
 * opens on top of it.
 */
public class DynamicNavigator {

    private static WeakReference<Activity> current = new WeakReference<>(null);

    /**
     * The size {width, height} a video of the given width (as text) and height takes: the screen's
     * width and the height to scale, at most the screen's; an unknown size fills the screen.
     */
    public static int[] calculateSize(String width, int height) {
        int screenWidth = AppUtils.getScreenWidth(AppContextHolder.getContext());
        int screenHeight = AppUtils.getScreenHeight(AppContextHolder.getContext());
        int w = zyxd.ycm.live.utils.AppUtil.toInt(width);
        if (w <= 0 || height <= 0) {
            return new int[]{screenWidth, screenHeight};
        }
        return new int[]{screenWidth, Math.min(screenHeight, screenWidth * height / w)};
    }

    /** A picture of width x height scaled down to fit max on both sides (kept when it fits): {width, height}. */
    public static int[] computeSize(int width, int height, int max) {
        float scale = Math.min(1f, Math.min((float) max / Math.max(1, width), (float) max / Math.max(1, height)));
        return new int[]{Math.round(width * scale), Math.round(height * scale)};
    }

    public static void attach(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public static void initNavigation(Activity activity) {
        attach(activity);
    }

    /**
     * The report page about userId, for a report of type (6 a post, 7 a comment): the complaint web
     * page that the chat's report opens, at the stored report link.
     */
    public static void openReport(Activity activity, long userId, int type) {
        zyxd.ycm.live.utils.MFGT.INSTANCE.gotoReportWebView(activity, UserSession.INSTANCE.getReportUrl(), "举报", type, userId);
    }

    /** The more-options of a post's title bar: reporting its author. */
    public static void openMoreOptions(Activity activity, long userId, int type, Object extra) {
        openReport(activity, userId, type);
    }
}
