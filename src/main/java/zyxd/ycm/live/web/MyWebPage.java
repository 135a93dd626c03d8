/*
 * Hosts one web page in a WebView built at runtime and exposes a JavaScript bridge named "android"
 * so the page can open native screens, start payments, share, drive account cancellation, open the
 * gift panel and upload exported files. initView reads the intent extras (URL, title, refresh and
 * bar flags, splash entry), creates and attaches the WebView, installs both clients and the
 * bridge, then loads the resolved URL. Native results go back to the page by loading "javascript:"
 * URLs that call page functions such as paySuccess, successSetUp or sendGiftSuccess.
 * currentPageUrl, errorCode and sslFailed are shared by the WebViewClient callbacks, the progress
 * handler and getAppData. The back key, the title back button and several bridge calls all go
 * through handleBack.
 */
package zyxd.ycm.live.web;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.ckujth.yu.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.jaltavel.baselibrary.bean.TLDCGift;
import com.jaltavel.baselibrary.bean.TLDCGiftWithTab;
import com.jaltavel.baselibrary.bean.TLDCGold;
import com.jaltavel.baselibrary.bean.TLDCRecommendListRequest;
import com.jaltavel.baselibrary.bean.TLDCResetAccountRequest;
import com.jaltavel.baselibrary.bean.TLDCTest;
import com.jaltavel.baselibrary.bean.TLDCVideoConfig;
import com.jaltavel.baselibrary.callback.RequestCallback;
import com.jaltavel.baselibrary.event.DismissDialogEvent;
import com.jaltavel.baselibrary.event.TLCFChatPageEventRsp;
import com.jaltavel.baselibrary.widget.PlaceholderView;
import com.jaltavel.baselibrary.widget.SmoothProgressBar;

import app.api.ApiCallback;
import app.api.ApiRequests;

import kotlin.Unit;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.im.FamilyInviteListener;
import app.im.ImHelper;
import app.im.SendCallback;

import app.task.BackgroundExecutors;

import app.web.ShareUtil;
import webtools.WebViewHelper;

import app.chat.message.ChatApi;

import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.event.OrderCompletedEvent;
import app.event.StoryEditSuccessEvent;

import app.domain.FamilyService;

import app.push.AccountJumper;
import app.push.DialogHelper2;
import app.push.PayRouter;
import app.push.TaskInfoHolder;
import app.push.WeChatApi;

import app.media.AppUtils;
import app.media.DrawableUtils;
import app.media.ActivityStack;
import app.media.DebugLog;
import app.media.FileUtils;
import app.media.NetworkStatus;
import app.media.StatusBarHelper;
import app.media.JsonParser;
import app.push.AppConfig;
import app.media.AppConfig2;
import app.media.SpCache;
import app.media.ToastUtils;

import app.chat.JumpRouter;

import zyxd.fish.chat.data.bean.TLDCMsgSendDealErrorEvent;
import zyxd.fish.chat.gift.GiftPanel;
import zyxd.fish.chat.widget.GiftDisplayView;
import zyxd.ycm.live.base.BaseActivity;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.mvp.presenter.FindPresenter;
import zyxd.ycm.live.ui.activity.DailyRewardActivity;
import zyxd.ycm.live.ui.activity.FateAngelSetActivity;
import zyxd.ycm.live.ui.activity.LoginActivityNew;
import zyxd.ycm.live.ui.activity.VerifyCentreActivity;
import zyxd.ycm.live.ui.main.MainActivity;
import zyxd.ycm.live.ui.story.StoryLoveEditActivity;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.DataUtil;
import zyxd.ycm.live.utils.MFGT;
import zyxd.ycm.live.utils.SettingUtil;
import zyxd.ycm.live.utils.UploadListener;
import zyxd.ycm.live.utils.UploadUtils;

/**
 * Implements the gift panel's send listener so gifts chosen in the panel are sent from here, and
 * FamilyInviteListener so family invites can be sent in a batch.
 */
public class MyWebPage extends BaseActivity implements GiftPanel.OnGiftSendListener, FamilyInviteListener {
    // 闪屏广告入口标识，返回时跳转到 Home 或 登录页
    private String entryPage = "";
    private SmartRefreshLayout refreshLayout;
    private WebView webView;
    /**
     * Reset to 0 when each page starts and overwritten with the WebResourceError code;
     * onProgressChanged reveals content only while this is still zero or more.
     */
    private int errorCode;
    private String webUrl = "";
    /**
     * When true, a received title of about:blank closes the activity; initView sets it to false.
     */
    private boolean closeOnBlank = false;
    private String logTag = "通用 WebView：";
    private PlaceholderView placeholderView;
    /**
     * Request code for FateAngelSetActivity; any result that comes back with it makes the page's
     * successSetUp() run.
     */
    private final int requestCode = 10001;
    private TextView titleView;
    private SmoothProgressBar progressBar;
    private GiftDisplayView giftDisplayView;
    private GiftPanel giftPanel;
    /**
     * Built in initView with this activity passed as both the first and second arguments;
     * familyGroupAdd uses it to add members.
     */
    private FamilyService presenter;
    /**
     * Key handed to the gift list request and to ChatApi.sendGift; it starts as
     * AppConfig2.pendingMessage and is replaced by the key the page passes to the gift panel
     * bridge calls.
     */
    private String pageKey;
    /**
     * Volatile because onPageStarted writes it on the UI thread while getAppData reads it on the
     * WebView's JavaScript bridge thread.
     */
    private volatile String currentPageUrl = "";
    /**
     * Set by an SSL error and cleared on the next page start; while set, a finished load does not
     * hide the placeholder.
     */
    private boolean sslFailed = false;

