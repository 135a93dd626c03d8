/*
 * Shows a web page under a native title bar and gives the page a JavaScript bridge named
 * "android". Through that bridge the page can open login and profile screens, set video prices,
 * start payments, open external links, share, open daily rewards and run account deletion steps.
 * initView builds the WebView, wraps it in the title bar, attaches the page and Chrome clients and
 * the bridge, then loads pageUrl. The loading dialog follows page start, finish, progress and
 * error events. Back first walks WebView history, then goes to a target named by the
 * "splashAdvertise" extra, and otherwise finishes. Purchase results reload pageUrl on the main
 * thread, and account requests report back by calling JavaScript functions on the page.
 */
package zyxd.ycm.live.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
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

import com.ckujth.yu.R;
import com.google.gson.Gson;
import com.jaltavel.baselibrary.bean.TLDCResetAccountRequest;
import com.jaltavel.baselibrary.bean.TLDCTest;
import com.jaltavel.baselibrary.bean.TLDCVideoConfig;
import com.jaltavel.baselibrary.callback.RequestCallback;

import app.api.ApiCallback;
import app.api.ApiRequests;

import app.web.ShareUtil;
import webtools.WebViewHelper;

import me.jessyan.autosize.utils.LogUtils;

import dialog.LoadingDialogManager;

import app.push.TaskInfoHolder;
import app.push.AccountJumper;
import app.push.DialogHelper2;
import app.push.PayRouter;

import app.media.ActivityStack;
import app.media.DebugLog;
import app.media.AppUtils;
import app.media.SpCache;

import zyxd.ycm.live.base.BaseActivity;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.mvp.presenter.FindPresenter;
import zyxd.ycm.live.ui.activity.DailyRewardActivity;
import zyxd.ycm.live.ui.activity.LoginActivityNew;
import zyxd.ycm.live.ui.main.MainActivity;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.MFGT;
import zyxd.ycm.live.utils.SettingUtil;

public class InviteFriendWeb extends BaseActivity {
    /**
     * The live WebView. onRenderProcessGone swaps in a new instance here, so later callbacks and
     * bridge replies reach the current view rather than the dead one.
     */
    private WebView webView;
    private TextView titleView;
    private int titleBarHeight;
    /**
     * Set once back() has stepped through WebView history. onReceivedTitle uses it to close the
     * screen when going back lands on "about:blank".
     */
    private boolean navigatedBack = false;
    /**
     * Either "Home" or "Login" as read from the intent; empty means back() simply finishes.
     */
    private String jumpTarget = "";
    /**
     * The resolved URL, kept so it can be reloaded after a successful purchase or after the
     * renderer is killed for low memory.
     */
    private String pageUrl = "";
    private  String logTag="通用 WebView：";

    @Override
    protected int attachLayoutRes() {
        return R.layout.comnearby_activity_nothing_layout;
    }

    @Override
    public void start() {
    }

    @Override
    public void initView() {
        // The field is only replaced when the extra is non-empty, so it stays "" rather than null
        // and back() can test it with isEmpty.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("splashAdvertise")))jumpTarget = getIntent().getStringExtra("splashAdvertise");
        navigatedBack = false;

        // Creating a WebView can throw Resources.NotFoundException. The fallback builds it from a
        // context made with an empty Configuration and logs the exception.
        try {
            webView = new WebView(this);
        } catch (Resources.NotFoundException ex) {
            DebugLog.logInfo("MyWebPage 异常：" + ex);
            webView = new WebView(createConfigurationContext(new Configuration()));
        }

        // The wrapper sets titleView and adds the views to the screen. It runs before the clients
        // are attached, so onReceivedTitle finds a title view to update.
        wrapWithTitleBar(webView);
        WebViewHelper.getInstance().initWebView(webView);
        setupWebViewClient(webView);
        setupChromeClient(webView);
        // Page scripts reach the JsBridge methods through the global object "android", for example
        // android.jumpToLoginPage().
        webView.addJavascriptInterface(new JsBridge(), "android");
        pageUrl = getIntent().getStringExtra("myWebUrl");
        // The raw "myWebUrl" extra passes through AppUtil.getWebUrl before loading, and the result
        // is what later reloads reuse.
        pageUrl = AppUtil.getWebUrl(pageUrl);
        DebugLog.logFlow("加载的url链接:" + pageUrl);
        webView.loadUrl(pageUrl);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The payment counter is reset each time the screen is created, before any payment can
        // start from the page.
        PayRouter.resetPayCounter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }

