package zyxd.ycm.live.ui.activity;

import android.os.Bundle;

import com.jaltavel.baselibrary.eventbus.TLCFEventCalling;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.EventDispatcher;
import zyxd.ycm.live.base.MyBaseActivity2;

/**
 * Incoming call page, where a call is answered or refused. CallManager opens it for an invite
 * (user_id, video_type, enter_time, gender); it closes when the call ends (TLCFEventCalling
 * action 6: cancelled, timed out or hung up).
 */
public class AnswerActivity extends MyBaseActivity2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventDispatcher.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCalling(TLCFEventCalling event) {
        if (event.getActionType() == 6) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventDispatcher.getDefault().unregister(this);
        super.onDestroy();
    }
}
