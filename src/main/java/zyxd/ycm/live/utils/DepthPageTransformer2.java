/*
 * Page transformer for a ViewPager2 that stacks the pages: pages on the right slide left so they
 * overlap, the page leaving to the left tilts and fades, and pages further back are drawn lower.
 * It reads the pager's width on every call, but the offscreen limit only once, when it is built.
 * Each page must contain the R.id.loveStoryPageTag TextView with an Integer tag.
 */
package zyxd.ycm.live.utils;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.ckujth.yu.R;

import app.media.AppUtils;

public class DepthPageTransformer2 implements ViewPager2.PageTransformer {

    private static final float MIN_SCALE = 0.75f;
    private ViewPager2 boundViewPager;

    private int lastPosition = 0;
    public DepthPageTransformer2(ViewPager2 boundViewPager) {
        this.boundViewPager = boundViewPager;
        // Captured once, so later changes to the pager's limit are not seen here.
        this.offscreenPageLimit = boundViewPager.getOffscreenPageLimit();
    }

    private int offscreenPageLimit;

    private static final float CENTER_PAGE_SCALE = 0.800f; // 当前页缩放比例


    @Override
    public void transformPage(View page, float position) {
        float pageWidth = boundViewPager.getWidth();

        // 计算左右偏移量（确保左右各露出一定的空间）
        float offset = (pageWidth - pageWidth * CENTER_PAGE_SCALE) / 2 / offscreenPageLimit + AppUtils.dp2px(15f);


        TextView textView = page.findViewById(R.id.loveStoryPageTag);
        // The tag must be an Integer; lastPosition holds this tag, not a pager position.
        int tag = (int) textView.getTag();

        if (lastPosition == 0 && tag == 19) {
            return;
        }

        lastPosition = tag;
        if (position >= offscreenPageLimit || position <= -1) {
            page.setVisibility(View.GONE);
        } else {
            page.setVisibility(View.VISIBLE);
        }

        if (position >= 0) {
            // 右侧 Item 不超出父布局，并保持一定偏移
            page.setTranslationX((offset - page.getWidth()) * position);
        }

        if (position > -1 && position < 0) { // (-1,0)

            page.setRotation(30 * position);//移动的时候倾斜角度30
            // At -0.5 the alpha is -0.125 + 1 = 0.875, so the fade speeds up near -1.
            page.setAlpha(position * position * position + 1);//透明度为 position³ + 1，移动的越远越透明


        } else if (position > offscreenPageLimit - 1) {
            page.setRotation(0);
            // Fades by the fractional part; position 2.3 gives 1 - 2.3 + 2 = 0.7.
            page.setAlpha((float) (1 - position + Math.floor(position)));
        } else {
            page.setRotation(0);
            page.setAlpha(1);
        }


        if (position != 0) {
            // 按滑动偏移计算缩放比例（未应用）
            float scaleFactor = Math.min(CENTER_PAGE_SCALE - (0.100f * position), CENTER_PAGE_SCALE);
        }
        String position2 = (String) page.getTag();
        // 越靠前的页面层级越高
        ViewCompat.setTranslationZ(page, (offscreenPageLimit - position) * 5);
    }
}
