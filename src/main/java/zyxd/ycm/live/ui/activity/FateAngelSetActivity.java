package zyxd.ycm.live.ui.activity;

import zyxd.ycm.live.base.MyBaseActivity2;

/**
 * Settings of the fate-angel (matchmaking) service, opened for a result from the web page.
 */
public class FateAngelSetActivity extends MyBaseActivity2 {
}
