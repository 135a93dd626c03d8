/*
 * Shows two tabs, likes and comments, and puts the matching fragment into the container when a tab
 * is tapped. select colours the chosen tab label and greys the other, then builds a new fragment
 * for that index and replaces the current one. onCreate opens the first tab.
 */
package zyxd.ycm.live.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ckujth.yu.R;

import zyxd.ycm.live.base.BasePage;
import zyxd.ycm.live.ui.fragment.NotifyCommentFragment;
import zyxd.ycm.live.ui.fragment.NotifyLikesFragment;
import zyxd.ycm.live.utils.AppUtil;

/**
 * Interaction notices: who liked my posts (NotifyLikesFragment) and who commented on them
 * (NotifyCommentFragment), one tab each; the empty and offline views are this page's.
 */
public class DynamicNotifyActivity extends BasePage {
    /**
     * Tab ids in index order: index 0 maps to the likes fragment, and any other index maps to the
     * comments fragment.
     */
    private static final int[] TABS = {R.id.dynamicNotifyTabLike, R.id.dynamicNotifyTabComment};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comnearby_dynamic_notify_layout);
        AppUtil.initBackView(this, "互动通知", 0, false, e -> finish());
        for (int i = 0; i < TABS.length; i++) {
            // A final copy of the loop counter, so the lambda can capture it.
            int index = i;
            findViewById(TABS[i]).setOnClickListener(v -> select(index));
        }
        select(0);
    }

    private void select(int index) {
        for (int i = 0; i < TABS.length; i++) {
            ((TextView) findViewById(TABS[i])).setTextColor(i == index ? Color.parseColor("#FF5DBB") : Color.parseColor("#666666"));
        }
        Fragment page = index == 0 ? NotifyLikesFragment.Factory.newInstance(index)
                : NotifyCommentFragment.Companion.createInstance(index);
        // commitNow performs the replace at once. Each tap builds a new fragment, so tapping the
        // current tab again reloads it.
        getSupportFragmentManager().beginTransaction().replace(R.id.dynamicNotifyContainer, page).commitNow();
    }
}
