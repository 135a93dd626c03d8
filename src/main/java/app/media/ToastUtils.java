package app.media;

import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts from any thread. A new toast replaces the one still showing.
 */
public class ToastUtils {

    /** The style argument of showToast: the toast's duration. */
    public static int toastStyle = Toast.LENGTH_SHORT;

    private static Toast current;

    /** The icon of a success message. */
    public static final int SUCCESS_ICON = 1;

    /** A message of the kind icon tells (a plain toast here). */
    public static void showMessageWithIcon(String message, int icon) {
        showMessage(message);
    }

    public static void showMessage(String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    public static void show(String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    /** An empty message shows nothing. */
    public static void showToast(String message, int style) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        int duration = style == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(message, duration);
        } else {
            ActivityStack.mainHandler.post(() -> showNow(message, duration));
        }
    }

    private static void showNow(String message, int duration) {
        if (current != null) {
            current.cancel();
        }
        current = Toast.makeText(AppContextHolder.getContext(), message, duration);
        current.show();
    }

    public static void cancelToast() {
        Runnable cancel = () -> {
            if (current != null) {
                current.cancel();
                current = null;
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            cancel.run();
        } else {
            ActivityStack.mainHandler.post(cancel);
        }
    }
}
