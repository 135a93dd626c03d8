package app.swipe;

import android.view.View;

import androidx.core.view.ViewCompat;

import androidx.customview.widget.ViewDragHelper;

/**
 * Drives a controller-managed slide-out, then notifies a listener once the slide has settled.
 */
public class SwipeDismisser {
    private ViewDragHelper slider;

    public SwipeDismisser(ViewDragHelper slider) {
        this.slider = slider;
    }

    /**
     * Slides out the given view by the given amount, and runs {@link OnSlideEndListener#onSlideEnd(View)}
     * when the animation finishes.
     *
     * @param view     the view to animate out
     * @param endX     the far end of the animation
     * @param listener listener to be notified when the animation finishes
     */
    public void slideOut(View view, int endX, int velocity, OnSlideEndListener listener) {
        // The controller starts the slide here; the runnable below keeps it moving frame by frame.
        slider.smoothSlideViewTo(view, endX, view.getTop());
        ViewCompat.postOnAnimation(view, new SlideEndRunnable(view, endX, listener));
    }

    public interface OnSlideEndListener {
        void onSlideEnd(View view);
    }

    private class SlideEndRunnable implements Runnable {
        private final View view;
        private final OnSlideEndListener listener;
        private final float startX;
        private final float endX;

        public SlideEndRunnable(View view, int endX, OnSlideEndListener listener) {
            this.view = view;
            this.listener = listener;
            this.startX = view.getLeft();
            this.endX = endX;
        }

        @Override
        public void run() {
            // With no controller the runnable stops at once and the listener is never called.
            if (slider == null) {
                return;
            }
            // Re-posts itself while settling continues, so the listener fires only once, after the
            // last frame.
            if (slider.continueSettling(true)) {
                //dragHelper has moved the view, move again
                ViewCompat.postOnAnimation(view, this);
            } else {
                //once animation is finished, call the listener
                if (listener != null) {
                    listener.onSlideEnd(view);
                }
            }
        }
    }
}
