package zyxd.ycm.live.ui.activity;

import zyxd.ycm.live.base.MyBaseActivity2;

/**
 * Real-name verification page (female users).
 */
public class RealNameVerifyWomanActivity extends MyBaseActivity2 {
}
