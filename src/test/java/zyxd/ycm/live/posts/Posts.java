/*
 * Test helpers for the post tests: they sign a new store user in through the one-key login, lay
 * views out at 1080×1920, reach rows of a RecyclerView, send a scripted finger drag, and gather
 * the text a view tree shows. Row lookups lay the list out themselves, so callers need no layout
 * step first.
 */
package zyxd.ycm.live.posts;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import server.Store;
import zyxd.ycm.live.LoginFlow;
import zyxd.ycm.live.ui.main.MainActivity;

/** Steps shared by the post tests. */
final class Posts {
    private Posts() {
    }

    /** A registered user of the store, signed in through the one-key login (it leads home). */
    static Store.User signIn(Store store, String nickname, int gender) {
        Store.User user = store.addUser(nickname, gender);
        // The number ends in 1000 plus the id modulo 1000, so for a non-negative id it is always
        // 11 characters: id 7 gives "13800001007", and id 1234 gives "13800001234".
        user.phone = "1380000" + (1000 + user.id % 1000);
        Intent home = LoginFlow.signInWithOneKey(user.phone);
        // The login intent has to lead to MainActivity; any other target fails the test here,
        // before any post step runs.
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        return user;
    }

    /** Lays the view out on a phone-sized screen. */
    static <T extends View> T laidOut(T view) {
        // EXACTLY specs force the size, so the view and its children get the full 1080×1920
        // whatever their layout params ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static View row(RecyclerView list, int position) {
        // After the scroll, a second layout pass is needed to bind the row it targets; without it
        // the holder lookup can return null and the call throws.
        laidOut(list).scrollToPosition(position);
        laidOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger drags over the view by dy pixels (positive: down, as for a refresh). */
    static void drag(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        // A downward drag starts near the top at y=300 and an upward one near the bottom at
        // y=1500, so the finger stays on screen; for dy=600 the path is 300, 600, 900.
        int y = dy > 0 ? 300 : 1500;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, y, 0));
        // The midpoint move makes the gesture two steps, so touch code sees movement before the
        // finger lifts.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 500, y + dy / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 500, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 500, y + dy, 0));
    }

    static String texts(View view) {
        StringBuilder b = new StringBuilder();
        collect(view, b);
        return b.toString();
    }

    private static void collect(View view, StringBuilder b) {
        // A view that is invisible or gone is skipped with its whole subtree, so hidden text never
        // reaches the result.
        if (view.getVisibility() != View.VISIBLE) return;
        // Any TextView subclass, such as a Button, counts as well; each text is followed by a
        // newline in tree order.
        if (view instanceof TextView) b.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), b);
        }
    }
}
