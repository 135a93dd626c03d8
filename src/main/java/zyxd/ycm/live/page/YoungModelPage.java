package zyxd.ycm.live.page;

import zyxd.ycm.live.base.MyBaseActivity2;

/**
 * Turns youth mode on: the password set here is what YoungModeClosePage asks for to turn it off.
 */
public class YoungModelPage extends MyBaseActivity2 {
}
