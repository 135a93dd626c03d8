package zyxd.ycm.live;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/** What a user sees of a screen: the controls the code uses, where they are, and touches on them. */
public final class Screens {
    private Screens() {
    }

    /** The faults of the views with an id shown in root's window: 0 px, off the window, not reached by a touch. */
    public static List<String> faults(View root) {
        List<String> out = new ArrayList<>();
        collect(root, root, out);
        return out;
    }

    private static void collect(View root, View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        String fault = fault(root, v);
        if (fault != null) out.add(v.getClass().getSimpleName() + name(v) + ": " + fault);
        if (v instanceof ViewGroup && !(v instanceof android.webkit.WebView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(root, ((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** What keeps v (shown in root's window) from a user, or null. */
    private static String fault(View root, View v) {
        if (v.getId() == View.NO_ID || v == root || !(v.getParent() instanceof View)) return null;
        boolean text = v instanceof TextView && (((TextView) v).getText().length() > 0 || v instanceof EditText);
        boolean image = v instanceof ImageView && ((ImageView) v).getDrawable() != null;
        if (!v.isClickable() && !text && !image) return null;
        if (v.getWidth() == 0 || v.getHeight() == 0) return "0 px";
        int[] at = new int[2];
        v.getLocationInWindow(at);
        Rect place = new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
        if (!scrolled(v) && (place.left < -1 || place.top < -1 || place.right > root.getWidth() + 1 || place.bottom > root.getHeight() + 1)) {
            return "off the window " + place.toShortString();
        }
        if (text && !(v instanceof EditText)) {
            int back = background(v);
            if (back != 0 && close(back, ((TextView) v).getCurrentTextColor())) return "text in its background's colour";
        }
        if (v.isClickable() && !shows(v) && !(v.getParent() instanceof ViewGroup && coveredByShown((ViewGroup) v.getParent(), v))) {
            return "no word or picture";
        }
        Rect shown = new Rect();
        if (v.isClickable() && v.getGlobalVisibleRect(shown) && !shown.isEmpty()) return missedTouch(root, v, shown);
        return null;
    }

    /** Where a touch at the middle of v's shown part goes when it misses v (or a clickable view holding v), or null. */
    private static String missedTouch(View root, View v, Rect shown) {
        View hit = target(root, shown.centerX(), shown.centerY());
        if (hit == v || isAncestor(v, hit) || hit != null && isAncestor(hit, v)) return null;
        return v.getClass().getSimpleName() + name(v) + ": a touch reaches " + (hit == null ? "nothing" : hit.getClass().getSimpleName() + name(hit));
    }

    /** Whether v shows something: a text, a picture, a background, or a child that does. */
    private static boolean shows(View v) {
        if (v.getVisibility() != View.VISIBLE || v.getWidth() == 0 || v.getHeight() == 0) return false;
        if (v.getBackground() != null || v instanceof TextView && (((TextView) v).getText().length() > 0 || ((TextView) v).getHint() != null)
                || v instanceof ImageView && ((ImageView) v).getDrawable() != null) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }

    /** Whether a sibling drawn above v over its whole place shows something (a word laid over a bare button). */
    private static boolean coveredByShown(ViewGroup parent, View v) {
        for (int i = parent.indexOfChild(v) + 1; i < parent.getChildCount(); i++) {
            View above = parent.getChildAt(i);
            if (shows(above) && above.getLeft() <= v.getLeft() + v.getWidth() / 2 && above.getRight() >= v.getLeft() + v.getWidth() / 2
                    && above.getTop() <= v.getTop() + v.getHeight() / 2 && above.getBottom() >= v.getTop() + v.getHeight() / 2) return true;
        }
        return false;
    }

    /** Whether a scrolling view (where a user can bring it into the window) holds v. */
    private static boolean scrolled(View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof ScrollView || p instanceof NestedScrollView || p instanceof HorizontalScrollView
                    || p instanceof RecyclerView || p instanceof AbsListView || p instanceof ViewPager
                    || p instanceof androidx.viewpager2.widget.ViewPager2) return true;
        }
        return false;
    }

    private static boolean isAncestor(View ancestor, View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) if (p == ancestor) return true;
        return false;
    }

    /** The view that a touch at (x, y) in v's window goes to, as ViewGroup hands it on: the topmost clickable one. */
    private static View target(View v, int x, int y) {
        if (v.getVisibility() != View.VISIBLE) return null;
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) return null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View hit = target(g.getChildAt(i), x, y);
                if (hit != null) return hit;
            }
        }
        return v.isClickable() || v.isLongClickable() ? v : null;
    }

    /** A tap at the middle of v, through its window, as a finger gives it; fails when the touch doesn't reach v. */
    public static void tap(View v) {
        View root = v.getRootView();
        Rect shown = new Rect();
        assertTrue(name(v) + " is not shown", v.isShown() && v.getGlobalVisibleRect(shown) && !shown.isEmpty());
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(name(v) + ": a dialog lies over the page", dialog == null || !dialog.isShowing() || dialog.getWindow().getDecorView() == root);
        String missed = missedTouch(root, v, shown);
        assertTrue(missed, missed == null);
        int x = shown.centerX(), y = shown.centerY();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        LoginFlow.idle();
    }

    /** The solid colour under v's text: its own background, a view drawn below it that covers it, or an ancestor's. */
    private static int background(View v) {
        int c = solid(v.getBackground());
        for (View p = v; c == 0 && p.getParent() instanceof ViewGroup; p = (View) p.getParent()) {
            ViewGroup g = (ViewGroup) p.getParent();
            for (int i = g.indexOfChild(p) - 1; i >= 0 && c == 0; i--) {
                View below = g.getChildAt(i);
                if (below.getVisibility() == View.VISIBLE && below.getLeft() <= p.getLeft() && below.getTop() <= p.getTop()
                        && below.getRight() >= p.getRight() && below.getBottom() >= p.getBottom()) {
                    c = solid(below.getBackground());
                    if (c == 0 && below instanceof ImageView) c = solid(((ImageView) below).getDrawable());
                }
            }
            if (c == 0) c = solid(g.getBackground());
        }
        return c;
    }

    private static int solid(Drawable b) {
        int c = 0;
        if (b instanceof ColorDrawable) c = ((ColorDrawable) b).getColor();
        if (b instanceof GradientDrawable && ((GradientDrawable) b).getColor() != null) c = ((GradientDrawable) b).getColor().getDefaultColor();
        if (b instanceof BitmapDrawable && ((BitmapDrawable) b).getBitmap() != null) {
            Bitmap bitmap = ((BitmapDrawable) b).getBitmap();
            c = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        }
        return Color.alpha(c) > 200 ? c : 0;
    }

    private static boolean close(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b)) < 90;
    }

    private static String name(View v) {
        try {
            return v.getId() == View.NO_ID ? "" : "@" + v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
