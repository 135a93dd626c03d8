package zyxd.ycm.live.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.SignedIn;

/** Test steps: sign in, show the mine tab, tap one of its entries and open the page it starts. */
public final class MineTab {
    private MineTab() {
    }

    public static <T extends Activity> ActivityController<T> open(Backend backend, Store.User me, String entry, Class<T> page) {
        SignedIn.as(backend, me);
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout tab = new FrameLayout(home);
        tab.setId(android.R.id.custom);
        home.setContentView(tab);
        home.getSupportFragmentManager().beginTransaction().replace(android.R.id.custom, new MineFragment()).commitNow();
        ViewGroup list = (ViewGroup) ((ViewGroup) tab.getChildAt(0)).getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (entry.equals(((TextView) list.getChildAt(i)).getText().toString())) list.getChildAt(i).performClick();
        }
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(page.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(page, next).setup();
    }
}
