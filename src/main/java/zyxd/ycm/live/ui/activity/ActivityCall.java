package zyxd.ycm.live.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ckujth.yu.R;

import com.jaltavel.baselibrary.bean.TLDCFollow;
import com.jaltavel.baselibrary.bean.TLDCGift;
import com.jaltavel.baselibrary.bean.TLDCGiftItem;
import com.jaltavel.baselibrary.bean.TLDCGiftWithTab;
import com.jaltavel.baselibrary.bean.TLDCGold;
import com.jaltavel.baselibrary.bean.TLDCRoomConfig;
import com.jaltavel.baselibrary.bean.TLDCVideoCall;
import com.jaltavel.baselibrary.bean.TLDCVideoCall2;
import com.jaltavel.baselibrary.eventbus.TLCFEventCalling;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.tencent.trtc.TRTCCloudDef;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.call.CallListener;

import app.call2.CallHeartbeat;
import app.event.CallInviteEvent;
import app.event.EventDispatcher;
import app.media.AppConfig2;
import app.im.ImHelper;
import app.media.ImageLoader;
import app.media.ToastUtils;
import app.push.CallLoadingHelper;
import app.push.SdkInitializer;
import app.push.VideoFloatWindow;
import contract.ChatEndView;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import zyxd.fish.chat.gift.GiftPanel;
import zyxd.ycm.live.base.MyBaseActivity2;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.mvp.model.AcceptModel;
import zyxd.ycm.live.mvp.model.CallModel;
import zyxd.ycm.live.mvp.presenter.ChatEndPresenter;
import zyxd.ycm.live.utils.AppUtil;

/**
 * Outgoing audio/video call page. Opened by MFGT.gotoCallActivity with the called user's
 * user_id, user_nick, user_avatar (shown), video_type and gender: it asks the server for the call's room, then enters it and
 * invites the user (TrtcCallingImpl.call). Opened without extras (a resumed call) it only shows
 * the call in progress. Its hang-up button cancels the invite before an answer (cancelCall) or ends
 * the call after one (disconnectCall), leaving the room. Once the invite is accepted it reports the
 * connection (connectCall), whose call id the billing heartbeat runs on. In the call the user
 * follows the other one, sends him a gift (the gift panel; the gift is told to him in the call) or
 * asks to go on by voice (a video call). It closes when the call ends (TLCFEventCalling action 6).
 */
