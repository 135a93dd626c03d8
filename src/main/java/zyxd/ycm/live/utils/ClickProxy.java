package zyxd.ycm.live.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Forwards clicks to the wrapped listener, dropping any click that comes within 500 ms of the
 * last one it let through, so a double tap does not open a page twice.
 */
public class ClickProxy implements View.OnClickListener {

    private static final long MIN_INTERVAL_MS = 500L;

    private final View.OnClickListener origin;
    private long lastClickTime;

    public ClickProxy(View.OnClickListener origin) {
        this.origin = origin;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        if (origin != null) {
            origin.onClick(v);
        }
    }
}
