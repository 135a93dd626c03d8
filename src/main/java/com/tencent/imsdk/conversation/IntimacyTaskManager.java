/*
 * Keeps an in-memory table of intimacy level info keyed by C2C user id, filled first from
 * DataCache and then refreshed from the server. addTask is the entry point: the first call loads
 * the cache on a background thread, then startRequest splits the conversations into batches of up
 * to 50 ids, and executeTask requests one batch at a time, parses each answer into dataMap and the
 * persistent stores, and chains to the next batch until none is pending. A 30-second check task
 * posted to the main handler sets stopInit and fires the init callback even if batches remain;
 * after that, addTask goes to update, a single throttled request. The readers (getIntimacy,
 * getMedalInfo, isReply) give nothing from the table until initState is 1. loginOut resets
 * everything and bumps sessionId so successful answers from the earlier session are dropped.
 */
package com.tencent.imsdk.conversation;

import android.text.TextUtils;

import com.tencent.imsdk.message.Message;
import com.jaltavel.baselibrary.bean.TLDCIntimacyInfoRespond;
import com.jaltavel.baselibrary.bean.TLDCIntimacyLevelInfo;
import com.jaltavel.baselibrary.callback.Callback;

import app.api.ApiCallback;
import app.api.ApiRequests;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.chat.ChatNavigator;
import app.media.ActivityStack;
import app.media.AppContextHolder;
import app.media.AppUtils;
import app.media.BooleanStore;
import app.media.DataCache;
import app.media.DebugLog;
import app.media.PreferenceStore;

import zyxd.ycm.live.utils.NetUtil;

public class IntimacyTaskManager {

    private static IntimacyTaskManager ourInstance;
    /**
     * Batches with state 0 (pending) or 1 (claimed); a CopyOnWriteArrayList lets worker threads
     * set and remove entries while others iterate copies without a
     * ConcurrentModificationException.
     */
    private List<IntimacyTaskInfo> taskInfoList;
    /**
     * Plain HashMap keyed by String.valueOf(getA()) and read by C2C user id; parser, the readers
     * and loginOut guard it by synchronizing on the map itself.
     */
    private HashMap<String, TLDCIntimacyLevelInfo> dataMap;
    private Runnable checkTask; // 检测任务
    /**
     * Set only by the check task and reset only by loginOut; while true, batch answers are not
     * parsed and the remaining batches are discarded.
     */
    private boolean stopInit = false; // 停止初始化
    /**
     * Callback of the latest startRequest; cleared after a foreground callback and in loginOut.
     */
    private Callback initCallback;
    /**
     * True while a batch chain runs; prepareTask's compareAndSet lets one thread start a chain,
     * and update and removeFinishTask back off while it is set.
     */
    private AtomicBoolean isRunning;
    /**
     * Marks a single update in flight; together with startUpdateTime it forms a 3-second window.
     */
    private AtomicBoolean isUpdateIng;
    // 初始化状态
    // -1：未初始，0：正在初始化，1：初始化完成
    private int initState;

    private long startUpdateTime;

    /**
     * Bumped by loginOut; each request captures it so a success answer arriving after logout
     * returns without touching state.
     */
    private volatile int sessionId;


    private IntimacyTaskManager() {
        taskInfoList = new CopyOnWriteArrayList<>();
        dataMap = new HashMap<>();
        initState = -1;
        isRunning = new AtomicBoolean(false);
        isUpdateIng = new AtomicBoolean(false);
    }

    public static IntimacyTaskManager getInstance() {
        if (ourInstance == null) {
            synchronized (IntimacyTaskManager.class) {
                if (ourInstance == null) {
                    ourInstance = new IntimacyTaskManager();
                }
            }
        }
        return ourInstance;
    }

