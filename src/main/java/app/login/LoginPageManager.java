/*
 * Runs the login screen. It picks a layout for the current UI channel, wires the agreement
 * checkbox, the phone, WeChat, quick-login and link buttons, and shows the operator number.
 * One-key login goes from requestPreNumber to onPreNumberResult and showOperatorPhone, then
 * initOneKeyLogin and fetchOperatorNumber, then onTokenResult and loginWithToken. Every login path
 * meets in loginInternal, which waits for an anti-cheat token, builds a TLDCLoginRequest in
 * loginWithParams and hands it through a LoginRequestCallback to doLogin. setLoginLayout must run
 * before the init and bind methods, since they find their views by id in that layout. The
 * agreement flag lives in AppPrefs, while three fields hold in-flight login, fetched-number and
 * operator-shown state.
 */
package app.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ckujth.yu.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.conversation.IMAgent;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.jaltavel.baselibrary.bean.TLDCLoginRequest;
import com.jaltavel.baselibrary.bean.TLDCOperatorInfoRep;
import com.jaltavel.baselibrary.bean.TLDCTxPhoneTokenTrueRsp;
import com.jaltavel.baselibrary.bean.TLDCTxPhoneTrueRsp;
import com.jaltavel.baselibrary.bean.VersionInfo;
import com.jaltavel.baselibrary.callback.CallbackBoolean;
import com.jaltavel.baselibrary.track.TrackAgent;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.callback.LoginRequestCallback;
import app.chat.ChatNavigator;
import app.device.ClickEvents;
import app.device.DeviceInfoUtil;
import app.device.TrackReporter;
import app.device.TrackEvent;
import app.task.BackgroundExecutors;
import app.intent.IntentRouter;
import app.media.AnchorSide;
import app.media.AppConfig2;
import app.media.AppPrefs;
import app.media.AppUtils;
import app.media.CallState;
import app.media.DebugLog;
import app.media.DeviceInfo;
import app.media.DrawableUtils;
import app.media.EventTracker;
import app.media.ImageHelper;
import app.media.JsonParser;
import app.media.AppStatus;
import app.media.SharedPrefs;
import app.media.ToastUtils;
import app.push.AppConfig;
import app.push.AppInitHelper;
import app.push.LoginAgreementDialog;
import app.push.WeChatApi;
import app.register.UserSession;
import app.sdk.ExternalSdk;
import app.theme.FeatureFlag;
import theme.ThemeUtil;
import theme.UiChannel;
import app.style.ChatUpTheme;
import app.ui.AntiCheatManager;
import app.update.UpdateDialog;
import app.ext.ViewExt;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import zyxd.ycm.live.App;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.mvp.presenter.LoginPresenter;
import zyxd.ycm.live.page.YoungModeClosePage;
import zyxd.ycm.live.ui.activity.ChangeNetPage;
import zyxd.ycm.live.ui.activity.LoginActivityNew;
import zyxd.ycm.live.ui.activity.LoginByPhoneActivity;
import zyxd.ycm.live.ui.main.MainActivity;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.HuaWeiTrackUtils;
import zyxd.ycm.live.utils.IMFunc;
import zyxd.ycm.live.utils.OaidUtil;
import zyxd.ycm.live.web.MyWebPageTwo;

/**
 * 登录页的界面初始化与登录流程
 */
public class LoginPageManager {

    /**
     * Host screen for every view lookup and page start. Most public entry points return early when
     * it is null.
     */
    private final FragmentActivity activity;
    /**
     * Sends every login request built here; it is created once per manager and used only by
     * doLogin.
     */
    private final LoginPresenter presenter = new LoginPresenter();
    /**
     * Set by doLogin before sending and cleared in both of its callbacks. onPhoneLoginButtonClick
     * ignores one-key taps while it is true, so a second request cannot start mid-flight.
     */
    private boolean loginInProgress = false;
    /**
     * Set only on pre-number status 1022 and never cleared here. After a success, requestPreNumber
     * stops calling the SDK, while a failure leaves it false so the fetch can run again.
     */
    private boolean preNumberFetched = false;
    /**
     * Set once showOperatorPhone has put a number on screen. checkAgreement passes it to the
     * agreement dialog.
     */
    private boolean operatorShown = false;

    public LoginPageManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public void initPageState() {
        boolean configFlag = AppConfig.configFlag;
        UiChannel defaultChannel = FeatureFlag.UI1;
    }

    public void onLoginPageDestroyed() {
    }

    public void onLoginPageClosed() {
    }

    /**
     * isFinishing turns true after finish(), so a second call skips the close and destroy hooks
     * and the log. The hooks run before finish().
     */
    public void destroyLoginPage() {
        Activity ac = activity;
        if (ac != null && !ac.isFinishing()) {
            onLoginPageClosed();
            onLoginPageDestroyed();
            activity.finish();
            DebugLog.logFlow("LoginPageManager_销毁登录页面");
        }
    }

