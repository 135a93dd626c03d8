/*
 * Keeps a static per-user cache of talk, video, VIP and SVIP flags, fetched from
 * RelationshipManager in batches. getFriendsInfoList queues ids in totalFriendUserIdList, and
 * startGetFriendsInfo sends at most 50 at a time. Each success or two-argument failure re-enters
 * startGetFriendsInfo, so batches run one after another until the queue is empty. A call made
 * while a queue is draining is parked and takes over once the current batch returns.
 * updateFriendsList turns the custom-info byte maps into friendsInfoMap entries, both for results
 * fetched here and for results from NewFriendInfoTask.
 */
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import com.tencent.imsdk.common.IMCallback;
import com.tencent.imsdk.relationship.FriendInfo;
import com.tencent.imsdk.relationship.FriendInfoResult;
import com.tencent.imsdk.relationship.RelationshipManager;
import com.tencent.imsdk.relationship.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.media.AppUtils;
import app.media.DebugLog;

import zyxd.ycm.live.utils.AppUtil;

public class IMFriendsInfoManager2 {

    /**
     * 好友信息，用于获取标签、vip、svip等信息，id为Key
     */
    private static Map<String, IMFriendsInfo> friendsInfoMap = new HashMap<>();
    /**
     * 是否有新任务进来
     */
    private static boolean hasNewTask = false;

    /**
     * Built lazily by initIMCallback and reused for every batch. recycle sets it to null, so the
     * next batch builds a new one.
     */
    private static IMCallback<List<FriendInfoResult>> imCallback;
    private static V2TIMValueCallback<List<FriendInfoResult>> v2Callback;
    /**
     * 列表总任务信息列表(每次更新后会删除一部分信息)
     */
    private static CopyOnWriteArrayList<String> totalFriendUserIdList = new CopyOnWriteArrayList<>();
    /**
     * 当前的新任务信息
     */
    private static CopyOnWriteArrayList<String> newTaskFriendUserIdList = new CopyOnWriteArrayList<>();
    /**
     * 需要更新的数据列表
     */
    private static CopyOnWriteArrayList<String> updateFriendsUserIdList = new CopyOnWriteArrayList<>();

    /**
     * Scans a copy of friendsInfoMap rather than the live map. Returns null for unknown users and
     * also for users that updateFriendsList stored as null.
     */
    public static IMFriendsInfo getFriendInfo(String userID) {
        Map<String, IMFriendsInfo> map = new HashMap<>();
        map.putAll(friendsInfoMap);
        for (Map.Entry<String, IMFriendsInfo> entry : map.entrySet()) {
            if (entry == null) continue;
            if (entry.getKey().equals(userID)) {
                return entry.getValue();
            }
        }
        return null;
    }

    /**
     * 获取好友的信息
     */
    public static void getFriendsInfoList(CopyOnWriteArrayList<String> userIds) {
        if (userIds.size() <= 0) return;
        DebugLog.logFlow("更新好友信息 开始：" + userIds.size());
        // A non-empty total queue means a batch is in flight. The new ids replace any list parked
        // earlier, so only the last call made during one batch survives: calls with A and then B
        // leave only B.
        if (totalFriendUserIdList.size() > 0) {
            //当前正在更新，有新的任务进来
            hasNewTask = true;
            newTaskFriendUserIdList.clear();
            newTaskFriendUserIdList.addAll(userIds);
            return;
        }
        //没有新任务
        hasNewTask = false;
        //将数据加入总任务的信息列表
        totalFriendUserIdList.addAll(userIds);
        // When called from startGetFriendsInfo, userIds is newTaskFriendUserIdList itself. The copy
        // into totalFriendUserIdList must therefore happen before this clear.
        newTaskFriendUserIdList.clear();
        startGetFriendsInfo();
    }

