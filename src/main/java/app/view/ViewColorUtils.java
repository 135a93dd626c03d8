package app.view;

import android.view.View;
import android.widget.TextView;

/**
 * Null-safe colour and background setters for views.
 */
public final class ViewColorUtils {
    private ViewColorUtils() {
    }

    public static void setTextColor(TextView view, int color) {
        if (view != null) {
            view.setTextColor(color);
        }
    }

    /** Sets a colour (not a resource id) as the view's background. */
    public static void setColor(View view, int color) {
        if (view != null) {
            view.setBackgroundColor(color);
        }
    }

    /** Sets a drawable resource as the view's background. */
    public static void setBackgroundResource(View view, int resId) {
        if (view != null) {
            view.setBackgroundResource(resId);
        }
    }

    public static void setBackgroundRes(View view, int resId) {
        setBackgroundResource(view, resId);
    }
}