    /**
     * 初始化
     */
    private void init() {
        try {
            // Loads from DataCache only when the memory map is empty, so entries already there are
            // not overwritten; an exception is printed and leaves the map as it was.
            if (dataMap == null || dataMap.size() == 0) {
                HashMap<String, TLDCIntimacyLevelInfo> map = DataCache.getRelationMap();
                if (map != null && map.size() > 0) {
                    dataMap.putAll(map);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initCheckTask() {
        // One deadline at a time: a second startRequest within 30 s keeps the first deadline
        // instead of posting another.
        if (checkTask != null) {
            return;
        }
        // When the 30 s pass, the init callback fires even if batches are still pending, and
        // stopInit makes later batch answers end the chain.
        checkTask = () -> {
            stopInit = true;
            DebugLog.logFlow("亲密信息获取，执行 校验初始化状态");
            removeCheckTask();
            callbackResult(initCallback);
        };
        ActivityStack.mainHandler.postDelayed(checkTask, 30 * 1000);
    }

    /**
     * Appends batches to any already in the list; ids that parse to user id 0 are skipped. For
     * example, 120 usable ids give batches of 50, 50 and 20.
     */
    private void packTask(List<Conversation> list) {
        if (list != null && list.size() > 0) {
            DebugLog.logFlow("亲密信息获取，执行 数据大小：" + list.size());
            // 打包
            List<String> idList = new ArrayList<>();
            for (Conversation conversation : list) {
                if (conversation != null) {
                    // 用户id会话key
                    String key = conversation.getC2cUserID();
                    long userId = AppUtils.parseUserId(key);
                    if (userId == 0) {
                        continue;
                    }
                    idList.add(key);
                    // 最多50个
                    if (idList.size() >= 50) {
                        // Copied because idList is cleared right after and reused for the next
                        // batch.
                        List<String> temp = new ArrayList<>(idList);
                        IntimacyTaskInfo taskInfo = new IntimacyTaskInfo();
                        taskInfo.setTaskState(0);
                        taskInfo.setUserIdList(temp);
                        idList.clear();
                        taskInfoList.add(taskInfo);
                    }
                }
            }
            // The remainder smaller than 50 becomes the last batch.
            if (idList.size() > 0) {
                List<String> temp = new ArrayList<>(idList);
                IntimacyTaskInfo taskInfo = new IntimacyTaskInfo();
                taskInfo.setTaskState(0);
                taskInfo.setUserIdList(temp);
                idList.clear();
                taskInfoList.add(taskInfo);
            }
        }
    }

    /**
     * 任务准备
     */
    private void prepareTask(Callback callback) {
        DebugLog.logFlow("亲密信息获取," + "isRunning:" + isRunning);
        // If a chain is already running, nothing new starts; the batches just appended are still
        // picked up, because executeTask re-scans taskInfoList on every step.
        if (!isRunning.compareAndSet(false, true)) {
            return;
        }
        new Thread(() -> {
            isRunning.set(true);
            executeTask(callback);
        }).start();
    }

    /**
     * 执行
     */
    private void executeTask(Callback callback) {
        isRunning.set(true);
        // An empty list ends the chain: the flag is released, the deadline cancelled and the
        // callback fired.
        if (taskInfoList.size() <= 0) {
            isRunning.set(false);
            removeCheckTask();
            DebugLog.logFlow("亲密信息获取，执行，任务完成");
            callbackResult(callback);
            return;
        }
        //----------------------------------------------------------------------------------
        // 获取等待执行任务
        int index = -1;
        // Scans a copy and claims the first pending batch by setting state 1 before the request,
        // so no later step picks it again.
        List<IntimacyTaskInfo> temp = new ArrayList<>(taskInfoList);
        IntimacyTaskInfo targetInfo = null;
        for (IntimacyTaskInfo info : temp) {
            index++;
            if (info.getTaskState() == 0) {
                info.setTaskState(1);
                if (index < taskInfoList.size()) {
                    taskInfoList.set(index, info);
                }
                targetInfo = info;
                break;
            }
        }
        // Every batch is already claimed, which ends the chain the same way as an empty list.
        if (targetInfo == null) {
            isRunning.set(false);
            removeCheckTask();
            DebugLog.logFlow("亲密信息获取，执行，任务完成2");
            callbackResult(callback);
            return;
        }
        List<String> userIds = targetInfo.getUserIdList();
        // A batch without ids is skipped by going straight to the next step on the same thread.
        if (userIds == null || userIds.size() == 0) {
            // 继续下一任务
            executeTask(callback);
            return;
        }
        //----------------------------------------------------------------------------------
        DebugLog.logFlow("亲密信息获取，执行开始：" + userIds.size());
        // Captured so the success callback can tell whether loginOut ran while the request was
        // out.
        final int taskSession = sessionId;
        ApiRequests.getUserIntimacyInfo(userIds, null, 0, new ApiCallback() {
            @Override
            public void onFail(String msg, int code, int index) {
                super.onFail(msg, code, index);
                DebugLog.logFlow("亲密信息获取，执行失败,stopInit：" + stopInit);
                isRunning.set(true);
                // A failed batch keeps state 1, so the next step moves on to the following pending
                // batch rather than repeating it; after the deadline the whole list is dropped
                // instead.
                if (stopInit) {
                    isRunning.set(false);
                    taskInfoList.clear();
                    callbackResult(callback);
                } else {
                    // Each step runs on a fresh thread posted 100 ms later from the main handler,
                    // so the chain does not keep calling itself on the network callback thread.
                    ActivityStack.mainHandler.postDelayed(() -> new Thread(() -> {
                        isRunning.set(true);
                        executeTask(callback);// 继续执行
                    }).start(), 100);
                }
            }
            @Override
            public void onSuccess(Object data, String msg, int code, int index) {
                super.onSuccess(data, msg, code, index);
                DebugLog.logFlow("亲密信息获取，执行成功,stopInit：" + stopInit);
                if (taskSession != sessionId) {
                    return;
                }
                isRunning.set(true);
                // After the deadline this answer is discarded unparsed and the remaining batches
                // are cleared.
                if (stopInit) {
                    isRunning.set(false);
                    taskInfoList.clear();
                    callbackResult(callback);
                } else {
                    ActivityStack.mainHandler.postDelayed(() -> new Thread(() -> {
                        // Checked again because loginOut may have run during the 100 ms delay.
                        if (taskSession != sessionId) {
                            return;
                        }
                        isRunning.set(true);
                        parser(data);
                        executeTask(callback);// 继续执行
                    }).start(), 100);
                }
            }
        });
    }

    private void parser(Object data) {
        // Only a TLDCIntimacyInfoRespond is parsed; its entries come from getA().
        if (!(data instanceof TLDCIntimacyInfoRespond)) {
            return;
        }
        List<TLDCIntimacyLevelInfo> list = ((TLDCIntimacyInfoRespond) data).getA();
        if (list == null || list.size() == 0) {
            return;
        }
        // 缓存处理
        try {
            for (TLDCIntimacyLevelInfo info : list) {
                if (info != null) {
                    // 存储用户信息，最新状态
                    String key = PreferenceStore.INSTANCE.buildKey("key_intimacy_cache_", info.getA());
                    BooleanStore.put(key, info);
                    // 存储用户信息，内存
                    synchronized (dataMap) {
                        dataMap.put(String.valueOf(info.getA()), info);
                    }
                }
            }
            DebugLog.logFlow("亲密信息获取，缓存大小：" + dataMap.size());
            // 存储map，缓存
            synchronized (dataMap) {
                DataCache.saveRelationMap(dataMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the callback before the network check so callbackResult can use it; when offline the
     * callback fires at once and no batch is packed, leaving readers with the cached table.
     */
    private void startRequest(List<Conversation> list, Callback callback) {
        // 记录初始化回调
        initCallback = callback;
        // 判断是否联网
        if (!NetUtil.isConnect(AppContextHolder.instance.getContext())) {
            callbackResult(callback);
            return;
        }
        // Arms the deadline, then drops batches claimed by a finished run so the list holds only
        // pending work before new batches are added.
        initCheckTask();
        // 移除，完成的数据
        removeFinishTask();
        // 打包
        packTask(list);
        // 2、准备任务
        prepareTask(callback);
    }

    /**
     * Cancels the pending deadline and clears it so initCheckTask can post a new one.
     */
    private void removeCheckTask() {
        if (checkTask != null) {
            ActivityStack.mainHandler.removeCallbacks(checkTask);
            checkTask = null;
        }
    }

    /**
     * 移除，已经完成的数据
     */
    private void removeFinishTask() {
        // Claimed batches stay while a chain runs, because executeTask writes back by index and
        // removals would shift positions.
        if (isRunning.get()) {
            return;
        }
        if (taskInfoList.size() > 0) {
            List<IntimacyTaskInfo> temp = new ArrayList<>(taskInfoList);
            for (IntimacyTaskInfo info : temp) {
                if (info.getTaskState() == 1) {
                    taskInfoList.remove(info);
                }
            }
        }
    }

    private void callbackResult(Callback callback) {
        DebugLog.logFlow("亲密信息获取 回调入口");
        // The stored initCallback wins over the argument; the argument is used only when none is
        // stored.
        if (initCallback == null) {
            initCallback = callback;
        }
        if (initCallback != null) {
            // 进行回调处理
            startCallbackResult(initCallback);
        } else {
            DebugLog.logFlow("亲密信息获取 回调入口 callback null");
        }
    }

    private void startCallbackResult(Callback callback) {
        if (callback == null) {
            return;
        }
        // In the background the callback runs on a new thread and initCallback stays set unless it
        // throws NullPointerException; in the foreground it runs on the caller's thread and
        // initCallback is cleared afterwards.
        if (ChatNavigator.isBackground()) {
            new Thread(() -> {
                try {
                    DebugLog.logFlow("亲密信息获取 回调成功1");
                    callback.callback();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    initCallback = null;
                }
            }).start();
        } else {
            try {
                DebugLog.logFlow("亲密信息获取 回调成功2");
                callback.callback();
                initCallback = null;
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 添加任务
     */
    public synchronized void addTask(List<Conversation> list, Callback callback) {
        synchronized (IntimacyTaskManager.class) {
            // Only the first call loads; a call while initState is 0 and stopInit is false matches
            // no branch and is ignored.
            if (initState == -1) {
                initState = 0;
                new Thread(() -> {
                    // 初始化
                    init();
                    // 初始化完成
                    initState = 1;
                    // 处理数据
                    startRequest(list, callback);
                }).start();
            } else if (stopInit) {
                // the first load's 30 s are over (its answers are dropped since): later loads refresh
                update(list, callback);
            } else if (initState == 1) {
                // 处理数据
                startRequest(list, callback);
            }
        }
    }

    public TLDCIntimacyLevelInfo getIntimacy(String id) {
        DebugLog.logPrint("获取当前用户的亲密度："+id+"_"+"initState:"+initState);
        // Null until the first load is done, for an empty id, or for an id not in the table.
        if (initState != 1) {
            return null;
        }
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        try {
            synchronized (dataMap) {
                return dataMap.get(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取某个用户的勋章信息
     */
    public TLDCIntimacyLevelInfo getMedalInfo(String id) {
        if (initState != 1) {
            return null;
        }
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        try {
            TLDCIntimacyLevelInfo info;
            synchronized (dataMap) {
                info = dataMap.get(id);
            }
            // A found entry is returned only if getGuardState() is above 0 or getIntimacyName() is
            // non-empty; otherwise, or if nothing is found, the result is null.
            if(null != info){
                if(info.getGuardState() > 0){

                }else if(!TextUtils.isEmpty(info.getIntimacyName())){

                }else {
                    return null;
                }
            }
            return info;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 判断，是否不需要，未读过滤
     *
     * @param flag         调用的入口标记
     */
    public boolean isReply(Conversation conversation, int flag) {
        // Returns true whenever it cannot decide: in the background, before the first load, for a
        // null conversation or empty id, with no table entry, or on an exception.
        if (ChatNavigator.isBackground()) {
            return true;
        }
        if (initState != 1) {
            // 没有及时回调，走之前的流程，待优化
            return true;
        }
        if (conversation == null) {
            return true;
        }
        String key = conversation.getC2cUserID();
        if (TextUtils.isEmpty(key)) {
            return true;
        }
        try {
            DebugLog.logFlow("当前未回复过滤查询：" + Thread.currentThread().getName() + "入口标签：" + flag);
            // 通过用户id，查询亲密度等级
            TLDCIntimacyLevelInfo info;
            synchronized (dataMap) {
                info = dataMap.get(key);
            }
            if (info == null) {
                return true;
            }
            // The boolean from getG() is the answer; when false, a last message less than a day
            // old still turns it to true.
            boolean replied = info.getG();
            if (!replied) {
                // 不过滤，判断最后一条消息时间
                // 如果是昨天的消息，则过滤
                Message lastMessage = conversation.getLastMessage();
                if (lastMessage != null) {
                    long time = lastMessage.getTimestamp();
                    String timeStr = String.valueOf(time);
                    long nowTime = System.currentTimeMillis();
                    // A 10-digit timestamp makes the comparison in seconds: a difference of 3600
                    // is under 86400 and gives true, while 90000 leaves the getG() value.
                    if (timeStr.length() == 10) {
                        nowTime = nowTime / 1000;
                    }
                    long t = nowTime - time;
                    if (t < 24 * 60 * 60) {
                        replied = true;
                    }
                }
            }
            return replied;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    /**
     * 登出时，重置
     */
    public void loginOut() {
        // Back to -1 so the next addTask takes the first-load branch; stopInit is reset for the
        // same reason.
        initState = -1;
        initCallback = null;
        removeCheckTask();
        stopInit = false;
        isRunning.set(false);
        sessionId++;
        synchronized (dataMap) {
            dataMap.clear();
        }
        taskInfoList.clear();
        startUpdateTime = 0;
    }


    /**
     * 单人更新; callback is told once the answer is kept.
     */
    public void update(List<Conversation> list, Callback callback) {
        DebugLog.logFlow("亲密信息获取，执行 单人入口:"+isUpdateIng.get());
        // With a request in flight, a call 2 s after it returns at once; at 4 s the flag is
        // cleared and a new request goes out even if the first is still pending.
        if (isUpdateIng.get()) {
            // 允许的最大 请求 等待时差
            if(startUpdateTime > 0
                    && System.currentTimeMillis() - startUpdateTime < 3 * 1000){
                DebugLog.logFlow("亲密信息获取，执行 单人updateIng");
                return;
            }else {
                isUpdateIng.set(false);
            }
        }
        // No single update while a batch chain runs, so the two do not parse into the table at
        // once.
        if (isRunning.get()) {
            DebugLog.logFlow("亲密信息获取，执行 单人initIng");
            return;
        }
        if (list == null || list.size() == 0) {
            DebugLog.logFlow("亲密信息获取，执行 size=0");
            return;
        }
        List<String> idList = new ArrayList<>();
        for (Conversation conversation : list) {
            if (conversation != null) {
                // 用户id会话key
                String key = conversation.getC2cUserID();
                // Same id filter as packTask but with no batch limit: all ids go in one request.
                long userId = AppUtils.parseUserId(key);
                if (userId == 0) {
                    continue;
                }
                idList.add(key);
                DebugLog.logFlow("亲密信息获取，执行 单人更新用户：" + key);
            }
        }
        if(idList.size() <= 0){
            DebugLog.logFlow("亲密信息获取，执行 id null");
            return;
        }
        // 2. 走接口
        isUpdateIng.set(true);
        // Stamped here so the 3-second window is measured from the request itself.
        startUpdateTime = System.currentTimeMillis();
        final int taskSession = sessionId;
        ApiRequests.getUserIntimacyInfo(idList, null, 0, new ApiCallback() {
            @Override
            public void onFail(String msg, int code, int index) {
                super.onFail(msg, code, index);
                isUpdateIng.set(false);
            }
            @Override
            public void onSuccess(Object data, String msg, int code, int index) {
                super.onSuccess(data, msg, code, index);
                isUpdateIng.set(false);
                // Dropped if a batch chain has started or loginOut ran since the request.
                if(isRunning.get() || taskSession != sessionId){
                    return;
                }
                new Thread(() -> {
                    // 批量任务未在执行时才解析
                    if(!isRunning.get()){
                        DebugLog.logFlow("亲密信息获取，执行 单人刷新");
                        // 解析
                        parser(data);
                        callback.callback();
                    }
                }).start();
            }
        });
    }

}
