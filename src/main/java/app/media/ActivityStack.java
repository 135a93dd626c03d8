/*
 * Holds weak references to the application, the current activity, the current AppCompat activity
 * and the main activity, so other code can reach them without keeping them alive. Each read
 * returns null once the held activity is collected or finishing. It also keeps a strong map of
 * registered activities, which finishRegisteredActivities closes in one pass. waitForActivity
 * polls for the main activity on the main-thread handler and hands it to a callback once
 * setMainActivity has stored a live one. All state is static with no locking, and the retries run
 * on the main looper.
 */
package app.media;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.jaltavel.baselibrary.callback.CallbackActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 描述：缓存 Activity / Application 的弱引用
 */
public class ActivityStack {

    /**
     * Bound to the main looper, so the delayed retries in tryBack run on the main thread whatever
     * thread called waitForActivity.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static WeakReference<Application> application = null;
    private static WeakReference<AppCompatActivity> compatActivity = null;
    private static WeakReference<Activity> activity = null;
    private static WeakReference<AppCompatActivity> mainActivity = null;

    /**
     * The single retry runnable of the current cycle. It is non-null while a retry is posted and
     * also after the retries run out, and cancelRetry clears it.
     */
    private static Runnable retryTask;

    /**
     * Number of checks made in the current waitForActivity cycle; each new wait resets it to 0.
     */
    private static int retryCount = 0;

    public static void setMainActivity(AppCompatActivity compatActivity) {
        // The listener is notified before the stored reference is replaced, so at that moment
        // getMainActivity still returns the previous main activity if it is alive.
        MainActivityListener.onMainActivityChanged();
        if (ActivityStack.mainActivity != null) {
            ActivityStack.mainActivity.clear();
            ActivityStack.mainActivity = null;
        }
        mainActivity = new WeakReference<>(compatActivity);
    }

    /**
     * 记录application
     */
    public static void setApplication(Application app) {
        if (ActivityStack.application != null) {
            ActivityStack.application.clear();
            ActivityStack.application = null;
        }
        application = new WeakReference<>(app);
    }

    /**
     * 记录activity
     */
    public static void setActivity(Activity act) {
        // A dead activity is ignored and the previously stored one stays in place.
        if (AppUtils.isActivityDead(act)) {
            return;
        }
        if (activity != null) {
            activity.clear();
            activity = null;
        }
        activity = new WeakReference<>(act);
    }

    public static void setCompatActivity(AppCompatActivity act) {
        if (compatActivity != null) {
            compatActivity.clear();
            compatActivity = null;
        }
        compatActivity = new WeakReference<>(act);
    }

    /**
     * 获取主Activity
     *
     * @return Activity or null
     */
    public static FragmentActivity getMainActivity() {
        if (mainActivity != null) {
            AppCompatActivity actTmp = mainActivity.get();
            // A finishing main activity counts as absent even while it is still reachable, and
            // this is what keeps tryBack polling.
            if (actTmp != null && !actTmp.isFinishing()) {
                return actTmp;
            }
        }
        return null;
    }

    /**
     * 获取Application
     */
    public static Application getApplication() {
        if (application != null) {
            Application actTmp = application.get();
            if (actTmp != null) {
                return actTmp;
            }
        }
        // Fallback when no application was recorded or it was collected: the live main activity's
        // application is used, otherwise null.
        Activity actTmp = getMainActivity();
        if (actTmp != null) {
            return actTmp.getApplication();
        }
        return null;
    }

    public static AppCompatActivity getCompatActivity() {
        if (compatActivity != null) {
            AppCompatActivity actTmp = compatActivity.get();
            if (actTmp != null && !actTmp.isFinishing()) {
                return actTmp;
            }
        }
        return null;
    }


    /**
     * Starts a fresh cycle. The counter is reset and any retry posted for an earlier callback is
     * removed, so only the newest callback can be invoked. If the main activity is already live,
     * the callback runs synchronously before this returns.
     */
    public static void waitForActivity(final CallbackActivity callbackActivity) {
        retryCount = 0;
        cancelRetry();
        tryBack(callbackActivity);
    }

    /**
     * Strong references keyed by class name. The map is created lazily and set back to null by
     * finishRegisteredActivities, so readers must handle null.
     */
    public static HashMap<String, Activity> registeredActivities;

    public static void registerActivity(Activity mActivity, String className) {
        if (null == registeredActivities) {
            registeredActivities = new HashMap<>();
        }
        // A second registration under the same name replaces the earlier activity, which
        // finishRegisteredActivities then no longer finishes.
        registeredActivities.put(className, mActivity);
        DebugLog.logFlow("当前缓存的注册页面：" + registeredActivities.size());
    }

    public static void finishRegisteredActivities() {
        DebugLog.logFlow("当前缓存的注册页面：回收：");
        if (null == registeredActivities || registeredActivities.size() == 0) {
            DebugLog.logFlow("当前缓存的注册页面：回收 null：");
            return;
        }
        for (String key : registeredActivities.keySet()) {
            Activity activity = registeredActivities.get(key);
            DebugLog.logFlow("当前缓存的注册页面：回收 key：" + key);
            // Activities that are already finishing are skipped. An exception from finish() is
            // printed and the loop goes on with the next key.
            if (null != activity && !activity.isFinishing()) {
                try {
                    DebugLog.logFlow("当前缓存的注册页面：回收 执行：" + key);
                    activity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The map is emptied and dropped, so the next registerActivity starts a new one.
        registeredActivities.clear();
        registeredActivities = null;
    }

    // 主Activity未就绪时每100ms重试，最多30次
    private static void tryBack(CallbackActivity callbackActivity) {

        // Trace: the call from waitForActivity makes check 1 and each 100 ms retry adds one, so
        // check 31 returns. That allows at most 30 checks over about 2.9 s, after which the
        // callback is never called and nothing more is posted.
        retryCount += 1;
        if (retryCount > 30) {
            return;
        }
        FragmentActivity activity = getMainActivity();
        if (activity == null) {
            // The runnable captures the callback from the first failed check of this cycle and is
            // reused for later posts, which is why waitForActivity clears it before a new callback
            // is used.
            if (retryTask == null) {
                retryTask = () -> retryBack(callbackActivity);
            }
            mainHandler.postDelayed(retryTask, 100L);
        } else {
            // A null callback still ends the cycle once the main activity is found.
            if (callbackActivity != null) {
                callbackActivity.back(activity);
            }
            // Removes any copy still queued and forgets the runnable, which ends this cycle.
            cancelRetry();
        }
    }

    private static void retryBack(CallbackActivity callbackActivity) {
        tryBack(callbackActivity);
    }

    private static void cancelRetry() {
        if (retryTask != null) {
            mainHandler.removeCallbacks(retryTask);
            retryTask = null;
        }
    }
}
