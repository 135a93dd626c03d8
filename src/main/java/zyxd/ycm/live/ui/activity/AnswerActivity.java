package zyxd.ycm.live.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.TLDCFollow;
import com.jaltavel.baselibrary.bean.TLDCPersonaRespond;
import com.jaltavel.baselibrary.bean.TLDCRoomSig;
import com.jaltavel.baselibrary.bean.TLDCVideoCall;
import com.jaltavel.baselibrary.eventbus.TLCFEventCalling;
import com.tencent.imsdk.conversation.CallCheckPrice;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.call2.CallHeartbeat;
import app.call2.CallManager;
import app.event.EventDispatcher;
import app.media.FileUtil;
import app.media.ImageLoader;
import app.media.ToastUtils;
import app.push.SdkInitializer;
import app.push.VideoFloatWindow;
import app.ui.MediaVoiceManager;
import contract.ChatEndView;
import io.reactivex.disposables.CompositeDisposable;
import sd.CallConnectedEvent;
import zyxd.ycm.live.base.MyBaseActivity2;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.mvp.model.AcceptModel;
import zyxd.ycm.live.mvp.presenter.ChatEndPresenter;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.GiftUtils;
import zyxd.ycm.live.utils.UploadUtils;

/**
 * Incoming call page, where a call is answered or refused. CallManager opens it for an invite
 * (user_id, video_type, enter_time, gender). Answering checks the coins when I pay
 * (CallCheckPrice), gets the call's room (getCallInfo), accepts and enters it, and reports the
 * connection (connectCall); once both are in the room its timer counts the talk time, and hanging up
 * leaves the room and tells the server (disconnectCall). Refusing rejects the invite and tells the
 * server (rejectCall). A video call's page is shot once it connects, for the server's check
 * (AnswerScreenshotUploadListener). It closes
 * when the call ends (TLCFEventCalling action 6: cancelled, timed out, refused or hung up).
 */
public class AnswerActivity extends MyBaseActivity2 implements ChatEndView {
    /** Read by AnswerScreenshotUploadListener: the presenter, the caller's id and the room. */
    final ChatEndPresenter mPresenter = new ChatEndPresenter();
    String userId;
    private final CompositeDisposable requests = new CompositeDisposable();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long peerId;
    String str_roomid = "";
    /** Read by AnswerTimerRunnable: talk and paid seconds left, the rate, the voice float. */
    int callType;
    int second;
    int consumeTime;
    int balanceTime;
    boolean isclosePay;
    boolean showFloat;
    int lastFreeTime;
    int payMoney;
    final GiftUtils mGiftUtils = new GiftUtils();
    /** The call timer: one tick a second from the connection to the end. */
    private final Runnable timer = new Runnable() {
        private final AnswerTimerRunnable tick = new AnswerTimerRunnable(AnswerActivity.this);

        @Override
        public void run() {
            tick.run();
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comnearby_activity_answer);
        EventDispatcher.getDefault().register(this);
        mPresenter.attachView(this);
        userId = getIntent().getStringExtra("user_id");
        peerId = AppUtil.toLong(userId);
        callType = getIntent().getIntExtra("video_type", 2);
        findViewById(R.id.answerAccept).setOnClickListener(v -> {
            MediaVoiceManager.getInstance().stopRing();
            if (callType == 1) {
                CallCheckPrice.callVoice(this, peerId, callType, coinId -> accept(coinId));
            } else {
                CallCheckPrice.callVideo(this, peerId, callType, coinId -> accept(coinId));
            }
        });
        findViewById(R.id.answerRefuse).setOnClickListener(v -> refuse());
        showCaller(getIntent().getStringExtra("user_nick"), getIntent().getStringExtra("user_avatar"));
        findViewById(R.id.answerHangup).setOnClickListener(v -> hangUp());
        findViewById(R.id.answerFollow).setOnClickListener(v -> follow());
    }