    /**
     * Channels without a case, and the default, fall back to the ui7 layout that UI_YDD also uses.
     * Any layout picked here must hold the ids the other methods look up, or their findViewById
     * calls return null.
     */
    public void setLoginLayout() {
        switch (AppConfig.uiChannel) {
            case UI_YDD:
                activity.setContentView(R.layout.comnearby_login_page_layout_ui7);
                break;
            case UI_SPYL:
                activity.setContentView(R.layout.comnearby_login_page_layout_uispyl);
                break;
            case UI_AY:
                activity.setContentView(R.layout.comnearby_login_page_layout_ui8);
                break;
            case UI_TCCL:
                activity.setContentView(R.layout.comnearby_login_page_layout_ui9);
                break;
            case UI_FJSL:
                activity.setContentView(R.layout.comnearby_login_page_layout_ui10);
                break;
            case UI_MY:
                activity.setContentView(R.layout.comnearby_login_page_layout_ui11);
                break;
            case UI_HXL:
                activity.setContentView(R.layout.comnearby_login_page_layout_ui12);
                break;
            case UI_BDXY:
                activity.setContentView(R.layout.comnearby_login_page_layout_ui14);
                break;
            case UI_FJCL:
                activity.setContentView(R.layout.comnearby_login_page_layout_uifjcl);
                break;
            case UI_FJZNYA:
                activity.setContentView(R.layout.comnearby_login_page_layout_uifjznya);
                break;
            case UI_LXYH:
                activity.setContentView(R.layout.comnearby_login_page_layout_uilxyh);
                break;
            case UI_AXY:
                activity.setContentView(R.layout.comnearby_login_page_layout_uiaxy);
                break;
            case UI_LELE:
                activity.setContentView(R.layout.comnearby_login_page_layout_uilele);
                break;
            case UI_LXLLA:
                activity.setContentView(R.layout.comnearby_login_page_layout_uilxlla);
                break;
            case UI_FJJY:
                activity.setContentView(R.layout.comnearby_login_page_layout_uifjjy);
                break;
            case UI_MEIAI:
                activity.setContentView(R.layout.comnearby_login_page_layout_uima);
                break;
            default:
                activity.setContentView(R.layout.comnearby_login_page_layout_ui7);
                break;
        }
        // Looked up once so that both the timed hide and the immediate hide act on the same view.
        TextView pairTv = activity.findViewById(R.id.pairTv);
        // With the tip enabled, the interval first fires after 4000 ms and then every 4000 ms,
        // calling hideView each time. The subscription is handed to ChatNavigator.bindLifecycle
        // together with the activity.
        if (ThemeUtil.isPairTipEnabled()) {
            // 延迟 4 秒后隐藏配对提示
            ChatNavigator.bindLifecycle(BackgroundExecutors.INSTANCE.interval(
                    4000L,
                    4000L, TimeUnit.MILLISECONDS,
                    aLong -> hideView(pairTv, aLong),
                    new BackgroundExecutors.ErrorHandler()
            ), activity);
        } else {
            // Without the tip feature the view is hidden straight away.
            ViewExt.hide(pairTv);
        }
    }

    /**
     * The icon first shows the stored flag. Each tap on the frame toggles the flag in
     * onAgreementCheckClick and redraws this same icon.
     */
    public void initAgreeCheck() {
        if (activity == null) return;
        FrameLayout loginAgreeCheckClick = activity.findViewById(R.id.loginAgreeCheckClick);
        ImageView agreeImg = activity.findViewById(R.id.login_check_icon_click);
        updateCheckIcon(agreeImg);
        loginAgreeCheckClick.setOnClickListener(v -> onAgreementCheckClick(agreeImg, v));
    }

    /**
     * The SDK reports the pre-fetch result here, and status 1022 is the branch this code handles
     * as success, where result is JSON for showOperatorPhone. One-key login starts by itself only
     * when AppStatus.getLastStatus() is 0; otherwise the user has to tap. Any other status hides
     * the operator row, puts the button back to plain phone login and calls the onPreNumberFail
     * hook.
     */
    private void onPreNumberResult(int status, String result) {
        DebugLog.logFlow("腾讯--预取号结果--code= " + status + "--内容= " + result);
        if (status == 1022) {
            preNumberFetched = true;
            DebugLog.logFlow("腾讯--预取号成功= " + result);
            showOperatorPhone(result);
            if (AppStatus.INSTANCE.getLastStatus() == 0) {
                initOneKeyLogin();
            }
        } else {
            DebugLog.logFlow("腾讯--预取号失败= " + result);
            resetOperatorUi();
            onPreNumberFail("预取号失败：", result);
        }
    }

    /**
     * When App.getOneKeySdk() returns null, no request is made and no callback arrives, so the
     * layout keeps whatever the XML set.
     */
    public void requestPreNumber() {
        if (activity == null || preNumberFetched) return;
        ExternalSdk externalSdk = App.getOneKeySdk();
        if (externalSdk != null) {
            externalSdk.preGetNumber((result, response) -> onPreNumberResult(result, response));
        }
    }

    /**
     * Returns 0 when it makes no redirect (state -1, or not registering), 6 after opening
     * real-name verification, and 1 after opening the register page. State 6 is tested before
     * isRegistering, so it wins. Example: state 3 with isRegistering() true opens the register
     * page and returns 1.
     */
    public int handleRegisterStatus() {
        int status = AppPrefs.INSTANCE.getRegisterState2();
        if (status == -1) return 0;
        if (status == 6) {
            DebugLog.logInfo("LoginPageManager_注册状态为6时，不跳过实名");
            AppUtil.goToRealNameVerifyWoman(activity, "");
            return 6;
        }
        if (UserSession.isRegistering()) {
            DebugLog.logFlow("跳转注册页面");
            AppUtil.startRegisterActivity(activity, false, 10);
            return 1;
        }
        return 0;
    }

    /**
     * Intents are passed to IntentRouter only on the share channel and are ignored otherwise.
     */
    public void onNewIntent(Intent intent) {
        if (AppConfig.isShareChannel()) {
            IntentRouter.handle(activity, intent);
        }
    }

