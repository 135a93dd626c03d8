/*
 * Static helpers that keep the signed-in user's profile values, order timeouts, one-off flags and
 * storage configuration in SpCache, most of them mirrored in static fields. Most setters update
 * the static field at once and write to SpCache only when a context is passed; the matching
 * getters re-read SpCache when given a context and otherwise return the last value held in memory.
 * Storage settings arrive through either cacheConfig overload and are read back by lazy getters
 * that keep the first non-empty value. getPicPath and getVideoPagePath build media URLs from the
 * stored OSS path, falling back to the source domain.
 */
package zyxd.ycm.live.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltavel.baselibrary.bean.TLDCDynamicInfo;
import com.jaltavel.baselibrary.bean.TLDCLoginResponse;
import com.jaltavel.baselibrary.bean.TLDCOnlineUserInfo;
import com.jaltavel.baselibrary.bean.TLDCOssRespond;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

import app.push.PicManager;

import app.media.AppPrefs;
import app.media.ImageHelper;
import app.media.ActivityStack;
import app.media.AppContextHolder;
import app.media.DebugLog;
import app.media.AppUtils;
import app.media.SpCache;

import zyxd.ycm.live.data.CacheData;

public class DataUtil {
    public static final String DEFAULT_OSS_END_POINT = "oss-cn-shanghai.aliyuncs.com";
    public static final String DEFAULT_SOURCE_DOMAIN = "https://oss.example/";
    public static final String DEFAULT_BUCKET = "example-bucket";
    /**
     * In-memory copies of the profile values, kept so the getters still have something to return
     * when called with a null context.
     */
    private static int userCharmLevel;
    private static long mUserId;
    private static int mGender;
    private static HashSet<Long> userIdSet1 = new HashSet<>();
    private static HashSet<Long> userIdSet2 = new HashSet<>();
    private static HashSet<Long> userIdSet3 = new HashSet<>();
    // 用户动态idList
    private static List<String> dynamicIdList = new ArrayList<>();
    private static List<String> dynamicIdList2 = new ArrayList<>();
    /**
     * Tri-state cache for isCloseRecommend: -1 means not resolved yet, 1 means closed and 0 means
     * open; setCloseRecommendState puts it back to -1.
     */
    public static int closeRecommendState = -1;
    private static String tempBucketName;
    private static String tempSourceDomain;
    /**
     * getPicPath declares a local variable of the same name, so building a picture path never
     * changes this field; only cacheOssPath and getOssPath assign it.
     */
    private static String mOssPath;
    private static String tempOssEndPoint;

    /**
     * The static field changes even when context is null, but the value is persisted only with a
     * context, so a null-context call lasts only for this process.
     */
    public static void cacheGender(Context context, int gender) {
        mGender = gender;
        if (context != null) {
            DebugLog.log("用户的性别: cache:" + mGender);
            SpCache.getInstance().putInt("fish_user_gender", mGender);
        }

    }

    /**
     * With a context this overwrites the static field from SpCache, returning 0 if nothing was
     * stored; without one it returns whatever was last cached in memory.
     */
    public static int getGender(Context context) {
        if (context != null) {
            mGender = SpCache.getInstance().getInt("fish_user_gender", 0);
            DebugLog.log("用户的性别: Get:" + mGender);
        }
        return mGender;
    }

    public static void cacheIcon(Context context, String icon) {
        if (context != null) {
            DebugLog.log("用户的头像: cache:" + icon);
            PicManager.INSTANCE.saveAvatarUrl(icon);
            SpCache.getInstance().putString("fish_icon_url", icon);
        }
    }

    /**
     * Returns an empty string when context is null; otherwise it returns whatever SpCache holds
     * for the key.
     */
    public static String getIcon(Context context) {
        if (context != null) {
            return SpCache.getInstance().getString("fish_icon_url");
        }
        return "";
    }

    public static void cacheUserId(Context context, long userId) {
        mUserId = userId;
        if (context != null) {
            SpCache.getInstance().putLong("fish_user_id", mUserId);
        }
    }

