/*
 * Checks that dynamicChangeListViewH turns a height given in dp into pixels on the list's layout
 * params, once SoftManager.init has read the screen metrics.
 */
package zyxd.ycm.live.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A list resized in dp once the app has started (its screen metrics are read at start). */
@RunWith(RobolectricTestRunner.class)
public class SoftManagerTest {

    @Test
    public void aListIsResizedInDp() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(page);
        list.setLayoutParams(new ViewGroup.LayoutParams(100, 100));
        // init runs before the resize and is chained on the instance it returns.
        new SoftManager(page).init().dynamicChangeListViewH(200, list);
        float density = page.getResources().getDisplayMetrics().density;
        // The expected pixels are dp times density, rounded half up: density 1.0 gives 200, 1.5
        // gives (int) 300.5 = 300, and 2.0 gives 400.
        assertEquals((int) (200 * density + 0.5f), list.getLayoutParams().height);
    }
}
