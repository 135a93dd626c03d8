/*
 * Fetches the app's switch configuration from the server, stores it as a JSON string in AppPrefs,
 * and answers feature questions from that stored copy. init() or init(CallbackInt) runs
 * startInitConfig, which sends the switch request and, alongside it, a user-auth request. On
 * success the switch response is posted to EventBus, copied into several static flags and caches,
 * turned back into JSON and saved. Every getter goes through getInitInfo, which parses the saved
 * JSON again on each call and returns null when nothing is saved, so each getter then returns its
 * own default. setHasInit resets the singleton, its init state and the shared CompositeDisposable
 * together.
 */
package zyxd.ycm.live.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jaltavel.baselibrary.bean.TLDCBannerBean;
import com.jaltavel.baselibrary.bean.TLDCConfigPage;
import com.jaltavel.baselibrary.bean.TLDCSwitchConfigRes;
import com.jaltavel.baselibrary.bean.TLDCUserAuthInfoRespond;
import com.jaltavel.baselibrary.callback.CallbackInt;
import com.jaltavel.baselibrary.callback.RequestCallback;

import app.api.ApiCallback;
import app.api.ApiRequests;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import app.theme.FeatureFlag;
import theme.ThemeUtil;

import app.media.ActivityStack;
import app.media.AppConfig2;
import app.media.AppPrefs;
import app.media.DebugLog;
import app.media.ImStatus;
import app.media.ImageHelper;
import app.media.JsonParser;
import app.media.PreferenceStore;
import app.media.UserSession;

import java.util.List;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.LoveStoryEnterData;

public class HomeInit implements HomeInitImpl {
    private static final String TAG = "HomeInit_";
    /**
     * The volatile field and the synchronized double check in getInstance make sure only one
     * instance is built, even when several threads call getInstance at the same time.
     */
    private static volatile HomeInit ourInstance;
    /**
     * Becomes true only inside a successful switch response, and it gates showUnReply; a fresh
     * instance built after setHasInit starts at false again.
     */
    private boolean hasInit = false;
    /**
     * Static, so it outlives a single instance. It is created together with the first instance,
     * holds the switch requests so setHasInit can cancel them, and is rebuilt by startInitConfig
     * when setHasInit has set it to null.
     */
    private static CompositeDisposable disposable;
    public static final int INIT_SUCCESS = 1;           //初始化成功
    public static final int INIT_FAIL = 0;           // 初始化失败


    /**
     * Copied from the switch response in onSuccess, and read only through showUnReply once hasInit
     * is true.
     */
    private boolean showReply = false;
    /**
     * Selects which banner getAdvertisement returns. It starts at 0, setShowIndex() moves it
     * forward by one and setShowIndex(int) sets it directly.
     */
    private int showIndex = 0;

    public static HomeInit getInstance() {
        if (ourInstance == null) {
            synchronized (HomeInit.class) {
                if (ourInstance == null) {
                    ourInstance = new HomeInit();
                    // The disposable is created inside the same locked block, so the instance that
                    // getInstance returns always comes with a non-null disposable.
                    disposable = new CompositeDisposable();
                }
            }
        }
        return ourInstance;
    }

    private HomeInit() {
    }

    /**
     * 是否显示真人认证弹框
     *
     * @return 默认 true
     */
    @Override
    public boolean isVerifyRealPerson() {
        // Defaults to true when nothing is cached. When a cached config exists, its value is also
        // written to CacheData, so calling this getter changes that cache as a side effect.
        boolean result = true;
        TLDCSwitchConfigRes homeInit = getInitInfo();
        if (homeInit != null) {
            result = homeInit.getE();
            DebugLog.logFlow("真人认证弹框--老版本--接口数据返回= " + result);
            CacheData.INSTANCE.setShowVerifyGirlDialog(result);
        }
        return result;
    }

    /**
     * @return 认证可见状态, 默认 -1
     */
    @Override
    public int getShowNewRewardState() {
        TLDCSwitchConfigRes homeInit = getInitInfo();
        // The nested object can be missing even when a config is cached; both cases give -1, which
        // callers can read as "no state known".
        if (homeInit != null && homeInit.getC() != null) {
            DebugLog.logFlow("当前认证可见后：" + homeInit.getC());
            return homeInit.getC().getA();
        }
        return -1;
    }

    /**
     * 是否显示悬浮窗
     *
     * @return 默认 false
     */
    @Override
    public boolean isShowWindowFloat() {
        boolean result = false;
        TLDCSwitchConfigRes homeInit = getInitInfo();
        if (homeInit != null) {
            result = homeInit.getD();
        }
        return result;
    }

