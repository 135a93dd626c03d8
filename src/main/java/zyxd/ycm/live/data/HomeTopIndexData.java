/*
 * Lazily created singleton that loads the home page tab list for a logged-in user and answers
 * callers from a static cached copy. A request only goes out once three login checks pass. The
 * disk cache answers first when present, and otherwise the network is queried on a new thread,
 * retrying on failure. A successful load is saved to disk and also triggers a banner warm-up
 * through BannerInitData. The lookup methods read tab ids and titles from the held list, and
 * recycle drops it so that the next access reloads.
 */
package zyxd.ycm.live.data;

import com.jaltavel.baselibrary.bean.TLDCHomeTabObject;
import com.jaltavel.baselibrary.bean.TLDCHomeTabObjectList;
import com.jaltavel.baselibrary.bean.TLDCSiftInfo;
import com.jaltavel.baselibrary.callback.CallbackInt;

import app.api.ApiCallback;
import app.api.ApiRequests;

import java.util.List;

import app.callback.HomeTabCallback;
import app.callback.HomeTabType;

import app.media.ActivityStack;
import app.media.AppPrefs;
import app.media.DataCache;
import app.media.DebugLog;

public class HomeTopIndexData implements HomeTopIndexDataImpl {
    private static final String TAG = "HomeTopIndexData_";
    /**
     * 推荐
     */
    public static final int TAB_ID_RECOMMEND = 1;
    /**
     * 同城
     */
    public static final int TAB_ID_LOCAL = 2;

    /**
     * 新人
     */
    public static final int TAB_ID_NEWCOMER = 3;
    /**
     * 活跃
     */
    public static final int TAB_ID_ACTIVE = 4;

    /**
     * Shared by all callers through the static field, and replaced on every successful or fallback
     * load.
     */
    private static TLDCHomeTabObjectList homeTabObjectList;

    private static volatile HomeTopIndexData ourInstance;
    /**
     * Counts immediate retries after failed tab requests, and is reset after each delayed retry.
     */
    private int retryCount = 0;

    private HomeTopIndexData() {
    }

    public static HomeTopIndexData getInstance() {
        if (ourInstance == null)
            synchronized (HomeTopIndexData.class) {
                if (ourInstance == null)
                    ourInstance = new HomeTopIndexData();
            }
        return ourInstance;
    }

    public void recycle() {
        homeTabObjectList = null;
    }

    /**
     * When the list is already held, the callback is invoked synchronously. Otherwise init decides
     * whether to answer from cache, from the network, or not at all when the user is not logged
     * in.
     */
    public void getHomeTab(HomeTabCallback callback) {
        if (homeTabObjectList != null) {
            callback.onHomeTabList(homeTabObjectList);
        } else {
            init(callback);
        }
    }

    /**
     * Returns the title of the first tab whose id differs from clickId. For tabs with ids [1, 2,
     * 3], clickId 1 gives tab 2's title and clickId 2 gives tab 1's. It gives null when nothing is
     * loaded and "" when every tab has that id.
     */
    public String getNextTabTitle(int clickId) {
        if (homeTabObjectList == null) {
            return null;
        }
        List<TLDCHomeTabObject> list = homeTabObjectList.getA();
        if (list.size() <= 0) {
            return null;
        }
        for (TLDCHomeTabObject bean : list) {
            if (bean.getA() != clickId) {
                return bean.getB();
            }
        }
        return "";
    }

    /**
     * Null means no list, or an empty one, and "" means no tab has the id.
     */
    public String getTitle(int id) {
        if (homeTabObjectList == null) {
            return null;
        }
        List<TLDCHomeTabObject> list = homeTabObjectList.getA();
        if (list.size() <= 0) {
            return null;
        }
        for (TLDCHomeTabObject bean : list) {
            if (bean.getA() == id) {
                return bean.getB();
            }
        }
        return "";
    }

    public void getTabId(HomeTabType tabType, CallbackInt callback) {
        if (homeTabObjectList != null) {
            if (callback != null) {
                parseTabId(homeTabObjectList, tabType, callback);
            }
            return;
        }
        // With nothing held, the lookup waits for init, which may never call back if the login
        // checks fail.
        init(list -> {
            if (callback != null) {
                parseTabId(list, tabType, callback);
            }
        });
    }

