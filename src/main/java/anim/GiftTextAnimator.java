package anim;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The pop of a gift banner's count ("x8") when it appears or grows.
 */
public class GiftTextAnimator {
    private static final long DURATION_MS = 400L;

    public void animate(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, 1.6f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.6f, 1f));
        set.setDuration(DURATION_MS);
        set.start();
    }
}