    /**
     * loginByPhone picks one-key or plain phone login from its current text. The optional
     * loginByPhone2 always takes the plain phone path after the agreement check.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initPhoneLogin() {
        if (activity == null) return;
        View phonePress = activity.findViewById(R.id.phonePress);
        ImageView loginByPhone = activity.findViewById(R.id.loginByPhone);

        loginByPhone.setOnClickListener(v -> onPhoneLoginButtonClick(v));

        View loginByPhone2 = activity.findViewById(R.id.loginByPhone2);
        if (loginByPhone2 != null) {
            loginByPhone2.setOnClickListener(v -> onPhoneRegisterClick(v));
        }

        // The listener only toggles the phonePress overlay on DOWN and UP and returns false, so
        // the click listener still gets the tap.
        loginByPhone.setOnTouchListener((v, event) -> touchFeedback(phonePress, v, event));
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initWechatLogin() {
        if (activity == null) return;
        DebugLog.logFlow("登录初始化 0");
        // On UI3 with restricted login, the WeChat button gets no click listener at all and
        // onQuickLoginReady runs in its place.
        if (AppConfig.uiChannel == FeatureFlag.UI3) {
            DebugLog.logFlow("登录初始化 1");
            if (AppConfig.isLoginRestricted()) {
                DebugLog.logFlow("登录初始化 2");
                onQuickLoginReady();
                return;
            }
        }

        View wechatLogin = activity.findViewById(R.id.loginByWx);
        wechatLogin.setOnClickListener(v -> onWechatLoginClick(v));
    }

    /**
     * The quick-login row shows only when the cached avatar and token are both non-empty,
     * loginVerifyState is 5 and the user id is non-zero. When any check fails, the row is hidden
     * and loginLogLl is shown; when all pass, loginLogLl is hidden. initQuickLogin is called again
     * after a token failure in doLogin.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initQuickLogin() {
        if (activity == null) return;
        ImageView icon = activity.findViewById(R.id.loginQuickIcon);
        LinearLayout parent = activity.findViewById(R.id.loginQuickParent);
        TextView loginBtn = activity.findViewById(R.id.loginQuickButton);
        View loginBtnPress = activity.findViewById(R.id.loginQuickButtonPress);

        // Layouts without these views skip the whole setup, so neither block's visibility is
        // changed.
        if (icon == null || parent == null) return;

        CacheData cacheData = CacheData.INSTANCE;
        DebugLog.logFlow("login_lg  " + cacheData.getMUserId());
        String avatar = cacheData.getMAvatar();
        if (TextUtils.isEmpty(avatar)) {
            parent.setVisibility(View.GONE);
            showLoginLog();
            return;
        }

        if (TextUtils.isEmpty(cacheData.getMToken())) {
            parent.setVisibility(View.GONE);
            showLoginLog();
            return;
        }
        if (cacheData.getLoginVerifyState() != 5) {
            parent.setVisibility(View.GONE);
            showLoginLog();
            return;
        }
        if (cacheData.getMUserId() == 0) {
            parent.setVisibility(View.GONE);
            showLoginLog();
            return;
        }

        parent.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.loginLogLl).setVisibility(View.GONE);
        int defaultSex = AppUtils.getSex();
        // Sex 0 picks the girl placeholder and any other value picks the boy one.
        int sexId = defaultSex == 0 ? R.mipmap.comnearby_lib_iv_bg_circle_girl : R.mipmap.comnearby_lib_iv_bg_circle_boy;

        // Corner radius depends on the style: 24 for UI_BDXY, 12 for UI_AXY, UI_FJZNYA and
        // UI_LELE, and 16 for UI_FJJY. Every other style loads the avatar with the sex placeholder
        // and no rounding.
        if (ThemeUtil.isStyle(FeatureFlag.UI_BDXY)) {
            ImageHelper.loadRoundedImage(icon, avatar, AnchorSide.ALL, 24);
        } else if (ThemeUtil.isStyle(FeatureFlag.UI_AXY, FeatureFlag.UI_FJZNYA, FeatureFlag.UI_LELE)) {
            ImageHelper.loadRoundedImage(icon, avatar, AnchorSide.ALL, 12);
        } else if (ThemeUtil.isStyle(FeatureFlag.UI_FJJY)) {
            ImageHelper.loadRoundedImage(icon, avatar, AnchorSide.ALL, 16);
        } else {
            ImageHelper.loadImageWithPlaceholder(icon, avatar, sexId);
        }

        loginBtn.setOnClickListener(v -> onQuickLoginClick(v));
        // The touch listener returns false, as on the phone button, so the click still reaches
        // onQuickLoginClick.
        loginBtn.setOnTouchListener((v, event) -> touchQuickFeedback(loginBtnPress, v, event));
    }

    /**
     * The user agreement opens MyWebPageTwo with web_type 2 and also logs an event; the privacy
     * link below uses web_type 1.
     */
    public void bindUserAgreementLink() {
        if (activity == null) return;
        TextView userAgreementTv = activity.findViewById(R.id.login_user_agreement);
        userAgreementTv.setOnClickListener(v -> openUserAgreementWeb(v));
    }

    public void bindPrivacyLink() {
        if (activity == null) return;
        TextView userPrivateTv = activity.findViewById(R.id.login_user_private);
        userPrivateTv.setOnClickListener(v -> openUserPrivateWeb(v));
    }

