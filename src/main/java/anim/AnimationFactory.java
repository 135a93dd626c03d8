/*
 * Loads the gift banner's enter and exit animations from XML resources. Each call inflates a new
 * Animation.
 */
package anim;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import com.ckujth.yu.R;

/**
 * The gift banners' animations: in slides from the left, out fades upwards.
 */
public final class AnimationFactory {
    private AnimationFactory() {
    }

    public static Animation inAnimation(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.gift_banner_in);
    }

    public static AnimationSet outAnimation(Context context) {
        // The cast needs gift_banner_out to have a set as its root; any other root throws
        // ClassCastException here.
        return (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.gift_banner_out);
    }
}
