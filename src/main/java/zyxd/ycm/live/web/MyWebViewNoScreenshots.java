/*
 * Hosts a web page in a WebView built in code beneath an inflated title bar, and exposes a
 * JsBridge to page scripts under the name "android". initView creates the WebView, wraps it, sets
 * up its clients and loads the URL from the "myWebUrl" extra. The page then calls bridge methods
 * to share content, open a profile, start a payment, submit a video price configuration or claim
 * rewards. PayRouter's counter is reset in onCreate, notified in onResume and its state reset in
 * onDestroy, and a purchase result of 1 reloads the page on the main thread. Back navigation steps
 * through the WebView history before closing the activity.
 */
package zyxd.ycm.live.web;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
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
import com.jaltavel.baselibrary.bean.TLDCVideoConfig;

import app.api.ApiCallback;
import app.api.ApiRequests;

import app.web.ShareUtil;
import webtools.WebViewHelper;

import me.jessyan.autosize.utils.LogUtils;

import dialog.LoadingDialogManager;

import app.push.PayRouter;
import app.push.TaskInfoHolder;

import app.media.ActivityStack;
import app.media.AppUtils;
import app.media.DebugLog;

import zyxd.ycm.live.base.BaseActivity;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.DailyRewardActivity;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.MFGT;
import zyxd.ycm.live.utils.SettingUtil;

public class MyWebViewNoScreenshots extends BaseActivity {
    /**
     * Created in initView and read by back, reloadAfterPurchase and the bridge callbacks, which
     * all check it for null.
     */
    private WebView webView;
    private TextView titleView;
    /**
     * Zero means "not set yet"; wrapWithTitleBar then fills it with 50dp converted to pixels, so
     * the bar keeps that height on later calls.
     */
    private int titleBarHeight;

    @Override
    protected int attachLayoutRes() {
        return R.layout.comnearby_activity_nothing_layout;
    }

    @Override
    public void initData() {
    }

