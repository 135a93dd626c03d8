/*
 * Manages user intimacy levels: a static table maps tier names to icon resources, and a singleton
 * holds a list of level records. The list is seeded from DataCache when empty, merged with server
 * responses by matching record ids, and saved back. Per-conversation work (queuing lookups, medal
 * info, reply state) is delegated to IntimacyTaskManager, while queryIntimacyInfo reads one cached
 * record per id from BooleanStore.
 */
package com.tencent.imsdk.conversation;

import android.text.TextUtils;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.TLDCIntimacyInfoRespond;
import com.jaltavel.baselibrary.bean.TLDCIntimacyLevelInfo;
import com.jaltavel.baselibrary.callback.Callback;

import app.api.ApiCallback;
import app.api.ApiRequests;

import app.media.BooleanStore;
import app.media.DataCache;
import app.media.DebugLog;
import app.media.PreferenceStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GuardManager {
    private static GuardManager ourInstance;
    /**
     * Keys are tier display names; names not listed here have no icon.
     */
    private static final HashMap<String, Integer> intimacyResMap;

    static {
        intimacyResMap = new HashMap<>();
        intimacyResMap.put("如胶似漆", R.mipmap.comnearby_lib_intimacy_icon_level_6_7);
        intimacyResMap.put("比翼双飞", R.mipmap.comnearby_lib_intimacy_icon_level_8);
        intimacyResMap.put("日久天长", R.mipmap.comnearby_lib_intimacy_icon_level_9);
        intimacyResMap.put("守护伴侣", R.mipmap.comnearby_lib_intimacy_icon_guard);
    }

    private final List<TLDCIntimacyLevelInfo> intimacyList;

    /**
     * Created lazily; the null check is repeated inside the lock so two racing callers still build
     * one instance.
     */
    public static GuardManager getInstance() {
        if (ourInstance == null)
            synchronized (GuardManager.class) {
                if (ourInstance == null) ourInstance = new GuardManager();
            }
        return ourInstance;
    }

    private GuardManager() {
        intimacyList = new ArrayList<>();
    }

    /**
     * For example, "守护伴侣" yields the guard icon, while null, empty or unlisted names yield 0,
     * which callers must treat as no icon.
     */
    public static int getIntimacyIcon(String name) {
        if (!TextUtils.isEmpty(name) && intimacyResMap.containsKey(name)) {
            Integer icon = intimacyResMap.get(name);
            if (icon != null) return icon;
        }
        return 0;
    }

    public void recycle() {
    }

    /**
     * Loads only when the list is empty, and only copies a non-empty cached list, so an empty
     * cache leaves it empty.
     */
    private void initIntimacy() {
        if (intimacyList == null || intimacyList.size() <= 0) {
            List<TLDCIntimacyLevelInfo> list = DataCache.getRelationList();
            if (list != null && list.size() > 0) {
                intimacyList.clear();
                intimacyList.addAll(list);
            }
        }
    }

    /**
     * Entries are merged by getA(). With existing ids [1,2] and incoming [2,3], the result is [1,
     * incoming 2, 3]: matches replace in place and unmatched items are appended.
     */
    private void parser(TLDCIntimacyInfoRespond data) {
        List<TLDCIntimacyLevelInfo> incoming = data.getA();
        if (incoming != null && incoming.size() != 0) {

            // The first response is adopted as it is; only the merge branch below calls
            // saveRelationList.
            if (intimacyList.size() == 0) {
                intimacyList.addAll(incoming);
            } else {

                // The size is fixed before the loop and only the snapshot is scanned, so items
                // appended to merged are never matched against later incoming items.
                int size = intimacyList.size();
                // merged collects the result; matching scans only snapshot, so two incoming
                // items with the same new id are both appended.
                List<TLDCIntimacyLevelInfo> merged = new ArrayList<>(intimacyList);
                List<TLDCIntimacyLevelInfo> snapshot = new ArrayList<>(intimacyList);

                for (TLDCIntimacyLevelInfo item : incoming) {
                    if (item == null) continue;

                    boolean matched = false;

                    for (int i = 0; i < size; i++) {

                        if (i >= snapshot.size()) break;

                        try {
                            TLDCIntimacyLevelInfo existing = snapshot.get(i);
                            if (existing != null) {
                                // No break after a match, so every existing entry with the same id
                                // is replaced.
                                if (item.getA() == existing.getA()) {
                                    matched = true;
                                    DebugLog.logFlow("获取用户亲密等级" + " 更新：" + item.getA());
                                    merged.set(i, item);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (!matched) {
                        DebugLog.logFlow("获取用户亲密等级" + " 新增：" + item.getA());
                        merged.add(item);
                    }
                }

                try {
                    // A non-empty list was merged, so merged is never smaller than it and the
                    // replacement always runs here.
                    if (merged.size() > 0) {
                        intimacyList.clear();
                        intimacyList.addAll(merged);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DataCache.saveRelationList(intimacyList);
            }
        }
    }

    /**
     * The response is parsed on a new thread while the callback fires at once, so the callback can
     * run before the list is updated. A failure is only logged and the callback is not called.
     */
    private synchronized void request(List<String> friendsId, final Callback callback) {
        ApiRequests.getUserIntimacyInfo(friendsId, null, 0, new ApiCallback() {
            @Override
            public void onFail(String msg, int code, int index) {
                super.onFail(msg, code, index);
                DebugLog.logFlow("获取用户亲密等级 结果：" + msg);
            }

            @Override
            public void onSuccess(final Object data, String msg, int code, int index) {
                super.onSuccess(data, msg, code, index);
                DebugLog.logFlow("获取用户亲密等级 结果：" + data.toString());
                if (data instanceof TLDCIntimacyInfoRespond) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            parser((TLDCIntimacyInfoRespond) data);
                        }
                    }).start();
                    if (callback != null) callback.callback();
                }
            }
        });
    }

    public synchronized void addTask(List<Conversation> conversations, final Callback callback) {
        // With a null callback nothing is queued.
        if (callback != null) {
            IntimacyTaskManager.getInstance().addTask(conversations, callback);
        }
    }

    public TLDCIntimacyLevelInfo queryIntimacyInfo(String id) {
        try {
            // Each id has its own preference key, built from the fixed prefix and the id.
            String key = PreferenceStore.INSTANCE.buildKey("key_intimacy_cache_", id);
            return BooleanStore.INSTANCE.getObject(key, TLDCIntimacyLevelInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public TLDCIntimacyLevelInfo getIntimacyInfo(String id) {
        return IntimacyTaskManager.getInstance().getMedalInfo(id);
    }

    public boolean isReply(Conversation conversation, int flag) {
        return IntimacyTaskManager.getInstance().isReply(conversation, flag);
    }
}
