/*
 * Hosts a general-purpose H5 page inside a fragment. initViews builds a WebView at runtime, wraps
 * it in a vertical LinearLayout inside the layout's content view, configures it, installs web and
 * chrome clients and exposes a JsBridge to page scripts as "android", then loads the URL from the
 * fragment arguments. Page JavaScript calls the bridge to open native screens, pay, share, upload
 * an exported spreadsheet and run account-deletion requests, and several results are pushed back
 * to the page through "javascript:" URLs such as successRevoke(), successSetUp() and acceptUrl().
 * The clients share per-page state (currentPageUrl, sslFailed, sslErrorCode) and move the
 * placeholder between loading, error and hidden. If the renderer process dies, a fresh WebView is
 * wired the same way and becomes the webView field.
 */
package zyxd.ycm.live.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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

import androidx.fragment.app.FragmentActivity;

import com.ckujth.yu.R;
import com.google.gson.Gson;
import com.jaltavel.baselibrary.base.BaseSimpleFragment;
import com.jaltavel.baselibrary.bean.TLDCResetAccountRequest;
import com.jaltavel.baselibrary.bean.TLDCTest;
import com.jaltavel.baselibrary.bean.TLDCVideoConfig;
import com.jaltavel.baselibrary.callback.RequestCallback;
import com.jaltavel.baselibrary.event.DismissDialogEvent;
import com.jaltavel.baselibrary.widget.PlaceholderView;

import app.api.ApiCallback;
import app.api.ApiRequests;

import kotlin.Unit;

import java.io.File;

import webtools.WebViewHelper;
import app.web.ShareUtil;

import app.task.BackgroundExecutors;

import me.jessyan.autosize.utils.LogUtils;

import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

import event.MatchAgainEvent;

import app.push.TaskInfoHolder;
import app.push.AccountJumper;
import app.push.DialogHelper2;
import app.push.PayRouter;

import app.media.FileUtils;
import app.media.ActivityStack;
import app.media.DebugLog;
import app.media.AppUtils;
import app.media.SpCache;
import app.media.NetworkStatus;

import app.chat.JumpRouter;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.mvp.presenter.FindPresenter;
import zyxd.ycm.live.ui.activity.DailyRewardActivity;
import zyxd.ycm.live.ui.activity.LoginActivityNew;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.DataUtil;
import zyxd.ycm.live.utils.MFGT;
import zyxd.ycm.live.utils.SettingUtil;
import zyxd.ycm.live.utils.UploadListener;
import zyxd.ycm.live.utils.UploadUtils;

/**
 * 通用的H5页面
 */
public class MyWebFragment extends BaseSimpleFragment {
    /**
     * Parent from R.id.contentLayout that receives the container; all its children are removed in
     * onDestroyView.
     */
    private ViewGroup rootLayout;
    /**
     * Covers the web content with loading or error states; hidden only through hidePlaceholder or
     * left showing an error.
     */
    private PlaceholderView placeholderView;
    /**
     * Current WebView; onRenderProcessGone swaps in a new instance, so callbacks read this field
     * when they run.
     */
    private WebView webView;
    private LinearLayout container;
    /**
     * Starting page after AppUtil.getWebUrl; reused for the placeholder retry, the post-purchase
     * reload, renderer recovery and as the reference host in getAppData.
     */
    private String url = "";
    private String logTag = "通用 WebView：";
    /**
     * Primary error of the last certificate failure, reset to 0 at each page start; it is only
     * logged.
     */
    private int sslErrorCode = 0;
    /**
     * Set by a certificate failure so hidePlaceholder keeps the error visible even when progress
     * reaches 100; cleared in onPageStarted.
     */
    private boolean sslFailed = false;
    /**
     * Written in onPageStarted on the UI thread and read by getAppData on the WebView's JavaScript
     * bridge thread, hence volatile.
     */
    private volatile String currentPageUrl = "";
    /**
     * Starts at 0 and is set to 50dp the first time attachWebView runs.
     */
    private int layoutHeight;
    /**
     * Raw text from the "key_bundle_data" argument; when non-empty it is spliced unquoted into
     * javascript:setObjData(...), so it must already be a valid JavaScript expression such as a
     * JSON object.
     */
    String bundleData = null;

