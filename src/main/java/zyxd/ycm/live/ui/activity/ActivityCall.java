package zyxd.ycm.live.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.jaltavel.baselibrary.bean.TLDCRoomConfig;
import com.jaltavel.baselibrary.bean.TLDCVideoCall2;
import com.jaltavel.baselibrary.eventbus.TLCFEventCalling;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Collections;

import app.event.EventDispatcher;
import app.media.ToastUtils;
import app.push.SdkInitializer;
import io.reactivex.disposables.Disposable;
import zyxd.ycm.live.base.MyBaseActivity2;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.mvp.model.CallModel;
import zyxd.ycm.live.utils.AppUtil;

/**
 * Outgoing audio/video call page. Opened by MFGT.gotoCallActivity with the called user's
 * user_id, video_type and gender: it asks the server for the call's room, then enters it and
 * invites the user (TrtcCallingImpl.call). Opened without extras (a resumed call) it only shows
 * the call in progress. It closes when the call ends (TLCFEventCalling action 6).
 */
public class ActivityCall extends MyBaseActivity2 {
    private Disposable roomRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventDispatcher.getDefault().register(this);
        final String userId = getIntent().getStringExtra("user_id");
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        final int callType = getIntent().getIntExtra("video_type", 2);
        final int gender = getIntent().getIntExtra("gender", 0);
        roomRequest = new CallModel().getVideoRoomId2(new TLDCVideoCall2(CacheData.INSTANCE.getMUserId(), AppUtil.toLong(userId), callType))
                .subscribe(result -> {
                    TLDCRoomConfig room = result.getData();
                    if (result.getCode() != 0 || room == null) {
                        ToastUtils.showMessage(result.getMsg());
                        finish();
                        return;
                    }
                    SdkInitializer.INSTANCE.getSdkClient(this).call(Collections.singletonList(userId), callType,
                            room.getA(), room.getB(), this, gender, 0);
                }, error -> finish());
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
        if (roomRequest != null) {
            roomRequest.dispose();
        }
        super.onDestroy();
    }
}