    /**
     * 认证可见状态为 2 时显示奖励步骤弹框
     *
     * @return 默认 false
     */
    @Override
    public boolean isShowRewardStepDialog() {
        boolean result = false;
        TLDCSwitchConfigRes homeInit = getInitInfo();
        if (homeInit != null && homeInit.getC() != null) {
            DebugLog.logFlow("当前认证可见后：" + homeInit.getC());
            // Only the exact value 2 counts: for example 1 gives false, and so does a missing
            // config, which would otherwise mean -1 in getShowNewRewardState.
            result = homeInit.getC().getA() == 2;
        }
        return result;
    }

    /**
     * 是否需要实名认证
     *
     * @return 默认 true
     */
    @Override
    public boolean isVerifyRealName() {
        boolean result = true;
        TLDCSwitchConfigRes homeInit = getInitInfo();
        if (homeInit != null) {
            result = homeInit.getG();
        }
        return result;
    }

    /**
     * @return 是否显示话题入口
     */
    @Override
    public boolean showTopicEnter() {
        TLDCSwitchConfigRes homeInit = getInitInfo();
        if (homeInit != null) {
            return homeInit.getO();
        }
        return false;
    }

    /**
     * 是否显示未回复, 初始化完成前为 false
     */
    @Override
    public boolean showUnReply() {
        // Before the first successful response, showReply still holds its initial false, so this
        // returns false whatever the server would say.
        if (hasInit) {
            return showReply;
        }
        return false;

    }


    /**
     * 聊天页面，消息阅读后，是否显示下一个消息未读提示
     */
    @Override
    public boolean showNextUnreadOnChat() {
        TLDCSwitchConfigRes homeInit = getInitInfo();
        if (homeInit != null) {
            return homeInit.getM();
        }
        return false;
    }


    /**
     * @return 获取启动页广告
     */
    @Override
    public TLDCBannerBean getAdvertisement() {
        TLDCBannerBean result = null;
        TLDCSwitchConfigRes homeInit = getInitInfo();
        if (homeInit != null) {
            List<TLDCBannerBean> list = homeInit.getH();
            // The index check keeps get() in range. For example, with three banners, showIndex 2
            // returns the third banner and showIndex 3 returns null.
            if (list != null && !list.isEmpty() && showIndex < list.size()) {
                result = list.get(showIndex);
            }
        }
        return result;
    }

    /**
     * 是否需要验证手机号
     *
     * @return 默认 true
     */
    @Override
    public boolean isVerifyPhone() {
        boolean result = true;
        TLDCSwitchConfigRes homeInit = getInitInfo();
        if (homeInit != null) {
            result = homeInit.getF();
        }
        return result;
    }

    /**
     * 新人礼已领取的图片路径
     *
     * @return 获取新人礼已领取的图片路径
     */
    @Override
    public String getNewComerRewardsGiftPath() {
        getInitInfo();
        return "";
    }

    /**
     * 是否显示新人礼
     *
     * @return 默认 false
     */
    @Override
    public boolean showNewComerGift() {
        boolean result = false;
        TLDCSwitchConfigRes homeInit = getInitInfo();
        if (homeInit != null) {
            result = homeInit.getB();
        }
        return result;
    }


    /**
     * 是否显示个人故事
     *
     * @return 默认 false
     */
    @Override
    public boolean showLoveStory() {
        return false;
    }

    /**
     * 是否显示快捷打招呼
     *
     * @return 显示情况true/false，
     */
    @Override
    public boolean showQuickHello() {
        boolean result = false;
        TLDCSwitchConfigRes homeInit = getInitInfo();
        if (homeInit != null) {
            result = homeInit.getK();
        }
        return result;
    }

    /**
     * 是否显示上线通知
     *
     * @return 显示情况true/false，
     */
    @Override
    public boolean showOnlineNotify() {
        // Both the feature flag and dark mode must be off. If either is on, the result is false
        // whatever the cached config says.
        boolean notYouxiu = !ThemeUtil.isFeatureOn(FeatureFlag.UI_MEIAI);
        boolean notHeise = !ThemeUtil.isDarkMode();
        boolean result = false;
        TLDCSwitchConfigRes homeInit = getInitInfo();
        if (homeInit != null && notYouxiu && notHeise) {
            result = homeInit.getL();
        }
        return result;
    }


    public void init() {
        DebugLog.logFlow("初始化");
        startInitConfig(null);

    }

    public void init(CallbackInt callbackInt) {
        DebugLog.logFlow("初始化");
        startInitConfig(callbackInt);
    }