    /**
     * getActivity is null once the fragment is detached, which can happen before a bridge or
     * network callback arrives, so finishing is skipped then.
     */
    private void finishActivity() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * The WebView fills the container and the container fills rootLayout; container must already
     * exist, as created in initViews.
     */
    private void attachWebView(WebView view) {
        container.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams rootParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (layoutHeight == 0) {
            layoutHeight = AppUtils.dpToPx(50.0F);
        }
        LinearLayout.LayoutParams rParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rParam.height = layoutHeight;
        container.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootLayout.addView(container, rootParam);
    }
    /**
     * 购买成功后刷新页面数据
     */
    private void reloadAfterPurchase(int code) {
        // Only result code 1 reloads; the back/forward list is dropped first, so after the reload
        // of the starting url back navigation does not lead to earlier pages.
        if (code == 1 && webView != null) {
            DebugLog.logInfoWithTag(logTag, "购买成功后刷新页面数据---22" + url);
            webView.clearHistory();
            webView.loadUrl(url);
        }
    }

    /**
     * Retry handler for the placeholder: reloads the starting url rather than currentPageUrl,
     * through the current webView field, so it also works after renderer recovery. Returns null as
     * the Unit-typed result.
     */
    private Unit reloadUrl() {
        webView.loadUrl(url);
        return null;
    }
    private void loadInitialUrl() {
        // getString yields null when "myWebUrl" is missing, and that value is what goes through
        // AppUtil.getWebUrl.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("myWebUrl");
            bundleData = bundle.getString("key_bundle_data");
        }

        url = AppUtil.getWebUrl(url);
        // Seeded with the starting url so getAppData's host check passes before the first
        // onPageStarted.
        currentPageUrl = url;

        //页面重新加载
        placeholderView.setOnPlaceholderListener(this::reloadUrl);

        DebugLog.logFlow("加载的url链接:"+url);
        // With an empty url nothing loads and the placeholder stays in the loading state set by
        // initViews.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
    /**
     * PayRouter gets postPurchaseReload as its result callback, so a code of 1 reloads this page.
     */
    private void startPay(int productId, int payType) {
        PayRouter.openPayPage(getActivity(), productId, payType, this::postPurchaseReload);
    }
    /**
     * Posts to ActivityStack.mainHandler so the WebView calls in reloadAfterPurchase run there,
     * whatever thread the pay callback uses.
     */
    private void postPurchaseReload(int code) {
        ActivityStack.mainHandler.post(() -> reloadAfterPurchase(code));
    }

    private void hidePlaceholder() {
        // The sslFailed guard keeps the certificate error on screen; both progress 100 and
        // onReceivedError while connected route through here.
        if (placeholderView != null && !sslFailed) {
            placeholderView.hide();
        }
    }

