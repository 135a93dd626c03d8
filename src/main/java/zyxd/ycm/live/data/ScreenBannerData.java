/*
 * Keeps a process-wide list of floating-screen banner items fetched from the server and hands out
 * the ones not yet shown. request starts a fetch guarded by the requesting flag. On success the
 * list is replaced, and showing the banner view on the given activity is posted to the main
 * thread. While a fetch is in flight, getChatData, getData and setShowPosition return or do
 * nothing. setShowPosition marks one item as shown and records its position, scrollIng asks the
 * next getChatData to move one past it, and getChatData then trims the list to the unshown items
 * from that point.
 */
package zyxd.ycm.live.data;

import android.app.Activity;
import android.util.Log;

import com.jaltavel.baselibrary.bean.TLDCTvResInfo;
import com.jaltavel.baselibrary.bean.TLDCTvResInfoItem;

import com.ckujth.yu.R;

import app.api.ApiCallback;
import app.api.ApiRequests;

import java.util.concurrent.CopyOnWriteArrayList;

import app.media.ActivityStack;
import app.media.DebugLog;
import app.push.ScreenBannerHelper;

import zyxd.ycm.live.utils.AppUtil;

public class ScreenBannerData {

    /**
     * Set before a fetch starts and cleared in both callbacks; getChatData, getData and
     * setShowPosition check it and back off while it is true.
     */
    private static boolean requesting;
    public static CopyOnWriteArrayList<TLDCTvResInfoItem> dataList;

    /**
     * Index into dataList where getChatData starts collecting; reset to 0 each time getChatData
     * reaches its rebuild step.
     */
    private static int showPosition;

    private static long requestTime;

    /**
     * One-shot flag set by scrollIng, consumed by getChatData to advance showPosition by one, and
     * cleared by setShowPosition.
     */
    private static boolean isScroll;

    public static void clear() {
        if (dataList != null) {
            dataList.clear();
        }
    }

    /**
     * 获取一直持续滚动的屏幕消息
     */
    public static CopyOnWriteArrayList<TLDCTvResInfoItem> getChatData() {
        if (requesting) {
            DebugLog.logInfo("飘屏正在更新 getChatData");
            return null;
        }

        if (dataList != null && dataList.size() > 0) {
            //数据拷贝，避免并发操作报错
            CopyOnWriteArrayList<TLDCTvResInfoItem> dataListTemp = new CopyOnWriteArrayList<>(dataList);

            // Example: five items, showPosition 2 and a pending scroll give position 3, so only
            // items 3 and 4 are considered below.
            if (isScroll) {
                showPosition = showPosition + 1;
                isScroll = false;
            }

            // When the position is past the end, nothing is returned and dataList is left as it
            // was.
            if (showPosition >= dataListTemp.size()) {
                return null;
            }

            CopyOnWriteArrayList<TLDCTvResInfoItem> showList = new CopyOnWriteArrayList<>();

            for (int i = showPosition; i < dataListTemp.size(); i++) {
                TLDCTvResInfoItem entity = null;
                try {
                    entity = dataListTemp.get(i);

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("ScreenBannerData", "ScreenBannerData getChatData数组越界");
                    break;
                }
                if (entity == null) {
                    continue;
                }

                DebugLog.logInfo("飘屏正在展示 飘屏状态：" + entity.getS1() + " hasShow:" + entity.getHasShow());

                if (!entity.getHasShow()) {
                    // 未展示过的继续展示
                    showList.add(entity);
                }
            }

            // The old list is dropped and rebuilt from the unshown items, so index 0 of the new
            // list is the first unshown item at or after the old position, which is why
            // showPosition goes back to 0; if none remained, dataList stays null and null is
            // returned.
            if (dataList != null) {
                dataList.clear();
                dataList = null;
            }

            showPosition = 0;

            if (showList.size() > 0) {
                dataList = new CopyOnWriteArrayList<>(showList);
            }

            return dataList;
        }

        return null;
    }

