/*
 * Drives hold-to-talk voice messages on a chat page. A touch listener on the press button starts
 * recording on press, shows a cancel state when the finger slides up far enough, and stops on
 * release. Recording starts only once four permissions are held, which may need an async request.
 * The recorder's finish callback then either discards the clip or uploads it and forwards the
 * upload result to the callback given to setRecordCallback. Boolean fields shared by the touch
 * handler, the permission callback and the recorder callback track the gesture's stage, and
 * bindPressVoice must run before any touch so that a recorder exists.
 */
package app.push;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.utils.http.CallbackIntString;

import app.media.AppHelper;
import app.media.DebugLog;
import app.media.PermissionHelper;
import app.media.VoiceRecorder;
import app.chat.ImLog;

public class ChatVoiceRecordHelper {

    private VoiceRecorder recorder;
    /**
     * Y of the press, compared against later moves; it is reset to 0 whenever the overlay hides.
     */
    private float startY;
    /**
     * Set only once recording actually starts, so a move or release during the permission prompt
     * is ignored.
     */
    private boolean isRecording;
    /**
     * Guards showRecordingView so that repeated moves do not restart the animation; it is cleared
     * wherever the animation stops.
     */
    private boolean isAnimating;
    private AnimationDrawable volumeAnimation;
    /**
     * Set on release, so a late permission grant skips starting a recording the finger has already
     * left.
     */
    private boolean isStopped;
    /**
     * Read by onRecordFinished to choose between discarding and uploading.
     */
    private boolean willCancel;
    private CallbackIntString recordCallback;

    public void setRecordCallback(CallbackIntString callback) {
        recordCallback = callback;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bindPressVoice(final FragmentActivity fragmentActivity) {
        isRecording = false;
        willCancel = false;
        isStopped = false;
        ImLog.logError("录音返回路径_longClickRecordVoice");
        // Any previous recorder is reset before it is replaced, so rebinding does not leave it
        // holding state.
        if (recorder != null) {
            recorder.resetState();
            recorder = null;
        }
        recorder = new VoiceRecorder();
        TextView tvRecord = fragmentActivity.findViewById(R.id.chatPagePressVoice);
        // The empty click listener makes the view clickable. Its own touch handling then consumes
        // ACTION_DOWN and keeps delivering MOVE and UP to handleTouch, even though handleTouch
        // always returns false.
        tvRecord.setOnClickListener(v -> onPressClick(v));
        tvRecord.setOnTouchListener((v, event) -> handleTouch(tvRecord, fragmentActivity, v, event));
    }

    private static void onPressClick(View v) {
    }

    private void stopAnimation() {
        isAnimating = false;
        if (volumeAnimation != null) {
            if (volumeAnimation.isRunning()) {
                volumeAnimation.stop();
            }
            volumeAnimation = null;
        }
    }

    private void hideRecordingView(Activity activity) {
        startY = 0;
        stopAnimation();
        View parentView = activity.findViewById(R.id.chatPageRecordVoiceParent);
        if (parentView != null) {
            parentView.setVisibility(View.GONE);
        }
    }

    private void showRecordingView(Activity activity) {
        if (isAnimating) {
            return;
        }
        isAnimating = true;
        activity.findViewById(R.id.chatPageRecordVoiceParent).setVisibility(View.VISIBLE);
        DebugLog.logFlow("播放背景动图啊");
        ImageView animIcon = activity.findViewById(R.id.chatPageRecordVoiceIcon);
        animIcon.setImageResource(R.drawable.comnearby_chat_recording_volume);
        volumeAnimation = (AnimationDrawable) animIcon.getDrawable();
        volumeAnimation.start();
        TextView tvTips = activity.findViewById(R.id.chatPageRecordVoiceTips);
        tvTips.setText("手指上滑,取消发送");
    }

    private void resumeRecordingView(FragmentActivity fragmentActivity) {
        showRecordingView(fragmentActivity);
    }

    private boolean handleTouch(TextView tvRecord, FragmentActivity fragmentActivity, View v, MotionEvent event) {
        int action = event.getAction();
        float endY;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A press is ignored entirely when AppHelper.canRecord is false.
                if (!AppHelper.canRecord()) {
                    return false;
                }
                isStopped = false;
                startY = event.getY();
                tvRecord.setText("松开结束");
                checkPermissionsAndStart(fragmentActivity);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isRecording) {
                    return false;
                }
                endY = event.getY();
                float offsetY = endY - startY;
                // Y grows downward, so a negative offset means an upward slide. Pressing at 500
                // and moving to 380 gives -120 and enters the cancel state; moving back to 450
                // gives -50 and restores the recording view.
                if (offsetY < -100) {
                    // 上滑超过阈值，进入取消发送状态
                    showCancelState(fragmentActivity);
                } else {
                    willCancel = false;
                    ImLog.logError("录音返回路径_ACTION_MOVE:" + isRecording);
                    // showCancelState cleared isAnimating, so this call restarts the animation;
                    // while the animation is already running, the call does nothing.
                    resumeRecordingView(fragmentActivity);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isStopped = true;
                // A release before recording started only restores the label. isStopped stays set,
                // so startRecording returns early if permission arrives later.
                if (!isRecording) {
                    tvRecord.setText("按住说话");
                    return false;
                }
                // On release willCancel is left untouched, because onRecordFinished reads it to
                // choose between discarding and uploading. A cancelled gesture always discards.
                if (action == MotionEvent.ACTION_CANCEL) {
                    willCancel = true;
                }
                isRecording = false;
                isAnimating = false;
                tvRecord.setText("按住说话");
                recorder.stopRecording();
                // The overlay is hidden here whatever onRecordFinished later decides about the
                // clip.
                hideRecordingView(fragmentActivity);
                break;
        }
        return false;
    }

