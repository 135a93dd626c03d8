/*
 * Plays a voice clip while counting down its length in a TextView, and shows date, location and
 * list pickers. playVoice starts playback and a main-thread runnable that lowers recTime each
 * second and passes it to updateUIListener. Either the countdown reaching zero or the playback
 * result ends the play through stopVoice, which restores the full length. Each picker is added
 * over the activity content at full size and removed by its own callback, which writes a non-empty
 * pick into the TextView.
 */
package app.push;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltavel.baselibrary.callback.Callback;
import com.jaltavel.baselibrary.callback.CallbackString;

import java.util.List;

import app.callback.PayCallback;

import app.live.ui.view.DatePickerView;
import app.live.ui.view.LocationPickerView;
import app.live.ui.view.SelectDialog;

import app.media.ActivityStack;
import app.media.AppConfig2;
import app.media.AppUtils;
import app.media.ImageLoader;

import app.ui.MediaVoiceManager;

import zyxd.ycm.live.utils.AppUtil;

public class ProfilePickerHelper {
    /**
     * Lazily created singleton using double-checked locking; volatile makes the published instance
     * visible to other threads.
     */
    private static volatile ProfilePickerHelper instance;
    /**
     * True from playVoice until stopVoice, so a second stop does nothing.
     */
    private boolean playing = false;