    /**
     * 设置显示下标
     */
    public void setShowIndex() {
        // Each call moves on to the next banner. Once past the last one, getAdvertisement returns
        // null until setShowIndex(int) sets a valid index again.
        showIndex = showIndex + 1;
    }

    public void setShowIndex(int index) {
        showIndex = index;
    }

    @Override
    public void updateHomeConfig(RequestCallback callback) {
        // Hands the work to MyUserInfoInit, which refreshes the user's personal info rather than
        // the switch config cached in this class.
        MyUserInfoInit.getInstance().updateHomeConfig(callback);
    }

    /**
     * 获取缓存数据
     *
     * @return 缓存数据
     */
    @Override
    public TLDCSwitchConfigRes getInitInfo() {
        // This string is written by onSuccess in startInitConfig. Because it is parsed again on
        // every call, each caller gets a new object, and changes made to that object are not saved
        // back.
        String result = AppPrefs.INSTANCE.getHomeInitConfig();
        DebugLog.logInfo("开关接口缓存的内容= " + result);
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        TLDCSwitchConfigRes homeInit = null;
        try {
            Gson gson = new Gson();
            homeInit = gson.fromJson(result, TLDCSwitchConfigRes.class);
        } catch (Exception e) {
            // Malformed JSON is only printed, and null is returned, the same result as an empty
            // cache, so every getter falls back to its default.
            e.printStackTrace();
        }
        return homeInit;
    }

    /**
     * 获取个人故事图片张数
     *
     * @return 个人故事图片张数
     */
    public int loveStoryPicNumLess() {
        TLDCSwitchConfigRes homeInit = getInitInfo();
        int number = 0;
        if (homeInit != null) {
            number = homeInit.getLoveStoryPicNumLess();
        }
        // Zero counts as unset, and so does a missing cache. For example, a server value of 0
        // gives 3, while 5 gives 5.
        if (number == 0) {
            number = 3;
        }
        return number;
    }

    /**
     * 获取个人故事文字长度
     *
     * @return 文字长度
     */
    public int getLoveStoryTextLengthLess() {
        TLDCSwitchConfigRes homeInit = getInitInfo();
        int textNumber = 0;
        if (homeInit != null) {
            textNumber = homeInit.getLoveStoryTextLengthLess();
        }
        // Same fallback rule as loveStoryPicNumLess: a value of 0 or a missing cache becomes 200.
        if (textNumber == 0) {
            textNumber = 200;
        }
        return textNumber;
    }

    public boolean isHasInit() {
        return hasInit;
    }

    /**
     * Also drops the singleton and the disposable field. The next getInstance() builds a fresh instance
     * whose hasInit starts false and whose showIndex starts at 0.
     */
    public void setHasInit(boolean hasInit) {
        this.hasInit = hasInit;
        ourInstance = null;
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = null;
    }

