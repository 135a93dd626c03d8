/*
 * Tracks network connectivity for the app and passes state changes to keyed listeners and to
 * EventBus. init registers a connectivity broadcast receiver on the holder's application context.
 * Before that, it unregisters any earlier receiver and resets the remembered state to false.
 * update drops values equal to the last known state, then calls every CallbackBoolean and posts
 * TLCFNetworkChangeEvent. update2 forwards every value unfiltered and posts NetworkChangeEvent
 * instead. All state is static and shared, so listeners stay registered until removeListener is
 * called with their key.
 */
package zyxd.ycm.live.utils;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.jaltavel.baselibrary.callback.CallbackBoolean;
import com.jaltavel.baselibrary.event.TLCFNetworkChangeEvent;

import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;

import app.event.NetworkChangeEvent;

import app.media.AppContextHolder;
import app.media.DebugLog;
import app.media.NetworkStatus;

import zyxd.ycm.live.event.TLCFNetworkChangeReceiver;

public class NetUtil {
    //网络状态监听回调
    private static HashMap<String, CallbackBoolean> netStateCallbackMap = new HashMap<>();
    //回调时使用的副本，避免遍历时监听被修改
    private static HashMap<String, CallbackBoolean> tempNetStateCallbackMap = new HashMap<>();
    //上一次的网络状态
    private static boolean lastIsAvailable;
    /**
     * Receiver currently registered on the application context, or null when none is.
     */
    private static TLCFNetworkChangeReceiver receiver;

    public NetUtil() {

    }

    public static void init(Context context) {
        // Unregistering first keeps repeated init calls from leaving a second receiver registered,
        // and it resets lastIsAvailable.
        unRegister(context);
        registerReceiver(context);
    }

    public static boolean isLastIsAvailable() {
        return lastIsAvailable;
    }


    /**
     * @param key      key值有控制权
     * @param callback 回调方法 将实时返回网络状态，务必在不使用的时候移除监听
     */
    public static void addListener(String key, CallbackBoolean callback) {
        if (TextUtils.isEmpty(key) || callback == null) {
            return;
        }
        netStateCallbackMap.put(key, callback);
    }

    private static void netStateCallback(boolean state) {
        // The shared copy is cleared before the size check, so an early return leaves no stale
        // callbacks in it.
        tempNetStateCallbackMap.clear();
        if (netStateCallbackMap.size() <= 0) {
            return;
        }
        try {
            // Iterating over the copy lets a callback add or remove listeners without changing the
            // map being walked. One try covers the whole loop, so an exception from one callback
            // ends delivery to the remaining ones for this change.
            tempNetStateCallbackMap.putAll(netStateCallbackMap);
            Iterator<String> iterator = tempNetStateCallbackMap.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                CallbackBoolean callbackBoolean = tempNetStateCallbackMap.get(key);
                if (callbackBoolean != null) {
                    callbackBoolean.onBack(state);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static void registerReceiver(Context context) {
        try {
            //定义intentfilter，过滤Action
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Registration here and unregistration below both use the holder's context rather than
            // the context argument.
            receiver = new TLCFNetworkChangeReceiver();
            //注册广播
            AppContextHolder.INSTANCE.getContext().registerReceiver(receiver, filter);
            DebugLog.logFlow("网络状态变化：注册");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void removeListener(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        try {
            if (netStateCallbackMap.size() == 0) {
                return;
            }
            if (netStateCallbackMap.containsKey(key)) {
                netStateCallbackMap.remove(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void unRegister(Context context) {
        try {
            lastIsAvailable = false;
            // Only unregisters when a receiver was recorded, so a call before any registration
            // just resets the state.
            if (receiver != null) {
                DebugLog.logFlow("网络状态变化：注销");
                AppContextHolder.INSTANCE.getContext().unregisterReceiver(receiver);
                receiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void update2(boolean bool) {
        DebugLog.logFlow("网络变化：2--=" + bool);
        // Unlike update, there is no comparison with lastIsAvailable and no change to it, so every
        // call reaches all listeners.
        netStateCallback(bool);
        EventBus.getDefault().post(new NetworkChangeEvent(bool));
    }

    public static boolean isConnect(Context c) {
        if (c == null) {
            // A null context is reported as connected; otherwise the check runs on the holder's
            // context, not on c.
            return true;
        }
        return NetworkStatus.isNetworkConnectedCtx(AppContextHolder.INSTANCE.getContext());
    }

    public static void update(boolean bool) {
        DebugLog.logFlow("网络状态变化：" + bool);
        // Repeats are dropped here. With lastIsAvailable true, update(true) returns at this check;
        // with it false, update(false) returns at the next. Only a flip reaches the listeners and
        // the event.
        if (bool && lastIsAvailable) {
            DebugLog.logFlow("网络状态变化：无变化");
            return;
        }
        if (!bool && !lastIsAvailable) {
            DebugLog.logFlow("网络状态变化：无变化");
            return;
        }
        DebugLog.logFlow("网络状态变化：发送网络变化通知");
        // The state is stored before notifying, so a listener calling isLastIsAvailable sees the
        // new value.
        lastIsAvailable = bool;
        netStateCallback(bool);
        EventBus.getDefault().post(new TLCFNetworkChangeEvent(bool));
    }
}
