package zyxd.ycm.live.ui.activity;

import zyxd.ycm.live.base.MyBaseActivity2;

/**
 * Login page.
 */
public class LoginActivityNew extends MyBaseActivity2 {
}
