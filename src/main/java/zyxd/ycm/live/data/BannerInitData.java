/*
 * Lazily created singleton that loads the banner lists for the various app locations and hands the
 * list for one location to a callback. Data comes from the network through ApiRequests.getBanner,
 * or from the DataCache disk cache when offline, and is held in bannerDataList until loginOut
 * clears it. Banner images are downloaded one at a time into a static url-to-Bitmap map. A
 * one-shot loadCallback can be notified when each of those downloads finishes.
 */
package zyxd.ycm.live.data;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.jaltavel.baselibrary.bean.TLDCBannerBean;
import com.jaltavel.baselibrary.bean.TLDCBannerList;
import com.jaltavel.baselibrary.callback.Callback;
import com.jaltavel.baselibrary.callback.CallbackListBanner;

import app.api.ApiCallback;
import app.api.ApiRequests;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ui.BannerImageLoader;

import app.media.DataCache;
import app.media.AppContextHolder;
import app.media.DebugLog;
import app.media.ImageHelper;

import zyxd.ycm.live.utils.NetUtil;

public class BannerInitData {
    private static final String TAG = "BannerInitData_";
    /**
     * Last banner response from the network or the disk cache. When it is null, the next
     * getBannerInfo call starts a request.
     */
    private TLDCBannerList bannerDataList;
    private static BannerInitData ourInstance;
    // 图片和路径存储
    private static Map<String, Bitmap> imageMap = new HashMap<>();
    /**
     * Cleared after it fires or after any callbackData call, so it is notified at most once per
     * registration.
     */
    private Callback loadCallback;

    private BannerInitData() {
    }

    public static BannerInitData getInstance() {
        if (ourInstance == null)
            synchronized (BannerInitData.class) {
                if (ourInstance == null) ourInstance = new BannerInitData();
            }
        return ourInstance;
    }

    /**
     * Falls back to the disk cache without touching the network, and may still return null if
     * nothing was ever saved.
     */
    public TLDCBannerList getBannerDataList() {
        if (bannerDataList == null) {
            bannerDataList = getCacheData();
        }
        return bannerDataList;
    }

    public void getBannerInfo(BannerLocation location, CallbackListBanner callback) {
        // The chat-page-top location always refetches, even when data is already held. Other
        // locations reuse bannerDataList once it is loaded.
        if (bannerDataList == null || location == BannerLocation.CHAT_PAGE_TOP) {
            // When offline, the disk cache is used if it exists. With no cache, the request is
            // still made, and its failure path then answers with an empty list.
            if (!NetUtil.isConnect(AppContextHolder.INSTANCE.getContext())) {
                bannerDataList = getCacheData();
                if (bannerDataList != null) {
                    callbackData(location, callback);
                    return;
                }
            }
            init(location, callback);
        } else {
            callbackData(location, callback);
        }
    }

    private void callbackData(BannerLocation location, CallbackListBanner callback) {
        // INIT is a warm-up request with no consumer, so only the pending loadCallback is dropped.
        if (callback == null || location == BannerLocation.INIT) {
            loadCallback = null;
            return;
        }
        if (bannerDataList == null) {
            // With no data at all, for example after a failed request and no cache, the caller
            // receives an empty list rather than nothing.
            callback.onBack(new ArrayList<>());
            return;
        }
        switch (location) {
            case DYNAMIC:
                callback.onBack(bannerDataList.getA());
                // Only the dynamic location also starts image preloading when its list is
                // delivered.
                preloadImage(bannerDataList.getA());
                break;
            case FAMILY_SQUARE:
                callback.onBack(bannerDataList.getK());
                break;
            case HOME_TOP:
                callback.onBack(bannerDataList.getF());
                break;
            case SPLASH:
                callback.onBack(bannerDataList.getD());
                break;
            case TASK_PAGE_TOP:
                callback.onBack(bannerDataList.getTaskBanner());
                break;
            case CHAT_PAGE_TOP:
                callback.onBack(bannerDataList.getJ());
                break;
            case MINE:
                callback.onBack(bannerDataList.getI());
                break;
            case HOME_INSERT:
                callback.onBack(bannerDataList.getHomeBanner());
                break;
            case VOICE_ROOM:
                callback.onBack(bannerDataList.getO());
                break;
            case RECHARGE:
                callback.onBack(bannerDataList.getN());
                break;
            case CHAT_PAGE_AD_FAMILY:
                callback.onBack(bannerDataList.getL());
                break;
            case CHAT_PAGE_AD_FAMILY2:
                callback.onBack(bannerDataList.getP());
                break;
            case HOME_DIALOG:
                //首页弹窗广告
                callback.onBack(bannerDataList.getE());
                break;
            case CHAT_PAGE_AD:
                callback.onBack(bannerDataList.getC());
                break;
        }
        loadCallback = null;
    }

