/*
 * Lets a class receive only the MotionLayout transition events it needs: it overrides some of
 * these four callbacks, and the rest do nothing.
 */
package app.media;

import androidx.constraintlayout.motion.widget.MotionLayout;

/**
 * 空实现的 MotionLayout 过渡监听，子类按需覆写。
 */
public class MotionAdapter implements MotionLayout.TransitionListener {

    /**
     * Per MotionLayout, the two ints are the start and end state ids and the float is the
     * transition progress from 0 to 1.
     */
    @Override
    public void onTransitionChange(MotionLayout motionLayout, int i, int i1, float v) {
    }

    @Override
    public void onTransitionStarted(MotionLayout motionLayout, int i, int i1) {
    }

    @Override
    public void onTransitionTrigger(MotionLayout motionLayout, int i, boolean b, float v) {
    }

    @Override
    public void onTransitionCompleted(MotionLayout motionLayout, int i) {
    }
}
