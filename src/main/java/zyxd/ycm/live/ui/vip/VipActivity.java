package zyxd.ycm.live.ui.vip;

import zyxd.ycm.live.base.MyBaseActivity2;

/**
 * VIP membership and recharge centre.
 */
public class VipActivity extends MyBaseActivity2 {
}
