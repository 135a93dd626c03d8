/*
 * Records a voice introduction and saves it. onCreate builds three text rows: a status and length
 * line, a start/stop toggle, and a save button hidden until a recording has a positive length.
 * Tapping the toggle either stops an ongoing recording or asks for the microphone and then starts.
 * The recorder callback alone ends the recording state and fills path and seconds. save reads
 * both: it uploads the file, then on the main thread sends the length and stored path to the
 * server. onDestroy cancels any ongoing recording and resets the recorder.
 */
package zyxd.ycm.live.ui.voicedating;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ckujth.yu.R;

import java.io.File;

import app.api.ApiRequests;
import app.api.RequestCallback2;
import app.chat.VoiceManager;
import app.media.ActivityStack;
import app.media.AppConfig3;
import app.media.PermissionHelper;
import app.media.VoiceRecorder;
import zyxd.ycm.live.base.MyBaseActivity2;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.UploadListener;
import zyxd.ycm.live.utils.UploadUtils;

/**
 * Records the user's voice introduction: a tap starts the recorder, another ends it; 保存 uploads
 * the recording to OSS and sends its length and path as the self introduction
 * (modifySelfIntroduction), which introduceCheck and the profile then answer.
 */
public class VoiceRecordActivity extends MyBaseActivity2 {
    /**
     * One recorder per page; its callback is set in onCreate and it is reset in onDestroy.
     */
    private final VoiceRecorder recorder = new VoiceRecorder();
    /**
     * Set true just before starting and false only in the recorder callback; the toggle uses it to
     * decide between stop and start.
     */
    private boolean recording;
    private String path;
    private int seconds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comnearby_activity_setting_sub);
        AppUtil.initBackView(this, "语音介绍", 0, false, null);
        LinearLayout content = findViewById(R.id.settingSubContent);
        TextView length = row(content, "点击开始录音，介绍一下自己吧");
        TextView record = row(content, "开始录音");
        TextView save = row(content, "保存");
        save.setVisibility(View.GONE);
        // The callback gets the recorded file path, or null. Null gives 0 seconds, which keeps
        // save hidden. The length is read from VoiceManager, not from the recorder.
        recorder.setCallback(recorded -> {
            recording = false;
            path = recorded;
            seconds = recorded == null ? 0 : VoiceManager.Companion.getInstance().getDuration();
            record.setText("重新录音");
            // A 12-second recording shows as 12''.
            length.setText(seconds + "''");
            save.setVisibility(seconds > 0 ? View.VISIBLE : View.GONE);
        });
        record.setOnClickListener(v -> {
            if (recording) {
                // Stopping does not touch the UI here; the rows update when the recorder callback
                // fires.
                recorder.stopRecording();
                return;
            }
            PermissionHelper.requestMissingPermissions(this, granted -> {
                // Only a result of 1 starts recording; any other result leaves the page as it was.
                if (granted != 1) return;
                recording = true;
                record.setText("结束录音");
                length.setText("录音中…");
                // Save is hidden while recording, so a half-made recording cannot be uploaded.
                save.setVisibility(View.GONE);
                recorder.startRecording(this);
            }, Manifest.permission.RECORD_AUDIO);
        });
        save.setOnClickListener(v -> save());
    }

    /**
     * Rows are added in call order, so the page lists status, toggle, then save.
     */
    private TextView row(LinearLayout content, String text) {
        TextView row = new TextView(this);
        row.setText(text);
        row.setPadding(0, 24, 0, 24);
        content.addView(row);
        return row;
    }

    private void save() {
        long userId = AppConfig3.INSTANCE.getMUserId2();
        // The same prefix goes to the upload and into the path sent to the server, so the two
        // match.
        String dest = "client/voice/";
        // path is set here, because save only becomes visible after the callback gave a non-null
        // path with seconds > 0.
        UploadUtils.INSTANCE.upload(dest, new File(path).getName(), path, 2, new UploadListener() {
            @Override
            public void uploadProgress(long current, long total) {
            }

            @Override
            public void uploadSuccess(String fileName, int fileType) {
                // Upload callbacks are moved to the main handler before any UI or request work.
                // With userId 1001 and fileName v.aac, the stored path is client/voice/1001_v.aac,
                // and seconds is sent as text, such as "12".
                ActivityStack.mainHandler.post(() -> ApiRequests.modifySelfIntroduction(String.valueOf(seconds),
                        dest + userId + "_" + fileName, true, new RequestCallback2() {
                            @Override
                            public void onSuccess(Object data, String msg, int code, int index) {
                                // Success closes the page; a failure only shows the server
                                // message, so save can be tapped again.
                                AppUtil.showToast("保存成功");
                                finish();
                            }

                            @Override
                            public void onFail(String msg, int code, int index) {
                                AppUtil.showToast(msg);
                            }
                        }));
            }

            @Override
            public void uploadFail(String msg) {
                // Upload failure shows its message on the main thread and keeps the recording for
                // another try.
                ActivityStack.mainHandler.post(() -> AppUtil.showToast(msg));
            }
        }, this, userId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only an ongoing recording is cancelled; resetState runs in every case.
        if (recording) {
            recorder.cancelRecording();
        }
        recorder.resetState();
    }
}
