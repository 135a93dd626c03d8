package zyxd.ycm.live.ui.activity;

import zyxd.ycm.live.base.MyBaseActivity2;

/**
 * Incoming call page, where a call is answered or refused.
 */
public class AnswerActivity extends MyBaseActivity2 {
}
