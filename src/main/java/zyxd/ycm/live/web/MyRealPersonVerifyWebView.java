/*
 * Hosts a real-name verification page in a WebView built at runtime under a title bar, loading the
 * address passed in the starting intent under myWebUrl. The page's JavaScript calls into the
 * JsBridge exposed as android, which can close the screen, open the home screen, show a dialog or
 * open a single-image picker. A picked image is compressed on a background thread and uploaded,
 * and its address is posted back to the main thread and handed to the page's acceptUrl function.
 * Navigations to app schemes are handed to other apps. An intent coming back with action
 * userAuthReturn reloads the starting address with status=1 appended.
 */
package zyxd.ycm.live.web;

import mimetype.MediaTypeHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.face.api.ZIMFacade;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ckujth.yu.R;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

import dialog.LoadingDialogManager;

import app.media.ActivityStack;
import app.media.AppConfig3;
import app.media.AppPrefs;
import app.media.AppUtils;
import app.media.DebugLog;

import picker.ImagePickerResult;

import pickermedia.ImageItem;

import webtools.WebViewHelper;

import zyxd.ycm.live.base.MyBaseActivity;
import app.live.ui.view.DialogTypeTwo;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.MFGT;
import zyxd.ycm.live.utils.SettingUtil;
import zyxd.ycm.live.utils.UploadUtils;

/**
 * 实名认证网页界面
 */
public class MyRealPersonVerifyWebView extends MyBaseActivity {

    private WebView webView;

    /**
     * Lets a failed scheme launch fall back once to the render page. It is reset on every
     * onResume, so a second failure before the next resume shows the install dialog instead.
     */
    private boolean alipayRetryAllowed = true;

    private TextView titleView;

    /**
     * Set by onShowFileChooser and answered, then cleared, in onActivityResult for any request
     * code other than photoRequestCode.
     */
    private ValueCallback<Uri[]> filePathCallback;

    /**
     * Loaded in place of a scheme link the first time launching that link throws.
     */
    private final String alipayRenderUrl = "https://render.alipay.com/p/s/i/?scheme=alipays%3A%2F%2Fplatformapi%2Fstartapp%3FappId%3D20000067%26url%3Dhttps%253A%252F%252Fcustweb.alipay.com%252Fcertify%252Fopen%252Fpersonal%252Fdispatch%252F%253Falipay_exterface_invoke_assign_target%253Dinvoke_6493942a50c0f9d1297226a9c19cd454%2526alipay_exterface_invoke_assign_sign%253D_xe_aonk_d_rb_zy_q_m_hhr_g_m8_k0tfef_nhp%25252B_apj932h%25252Bd6hxxn_ed%25252B_rug_r_uozw%25253D%25253D%26closeCurrentWindow%3DYES%26startMultApp%3DYES%26appClearTop%3Dfalse";

    /**
     * Request code for the JsBridge picker. Any other code reaching onActivityResult is treated as
     * the page's file chooser.
     */
    private int photoRequestCode = 10001;

    /**
     * Last app-scheme link handed off. A later link ending in .apk is swapped for it.
     */
    private String lastSchemeUrl;

    /**
     * Static, so it is computed from 50dp once per process and reused by later instances of the
     * screen.
     */
    private static int titleBarHeight;

    private final String logPrefix = "MyRealPersonVerifyWebView_";

    /**
     * Set from the intent in initData. handleSchemeIntent appends &status=1 to it when
     * verification returns.
     */
    private String webUrl = "";

    /**
     * Its methods are called from the page's JavaScript on a WebView background thread rather than
     * the main thread, which is why dialog and reload work is posted to mainHandler.
     */
    public class JsBridge {

        @JavascriptInterface
        public void jumpCustomerPage() {
            DebugLog.logInfo(logPrefix + "实名认证页跳转映客客服--");
            AppUtil.startCustomerWeb(MyRealPersonVerifyWebView.this);
        }

        @JavascriptInterface
        public void saveQRCode() {
            // Posted because this runs on the JavaScript thread and the dialog has to be shown on
            // the main thread.
            ActivityStack.mainHandler.post(() -> showVerifyDialog());
        }

        @JavascriptInterface
        public void jumpToVerifyPage() {
            DebugLog.logInfo(logPrefix + "js 调回到上一个页面（实名认证页）方法 jumpToVerifyPage");
            MyRealPersonVerifyWebView.this.finish();
        }

        @JavascriptInterface
        public void openPhotoAlbum() {
            DebugLog.logInfo(logPrefix + "js 调打开相册方法 openPhotoAlbum");
            openPhotoPicker();
        }

