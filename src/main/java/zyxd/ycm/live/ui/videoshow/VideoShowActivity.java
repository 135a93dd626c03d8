package zyxd.ycm.live.ui.videoshow;

import zyxd.ycm.live.base.MyBaseActivity2;

/**
 * The user's video cover page (extra coverurl).
 */
public class VideoShowActivity extends MyBaseActivity2 {
}