    /**
     * 展示规则按照进入顺序
     */
    public static CopyOnWriteArrayList<TLDCTvResInfoItem> getData() {
        if (requesting) {
            DebugLog.logInfo("飘屏正在更新 getData");
            return null;
        }

        if (dataList != null && dataList.size() > 0) {
            //数据拷贝，避免并发操作报错
            CopyOnWriteArrayList<TLDCTvResInfoItem> dataListTemp = new CopyOnWriteArrayList<>(dataList);

            CopyOnWriteArrayList<TLDCTvResInfoItem> list = new CopyOnWriteArrayList<>();

            for (TLDCTvResInfoItem entity : dataListTemp) {
                if (entity == null) {
                    continue;
                }
                if (!entity.getHasShow()) {
                    // 未展示过的继续展示
                    DebugLog.logInfo("飘屏正在展示 飘屏状态：" + entity.getS1() + " hasShow:" + entity.getHasShow());

                    list.add(entity);
                }
            }

            // Both branches empty dataList, so the unshown items are handed to the caller only
            // once; with none left, the now-empty dataList itself is returned, while a null
            // dataList returns null.
            if (list.size() > 0) {
                dataList.clear();
                return list;
            } else {
                dataList.clear();
            }
        }
        return dataList;
    }

    /**
     * 飘屏消息
     */
    public static void request(Activity ac) {
        // Skipped when the activity is not running, since the success path later looks up a view
        // in it.
        if (!AppUtil.isActivityRunning(ac)) {
            return;
        }
        if (requesting) {
            DebugLog.logInfo("飘屏正在更新 request");
            return;
        }
        // Set before the call so a second request, and every reader, is turned away until a
        // callback clears it.
        requesting = true;
        startRequest(ac);
    }

    /**
     * 设置飘屏进度
     */
    public static void setShowPosition(int position) {
        if (requesting) {
            DebugLog.logInfo("飘屏正在更新");
            return;
        }
        // Negative positions are clamped to 0; positions at or past the end skip the marking but
        // are still stored, which makes the next getChatData return null.
        if (position < 0) {
            position = 0;
        }
        isScroll = false;
        try {
            if (dataList != null && dataList.size() > 0 && position < dataList.size()) {
                //数据拷贝，避免并发操作报错
                CopyOnWriteArrayList<TLDCTvResInfoItem> dataListTemp = new CopyOnWriteArrayList<>(dataList);
                if (dataListTemp.size() > 0) {
                    TLDCTvResInfoItem entity = dataListTemp.get(position);
                    DebugLog.logInfo("飘屏正在展示：" + entity.getS1());
                    // The copy holds the same item objects, so this flag is seen in the rebuilt
                    // dataList and both getData and getChatData skip the item afterwards.
                    entity.setHasShow(true);
                    if (dataList != null) {
                        dataList.clear();
                        dataList = null;
                    }
                    dataList = new CopyOnWriteArrayList<>(dataListTemp);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        showPosition = position;
    }

    private static void startRequest(Activity ac) {
        // Stamped at each fetch and reset to 0 on failure.
        requestTime = System.currentTimeMillis();
        ApiRequests.loadBarrageNotify(ac, CacheData.INSTANCE.getMUserId(), null,
                new ApiCallback() {
                    @Override
                    public void onSuccess(Object data, String msg, int code, int index) {
                        super.onSuccess(data, msg, code, index);
                        // Cleared first so the readers work again even when the response brings no
                        // items.
                        requesting = false;

                        TLDCTvResInfo result = (TLDCTvResInfo) data;
                        // A missing or empty item list keeps the previous dataList rather than
                        // wiping it.
                        if (result.getA() != null && result.getA().size() > 0) {
                            if (dataList != null) {
                                dataList.clear();
                                dataList = null;
                            }
                            dataList = new CopyOnWriteArrayList<>();
                            dataList.addAll(result.getA());
                            // Showing the banner touches views, so it is posted to the main thread
                            // handler instead of running inside the callback.
                            ActivityStack.mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ScreenBannerHelper.show(ac, ac.findViewById(R.id.homeScreenBanner), true);
                                }
                            });
                        }

                        DebugLog.logInfo("飘屏消息:" + result.toString());
                    }

                    @Override
                    public void onFail(String msg, int code, int index) {
                        super.onFail(msg, code, index);
                        requestTime = 0;
                        requesting = false;
                    }
                });
    }

    /**
     * 正在划动
     */
    public static void scrollIng() {
        // Only records the scroll; the advance happens on the next getChatData call.
        isScroll = true;
    }
}
