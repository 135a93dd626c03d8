package zyxd.ycm.live.ui.main;

import app.media.ActivityStack;
import zyxd.ycm.live.base.MyBaseActivity2;

/**
 * The home page. While it is in front it is the activity ActivityStack hands out as the main one.
 */
public class MainActivity extends MyBaseActivity2 {

    @Override
    protected void onResume() {
        super.onResume();
        ActivityStack.setMainActivity(this);
    }
}
