/*
 * Manages the user's voice greetings. Pressing the button starts a recording through
 * EditHelloManager, and releasing or cancelling the touch stops it and uploads it with its length
 * in whole seconds. The manager's media side is set up in onCreate and its player is released in
 * onDestroy. The list comes from the getA1() part of the greeting config, and each upload or
 * delete ends in load(), which fetches the config again and rebuilds the list.
 */
package zyxd.ycm.live.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.TLDCDelHelloContentRequest;
import com.jaltavel.baselibrary.bean.TLDCMyHelloContentCfg;
import com.jaltavel.baselibrary.bean.TLDCUserHelloContentVoV3;

import java.util.ArrayList;
import java.util.List;

import app.adapter.HelloDialogHiAdapter;
import app.api.ApiCallback;
import app.media.AppConfig3;
import app.push.EditHelloManager;
import zyxd.ycm.live.base.MyBaseActivity2;
import zyxd.ycm.live.utils.AppUtil;

/**
 * My voice greetings (MFGT.gotoEditHelloVoiceAt): holding the button records one, letting go
 * uploads and adds it; a long press on a greeting deletes it.
 */
public class EditHelloVoiceActivity extends MyBaseActivity2 {
    private final EditHelloManager manager = new EditHelloManager();
    private final List<TLDCUserHelloContentVoV3> list = new ArrayList<>();
    private HelloDialogHiAdapter adapter;
    /**
     * Elapsed-clock time of the last ACTION_DOWN. This clock does not jump when the wall clock is
     * changed.
     */
    private long recordStart;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comnearby_edit_hello_media_layout);
        AppUtil.initBackView(this, "语音招呼", 0, false, e -> finish());
        // Sets up the manager's media side before any touch can reach startRecord.
        manager.initMediaManager(this);
        adapter = new HelloDialogHiAdapter(list, 1);
        RecyclerView recyclerView = findViewById(R.id.helloMediaRl);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemLongClickListener((a, v, position) -> {
            manager.delHelloContent(this, new TLDCDelHelloContentRequest(AppConfig3.INSTANCE.getMUserId2(),
                    list.get(position).getA()), state -> load());
            return true;
        });
        TextView record = findViewById(R.id.helloMediaAdd);
        record.setText("按住录音");
        // Returning true for every event keeps the whole gesture on this view, so the UP or CANCEL
        // that ends the recording reaches this listener.
        record.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                recordStart = SystemClock.elapsedRealtime();
                manager.startRecord(this);
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                manager.stopRecord(this, null);
                // Integer division drops the fraction: a 2.9 s hold gives 2, and a hold under one
                // second gives 0, which is still passed to uploadVoice.
                int seconds = (int) ((SystemClock.elapsedRealtime() - recordStart) / 1000);
                // The state given to the callback is ignored, and the list is fetched again
                // whatever comes back.
                manager.uploadVoice(this, seconds, state -> load());
            }
            return true;
        });
        load();
    }

    @Override
    protected void onDestroy() {
        manager.releasePlayer();
        super.onDestroy();
    }

    private void load() {
        manager.myHelloContentListV3(this, new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int index) {
                TLDCMyHelloContentCfg cfg = (TLDCMyHelloContentCfg) data;
                list.clear();
                if (cfg != null && cfg.getA1() != null) {
                    list.addAll(cfg.getA1());
                }
                adapter.notifyDataSetChanged();
                // Same error-view call as the text page, with 1 as the third argument where the
                // text page passes 0.
                manager.showErrorView(EditHelloVoiceActivity.this, 1, 1, list, null);
            }
        });
    }
}
