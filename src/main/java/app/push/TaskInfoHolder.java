/*
 * Keeps the last task response fetched from the server in a static field and answers sign-in
 * questions from it. fetchTaskInfo requests the data and stores it, isSigned and isSignable read
 * the sign info out of the stored response, and setResponds lets callers replace it directly. A
 * public pending flag sits beside it and is cleared by clearPending.
 */
package app.push;

import android.app.Activity;

import com.jaltavel.baselibrary.bean.TLDCSignInfo;
import com.jaltavel.baselibrary.bean.TLDCTaskResponds;
import com.jaltavel.baselibrary.callback.CallbackInt;

import app.api.ApiCallback;
import app.api.ApiRequests;

import app.callback.PayCallback;

import app.media.DebugLog;

/**
 * @Description: 用于任务管理数据
 */
public class TaskInfoHolder {
    private static TLDCTaskResponds responds;
    public static boolean taskPending;

    /**
     * Returns getD() of the sign info, and false when no response has been stored yet or the
     * response carries no sign info.
     */
    public static boolean isSigned() {
        TLDCTaskResponds current = getResponds();
        if (null != current) {
            TLDCSignInfo signInfo = current.getB();
            if (null != signInfo) {
                return signInfo.getD();
            }
        }
        return false;
    }

    /**
     * Same lookup as isSigned but returns getA(); also false when nothing is stored.
     */
    public static boolean isSignable() {
        TLDCTaskResponds current = getResponds();
        if (null != current) {
            TLDCSignInfo signInfo = current.getB();
            if (null != signInfo) {
                return signInfo.getA();
            }
        }
        return false;
    }

    public static TLDCTaskResponds getResponds() {
        return responds;
    }

    public static void clearPending() {
        taskPending = false;
    }

    public static void fetchTaskInfo(PayCallback callback) {
        ApiRequests.requestTask2(new ApiCallback() {
            @Override
            public void onFail(String msg, int code, int cmd) {
                super.onFail(msg, code, cmd);
                DebugLog.logInfo("任务信息数据--失败--code= "+code+"--msg= "+msg);
                // A failure reports 0 and leaves any stored response untouched.
                if (null != callback) {
                    callback.onUpdate(0);
                }
            }

            @Override
            public void onSuccess(Object success, String msg, int code, int cmd) {
                super.onSuccess(success, msg, code, cmd);
                DebugLog.logInfo("任务信息数据--成功= "+success);
                // A success whose payload is not a task response leaves the earlier one in place,
                // so the callback below still gets 1 when an older response exists.
                if (success instanceof TLDCTaskResponds) {
                    responds = (TLDCTaskResponds) success;
                }
                if (null != callback) {
                    if (null != responds) {
                        callback.onUpdate(1);
                    } else {
                        callback.onUpdate(0);
                    }
                }
            }
        });
    }

    public static void setResponds(TLDCTaskResponds responds) {
        TaskInfoHolder.responds = responds;
    }

    public static void showTaskPage(Activity activity, CallbackInt result) {
        DailySignDialog.open(activity, result);
    }
}
