package zyxd.ycm.live.ui.activity;

import zyxd.ycm.live.base.MyBaseActivity2;

/**
 * Switches the network line (the server the app talks to) when the current one can't be reached.
 */
public class ChangeNetPage extends MyBaseActivity2 {
}