    /**
     * Shared by the hardware back key and the title bar's back button, so both step back one
     * history entry and close the activity only when there is nothing left to go back to.
     */
    private void back() {
        if (null != webView && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Stacks the inflated top bar above the WebView in a vertical container and adds it with
     * addContentView, so it sits on top of the layout from attachLayoutRes instead of replacing
     * it.
     */
    private void wrapWithTitleBar(final WebView webView) {
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        View topView = View.inflate(this, R.layout.comnearby_view_top_layout, null);
        if (this.titleBarHeight == 0) {
            this.titleBarHeight = AppUtils.dpToPx(50.0F);
        }

        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.height = this.titleBarHeight;
        topView.setLayoutParams(titleParams);
        this.titleView = topView.findViewById(R.id.topViewTitle);
        // This is only the starting title; onReceivedTitle may replace it with the page's own
        // title once that arrives.
        String title = this.getIntent().getStringExtra("myWebTitle");
        this.titleView.setText(title);
        container.addView(topView);
        container.addView(webView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        topView.findViewById(R.id.topViewBack).setOnClickListener(v -> onBackClick(v));
        this.addContentView(container, lp);
    }

    @Override
    public void initView() {
        // If building the WebView throws Resources.NotFoundException, a second attempt uses a
        // context made from an empty Configuration.
        try {
            webView = new WebView(this);
        } catch (Resources.NotFoundException e) {
            DebugLog.logInfo("MyWebPage 异常：" + e);
            Configuration config = new Configuration();
            webView = new WebView(this.createConfigurationContext(config));
        }
        wrapWithTitleBar(webView);
        WebViewHelper.getInstance().initWebView(this.webView);
        setupWebViewClient(webView);
        setupChromeClient(webView);
        // The bridge is added before the first loadUrl because WebView only injects interface
        // objects into pages loaded after registration.
        this.webView.addJavascriptInterface(new JsBridge(), "android");
        // The first load and the reload after a purchase pass the extra through AppUtil.getWebUrl.
        String url = AppUtil.getWebUrl(this.getIntent().getStringExtra("myWebUrl"));
        DebugLog.logInfo("加载的url链接:" + url);
        this.webView.loadUrl(url);
    }

    private void setupWebViewClient(final WebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Reject pages whose certificate cannot be verified
                handler.cancel();
                if (error != null) {
                    error.getPrimaryError();
                    error.toString();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (error != null) {
                    error.getErrorCode();
                    if (error.getDescription() != null) {
                        error.getDescription().toString();
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs once for each page start, including redirects, and each onPageFinished
                // below dismisses it again.
                LoadingDialogManager.getInstance().showLoading(MyWebViewNoScreenshots.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LoadingDialogManager.getInstance().dismissLoading();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    private void setupChromeClient(WebView webView) {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtils.d("网页加载进度：" + newProgress + "%");
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title replaces the bar text only when it is non-empty, has no "http"
                // and is under 15 characters; a 20-character title or a raw URL leaves the current
                // text in place.
                if (!TextUtils.isEmpty(title) && !title.contains("http") && title.length() < 15 && titleView != null) {
                    titleView.setText(title);
                }
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });
    }

    @Override
    public void onBackPressed() {
        this.back();
    }

    @Override
    public void start() {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        PayRouter.resetPayCounter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != this.webView) {
            this.webView.destroy();
        }
        PayRouter.resetPayState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PayRouter.onPayResume();
    }

    private void launchPayment(final int goodsId, final int payType) {
        // postReload is passed as the callback, so the int that PayRouter reports back decides
        // whether the page reloads.
        PayRouter.openPayPage(this, goodsId, payType, MyWebViewNoScreenshots.this::postReload);
    }

    private void onBackClick(View v) {
        back();
    }

    /**
     * Posting to the main handler makes reloadAfterPurchase run on the main looper, which WebView
     * calls require whatever thread the payment result comes from.
     */
    private void postReload(int result) {
        ActivityStack.mainHandler.post(() -> reloadAfterPurchase(result));
    }

    private void reloadAfterPurchase(int state) {
        // Only state 1 reloads; every other value is ignored. History is cleared first, then the
        // same URL that initView loaded is requested again.
        if (state == 1 && null != this.webView) {
            DebugLog.logInfo("购买成功后刷新页面数据---22");
            this.webView.clearHistory();
            this.webView.loadUrl(AppUtil.getWebUrl(this.getIntent().getStringExtra("myWebUrl")));
        }
    }

    public class JsBridge {

        @JavascriptInterface
        public void shareImgBase64(String base64, String shareType) {
            DebugLog.logInfo("分享_shareImgBase64：" + base64 + "\n类型：" + shareType);
            // The base64 image data and share type go straight to ShareUtil, with this activity as
            // the context.
            ShareUtil.shareImage(MyWebViewNoScreenshots.this, shareType, base64);
        }

        @JavascriptInterface
        public void shareUrl(String shareUrl, String shareType, String title, String content, String image) {
            DebugLog.logInfo("分享_shareUrl_不能截屏_：" + shareUrl + "\n类型：" + shareType + "标题" + title + content + image);
            // The link share also carries the current user's id and nickname from CacheData.
            ShareUtil.shareLink(MyWebViewNoScreenshots.this, shareUrl, shareType, title, content, image, CacheData.INSTANCE.getMUserId(), CacheData.INSTANCE.getMNick());
        }

        @JavascriptInterface
        public void toPayDailyGiftPack(int goodsId, int payType) {
            DebugLog.logInfo("跳转支付 toPayDailyGiftPack--购买商品ID--" + goodsId + "--支付类型--" + payType);
            // Starts the payment flow whose result later comes back through postReload.
            MyWebViewNoScreenshots.this.launchPayment(goodsId, payType);
        }

        @JavascriptInterface
        public void toUserInfoPage(int userId, int sex) {
            // Only open the profile of a user of the other sex
            if (sex != CacheData.INSTANCE.getMSex()) {
                MFGT.INSTANCE.gotoUserInfoActivity(MyWebViewNoScreenshots.this, userId);
            }
            // The log line is written even when the sexes match and no page is opened.
            Log.e("mywebpageinfo", "数据:" + userId + "   " + userId);
        }

        @JavascriptInterface
        public void setVisualConfig(String info) {
            DebugLog.logInfo("优质女神 H5 设置价格--" + info);
            // Null or empty input shows a toast and stops before any parsing.
            if (TextUtils.isEmpty(info)) {
                AppUtil.showToast("参数为空");
                return;
            }
            TLDCVideoConfig videoConfig = new Gson().fromJson(info, TLDCVideoConfig.class);
            // Gson yields null for input such as the JSON literal null, which gets the same toast.
            if (videoConfig == null) {
                AppUtil.showToast("参数为空");
                return;
            }

            DebugLog.logInfo("收到的参数：info= " + info + "--最终结果= " + videoConfig);
            // The request uses the main activity as its context; on success the server message is
            // shown as a toast on the main thread and the page's global successSetUp function is
            // run, and on failure the code and message go to SettingUtil.
            ApiRequests.setVideoConfig2(ActivityStack.getMainActivity(), videoConfig, new ApiCallback() {
                @Override
                public void onSuccess(Object data, String msg, int code, int index) {
                    super.onSuccess(data, msg, code, index);
                    DebugLog.logInfo("设置价格成功--code= " + code + "--msg= " + msg);
                    ActivityStack.mainHandler.post(() -> showResult(msg));
                    if (null != MyWebViewNoScreenshots.this.webView) {
                        MyWebViewNoScreenshots.this.webView.loadUrl("javascript:successSetUp()");
                    }
                }

                private static void showResult(String str) {
                    AppUtil.showToast(str);
                }

                @Override
                public void onFail(String msg, int code, int index) {
                    super.onFail(msg, code, index);
                    SettingUtil.INSTANCE.dealWithError(code, code, MyWebViewNoScreenshots.this, msg);
                    DebugLog.logInfo("设置价格失败--code= " + code + "--msg= " + msg);
                }
            });
        }

        @JavascriptInterface
        public void applyRewardsPoints() {
            // The task info fetch reports an int, and only the value 1 opens DailyRewardActivity.
            TaskInfoHolder.fetchTaskInfo(result -> handleRewardResult(result));
        }

        private void handleRewardResult(int result) {
            if (result == 1) {
                AppUtils.startActivity(MyWebViewNoScreenshots.this, DailyRewardActivity.class, false);
            }
        }
    }
}