    public static ProfilePickerHelper getInstance() {
        if (instance == null) {
            synchronized (ProfilePickerHelper.class) {
                if (instance == null) {
                    instance = new ProfilePickerHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Time left in the current clip; playVoice sets it and the countdown runnable lowers it.
     */
    private int recTime = 0;
    private PayCallback updateUIListener;
    // 每秒递减剩余时长并通知监听
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // The count is decremented before the listener is checked, so after clearListener the
            // next tick lowers it one more step and then stops re-posting.
            recTime = recTime - 1;
            if (updateUIListener == null) {
                ActivityStack.mainHandler.removeCallbacks(this);
                return;
            }
            updateUIListener.onUpdate(recTime);
            // Re-posts itself each second while time remains; the tick that reaches 0 still
            // reaches the listener, which ends the play.
            if (recTime > 0) {
                ActivityStack.mainHandler.postDelayed(this, 1000);
            } else {
                ActivityStack.mainHandler.removeCallbacks(this);
            }
        }
    };

    public void clearListener() {
        if (updateUIListener != null) {
            updateUIListener = null;
        }
    }

    public void playVoice(
            Activity activity,
            TextView recordTimeText,
            int time,
            ImageView anim,
            View reLay,
            String url,
            int resId,
            Callback callback
    ) {
        // Example: a 5-second clip shows 4'' at once, then 3, 2, 1 and 0 on the next four ticks,
        // one per second.
        recTime = time - 1;
        recordTimeText.setText(recTime + "''");
        // Removing any pending tick first keeps a single countdown running when playVoice is
        // called again before the last one ended.
        ActivityStack.mainHandler.removeCallbacks(countdownRunnable);
        ActivityStack.mainHandler.postDelayed(countdownRunnable, 1000);
        // The new listener is only set at the end of this method; until then a tick would find no
        // listener and stop the countdown.
        if (updateUIListener != null) {
            updateUIListener = null;
        }
        playing = true;
        AppConfig2.cameraOn = true;
        String playUrl = AppUtil.getUrlPath(activity, url);
        MediaVoiceManager.getInstance().triggerVoiceMessage(playUrl, playResult -> onVoiceLoaded(reLay, resId, anim, recordTimeText, time, callback, playResult));
        if (resId != 0) {
            ImageLoader.playAnim(activity, anim, resId);
        }
        updateUIListener = state -> onCountdownTick(recordTimeText, anim, reLay, time, callback, state);
    }

    public void stopVoice(
            TextView recordTimeText,
            int time,
            ImageView anim
    ) {
        if (playing) {
            playing = false;
            recTime = 0;
            MediaVoiceManager.getInstance().stopVoiceMessage();
            ActivityStack.mainHandler.removeCallbacks(countdownRunnable);
            recordTimeText.setText(time + "''");
            ImageLoader.stopAnim(anim);
        }
    }

    /**
     * Runs with the playback result. It shows the audio layout and, when an animation was started,
     * hides it and stops the play; the callback runs in both cases.
     */
    private void onVoiceLoaded(View audioRL, int resId, ImageView animImg, TextView recordTimeText, int time, Callback callback, int playResult) {
        audioRL.setVisibility(View.VISIBLE);
        if (resId != 0) {
            animImg.setVisibility(View.GONE);
            stopVoice(recordTimeText, time, animImg);
        }
        if (callback != null) {
            callback.callback();
        }
    }

    private void onCountdownTick(TextView recordTimeText, ImageView anim, View reLay, int time, Callback callback, int state) {
        recordTimeText.setText(recTime + "''");
        // Reaching zero marks the end of the clip's length, so the views are also put back to
        // their idle state here.
        if (recTime <= 0) {
            anim.setVisibility(View.GONE);
            reLay.setVisibility(View.VISIBLE);
            stopVoice(recordTimeText, time, anim);
            if (callback != null) {
                callback.callback();
            }
        }
    }

    public void showDatePicker(Activity activity, TextView textView, CallbackString callback) {
        final DatePickerView datePickerView = new DatePickerView(activity, textView);
        datePickerView.setDateCallback((date, position) -> onDatePicked(datePickerView, textView, callback, activity, date, position));
        activity.addContentView(datePickerView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    private static void onDatePicked(DatePickerView dialog, TextView textView, CallbackString callback, Activity activity, int[] date, int position) {
        // Only position 4 writes the formatted date and reports it; any other position just closes
        // the picker.
        if (position == 4) {
            String dateStr = dialog.formatDate(date);
            textView.setText(dateStr);
            callback.onBack(dateStr);
        }
        AppUtils.removeContentView(activity, dialog, null);
    }

    public void showLocationPicker(Activity activity, TextView textView) {
        // The text shown when the picker opens is both its starting value and the baseline for
        // deciding whether anything changed.
        String initialLocation = textView.getText().toString();
        final LocationPickerView selectLocationView = new LocationPickerView(activity, initialLocation);
        selectLocationView.setDateCallback((selectedLocation, position) -> onLocationPicked(textView, initialLocation, activity, selectLocationView, selectedLocation, position));
        activity.addContentView(selectLocationView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    private static void onLocationPicked(TextView textView, String initialLocation, Activity activity, LocationPickerView dialog, String selectedLocation, int position) {
        if (!TextUtils.isEmpty(selectedLocation)) {
            textView.setText(selectedLocation);
            textView.setTextColor(Color.parseColor("#333333"));
            // Only a location that differs from the starting text is sent through
            // ChatConfig.updateUserInfo; an empty pick changes nothing and only closes the picker.
            if (!selectedLocation.equals(initialLocation)) {
                ChatConfig.getInstance().updateUserInfo(activity, "n", selectedLocation, -1);
            }
        }
        AppUtils.removeContentView(activity, dialog, null);
    }

    public void showSelectDialog(Activity activity, TextView textView, List<String> content, int max, int position, CallbackString callback) {
        // The current text is passed as the preselected value.
        final SelectDialog selectDialog = new SelectDialog(activity, content, textView.getText().toString(), position);
        selectDialog.setShowCount(max);
        selectDialog.setCallback((result, index) -> onItemPicked(textView, callback, activity, selectDialog, result, index));
        activity.addContentView(selectDialog, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    private static void onItemPicked(TextView textView, CallbackString callback, Activity activity, SelectDialog dialog, String result, int position) {
        // An empty result closes the dialog without calling the callback.
        if (!TextUtils.isEmpty(result)) {
            textView.setText(result);
            textView.setTextColor(Color.parseColor("#333333"));
            callback.onBack(result);
        }
        AppUtils.removeContentView(activity, dialog, null);
    }
}
