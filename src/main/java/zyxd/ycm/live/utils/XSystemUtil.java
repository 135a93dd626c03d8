/*
 * Returns the display width or height in pixels, read afresh from the given context's resources on
 * each call.
 */
package zyxd.ycm.live.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels.
 */
public class XSystemUtil {

    public static int getWidthPx(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getHeightPx(Context context) {
        return metrics(context).heightPixels;
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