        @JavascriptInterface
        public void openAliYunAuth(Object id, int type) {
            DebugLog.logInfo("阿里云实名认证--开始--身份信息= " + id + "--类型= " + type);
            if (type == 2) {
                submitVerifyInfo("", id, type);
            } else {
                //其他类型，需要阿里云
                String metaInfoStr = ZIMFacade.getMetaInfos(ActivityStack.getApplication());
                DebugLog.logInfo("阿里云实名认证--拿参数= " + metaInfoStr);
                if (!TextUtils.isEmpty(metaInfoStr)) {
                    DebugLog.logInfo("阿里云实名认证--请求客户端");
                    submitVerifyInfo(metaInfoStr, id, type);
                }
            }
        }

        //跳转到首页
        @JavascriptInterface
        public void jumpToHomePage() {
            DebugLog.logInfo(logPrefix + "实名认证 WebView-jumpToHomePage");
            MFGT.INSTANCE.gotoHomeActivity(MyRealPersonVerifyWebView.this);
            // The finish is posted to the main thread one second after the home screen is
            // requested, rather than run at once.
            ActivityStack.mainHandler.postDelayed(() -> finishPage(), 1000);
        }

        /**
         * Any exception from finish is caught and printed so the delayed callback cannot crash the
         * main thread.
         */
        private void finishPage() {
            try {
                DebugLog.logInfo(logPrefix + "实名认证--页面finsh");
                MyRealPersonVerifyWebView.this.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void title(String title) {
            DebugLog.logInfo("title:" + title);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.registerActivity(this, "MyRealPersonVerifyWebView");
        setContentView(R.layout.comnearby_activity_nothing_layout);
        DebugLog.logFlow(logPrefix + "onCreate");
        initData();
        handleSchemeIntent(getIntent(), logPrefix + "onCreate");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent keeps getIntent current, so handleSchemeIntent reads the returning intent
        // rather than the one that created the screen.
        super.onNewIntent(intent);
        setIntent(intent);
        handleSchemeIntent(getIntent(), "onNewIntent");
    }

    /**
     * Only a data URI with action=userAuthReturn triggers a reload. A missing intent, data URI or
     * action returns quietly. For example, a webUrl ending in ?a=1 reloads as ?a=1&status=1.
     */
    private void handleSchemeIntent(Intent intent, String from) {
        DebugLog.logInfoWithTag(from, logPrefix + "实名认证回传值");
        if (intent == null) {
            return;
        }
        DebugLog.logInfoWithTag("MyRealPersonVerifyWebView_实名认证 WebView-", "getSchemeData: -DataString->" + intent.getDataString());
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }
        DebugLog.logInfoWithTag("MyRealPersonVerifyWebView_实名认证 WebView-", "getSchemeData: -queryString->" + uri.getQuery());
        DebugLog.logInfoWithTag("MyRealPersonVerifyWebView_实名认证 WebView-", "getSchemeData: -queryParameter->" + uri.getQueryParameter("action"));
        String action = uri.getQueryParameter("action");
        if (action != null && action.equals("userAuthReturn")) {

            String url = webUrl + "&status=1";

            DebugLog.logInfo("MyRealPersonVerifyWebView_实名认证加载的ur链接: onResume加参--" + url);
            // Posted so the load runs after the current callback, through loadUrlOnUi, which
            // reapplies the helper's settings first.
            ActivityStack.mainHandler.post(() -> loadUrlOnUi(url));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        alipayRetryAllowed = true;
    }

    private void onBackClicked(View view) {
        back();
    }

    /**
     * Stacks a 50dp title bar and the WebView in a vertical LinearLayout that fills the screen.
     * The WebView's MATCH_PARENT height makes it take the space below the bar.
     */
    private void addTitleBar(WebView webView) {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams llLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT + 0, LinearLayout.LayoutParams.MATCH_PARENT + 0);
        //这个布局是标题栏
        View titleBar = View.inflate(this, R.layout.comnearby_view_top_layout, null);
        if (titleBarHeight == 0) {
            titleBarHeight = AppUtils.dp2px(50.0F);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT + 0, LinearLayout.LayoutParams.WRAP_CONTENT + 0);
        layoutParams.height = titleBarHeight;
        titleBar.setLayoutParams(layoutParams);
        // The page's title can later replace this text through onReceivedTitle.
        titleView = titleBar.findViewById(R.id.topViewTitle);
        if (titleView != null) {
            titleView.setText("实名认证");
        }
        linearLayout.addView(titleBar);
        RelativeLayout.LayoutParams lpWebView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        linearLayout.addView(webView, lpWebView);
        RelativeLayout backBtn = titleBar.findViewById(R.id.topViewBack);
        // The bar's back button uses the same back() logic as the system back key.
        backBtn.setOnClickListener(view -> onBackClicked(view));
        addContentView(linearLayout, llLayoutParams);
    }

    public void initData() {
        // Creating the WebView can throw Resources.NotFoundException. The fallback builds it on a
        // context made from an empty Configuration.
        try {
            webView = new WebView(this);
        } catch (Resources.NotFoundException e) {
            DebugLog.logInfo(logPrefix + "realPerson WebView 异常：" + e);
            webView = new WebView(createConfigurationContext(new Configuration()));
        }
        addTitleBar(webView);
        WebViewHelper.getInstance().configure(webView);
        // Remote debugging of page content is on only when the app is built debuggable. The
        // reflective call sets the same flag again, and any failure there is ignored.
        boolean debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        WebView.setWebContentsDebuggingEnabled(debuggable);
        try {
            Class<?> clazz = Class.forName("android.webkit.WebView");
            Method method = clazz.getMethod("setWebContentsDebuggingEnabled", boolean.class);
            if (method != null) {
                method.setAccessible(true);
                method.invoke(null, debuggable);
            }

        } catch (Exception ignored) {

        }

        setupWebViewClient(webView);
        setupChromeClient(webView);
        // 添加js方法到html里
        webView.addJavascriptInterface(new JsBridge(), "android");

        webUrl = getIntent().getStringExtra("myWebUrl");

        DebugLog.logInfo(logPrefix + "实名认证加载的url链接:" + webUrl);
        webView.loadUrl(webUrl);
    }

    private void setupWebViewClient(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            // 用于处理普通的URL请求，不包括各种资源加载（如嵌入式图片、JavaScript、样式表等）
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                DebugLog.logInfo(logPrefix + "实名认证 WebView-支付宝：shouldOverrideUrlLoading：" + url);
                if (url == null) {
                    DebugLog.logInfo(logPrefix + "实名认证 WebView-url为空：" + url);
                    return false;
                }
                // alipays links go to the download page when no app on the device can handle them.
                if (url.startsWith("alipays://") && !isAlipayInstalled(MyRealPersonVerifyWebView.this)) {
                    DebugLog.logInfo(logPrefix + "实名认证 WebView-支付宝检测有支付宝跳转：" + url);
                    Uri alipayDownloadUri = Uri.parse("https://d.alipay.com");
                    startActivity(new Intent(Intent.ACTION_VIEW, alipayDownloadUri));
                    return true;
                }
                // A .apk link is replaced by the last scheme link, which the branch below launches
                // again. If no scheme link was stored, url becomes null, startsWith throws inside
                // the try, and the catch path runs.
                if (url.endsWith(".apk")) {
                    url = lastSchemeUrl;
                    DebugLog.logInfo(logPrefix + "实名认证 WebView-支付宝检测链接带有.apk：" + url);
                }
                try {
                    if (url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("mailto://") || url.startsWith("tel://")) {
                        lastSchemeUrl = url;
                        DebugLog.logInfo(logPrefix + "实名认证 WebView-支付宝检测有支付宝跳转alipays：" + url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    // Reached when starting the scheme activity throws or url is null. The first
                    // time since the last resume loads the render page; after that the install
                    // dialog is shown.
                    final Activity activity = MyRealPersonVerifyWebView.this;
                    if (alipayRetryAllowed) {
                        alipayRetryAllowed = false;
                        webView.loadUrl(alipayRenderUrl);
                    } else {
                        new AlertDialog.Builder(activity)
                                .setMessage("未检测到支付宝客户端，请安装后重试。")
                                .setPositiveButton("立即安装", (dialog, which) -> openAlipayDownload(activity, dialog, which))
                                .setNegativeButton("取消", null)
                                .show();
                    }
                    return true;
                }
                // Other URLs, such as http and https, load here. Returning true stops WebView's
                // own handling so the page is not loaded twice.
                webView.loadUrl(url);
                return true;
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                return super.shouldOverrideKeyEvent(view, event);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Closes the loading dialog that onPageStarted opened, so a failed load does not
                // leave it showing.
                super.onReceivedError(view, request, error);
                int errorCode = error != null ? error.getErrorCode() : 0;
                String msg = error != null && error.getDescription() != null ? error.getDescription().toString() : null;
                DebugLog.logInfo(logPrefix + "实名认证 WebView-onReceivedError 网络加载异常:" + errorCode + " msg:" + msg);
                LoadingDialogManager.getInstance().dismiss();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
                int errorCode = 0;
                String msg = "";
                if (error != null) {
                    errorCode = error.getPrimaryError();
                    msg = error.toString();
                }
                DebugLog.logInfo(logPrefix + "实名认证 WebView-onReceivedSslError 网络加载异常:" + errorCode + " msg:" + msg);
                LoadingDialogManager.getInstance().dismiss();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each page start shows the loading dialog. It is closed by onPageFinished,
                // progress reaching 100, or either error callback.
                super.onPageStarted(view, url, favicon);
                LoadingDialogManager.getInstance().show(MyRealPersonVerifyWebView.this);
                DebugLog.logInfo(logPrefix + "实名认证 WebView-onPageStarted url" + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LoadingDialogManager.getInstance().dismiss();
                DebugLog.logInfo(logPrefix + "实名认证 WebView-onPageFinished url" + url);
            }

            private static void openAlipayDownload(Activity activity, DialogInterface dialog, int which) {
                Uri alipayUrl = Uri.parse("https://d.alipay.com");
                activity.startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
            }
        });
    }

    /**
     * Returns true when the package manager finds an activity for a VIEW intent on an alipays URI.
     */
    public static boolean isAlipayInstalled(Context context) {
        Uri alipayUri = Uri.parse("alipays://platformapi/startApp");
        // 能解析 alipays 协议说明已安装支付宝客户端
        return new Intent(Intent.ACTION_VIEW, alipayUri).resolveActivity(context.getPackageManager()) != null;
    }

    private void setupChromeClient(WebView webView) {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtils.d(logPrefix + "实名认证 WebView-网页加载进度：" + newProgress + "%");
                if (newProgress == 100) {
                    LoadingDialogManager.getInstance().dismiss();
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Only non-empty titles under 15 characters that lack http replace the bar text.
                // For example, a 20-character title leaves the previous text in place.
                if (!TextUtils.isEmpty(title) && !title.contains("http") && title.length() < 15 && titleView != null) {
                    titleView.setText("" + title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                DebugLog.logFlow(logPrefix + "onShowFileChooser:");
                MyRealPersonVerifyWebView.this.filePathCallback = filePathCallback;//onReceiveValue需要使用
                AppUtil.openAlbum(MyRealPersonVerifyWebView.this);
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

        });
    }

    /**
     * Steps back through the WebView's history while any remains. Otherwise it sets the register
     * state to -1 before closing the screen.
     */
    private void back() {
        if (webView != null && webView.canGoBack()) {
            DebugLog.logFlow(logPrefix + " MyRealPersonVerify 1");
            webView.goBack();
        } else {
            DebugLog.logFlow(logPrefix + " MyRealPersonVerify 2");
            AppPrefs.INSTANCE.setRegisterState(-1);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.logFlow(logPrefix + "onShowFileChooser: requestCode= " + requestCode + "--resultCode= " + resultCode);
        if (resultCode == RESULT_OK) {
            if (requestCode == photoRequestCode) {
                DebugLog.logInfo(logPrefix + "相册数据回调");
                List<ImageItem> pickerList = ImagePickerResult.obtainResult(data);
                if (pickerList.isEmpty()) {
                    return;
                }
                List<String> pathList = SettingUtil.INSTANCE.getPicPath(pickerList);
                if (pathList.size() < 0) {
                    return;
                }
                // Only the first path is used, matching the picker's one-image limit.
                compressPickedImage(pathList.get(0), this);
            } else {
                DebugLog.logInfoWithTag(logPrefix + "相册数据", "实名认证映客客服");

                // The chooser opened PictureSelector (AppUtil.openAlbum): its result holds the picks.
                List<LocalMedia> pickerList = PictureSelector.obtainSelectorList(data);
                String pPath = "";
                if (pickerList != null && pickerList.size() > 0) {
                    for (LocalMedia pictureBean : pickerList) {
                        pPath = pictureBean.getPath();
                        if (!TextUtils.isEmpty(pPath) && pPath.contains("content")) {
                            break;
                        }
                    }
                }
                DebugLog.logFlow(logPrefix + "onShowFileChooser: data= " + pPath);
                Uri[] uris = null;
                if (!TextUtils.isEmpty(pPath)) {
                    if (pPath.contains("content")) {
                        uris = new Uri[]{Uri.parse(pPath)};
                    } else {
                        // A plain file path is converted with getMediaUriFromPath. When that
                        // returns null, uris stays null and the page gets no file.
                        Uri contentUri = AppUtil.getMediaUriFromPath(this, pPath);
                        if (contentUri != null) {
                            uris = new Uri[]{contentUri};
                        }
                    }
                }


                // Null is passed when nothing usable was found, which still answers the callback.
                // Clearing the field keeps a later result from answering it twice.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(uris);
                    filePathCallback = null;
                }
            }
        } else if (requestCode != photoRequestCode && filePathCallback != null) {
            filePathCallback.onReceiveValue(null); // a cancelled chooser: the page may ask again
            filePathCallback = null;
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView built in initData.
        if (webView != null) {
            webView.destroy();
        }
    }

    /**
     * 压缩图片
     */
    private void compressPickedImage(String filePath, Context context) {
        // Compression runs on a new thread so onActivityResult returns at once. The upload starts
        // from the compression callback.
        DebugLog.logInfo("filePath=  " + filePath);
        new Thread(() -> {
            compressImage(filePath, context);
        }).start();
    }

    /**
     * 图片压缩
     */
    private void compressImage(String filePath, Context context) {
        try {
            // An exception thrown while compressing is logged, and the page receives no image
            // address.
            AppUtil.compressImage(this, filePath, file -> uploadCompressedImage(context, file));
        } catch (Exception e) {
            DebugLog.logInfoWithTag(logPrefix + "实名认证上传图片异常", "msg= " + e.getMessage() + "--e= " + e);
            e.printStackTrace();
        }
    }

    /**
     * 上传图片
     */
    private void uploadCompressedImage(Context context, File file) {
        DebugLog.logInfo(logPrefix + "压缩成功it：file.absolutePath= " + file.getAbsolutePath());
        ImageUploadListener listener = new ImageUploadListener(this, context);
        String saveUrl = "client/video-auth/img/";
        // The file is named with the current time in milliseconds plus .png and saved under the
        // folder that ImageUploadListener uses to build the address.
        UploadUtils.INSTANCE.upload(saveUrl, System.currentTimeMillis() + ".png", file.getAbsolutePath(), 1, listener, this, AppConfig3.INSTANCE.getMUserId2());
    }

    private void submitVerifyInfo(String metaInfo, Object id, int type) {

    }

    private void loadUrlOnUi(String url) {
        if (webView != null) {
            // reconfigure runs before every reload that handleSchemeIntent requests.
            WebViewHelper.getInstance().reconfigure(webView);
            webView.loadUrl(url);
        }
    }

    private void evaluateJs(String methodParams) {
        if (webView != null) {
            DebugLog.logInfo(logPrefix + "安卓给 JS 传值（无重定向）methodParams---111" + methodParams);
            // Loading a javascript: URL runs the script in the current page rather than navigating
            // away.
            webView.loadUrl(methodParams);
        }
    }

    /**
     * Opens a picker limited to one image, with the camera option off when isHuaweiQ is true. The
     * result returns to onActivityResult under photoRequestCode, and any exception only shows a
     * toast.
     */
    private void openPhotoPicker() {
        try {
            Boolean isHuaweiQ = SettingUtil.INSTANCE.isHuaweiQ();
            DebugLog.logInfo(logPrefix + "打开相册-是否是华为Q：" + isHuaweiQ);
            ImagePickerResult.create(this)
                    .setMimeType(MediaTypeHelper.imageType())
                    .setMaxSelectNum(1)
                    .setCameraEnabled(!isHuaweiQ)
                    .startForResult(photoRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.showToast("打开相机异常");
        }
    }

    /**
     * Called from ImageUploadListener, so the script call is posted to mainHandler. The address is
     * placed inside single quotes; for example, an address u becomes javascript:acceptUrl('u').
     */
    final void sendImageUrlToJs(String imgUrl) {
        DebugLog.logInfo(logPrefix + "安卓给 JS 传值（无重定向）---11imgUrl= " + imgUrl);
        final String methodParams = "javascript:acceptUrl('" + imgUrl + "')";
        ActivityStack.mainHandler.post(() -> evaluateJs(methodParams));
    }

    private void showVerifyDialog() {
        showChooseDialog();
    }

    private void showChooseDialog() {
        // The callback is set after show, and any choice only dismisses the dialog.
        DialogTypeTwo dialog = new DialogTypeTwo(this);
        dialog.show();
        dialog.setCallback(which -> onDialogChoice(dialog, which));
    }

    private static void onDialogChoice(DialogTypeTwo dialog, int which) {
        dialog.dismiss();
    }

}