    public void init(BannerLocation location, CallbackListBanner callback) {
        DebugLog.logFlow("初始化");
        startInit(location, callback);
    }


    private void startInit(BannerLocation location, CallbackListBanner callback) {
        ApiRequests.getBanner(new ApiCallback() {
            @Override
            public void onFail(String msg, int code, int index) {
                super.onFail(msg, code, index);
                DebugLog.logFlow("BannerInitData_onFail:" + code + "_" + msg);
                // On failure the callback still gets whatever is held, so it receives an empty
                // list when nothing has been loaded yet.
                callbackData(location, callback);
            }

            @Override
            public void onSuccess(Object t, String msg, int code, int index) {
                super.onSuccess(t, msg, code, index);
                DebugLog.logFlow("BannerInitData_onSuccess:" + t);
                // A null result, or one that is not a banner list, produces no callback at all.
                if (t != null) {
                    if (t instanceof TLDCBannerList) {
                        bannerDataList = (TLDCBannerList) t;
                        // Saved to disk so that later offline calls and getBannerDataList can
                        // reuse it.
                        DataCache.saveBannerList(bannerDataList);
                        parser(location, callback);
                    }
                }
            }
        });
    }

    private void parser(BannerLocation location, CallbackListBanner callback) {
        // The home-top images start preloading before the caller is answered.
        preloadImage(bannerDataList.getF());
        callbackData(location, callback);
    }

    /**
     * Downloads the list's images in order, one at a time. A copy is made so that removing entries
     * never changes the caller's list. The chain stops as soon as the current head url is already
     * in imageMap. With urls [a, b, c] and nothing cached, a is loaded, then b, then c, and then
     * the empty list ends the chain.
     */
    private void preloadImage(List<TLDCBannerBean> listBean) {
        if (listBean == null || listBean.size() == 0) {
            return;
        }
        List<TLDCBannerBean> list = new ArrayList<>(listBean);
        String url = listBean.get(0).getImg();
        if (imageMap.containsKey(url)) {
            return;
        }
        ImageHelper.preloadImage(url);

        // 逐张下载，下载完一张后继续下载剩余的
        BannerImageLoader.getInstance().loadBitmapAsync(url, bitmap -> {
            DebugLog.logFlow("BannerInitData_当前banner下载成功");
            if (bitmap != null) {
                imageMap.put(url, bitmap);
            }
            // The pending listener fires after each finished download, even when the bitmap is
            // null, and is then cleared.
            if (loadCallback != null) {
                loadCallback.callback();
            }
            loadCallback = null;
            if (list.size() > 0) {
                list.remove(0);
            }
            preloadImage(list);
        });
    }

    public void loginOut() {
        if (bannerDataList != null) {
            bannerDataList = null;
        }
        if (imageMap != null) {
            imageMap.clear();
        }
        loadCallback = null;
    }

    /**
     * The listener must be non-null, because it is invoked at once in both branches. It is kept
     * for one more notification only when no image has been cached yet, so that the next download
     * can fire it.
     */
    public void setLoadCallback(Callback loadCallback) {
        if (imageMap.size() > 0) {
            loadCallback.callback();
            this.loadCallback = null;
        } else {
            loadCallback.callback();
            this.loadCallback = loadCallback;
        }
    }

    // 从imageMap读取所需图片
    public Bitmap getImage(String pic) {
        if (imageMap.containsKey(pic)) {
            return imageMap.get(pic);
        }
        return null;
    }

    /**
     * 从缓存读取图片，没有缓存时异步加载并返回 null
     *
     * @param pic 图片路径
     */
    public Bitmap getLoveStoryImage(String pic) {
        // The first call for a url returns null and starts a download. Once the bitmap is stored,
        // a later call with the same url returns it.
        if (TextUtils.isEmpty(pic)) {
            return null;
        }
        if (imageMap.containsKey(pic)) {
            return imageMap.get(pic);
        } else {
            BannerImageLoader.getInstance().loadBitmapAsync(pic, bitmap -> {
                if (bitmap != null) {
                    imageMap.put(pic, bitmap);
                }
            });
        }
        return null;
    }

    /**
     * Reads the list that startInit saved through DataCache.saveBannerList.
     */
    public TLDCBannerList getCacheData() {
        return DataCache.getBannerList();
    }


}
