/*
 * Turns raw touches on a banner view into one tap-or-swipe result reported through a callback.
 */
package app.push;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.jaltavel.baselibrary.callback.CallbackInt;

/**
 * The in-app banner's touch: a tap hands back 1 (open), an upward swipe 0 (dismiss).
 */
public final class PushScrollListener {
    private PushScrollListener() {
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void setScrollListener(View view, CallbackInt callback) {
        // A one-element array holds the down position, because the lambda may only capture
        // effectively final locals.
        float[] downY = new float[1];
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downY[0] = event.getY();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // On a 200 px view, moving up from 150 to 90 gives 60 > 50, so 0; a downward drag
                // always gives 1.
                callback.onBack(downY[0] - event.getY() > v.getHeight() / 4f ? 0 : 1);
            }
            // Every event is consumed, MOVE included.
            return true;
        });
    }
}
