package zyxd.ycm.live.ui.activity;

import zyxd.ycm.live.base.MyBaseActivity2;

/**
 * Outgoing audio/video call page.
 */
public class ActivityCall extends MyBaseActivity2 {
}
