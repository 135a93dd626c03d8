package app.live.ui.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jaltavel.baselibrary.bean.TLDCKeepPopupData;

import app.callback.PayCallback;
import app.media.DebugLog;

/**
 * The "complete your profile" retention popup shown when leaving a page.
 */
public class ToastManager {

    /** The stored popup config JSON, or null when it is empty or unreadable. */
    public TLDCKeepPopupData parseKeepPopup(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, TLDCKeepPopupData.class);
        } catch (Exception e) {
            DebugLog.logFlow("完善资料弹框配置解析失败：" + e.getMessage());
            return null;
        }
    }

    public void showPerfectInfoDialog(Activity activity, PayCallback callback) {
        show(activity, "完善资料后，会有更多人认识你、和你聊天哦～", callback);
    }

    public void showPerfectInfoDialogMale(Activity activity, PayCallback callback) {
        show(activity, "完善资料后，更容易遇到心仪的她哦～", callback);
    }

    /**
     * "去完善" reports 0 (the user stays to finish the profile); "暂不" reports 1 so the caller goes
     * on leaving. Without a live activity the callback is told 1 at once.
     */
    private void show(Activity activity, String message, PayCallback callback) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            if (callback != null) {
                callback.onUpdate(1);
            }
            return;
        }
        try {
            new AlertDialog.Builder(activity)
                    .setTitle("完善资料")
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("去完善", (dialog, which) -> {
                        dialog.dismiss();
                        if (callback != null) {
                            callback.onUpdate(0);
                        }
                    })
                    .setNegativeButton("暂不", (dialog, which) -> {
                        dialog.dismiss();
                        if (callback != null) {
                            callback.onUpdate(1);
                        }
                    })
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