    /**
     * 开始开关接口
     */
    private void startInitConfig(CallbackInt callbackInt) {
        if (disposable == null) {
            disposable = new CompositeDisposable();
        }
        // The returned Disposable is added to the shared container, so setHasInit can cancel a
        // request that is still in flight.
        Disposable configRequest = ApiRequests.requestSwitchConfig(null, new ApiCallback() {
            @Override
            public void onFail(String errMsg, int errCode, int errType) {
                DebugLog.logFlow("初始化失败");
                // Without a callback, a failed request retries init() after 5 * 1000 = 5000 ms. It
                // keeps doing so until a success or until setHasInit() drops this instance. With a
                // callback, the caller gets INIT_FAIL and
                // there is no retry.
                if (callbackInt == null) {
                    ActivityStack.mainHandler.postDelayed(() -> {
                        DebugLog.logFlow("初始化失败 重试");
                        if (ourInstance == HomeInit.this) {
                            init();
                        }
                    }, 5 * 1000);
                } else {
                    callbackInt.onBack(INIT_FAIL);
                }
            }

            @Override
            public void onSuccess(Object result, String sign, int errCode, int errType) {
                super.onSuccess(result, sign, errCode, errType);
                // The cast assumes the success result is always a TLDCSwitchConfigRes. EventBus
                // subscribers get the object before it is saved to AppPrefs, so a subscriber that
                // calls getInitInfo right away may still read the previous config.
                TLDCSwitchConfigRes homeInit = (TLDCSwitchConfigRes) result;
                EventBus.getDefault().post(homeInit);


                ImStatus.weChatPayGone = homeInit.weChatPayGone();
                ImStatus.pageEntry = homeInit.getPageEntry();
                CacheData.INSTANCE.setShowFamily(homeInit.showFamily());
                AppConfig2.isSoundOn = homeInit.getI();


                // The response is turned back into JSON so that getInitInfo can later parse it
                // into the same type.
                String homeInitStr = new Gson().toJson(homeInit);

                AppPrefs.INSTANCE.setShowDynamicEnergyTag(homeInit.getI());


                // Saved before hasInit and the caller's callback, so getters called from inside
                // the callback already read the new config.
                AppPrefs.INSTANCE.setHomeInitConfig(homeInitStr);
                AppPrefs.INSTANCE.setReply(homeInit.getP());
                // hasInit and showReply are set before callbackInt is invoked, so showUnReply
                // called from the callback already returns the fresh value.
                hasInit = true;
                showReply = homeInit.getP();
                AppPrefs.INSTANCE.setShowNextUnreadOnChat(homeInit.getM());

                if (callbackInt != null) {
                    callbackInt.onBack(INIT_SUCCESS);
                }

                //个人故事载入
                initLoveStoryEnter(homeInit);
                //开屏页广告图预加载
                preloadAdvertisementBg(homeInit);

                // Only a non-empty list replaces the cached menu config; a null or empty list
                // leaves the previous one in place.
                List<TLDCConfigPage> list= homeInit.getMyPageConfigs();
                if (list != null && !list.isEmpty()) {
                    CacheData.INSTANCE.setMinePageMenuConfig(JsonParser.INSTANCE.parseList(list));
                }
            }
        });
        if (configRequest != null) {
            disposable.add(configRequest);
        }

        // Runs alongside the switch request and is not added to the disposable field. Its result never
        // affects callbackInt.
        ApiRequests.getUserAuthInfo2(new ApiCallback() {
            @Override
            public void onSuccess(Object result, String sign, int errCode, int errType) {
                super.onSuccess(result, sign, errCode, errType);
                if (result instanceof TLDCUserAuthInfoRespond) {
                    TLDCUserAuthInfoRespond respond = (TLDCUserAuthInfoRespond) result;
                    // authPageEntrance is written on every success. Each URL is written only when
                    // it is non-null, so a missing URL keeps whatever value was stored before.
                    boolean authPageEntrance = respond.getAuthPageEntrance();
                    PreferenceStore.INSTANCE.setAuthPageEntrance(authPageEntrance);
                    if (respond.getAuthUrl() != null) CacheData.INSTANCE.setAuthUrl(respond.getAuthUrl());
                    if (respond.getIncomeUrl() != null) UserSession.INSTANCE.setIncomeUrl(respond.getIncomeUrl());
                    if (respond.getRewardUrl() != null) CacheData.INSTANCE.setRewardUrl(respond.getRewardUrl());
                    if (respond.getQualityGoddessUrl() != null) UserSession.INSTANCE.setQualityGoddessUrl(respond.getQualityGoddessUrl());
                    if (respond.getInfoSharingOfProctolUrl() != null) CacheData.INSTANCE.setInfoSharingOfProctolUrl(respond.getInfoSharingOfProctolUrl());
                    if (respond.getPersonalInfoOfProctolUrl() != null) CacheData.INSTANCE.setPersonalInfoOfProctolUrl(respond.getPersonalInfoOfProctolUrl());
                    if (respond.getReportUrl() != null) UserSession.INSTANCE.setReportUrl(respond.getReportUrl());
                }
            }
        });
    }

    /**
     * 开屏页预加载背景图
     */
    @Override
    public void preloadAdvertisementBg(TLDCSwitchConfigRes homeInit) {
        // With no config or no banners there is nothing to preload, so the method returns without
        // starting any threads.
        if (homeInit == null) {
            return;
        }
        List<TLDCBannerBean> list = homeInit.getH();
        if (list == null || list.isEmpty()) {
            return;
        }
        list.forEach(tldcBannerBean -> {
            String imgUrl = tldcBannerBean.getImg();
            if (!TextUtils.isEmpty(imgUrl)) {
                // One new thread is started for each banner whose image URL is not empty; for
                // example, four banners with three URLs start three threads. None of them are
                // joined, so onSuccess does not wait for the preloads to finish.
                new Thread(() -> {
                    ImageHelper.preloadImage(imgUrl);
                }).start();
            }
        });
    }

    /**
     * 个人故事入口是否展示判断
     */
    @Override
    public void initLoveStoryEnter(TLDCSwitchConfigRes respondData) {
        // The caller passes the freshly received response, and LoveStoryEnterData is initialised
        // only when getJ() returns true.
        if (respondData.getJ()) {
            LoveStoryEnterData.getInstance().init();
        }
    }
}
