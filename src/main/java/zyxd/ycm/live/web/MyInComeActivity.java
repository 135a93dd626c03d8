/*
 * Shows the income web page in a WebView built in code, with a native top bar above it, and lets
 * the page call into the app through a JavaScript bridge named "android". initData creates the
 * WebView, places it under the top bar, installs the page and chrome clients and the bridge, then
 * shows a loading dialog and loads the income URL. The clients dismiss that dialog when loading
 * ends or fails. The bridge, the clients, back handling and onResume share three fields:
 * currentUrl, which is reloaded after auth events and renderer loss; goingBack, which lets a blank
 * page reached by going back close the screen; and toVerifyPage, which makes onResume run a page
 * refresh once.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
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
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.jaltavel.baselibrary.bean.TLDCRecommendListRequest;
import com.jaltavel.baselibrary.callback.RequestCallback;

import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.ThreadMode;

import dialog.LoadingDialogManager;

import org.greenrobot.eventbus.Subscribe;

import events.WxAuthEvent;
import events.WxRefreshEvent;

import app.push.WeChatApi;
import auth.VerifyLauncher;

import app.media.AppConfig3;
import app.media.AppUtils;
import app.media.DebugLog;
import app.media.ToastUtils;

import webtools.WebViewHelper;

import zyxd.ycm.live.base.BaseActivity;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.mvp.presenter.FindPresenter;
import zyxd.ycm.live.ui.activity.VerifyCentreActivity;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.MFGT;

public class MyInComeActivity extends BaseActivity {

    /**
     * Top bar title. It starts as the intent's "myWebTitle" extra and is later replaced by short
     * page titles in onReceivedTitle.
     */
    private TextView titleView;
    /**
     * URL after AppUtil.getWebUrl. It is also the reference for the same-host test in
     * shouldOverrideUrlLoading and the page reloaded after WxAuthEvent and after a renderer killed
     * for memory.
     */
    private String currentUrl;
    /**
     * Static, so the pixel height is computed once per process and reused by later instances; 0
     * means it has not been computed yet.
     */
    private static int topBarHeight;
    /**
     * Set when back() steps back in history and reset only in initData, so onReceivedTitle can
     * tell a blank page reached by going back from one loaded normally.
     */
    private boolean goingBack = false;
    /**
     * Set by the bridge methods that open VerifyCentreActivity; onResume consumes it once and
     * clears it.
     */
    private boolean toVerifyPage = false;


    /**
     * Steps back through WebView history while there is any, otherwise closes the screen; both the
     * back key and the top bar's back area come here.
     */
    private void back() {
        if (myWebView != null && myWebView.canGoBack()) { //canGoBack()返回的时候就加载不了
            // Set before goBack so the title callback for the page reached knows it came from back
            // navigation.
            goingBack = true;
            myWebView.goBack();
        } else {
            DebugLog.logInfo("我的收益-finish");
            finish();
        }
    }

    /**
     * Builds a vertical LinearLayout holding the inflated bar, fixed to topBarHeight, with the
     * WebView below it, and adds it over the layout from attachLayoutRes. The WebView must not
     * already have a parent, because a view can belong to only one.
     */
    private void addTopBar(WebView myWebView) {
        RelativeLayout topRelativeLayout;
        RelativeLayout back;
        LinearLayout mainLinearLayout = new LinearLayout(this);
        mainLinearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams mainLinearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View topView = View.inflate(this, R.layout.comnearby_view_top_layout, null);
        if (topBarHeight == 0) {
            topBarHeight = AppUtils.dpToPx(50.0F);
        }
        // The "reward details" link appears only when the cached reward URL is non-null and
        // non-empty; otherwise the right area is hidden. The check runs when the bar is built, so
        // later changes to the cache do not update the bar.
        if (CacheData.INSTANCE.getRewardUrl() != null && !CacheData.INSTANCE.getRewardUrl().equals("")) {
            topView.findViewById(R.id.topViewRight).setVisibility(View.VISIBLE);
            TextView rightText = topView.findViewById(R.id.topViewBackRightText);
            rightText.setVisibility(View.VISIBLE);
            rightText.setText("奖励明细");
            rightText.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Reads the reward URL again at click time and opens it in a separate web page
                    // through AppUtil.
                    AppUtil.jumpToMyWebPageUserId(
                            MyInComeActivity.this,
                            CacheData.INSTANCE.getRewardUrl(),
                            "",
                            false
                    );
                }
            });
        } else {
            topView.findViewById(R.id.topViewRight).setVisibility(View.GONE);
        }
        topRelativeLayout = topView.findViewById(R.id.topViewBack);
        LinearLayout.LayoutParams topViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The explicit height overrides WRAP_CONTENT, so the bar is always topBarHeight tall
        // whatever the inflated layout asks for.
        topViewParams.height = topBarHeight;
        topView.setLayoutParams(topViewParams);
        back = topRelativeLayout;
        titleView = topView.findViewById(R.id.topViewTitle);
        String title = getIntent().getStringExtra("myWebTitle");
        titleView.setText(title);
        mainLinearLayout.addView(topView);
        mainLinearLayout.addView(myWebView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        back.setOnClickListener(this::onBackClicked);
        addContentView(mainLinearLayout, mainLinearLayoutParams);
    }

    /**
     * Starts this same activity class again through AppUtils.jumpTo; the page uses it to reload
     * the income view.
     */
    private void jumpToMinePage() {
        DebugLog.logInfo("跳转我的页面 jumpToMinePage ");
        AppUtils.jumpTo(MyInComeActivity.this, MyInComeActivity.class, true);
    }

    @Override
    protected int attachLayoutRes() {
        // Base layout only; the visible page is added over it in addTopBar.
        return R.layout.comnearby_activity_nothing_layout;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        DebugLog.logInfo("我的收益--initData");
        // The WebView is placed and configured, and the bridge is registered, before loadUrl so
        // that the first load already has its callbacks and the "android" object.
        goingBack = false;
        CacheData.INSTANCE.setWxlogin(1);
        String realWebUrl = AppConfig3.INSTANCE.getMyIncomeUrl();
        try {
            myWebView = new WebView(this);
        } catch (Resources.NotFoundException e) {
            DebugLog.logInfo("myIncome WB 异常：" + e);
            myWebView = new WebView(createConfigurationContext(new Configuration()));
        }
        addTopBar(myWebView);
        WebViewHelper.getInstance().initWebView(myWebView);
        setWebClient(myWebView);
        setChromeClient(myWebView);
        myWebView.addJavascriptInterface(new MyInComeActivity.JsBridge(), "android");
        LoadingDialogManager.getInstance().showLoading(this);
        currentUrl = realWebUrl;
        currentUrl = AppUtil.getWebUrl(realWebUrl);
        myWebView.loadUrl(currentUrl);
    }

    /**
     * The live WebView. onRenderProcessGone replaces it, so events, back handling and onDestroy
     * always reach the current instance.
     */
    private WebView myWebView;

    /**
     * Runs on the main thread (ThreadMode.MAIN), which WebView calls need. It asks the page to run
     * refreshWXAuthInfoApi and then reloads currentUrl.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jswxpay(WxAuthEvent wx) {
        Log.e("ZyDomestic_", "ZyDomestic_WxBaseActivity_微信授权刷新");
        myWebView.loadUrl("javascript:refreshWXAuthInfoApi()");
        myWebView.loadUrl(currentUrl);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jswxpay2(WxRefreshEvent wx) {
        DebugLog.logInfo("xxx_1");
        myWebView.loadUrl("javascript:refreshWXAuthInfoApi()");
    }

    @Override
    public void start() {

    }

    @Override
    public void onBackPressed() {
        back();

    }

    /**
     * Page script calls these methods as android.name(...). WebView runs them on its own
     * background thread, not the main thread.
     */
    public class JsBridge {

        /**
         * 绑定手机号
         */
        @JavascriptInterface
        public void bindPhone() {
            DebugLog.logInfo("bindPhone");
            if (CacheData.INSTANCE.getVerifyType() == 1) {
                VerifyLauncher.open(MyInComeActivity.this, 1,
                        true, false, "VerifyCentreActivity"
                );
            } else {
                VerifyLauncher.open(MyInComeActivity.this, 1,
                        true, false, "VerifyCentreActivity"
                );
            }

        }

        /**
         * 视频认证
         */
        @JavascriptInterface
        public void certerVideo() {
            DebugLog.logInfo("certerVideo");
            // Set before opening VerifyCentreActivity so that coming back to this screen makes
            // onResume call refreshload() in the page.
            toVerifyPage = true;
            AppUtils.jumpTo(MyInComeActivity.this, VerifyCentreActivity.class, false);
        }

        @JavascriptInterface
        public void jumpToMineInfoPage() {
            DebugLog.logInfo("重新加载收益页面 jumpToMyIncomePage ");
            jumpToMinePage();
        }

        /**
         * 跳转真人认证
         */
        @JavascriptInterface
        public void jumpToRealPersonVerifyPage() {
            DebugLog.logInfo("跳转真人认证页面 jumpToRealPersonVerifyPage ");
            // Unlike the other verify jumps, it leaves toVerifyPage untouched, so returning from
            // here does not trigger refreshload().
            VerifyLauncher.open(MyInComeActivity.this, 15, false, false, "MyInComeActivity");
        }

        /**
         * 跳转我要认证页面
         */
        @JavascriptInterface
        public void jumpToVerifyInAppPage() {
            DebugLog.logInfo("跳转我要认证页面 jumpToVerifyInAppPage");
            toVerifyPage = true;
            AppUtils.jumpTo(MyInComeActivity.this, VerifyCentreActivity.class, false);
        }

        /**
         * 跳转用户 【个人详情页】
         */
        @JavascriptInterface
        public void toUserInfoPage(int userId) {
            // The page's numeric argument arrives converted to int and is passed on as the user
            // id.
            DebugLog.logInfo("toUserInfoPage:" + userId);
            MFGT.INSTANCE.gotoUserInfoActivity(MyInComeActivity.this, userId);
        }

        /**
         * 微信登录
         */
        @JavascriptInterface
        public void wechatAuthor() {
            DebugLog.logInfo("wechatAuthor");
            // Without the app installed the user only gets a toast. Otherwise it sets the wxlogin
            // flag and sends a SendAuth request with the snsapi_userinfo scope; the method returns
            // at once, and nothing here waits for the reply.
            if (!WeChatApi.isInstalled(MyInComeActivity.this)) {
                ToastUtils.showMessage("您还未安装微信客户端！");
            } else {
                CacheData.INSTANCE.setWxlogin(1);
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                WeChatApi.sendRequest(MyInComeActivity.this, req);
            }
        }

        @JavascriptInterface
        public void wechatCash(int optionId) {
            DebugLog.logInfo("weChatCash goodsId:" + optionId);
            // The request pairs the cached user id with the page's optionId and is sent through a
            // new FindPresenter. Both callbacks only show the returned message as a toast; the
            // page is not told the result.
            TLDCRecommendListRequest request = new TLDCRecommendListRequest(CacheData.INSTANCE.getMUserId(), optionId);
            FindPresenter findPresenter = new FindPresenter();
            findPresenter.requestRecommendList(MyInComeActivity.this, request, new RequestCallback() {
                @Override
                public void onFail(String errMsg, int errCode, int requestId) {
                    DebugLog.logInfo("weChatCash fail");
                    AppUtil.showToast(errMsg);
                }

                @Override
                public void onSuccess(Object data, String msg, int code, int requestId) {
                    DebugLog.logInfo("weChatCash onSuccess");
                    AppUtil.showToast(msg);
                }
            });
        }

        /**
         * web title
         */
        @JavascriptInterface
        public void title(String title) {
            // Only logs; the bar title is set from onReceivedTitle, not from here.
            DebugLog.logInfo("title:" + title);
        }

    }

    private void onBackClicked(View v) {
        back();
    }

    private void setChromeClient(WebView wb) {
        wb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtils.d("收益页面 网页加载进度：" + newProgress + "%");
                if (newProgress == 100) {
                    LoadingDialogManager.getInstance().dismissLoading();
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // Empty titles, titles containing "http" and titles of 15 or more characters are
                // ignored, so URLs and long titles never reach the bar. For example, a
                // 20-character title is dropped and the bar keeps its previous text.
                if (TextUtils.isEmpty(title)) {
                    return;
                }
                if (title.contains("http") || title.length() >= 15) {
                    return;
                }
                // "about:blank" has 11 characters and no "http", so it passes both filters and
                // reaches this check. It closes the screen only when reached by going back.
                if (goingBack && "about:blank".equals(title)) {
                    finish();
                    return;

                }
                if (titleView != null) {
                    titleView.setText(title);
                }
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final android.webkit.JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });
    }

    private void setWebClient(WebView wb) {
        wb.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Paired with onPageStarted, which shows the dialog for every navigation,
                // including goBack and same-host links.
                super.onPageFinished(view, url);
                LoadingDialogManager.getInstance().dismissLoading();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                DebugLog.logInfo("收益页面：onPageStarted：" + url);
                LoadingDialogManager.getInstance().showLoading(MyInComeActivity.this);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Code and description fall back to 0 and null when the error or its description
                // is missing. The log line is always written, and the dialog is dismissed so it
                // does not stay up after a failed load.
                int errorCode = 0;
                String msg = null;
                if (error != null) {
                    errorCode = error.getErrorCode();
                    if (error.getDescription() != null) {
                        msg = error.getDescription().toString();
                    }
                }
                DebugLog.logInfo("收益页面 onReceivedError 网络加载异常:" + errorCode + " msg:" + msg);
                LoadingDialogManager.getInstance().dismissLoading();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so the page is never shown over a
                // failing certificate; the code and text are only logged.
                handler.cancel();
                int errorCode = 0;
                String msg = "";
                if (error != null) {
                    errorCode = error.getPrimaryError();
                    msg = error.toString();
                }
                DebugLog.logInfo("收益页面 onReceivedSslError 网络加载异常:" + errorCode + " msg:" + msg);
                LoadingDialogManager.getInstance().dismissLoading();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                DebugLog.logInfo("收益页面：shouldOverrideUrlLoading：" + url);
                // A null URL returns false, which leaves it to the WebView's default handling.
                if (url == null) {
                    return false;
                }
                // Only the income page's own site loads beside the bridge; any other link opens
                // outside the app.
                if (!WebViewHelper.isSameHost(currentUrl, url)) {
                    // ActivityNotFoundException means no installed app handles the link. It is
                    // logged, and true is still returned, so the WebView does not load it either.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        DebugLog.logInfo("收益页面：无法打开链接：" + url);
                    }
                    return true;
                }
                // Same-host links are loaded explicitly in this view, and true marks the request
                // as handled.
                view.loadUrl(url);
                return true;
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // On API 26 and above it builds a replacement configured like the first one and
                // swaps it into the old view's place. A crash shows a static error page; a kill
                // for low memory reloads currentUrl. Returning true tells the system the loss was
                // handled, so the app process is not ended with it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    WebView fresh = new WebView(view.getContext());
                    WebViewHelper.getInstance().initWebView(fresh);
                    setWebClient(fresh);
                    setChromeClient(fresh);
                    fresh.addJavascriptInterface(new MyInComeActivity.JsBridge(), "android");
                    // Assigned before the swap so every later use of myWebView reaches the new
                    // view rather than the dead one.
                    myWebView = fresh;
                    WebViewHelper.getInstance().replace(view, fresh);
                    if (detail.didCrash()) {
                        DebugLog.logErrorWithTag("MyWebView", "渲染进程崩溃了！退出码: " + detail.rendererPriorityAtExit());
                        fresh.loadData("<h1>页面崩溃了</h1><p>我们正在努力修复，请稍后再试。</p>", "text/html", "UTF-8");
                    } else {
                        DebugLog.logErrorWithTag("MyWebView", "渲染进程因内存不足被终止");
                        fresh.loadUrl(currentUrl);
                    }

                }
                return true;
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myWebView != null) {

            // Destroys whichever WebView is current, which after a renderer loss is the
            // replacement.
            myWebView.destroy();
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs refreshload() in the page once after returning from a verification page. The flag
        // is cleared so later resumes do not repeat it.
        if (toVerifyPage && myWebView != null) {
            DebugLog.logInfoWithTag("我的收益-onResume--刷新页面--", "isToVerifyPage= " + toVerifyPage);
            myWebView.loadUrl("javascript:refreshload()");
            toVerifyPage = false;
        }
    }
}
