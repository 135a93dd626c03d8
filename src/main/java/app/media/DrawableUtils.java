package app.media;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

/**
 * Shows and hides views, puts icons beside texts. imageLoader and INSTANCE are the same object.
 */
public final class DrawableUtils {

    public static final DrawableUtils INSTANCE = new DrawableUtils();

    /** The screen width in pixels. */
    /** Puts the drawable resId beside view's text: at 0 left, 1 top, 2 right, 3 bottom. */
    public static void setDrawable(android.widget.TextView view, int resId, int position) {
        android.graphics.drawable.Drawable[] drawables = new android.graphics.drawable.Drawable[4];
        drawables[position] = view.getContext().getDrawable(resId);
        view.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    /** The drawable resId before view's text; position as in setDrawable (0 the start). */
    public static void setDrawableStart(android.widget.TextView view, int resId, int position) {
        setDrawable(view, resId, position);
    }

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

    public void hideView(View view) {
        setVisible(view, false);
    }

    /** Puts the drawable resId beside the text: side 0 left, 1 top, 2 right, 3 bottom. */
    public void setTextDrawable(TextView view, int resId, int side) {
        if (view == null) {
            return;
        }
        Drawable[] drawables = new Drawable[4];
        drawables[side] = view.getContext().getDrawable(resId);
        view.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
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
