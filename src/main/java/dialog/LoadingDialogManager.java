package dialog;

import android.app.Activity;

import java.lang.ref.WeakReference;

import app.dialog.LoadingDialog;
import app.media.DebugLog;

/**
 * One loading dialog for the whole app. Showing it on a new activity closes the one still open
 * on another; every dismiss variant closes the current dialog.
 */
public class LoadingDialogManager {
    private static volatile LoadingDialogManager instance;

    private LoadingDialog dialog;
    private WeakReference<Activity> owner;

    private LoadingDialogManager() {
    }

    public static LoadingDialogManager getInstance() {
        if (instance == null) {
            synchronized (LoadingDialogManager.class) {
                if (instance == null) {
                    instance = new LoadingDialogManager();
                }
            }
        }
        return instance;
    }

    /** Ignored for a null, finishing or destroyed activity. */
    public synchronized void show(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Activity current = owner == null ? null : owner.get();
        if (dialog != null && dialog.isShowing() && current == activity) {
            return;
        }
        dismiss();
        try {
            dialog = new LoadingDialog.Builder(new WeakReference<>(activity))
                    .setMessage("加载中...")
                    .build();
            owner = new WeakReference<>(activity);
            dialog.show();
        } catch (Exception e) {
            DebugLog.logInfo("LoadingDialogManager show failed: " + e.getMessage());
            dialog = null;
            owner = null;
        }
    }

    public void showLoading(Activity activity) {
        show(activity);
    }

    public synchronized void dismiss() {
        LoadingDialog closing = dialog;
        Activity current = owner == null ? null : owner.get();
        dialog = null;
        owner = null;
        if (closing == null || !closing.isShowing()) {
            return;
        }
        // A dialog whose window is already gone with its activity is dropped, not dismissed.
        if (current != null && current.isDestroyed()) {
            return;
        }
        try {
            closing.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Closes the dialog only when it was shown on this activity. */
    public synchronized void dismiss(Activity activity) {
        Activity current = owner == null ? null : owner.get();
        if (activity == null || current == activity) {
            dismiss();
        }
    }

    public void hide() {
        dismiss();
    }

    public void hideLoading() {
        dismiss();
    }

    public void dismissLoading() {
        dismiss();
    }
}
