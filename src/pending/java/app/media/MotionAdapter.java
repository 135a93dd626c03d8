package app.media;

import androidx.constraintlayout.motion.widget.MotionLayout;

/**
 * 空实现的 MotionLayout 过渡监听，子类按需覆写。
 */
public class MotionAdapter implements MotionLayout.j_2 {

    /**
     * Empty bodies let subclasses override only the transition callbacks they use.
     */
    @Override
    public void a(MotionLayout motionLayout, int i, int i1, float v) {
    }

    @Override
    public void c(MotionLayout motionLayout, int i, int i1) {
    }

    @Override
    public void d(MotionLayout motionLayout, int i, boolean b, float v) {
    }
}