    /**
     * Submits a deletion application through ApiRequests; on success the page is told via its
     * successRevoke() function, on failure the code is passed twice to dealWithError with the
     * server message.
     */
    private void applyLogoutRequest(long userId, String reason) {
        TLDCResetAccountRequest request = new TLDCResetAccountRequest(userId, reason);
        ApiRequests.applyAccountLogout(getActivity(),
                request, new ApiCallback() {
                    @Override
                    public void onFail(String msg, int code, int tag) {
                        DebugLog.logInfoWithTag("申请注销失败--code= ", code + "--msg= " + msg);
                        SettingUtil.INSTANCE.dealWithError(code, code, getActivity(), msg);
                    }

                    @Override
                    public void onSuccess(Object obj, String msg, int code, int tag) {
                        if (webView != null) {
                            webView.loadUrl("javascript:successRevoke()");
                        }
                    }
                });
    }
    /**
     * Resets the account at once through FindPresenter; on success it clears the cached user id,
     * age and nickname and sends the user to the login screen.
     */
    private void resetAccount(long userId, String reason) {
        TLDCResetAccountRequest request = new TLDCResetAccountRequest(userId, reason);
        new FindPresenter().resetAccount(request, new RequestCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int requestId) {
                AppUtil.showToast("账号注销成功");
                DialogHelper2.dismissDialogs(getActivity());
                CacheData.INSTANCE.setMUserId(0L);
                CacheData.INSTANCE.setMAge("");
                SpCache.getInstance().putString("myNickName", "");
                Intent intent = new Intent(getContext(), LoginActivityNew.class);
                // NEW_TASK with CLEAR_TASK removes the existing task, so back navigation cannot
                // return to screens of the removed account.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                AppUtil.startLoginActivity(getActivity(),intent,true,7);
            }

            @Override
            public void onFail(String msg, int code, int requestId) {
                // Unlike applyLogoutRequest, the second argument is 0 and the message is prefixed.
                SettingUtil.INSTANCE.dealWithError(code, 0, getActivity(), "注销异常：" + msg);
            }
        });
    }
    /**
     * Withdraws a pending deletion; on success shows a toast and closes the host activity.
     */
    private void revokeResetAccount(long userId) {
        ApiRequests.recallAccountLogout(getActivity(), new TLDCTest(userId), new ApiCallback() {
            public void onFail(String msg, int code, int index) {
                DebugLog.logInfoWithTag("撤回注销失败--code= ", code + "--msg= " + msg);
                SettingUtil.INSTANCE.dealWithError(code, code, getActivity(), msg);
            }

            public void onSuccess(Object any, String msg, int code, int index) {
                AppUtil.showToast("已撤销成功");
                finishActivity();

            }
        });
    }
    /**
     * Callback for FileUtils.exportToFile in toReportExcelFile; returns null as the Unit-typed
     * result.
     */
    private Unit uploadExcelFile(File file) {
        uploadFile(file);
        return null;
    }
    private void uploadFile(final File file) {
        // A null file from the export ends the chain silently, so the page never receives
        // acceptUrl.
        if (file == null) {
            return;
        }
        final long userId = CacheData.INSTANCE.getMUserId();
        final String fileName = file.getName();
        // Remote folder per user, e.g. userId 1024 gives "client/export/invite/1024/"; upload type
        // 3 is passed through unchanged.
        final String filePath = ("client/export/invite/" + userId) + "/";
        UploadUtils.INSTANCE.upload(filePath, fileName, file.getAbsolutePath(), 3, new UploadListener() {
            @Override
            public void uploadSuccess(String fileName, int fileType) {
                // Built from the callback's fileName, which shadows the outer one: with userId
                // 1024 and name report.xlsx it becomes source domain +
                // "client/export/invite/1024/1024_report.xlsx".
                String fileUrl = DataUtil.getSourceDomain(getActivity()) + filePath + userId + "_" + fileName;
                DebugLog.logErrorWithTag(logTag, "上传成功url：" + fileUrl);
                // loadUrlInWebView wraps the address in single quotes inside acceptUrl('...'), so
                // a single quote in the address would end the string early.
                BackgroundExecutors.INSTANCE.execute(() -> loadUrlInWebView(fileUrl));
            }
            @Override
            public void uploadProgress(long current, long total) {

            }
            private Unit loadUrlInWebView(String url) {
                webView.loadUrl("javascript:acceptUrl('" + url + "')");
                return null;
            }

            @Override
            public void uploadFail(String s) {

            }
        }, getActivity(), userId);

    }
    @Override
    public void initViews(View view) {
        // Looked up before the activity check, so onDestroyView can clear it even if setup stops
        // early.
        rootLayout = view.findViewById(R.id.contentLayout);
        Activity activity = getActivity();
        // Returning here leaves placeholderView, container and webView null; the null checks in
        // onDestroyView and the callbacks cover that case.
        if (activity == null) {
            return;
        }
        placeholderView = view.findViewById(R.id.mPlaceholderView);
        placeholderView.showLoading(true);
        container = new LinearLayout(activity);
        PayRouter.resetPayCounter();
        // If constructing with the activity throws Resources.NotFoundException, a second attempt
        // uses a context created from the activity with a new default Configuration.
        try {
            webView = new WebView(activity);
        } catch (Resources.NotFoundException ex) {
            DebugLog.logInfo("MyWebPage 异常：" + ex);
            Configuration configuration = new Configuration();
            Context context = activity.createConfigurationContext(configuration);
            webView = new WebView(context);
        }
        // Transparent so the fragment background shows until the page paints.
        webView.setBackgroundColor(Color.TRANSPARENT);

        attachWebView(webView);
        // Configuration, clients and the bridge are set before the first load, so the page sees
        // window.android from its first navigation.
        WebViewHelper.getInstance().configure(webView);
        setWebClient(webView);
        setChromeClient(webView);
        webView.addJavascriptInterface(new JsBridge(), "android");

        // Re-orders the placeholder above the container just added to rootLayout so it covers the
        // WebView.
        placeholderView.bringToFront();

        loadInitialUrl();
    }


    /**
     * 1、清空网页缓存
     * 2、删除全部的子view
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            // clearCache(true) also removes disk-cached files; history is cleared before destroy,
            // after which the WebView cannot be used.
            webView.clearCache(true);
            webView.clearHistory();
            webView.destroy();
        }
        if (container != null) {
            container.removeAllViews();
        }
        if (rootLayout != null) {
            rootLayout.removeAllViews();
        }
        // Clears PayRouter state at teardown, as resetPayCounter does during setup.
        PayRouter.resetPayState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Notifies PayRouter on every resume, including returns from screens that startPay opened.
        PayRouter.onPayResume();
    }
    public class JsBridge {

        @JavascriptInterface
        public void toUserInfoPage(int userId) {
            DebugLog.logInfo("toUserInfoPage:"+userId);
            MFGT.INSTANCE.gotoUserInfoActivity(getActivity(), userId);
        }

        @JavascriptInterface
        public void toUserInfoPage(int userId, int sex) {
            // Opens the profile only when the given sex differs from the cached user's; otherwise
            // only the log runs.
            if (sex != CacheData.INSTANCE.getMSex()) {
                MFGT.INSTANCE.gotoUserInfoActivity(getActivity(), userId);
            }
            DebugLog.logInfoWithTag("mywebpageinfo", "数据:" + userId + "   " + userId);
        }

        @JavascriptInterface
        public void toPayDailyGiftPack(int productId, int payType) {
            DebugLog.logInfo("跳转支付 toPayDailyGiftPack--购买商品ID--" + productId + "--支付类型--" + payType);
            startPay(productId, payType);
        }

        @JavascriptInterface
        public void recalledLogout(int userId) {
            DebugLog.logInfoWithTag(logTag, "撤回注销的用户——" + userId);
            // A non-positive id is rejected with a toast telling the user to leave and restart the
            // deletion flow.
            if (userId <= 0) {
                AppUtil.showToast("用户失效，请退出页面重新走注销流程");
                return;
            }
            DebugLog.logInfoWithTag(logTag, "撤回注销账号_recalledLogout：" + userId);
            revokeResetAccount(userId);
        }

        @JavascriptInterface
        public void cancelResetAccount() {
            DebugLog.logInfoWithTag(logTag, "取消注销");
            finishActivity();
        }

        //userId，注销原因
        @JavascriptInterface
        public void applyLogout(int userId, String reason) {
            // Application path: both checks must pass before applyLogoutRequest sends the request;
            // the page learns of success through successRevoke().
            DebugLog.logInfoWithTag(logTag, "注销的用户——" + userId + "--理由--" + reason);
            if (userId <= 0) {
                AppUtil.showToast("用户失效，请退出页面重新走注销流程");
                return;
            }
            if (TextUtils.isEmpty(reason)) {
                AppUtil.showToast("请至少选择一个注销理由");
                return;
            }
            DebugLog.logInfoWithTag(logTag, "注销账号_applyLogout：" + userId + "注销理由：" + reason);
            applyLogoutRequest(userId, reason);
        }

        /*
         userId，注销原因
        */
        @JavascriptInterface
        public void sureToResetAccount(int userId, String reason) {
            // Immediate path: same checks as applyLogout, but resetAccount deletes the account and
            // logs the user out on success.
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
            resetAccount(userId, reason);
        }
        @JavascriptInterface
        public void jumpToLoginPage() {
            DebugLog.logInfo("跳转登录注册页 jumpToLoginPage");
            // The 9 and true are passed through to AccountJumper unchanged.
            AccountJumper.jumpToLoginPage(getActivity(),9,true);
        }

        @JavascriptInterface
        public String getAppData() {
            JSONObject jsonObject = new JSONObject();
            // Sends user data only while currentPageUrl shares a host with the starting url; a
            // page that navigated to another host gets "{}".
            if (!WebViewHelper.isSameHost(currentPageUrl, url)) {
                return jsonObject.toString();
            }
            // A failure while filling fields is logged, and whatever was added before it is still
            // returned.
            try {
                jsonObject.put("token", CacheData.INSTANCE.getMToken());
                jsonObject.put("userId", CacheData.INSTANCE.getMUserId());
                jsonObject.put("avatar", CacheData.INSTANCE.getMAvatar());
                jsonObject.put("nickname", CacheData.INSTANCE.getMNick());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }

        @JavascriptInterface
        public void shareUrl(String url, String type, String title, String content, String pic) {
            DebugLog.logFlow("分享_shareUrl：" + url + "\n类型：" + type + "标题" + title + content + pic);
            // shareUrlAdvertise makes the same call; the two differ only in their log lines.
            ShareUtil.shareLink(getActivity(), url, type, title, content, pic, CacheData.INSTANCE.getMUserId(), CacheData.INSTANCE.getMNick());
        }

        @JavascriptInterface
        public void shareUrlAdvertise(String url, String type, String title, String content, String pic) {
            DebugLog.logInfoWithTag(logTag, "分享_shareUrlAdvertise：" + url + "\n类型：" + type + "标题_" + title + content + pic);
            ShareUtil.shareLink(getActivity(), url, type, title, content, pic, CacheData.INSTANCE.getMUserId(), CacheData.INSTANCE.getMNick());
        }

        @JavascriptInterface
        public void shareImgBase64(String base64Url, String type) {
            DebugLog.logInfoWithTag(logTag, "分享_shareImgBase64：" + base64Url + "\n类型：" + type);
            // Passes the Base64 image data and share type straight to ShareUtil.shareImage.
            ShareUtil.shareImage(getActivity(), type, base64Url);
        }

        @JavascriptInterface
        public void DownloadLink(String url)
        {
            // Hands the address to an outside app; startActivity throws ActivityNotFoundException
            // when no app can handle it.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        }

        @JavascriptInterface
        public void launchPage(final int route, final String senseId, final String uid, final int entry,
                               final String params) {
            // Runs the jump on BackgroundExecutors; the last three JumpRouter arguments are always
            // null, 0L and false.
            BackgroundExecutors.INSTANCE.execute(() -> startNativePage(route, senseId, uid, entry, params));
        }


        /**
         * Static helper; the returned null is discarded by the executor's Runnable.
         */
        private static Unit startNativePage(int route, String senseId, String uid, int entry, String params) {
            JumpRouter.openPage(route,senseId,uid,  entry,   params,  null,  0L,  false);
            return null;
        }

        @JavascriptInterface
        public void setVisualConfig(String info) {
            DebugLog.logInfo("优质女神 H5 设置价格--" + info);
            // Empty text and a null Gson result (for example the JSON literal null) both give the
            // same toast; malformed JSON makes fromJson throw.
            if (TextUtils.isEmpty(info)) {
                AppUtil.showToast("参数为空");
                return;
            }
            TLDCVideoConfig config = new Gson().fromJson(info, TLDCVideoConfig.class);
            if (config == null) {
                AppUtil.showToast("参数为空");
                return;
            }
            DebugLog.logInfo("收到的参数：info= " + info + "--最终结果= " + config);
            // Sent with ActivityStack.getMainActivity() as context; failures still use this
            // fragment's activity for dealWithError.
            ApiRequests.setVideoConfig2(ActivityStack.getMainActivity(), config,
                    new ApiCallback() {
                        @Override
                        public void onFail(String errMsg, int code, int tag) {
                            super.onFail(errMsg, code, tag);
                            SettingUtil.INSTANCE.dealWithError(code, code, getActivity(),
                                    errMsg);
                            DebugLog.logInfo("设置价格失败--code= " + code + "--msg= " + errMsg);
                        }

                        @Override
                        public void onSuccess(Object data, String msg, int code, int tag) {
                            super.onSuccess(data, msg, code, tag);
                            DebugLog.logInfo("设置价格成功--code= " + code + "--msg= " + msg);
                            // The server message is shown as a toast through mainHandler, and the
                            // page is then told via successSetUp().
                            ActivityStack.mainHandler.post(() -> {
                                this.showToastText(  msg);
                            });
                            if (webView != null) {
                                webView.loadUrl("javascript:successSetUp()");
                            }
                        }

                        private void showToastText(String msg) {
                            AppUtil.showToast(msg);
                        }
                    });
        }

        /**
         * Posts DismissDialogEvent on the default EventBus so any subscribed dialog can close
         * itself.
         */
        @JavascriptInterface
        public void finishDialog(){
            //Dialog的  关闭按钮 js 调用的方法
            EventBus.getDefault().post(new DismissDialogEvent());
        }

        @JavascriptInterface
        public void applyRewardsPoints(){
            // Fetches task info first; openDailyReward opens DailyRewardActivity only when the
            // result is 1.
            TaskInfoHolder.fetchTaskInfo(this::openDailyReward);
        }

        @JavascriptInterface
        public void toReportExcelFile(String template){
            // Chain: template written to a .xlsx file, uploaded by uploadFile, and the resulting
            // address returned to the page through acceptUrl.
            FileUtils.INSTANCE.exportToFile(template, ".xlsx",
                    MyWebFragment.this::uploadExcelFile);
        }
        @JavascriptInterface
        public void mostCompatibleMatchingAgain(){
            // Posts MatchAgainEvent for any subscriber; nothing here waits for a reply.
            EventBus.getDefault().post(new MatchAgainEvent());
        }
        private void openDailyReward(int result) {
            if (result == 1) {
                AppUtils.startActivity(getActivity(), DailyRewardActivity.class, false);
            }
        }
    }
    /**
     * Takes the WebView as a parameter so renderer recovery can wire a fresh view exactly as
     * initViews does.
     */
    private void setChromeClient(final WebView pagerView) {
        pagerView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                LogUtils.d("网页加载进度：" + newProgress + "%");
                // Acts only at 100 percent and only when AppUtils.isIntervalPassed(500) also
                // returns true.
                if (newProgress == 100 && AppUtils.isIntervalPassed(500)) {
                    if (!TextUtils.isEmpty(bundleData)) {
                        com.blankj.utilcode.util.LogUtils.iTag("H5Data", bundleData);
                        // Example: bundleData {"id":5} gives javascript:setObjData({"id":5}); both
                        // branches then hide the placeholder.
                        pagerView.loadUrl("javascript:setObjData(" + bundleData + ")");
                        hidePlaceholder();
                    } else {
                        hidePlaceholder();
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String receivedTitle) {
                super.onReceivedTitle(view, receivedTitle);

                // The title is only logged, and only when non-empty, free of "http" and shorter
                // than 15 characters; nothing displays it.
                if (!TextUtils.isEmpty(receivedTitle)) {
                    if (!receivedTitle.contains("http") && receivedTitle.length() < 15) {
                        DebugLog.logInfoWithTag(logTag, "标题：" + receivedTitle);
                    }
                }
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                      JsPromptResult result) {
                // Default handling, so prompts from the page are not used as a channel here.
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });
    }

    private void setWebClient(WebView pagerView) {
        pagerView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                currentPageUrl = url;
                sslErrorCode = 0;
                sslFailed = false;
                if (placeholderView != null) {
                    placeholderView.showLoading(true);
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request,
                                        WebResourceError error) {
                // This overload also reports failures of sub-resources, not only the main page.
                super.onReceivedError(webView, request, error);
                int errorCode = 0;
                String msg = null;
                if (error != null) {
                    errorCode = error.getErrorCode();
                    if (error.getDescription() != null) {
                        msg = error.getDescription().toString();
                    }
                }

                // While connected the page is shown anyway; offline, the error view appears with
                // its retry flag on, which leads to reloadUrl.
                if (placeholderView != null) {
                    if (NetworkStatus.isNetworkConnected()) {
                        hidePlaceholder();
                    } else {
                        placeholderView.showError(msg, true);
                    }
                }
                DebugLog.logInfoWithTag(logTag, "-onReceivedError 网络加载异常:" + errorCode + " msg:" + msg);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时不继续加载
                handler.cancel();
                String errorMsg = "";
                if (error != null) {
                    sslErrorCode = error.getPrimaryError();
                    errorMsg = error.toString();
                }
                sslFailed = true;
                if (placeholderView != null) {
                    placeholderView.showError(errorMsg, true);
                }
                DebugLog.logInfoWithTag(logTag, "-onReceivedSslError 网络加载异常:" + sslErrorCode + " msg:" + errorMsg);
            }

            /**
             * Android API >= Build.VERSION_CODES.O 时会触发：WebView 的渲染进程被杀掉或崩溃
             */
            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // Builds a replacement like initViews does, points the webView field at it and
                // gives both views to WebViewHelper.replace; the retry listener and later bridge
                // callbacks then use the new view.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    WebView fresh = new WebView(view.getContext());
                    fresh.setBackgroundColor(Color.TRANSPARENT);
                    WebViewHelper.getInstance().configure(fresh);
                    setWebClient(fresh);
                    setChromeClient(fresh);
                    fresh.addJavascriptInterface(new JsBridge(), "android");
                    webView = fresh;
                    WebViewHelper.getInstance().replace(view, fresh);
                    // 检查是否是渲染进程崩溃
                    if (detail.didCrash()) {
                        DebugLog.logErrorWithTag("MyWebView", "渲染进程崩溃了！退出码: " + detail.rendererPriorityAtExit());
                        // 创建一个错误页面HTML来替代崩溃的页面
                        String errorHtml = "<h1>页面崩溃了</h1><p>我们正在努力修复，请稍后再试。</p>";
                        // 在WebView中加载这个错误页面
                        fresh.loadData(errorHtml, "text/html", "UTF-8");
                    } else {
                        // 渲染进程被系统终止（非崩溃）：记录日志并重新加载当前页面
                        DebugLog.logErrorWithTag("MyWebView", "渲染进程因内存不足被终止");
                        // Reloads the starting url, not currentPageUrl, so any navigation made
                        // within the page is lost.
                        fresh.loadUrl(url);
                    }
                }
                // 返回 true，表示你已经处理了这个事件，WebView不需要再走默认的崩溃流程
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Default behaviour keeps links inside this WebView, and each navigation goes
                // through onPageStarted.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    /**
     * The layout must contain contentLayout and mPlaceholderView, both looked up in initViews.
     */
    @Override
    public int attachLayoutRes() {
        return R.layout.comnearby_dialog_webview;
    }
}
