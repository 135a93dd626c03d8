package webtools;

import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The WebView settings the app's H5 pages need: JavaScript, DOM storage, wide viewport, mixed
 * content and media playback without a gesture; and what the pages share beside them (the swap of
 * a crashed WebView, the host check of their bridges).
 */
public final class WebViewHelper {
    /** Int extra of a web page: an id the page's link gets as "&g=". */
    public static final String EXTRA_ID = "web_extra_id";
    private static final WebViewHelper INSTANCE = new WebViewHelper();

    private WebViewHelper() {
    }

    public static WebViewHelper getInstance() {
        return INSTANCE;
    }

    public void configure(WebView webView) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setTextZoom(100);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    /** Applies the settings again before a new page is loaded into the same WebView. */
    public void reconfigure(WebView webView) {
        configure(webView);
    }

    public void initWebView(WebView webView) {
        configure(webView);
    }

    /** openCache keeps the HTTP cache; without it pages always come from the network. */
    public void setup(WebView webView, boolean openCache) {
        configure(webView);
        if (webView != null) {
            webView.getSettings().setCacheMode(openCache ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
        }
    }

    /** Puts fresh where dead stood (same parent, place and layout) and destroys dead, whose renderer is gone. */
    public void replace(WebView dead, WebView fresh) {
        ViewGroup parent = (ViewGroup) dead.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(dead);
            ViewGroup.LayoutParams params = dead.getLayoutParams();
            parent.removeView(dead);
            parent.addView(fresh, index, params);
        }
        dead.destroy();
    }

    /** Whether both links name the same host: the bridge hands the user's data only to the page it opened. */
    public static boolean isSameHost(String a, String b) {
        if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b)) {
            return false;
        }
        String hostA = Uri.parse(a).getHost();
        return hostA != null && hostA.equalsIgnoreCase(Uri.parse(b).getHost());
    }
}
