/*
 * Tracks whether the app is in the foreground by comparing two static activity names.
 * onActivityPaused records the pausing activity as the previous name, and onActivityResumed clears
 * it and records the resuming activity as the current name. Equal non-empty names therefore mean a
 * pause with no resume after it. Both names are mirrored into CallState, and isAppForeground reads
 * them back from there when the local copies are empty. onActivityResumed also measures the time
 * spent in the background and posts a restart event after 600 seconds. isInCall and isOnPage
 * instead match a substring of the local class name of ActivityStack's main activity.
 */
package app.ui;

import android.app.Activity;
import android.text.TextUtils;

import com.jaltavel.baselibrary.bean.TLDCRestartAppEvent;
import com.jaltavel.baselibrary.callback.CallBackObj;
import com.jaltavel.baselibrary.callback.CallbackInt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import app.media.ActivityStack;
import app.media.AppConfig2;
import app.media.CallState;
import app.media.Coroutines;
import app.media.DebugLog;
import org.greenrobot.eventbus.EventBus;

public class AppForegroundTracker {
    /**
     * Local class name of the most recently launched or resumed activity; empty until onAppLaunch
     * or onActivityResumed sets it.
     */
    private static String currentActivityName = "";
    /**
     * Name of the activity that last paused; every resume resets it to empty, so it is non-empty
     * only between a pause and the next resume.
     */
    private static String previousActivityName = "";
    public static boolean inChat = false;
    /**
     * Wall-clock milliseconds of the last pause; zeroed on each resume.
     */
    private static long backgroundStartTime = 0L;

    private static CallbackInt intCallback;
    private static CallBackObj resumeCallback;
    private static long lastActivityTime = 0L;

    /**
     * 判断当前应用是否处于前台
     *
     */
    public static boolean isAppForeground() {
        // 当两个Activity名称都不为空时，检查是否不等（应用在前台）
        if (!TextUtils.isEmpty(currentActivityName)
                && !TextUtils.isEmpty(previousActivityName)) {
            // Equal names mean the activity that paused is still the one recorded as current,
            // because no other activity resumed after it, so the app counts as backgrounded.
            if (currentActivityName.equals(previousActivityName)) {
                DebugLog.logFlow("当前应用在后台");
                return false;
            }
            return true;
        }

        // 从CallState获取当前Activity名称（如果本地为空）
        if (TextUtils.isEmpty(currentActivityName)) {
            // Falls back to the copies in CallState, which are written on launch, resume and
            // pause.
            currentActivityName =  CallState.INSTANCE.getCurrentActivityName();
        }

        // 从CallState获取前一个Activity名称（如果本地为空）
        if (TextUtils.isEmpty(previousActivityName)) {
            previousActivityName = CallState.INSTANCE.getPreviousActivityName();
        }

        // 再次检查当前状态
        if (!TextUtils.isEmpty(currentActivityName)
                && !TextUtils.isEmpty(previousActivityName)
                && currentActivityName.equals(previousActivityName)) {
            DebugLog.logFlow("当前应用在后台");
            return false;
        }

        return true; // 默认情况下返回前台状态
    }


    /**判断当前通话界面
     */
    public static boolean isInCall(){
        // getActivityName returns an empty string for a null main activity, so having no activity
        // counts as not being in a call.
        String path  = getActivityName(ActivityStack.getMainActivity());
        DebugLog.logFlow("当前的页面aaa 1："+path);
        if (!TextUtils.isEmpty(path)){//通话中的页面
            if (path.contains("AnswerActivity")||path.contains("ActivityCall")){
                DebugLog.logFlow("正在通话中");
                return true;
            }

        }
        return false;
    }

    /**
     * The match is a plain substring test, so a value such as "Chat" matches every class whose
     * local name contains it, e.g. ChatActivity.
     */
    public static boolean isOnPage(String mPath){
        String path  = getActivityName(ActivityStack.getMainActivity());
        DebugLog.logFlow("当前的页面aaa 1："+path);
        if (!TextUtils.isEmpty(path)){
            if (path.contains(mPath)){
                DebugLog.logFlow("正在通话中");
                return true;
            }

        }
        return false;
    }

