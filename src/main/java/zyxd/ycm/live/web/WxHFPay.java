/*
 * Shows a payment page in a WebView below a translucent black strip the height of the status bar,
 * loading the "payWebUrl" extra with a fixed Referer header. Order id, price and goods id come
 * from the intent. When the user backs out or the page calls startRechargePage,
 * H5PayHelper.checkOrderState gets the price and order id and the page closes through finishPage.
 * http and https links load inside the WebView, while any other scheme is sent as ACTION_VIEW to
 * an explicit external activity. If the render process dies, a freshly configured WebView replaces
 * the old one and either shows an error page or reloads the payment URL.
 */
package zyxd.ycm.live.web;

import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;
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

import com.ckujth.yu.R;

import java.util.HashMap;
import java.util.Map;

import dialog.LoadingDialogManager;

import app.push.H5PayHelper;

import app.media.AppUtils;
import app.media.DebugLog;

import webtools.WebViewHelper;

import zyxd.ycm.live.base.MyBaseActivity;
import zyxd.ycm.live.utils.AppUtil;

public class WxHFPay extends MyBaseActivity {
    private LinearLayout rootLayout;
    /**
     * orderId, payPrice and goodsId are cleared by resetRes, filled from the intent in onCreate
     * and read when the order state is checked.
     */
    private String orderId;
    private float payPrice;
    private int goodsId;
    /**
     * Points at whichever WebView is live, and onRenderProcessGone swaps it, so onDestroy destroys
     * the current view rather than the dead one.
     */
    private WebView payWebView;

    private void finishPage() {
        if (rootLayout != null) {
            ViewParent parent = rootLayout.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeAllViews();
            }
        }
        rootLayout = null;
        finish();
    }

    private void wrapWithOverlay(final WebView webView) {
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The status bar is made transparent in onCreate, so this strip, black at 40% opacity and
        // exactly the status bar's height, takes the space behind it and pushes the WebView below.
        RelativeLayout statusBarPlaceholder = new RelativeLayout(this);
        int statusBarHeight = AppUtils.getStatusBarHeight(this);
        statusBarPlaceholder.setBackgroundColor(Color.BLACK);
        statusBarPlaceholder.setAlpha(0.4f);
        statusBarPlaceholder.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
        container.addView(statusBarPlaceholder);
        container.addView(webView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        this.addContentView(container, lp);
    }

    private void resetRes() {
        payPrice = 0.0f;
        goodsId = 0;
        // orderId starts as an empty string rather than null.
        orderId = "";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The order check runs with the current price and order id whenever the user leaves by
        // back, whether or not a payment finished.
        H5PayHelper.checkOrderState(WxHFPay.this.payPrice, WxHFPay.this.orderId);
        finishPage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comnearby_activity_nothing_layout);
        AppUtils.setStatusBarTransparent(this);
        // Fields are cleared before the intent extras are read, so a missing price or goods id
        // falls back to 0.
        resetRes();
        WebView webView;
        try {
            webView = new WebView(this);
        } catch (Resources.NotFoundException e) {
            Configuration config = new Configuration();
            webView = new WebView(createConfigurationContext(config));
        }
        payWebView = webView;
        wrapWithOverlay(webView);
        WebViewHelper.getInstance().configure(webView);
        setupWebViewClient(webView);
        setupChromeClient(webView);
        Intent intent = getIntent();
        if (intent != null) {
            String url = intent.getStringExtra("payWebUrl");
            orderId = intent.getStringExtra("payWebOrderId");
            payPrice = intent.getFloatExtra("payWebPrice", 0.0f);
            goodsId = intent.getIntExtra("payWebGoodsId", 0);
            // The bridge is registered before loadUrl so the first page can already reach
            // startRechargePage.
            webView.addJavascriptInterface(new PayJsBridge(), "android");
            Map<String, String> headers = new HashMap<>();
            // The same Referer header is sent again when the page reloads after the render process
            // is lost.
            headers.put("Referer", "pay.example");
            url = AppUtil.getWebUrl(url);
            DebugLog.logInfo("加载的url链接:" + url);
            webView.loadUrl(url, headers);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (payWebView != null) {
            payWebView.destroy();
        }
    }

    private void setupWebViewClient(final WebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    WebView fresh = new WebView(view.getContext());
                    WebViewHelper.getInstance().configure(fresh);
                    setupWebViewClient(fresh);
                    setupChromeClient(fresh);
                    fresh.addJavascriptInterface(new PayJsBridge(), "android");
                    WebViewHelper.getInstance().replace(view, fresh);
                    payWebView = fresh;
                    // didCrash true means the renderer crashed, which gets a static HTML message;
                    // false means the system killed it, and the payment URL is loaded again with
                    // the header.
                    if (detail.didCrash()) {
                        DebugLog.logErrorWithTag("MyWebView", "渲染进程崩溃了！退出码: " + detail.rendererPriorityAtExit());
                        fresh.loadData("<h1>页面崩溃了</h1><p>我们正在努力修复，请稍后再试。</p>", "text/html", "UTF-8");
                    } else {
                        DebugLog.logErrorWithTag("MyWebView", "渲染进程因内存不足被终止");
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Referer", "pay.example");
                        fresh.loadUrl(AppUtil.getWebUrl(getIntent().getStringExtra("payWebUrl")), headers);
                    }
                }
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView wv, String url) {
                DebugLog.logFlow("微信h5支付测试：" + url);

                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                // Non-web schemes are handed to WeChat to finish the payment
                try {
                    ComponentName name = new ComponentName("com.tencent.mm",
                            "com.tencent.mm.plugin.base.stub.WXCustomSchemeEntryActivity");

                    Intent it = new Intent();
                    it.setAction(Intent.ACTION_VIEW);
                    it.setData(Uri.parse(url));
                    it.setComponent(name);
                    startActivity(it);
                } catch (Exception e) {
                    DebugLog.logFlow("微信h5支付测试：" + e.getMessage());
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // Shown on every page start, including redirects during the payment flow, and
                // dismissed in onPageFinished.
                LoadingDialogManager.getInstance().showLoading(WxHFPay.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                LoadingDialogManager.getInstance().dismissLoading();
            }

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
        });
    }

    private void setupChromeClient(WebView webView) {
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);

            }

            @Override
            public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
                return super.onJsPrompt(webView, url, message, defaultValue, jsPromptResult);
            }
        });
    }

    /**
     * startRechargePage is called from WebView's background thread when page script calls
     * window.android.startRechargePage().
     */
    public class PayJsBridge {
        public PayJsBridge() {
        }

        @JavascriptInterface
        public void startRechargePage() {
            // Checks the order with the price and id taken from the intent, then closes the page
            // the same way the back key does.
            H5PayHelper.checkOrderState(WxHFPay.this.payPrice, WxHFPay.this.orderId);
            WxHFPay.this.finishPage();
        }
    }
}