    /**
     * If SpCache has no id (0), it falls back to the "user_id" entry in the separate
     * "kotlin_demo_file" preferences and returns 0 only when both are empty.
     */
    public static long getUserId(Context context) {
        if (context != null) {
            mUserId = SpCache.getInstance().getLong("fish_user_id", 0L);
            if (mUserId == 0L){
                mUserId = getUserIdTwo(context);
            }
        }
        return mUserId;
    }

    /**
     * Needs a non-null context; its only caller runs it inside getUserId's null check.
     */
    private static long getUserIdTwo(Context context){
        return context.getSharedPreferences("kotlin_demo_file", Context.MODE_PRIVATE).getLong("user_id", 0L);
    }

    /**
     * Same pattern as cacheGender: the static field is always updated, and SpCache only when
     * context is non-null.
     */
    public static void cacheUserCharmLevel(Context context, int userCharmLevel) {
        DataUtil.userCharmLevel = userCharmLevel;
        if (context != null) {
            DebugLog.log("用户的魅力等级: cache:" + DataUtil.userCharmLevel);
            SpCache.getInstance().putInt("fish_user_charmLev", userCharmLevel);
        }
    }

    public static int getUserCharmLevel(Context context) {
        if (context != null) {
            userCharmLevel = SpCache.getInstance().getInt("fish_user_charmLev", 0);
            DebugLog.log("用户的魅力等级: cache:" + userCharmLevel);
        }
        return userCharmLevel;
    }


    /**
     * Marks the intimacy display as shown for one pair of users; the flag never goes back to false
     * here.
     */
    public static void updateShowIntimacyState(Context context, String userId) {
        SpCache.getInstance().putBoolean(getIntimacyKey(context, userId), true);
    }

    public static boolean isShowIntimacy(Context context, String userId) {
        return SpCache.getInstance().getBoolean(getIntimacyKey(context, userId), false);
    }


    public static void payRecord(Context context, String time) {
        SpCache.getInstance().putString("payRecord", time);
    }

    public static String getPayRecord(Context context) {
        return SpCache.getInstance().getString("payRecord");
    }

    /**
     * Nothing is stored without a context, and both timeout getters return 0 when the context is
     * null or no value was stored.
     */
    public static void cacheOrderTimeOut(Context context, int time) {
        if (context != null) {
            SpCache.getInstance().putInt("OrderTimeOut", time);
        }
    }

    public static int getOrderTimeOut(Context context) {
        if (context != null) {
            return SpCache.getInstance().getInt("OrderTimeOut", 0);
        }
        return 0;
    }

    public static void cacheGrabbingOrderTimeOut(Context context, int time) {
        if (context != null) {
            SpCache.getInstance().putInt("GrabbingOrderTimeOut", time);
        }
    }

    public static int getGrabbingOrderTimeOut(Context context) {
        if (context != null) {
            return SpCache.getInstance().getInt("GrabbingOrderTimeOut", 0);
        }
        return 0;
    }


    /**
     * The key combines the current user's id from CacheData with the other user's id, so each
     * account keeps its own flags; own id 100 and userId "200" give "intimacy_100_200". The
     * context is not used.
     */
    private static String getIntimacyKey(Context context, String userId) {
        return "intimacy_" + CacheData.INSTANCE.getMUserId() + "_" + userId;
    }

    /**
     * Returns the memoized value once it is non-empty. It returns "" only when both the context
     * and the application are null; otherwise it reads SpCache and remembers the result, so an
     * empty result is read again next time. getSourceDomain and getOssEndPoint follow the same
     * steps.
     */
    public static String getBucketName(Context context) {
        if (!TextUtils.isEmpty(tempBucketName)) {
            return tempBucketName;
        }
        if (context == null && ActivityStack.getApplication() == null) {
            return "";
        }
        tempBucketName = SpCache.getInstance().getString("BUCKET_NAME_KEY");

        return tempBucketName;
    }

