package zyxd.ycm.live.register;

import zyxd.ycm.live.base.MyBaseActivity2;

/**
 * Registration page (profile data of a new account).
 */
public class RegisterPageStyle2 extends MyBaseActivity2 {
}