    @Override
    public void initData() {

    }

    /**
     * Holds the optional title bar at index 0 followed by the WebView.
     */
    private LinearLayout contentLayout;

    @Override
    public void initView() {
        // A non-empty splashAdvertise extra changes where back navigation goes (see handleBack).
        if (!TextUtils.isEmpty(getIntent().getStringExtra("splashAdvertise"))) {
            entryPage = getIntent().getStringExtra("splashAdvertise");
        }
        presenter = new FamilyService(this,this,null);

        //礼物相关
        pageKey = AppConfig2.pendingMessage;
        giftPanel = findViewById(R.id.mGiftPanel);

        contentLayout = findViewById(R.id.contentLayout);
        placeholderView = findViewById(R.id.mPlaceholderView);
        progressBar = findViewById(R.id.mProgressBar);
        // The placeholder's retry action reloads webUrl through reloadPage.
        placeholderView.setOnPlaceholderListener(this::reloadPage);
        giftDisplayView = findViewById(R.id.mGiftDisplayView);
        giftDisplayView.init();
        closeOnBlank = false;

        // If creating the WebView with the activity as context throws, the exception is logged and
        // a context built from a default Configuration is tried instead.
        try {
            webView = new WebView(this);
        } catch (Exception e) {
            DebugLog.logInfo("MyWebPage 异常：" + e);
            webView = new WebView(createConfigurationContext(new Configuration()));
        }

        // Raw URL from the intent; it may be null, which the openCache check below tolerates.
        webUrl = getIntent().getStringExtra("myWebUrl");
        // Adds the title bar (when enabled) before the WebView so the bar stays on top.
        attachWebView(webView);

        // Caching is turned on only when the raw URL contains "openCache=true", e.g.
        // "page.html?openCache=true" gives true and a null URL gives false.
        boolean openCache = false;
        if (webUrl != null) {
            openCache = webUrl.contains("openCache=true");
        }
        WebViewHelper.getInstance().setup(webView, openCache);
        // 设置WebViewClient和WebChromeClient
        setWebClient(webView);
        setChromeClient(webView);

        // 添加JavaScript接口
        webView.addJavascriptInterface(new WebJsBridge(), "android");
        // 初始化刷新组件
        initRefresh();
        // The URL is resolved by AppUtil.getWebUrl before the empty check, so a resolved empty
        // value also finishes the activity.
        webUrl = AppUtil.getWebUrl(webUrl);
        checkWebUrl();
        // Seeded before loading so getAppData compares hosts correctly even before onPageStarted
        // first runs.
        currentPageUrl = webUrl;
        webView.loadUrl(webUrl);
    }



    @Override
    public void start() {

    }

    /**
     * 检查网页URL，如果URL为空则结束当前活动
     */
    private void checkWebUrl() {
        if (TextUtils.isEmpty(webUrl)) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Compares the parameter, which shadows the field, against the field value 10001.
        if (requestCode == this.requestCode) {
            notifySetUpSuccess();
        }
    }

