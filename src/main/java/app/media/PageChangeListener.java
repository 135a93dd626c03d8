package app.media;

import com.youth.banner.listener.OnPageChangeListener;

/**
 * Both scroll callbacks are empty, so subclasses override only what they need (onPageSelected
 * at least).
 */
public abstract class PageChangeListener implements OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
