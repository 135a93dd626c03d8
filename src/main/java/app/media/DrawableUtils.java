package app.media;

import android.view.View;

/**
 * Shows and hides views. imageLoader and INSTANCE are the same object.
 */
public final class DrawableUtils {

    public static final DrawableUtils INSTANCE = new DrawableUtils();

    /** The screen width in pixels. */
    public static int screenWidth() {
        return android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels;
    }
    public static final DrawableUtils imageLoader = INSTANCE;

    private DrawableUtils() {
    }

    public void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void showView(View view) {
        setVisible(view, true);
    }

    /** Shows the styled (operator number) form of a login button. */
    public void applyStyle(View view) {
        setVisible(view, true);
    }

    /** Shows a page's loading bar. */
    public void showLoading(View progressBar) {
        setVisible(progressBar, true);
    }

    public void hideLoading(View progressBar) {
        setVisible(progressBar, false);
    }
}
