/*
 * Pages a user's dynamic (feed) entries from the server into one shared list and reports the list,
 * with a has-more flag, to a single registered callback on the main thread. getRefresh or getMore
 * set the page counter, then a background thread sends the request. The response updates the
 * paging state and is merged into dataList on the main handler, dropping entries whose getA() is
 * already present. delete and recycleRes change the same list and state, so calls are expected
 * from the main thread while a request may still be running.
 */
package zyxd.ycm.live.ui.activity;

import android.text.TextUtils;

import com.jaltavel.baselibrary.bean.TLDCDynamicMineRequest;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespond;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespondList;

import app.api.ApiCallback;
import app.api.ApiRequests;

import app.callback.PersonaDynamicCallback;

import app.media.ActivityStack;
import app.media.AppConfig2;
import app.media.AppUtils;
import app.media.DebugLog;

import java.util.ArrayList;
import java.util.List;

// 个人动态详情
public class DynamicSelfPageData {

    /**
     * Page last asked for or last reported by the server: getRefresh sets 1, getMore adds one, a
     * successful response overwrites it with getB(), and a failure steps it back once.
     */
    private int currentPage = 0;
    /**
     * Server-reported page count from getC(); 20 is only the starting guess until the first
     * response arrives.
     */
    private int totalPage = 20;
    /**
     * True while currentPage < totalPage. getMore does nothing while it is false.
     */
    private boolean hasMore = true;

    /**
     * Single receiver of list updates. recycleRes clears it, so responses that arrive later are
     * dropped silently.
     */
    private PersonaDynamicCallback callback;

    /**
     * Final and shared by reference: the callback receives this same instance, not a copy, so
     * delete and parseData change what the receiver already holds.
     */
    public final List<TLDCPersonaDynamicRespond> dataList = new ArrayList<>();

    // 初始化
    private void init(long userId) {
        // The request is started off the calling thread, so the caller returns before currentPage
        // is sent. userId is only passed along; startRequest builds its request from
        // AppUtils.getUserId().
        new Thread(() -> {
            DebugLog.logFlow("初始化");
            startRequest(userId);
        }).start();
    }

    // 解析数据
    private void parseData(List<TLDCPersonaDynamicRespond> result) {
        // Null or empty results skip the merge but still call refreshPage, so the receiver always
        // hears back, for example to stop a loading indicator.
        if (result != null && result.size() != 0) {
            if (dataList.size() == 0) {
                dataList.addAll(result);
            } else {
                boolean isNew;
                // The snapshot is taken before adding, so only entries already present are
                // filtered. Two items in one response with the same getA() are both added.
                final List<TLDCPersonaDynamicRespond> cacheList = new ArrayList<>(dataList);
                for (TLDCPersonaDynamicRespond item : result) {
                    isNew = true;
                    for (TLDCPersonaDynamicRespond cached : cacheList) {
                        // Deduplication key is getA(). For example, cached "a","b" plus a result
                        // of "b","c" leaves "a","b","c".
                        if (TextUtils.equals(item.getA(), cached.getA())) {
                            isNew = false;
                            break;
                        }
                    }
                    if (isNew) {
                        dataList.add(item);
                    }
                }
            }

            refreshPage();
        } else {
            refreshPage();
        }
    }

    private void refreshPage() {
        DebugLog.logFlow("当前动态用户数据大小：" + dataList.size());
        // The callback must run on the main thread because it touches views; off it, delivery is
        // posted to ActivityStack.mainHandler.
        if (AppUtils.isMainThread()) {
            if (callback != null) {
                callback.onPersonaDynamics(dataList, hasMore);
            }
        } else {
            // The posted lambda rechecks callback because recycleRes may clear it before the post
            // runs.
            ActivityStack.mainHandler.post(() -> {
                if (callback != null) {
                    callback.onPersonaDynamics(dataList, hasMore);
                }
            });
        }
    }

    // 请求数据
    private void startRequest(long userId) {
        // The page sent is currentPage as it stands when the request is built. The other numeric
        // arguments are fixed at 0.
        ApiRequests.requestDynamicMine2(new TLDCDynamicMineRequest(
                        AppUtils.getUserId(), currentPage, 0, 0, 0),
                new ApiCallback() {
                    @Override
                    public void onFail(String msg, int errorCode, int requestCode) {
                        super.onFail(msg, errorCode, requestCode);
                        // The failed page is asked for again by the next getMore.
                        if (currentPage > 1) currentPage--;
                        refreshPage();
                    }

                    @Override
                    public void onSuccess(Object result, String msg, int showType, int requestCode) {
                        super.onSuccess(result, msg, showType, requestCode);
                        // A null body is handled like an empty page: the state is left as it is
                        // and the current list is re-delivered.
                        if (result == null) {
                            refreshPage();
                            return;
                        }
                        final TLDCPersonaDynamicRespondList r = (TLDCPersonaDynamicRespondList) result;
                        // The server's paging replaces the local counters. For example, getB()=2
                        // and getC()=5 gives hasMore true, while getB()=5 and getC()=5 gives
                        // false.
                        totalPage = r.getC();
                        currentPage = r.getB();
                        hasMore = currentPage < totalPage;
                        final List<TLDCPersonaDynamicRespond> newLikeList = r.getA();
                        // Side effect on global state: the response's getD() value is written into
                        // AppConfig2.lastHeartbeatTime on every successful page.
                        AppConfig2.lastHeartbeatTime = r.getD();
                        DebugLog.logFlow("当前动态用户数据大小 result：" + newLikeList.size());
                        if (newLikeList.size() > 0) {
                            // The merge runs on the main handler so dataList is changed on the
                            // same thread that reads it in the callback.
                            ActivityStack.mainHandler.post(() -> {
                                // A first-page response replaces everything. This clears anything
                                // left from an earlier session that getRefresh's own clear missed.
                                if (currentPage == 1) {
                                    dataList.clear();
                                }
                                parseData(newLikeList);
                            });
                        } else {
                            refreshPage();
                        }
                    }
                });
    }


    // 删除数据
    public void delete(String minId) {
        if (TextUtils.isEmpty(minId)) {
            return;
        }

        if (dataList == null || dataList.size() == 0) {
            return;
        }

        // Only the first entry whose getA() matches is removed. The method returns right after
        // remove, so the loop never continues over the changed list.
        for (TLDCPersonaDynamicRespond item : dataList) {
            if (item != null) {
                if (TextUtils.equals(minId, item.getA())) {
                    dataList.remove(item);
                    refreshPage();
                    return;
                }
            }
        }
    }

    public void getMore(long userId) {
        if (!hasMore) return;
        // The page is advanced before the request. On failure, onFail steps it back so the same
        // page is asked for again.
        currentPage++;
        init(userId);
    }

    public void getRefresh(long userId) {
        currentPage = 1;
        hasMore = true;
        totalPage = 20;
        // The list is cleared at once, before the request finishes, so a redraw in between shows
        // an empty list.
        dataList.clear();
        init(userId);
    }

    public void recycleRes() {
        dataList.clear();
        currentPage = 1;
        // After this, responses to requests still running are not delivered until setCallback is
        // called again.
        callback = null;
        hasMore = true;
        totalPage = 20;
    }

    public PersonaDynamicCallback getCallback() {
        return callback;
    }

    public void setCallback(PersonaDynamicCallback callback) {
        this.callback = callback;
    }

}