        // Payment state is cleared once the WebView is destroyed, so a later screen starts without
        // leftover payment state.
        PayRouter.resetPayState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PayRouter.onPayResume();
    }

    private void startPayment(int productId, int payType) {
        // PayRouter reports back through onPurchaseResult, and that callback may arrive off the UI
        // thread.
        PayRouter.openPayPage(this, productId, payType, this::onPurchaseResult);
    }

    private void onPurchaseResult(final int result) {
        // Posting to the main handler keeps the WebView calls in refreshAfterPurchase on the UI
        // thread.
        ActivityStack.mainHandler.post(() -> refreshAfterPurchase(result));
    }

    private void refreshAfterPurchase(int result) {
        // Only a result of 1 reloads the page; any other value leaves it as it is. History is
        // cleared first, so canGoBack in back() does not lead into pages from before the purchase.
        if (result == 1 && this.webView != null) {
            DebugLog.logInfoWithTag(logTag,"购买成功后刷新页面数据---22" + pageUrl);
            this.webView.clearHistory();
            this.webView.loadUrl(pageUrl);
        }
    }

    /**
     * Order matters: WebView history first, then the splash target, then finish. With a target
     * set, this method opens that screen but does not call finish itself. A target other than
     * "Home" or "Login" only logs, and the screen stays open.
     */
    private void back() {
        if (this.webView != null && this.webView.canGoBack()) {
            this.navigatedBack = true;
            this.webView.goBack();
        } else if (!TextUtils.isEmpty(this.jumpTarget)) {
            if ("Home".equals(this.jumpTarget)) {
                AppUtils.startActivity(this, MainActivity.class, true);
            } else if ("Login".equals(this.jumpTarget)) {
                AppUtil.startLoginActivity(this, null, true, 0);
            }

            DebugLog.logInfoWithTag(logTag,"闪屏回到指定页面");
        } else {
            DebugLog.logInfoWithTag(logTag,"-finish");
            this.finish();
        }
    }

    /**
     * Builds a vertical LinearLayout with the inflated title bar on top and the WebView filling
     * the rest. It then adds this on top of the layout from attachLayoutRes.
     */
    private void wrapWithTitleBar(WebView webView) {
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        View titleBar = View.inflate(this, R.layout.comnearby_view_top_layout, null);
        // The height is never set anywhere else, so the bar is always 50dp, converted to pixels.
        if (this.titleBarHeight == 0) {
            this.titleBarHeight = AppUtils.dp2px(50.0F);
        }

        LinearLayout.LayoutParams titleParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParam.height = this.titleBarHeight;
        titleBar.setLayoutParams(titleParam);
        this.titleView = titleBar.findViewById(R.id.topViewTitle);
        // The first title comes from the "myWebTitle" extra; onReceivedTitle may replace it once
        // the page reports its own title.
        String strTitle = getIntent().getStringExtra("myWebTitle");
        this.titleView.setText(strTitle);
        container.addView(titleBar);
        container.addView(webView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        RelativeLayout backButton = titleBar.findViewById(R.id.topViewBack);
        // The native back button shares back() with the hardware back key, so both walk history
        // the same way.
        backButton.setOnClickListener(view -> onTitleBackClick(view));
        this.addContentView(container, params);
    }

    private void onTitleBackClick(View view) {
        back();
    }

    private void setupChromeClient(WebView webView) {
        webView.setWebChromeClient(new WebChromeClient() {
            // Passes straight to the default handling, so prompts behave as in a plain WebView.
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title) && !title.contains("http") && title.length() < 15) {
                    DebugLog.logInfoWithTag(logTag,"标题：" + title);
                    // "about:blank" is 11 characters and passes the filter. Reaching it after a
                    // back step means history is used up, so the screen closes instead of showing
                    // that title.
                    if (navigatedBack && "about:blank".equals(title)) {
                        finish();
                        return;
                    }

                    if (titleView != null) titleView.setText(title);
                }
            }

            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtils.d("网页加载进度：" + newProgress + "%");
                // Reaching 100% dismisses the dialog even if onPageFinished has not fired yet.
                if (newProgress == 100) LoadingDialogManager.getInstance().dismiss();
            }
        });
    }

    private void setupWebViewClient(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LoadingDialogManager.getInstance().dismiss();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The dialog shows on every page start, including in-page navigations. Finish,
                // 100% progress, load errors and SSL errors all dismiss it.
                LoadingDialogManager.getInstance().show(InviteFriendWeb.this);
            }

            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Defaults of 0 and null are logged when the error object or its description is
                // missing.
                int code = 0;
                String msg = null;
                if (error != null) {
                    code = error.getErrorCode();
                    if (error.getDescription() != null) msg = error.getDescription().toString();
                }

                DebugLog.logInfoWithTag(logTag,"-onReceivedError 网络加载异常:" + code + " msg:" + msg);
                LoadingDialogManager.getInstance().dismiss();
            }

            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load, so a page with a certificate error does not load. The
                // error is then logged and the dialog dismissed.
                handler.cancel();
                int code = 0;
                String msg = "";
                if (error != null) {
                    code = error.getPrimaryError();
                    msg = error.toString();
                }

                DebugLog.logInfoWithTag(logTag,"-onReceivedSslError 网络加载异常:" + code + " msg:" + msg);
                LoadingDialogManager.getInstance().dismiss();
            }

            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // The new WebView gets the same helper setup, clients and bridge as in initView.
                // The field is updated before the swap so later callbacks target it.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    WebView fresh = new WebView(InviteFriendWeb.this);
                    WebViewHelper.getInstance().initWebView(fresh);
                    setupWebViewClient(fresh);
                    setupChromeClient(fresh);
                    fresh.addJavascriptInterface(new JsBridge(), "android");
                    InviteFriendWeb.this.webView = fresh;
                    WebViewHelper.getInstance().replace(view, fresh);
                    // A real crash shows a static error page. A kill for low memory reloads
                    // pageUrl instead.
                    if (detail.didCrash()) {
                        DebugLog.logErrorWithTag("MyWebView", "渲染进程崩溃了！退出码: " + detail.rendererPriorityAtExit());
                        fresh.loadData("<h1>页面崩溃了</h1><p>我们正在努力修复，请稍后再试。</p>", "text/html", "UTF-8");
                    } else {
                        DebugLog.logErrorWithTag("MyWebView", "渲染进程因内存不足被终止");
                        fresh.loadUrl(pageUrl);
                    }
                }
                // Returning true tells the system the app has handled the renderer loss, so the
                // app process is not killed along with it.
                return true;
            }

            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Defers to the default behaviour, so every navigation stays inside this WebView.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    /**
     * Methods the page calls through window.android. They run on a WebView thread rather than the
     * UI thread, and the replies sent back to the page go through webView.loadUrl with a
     * "javascript:" URL.
     */
    public class JsBridge {
        @JavascriptInterface
        public void jumpToLoginPage() {
            DebugLog.logInfo("跳转登录注册页 jumpToLoginPage");
            AccountJumper.jumpToLoginPage(InviteFriendWeb.this, 9, true);
        }

        @JavascriptInterface
        public void toUserInfoPage(int targetUserId, int targetGender) {
            int ownGender = CacheData.INSTANCE.getMSex();
            // The profile opens only when the target's gender differs from the cached own gender.
            // With the same gender, the call only logs.
            if (targetGender != ownGender) MFGT.INSTANCE.gotoUserInfoActivity(InviteFriendWeb.this, targetUserId);
            DebugLog.logInfoWithTag("mywebpageinfo", "数据:" + targetUserId + "   " + targetUserId);
        }

        @JavascriptInterface
        public void setVisualConfig(final String jsonObj) {
            DebugLog.logInfo("优质女神 H5 设置价格--" + jsonObj);
            // An empty string or a parse that yields null shows the same toast and sends no
            // request.
            if (TextUtils.isEmpty(jsonObj)) {
                AppUtil.showToast("参数为空");
                return;
            }
            Gson gson = new Gson();
            TLDCVideoConfig config = gson.fromJson(jsonObj, TLDCVideoConfig.class);
            if (config == null) {
                AppUtil.showToast("参数为空");
                return;
            }

            DebugLog.logInfo("收到的参数：info= " + jsonObj + "--最终结果= " + config);
            // The request uses the main activity from ActivityStack as its context, not this
            // screen.
            ApiRequests.setVideoConfig2(ActivityStack.getMainActivity(), config, new ApiCallback() {
                @Override
                public void onFail(String msg, int code, int index) {
                    super.onFail(msg, code, index);
                    SettingUtil.INSTANCE.dealWithError(code, code, InviteFriendWeb.this, msg);
                    DebugLog.logInfo("设置价格失败--code= " + code + "--msg= " + msg);
                }

                @Override
                public void onSuccess(Object data, String msg, int code, int index) {
                    super.onSuccess(data, msg, code, index);
                    DebugLog.logInfo("设置价格成功--code= " + code + "--msg= " + msg);
                    // On success the message is toasted on the main thread and the page's
                    // successSetUp() function is called.
                    ActivityStack.mainHandler.post(() -> toast(msg));
                    if (webView != null) webView.loadUrl("javascript:successSetUp()");
                }

                private static void toast(String msg) {
                    AppUtil.showToast(msg);
                }
            });
        }

        @JavascriptInterface
        public void toPayDailyGiftPack(int productId, int payType) {
            DebugLog.logInfo("跳转支付 toPayDailyGiftPack--购买商品ID--" + productId + "--支付类型--" + payType);
            startPayment(productId, payType);
        }

        @JavascriptInterface
        public void DownloadLink(String url) {
            // Opens the URL in whatever app handles a browsable VIEW intent. If no app can, the
            // error is only logged.
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.setData(Uri.parse(url));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                DebugLog.logInfoWithTag(logTag, "DownloadLink 无法打开：" + url);
            }
        }

        @JavascriptInterface
        public void shareImgBase64(String base64, String type) {
            DebugLog.logInfoWithTag(logTag,"分享_shareImgBase64：" + base64 + "\n类型：" + type);
            ShareUtil.shareImage(InviteFriendWeb.this, type, base64);
        }

        @JavascriptInterface
        public void shareUrlAdvertise(String shareUrl, String type, String title, String content, String imageUrl) {
            DebugLog.logInfoWithTag(logTag,"分享_shareUrlAdvertise：" + shareUrl + "\n类型：" + type + "标题_" + title + content + imageUrl);
            CacheData mData = CacheData.INSTANCE;
            // Sends the link through ShareUtil together with the cached user id and nickname.
            // shareUrl below does the same, and the two differ only in how they log.
            ShareUtil.shareLink(InviteFriendWeb.this, shareUrl, type, title, content, imageUrl, mData.getMUserId(), mData.getMNick());
        }

        @JavascriptInterface
        public void shareUrl(String shareUrl, String type, String title, String content, String imageUrl) {
            DebugLog.logFlow("分享_shareUrl：" + shareUrl + "\n类型：" + type + "标题" + title + content + imageUrl);
            CacheData mData = CacheData.INSTANCE;
            ShareUtil.shareLink(InviteFriendWeb.this, shareUrl, type, title, content, imageUrl, mData.getMUserId(), mData.getMNick());
        }

        @JavascriptInterface
        public void cancelResetAccount() {
            DebugLog.logInfoWithTag(logTag,"取消注销");

            InviteFriendWeb.this.finish();
        }

        @JavascriptInterface
        public void sureToResetAccount(int userId, String reason) {
            DebugLog.logInfoWithTag(logTag,"注销的用户——" + userId + "--理由--" + reason);

            // Checks run in order: a user id of zero or less is rejected first, then an empty
            // reason. Either failure toasts and sends nothing.
            if (userId <= 0) {
                AppUtil.showToast("用户失效，请重新注销");
                return;
            }

            if (TextUtils.isEmpty(reason)) {
                AppUtil.showToast("请至少选择一个注销理由");
                return;
            }

            DebugLog.logInfoWithTag(logTag,"注销账号_sureToResetAccount：" + userId + "注销理由：" + reason);

            // This path deletes the account at once through FindPresenter, whereas applyLogout
            // only files a deletion request.
            requestAccountReset(userId, reason);
        }

        @JavascriptInterface
        public void applyLogout(int userId, String reason) {
            DebugLog.logInfoWithTag(logTag,"注销的用户——" + userId + "--理由--" + reason);

            if (userId <= 0) {
                AppUtil.showToast("用户失效，请退出页面重新走注销流程");
                return;
            }

            if (TextUtils.isEmpty(reason)) {
                AppUtil.showToast("请至少选择一个注销理由");
                return;
            }

            DebugLog.logInfoWithTag(logTag,"注销账号_applyLogout：" + userId + "注销理由：" + reason);

            // Files a deletion request; the page learns it succeeded through its successRevoke()
            // function.
            applyAccountReset(userId, reason);
        }

        @JavascriptInterface
        public void recalledLogout(int userId) {
            DebugLog.logInfoWithTag(logTag,"撤回注销的用户——" + userId);

            if (userId <= 0) {
                AppUtil.showToast("用户失效，请退出页面重新走注销流程");
                return;
            }

            DebugLog.logInfoWithTag(logTag,"撤回注销账号_recalledLogout：" + userId);

            // Withdraws a pending deletion; on success the screen closes.
            revokeAccountReset(userId);
        }

        @JavascriptInterface
        public void applyRewardsPoints() {
            // The reward screen opens only when fetchTaskInfo reports 1; any other value does
            // nothing.
            TaskInfoHolder.fetchTaskInfo(value -> openDailyRewardPage(value));
        }

        private void openDailyRewardPage(int ready) {
            if (ready == 1) AppUtils.startActivity(InviteFriendWeb.this, DailyRewardActivity.class, false);
        }
    }

    /**
     * The int user id from the bridge widens to long here. Failures go to SettingUtil for error
     * handling.
     */
    private void applyAccountReset(final long userId, final String reason) {
        ApiRequests.applyAccountLogout(this, new TLDCResetAccountRequest(userId, reason), new ApiCallback() {
            public void onFail(String msg, int code, int index) {
                DebugLog.logInfoWithTag("申请注销失败--code= ", code + "--msg= " + msg);
                SettingUtil.INSTANCE.dealWithError(code, code, InviteFriendWeb.this, msg);
            }

            public void onSuccess(Object data, String msg, int code, int index) {
                if (webView != null) webView.loadUrl("javascript:successRevoke()");
            }
        });
    }

    private void requestAccountReset(final long userId, final String reason) {
        // After a successful deletion, the cached user id, age and stored nickname are cleared
        // before leaving for login. The NEW_TASK and CLEAR_TASK flags drop every earlier screen
        // from the task.
        new FindPresenter().resetAccount(new TLDCResetAccountRequest(userId, reason), new RequestCallback() {
            public void onSuccess(Object data, String msg, int code, int requestId) {
                AppUtil.showToast("账号注销成功");
                DialogHelper2.dismissDialogs(InviteFriendWeb.this);
                CacheData mData = CacheData.INSTANCE;
                mData.setMUserId(0);
                mData.setMAge("");
                SpCache.getInstance().putString("myNickName", "");
                Intent intent = new Intent(InviteFriendWeb.this, LoginActivityNew.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                AppUtil.startLoginActivity(InviteFriendWeb.this, intent, true, 7);
            }

            public void onFail(String msg, int code, int requestId) {
                // Unlike the other failure handlers, this one passes 0 as the second argument and
                // puts a prefix before the server message.
                SettingUtil.INSTANCE.dealWithError(code, 0, InviteFriendWeb.this, "注销异常：" + msg);
            }
        });
    }

    private void revokeAccountReset(long userId) {
        ApiRequests.recallAccountLogout(this, new TLDCTest(userId), new ApiCallback() {
            public void onSuccess(Object data, String msg, int code, int index) {
                AppUtil.showToast("已撤销成功");
                // Shows a toast and closes the screen, so the user returns to whatever screen
                // opened this one.
                finish();
            }

            public void onFail(String msg, int code, int index) {
                DebugLog.logInfoWithTag("撤回注销失败--code= ", code + "--msg= " + msg);
                SettingUtil.INSTANCE.dealWithError(code, code, InviteFriendWeb.this, msg);
            }
        });
    }
}
