/*
 * Keeps one process-wide instance that can play a short double vibration and stop it. The first
 * getInstance call decides, for good, whether vibrating is allowed.
 */
package zyxd.ycm.live.utils;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * Sound and vibration feedback of the profile pages: one instance; vibrate says whether
 * startVibratorWave may vibrate, release stops a running vibration.
 */
public class SoundPoolUtils {
    private static SoundPoolUtils instance;
    private final Vibrator vibrator;
    private final boolean vibrate;

    private SoundPoolUtils(Context context, boolean vibrate) {
        // The application context is taken so the shared instance holds no reference to the
        // caller's activity.
        this.vibrator = (Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        this.vibrate = vibrate;
    }

    public static synchronized SoundPoolUtils getInstance(Context context, boolean loop, boolean vibrate) {
        if (instance == null) {
            instance = new SoundPoolUtils(context, vibrate);
        }
        return instance;
    }

    public void startVibratorWave() {
        if (vibrate && vibrator != null && vibrator.hasVibrator()) {
            // Timings in ms alternate off and on: 0 off, 100 on, 100 off, 100 on, which gives two
            // 100 ms pulses. The repeat index -1 plays the pattern once.
            vibrator.vibrate(VibrationEffect.createWaveform(new long[]{0, 100, 100, 100}, -1));
        }
    }

    public void release() {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }
}