    /**
     * Must run before initIMCallback, because the IMCallback takes v2Callback when it is
     * constructed. The call order in startGetFriendsInfo keeps this.
     */
    private static void initCallBack() {
        if (v2Callback != null) return;
        v2Callback = new V2TIMValueCallback<List<FriendInfoResult>>() {
            @Override
            public void onSuccess(List<FriendInfoResult> result) {

            }

            @Override
            public void onError(int code, String desc) {

            }
        };
    }

    private static void initIMCallback() {
        if (imCallback != null) return;
        imCallback = new IMCallback<List<FriendInfoResult>>(v2Callback) {
            @Override
            public void fail(int code, String desc) {
                // Like success, failure moves on to the next batch; the failed batch is skipped.
                super.fail(code, desc);
                startGetFriendsInfo();
            }

            @Override
            public void success(List<FriendInfoResult> result) {
                /*处理结果后继续获取下一批*/
                updateFriendsList(result);
                startGetFriendsInfo();
            }

            @Override
            public void fail(int code, String desc, List<FriendInfoResult> object) {
                super.fail(code, desc, object);
            }
        };
    }

    /**
     * Updates the cached entry for userID, or creates one. An entry that updateFriendsList stored
     * as null still matches here and is passed on as null, and updateFriendsInfoMap then replaces
     * it with a fresh object.
     */
    private static void parseFriendsInfo(String userID, String key, String value) {
        for (Map.Entry<String, IMFriendsInfo> entry : friendsInfoMap.entrySet()) {
            if (entry.getKey().equals(userID)) {
                updateFriendsInfoMap(entry.getValue(), userID, key, value);
                return;
            }
        }
        // A new IMFriendsInfo is stored in friendsInfoMap here, whatever key comes first.
        IMFriendsInfo friendsInfo = new IMFriendsInfo();
        friendsInfoMap.put(userID, friendsInfo);
        updateFriendsInfoMap(friendsInfo, userID, key, value);
    }

    private static void parseFriendsInfoCustom(HashMap<String, byte[]> result, String userID) {
        for (Map.Entry<String, byte[]> entry : result.entrySet()) {
            if (entry == null) continue;
            DebugLog.logFlow("更新好友信息 标签：" + userID + "_" + entry.getKey());
            byte[] data = entry.getValue();
            if (data != null) {
                String value = new String(data);
                parseFriendsInfo(userID, entry.getKey(), value);
            }
        }
    }


    public static void recycle() {
        friendsInfoMap.clear();
        hasNewTask = false;
        imCallback = null;
        v2Callback = null;
        totalFriendUserIdList.clear();
        newTaskFriendUserIdList.clear();
        updateFriendsUserIdList.clear();
    }

    private static void startGetFriendsInfo() {
        //当前有新的任务数据进来
        if (hasNewTask && newTaskFriendUserIdList.size() > 0) {
            // Drops whatever is left unsent of the old queue. getFriendsInfoList then finds the
            // total queue empty and copies the parked ids in as a fresh run.
            DebugLog.logFlow("更新好友信息 重新更新");
            totalFriendUserIdList.clear();
            getFriendsInfoList(newTaskFriendUserIdList);
            return;
        }
        //当前任务数据是否更新完成
        updateFriendsUserIdList.clear();
        int totalSize = totalFriendUserIdList.size();
        // Reached when the last batch has returned; nothing more is requested and the chain stops.
        if (totalSize <= 0) {
            DebugLog.logFlow("更新好友信息完毕");
            return;
        }
        //每次最多取50条
        int size = totalFriendUserIdList.size();
        if (size > 0) {
            // Copies the first min(size, 50) ids. The loop still walks the whole list but skips
            // every index from 50 up.
            for (int i = 0; i < size; i++) {
                if (i < 50) {
                    updateFriendsUserIdList.add(totalFriendUserIdList.get(i));
                }
            }
        }
        int batchSize = updateFriendsUserIdList.size();
        if (batchSize <= 0) return;
        // Taking fewer than 50 means the whole remainder was taken, so the queue is emptied in one
        // step. For example, 120 ids give batches of 50, 50 and 20, leaving 70, then 20, then 0
        // queued.
        if (batchSize < 50) {
            totalFriendUserIdList.clear();
        } else {
            // batchSize is at most 50 and never above size, so exactly batchSize head entries are removed.
            for (int i = 0; i < batchSize; i++) {
                if (i < size) {
                    totalFriendUserIdList.remove(0);
                }
            }
        }

        initCallBack();
        initIMCallback();
        DebugLog.logFlow("更新好友信息 更新：" + batchSize);
        RelationshipManager.getInstance().getFriendsInfo(updateFriendsUserIdList, imCallback);
    }

