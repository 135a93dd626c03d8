package zyxd.ycm.live.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.ckujth.yu.R;

import com.jaltavel.baselibrary.bean.TLDCRoomConfig;
import com.jaltavel.baselibrary.bean.TLDCVideoCall;
import com.jaltavel.baselibrary.bean.TLDCVideoCall2;
import com.jaltavel.baselibrary.eventbus.TLCFEventCalling;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Collections;

import app.call2.CallHeartbeat;
import app.event.CallInviteEvent;
import app.event.EventDispatcher;
import app.media.AppConfig2;
import app.media.ToastUtils;
import app.push.SdkInitializer;
import app.push.VideoFloatWindow;
import contract.ChatEndView;
import io.reactivex.disposables.Disposable;
import zyxd.ycm.live.base.MyBaseActivity2;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.mvp.model.AcceptModel;
import zyxd.ycm.live.mvp.model.CallModel;
import zyxd.ycm.live.mvp.presenter.ChatEndPresenter;
import zyxd.ycm.live.utils.AppUtil;

/**
 * Outgoing audio/video call page. Opened by MFGT.gotoCallActivity with the called user's
 * user_id, video_type and gender: it asks the server for the call's room, then enters it and
 * invites the user (TrtcCallingImpl.call). Opened without extras (a resumed call) it only shows
 * the call in progress. Its hang-up button cancels the invite before an answer (cancelCall) or ends
 * the call after one (disconnectCall), leaving the room. Once the invite is accepted it reports the
 * connection (connectCall), whose call id the billing heartbeat runs on. It closes when the call ends
 * (TLCFEventCalling action 6).
 */
public class ActivityCall extends MyBaseActivity2 implements ChatEndView {
    private final ChatEndPresenter mPresenter = new ChatEndPresenter();
    private Disposable roomRequest;
    private Disposable connectRequest;
    private String userId;
    private String roomId = "";
    private int callType;
    /** The other user accepted: the hang-up button then ends the call instead of cancelling it. */
    private boolean accepted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comnearby_activity_call);
        EventDispatcher.getDefault().register(this);
        mPresenter.attachView(this);
        findViewById(R.id.callHangup).setOnClickListener(v -> hangUp());
        userId = getIntent().getStringExtra("user_id");
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        callType = getIntent().getIntExtra("video_type", 2);
        final int gender = getIntent().getIntExtra("gender", 0);
        roomRequest = new CallModel().getVideoRoomId2(new TLDCVideoCall2(CacheData.INSTANCE.getMUserId(), AppUtil.toLong(userId), callType))
                .subscribe(result -> {
                    TLDCRoomConfig room = result.getData();
                    if (result.getCode() != 0 || room == null) {
                        ToastUtils.showMessage(result.getMsg());
                        finish();
                        return;
                    }
                    roomId = room.getA();
                    SdkInitializer.INSTANCE.getSdkClient(this).call(Collections.singletonList(userId), callType,
                            room.getA(), room.getB(), this, gender, 0);
                }, error -> finish());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccepted(CallInviteEvent event) {
        accepted = true;
        ((TextView) findViewById(R.id.callState)).setText("通话中");
        connectRequest = new AcceptModel().connectCall2(new TLDCVideoCall(CacheData.INSTANCE.getMUserId(), AppUtil.toLong(userId), callType, ""))
                .subscribe(connected -> {
                    if (connected.getCode() == 0 && connected.getData() != null) {
                        CallHeartbeat.setCallInfo(connected.getData().getA(), callType); // billed while it lasts
                    }
                }, error -> { });
    }

    /** Before an answer the invite is cancelled, in a call the call is ended; the room is left either way. */
    private void hangUp() {
        if (!TextUtils.isEmpty(userId)) {
            TLDCVideoCall call = new TLDCVideoCall(CacheData.INSTANCE.getMUserId(), AppUtil.toLong(userId), callType, "");
            if (accepted) {
                mPresenter.disconnectCall(call);
            } else {
                SdkInitializer.INSTANCE.getSdkClient(this).cancelCall(userId);
                mPresenter.cancelCall(call);
            }
        }
        SdkInitializer.INSTANCE.getSdkClient(this).hangup(roomId, AppConfig2.level, 0);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCalling(TLCFEventCalling event) {
        if (event.getActionType() == 6) {
            finish();
        }
    }

    /** In the back the call goes on in the float window; its tap brings this page back. */
    @Override
    protected void onStop() {
        super.onStop();
        if (!isFinishing() && !TextUtils.isEmpty(userId)) {
            VideoFloatWindow.show(this, this, callType, AppUtil.toLong(userId), false, true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        VideoFloatWindow.close();
    }

    @Override
    protected void onDestroy() {
        VideoFloatWindow.close();
        EventDispatcher.getDefault().unregister(this);
        if (roomRequest != null) {
            roomRequest.dispose();
        }
        if (connectRequest != null) {
            connectRequest.dispose();
        }
        super.onDestroy();
    }
}
