/*
 * Mutable holder for one card item's two views, two text views, position and progress value. bind
 * replaces all of them and resets finished to false; markFinished sets it to true.
 */
package app.holder;

import android.view.View;
import android.widget.TextView;

public class CardItemHolder {
    public View primaryView;
    public View secondaryView;
    public int position;
    public float progress;
    public boolean finished = false;
    public TextView titleView;
    public TextView subtitleView;

    public void bind(View primaryView, View secondaryView, int position, float progress, TextView titleView, TextView subtitleView) {
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.position = position;
        this.progress = progress;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        // The reset lets a reused holder start unfinished even if markFinished ran for its
        // previous binding.
        this.finished = false;
    }

    public void markFinished() {
        finished = true;
    }
}