    @Override
    public void onBackPressed() {
        // handleBack returns true only after it has already called finish; when it hid the gift
        // panel or redirected a splash entry it returns false and default back handling is
        // skipped.
        if (!handleBack()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pay counters are reset each time this page is created, and pay state again in onDestroy.
        PayRouter.resetPayCounter();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed first, then detached from the layout; the gift panel is
        // released and pay state cleared.
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
        if (contentLayout != null) {
            contentLayout.removeAllViews();
        }
        if (giftPanel != null) {
            giftPanel.release();
        }
        PayRouter.resetPayState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PayRouter.onPayResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStoryEditSuccessEvent(StoryEditSuccessEvent event){
        // A null webUrl ignores the event; a URL containing "index.html" switches the page to tab
        // 2, any other URL closes this page.
        if(webUrl != null){
            if(webUrl.contains("index.html")){ //个人主页
                changePageTab(2);
            }else {
                finish();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveChatPageEvent(TLCFChatPageEventRsp rsp) {
        ImHelper.INSTANCE.handleChatPageEvent(rsp);
    }

    /**
     * Order matters: an open gift panel is closed first, then a splash entry is redirected, and
     * only otherwise is the page finished.
     */
    private boolean handleBack() {
        if (giftPanel != null && giftPanel.isShowing()) {
            giftPanel.hide();
            return false;
        }
        // "Home" opens MainActivity and "Login" opens the login screen; any other non-empty entry
        // only logs, and in all three cases this page is not finished here.
        if (!TextUtils.isEmpty(entryPage)) { //如果闪屏入口广告跳转的，则需要返回指定页面
            if ("Home".equals(entryPage)) {
                AppUtils.startActivity(this, MainActivity.class, true);
            } else if ("Login".equals(entryPage)) {
                AppUtil.startLoginActivity(this, null, true, 0);
            }
            DebugLog.logInfoWithTag(logTag, "闪屏回到指定页面");
            return false;
        }
        DebugLog.logInfoWithTag(logTag, "-finish");
        finish();
        return true;
    }

    private void changePageTab(int pageIndex) {
        if (webView != null) {
            // Builds e.g. "javascript:changePageTab(2)" for index 2, calling the page's
            // changePageTab function.
            String webFun = "javascript:changePageTab(".concat(String.valueOf(pageIndex)).concat(")");
            webView.loadUrl(webFun);
        }
    }
    public class WebJsBridge {
        @JavascriptInterface
        public void launchStoryEditActivity(long userId, int type, long storyId){
            runOnUiThread(() -> {
                Bundle bundle = new Bundle();
                bundle.putLong("key_user_id",userId);
                bundle.putLong("key_story_id",storyId);
                bundle.putInt("key_type",type);

                ActivityUtils.startActivity(bundle,StoryLoveEditActivity.class);
            });
        }

        // 展示礼物面板
        @JavascriptInterface
        public void showGiftPanel(String pKey) {
            // Reuses the panel when it is already initialized, otherwise requests the gift list
            // with tab 0.
            runOnUiThread(() -> openGiftPanel(pKey));
        }

        @JavascriptInterface
        public void showGiftPanelById(String pKey,long roomId) {
            // Unlike showGiftPanel this always forces a fresh gift list load, passing roomId on as
            // the tab id.
            runOnUiThread(() -> openGiftPanelById(pKey,roomId));
        }

        @JavascriptInterface
        public void DownloadLink(String url) {
            //链接跳转
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The intent is resolved by any activity that views the URI in the browsable category.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            startActivity(intent);
        }

        @JavascriptInterface
        public void jumpToVerifyInAppPage() {
            DebugLog.logInfo("跳转我要认证页面 jumpToVerifyInAppPage");
            AppUtils.startActivity(MyWebPage.this, VerifyCentreActivity.class, true);

        }

        @JavascriptInterface
        public void jumpToRealPersonVerifyPage() {
            DebugLog.logInfo("跳转真人认证页面 jumpToRealPersonVerifyPage ");
            // Opens the real-person verification target through AccountJumper with code 15, naming
            // MyInComeActivity as the source.
            AccountJumper.jumpToPage(MyWebPage.this, 15, false, false, "MyInComeActivity");
        }

        @JavascriptInterface
        public void jumpToLoginPage() {
            DebugLog.logInfo("跳转登录注册页 jumpToLoginPage");
            AccountJumper.jumpToLoginPage(MyWebPage.this,9,true);
        }

        @JavascriptInterface
        public void bindPhone() {
            DebugLog.logInfo("bindPhone");
            if (CacheData.INSTANCE.getVerifyType() == 1) {
                    AccountJumper.jumpToPage(MyWebPage.this, 1, true, false, "VerifyCentreActivity");
            } else {
                AccountJumper.jumpToPage(MyWebPage.this, 1, true, false, "VerifyCentreActivity");
            }
        }

        /**
         * 跳转到认证中心
         */
        @JavascriptInterface
        public void certerVideo() {
            DebugLog.logInfo("certerVideo");
            AppUtils.startActivity(MyWebPage.this, VerifyCentreActivity.class, true);
        }

        /**
         * 发起微信授权
         */
        @JavascriptInterface
        public void wechatAuthor() {
            DebugLog.logInfo("wechatAuthor");
            // A missing client only shows a toast; otherwise CacheData's wxlogin flag is set to 1
            // before the SendAuth request with the user-info scope is sent.
            if (!WeChatApi.isInstalled(MyWebPage.this)) {
                ToastUtils.showMessage("您还未安装微信客户端！");
            } else {
                CacheData.INSTANCE.setWxlogin(1);
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                WeChatApi.sendRequest(MyWebPage.this, req);
            }
        }

        @JavascriptInterface
        public void toPayDailyGiftPack(int goodsId, int payType) {
            DebugLog.logInfo("跳转支付 toPayDailyGiftPack--购买商品ID--" + goodsId + "--支付类型--" + payType);
            // Delegates to payDailyGiftPack, which opens the pay page and refreshes this page when
            // the result is 1.
            MyWebPage.this.payDailyGiftPack(goodsId, payType);
        }

        /**
         * 设置语音视频价格
         */
        @JavascriptInterface
        public void setVisualConfig(String info) {
            DebugLog.logInfo("优质女神 H5 设置价格--" + info);
            // An empty string or a JSON literal null (which Gson maps to null) both end in the
            // same toast.
            if (TextUtils.isEmpty(info)) {
                AppUtil.showToast("参数为空");
                return;
            }
            Gson gson = new Gson();
            TLDCVideoConfig entity = gson.fromJson(info, TLDCVideoConfig.class);
            if (null == entity) {
                AppUtil.showToast("参数为空");
                return;
            }
            DebugLog.logInfo("收到的参数：info= " + info + "--最终结果= " + entity);
            // Sent with the main activity from ActivityStack as context; on success the server
            // message is toasted through the main handler and the page is told successSetUp().
            ApiRequests.setVideoConfig2(ActivityStack.getMainActivity(), entity, new ApiCallback() {
                @Override
                public void onSuccess(Object requestData, String msg, int code, int index) {
                    super.onSuccess(requestData, msg, code, index);
                    DebugLog.logInfo("设置价格成功--code= " + code + "--msg= " + msg);
                    ActivityStack.mainHandler.post(() -> showToastMessage(msg));
                    MyWebPage.this.notifySetUpSuccess();
                }

                @Override
                public void onFail(String msg, int code, int index) {
                    super.onFail(msg, code, index);
                    // The server code is passed as both the first and the second argument of
                    // dealWithError.
                    SettingUtil.INSTANCE.dealWithError(code, code, MyWebPage.this, msg);
                    DebugLog.logInfo("设置价格失败--code= " + code + "--msg= " + msg);
                }

                private static void showToastMessage(String msg) {
                    AppUtil.showToast(msg);
                }
            });
        }

        // 分享图片，base64格式
        @JavascriptInterface
        public void shareImgBase64(String imgBase64, String type) {
            DebugLog.logInfoWithTag(logTag, "分享_shareImgBase64：" + imgBase64 + "\n类型：" + type);
            ShareUtil.shareImage(MyWebPage.this, type, imgBase64);
        }

        // 分享链接，带标题
        @JavascriptInterface
        public void shareUrl(String shareUrl, String type,String title, String content, String imageUrl) {
            DebugLog.logFlow("分享_shareUrl：" + shareUrl + "\n类型：" + type +"标题"+title+content+imageUrl);
            // The current user's id and nickname from CacheData are sent along with the link
            // details.
            ShareUtil.shareLink(MyWebPage.this, shareUrl, type, title, content, imageUrl, CacheData.INSTANCE.getMUserId(), CacheData.INSTANCE.getMNick());
        }

        // 分享广告链接
        @JavascriptInterface
        public void shareUrlAdvertise(String shareUrl, String type,String title, String content, String imageUrl) {
            DebugLog.logInfoWithTag(logTag, "分享_shareUrlAdvertise：" + shareUrl + "\n类型：" + type +"标题_" +title+content+imageUrl);
            ShareUtil.shareLink(MyWebPage.this, shareUrl, type, title, content, imageUrl, CacheData.INSTANCE.getMUserId(), CacheData.INSTANCE.getMNick());
        }

        // 申请注销，需带用户ID
        @JavascriptInterface
        public void applyLogout(int userId, String reason) {
            DebugLog.logInfoWithTag(logTag, "注销的用户——" + userId + "--理由--" + reason);
            // A user id of zero or less, or an empty reason, stops with a toast before any request
            // is made.
            if (userId <= 0) {
                AppUtil.showToast("用户失效，请退出页面重新走注销流程");
                return;
            }
            if (TextUtils.isEmpty(reason)) {
                AppUtil.showToast("请至少选择一个注销理由");
                return;
            }
            DebugLog.logInfoWithTag(logTag, "注销账号_applyLogout：" + userId + "注销理由：" + reason);
            // Starts the cancellation application; on success the page's successRevoke() is
            // called.
            applyResetAccount(userId, reason);
        }

        // 确认注销，需带用户ID
        @JavascriptInterface
        public void sureToResetAccount(int userId, String reason) {
            DebugLog.logInfoWithTag(logTag, "注销的用户——" + userId + "--理由--" + reason);
            if (userId <= 0) {
                AppUtil.showToast("用户失效，请重新注销");
                return;
            }
            if (TextUtils.isEmpty(reason)) {
                AppUtil.showToast("请至少选择一个注销理由");
                return;
            }
            DebugLog.logInfoWithTag(logTag, "注销账号_sureToResetAccount：" + userId + "注销理由：" + reason);
            // Final cancellation; on success resetAccount clears the cached user and restarts at
            // the login screen in a new task.
            resetAccount(userId, reason);
        }

        // 取消注销，关闭页面
        @JavascriptInterface
        public void cancelResetAccount() {
            DebugLog.logInfoWithTag(logTag, "取消注销");
            finish();
        }

        // 撤回注销，需带用户ID
        @JavascriptInterface
        public void recalledLogout(int userId) {
            DebugLog.logInfoWithTag(logTag, "撤回注销的用户——" + userId);
            if (userId <= 0) {
                AppUtil.showToast("用户失效，请退出页面重新走注销流程");
                return;
            }
            DebugLog.logInfoWithTag(logTag, "撤回注销账号_recalledLogout：" + userId);
            // Cancels a pending cancellation; on success the page shows a toast and closes.
            recallAccount(userId);
        }

        @JavascriptInterface
        public String getAppData() {
            JSONObject jsonObject = new JSONObject();
            if (!WebViewHelper.isSameHost(currentPageUrl, webUrl)) {
                return jsonObject.toString();
            }
            try {
                jsonObject.put("token", CacheData.INSTANCE.getMToken());
                jsonObject.put("userId", CacheData.INSTANCE.getMUserId());
                jsonObject.put("avatar", CacheData.INSTANCE.getMAvatar());
                jsonObject.put("nickname", CacheData.INSTANCE.getMNick());
                jsonObject.put("channel", AppConfig.getChannel());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonObject.toString();

        }

        // 查询任务完成情况，完成后打开每日奖励页
        @JavascriptInterface
        public void applyRewardsPoints() {
            // DailyRewardActivity opens only when the fetched completion count is exactly 1.
            TaskInfoHolder.fetchTaskInfo(completeNum -> showDailyReward(completeNum));
        }

        // 关闭客户端弹窗
        @JavascriptInterface
        public void finishDialog() {
            EventBus.getDefault().post(new DismissDialogEvent());

        }

        // 透传错误信息
        @JavascriptInterface
        public void dealErrorHandler(int code, String errorMsg) {
            EventBus.getDefault().post(new TLDCMsgSendDealErrorEvent(code, errorMsg));
        }

        // 添加家族成员
        @JavascriptInterface
        public void familyGroupAdd(long userId) {
            // A zero id is ignored; otherwise the presenter first handles the single id and its
            // callback then adds the one-element list through addMembers.
            if(userId == 0)
                return;
            List<Long> memberIds = new ArrayList<>();
            memberIds.add(userId);
            presenter.addMember(userId, () -> addFamilyMember(memberIds));
        }

        // 导出Excel文件并上传
        @JavascriptInterface
        public void toReportExcelFile(String template) {
            // Exports the template to an .xlsx file, then uploads it; a null file is dropped in
            // uploadInviteFile.
            FileUtils.INSTANCE.exportToFile(template, ".xlsx", file -> uploadFile(file));
        }

        // 跳转页面
        @JavascriptInterface
        public void launchPage(int route, String senseId, String uid, int entry, String params) {
            runOnUiThread(() -> openPage(route, senseId, uid, entry, params));
        }

        // 跳转链接网页
        @JavascriptInterface
        public void launchWebPage(String url, String title, boolean showBar) {
            // The bridge takes (url, title) while openWebPage takes (title, url), so the arguments
            // are swapped on purpose here.
            runOnUiThread(() -> openWebPage(title, url, showBar));
        }

        // 网页返回
        @JavascriptInterface
        public void h5Back() {
            // Goes through handleBack, so an open gift panel or a splash entry is handled before
            // the page closes.
            runOnUiThread(() -> finishPageOnMain(MyWebPage.this));
        }

        //返回app
        @JavascriptInterface
        public void jumpReturnAppPage() {
            runOnUiThread(() -> returnToApp(MyWebPage.this));
        }

        @JavascriptInterface
        public void jumpFateAngelSetPage() {
            // Started for a result so that returning from it calls successSetUp() on the page.
            runOnUiThread(() -> openFateAngelSet());
        }

        @JavascriptInterface
        public void toUserInfoPage(int userId) {
            DebugLog.logInfo("toUserInfoPage:"+userId);
            MFGT.INSTANCE.gotoUserInfoActivity(MyWebPage.this,userId);
        }
        //家族聊天
        @JavascriptInterface
        public void launchFamilyChat(int id, String name, int count, String img, long uid){
            runOnUiThread(() -> openFamilyChat(id,name,count,img,uid));
        }

        //申请提现
        @JavascriptInterface
        public void wechatCash(int goodsId) {
            DebugLog.logInfo("weChatCash goodsId:" + goodsId);
            // Sends the current user id and goodsId as a TLDCRecommendListRequest; either outcome
            // only toasts the server message.
            TLDCRecommendListRequest bean = new TLDCRecommendListRequest(CacheData.INSTANCE.getMUserId(), goodsId);
            FindPresenter findPresenter = new FindPresenter();
            findPresenter.requestRecommendList(MyWebPage.this, bean, new RequestCallback() {

                @Override
                public void onSuccess(Object requestData, String msg, int code, int requestId) {
                    DebugLog.logInfo("weChatCash onSuccess");
                    AppUtil.showToast(msg);
                }

                @Override
                public void onFail(String msg, int code, int requestId) {
                    DebugLog.logInfo("weChatCash fail");
                    AppUtil.showToast(msg);
                }
            });
        }

        @JavascriptInterface
        public void toUserInfoPage(int userId, int sex) {
            // The profile opens only when the given sex differs from the current user's; otherwise
            // nothing happens besides the log.
            if(sex != CacheData.INSTANCE.getMSex())
                MFGT.INSTANCE.gotoUserInfoActivity(MyWebPage.this,userId);
            DebugLog.logInfoWithTag("mywebpageinfo","数据:"+userId+"   "+userId);
        }

        @JavascriptInterface
        public void openPhoto(String photoList, int index) {
            // An empty list is ignored; parsing and preview run on the UI thread.
            if(TextUtils.isEmpty(photoList)) return;
            MyWebPage.this.runOnUiThread(()-> showPhotoList(photoList,index));
        }

        //关闭防诈测试页面
        @JavascriptInterface
        public void gotItTo() {
            DebugLog.logInfo(logTag+"防诈--知道了刷新个人主页数据");
            runOnUiThread(MyWebPage.this::finish);
        }

        //关闭防诈测试页面
        @JavascriptInterface
        public void closeTestTo() {
            DebugLog.logInfo(logTag+"防诈--关闭防诈小测试");
            runOnUiThread(MyWebPage.this::finish);
        }
    }

    private void attachWebView(WebView view) {
        // The title comes from the myWebTitle extra; the WebView then fills the layout in both
        // directions below it.
        setTitleBar(getIntent().getStringExtra("myWebTitle"));
        contentLayout.addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    private void setTitleBar(String title) {
        // The status bar is made transparent and full screen unless web_show_state_bar is true;
        // the title bar appears only for a non-empty title while web_show_title (default true)
        // holds.
        boolean stateBar = getIntent().getBooleanExtra("web_show_state_bar", false);
        boolean showTitle = getIntent().getBooleanExtra("web_show_title", true);
        if (!stateBar) { //网页设置状态栏
            StatusBarHelper.makeTransparent(this);
            StatusBarHelper.setFullScreen(this, true);
        }
        if (!TextUtils.isEmpty(title) && showTitle) {
            // Once the bar exists, later calls such as from onReceivedTitle only update its text.
            if (titleView != null) {
                titleView.setText(title);
                titleView.setSelected(true);
            } else {
                // This local view shadows the titleView field, which is set a few lines below to
                // the inner title TextView.
                View titleView = View.inflate(this, R.layout.comnearby_view_top_layout, null);
                StatusBarHelper.adjustTopPadding(titleView.findViewById(R.id.stateBar));  //适配状态栏
                titleView.findViewById(R.id.topViewRight).setVisibility(View.VISIBLE);
                TextView topViewBackRightText = titleView.findViewById(R.id.topViewBackRightText);
                String rightText = getIntent().getStringExtra("myWebRightText");
                // The right-side text is shown, in main_color2, only when myWebRightText is
                // non-empty.
                if (!TextUtils.isEmpty(rightText)) {
                    topViewBackRightText.setTextColor(getColor(R.color.main_color2));
                    topViewBackRightText.setVisibility(View.VISIBLE);
                    topViewBackRightText.setText(rightText);
                }
                this.titleView = titleView.findViewById(R.id.topViewTitle);
                this.titleView.setText(title);
                this.titleView.setSelected(true);
                titleView.findViewById(R.id.topViewBack).setOnClickListener(this::onBackClick);
                // Inserted at index 0 so it sits above the WebView already in the layout.
                contentLayout.addView(titleView, 0);
            }
        }
    }

    private void onBackClick(View v) {
        // The result is dropped; handleBack itself finishes the page when it should.
        handleBack();
    }

    private void initRefresh() {
        // Pull-to-refresh is on only when myWebRefresh is true; load-more is always off.
        boolean enableRefresh = getIntent().getBooleanExtra("myWebRefresh", false);
        refreshLayout = findViewById(R.id.mSmartRefreshLayout);
        refreshLayout.setEnableRefresh(enableRefresh);
        refreshLayout.setOnRefreshListener(this::onRefreshTriggered);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setEnableLoadMore(false);
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.comnearby_activity_nothing_layout;
    }


    private void loadGiftList(long tabId) {
        // pageKey is turned into a number and later used as the panel's room id.
        long userId = AppUtils.toLong(pageKey);
        ImHelper.INSTANCE.requestGiftList(1, pageKey, (data, msg, code, extra) -> onGiftListLoaded(userId, tabId, data, msg, code, extra));
    }

    private void onGiftListLoaded(long userId, long tabId, Object data, String msg, int code, int extra) {
        if (giftPanel == null) {
            return;
        }
        // Skips a busy activity and an already set-up panel so a second response cannot set it up
        // twice.
        if (AppUtils.isBusy(this) || giftPanel.isInitialized()) {
            return;
        }
        // Only a TLDCGiftWithTab result fills and shows the panel, in page type 2 with this
        // activity as send listener; any other data is ignored.
        if (data instanceof TLDCGiftWithTab) {
            giftPanel.setPageType(2);
            giftPanel.setGiftList((TLDCGiftWithTab) data);
            giftPanel.setRoomId(userId);
            giftPanel.loadGiftData(null, tabId);
            giftPanel.setOnGiftSendListener(this);
            giftPanel.showPanel();
        }
    }

    private void openGiftPanel(String pKey) {
        pageKey = pKey;
        if (giftPanel != null && giftPanel.isInitialized()) {
            giftPanel.showPanel();
            return;
        }
        loadGiftList(0L);
    }

    private void openGiftPanelById(String pKey, long roomId) {
        if (giftPanel != null) {
            // Clearing the init flag lets onGiftListLoaded set the panel up again with the new
            // key.
            giftPanel.setInit(false);
            pageKey = pKey;
            loadGiftList(roomId);
        }
    }

    @Override
    public void onGiftPanelHide() {
        // Hiding the panel tells the page successSetUp().
        notifySetUpSuccess();
    }

    @Override
    public void onGiftSendSuccess(TLDCGold gold, TLDCGift gift, int count) {
        // Sends to pageKey; on success the gift animation plays, the message is posted on EventBus
        // and the page gets sendGiftSuccess(), all only while giftDisplayView exists; failures are
        // ignored.
        ChatApi.INSTANCE.sendGift(gold, gift, count, pageKey, "", "", new SendCallback() {
            @Override
            public void onSuccess(V2TIMMessage msg) {
                if (giftDisplayView != null) {
                    giftDisplayView.showGift(msg);
                    EventBus.getDefault().post(msg);
                    notifySendGiftSuccess();
                }
            }

            @Override
            public void onFail(int code, String reason) {
            }
        });
    }

    // -----------------------------android调用JS & 购买成功后刷新我的页面----------------------------------------

    // 购买礼包，刷新当前Web页面数据
    public void refreshAfterBuy() {
        // Callable from any thread because the JavaScript call is moved to the UI thread.
        runOnUiThread(this::notifyPaySuccess);
    }

    //结束刷新并通知h5加载列表
    private Unit refreshPageData() {
        // Ends the pull-to-refresh animation, then asks the page to reload its list; returns null
        // for the Kotlin Unit-returning callback.
        refreshLayout.finishRefresh();
        notifyLoadingList();
        return null;
    }

    //购买商品失败
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayFail(OrderCompletedEvent event) {
        // Every OrderCompletedEvent received here makes the page's payFail() run.
        runOnUiThread(this::notifyPayFail);
    }

    private void notifyPayFail() {
        // Each of these notify helpers is a no-op when the WebView is gone, otherwise it calls one
        // page function by loading a "javascript:" URL.
        if (webView != null) {
            String payFail = "javascript:payFail()";
            webView.loadUrl(payFail);
        }
    }

    private void notifyPaySuccess() {
        // 通知页面刷新数据
        if (webView != null) {
            String paySuccess = "javascript:paySuccess()";
            webView.loadUrl(paySuccess);
        }
    }

    // 通知页面设置成功
    private void notifySetUpSuccess() {
        if (webView != null) {
            String successSetUp = "javascript:successSetUp()";
            webView.loadUrl(successSetUp);
        }
    }

    // 通知页面加载列表
    private void notifyLoadingList() {
        if (webView != null) {
            String loadingList = "javascript:loadingList()";
            webView.loadUrl(loadingList);
        }
    }

    // -----------------------------JS调用android----------------------------------------

    private void payDailyGiftPack(int goodsId, int payType) {
        // The pay result arrives through the callback and is moved to the main handler before
        // being checked.
        PayRouter.openPayPage(this, goodsId, payType, result -> postBuyResult(result));
    }

    private void postBuyResult(int result) {
        ActivityStack.mainHandler.post(() -> handleBuyResult(result));
    }

    private void handleBuyResult(int result) {
        // Only result 1 refreshes the page; any other value is ignored.
        if (result == 1) {
            refreshAfterBuy();
            DebugLog.logInfoWithTag(logTag, "购买成功后刷新页面数据---22" + webUrl);
        }
    }

    //礼物赠送成功状态
    private void notifySendGiftSuccess() {
        // 通知页面刷新数据
        if (webView != null) {
            String sendGiftSuccess = "javascript:sendGiftSuccess()";
            webView.loadUrl(sendGiftSuccess);
        }
    }

    private void openFateAngelSet() {
        Intent intent = new Intent(this, FateAngelSetActivity.class);
        startActivityForResult(intent, requestCode);
    }

    private void showDailyReward(int completeNum) {
        if (completeNum == 1) {
            AppUtils.startActivity(this, DailyRewardActivity.class, false);
        }
    }

    private void showPhotoList(String photoList, int index) {
        try {
            // Expects a JSON array of strings, e.g. ["a.jpg","b.jpg"] with index 1 previews from
            // the second photo; any parse or preview exception is printed and nothing is shown.
            AppUtils.previewPhotos((List) JsonParser.INSTANCE.fromJson(photoList, new TypeToken<List<String>>() {}.getType()), index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void recallAccount(long userId) {
        TLDCTest entity = new TLDCTest(userId);
        ApiRequests.recallAccountLogout(this, entity, new ApiCallback() {
            @Override
            public void onSuccess(Object requestData, String msg, int code, int index) {
                // After a successful recall the page closes.
                AppUtil.showToast("已撤销成功");
                finish();
            }

            @Override
            public void onFail(String msg, int code, int index) {
                DebugLog.logInfoWithTag("撤回注销失败--code= ", code + "--msg= " + msg);
                SettingUtil.INSTANCE.dealWithError(code, code, MyWebPage.this, msg);
            }
        });
    }

    private void resetAccount(long userId, String reason) {
        TLDCResetAccountRequest entity = new TLDCResetAccountRequest(userId, reason);
        new FindPresenter().resetAccount(entity, new RequestCallback() {
            @Override
            public void onSuccess(Object requestData, String msg, int code, int requestId) {
                AppUtil.showToast("账号注销成功");
                // Success clears dialogs and the cached user id, age and nickname, then opens
                // login with NEW_TASK and CLEAR_TASK so the whole task stack is dropped.
                DialogHelper2.dismissDialogs(MyWebPage.this);
                CacheData.INSTANCE.setMUserId(0L);
                CacheData.INSTANCE.setMAge("");
                SpCache.getInstance().putString("myNickName", "");
                Intent intent = new Intent(MyWebPage.this, LoginActivityNew.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK); //清空当前任务栈，关闭该页面
                AppUtil.startLoginActivity(MyWebPage.this, intent, true, 7);
            }

            @Override
            public void onFail(String msg, int code, int requestId) {
                // Unlike the other failure paths, 0 is passed as the second code and the message
                // gets a prefix.
                SettingUtil.INSTANCE.dealWithError(code, 0, MyWebPage.this, "注销异常：" + msg);
            }
        });
    }

    private void applyResetAccount(long userId, String reason) {
        TLDCResetAccountRequest entity = new TLDCResetAccountRequest(userId, reason);
        ApiRequests.applyAccountLogout(MyWebPage.this, entity, new ApiCallback() {
            @Override
            public void onSuccess(Object requestData, String msg, int code, int index) {
                if (webView != null) {
                    // The page's successRevoke() is called after the application is accepted.
                    String applyForCancellationSuccess = "javascript:successRevoke()";
                    webView.loadUrl(applyForCancellationSuccess);
                }
            }

            @Override
            public void onFail(String msg, int code, int index) {
                DebugLog.logInfoWithTag("申请注销失败--code= ", code + "--msg= " + msg);
                SettingUtil.INSTANCE.dealWithError(code, code, MyWebPage.this, msg);
            }
        });
    }

    private void setWebClient(WebView webView) {
        // Used for the first WebView and again for the replacement built after the renderer dies,
        // so both behave the same.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each navigation records its URL and clears both error flags, because they gate
                // showContent in onProgressChanged.
                currentPageUrl = url;
                errorCode = 0;
                sslFailed = false;
                if (progressBar != null) {
                    progressBar.setProgress(0.0F);
                    DrawableUtils.INSTANCE.showLoading(progressBar);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                String errorMsg = null;
                if (error != null) {
                    // WebViewClient error codes are negative (host lookup is -2), so any reported
                    // error makes errorCode below zero until the next page start; since API 23
                    // this also fires for failing sub-resources.
                    errorCode = error.getErrorCode();
                    if (error.getDescription() != null) {
                        errorMsg = error.getDescription().toString();
                    }
                }
                DebugLog.logInfoWithTag(logTag, "-onReceivedError 网络加载异常:" + errorCode + " msg:" + errorMsg);
                if (placeholderView != null) {
                    // With a network connection the placeholder is hidden and the page's own error
                    // content stays visible; only when offline is the error view shown.
                    if (NetworkStatus.isNetworkConnected()) {
                        showContent();
                    } else {
                        placeholderView.showError(errorMsg, false);
                    }
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
                // 证书校验失败时不继续加载
                sslErrorHandler.cancel();
                // This local shadows the field, so the SSL path leaves errorCode alone and uses
                // sslFailed instead.
                int errorCode = 0;
                String errorMsg = "";
                if (sslError != null) {
                    errorCode = sslError.getPrimaryError();
                    errorMsg = sslError.toString();
                }
                DebugLog.logInfoWithTag(logTag, "-onReceivedSslError 网络加载异常:" + errorCode + " msg:" + errorMsg);
                sslFailed = true;
                if (placeholderView != null) {
                    placeholderView.showError(errorMsg, false);
                }
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // onRenderProcessGone exists from API 26, the same level this check tests. A fresh
                // WebView gets the same setup, clients and bridge, replaces the field so later
                // "javascript:" calls reach it, and swaps into the layout via WebViewHelper.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    WebView fresh = new WebView(view.getContext());
                    WebViewHelper.getInstance().setup(fresh, webUrl.contains("openCache=true"));
                    setWebClient(fresh);
                    setChromeClient(fresh);
                    fresh.addJavascriptInterface(new WebJsBridge(), "android");
                    MyWebPage.this.webView = fresh;
                    WebViewHelper.getInstance().replace(view, fresh);
                    // 检查渲染进程是否崩溃
                    if (detail.didCrash()) {
                        DebugLog.logErrorWithTag("MyWebView", "渲染进程崩溃了！退出码: " + detail.rendererPriorityAtExit());
                        fresh.loadData("<h1>页面崩溃了</h1><p>我们正在努力修复，请稍后再试。</p>", "text/html", "UTF-8");
                    } else {
                        // 渲染进程被系统因内存不足（OOM）等原因终止
                        DebugLog.logErrorWithTag("MyWebView", "渲染进程因内存不足被终止");
                        fresh.loadUrl(webUrl);
                    }

                }
                // Returning true reports the loss as handled, so the system does not kill the app
                // process.
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    private void setChromeClient(WebView view) {
        view.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // Titles containing "http" or longer than 20 characters are ignored, so a URL-like
                // title never replaces the bar; a 25-character title is skipped.
                if (title.contains("http")) {
                    return;
                }
                if (title.length() > 20) {
                    return;
                }
                if (title.contains("http")) {
                    return;
                }
                DebugLog.logInfoWithTag(logTag, "标题：" + title);
                if (closeOnBlank) {
                    if ("about:blank".equals(title)) {
                        finish();
                        return;
                    }
                }
                if (!TextUtils.isEmpty(title)) {
                    // Either updates the existing bar or, when none was built at start, inflates
                    // one now.
                    setTitleBar(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtils.d("网页加载进度：" + newProgress + "%");
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                }
                // Content is revealed only at 100 percent when no load error and no SSL error
                // occurred since the page started.
                if (newProgress == 100 && errorCode >= 0 && !sslFailed) {
                    showContent();
                }
            }
        });
    }

    // 重新加载
    private Unit reloadPage() {
        // Returns null for the Kotlin Unit-returning placeholder listener.
        webView.loadUrl(webUrl);
        return null;
    }

    // 下拉刷新，延迟500毫秒后通知页面
    private void onRefreshTriggered(RefreshLayout panel) {
        // After 500 ms on BackgroundExecutors, refreshPageData ends the refresh and calls the
        // page's loadingList().
        BackgroundExecutors.INSTANCE.executeDelayed(
                500L,
                this::refreshPageData
        );
    }

    private void showContent() {
        if (placeholderView != null) {
            placeholderView.hide();
        }
        if (progressBar != null) {
            DrawableUtils.INSTANCE.hideLoading(progressBar);
        }
    }

    // 发送家族邀请
    @Override
    public void sendFamilyInvite(List<Long> ids) {
        // Forwards the ids to ImHelper.sendBatch with the fixed arguments shown.
        ImHelper.INSTANCE.sendBatch(72,"", ids);
    }
    private Unit addFamilyMember(List<Long> memberIds) {
        //添加成员
        presenter.addMembers(memberIds,"",null);
        return null;
    }
    private void uploadInviteFile(File file) {
        if (file == null) {
            return;
        }
        long uid = CacheData.INSTANCE.getMUserId();
        String name = file.getName();
        // For user 123 the upload folder is "client/export/invite/123/", and the file is uploaded
        // with type 3.
        String dir = "client/export/invite/"+uid+"/";
        UploadUtils.INSTANCE.upload(dir, name, file.getAbsolutePath(), 3, new UploadListener() {
            @Override
            public void uploadProgress(long progress, long max) {

            }

            @Override
            public void uploadSuccess(String fileName, int fileType) {
                // The public URL joins the source domain, the folder and "<uid>_<fileName>", e.g.
                // ".../client/export/invite/123/123_report.xlsx".
                String url = DataUtil.getSourceDomain(getBaseContext()) + dir + uid + "_" + fileName;
                DebugLog.logErrorWithTag(logTag,"上传成功url："+url);
                BackgroundExecutors.INSTANCE.execute(() -> notifyWebUrl(url));
            }

            @Override
            public void uploadFail(String msg) {

            }

            private Unit notifyWebUrl(String url){
                // Passes the URL to the page's acceptUrl function as a single-quoted string
                // argument.
                webView.loadUrl("javascript:acceptUrl('" + url + "')");
                return null;
            }
        }, this, uid);
    }
    private Unit uploadFile(File file){
        // Wrapper returning null so it fits the Kotlin Unit-returning export callback.
        uploadInviteFile(file);
        return null;
    }
    // --------------------------------------------------------------------------------------------------

    //打开网页
    private static void openWebPage(String title, String url, boolean showTitle){
        // Opens a web page through JumpRouter with route 0, passing the title, the URL and whether
        // to show the bar.
        JumpRouter.openPage(0, title, "", 0, "", url, 0L, showTitle);
    }

    //打开家族聊天
    private static void openFamilyChat(int id, String name, int type, String img, long uid){
        // Maps the chat fields positionally onto JumpRouter.openPage, with id in the route slot
        // and uid in the trailing long.
        JumpRouter.openPage(id, "", name, type, img, null, uid, false);
    }

    private static void openPage(int route, String senseId, String uid, int entry, String params){
        // Passes the route fields through unchanged, with no URL and a zero trailing id.
        JumpRouter.openPage(route, senseId, uid, entry, params, null, 0L, false);
    }

    private static void finishPageOnMain(MyWebPage page) {
        // Shares handleBack with the back key, so panels and splash entries are handled the same
        // way.
        page.handleBack();
    }

    private static void returnToApp(MyWebPage page) {
        page.handleBack();
    }

}
