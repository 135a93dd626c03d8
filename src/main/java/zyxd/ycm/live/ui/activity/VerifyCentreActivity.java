package zyxd.ycm.live.ui.activity;

import zyxd.ycm.live.base.MyBaseActivity2;

/**
 * Verification centre: real-person and real-name verification.
 */
public class VerifyCentreActivity extends MyBaseActivity2 {
}
