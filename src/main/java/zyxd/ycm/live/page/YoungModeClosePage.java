package zyxd.ycm.live.page;

import zyxd.ycm.live.base.MyBaseActivity2;

/**
 * Asks for the youth-mode password to turn youth mode off.
 */
public class YoungModeClosePage extends MyBaseActivity2 {
}