    private void onRecordCallback(String path, int callback) {
        if (recordCallback != null) {
            DebugLog.logPrint("录音返回路径_回调");
            recordCallback.onCallback(callback, path);
        }
    }

    private void onRecordFinished(FragmentActivity fragmentActivity, String voicePath) {
        isAnimating = false;
        // A cancelled clip is discarded through the recorder and nothing is uploaded. The flag is
        // cleared so the next gesture starts fresh.
        if (willCancel) {
            willCancel = false;
            recorder.cancelRecording();
            return;
        }
        if (voicePath != null) {
            DebugLog.logPrint("录音返回路径_" + voicePath + "_" + willCancel);
            // The upload result code and the local path are passed on to recordCallback when one
            // is set.
            AppHelper.uploadVoice(voicePath, callback -> onRecordCallback(voicePath, callback));
        }
        hideRecordingView(fragmentActivity);
    }

    private void startRecording(FragmentActivity fragmentActivity) {
        if (isStopped) {
            return;
        }
        if (!isRecording) {
            isRecording = true;
            showRecordingView(fragmentActivity);
        }

        // The finish callback is set again before every start, tying it to the current activity.
        recorder.setCallback(voicePath -> onRecordFinished(fragmentActivity, voicePath));
        recorder.startRecording(fragmentActivity);
    }

    private void showCancelState(Activity activity) {
        willCancel = true;
        isAnimating = false;
        stopAnimation();

        ImageView imgIcon = activity.findViewById(R.id.chatPageRecordVoiceIcon);
        imgIcon.setImageResource(R.mipmap.comnearby_ic_volume_dialog_cancel);

        TextView tvTips = activity.findViewById(R.id.chatPageRecordVoiceTips);
        tvTips.setText("松开手指,取消发送");
    }

    private void checkPermissionsAndStart(FragmentActivity fragmentActivity) {
        // Recording starts at once only when all four permissions are already held. If any is
        // missing, the whole set is requested, and recording starts only on result 1.
        String[] permissions = new String[]{
                "android.permission.MODIFY_AUDIO_SETTINGS",
                "android.permission.RECORD_AUDIO",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"
        };
        boolean allGranted = true;
        for (String permission : permissions) {
            if (!PermissionHelper.hasPermission(fragmentActivity, permission)) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            startRecording(fragmentActivity);
        } else {
            PermissionHelper.requestPermissions(fragmentActivity,
                    permissionResult -> onPermissionCallback(fragmentActivity, permissionResult),
                    permissions);
        }
    }

    private void onPermissionCallback(FragmentActivity fragmentActivity, int permissionResult) {
        if (permissionResult == 1) {
            startRecording(fragmentActivity);
        }
    }

    public void reset() {
        // Clears the release and animation flags so that the next press and the next overlay
        // display are not skipped.
        isStopped = false;
        isAnimating = false;
    }
}