    /** The caller's name and picture: given by the opener, or else from his profile. */
    private void showCaller(String nick, String avatar) {
        if (!TextUtils.isEmpty(nick) && !TextUtils.isEmpty(avatar)) {
            ((TextView) findViewById(R.id.answerNick)).setText(nick);
            ImageLoader.load(findViewById(R.id.answerAvatar), avatar, 0f, R.color.main_color_default);
            return;
        }
        ApiRequests.loadPersonaHome(peerId, null, new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int flag) {
                super.onSuccess(data, msg, code, flag);
                if (data instanceof TLDCPersonaRespond && !isFinishing()) {
                    TLDCPersonaRespond him = (TLDCPersonaRespond) data;
                    ((TextView) findViewById(R.id.answerNick)).setText(TextUtils.isEmpty(nick) ? him.getA() : nick);
                    ImageLoader.load(findViewById(R.id.answerAvatar), TextUtils.isEmpty(avatar) ? him.getL() : avatar, 0f, R.color.main_color_default);
                }
            }
        });
    }

    private TLDCVideoCall call() {
        return new TLDCVideoCall(CacheData.INSTANCE.getMUserId(), peerId, callType, "");
    }

    /**
     * The checked price (CallCheckPrice.payPrice, 0 when I don't pay) is the rate the timer shows, and my
     * balance at the check (usefulCallCoins) gives the seconds it lasts; a positive coinId is a free call.
     */
    private void accept(int coinId) {
        lastFreeTime = Math.max(coinId, 0);
        payMoney = CallCheckPrice.payPrice;
        if (payMoney > 0 && lastFreeTime == 0) {
            balanceTime = (int) (CacheData.INSTANCE.getUsefulCallCoins() * 60 / payMoney);
        }
        AcceptModel model = new AcceptModel();
        requests.add(model.getCallInfo(call()).subscribe(result -> {
            TLDCRoomSig room = result.getData();
            if (result.getCode() != 0 || room == null) {
                ToastUtils.showMessage(result.getMsg());
                return;
            }
            str_roomid = room.getA();
            SdkInitializer.INSTANCE.getSdkClient(this).acceptCall(String.valueOf(peerId), room.getB(), room.getA(), this,
                    getIntent().getIntExtra("gender", 0));
            requests.add(model.connectCall(call()).subscribe(connected -> {
                if (connected.getCode() == 0 && connected.getData() != null) {
                    CallHeartbeat.setCallInfo(connected.getData().getA(), callType); // billed while it lasts
                }
            }, error -> { }));
        }, error -> ToastUtils.showMessage("网络异常，请稍后重试")));
    }

    /** Follows the caller from the call. */
    private void follow() {
        requests.add(new AcceptModel().follow(new TLDCFollow(CacheData.INSTANCE.getMUserId(), Collections.singletonList(peerId), ""))
                .subscribe(result -> {
                    if (result.getCode() == 0) {
                        ((TextView) findViewById(R.id.answerFollow)).setText("已关注");
                    } else {
                        ToastUtils.showMessage(result.getMsg());
                    }
                }, error -> ToastUtils.showMessage("网络异常，请稍后重试")));
    }

    private void refuse() {
        MediaVoiceManager.getInstance().stopRing();
        SdkInitializer.INSTANCE.getSdkClient(this).rejectCall();
        mPresenter.rejectCall(call());
        CallManager.finishCall();
    }

    /** Both are in the room: the call timer starts. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnected(CallConnectedEvent event) {
        findViewById(R.id.answerAccept).setVisibility(View.GONE);
        findViewById(R.id.answerRefuse).setVisibility(View.GONE);
        findViewById(R.id.answerHangup).setVisibility(View.VISIBLE);
        handler.removeCallbacks(timer);
        handler.postDelayed(timer, 1000);
        if (callType != 1 && callType != 3) {
            handler.post(this::uploadScreenshot);
        }
    }

    /** A screenshot of the video call, uploaded to OSS for the server's check. */
    private void uploadScreenshot() {
        View page = getWindow().getDecorView();
        if (isFinishing() || page.getWidth() == 0 || page.getHeight() == 0) return;
        Bitmap shot = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.RGB_565);
        page.draw(new Canvas(shot));
        long me = CacheData.INSTANCE.getMUserId();
        File file = new File(getCacheDir(), me + "_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(FileUtil.bitmapToJpegBytes(shot));
        } catch (IOException e) {
            return;
        }
        UploadUtils.INSTANCE.upload2("client/public/videoCallScreen/", file.getName(), file.getPath(), 1,
                new AnswerScreenshotUploadListener(this), this, me);
    }

    /** Hanging up in a call: the room is left (the other side hears it) and the server told. */
    private void hangUp() {
        SdkInitializer.INSTANCE.getSdkClient(this).hangup(str_roomid, second, 0);
        mPresenter.disconnectCall(call());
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
        if (!isFinishing()) {
            VideoFloatWindow.show(this, this, callType, peerId, false, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        VideoFloatWindow.close();
    }

    @Override
    protected void onDestroy() {
        MediaVoiceManager.getInstance().stopRing();
        VideoFloatWindow.close();
        EventDispatcher.getDefault().unregister(this);
        requests.dispose();
        handler.removeCallbacks(timer);
        AnswerBackActionKt.getBackAction().invoke(); // the screen may lock again
        super.onDestroy();
    }
}
