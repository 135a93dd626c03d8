/*
 * Runs friend-info lookups for queued conversation lists, one at a time. addTask appends to the
 * static taskList, and runningTask moves every queued task into the tempTaskList snapshot.
 * startTask runs the task at taskPosition on a new thread, and doTask sends its C2C ids to
 * RelationshipManager. Each callback moves on through doNextTask; once the snapshot is used up,
 * runningTask picks up tasks added in the meantime and stops when none remain. recycle bumps
 * generation and marks any outstanding request stale, so leftover threads and replies do nothing.
 */
package com.tencent.imsdk.v2;

import com.tencent.imsdk.common.IMCallback;
import com.tencent.imsdk.conversation.Conversation;
import com.tencent.imsdk.conversation.ConversationTask;
import com.tencent.imsdk.relationship.FriendInfoResult;
import com.tencent.imsdk.relationship.RelationshipManager;

import java.util.ArrayList;
import java.util.List;

import app.media.AppUtils;
import app.media.DebugLog;

/**
 * Each queued conversation list becomes one task. Tasks run one after another, each on its own
 * thread. Friend info results go to IMFriendsInfoManager2, which parses them.
 */
public class NewFriendInfoTask {

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built
     * instance.
     */
    private static volatile NewFriendInfoTask ourInstance;
    private static final String TAG = "更新标签_";

    /**
     * 待执行任务列表
     */
    private static final List<ConversationTask> taskList = new ArrayList<>();
    /**
     * 临时任务列表
     */
    private static final List<ConversationTask> tempTaskList = new ArrayList<>();
    /**
     * 任务初始位置
     * 外部加入的每一项都是从0开始
     */
    private static int taskPosition = 0;
    /**
     * 是否正在执行任务
     */
    private static boolean isRunning = false;

    private NewFriendInfoTask() {

    }

    /**
     * 每次 recycle 递增，旧的子任务线程不再执行
     */
    private int generation = 0;
    /**
     * 是否有请求尚未返回
     */
    private boolean requestPending = false;
    /**
     * recycle 之前发出、尚未返回的请求数量
     */
    private int staleResults = 0;

    /**
     * Every callback calls this first. A positive count means the reply belongs to a request sent
     * before recycle, so one count is used up and the reply is dropped. For example, recycle
     * during a request sets the count to 1; that reply brings it back to 0 and is ignored, and the
     * next reply goes ahead and clears requestPending.
     */
    private synchronized boolean isStaleResult() {
        if (staleResults > 0) {
            staleResults--;
            return true;
        }
        requestPending = false;
        return false;
    }

    /**
     * 请求结果回调
     */
    private V2TIMValueCallback<List<FriendInfoResult>> v2Callback = new V2TIMValueCallback<List<FriendInfoResult>>() {
        @Override
        public void onSuccess(List<FriendInfoResult> result) {
            DebugLog.logFlow(TAG + "v2callback success");
        }

        @Override
        public void onError(int code, String desc) {
            DebugLog.logFlow(TAG + "v2callback fail");
        }
    };

    private IMCallback<List<FriendInfoResult>> imCallback = new IMCallback<List<FriendInfoResult>>(v2Callback) {
        @Override
        public void fail(int code, String desc) {
            super.fail(code,desc);
            DebugLog.logFlow(TAG + "imCallback fail");
            // Every path out of a current task calls doNextTask exactly once: success, both failure
            // overloads, and the skip branches in doTask. Otherwise the chain would stop with
            // isRunning stuck at true.
            if (isStaleResult()) return;
            doNextTask();
        }

        @Override
        public void success(List<FriendInfoResult> result) {
            super.success(result);
            DebugLog.logFlow(TAG + "imCallback success:"+Thread.currentThread().getName());
            if (isStaleResult()) return;
            IMFriendsInfoManager2.updateFriendsList(result);
            doNextTask();
        }

        @Override
        public void fail(int code, String desc, List<FriendInfoResult> object) {
            super.fail(code, desc, object);
            DebugLog.logFlow(TAG + "imCallback fail");
            if (isStaleResult()) return;
            doNextTask();
        }
    };

    /**
     * Runs on the thread that delivered the callback, or on the worker thread for a skipped task.
     */
    private synchronized void doNextTask(){
        taskPosition += 1;
        startTask();
    }

