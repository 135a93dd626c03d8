package zyxd.ycm.live.ui.voicedating;

import zyxd.ycm.live.base.MyBaseActivity2;

/**
 * Records the user's voice introduction.
 */
public class VoiceRecordActivity extends MyBaseActivity2 {
}