    public static String getSourceDomain(Context context) {
        if (!TextUtils.isEmpty(tempSourceDomain)) {
            return tempSourceDomain;
        }
        if (context == null && ActivityStack.getApplication() == null) {
            return "";
        }
        tempSourceDomain = SpCache.getInstance().getString("SOURCE_DO_MAIN_KEY");
        return tempSourceDomain;
    }

    public static String getOssEndPoint(Context context) {
        if (!TextUtils.isEmpty(tempOssEndPoint)) {
            return tempOssEndPoint;
        }
        if (context == null && ActivityStack.getApplication() == null) {
            return "";
        }
        tempOssEndPoint = SpCache.getInstance().getString("OSS_ENDPOINT_KEY");
        return tempOssEndPoint;
    }

    public static boolean hasCompleteRewardTask(Context context) {
        if (context != null) {
            return SpCache.getInstance().getBoolean("HasTaskRewardComplete", false);
        }
        return false;
    }

    public static void cacheHasTaskComplete(Context context, boolean isHasTaskComplete) {
        if (context != null) {
            SpCache.getInstance().putBoolean("HasTaskRewardComplete", isHasTaskComplete);
        }
    }

    /**
     * Falls back to the application context and stores nothing if neither exists. Each of the
     * three values is written only when non-empty, so a partial response keeps the earlier ones.
     * The source domain also becomes the OSS path and is passed to AppPrefs. An exception is
     * printed and swallowed, which can leave the fields before it already written.
     */
    public static void cacheConfig(Context context, TLDCLoginResponse configResult) {
        if (configResult == null) {
            return;
        }

        if (context == null) {
            context = ActivityStack.getApplication();
        }
        if (context == null) {
            return;
        }
        try {
            String sourceDomain = configResult.getJ();
            if (!AppUtils.isNullOrEmpty(sourceDomain)) {
                tempSourceDomain = sourceDomain;
                cacheOssPath(context, sourceDomain);
                SpCache.getInstance().putString("SOURCE_DO_MAIN_KEY", sourceDomain);
                AppPrefs.INSTANCE.setSourceDoMain(sourceDomain);
            }
            String bucketName = configResult.getBucket();
            if (!AppUtils.isNullOrEmpty(bucketName)) {
                tempBucketName = bucketName;
                SpCache.getInstance().putString("BUCKET_NAME_KEY", bucketName);
            }
            String ossEndpoint = configResult.getEndpoint();
            if (!AppUtils.isNullOrEmpty(ossEndpoint)) {
                tempOssEndPoint = ossEndpoint;
                SpCache.getInstance().putString("OSS_ENDPOINT_KEY", ossEndpoint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as the login-response overload: A holds the source domain, B the bucket and C the
     * endpoint.
     */
    public static void cacheConfig(Context context, TLDCOssRespond configResult) {
        if (configResult == null) {
            return;
        }

        if (context == null) {
            context = ActivityStack.getApplication();
        }
        if (context == null) {
            return;
        }
        try {
            String sourceDomain = configResult.getA();
            if (!AppUtils.isNullOrEmpty(sourceDomain)) {
                tempSourceDomain = sourceDomain;
                cacheOssPath(context, sourceDomain);
                SpCache.getInstance().putString("SOURCE_DO_MAIN_KEY", sourceDomain);
                AppPrefs.INSTANCE.setSourceDoMain(sourceDomain);
            }
            String bucketName = configResult.getB();
            if (!AppUtils.isNullOrEmpty(bucketName)) {
                tempBucketName = bucketName;
                SpCache.getInstance().putString("BUCKET_NAME_KEY", bucketName);
            }
            String ossEndpoint = configResult.getC();
            if (!AppUtils.isNullOrEmpty(ossEndpoint)) {
                tempOssEndPoint = ossEndpoint;
                SpCache.getInstance().putString("OSS_ENDPOINT_KEY", ossEndpoint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the stored OSS path, or else the source domain read through the application, and
     * appends the key with no separator, so the base must end with one; a base of "root/" and key
     * "a.png" give "root/a.png".
     */
    public static String getPicPath(Context context, String key) {
        String mOssPath = DataUtil.getOssPath(context);
        if (TextUtils.isEmpty(mOssPath)) {
            mOssPath = DataUtil.getSourceDomain(ActivityStack.getApplication()) + key;
        } else {
            mOssPath += key;
        }
        DebugLog.log("加载的图片哈哈哈:" + mOssPath);
        return mOssPath;
    }

    /**
     * Album images go under "client/album/img/" with the uid and an underscore before the key; a
     * base of "root/", uid 42 and key "p.jpg" give "root/client/album/img/42_p.jpg".
     */
    public static String getPicPath(Context context, String key, long uid) {
        String mOssPath = DataUtil.getOssPath(context);
        if (TextUtils.isEmpty(mOssPath)) {
            mOssPath = DataUtil.getSourceDomain(ActivityStack.getApplication()) + "client/album/img/";
        } else {
            mOssPath += "client/album/img/";
        }
        mOssPath += "" + uid + "_" + key;
        return mOssPath;
    }

    /**
     * Writes the path to three places (the static field, SpCache and UserSession) so that each
     * reader sees the same base. The context is not used.
     */
    public static void cacheOssPath(Context context, String url) {
        DebugLog.log("加载图片的url 111:" + url);
        mOssPath = url;
        SpCache.getInstance().putString("mOssPath", url);
        app.media.UserSession.INSTANCE.setMOssPath(url); // "oss_path", read where media paths are built
    }

    /**
     * Loads from SpCache only while the static field is empty; after that the in-memory value wins
     * until cacheOssPath replaces it.
     */
    public static String getOssPath(Context context) {
        if (TextUtils.isEmpty(mOssPath)) {
            mOssPath = SpCache.getInstance().getString("mOssPath");
        }
        return mOssPath;
    }
    /**
     * Reads the JSON array written by saveConversationAtSeqs under the same name and returns a new
     * empty list when nothing is stored under that key.
     */
    public static List<Long> getConversationAtSeqs(String name) {
        Gson gson = new Gson();
        String json = SpCache.getInstance().getString(name);
        if (json == null) {
            return new ArrayList<>();
        }
        List<Long> list = gson.fromJson(json, new TypeToken<List<Long>>() {
        }.getType());
        return list;
    }
    /**
     * The caller's name is used directly as the SpCache key, so each name holds its own list; the
     * list [3, 7] is stored as "[3,7]".
     */
    public static void saveConversationAtSeqs(String name, List<Long> list) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        SpCache.getInstance().putString(name, json);
    }

    // 预加载用户的视频、动态和图片，最多三个
    private static void preLoadDynamic(TLDCOnlineUserInfo userInfo) {
        // Insertion order puts the video first, then dynamics, then photos. Keys are resolved
        // URLs, so a repeated URL takes only one slot. Only the keys are used below; the stored
        // values are not read.
        LinkedHashMap<String, Object> urlMap = new LinkedHashMap<>(3);
        String video = userInfo.getV();
        if (!AppUtils.isNullOrEmpty(video)) {
            urlMap.put(AppUtil.getUrlPath(ActivityStack.getApplication(), video), 3);
        }
        List<TLDCDynamicInfo> dynamicList = userInfo.getT();
        if (dynamicList != null && dynamicList.size() > 0) {
            for (TLDCDynamicInfo dynamicInfo : dynamicList) {
                // The size is checked before each put, so the dynamics and photos together never
                // take the map past three entries.
                if (urlMap.size() >= 3) {
                    break;
                }
                String path = dynamicInfo.getB();
                urlMap.put(AppUtil.getUrlPath(ActivityStack.getApplication(), path), dynamicInfo.getA());
            }
        }
        if (urlMap.size() < 4) {
            List<String> photoList = userInfo.getS();
            if (photoList != null && photoList.size() > 0) {
                for (String photo : photoList) {
                    if (urlMap.size() >= 3) {
                        break;
                    }
                    urlMap.put(AppUtil.getUrlPath(ActivityStack.getApplication(), photo), 2);
                }
            }
        }
        if (urlMap.size() <= 0) {
            return;
        }
        // Each non-empty resolved URL is handed to ImageHelper to preload, in insertion order.
        for (String url : urlMap.keySet()) {
            if (!TextUtils.isEmpty(url) && url != null) {
                DebugLog.logInfo("图片预加载 xinren3");
                ImageHelper.preloadImage(url);
            }
        }
    }

    /**
     * Shuffles the caller's list in place and returns that same object; null or empty input
     * returns null rather than a list, so callers must check for it.
     */
    public static List<TLDCOnlineUserInfo> randomUserData(List<TLDCOnlineUserInfo> srcList) {
        if (srcList == null || srcList.size() == 0) {
            return null;
        }

        Collections.shuffle(srcList); // 直接传入List即可

        return srcList;
    }

    /**
     * 是否关闭推荐
     */
    public static boolean isCloseRecommend() {
        // CacheData is read only on the first call after a reset; later changes there are not seen
        // until setCloseRecommendState sets the state back to -1.
        if (closeRecommendState == -1) {
            if (CacheData.INSTANCE.isCloseRecommend()) {
                closeRecommendState = 1;
            } else {
                closeRecommendState = 0;
            }
        }
        return closeRecommendState == 1;
    }

    public static void setCloseRecommendState() {
        closeRecommendState = -1;
    }

    /**
     * Keeps a comma-separated list of uids and returns true only if this uid is already in it;
     * otherwise it adds the uid and returns false. With "5,9" stored, uid 9 returns true, while
     * uid 12 stores "5,9,12" and returns false. Entries match as whole tokens, so 1 does not match
     * 12.
     */
    public static boolean hasLogin(Context c,long uid){
        String v = SpCache.getInstance().getString("showRechargeMoneyDialog");
        if (TextUtils.isEmpty(v)){
            SpCache.getInstance().putString("showRechargeMoneyDialog",uid+"");
            return false;
        }else {
            DebugLog.log("展示赚钱攻略4："+v+" acount:"+uid);
            if (Arrays.asList(v.split(",")).contains(uid+"")){
                return true;
            }else {
                v = v+","+uid;
                SpCache.getInstance().putString("showRechargeMoneyDialog",v);
                return false;
            }
        }
    }

    public static void cacheCheckInOriginalData(Context c, String data){
        SpCache.getInstance().putString("checkInOriginalData",data);
    }
    public static String getCheckInOriginalData(Context c){
        return SpCache.getInstance().getString("checkInOriginalData");
    }


    /**
     * Returns -2 when no state has ever been stored.
     */
    public static int checkWxPayState(Context context){
        return SpCache.getInstance().getInt("wxPayState",-2);
    }

    public static void cacheWxPayState(Context c, int state){
        SpCache.getInstance().putInt("wxPayState",state);
    }


    public static void cacheNickName(Context c, String nickName){
        SpCache.getInstance().putString("myNickName",nickName);
    }

    public static String getNickName(Context c){
        return SpCache.getInstance().getString("myNickName");
    }


    /**
     * Memoized on first use, so later changes to the OSS path or source domain do not reach
     * getVideoPagePath in this process.
     */
    private static String basePathVideo;

    /**
     * Tries the OSS path first and the source domain second, then puts that base directly in front
     * of keyPath.
     */
    public static String getVideoPagePath(String keyPath) {
        if (TextUtils.isEmpty(basePathVideo)) {
            basePathVideo = DataUtil.getOssPath(AppContextHolder.INSTANCE.get());
        }
        if (TextUtils.isEmpty(basePathVideo)) {
            basePathVideo = DataUtil.getSourceDomain(AppContextHolder.INSTANCE.get());
        }
        keyPath = basePathVideo + keyPath;
        DebugLog.log("加载的图片哈哈哈:" + keyPath);
        return keyPath;
    }
}
