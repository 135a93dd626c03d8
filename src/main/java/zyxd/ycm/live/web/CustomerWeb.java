/*
 * Shows one WebView as the whole screen and loads the passed url into it. Back steps through the
 * WebView's history, and the WebView is freed when the activity is destroyed.
 */
package zyxd.ycm.live.web;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import zyxd.ycm.live.base.MyBaseActivity2;

/**
 * Customer service page: shows the help-desk url passed as "myWebUrl".
 */
public class CustomerWeb extends MyBaseActivity2 {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links stay inside this page instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra("myWebUrl");
        // With no url extra the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages visited inside the WebView; the activity closes only once
        // no history is left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The field is cleared so no later call reaches a destroyed WebView.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