    /**
     * Does nothing unless a user is logged in; in that case it logs the cached account and user
     * id.
     */
    public void requestHomeStatus() {
        CacheData cacheData = CacheData.INSTANCE;
        if (!cacheData.isLogin()) return;
        long myUserId = cacheData.getMUserId();
        String account = cacheData.getAccount();
        DebugLog.logInfo("登录首页状态--请求首页tag--账号= " + account + "--用户ID= " + myUserId);
        if (TextUtils.isEmpty(account)) {
        }
    }

    /**
     * Runs only for logged-out users. Nothing shows when getA() is 0 or the download URL is empty.
     * A getA() of 2 passes 1 to UpdateDialog and any other non-zero value passes 0. Example:
     * getA() = 1 with a URL shows the dialog with 0.
     */
    public void checkVersionUpdate() {
        if (activity == null) return;
        if (CacheData.INSTANCE.isLogin()) return;
        ApiRequests.checkVersion(new ApiCallback() {
            @Override
            public void onSuccess(Object t, String showMsg, int code, int howMsg) {
                super.onSuccess(t, showMsg, code, howMsg);
                if (t == null || !(t instanceof VersionInfo)) return;
                DebugLog.logInfo("版本更新--登录页= " + t);
                VersionInfo info = (VersionInfo) t;
                int isForce = info.getA();
                String version = info.getD();
                String downloadUrl = info.getB();
                String updateContent = info.getC();
                if (isForce == 0) return;
                if (TextUtils.isEmpty(downloadUrl)) return;
                boolean isCancelable = isForce == 2;
                UpdateDialog.show(activity, downloadUrl, version, isCancelable ? 1 : 0, updateContent);
            }
        });
    }

    /**
     * Works on the activity it is given rather than the field, so any screen holding linkServiceTv
     * can wire the link. Screens without that view are skipped.
     */
    public void initLinkService(Activity ac) {
        if (ac == null) return;
        TextView linkServiceTv = ac.findViewById(R.id.linkServiceTv);
        if (linkServiceTv != null) {
            linkServiceTv.setOnClickListener(v -> openCustomerService(ac, v));
        }
    }

    /**
     * Only for logged-in users. startPage gets a null intent when there are no extras, or when
     * extKey is empty and IMFunc.isBrandVivo() is false. In the other cases content is set and
     * startPage gets the incoming intent.
     */
    public void handleLoginIntent(Intent intent) {
        CacheData cacheData = CacheData.INSTANCE;
        boolean isLoggedIn = cacheData.isLogin();
        String account = cacheData.getAccount();
        if (!isLoggedIn) return;

        DebugLog.logInfo("登录首页---isLogin= " + isLoggedIn + "--账号= " + account);
        BaseBundle bundle = intent.getExtras();
        DebugLog.logInfo("登录首页---bundle= " + bundle + "--账号= " + account);

        String content = "";
        if (bundle == null) {
            AppUtil.startPage(activity, null, true);
            return;
        }

        String extKey = bundle.getString("extKey");
        DebugLog.logInfo("登录首页---bundle= " + bundle + "--content= " + extKey);
        if (!TextUtils.isEmpty(extKey)) {
            content = extKey;
        } else {
            if (!IMFunc.isBrandVivo()) {
                AppUtil.startPage(activity, null, true);
                return;
            }
            content = "vivo";
        }

        DebugLog.logInfo("登录首页---bundle= " + bundle + "--content= " + content + "--账号= " + account);
        Intent jump = new Intent(activity, MainActivity.class);
        jump.putExtra("tuisong", content);

        AppUtil.startPage(activity, intent, true);
    }

    /**
     * Does nothing unless the stored agreement flag is set and the top activity is a
     * LoginActivityNew, so the automatic start from onPreNumberResult can silently stop here. The
     * presenter holder and auth listener are set on the SDK before fetchOperatorNumber requests
     * the token.
     */
    private void initOneKeyLogin() {
        if (!isAgreementChecked()) return;
        Activity ac = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        ExternalSdk externalSdk = App.getOneKeySdk();

        if (ac instanceof LoginActivityNew && externalSdk != null) {
            externalSdk.bindPresenter(new PresenterHolder(this));
            externalSdk.setAuthListener(new AuthPageListener(this, externalSdk));
            fetchOperatorNumber();
        }
    }

    /**
     * The login type is stored in AppConfig2.scrollOffset and also passed as the type: 4 when
     * AppStatus's last status is 0, else 5. Example: a last status of 2 sends type 5 with user id
     * 0 and an empty phone.
     */
    public void loginWithToken(Activity activity, String token) {
        LoginRequestCallback requestCallback = request -> loginViaRequest(activity, request);
        int status = AppStatus.INSTANCE.getLastStatus();
        if (status == 0) {
            AppConfig2.scrollOffset = 4;
        } else {
            AppConfig2.scrollOffset = 5;
        }
        loginInternal(activity, AppConfig2.scrollOffset, token, "", 0L, AppConfig.getTxSmsTestInfo(), requestCallback);
    }

    /**
     * Type 0 sends the cached user id with an empty token and phone. loginWithParams adds the
     * cached session token, and doLogin clears that token when this type fails with errCode 11.
     */
    public void loginByUserId(Activity ctx) {
        LoginRequestCallback callback = request -> loginViaRequestAlt(ctx, request);
        loginInternal(ctx, 0, "", "", CacheData.INSTANCE.getMUserId(), "", callback);
    }