    private synchronized void doTask(ConversationTask task) {
        List<Conversation> dataList = task.getDataList();
        // An empty task still moves the position on, so the chain keeps going.
        if (dataList.size() == 0) {
            DebugLog.logFlow(TAG+"当前任务数据为null");
            doNextTask();
            return;
        }
        List<String> idList = new ArrayList<>();
        for (Conversation item : dataList) {
            String userId = item.getC2cUserID();
            // Ids for which AppUtils.parseLong returns 0 are left out and never requested.
            if (AppUtils.parseLong(userId) != 0) {
                idList.add(userId);
            }
        }
        if (idList.size() > 0) {
            DebugLog.logFlow(TAG+"开始请求");
            // Set before the request goes out, so that a recycle during the request can mark its
            // reply stale.
            requestPending = true;
            RelationshipManager.getInstance().getFriendsInfo(idList, imCallback);
        } else {
            DebugLog.logFlow(TAG+"当前没有任务数据不请求");
            doNextTask();
        }
    }

    public static NewFriendInfoTask getInstance() {
        if (ourInstance == null) {
            synchronized (NewFriendInfoTask.class) {
                if (ourInstance == null) {
                    ourInstance = new NewFriendInfoTask();
                }
            }
        }
        return ourInstance;
    }

    private synchronized List<ConversationTask> getTaskList(){
        synchronized (NewFriendInfoTask.class) {
            return taskList;
        }
    }

    private synchronized void runningTask() {
        isRunning = true;
        // An empty queue ends the run; isRunning goes false so that the next addTask starts a new
        // one.
        if (getTaskList().size() == 0) {
            taskPosition = 0;
            isRunning = false;
            DebugLog.logFlow(TAG+"任务结束");
            return;
        }
        taskPosition = 0;
        tempTaskList.clear();
        tempTaskList.addAll(getTaskList());
        // Clearing only after the copy lets addTask queue tasks for the next round without
        // touching the snapshot in progress.
        getTaskList().clear();//执行完直接清除（外部的添加就会加入新任务）
        startTask();
    }

    /**
     * 开始执行任务
     * 每个子任务的执行完毕后会调用该方法顺延到下一个任务
     */
    private synchronized void startTask(){
        /**当前任务队列中的所有任务已经执行完毕*/
        if (taskPosition >= tempTaskList.size()) {
            DebugLog.logFlow(TAG+"执行完成最后结束");
            tempTaskList.clear();
            //继续查询外层队列中有没有数据
            runningTask();
            return;
        }
        //获取当前位置的任务信息
        ConversationTask task = tempTaskList.get(taskPosition);
        // Captured so that a thread started before a recycle sees the new generation and returns
        // without sending a request.
        final int gen = generation;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                DebugLog.logFlow(TAG+"任务开始");
                synchronized (NewFriendInfoTask.this) {
                    if (gen != generation) return;
                    doTask(task);
                }
            }
        };
        // The new thread waits for the instance lock until the caller of startTask releases it, so
        // doTask never overlaps with addTask or recycle.
        new Thread(runnable).start();
    }

    /**
     * 添加任务
     */
    public synchronized void addTask(List<Conversation> dataList) {
        if (dataList.size() == 0) return;
        DebugLog.logFlow(TAG+"添加任务，任务大小["+dataList.size()+"],isRunning:"+isRunning);
        ConversationTask task = new ConversationTask();
        task.setDataList(dataList);
        getTaskList().add(task);
        // While a run is active, the new task waits in taskList until the current snapshot is
        // finished.
        if (!isRunning) {
            isRunning = true;
            taskPosition = 0;
            synchronized (NewFriendInfoTask.class) {
                DebugLog.logFlow(TAG+"开始执行任务");
                runningTask();
            }
        }
    }

    /**
     * Threads that have not yet passed the generation check will exit. Because requestPending is a
     * single flag, at most one in-flight reply is marked stale per call.
     */
    public synchronized void recycle(){
        generation++;
        if (requestPending) {
            staleResults++;
            requestPending = false;
        }
        isRunning = false;
        tempTaskList.clear();
        taskPosition = 0;
        taskList.clear();
        // This also resets IMFriendsInfoManager2, which receives this class's results.
        IMFriendsInfoManager2.recycle();
    }
}