public class ActivityCall extends MyBaseActivity2 implements ChatEndView, GiftPanel.OnGiftSendListener, CallListener {
    private final ChatEndPresenter mPresenter = new ChatEndPresenter();
    private Disposable roomRequest;
    private Disposable connectRequest;
    private final CompositeDisposable requests = new CompositeDisposable();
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
        findViewById(R.id.callFollow).setOnClickListener(v -> follow());
        findViewById(R.id.callGift).setOnClickListener(v -> openGifts());
        findViewById(R.id.callSwitchVoice).setOnClickListener(v -> {
            if (accepted && callType == 2) {
                SdkInitializer.INSTANCE.getSdkClient(this).switchToAudio(userId);
            }
        });
        SdkInitializer.INSTANCE.getSdkClient(this).addDelegate(this);
        ((TextView) findViewById(R.id.callNick)).setText(getIntent().getStringExtra("user_nick"));
        ImageLoader.load(findViewById(R.id.callAvatar), getIntent().getStringExtra("user_avatar"), 0f, R.color.main_color_default);
        userId = getIntent().getStringExtra("user_id");
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        callType = getIntent().getIntExtra("video_type", 2);
        final int gender = getIntent().getIntExtra("gender", 0);
        roomRequest = new CallModel().getVideoRoomId(new TLDCVideoCall2(CacheData.INSTANCE.getMUserId(), AppUtil.toLong(userId), callType))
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
                    if (callType == 1) {
                        CallLoadingHelper.showVoiceLoading(this);
                    } else {
                        CallLoadingHelper.showVideoLoading(this);
                    }
                }, error -> finish());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccepted(CallInviteEvent event) {
        if (accepted) {
            return; // an accepted switch to voice
        }
        accepted = true;
        CallLoadingHelper.hideVideoLoading(this);
        ((TextView) findViewById(R.id.callState)).setText("通话中");
        connectRequest = new AcceptModel().connectCall(new TLDCVideoCall(CacheData.INSTANCE.getMUserId(), AppUtil.toLong(userId), callType, ""))
                .subscribe(connected -> {
                    if (connected.getCode() == 0 && connected.getData() != null) {
                        CallHeartbeat.setCallInfo(connected.getData().getA(), callType); // billed while it lasts
                    }
                }, error -> { });
    }

    private void follow() {
        requests.add(new CallModel().follow(new TLDCFollow(CacheData.INSTANCE.getMUserId(), Collections.singletonList(AppUtil.toLong(userId)), ""))
                .subscribe(result -> {
                    if (result.getCode() == 0) {
                        ((TextView) findViewById(R.id.callFollow)).setText("已关注");
                    } else {
                        ToastUtils.showMessage(result.getMsg());
                    }
                }, error -> ToastUtils.showMessage("网络异常，请稍后重试")));
    }

    private void openGifts() {
        ImHelper.INSTANCE.requestGiftList(1, userId, (data, msg, code, extra) -> {
            if (data instanceof TLDCGiftWithTab && !isFinishing()) {
                GiftPanel panel = findViewById(R.id.callGiftPanel);
                panel.setGiftList((TLDCGiftWithTab) data);
                panel.setRoomId(AppUtil.toLong(userId));
                panel.loadGiftData(null, 0L);
                panel.setOnGiftSendListener(this);
                panel.showPanel();
            }
        });
    }

    @Override
    public void onGiftPanelHide() {
    }

    /** The gift is paid (sendGift): the other user hears of it in the call. */
    @Override
    public void onGiftSendSuccess(TLDCGold gold, TLDCGift gift, int count) {
        if (gift instanceof TLDCGiftItem) {
            SdkInitializer.INSTANCE.getSdkClient(this).sendVideoGift(userId, String.valueOf(((TLDCGiftItem) gift).getA()));
        }
        ((GiftPanel) findViewById(R.id.callGiftPanel)).hide();
    }

    /** The other user took the switch: the call goes on by voice. */
    @Override
    public void onSwitchToAudio(boolean isAccept, String msg) {
        if (isAccept) {
            callType = 1;
            ((TextView) findViewById(R.id.callState)).setText("语音通话中");
            findViewById(R.id.callSwitchVoice).setVisibility(View.GONE);
        }
    }

    @Override public void onCallEnd() { }
    @Override public void onCallingCancel() { }
    @Override public void onCallingTimeout() { }
    @Override public void onError(int errorCode, String errorMsg) { }
    @Override public void onGroupCallInviteeListUpdate(List<String> userIdList) { }
    @Override public void onInvited(String sender, List<String> userIdList, boolean isFromGroup, int callType) { }
    @Override public void onLineBusy(String userId) { }
    @Override public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) { }
    @Override public void onNoResp(String userId) { }
    @Override public void onReject(String userId) { }
    @Override public void onUserAudioAvailable(String userId, boolean isAudioAvailable) { }
    @Override public void onUserEnter(String userId) { }
    @Override public void onUserLeave(String userId) { }
    @Override public void onUserVideoAvailable(String userId, boolean isVideoAvailable) { }
    @Override public void onUserVoiceVolume(Map<String, Integer> volumeMap) { }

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

    /** The back key leaves the call going, as the home key does: the page goes to the back (the float window). */
    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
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
        SdkInitializer.INSTANCE.getSdkClient(this).removeDelegate(this);
        EventDispatcher.getDefault().unregister(this);
        if (roomRequest != null) {
            roomRequest.dispose();
        }
        if (connectRequest != null) {
            connectRequest.dispose();
        }
        requests.dispose();
        super.onDestroy();
    }
}