    /**
     * An empty or null tab list defaults to id 1. Otherwise the first matching tab wins:
     * RECOMMEND_FRA wants id 1, LOCAL_FRA takes 2 or 4 whichever comes first, and NEWCOMER wants
     * 3. If no tab matches, or the type is any other value, the callback is never invoked.
     */
    private void parseTabId(TLDCHomeTabObjectList list, HomeTabType tabType, CallbackInt callback) {
        List<TLDCHomeTabObject> tabResultBean = list.getA();
        if (tabResultBean == null || tabResultBean.size() == 0) {
            callback.onBack(1);
            return;
        }
        for (TLDCHomeTabObject tabBean : tabResultBean) {
            if (tabBean == null) {
                continue;
            }
            int id = tabBean.getA();
            if (tabType == HomeTabType.RECOMMEND_FRA) {
                if (id == 1) {
                    callback.onBack(id);
                    break;
                }
            } else if (tabType == HomeTabType.LOCAL_FRA) {
                if (id == 2 || id == 4) {
                    callback.onBack(id);
                    break;
                }
            } else if (tabType == HomeTabType.NEWCOMER)
                if (id == 3) {
                    callback.onBack(id);
                    break;
                }
        }
    }

    private void preloadHomeData() {
        if (homeTabObjectList == null) {
            return;
        }
        List<TLDCHomeTabObject> list = homeTabObjectList.getA();
        if (list == null || list.size() == 0) {
            return;
        }
        for (TLDCHomeTabObject bean : list) {
            if (bean.getC() == 1) {
                bean.getA();
                return;
            }
        }
    }

    public void init(HomeTabCallback callback) {
        // All three checks must pass: a non-zero user id, a logged-in flag, and the home-login
        // preference. Otherwise the method returns without calling back.
        if (CacheData.INSTANCE.getMUserId() == 0) {
            DebugLog.logFlow("HomeTopIndexData_不是登录态1");
            return;
        }
        if (!CacheData.INSTANCE.isLogin()) {
            DebugLog.logFlow("HomeTopIndexData_不是登录态2");
            return;
        }
        if (!AppPrefs.INSTANCE.isLogonHome()) {
            DebugLog.logFlow("HomeTopIndexData_不是登录态3");
            return;
        }
        homeTabObjectList = DataCache.getHomeTopIndex();
        // The disk cache short-circuits only when a callback is given. With a null callback, a
        // network refresh still starts even if the cache exists.
        if (homeTabObjectList != null && callback != null) {
            DebugLog.logFlow("HomeTopIndexData_初始化 使用缓存");
            callback.onHomeTabList(homeTabObjectList);
            return;
        }
        new Thread(() -> {
            DebugLog.logFlow("HomeTopIndexData_初始化");
            startInit(callback);
        }).start();
    }

    private void startInit(HomeTabCallback callback) {
        long mUserId = CacheData.INSTANCE.getMUserId();
        // Guards again because the user id can change between init and this thread running.
        if (mUserId <= 0) {
            return;
        }
        ApiRequests.loadHomeTabs(mUserId, null, new ApiCallback() {
            @Override
            public void onFail(String msg, int code, int index) {
                super.onFail(msg, code, index);
                DebugLog.logFlow("HomeTopIndexData_onFail：" + code + "_msg:" + msg);
                // Each failure reloads the disk cache and, if it is present, posts it to the
                // callback on the main handler, so one caller can be answered several times during
                // a retry sequence.
                homeTabObjectList = DataCache.getHomeTopIndex();
                if (homeTabObjectList != null) {
                    ActivityStack.mainHandler.post(() -> {
                        if (callback != null) {
                            if (homeTabObjectList != null) {
                                callback.onHomeTabList(homeTabObjectList);
                            }
                        }
                    });
                }
                // Retries run immediately while retryCount is 0 to 3, which gives four quick
                // retries. On the fifth consecutive failure, with the count at 4, the count is
                // reset and the next attempt waits 3000 ms. This cycle continues for as long as
                // requests keep failing.
                if (retryCount > 3) {
                    ActivityStack.mainHandler.postDelayed(() -> {
                        retryCount = 0;
                        startInit(callback);
                    }, 3000);
                } else {
                    retryCount++;
                    startInit(callback);
                }
            }

            @Override
            public void onSuccess(Object t, String msg, int code, int index) {
                super.onSuccess(t, msg, code, index);
                DebugLog.logFlow("HomeTopIndexData_onSuccess：" + t);
                if (t != null) {
                    if (t instanceof TLDCHomeTabObjectList) {
                        // The fresh list replaces the held copy before the callback runs, so
                        // lookups made inside the callback see the new data.
                        homeTabObjectList = ((TLDCHomeTabObjectList) t);
                        if (callback != null) {
                            callback.onHomeTabList(homeTabObjectList);
                        }
                        DataCache.saveHomeTopIndex(homeTabObjectList);
                        //缓存下banner
                        BannerInitData.getInstance().init(BannerLocation.INIT, null);
                        preloadHomeData();
                    }
                }
            }
        });
    }

    @Override
    public boolean showScreenAge() {
        if (homeTabObjectList == null) return true;
        List<TLDCSiftInfo> list = homeTabObjectList.getB();
        if (list == null || list.size() == 0) {
            return false;
        }
        return true;
    }
}