    /** Phone login sends login type 1, the verify code sent to the phone (getVerifyCode) as its token, and the phone. */
    public void loginByPhone(Activity activity, String phone, String code) {
        // Sends its request through the same doLogin path as the token login.
        LoginRequestCallback callback = request -> loginViaRequest(activity, request);
        loginInternal(activity, 1, code, phone, 0L, AppConfig.getTxSmsTestInfo(), callback);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void onQuickLoginReady() {
    }

    /**
     * Opens YoungModeClosePage and returns true when a young-mode key is stored. For a null or
     * empty key it opens nothing and returns false.
     */
    public boolean checkYoungModel() {
        String youngModelKey = AppPrefs.INSTANCE.getYoungModelKey2();
        DebugLog.logFlow("点击确认密码 checkYoungModel:" + youngModelKey);
        if(TextUtils.isEmpty(youngModelKey))return false;
        Intent intent = new Intent(activity, YoungModeClosePage.class);
        DebugLog.logFlow("点击确认密码 checkYoungModel 启动");
        activity.startActivity(intent);

        return true;
    }

    /**
     * A new ConfigManager is built for each request. With no SDK, no token request is made and
     * onTokenResult never runs.
     */
    private void fetchOperatorNumber() {
        ExternalSdk externalSdk = App.getOneKeySdk();
        if (externalSdk == null) return;
        ConfigManager config = new ConfigManager();
        externalSdk.getLoginToken(config, (result, response) -> onTokenResult(externalSdk, result, response));
    }

    /**
     * The SDK auth page is closed first, whatever the result. Codes 1000 and 2000 log in with the
     * parsed token, and any other code shows the response's "message" field. Exceptions, such as
     * non-JSON text or a missing message key, are only printed, so the user sees nothing.
     */
    private void onTokenResult(ExternalSdk externalSdk, int result, String response) {
        try {
            externalSdk.quitAuthPage();
            if (result == 1000 || result == 2000) {
                EventTracker.track(ClickEvents.Click_BjhmyjdlBT_InYjdlPage);
                DebugLog.logError("获取token：code" + result);
                AppInitHelper.getInstance().start("login");
                TLDCTxPhoneTokenTrueRsp tokenResp = parseTokenResponse(response);
                // The response is null when parsing failed, and then no login starts.
                if (tokenResp != null) {
                    loginWithToken(activity, tokenResp.getToken());
                }
            } else {
                if (response != null) {
                    JSONObject json = new JSONObject(response);
                    ToastUtils.showMessage(json.getString("message"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null on malformed JSON. Gson also returns null for null input, which callers treat
     * the same way.
     */
    private TLDCTxPhoneTokenTrueRsp parseTokenResponse(String response) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(response, TLDCTxPhoneTokenTrueRsp.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            DebugLog.logInfo("腾讯--获取token成功后--数据格式化失败--原因= " + e.getMessage());
            return null;
        }
    }

    /**
     * Static so that the static loginWithParams can call it. Returns null when there is no SDK, no
     * operator info, or parsing throws.
     */
    public static TLDCOperatorInfoRep getCachedOperatorInfo() {
        try {
            ExternalSdk externalSdk = App.getOneKeySdk();
            if (externalSdk != null) {
                String operatorInfo = externalSdk.getOperatorInfo();
                if (operatorInfo != null) {
                    return JsonParser.INSTANCE.fromJson(operatorInfo, TLDCOperatorInfoRep.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Marks the login as in flight before sending, and both callbacks clear the mark. On failure
     * the server message is shown. For a type-0 login (cached user id) with errCode 11, the cached
     * token is wiped and initQuickLogin runs again, which then hides the quick row because the
     * token is empty.
     */
    private void doLogin(Activity activity, TLDCLoginRequest request) {
        loginInProgress = true;
        presenter.requestLogin(activity, request, 0, new ApiCallback() {
            @Override
            public void onSuccess(Object t, String showMsg, int code, int howMsg) {
                super.onSuccess(t, showMsg, code, howMsg);
                loginInProgress = false;
                CacheData.INSTANCE.setLoginstate(0);
                ToastUtils.showMessage("登录成功");
            }

            @Override
            public void onFail(String errMsg, int errCode, int howMsg) {
                super.onFail(errMsg, errCode, howMsg);
                ToastUtils.showMessage(errMsg);
                if (request.getLoginType() == 0 && errCode == 11) {
                    CacheData.INSTANCE.setMToken("");
                    initQuickLogin();
                }
                loginInProgress = false;
            }
        });
    }

    /**
     * Returns null on malformed JSON; showOperatorPhone then resets the operator UI.
     */
    private TLDCTxPhoneTrueRsp parsePhoneResponse(String response) {
        try {
            return new Gson().fromJson(response, TLDCTxPhoneTrueRsp.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            DebugLog.logInfo("腾讯--获取手机号成功后--数据格式化失败--原因= " + e.getMessage());
            return null;
        }
    }

    /**
     * Skipped entirely on UI3 with restricted login. A failed parse or an empty number puts the UI
     * back to plain phone login. Otherwise it shows the operator row and loginByPhone2 and sets
     * the button to the number plus " 一键登录". That suffix is what onPhoneLoginButtonClick looks for
     * to choose one-key login. Example: number N gives "N 一键登录".
     */
    @SuppressLint("SetTextI18n")
    private void showOperatorPhone(String result) {
        boolean isUi3 = AppConfig.uiChannel == FeatureFlag.UI3;
        if (!isUi3 || !AppConfig.isLoginRestricted()) {
            TLDCTxPhoneTrueRsp phoneResp = parsePhoneResponse(result);
            if (phoneResp == null) {
                resetOperatorUi();
                return;
            }
            if (TextUtils.isEmpty(phoneResp.getNumber())) {
                resetOperatorUi();
                return;
            }
            operatorShown = true;
            DebugLog.logInfo("腾讯--获取手机号成功--显示成功UI");
            activity.findViewById(R.id.login_operator_ll).setVisibility(View.VISIBLE);
            TextView loginTxt = activity.findViewById(R.id.login_txt);
            View loginByPhone2 = activity.findViewById(R.id.loginByPhone2);
            DrawableUtils.INSTANCE.setVisible(loginByPhone2, true);
            loginTxt.setText(phoneResp.getNumber() + " 一键登录");

            TextView operatorPhoneTv = activity.findViewById(R.id.login_operator_phone);
            if (operatorPhoneTv != null) {
                operatorPhoneTv.setText(phoneResp.getNumber());
            }
            DrawableUtils.INSTANCE.applyStyle(activity.findViewById(R.id.loginPhoneParent));
            String protocolName = phoneResp.getProtocolName();
            TextView operatorAgreementTv = activity.findViewById(R.id.login_operator_agree);
            if (operatorAgreementTv != null) {
                operatorAgreementTv.setText(protocolName);
            }
            TextView operatorPrivateTv = activity.findViewById(R.id.login_operator_private);
            if (operatorPrivateTv != null) {
                // The protocol link is hidden when its name is empty, and the click is wired only
                // when the URL is non-empty.
                operatorPrivateTv.setText("《" + protocolName + "》");
                DrawableUtils.INSTANCE.setVisible(operatorPrivateTv, !TextUtils.isEmpty(protocolName));
                if (!TextUtils.isEmpty(phoneResp.getProtocolUrl())) {
                    operatorPrivateTv.setOnClickListener(v -> openProtocolUrl(phoneResp, v));
                }
            }
        }
    }

    /**
     * The "手机号登录" text lacks the one-key suffix, so later taps on the phone button take the plain
     * phone path. The tip and row are made INVISIBLE rather than GONE, so they keep their space in
     * the layout.
     */
    private void resetOperatorUi() {
        View tip = activity.findViewById(R.id.login_operator_tip);
        View operatorLl = activity.findViewById(R.id.login_operator_ll);
        if (tip != null) {
            tip.setVisibility(View.INVISIBLE);
        }
        if (operatorLl != null) {
            operatorLl.setVisibility(View.INVISIBLE);
        }
        TextView loginTxt = activity.findViewById(R.id.login_txt);
        loginTxt.setText("手机号登录");
    }

    /**
     * Read from AppPrefs on every call instead of being cached here, so the checkbox, the dialogs
     * and initOneKeyLogin all see the same value.
     */
    public boolean isAgreementChecked() {
        return AppPrefs.INSTANCE.isCheckAgreement2();
    }

    private void updateCheckIcon(ImageView icon) {
        if (isAgreementChecked()) {
            ChatUpTheme.INSTANCE.showChecked(icon);
        } else {
            ChatUpTheme.INSTANCE.showUnchecked(icon);
        }
    }

    private void showLoginLog() {
        View logLl = activity.findViewById(R.id.loginLogLl);
        if (logLl != null) {
            logLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Calls back true at once when the box is already checked. Otherwise the dialog decides what
     * to deliver and receives operatorShown. Callers act only on the value the callback gives
     * them.
     */
    public void checkAgreement(CallbackBoolean callback) {
        DebugLog.logFlow("LoginPageManager_showAgreementDialog");
        if (isAgreementChecked()) {
            DebugLog.logFlow("LoginPageManager_isCheckAgreement,has show");
            callback.onBack(true);
        } else {
            DebugLog.logFlow("LoginPageManager_start show agreement dialog");
            LoginAgreementDialog dialog = new LoginAgreementDialog();
            dialog.showStartAgreement(activity, operatorShown, callback);
        }
    }

    private void checkAgreementThenLogin() {
        checkAgreement(isAgree -> onAgreeDialogResult(isAgree));
    }

    /**
     * On agreement it redraws the checkbox, starts AppInitHelper with "login", tracks the event
     * and logs in by cached user id. Declining does nothing.
     */
    private void onAgreeDialogResult(boolean isAgree) {
        DebugLog.logFlow("是否同意用户协议：" + isAgree);
        if (isAgree) {
            updateCheckIcon(activity.findViewById(R.id.login_check_icon_click));
            AppInitHelper.getInstance().start("login");
            AppUtil.trackEvent(activity, "click_LogInImmediatelye_InLoginPage");
            loginByUserId(activity);
        }
    }

    /**
     * Tag 1 starts one-key login and any other tag opens the phone login page, after the
     * WeChat-login flag is cleared. Declining finishes the activity and leaves the login page.
     */
    private void onAgreementDialogPhone(int tag, boolean isAgree) {
        DebugLog.logFlow("LoginPageManager_手机登录 click,状态：" + isAgree);
        if (isAgree) {
            updateCheckIcon(activity.findViewById(R.id.login_check_icon_click));
            DebugLog.logFlow("LoginPageManager_手机登录 提审");
            AppPrefs.INSTANCE.setLoginByWeChat(false);
            onPhoneLoginClick(tag);
        } else {
            activity.finish();
        }
    }

    /**
     * On agreement, login is sent through WeChatApi only if the client is installed, and a toast
     * shows otherwise. Declining only tracks an event.
     */
    private void onWechatAgreeResult(boolean isAgree) {
        if (isAgree) {
            updateCheckIcon(activity.findViewById(R.id.login_check_icon_click));
            if (WeChatApi.isInstalled(activity)) {
                WeChatApi.sendLogin(activity);
            } else {
                ToastUtils.showMessage("您还未安装微信客户端！");
            }
        } else {
            AppUtil.trackEvent(activity, "click_yjdl_Register_Style2_UI1zyq_np");
        }
    }

    /**
     * Both request callbacks forward to doLogin unchanged.
     */
    private void loginViaRequest(Activity activity, TLDCLoginRequest request) {
        doLogin(activity, request);
    }

    private void loginViaRequestAlt(Activity activity, TLDCLoginRequest request) {
        doLogin(activity, request);
    }

    /**
     * True hides the change-network container. False shows it and wires loginChangeNet to open
     * ChangeNetPage. Layouts without the container are skipped.
     */
    public void setChangeNetVisible(Activity ac, boolean b) {
        View parent = ac.findViewById(R.id.loginChangeNetParentContainer);
        if (parent == null) return;
        if (b) {
            parent.setVisibility(View.GONE);
            return;
        }
        parent.setVisibility(View.VISIBLE);
        LinearLayout loginChangeNet = ac.findViewById(R.id.loginChangeNet);
        loginChangeNet.setOnClickListener(v -> openChangeNet(ac, v));
    }

    private static void openCustomerService(Activity ac, View v) {
        AppUtil.startCustomerWeb(ac);
    }

    private static void openChangeNet(Activity ac, View v) {
        AppUtils.openPage(ac, ChangeNetPage.class, false);
    }

    private void openUserAgreementWeb(View v) {
        Intent intent = new Intent(activity, MyWebPageTwo.class);
        intent.putExtra("web_type", 2);
        activity.startActivity(intent);
        AppUtil.trackEvent(activity, "pop_tyyhxytk_Register_Style2_UI1zyq_np");
    }

    private void openUserPrivateWeb(View v) {
        Intent intent = new Intent(activity, MyWebPageTwo.class);
        intent.putExtra("web_type", 1);
        activity.startActivity(intent);
    }

    private void openProtocolUrl(TLDCTxPhoneTrueRsp phoneResp, View v) {
        DebugLog.logInfo("腾讯--登录--手机号协议跳转= " + phoneResp.getProtocolUrl());
        AppUtil.jumpToMyWebPage(activity, phoneResp.getProtocolUrl(), "协议", false);
    }

    private static void hideView(TextView tv, Long aLong) throws Exception {
        ViewExt.hide(tv);
    }

    // 退出登录后清理会话与本地状态
    public void clearLoginState() {
        // The IM agent is recycled first, then the user cache and session flag are cleared, along
        // with the invite id, the WeChat markers and the stored nickname.
        IMAgent.recycle();
        AppUtils.clearUserCache();
        AppConfig2.sessionActive = false;
        CacheData cacheData = CacheData.INSTANCE;
        cacheData.setMInviteUserId("");
        cacheData.setWxlogin(0);
        SharedPrefs.getInstance().putString("myNickName", "");
        AppPrefs prefs = AppPrefs.INSTANCE;
        prefs.setLoginByWeChat(false);
        AppUtil.recycleOnLoginPage();
        // Resets seven shown flags in AppPrefs to false: home guide, sign, recharge, task, notice,
        // reward and match.
        prefs.setHomeGuideShown(false);
        prefs.setSignDialogShown(false);
        prefs.setRechargeDialogShown(false);
        prefs.setTaskDialogShown(false);
        prefs.setNoticeDialogShown(false);
        prefs.setRewardDialogShown(false);
        prefs.setMatchDialogShown(false);
    }

    /**
     * Only DOWN shows the overlay and only UP hides it; other actions leave it as it is. Returning
     * false leaves the event unconsumed so the click still fires.
     */
    private static boolean touchFeedback(View pressView, View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressView.setVisibility(View.VISIBLE);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            pressView.setVisibility(View.GONE);
        }
        return false;
    }

    /**
     * Same feedback as touchFeedback, used for the quick-login button's press overlay.
     */
    private static boolean touchQuickFeedback(View pressView, View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressView.setVisibility(View.VISIBLE);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            pressView.setVisibility(View.GONE);
        }
        return false;
    }

    /**
     * The tap is reported at once, before and regardless of the agreement result, since
     * checkAgreement may answer later through the dialog.
     */
    private void onWechatLoginClick(View v) {
        checkAgreement(isAgree -> onWechatAgreeResult(isAgree));
        TrackReporter.getInstance().report(TrackEvent.click_WechatBT_inLoginPage.getEventName());
    }

    /**
     * The button text selects the path. The one-key path is guarded by a 1000 ms canClick debounce
     * and loginInProgress, while the plain phone path has neither. The final tracking event fires
     * on every tap, even an ignored one-key tap.
     */
    private void onPhoneLoginButtonClick(View v) {
        String buttonText = ((TextView) activity.findViewById(R.id.login_txt)).getText().toString();
        if (buttonText.contains("一键登录")) {
            if (AppUtils.canClick(1000) && !loginInProgress) {
                DebugLog.logInfo("腾讯--一键登录点击事件--");
                checkAgreementThenOp(1);
                EventTracker.track(ClickEvents.Click_Bjhmyjdl_RegisterBT_InLoginPage);
            }
        } else {
            DebugLog.logInfo("普通--手机号登录点击事件--");
            checkAgreementThenOp(0);
            TrackReporter.getInstance().report(TrackEvent.click_sjhdl_Register.getEventName());
        }
        AppUtil.trackEvent(activity, "click_sjhdl_Register_Style2_UI1zyq_np");
    }

    private void checkAgreementThenOp(int operation) {
        checkAgreement(isAgree -> onAgreementDialogPhone(operation, isAgree));
    }

    private void startOneKeyLogin() {
        initOneKeyLogin();
    }

    /**
     * Toggles the stored flag and redraws the icon. The agreement event is tracked only when the
     * flag turns on, while the checkbox event is reported both ways.
     */
    private void onAgreementCheckClick(ImageView agreeImg, View v) {
        AppPrefs prefs = AppPrefs.INSTANCE;
        if (prefs.isCheckAgreement2()) {
            prefs.setCheckAgreement(false);
        } else {
            prefs.setCheckAgreement(true);
            EventTracker.track(ClickEvents.Click_AgreementBT_InLoginPage);
        }
        updateCheckIcon(agreeImg);
        TrackReporter.getInstance().report(TrackEvent.click_checkbox_Register.getEventName());
    }

    public void onPreNumberFail(String status, String msg) {
    }

    private void onPhoneRegisterClick(View v) {
        EventTracker.track(ClickEvents.Click_Sjhdl_RegisterBT_InLoginPage);
        onPhoneRegisterTrigger();
    }

    /**
     * Operation 1 runs initOneKeyLogin, which checks the agreement flag and top activity again.
     * Any other value opens LoginByPhoneActivity.
     */
    private void onPhoneLoginClick(int operation) {
        DebugLog.logInfo("腾讯--手机号登录点击事件--tag= " + operation);
        if (operation == 1) {
            DebugLog.logFlow("LoginPageManager_手机登录 快捷登录");
            startOneKeyLogin();
        } else {
            DebugLog.logFlow("LoginPageManager_手机登录 登录界面");
            AppUtils.openPage(activity, LoginByPhoneActivity.class, false);
        }
    }

    private void onPhoneRegisterTrigger() {
        DebugLog.logFlow("LoginPageManager_手机登录 click");
        checkAgreementThenOp(0);
    }

    /**
     * The request is built only inside the anti-cheat token callback. Nothing is sent until that
     * callback runs, and the result token travels as antiCheatToken.
     */
    public void loginInternal(Activity activity, int scrollOffset, String token, String phone, Long userId, String smsTestInfo, LoginRequestCallback requestCallback) {
        AntiCheatManager manager = AntiCheatManager.getInstance();
        // The arguments are reordered on the way to loginWithParams, with userId moving ahead of
        // token, and the anti-cheat token is appended last.
        manager.getToken(antiCheatToken -> loginWithParams(activity, scrollOffset, userId, token, phone, smsTestInfo, requestCallback, antiCheatToken), "YOUR_ANTI_CHEAT_APP_KEY");
    }

    /**
     * Gathers device identifiers, stores the login type in CacheData, then builds the request with
     * the cached session token and the anti-cheat token. telecom stays null when no operator info
     * is cached. Example: loginByPhone gives type 1, the code as token, the phone and user id 0.
     * With a null callback the request is built but never sent.
     */
    private static void loginWithParams(Activity activity, int scrollOffset, Long userId, String token, String phone, String smsTestInfo, LoginRequestCallback requestCallback, String antiCheatToken) {
        String oaid = OaidUtil.getId();
        String initParams = CallState.INSTANCE.getInitParams();
        DebugLog.logPrint("初始化要情报参数 initParams:" + initParams);
        String systemInfo = DeviceInfo.getSystemInfo();
        String deviceId = DeviceInfo.getDeviceId(activity);
        DebugLog.logPrint("我的马甲：" + oaid);
        TLDCOperatorInfoRep operatorInfoRep = getCachedOperatorInfo();
        String telecom = null;
        if (operatorInfoRep != null) {
            telecom = operatorInfoRep.getTelecom();
        }
        String imei = DeviceConfig.getImei(ViewExt.getAppContext());
        String uuid = TrackAgent.getId();
        CacheData cacheData = CacheData.INSTANCE;
        cacheData.setLoginType(scrollOffset);
        // The constructor is positional, so any field added later must follow the order
        // TLDCLoginRequest declares.
        TLDCLoginRequest loginRequest = new TLDCLoginRequest(userId, scrollOffset, token, "uio_fjjy_yyb", phone, deviceId, initParams, systemInfo, oaid, "com.ckujth.yu", cacheData.getMToken(), antiCheatToken, smsTestInfo, "4.0.0", 1, telecom, DeviceInfoUtil.INSTANCE.getAndroidId(App.Companion.getContext()), imei, uuid, com.blankj.utilcode.util.DeviceUtils.getUniqueDeviceId(), HuaWeiTrackUtils.getTrackId());
        DebugLog.logError(">>>>>>>Login");
        if (requestCallback != null) {
            requestCallback.onLoginRequest(loginRequest);
        }
    }

    /**
     * Ignored once the activity is finishing. Otherwise it goes through the agreement check and
     * then logs in by cached user id.
     */
    private void onQuickLoginClick(View v) {
        Activity ac = activity;
        if (ac != null && !ac.isFinishing()) {
            EventTracker.track(ClickEvents.Click_LogInImmediatelyeBT_InLoginPage);
            checkAgreementThenLogin();
        }
    }
}