    /**
     * Applies one custom field and ignores every key except Talk, Video, VipTime and SvipTime. VIP
     * and SVIP are true only when the parsed time is strictly greater than
     * AppUtil.getServerTimeStamp(), so a time equal to that stamp gives false.
     */
    private static void updateFriendsInfoMap(IMFriendsInfo friendsInfo, String userID, String key, String value) {
        if (friendsInfo == null) {
            friendsInfo = new IMFriendsInfo();
            friendsInfoMap.put(userID, friendsInfo);
        }
        if ("Talk".equals(key)) {
            friendsInfo.setHasTalk(AppUtil.toBoolean(value));
            friendsInfoMap.put(userID, friendsInfo);
        } else if ("Video".equals(key)) {
            friendsInfo.setHasVideo(AppUtil.toBoolean(value));
            DebugLog.logFlow("更新好友信息 video：" + userID);
        } else if ("VipTime".equals(key)) {
            long vipTime = AppUtils.parseLong(value);
            DebugLog.logFlow("更新好友信息 vip：" + vipTime);
            if (vipTime > AppUtil.getServerTimeStamp()) {
                friendsInfo.setVip(true);
            } else {
                friendsInfo.setVip(false);
            }
        } else if ("SvipTime".equals(key)) {
            long vipTime = AppUtils.parseLong(value);
            DebugLog.logFlow("更新好友信息 sVip：" + vipTime);
            if (vipTime > AppUtil.getServerTimeStamp()) {
                friendsInfo.setSVip(true);
            } else {
                friendsInfo.setSVip(false);
            }
        }
    }

    /**
     * Package-private so that NewFriendInfoTask can feed the same cache. Results with no user id
     * or no FriendInfo are skipped and leave the cached value as it was. Friend custom info is
     * parsed before user custom info, so a key present in both ends up with the user value.
     */
    static void updateFriendsList(List<FriendInfoResult> result) {
        if (result == null || result.size() <= 0) return;
        for (FriendInfoResult friendResult : result) {
            if (friendResult == null) continue;
            String userID = friendResult.getUserID();
            if (TextUtils.isEmpty(userID)) continue;
            FriendInfo friendInfo = friendResult.getFriendInfo();
            if (friendInfo == null) continue;
            HashMap<String, byte[]> friendCustomInfo = friendInfo.getFriendCustomInfo();
            UserInfo userInfo = friendInfo.getUserInfo();
            HashMap<String, byte[]> userCustomInfo = null;
            if (userInfo != null) {
                userCustomInfo = userInfo.getCustomUserInfoString();
            }
            //没有返回相关信息时将会员信息置空
            if (friendCustomInfo == null && userCustomInfo == null) {
                // Stores null rather than removing the entry, so getFriendInfo returns null and
                // any earlier flags for this user are dropped.
                friendsInfoMap.put(userID, null);
                continue;
            } else {
                if (friendCustomInfo != null && friendCustomInfo.size() > 0) {
                    parseFriendsInfoCustom(friendCustomInfo, userID);
                }
                if (userCustomInfo != null && userCustomInfo.size() > 0) {
                    parseFriendsInfoCustom(userCustomInfo, userID);
                }
            }
        }
    }

}
