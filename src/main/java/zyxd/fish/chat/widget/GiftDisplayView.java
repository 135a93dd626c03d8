package zyxd.fish.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * Overlay that plays the effect of a gift that was just sent. It shows for a few seconds for each
 * gift message and hides again.
 */
public class GiftDisplayView extends FrameLayout {

    private static final long SHOW_MS = 3000L;

    private final Runnable hideTask = () -> setVisibility(View.GONE);

    public GiftDisplayView(Context context) {
        this(context, null);
    }

    public GiftDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        setVisibility(View.GONE);
    }

    public void showGift(V2TIMMessage message) {
        if (message == null) {
            return;
        }
        removeCallbacks(hideTask);
        setVisibility(View.VISIBLE);
        postDelayed(hideTask, SHOW_MS);
    }
}