    /**
     * Coroutine body handed to Coroutines.launchOnIo; it copies both names into CallState and
     * returns null as its result.
     */
    private static Object syncActivityState(CoroutineScope scope, Continuation continuation) {
        CallState.INSTANCE.setCurrentActivityName(currentActivityName);
        CallState.INSTANCE.setPreviousActivityName(previousActivityName);
        return null;
    }

    /**
     * 应用启动时的初始化方法
     */
    public static void onAppLaunch(Activity activity) {
        // Clears the pause marker before recording the launching activity, so isAppForeground
        // cannot see equal names left over from an earlier pause.
        intCallback = null;
        previousActivityName = "";
        CallRingManager.getInstance().resetRinging();
        currentActivityName = getActivityName(activity);
        // Unlike onActivityResumed, which writes to CallState inline, the sync here runs through
        // Coroutines.launchOnIo.
        Coroutines.launchOnIo((scope, continuation) -> syncActivityState(scope, continuation));
    }


    /**
     * Activity恢复(onResume)时的回调
     */
    public static void onActivityResumed(Activity activity) {
        // isAppForeground must run before the fields below are reset, because it depends on the
        // pause state left by onActivityPaused.
        DebugLog.logFlow("当前应用在 现在加载的会话列表刷新：page onResume:"+isAppForeground());
        if (!isAppForeground()){ //当前应用处于后台
            // Background time in whole seconds. For example, a pause at 1,000,000 ms and a resume
            // at 1,650,000 ms give 650 s, which is at least 600 and posts the restart event.
            long time = (System.currentTimeMillis() - backgroundStartTime) / 1000;
            DebugLog.logFlow("当前应用在 后台时长时长:"+time);
            if (time >= 600){
                EventBus.getDefault().post(new TLDCRestartAppEvent());
            }
        }
        backgroundStartTime = 0L;
        previousActivityName = "";
        intCallback = null;
        currentActivityName = getActivityName(activity);

        // The music flag is true for any resumed activity whose local name contains ChatActivity
        // and false for every other resume.
        if (currentActivityName.contains("ChatActivity")){
            AppConfig2.isPlayingMusic = true;
        }else {
            AppConfig2.isPlayingMusic = false;
        }

        lastActivityTime = 0L;
        // Writes the fresh state to CallState synchronously; the previous name is now empty.
        CallState.INSTANCE.setCurrentActivityName(currentActivityName);
        CallState.INSTANCE.setPreviousActivityName(previousActivityName);
        // Copied into a local so that the null check and the call use the same callback object.
        CallBackObj onResumeCallback = AppForegroundTracker.resumeCallback;
        if (onResumeCallback != null) {
            onResumeCallback.onBack("onResume");
        }

    }

    /**
     * Activity暂停(onPause)时的回调
     */
    public static void onActivityPaused(Activity activity) {
        // Records the pause time and name; if no resume follows, both names match and
        // isAppForeground reports background.
        backgroundStartTime = System.currentTimeMillis();
        previousActivityName = getActivityName(activity);
        lastActivityTime = System.currentTimeMillis();
        CallState.INSTANCE.setPreviousActivityName(previousActivityName);

    }

    /**
     * 获取Activity的名称
     */
    public static String getActivityName(Activity activity) {
        // getLocalClassName gives the class name relative to the app package, and the substring
        // checks in this class match against that.
        return activity != null ? activity.getLocalClassName() : "";
    }

    /**
     * 设置回调
     */
    public static void setResumeCallback(CallBackObj callback) {
        resumeCallback = callback;
    }


    /**
     * 设置回调
     */
    public static void setIntCallback(CallbackInt callback) {
        intCallback = callback;
    }


}
