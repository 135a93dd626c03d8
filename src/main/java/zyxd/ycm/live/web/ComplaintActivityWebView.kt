/*
 * Hosts a complaint web page in a WebView that is built in code and stacked under an inflated top
 * bar, loading the URL from the "myWebUrl" extra after AppUtil.getWebUrl. Scripts on the page call
 * the "android" bridge to open an image picker with request code 188. onActivityResult then takes
 * the first picked path, and compressAndUploadImage compresses and uploads it. sendUrlToJs hands
 * the resulting URL back to the page's acceptUrl function. Back presses step through the WebView
 * history before finishing, and the backNavigated flag lets a later "about:blank" title close the
 * screen. If the render process dies, a freshly configured WebView is swapped in.
 */
package zyxd.ycm.live.web

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.JsPromptResult
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.ckujth.yu.R
import app.media.ActivityStack
import app.media.AppUtils
import app.media.DebugLog
import app.media.StatusBarHelper
import app.task.BackgroundExecutors
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import dialog.LoadingDialogManager
import picker.ImagePickerResult
import mimetype.MediaTypeHelper
import webtools.WebViewHelper
import zyxd.ycm.live.base.MyBaseActivity
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.DataUtil
import zyxd.ycm.live.utils.SettingUtil
import zyxd.ycm.live.utils.UploadListener
import zyxd.ycm.live.utils.UploadUtils

class ComplaintActivityWebView : MyBaseActivity() {

    /**
     * Reassigned by replaceWebView after a renderer death, so code must read this field each time
     * rather than keep an earlier reference.
     */
    private var webView: WebView? = null
    private var titleView: TextView? = null

    /**
     * Set only by back() and reset in initData; onReceivedTitle reads it to decide whether an
     * "about:blank" title should finish the activity.
     */
    private var backNavigated = false   // 是否执行了 WebView 返回

    private val logTag = "投诉页："
    /**
     * Zero means not yet computed; attachTopBar fills it once with 50dp converted to pixels.
     */
    private var topBarHeight = 0
    /**
     * Kept after the first load so onRenderProcessGone can reload the same address into a
     * replacement WebView.
     */
    private var currentUrl: String = ""

    /**
     * 返回操作
     */
    private fun back() {
        // Each press pops one history entry while the WebView can go back, and the activity
        // finishes only when the history is exhausted.
        if (webView != null && webView!!.canGoBack()) {
            backNavigated = true
            webView?.goBack()
        } else {
            DebugLog.logInfoWithTag(logTag, "-finish")
            finish()
        }
    }

    /**
     * 压缩+上传图片
     *
     * @param filePath
     */
    private fun compressAndUploadImage(filePath: String) {
        DebugLog.logInfoWithTag(logTag, "filePath: $filePath")
        // The coroutine is not tied to this activity, so compression and upload continue even if
        // the screen closes meanwhile.
        GlobalScope.launch {
            AppUtil.compressImage(this@ComplaintActivityWebView, filePath) { imageFile ->
                DebugLog.logInfoWithTag(
                    logTag,
                    "压缩成功it：" + imageFile + "--absolutePath--" + imageFile.absolutePath
                )
                val uploadListener: UploadListener = object : UploadListener {
                    override fun uploadSuccess(fileName: String, fileType: Int) {
                        DebugLog.logInfoWithTag(logTag, "上传成功fileName：$fileName")
                        // The public URL joins the source domain, "client/report/", the user id,
                        // an underscore and the file name reported by the upload, giving for
                        // example user 42 and "5.png" the path ending in "client/report/42_5.png".
                        val url =
                            DataUtil.getSourceDomain(this@ComplaintActivityWebView) + "client/report/" + CacheData.mUserId
                                .toString() + "_" + fileName
                        DebugLog.logInfoWithTag(logTag, "上传成功url：$url")
                        sendUrlToJs(url)
                    }

                    override fun uploadFail(errorMsg: String) {

                    }

                    override fun uploadProgress(progress: Long, total: Long) {

                    }
                }
                // Uploads to the "client/report/" directory under a name built from the current
                // time in milliseconds plus ".png", which matches the path rebuilt in
                // uploadSuccess.
                UploadUtils.upload(
                    "client/report/",
                    System.currentTimeMillis()
                        .toString() + ".png", imageFile.absolutePath, 1, uploadListener,
                    this@ComplaintActivityWebView, CacheData.mUserId
                )
            }
        }
    }

    private fun initData() {
        backNavigated = false
        // Constructing a WebView can throw Resources.NotFoundException; the fallback builds it
        // from the main activity's context with a default Configuration.
        try {
            webView = WebView(this)
        } catch (e: Resources.NotFoundException) {
            DebugLog.logInfo("advWebView 异常：$e")
            webView =
                WebView(ActivityStack.getMainActivity().createConfigurationContext(Configuration()))
        }
        // The WebView must be placed in the layout, then configured and given its clients before
        // any URL is loaded.
        attachTopBar(webView!!)
        WebViewHelper.getInstance().configure(webView)
        setWebViewClient(webView)
        setChromeClient(webView)

        // The bridge is registered before loadUrl so the page can call "android" methods from its
        // first load.
        webView?.addJavascriptInterface(JsBridge(), "android")
        // Dismissed when progress reaches 100, when a page finishes, or on a load or SSL error.
        LoadingDialogManager.getInstance().show(this)

        // A missing extra turns into the text "null" through toString before AppUtil.getWebUrl
        // sees it.
        currentUrl = intent?.getStringExtra("myWebUrl").toString()
        currentUrl = AppUtil.getWebUrl(currentUrl)
        val gId = intent?.getIntExtra(WebViewHelper.EXTRA_ID, 0) ?: 0
        // Only a positive id is appended; for example, 7 adds "&g=7", and the default 0 leaves the
        // URL unchanged.
        if (gId > 0) {
            currentUrl += "&g=$gId"
        }
        DebugLog.logErrorWithTag(logTag, "加载的url链接:$currentUrl")
        webView?.loadUrl(currentUrl)
    }

    /**
    设置topbar
     */
    private fun attachTopBar(webView: WebView) {
        // A vertical column holding the fixed-height top bar with the WebView below it, filling
        // the rest of the screen.
        val contentView = LinearLayout(this)
        contentView.orientation = LinearLayout.VERTICAL
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        val topView = View.inflate(this, R.layout.comnearby_view_top_layout, null)
        // Computed only on the first call, so a later layout reuses the same height.
        if (topBarHeight == 0) {
            topBarHeight = AppUtils.dpToPx(50f)
        }
        val topViewParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        topViewParams.height = topBarHeight
        topView.layoutParams = topViewParams
        this.titleView = topView.findViewById(R.id.topViewTitle)
        val titleText = intent?.getStringExtra("myWebTitle")
        this.titleView?.text = titleText
        contentView.addView(topView)

        val webLayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        contentView.addView(webView, webLayoutParams)
        topView.findViewById<RelativeLayout>(R.id.topViewBack)
            .setOnClickListener {
                back()
            }
        // addContentView adds this column on top of the layout already set in onCreate rather than
        // replacing it.
        addContentView(contentView, params)
    }

    /**
     * 打开相册
     */
    private fun openPhotoPicker() {
        try {
            val checkHWQ = SettingUtil.isHuaweiQ()
            DebugLog.logInfoWithTag(logTag, "打开相册-是否是华为Q：$checkHWQ")
            // Camera capture is disabled, and the request code 188 must match the check in
            // onActivityResult.
            ImagePickerResult.create(this)
                .setMimeType(MediaTypeHelper.imageType())
                .setCameraEnabled(false)
                .startForResult(188)
        } catch (e: Exception) {
            e.printStackTrace()
            AppUtil.showToast("打开相机异常")
        }
    }

    /**
     * 投诉后，安卓给js传值
     *
     * @param url 上传的图片url
     */
    private fun sendUrlToJs(url: String) {
        DebugLog.logInfoWithTag(logTag, "安卓给 JS 传值（无重定向）---11$url")

        // The uploaded URL is placed in single quotes inside a javascript: URL that calls the
        // page's acceptUrl function.
        val methodParams = "javascript:acceptUrl('" + url + "')"
        val methodParams22 = "javascript:acceptUrl('" + url + "','uio_fjjy_yyb')"
        val methodParams33 = "javascript:acceptUrl('" + url + "','uio_fjjy_yyb')"
        DebugLog.logInfoWithTag(logTag, "安卓给 JS 传值（无重定向）methodParams---111$methodParams")
        DebugLog.logInfoWithTag(logTag, "安卓给 JS 传值（无重定向）methodParams---22$methodParams22")
        DebugLog.logInfoWithTag(logTag, "安卓给 JS 传值（无重定向）methodParams---33$methodParams33")
        // WebView calls belong on the main thread; posting keeps that true whatever thread the
        // upload callback runs on.
        ActivityStack.mainHandler.post { webView?.loadUrl(methodParams) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            DebugLog.logInfoWithTag(logTag, "相册数据回调")
            val images = ImagePickerResult.obtainResult(data)
            if (images.isEmpty()) {
                return
            }
            val picPaths = SettingUtil.getPicPath(images)
            if (picPaths.size < 0) {
                return
            }
            // Only the first selected image is compressed and uploaded.
            compressAndUploadImage(picPaths[0]) // 单图
        }
    }

    override fun onBackPressed() {
        back()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setStatusBarColor(this, Color.WHITE)
        StatusBarHelper.setLightMode(this, true)
        // The base layout must be set before initData adds the top bar and WebView on top of it.
        setContentView(R.layout.comnearby_activity_nothing_layout)
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        DebugLog.logInfo("webView销毁进程")
        webView?.destroy()
    }

    override fun onRestart() {
        super.onRestart()
        // Runs the page's close() function every time the activity comes back from the stopped
        // state, for example after another activity covered it.
        webView?.loadUrl("javascript:close()")
    }

    private fun setChromeClient(webView: WebView?) {
        webView?.webChromeClient = object : WebChromeClient() {
            override fun onJsPrompt(
                view: WebView,
                url: String,
                message: String,
                defaultValue: String,
                result: JsPromptResult
            ): Boolean {
                return super.onJsPrompt(view, url, message, defaultValue, result)
            }

            override fun onReceivedTitle(
                view: WebView,
                title: String) {
                super.onReceivedTitle(view, title)
                // Titles that are empty, contain "http", or have 15 or more characters are
                // ignored, so a raw URL is never shown; "about:blank", at 11 characters, passes.
                if (!TextUtils.isEmpty(title) && !title.contains("http") && title.length < 15
                ) {
                    DebugLog.logInfoWithTag(logTag, "标题：$title")
                    // After a back navigation lands on a blank page, the screen closes instead of
                    // showing an empty page.
                    if (backNavigated && "about:blank" == title) {
                        finish()
                        return
                    }
                    titleView?.text = title
                }
            }

            override fun onProgressChanged(
                view: WebView,
                newProgress: Int
            ) {
                super.onProgressChanged(view, newProgress)
                DebugLog.logInfoWithTag(logTag, "-网页加载进度：$newProgress%")
                // Progress can report 100 before onPageFinished, so either callback may dismiss
                // the loading dialog first.
                if (newProgress == 100) {
                    LoadingDialogManager.getInstance().dismiss()
                }
            }
        }
    }

    /**
     * Returns null, and the field keeps pointing at the dead view, if that view has no ViewGroup
     * parent. Otherwise the fresh view gets the same configuration, both clients and the bridge
     * before WebViewHelper.replace swaps them.
     */
    private fun replaceWebView(dead: WebView): WebView? {
        if (dead.parent !is ViewGroup) return null
        val fresh = WebView(this)
        WebViewHelper.getInstance().configure(fresh)
        setWebViewClient(fresh)
        setChromeClient(fresh)
        fresh.addJavascriptInterface(JsBridge(), "android")
        WebViewHelper.getInstance().replace(dead, fresh)
        webView = fresh
        return fresh
    }

    private fun setWebViewClient(webView: WebView?) {
        webView?.webViewClient = object : WebViewClient() {

            /**
             * 开始加载网页
             */
            override fun onPageStarted(
                view: WebView?,
                url: String?,
                favicon: Bitmap?
            ) {
                super.onPageStarted(view, url, favicon)
                DebugLog.logInfoWithTag(logTag, "-onPageStarted：$url")
                // Fires for every navigation inside the WebView, not only the first load, so the
                // dialog can reappear while the user browses.
                LoadingDialogManager.getInstance().show(this@ComplaintActivityWebView)
            }

            override fun onPageFinished(
                view: WebView?,
                url: String?
            ) {
                super.onPageFinished(view, url)
                LoadingDialogManager.getInstance().dismiss()
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // A null error is logged as code 0 with a null description.
                super.onReceivedError(view, request, error)
                var errorCode = 0
                var description: String? = null
                if (error != null) {
                    errorCode = error.errorCode
                    description = error.description?.toString()
                }
                DebugLog.logInfoWithTag(
                    logTag,
                    "-onReceivedError 网络加载异常:$errorCode msg:$description"
                )
                LoadingDialogManager.getInstance().dismiss()
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // Cancelling stops the page load on any certificate error; the loading dialog is
                // then dismissed so it does not stay up.
                handler?.cancel()
                var errorCode = 0
                var description = ""
                if (error != null) {
                    errorCode = error.primaryError
                    description = error.toString()
                }
                DebugLog.logInfoWithTag(
                    logTag,
                    "-onReceivedSslError 网络加载异常:$errorCode msg:$description"
                )
                LoadingDialogManager.getInstance().dismiss()
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                return super.shouldOverrideUrlLoading(view, request)
            }

            /**
             * 渲染进程退出时：崩溃则显示错误页，否则重新加载
             * @param view WebView 实例
             * @param detail 渲染进程退出的信息
             * @return 始终返回 true，表示已处理
             */
            override fun onRenderProcessGone(
                view: WebView,
                detail: RenderProcessGoneDetail
            ): Boolean {
                // didCrash and the exit code need API 26; on older versions nothing is replaced,
                // but the method still returns true.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (detail.didCrash()) {
                        DebugLog.logErrorWithTag(
                            "MyWebView", "渲染进程崩溃了！退出码: \${detail.rendererExitCode}"
                        )
                        // A real crash swaps in a new WebView showing a static HTML message
                        // instead of reloading the page, which could crash again.
                        replaceWebView(view)?.loadData(
                            "<h1>页面崩溃了</h1><p>我们正在努力修复，请稍后再试。</p>",
                            "text/html",
                            "UTF-8"
                        )
                    } else {
                        DebugLog.logErrorWithTag("MyWebView", "渲染进程因内存不足被终止")
                        // A renderer that was killed without crashing is recreated and reloads
                        // currentUrl from the start.
                        replaceWebView(view)?.loadUrl(currentUrl)
                    }
                }

                // Returning true tells the framework the app handled the loss; returning false
                // would terminate the app process.
                return true
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    //=================================================以上是WebView的操作=====================================================

    //=================================================以下是WebView的与android的交互=====================================================
    inner class JsBridge {
        @JavascriptInterface
        fun close() {

        }

        /**
         * 关闭当前页面
         */
        @JavascriptInterface
        fun jumpToMinePage() {
            DebugLog.logInfoWithTag(logTag, "--jumpToMinePage--关掉当前页跳转回上一页面")
            finish()
        }

        /**
         * js调打开相册方法
         */
        @JavascriptInterface
        fun openPhotoAlbum() {
            DebugLog.logInfoWithTag(logTag, "js 调打开相册方法 openPhotoAlbum")
            // The bridge method only schedules the picker on a background executor and returns to
            // the script at once.
            BackgroundExecutors.execute { openPhotoPicker() }
        }

        @JavascriptInterface
        fun acceptUrl(imgUrl: String) {
            // Only logs the URL; the upload result reaches the page through sendUrlToJs, not
            // through this method.
            DebugLog.logInfoWithTag(logTag, "--acceptUrl--android端获取的url返给js${imgUrl}")
        }
    }
    //=================================================以上是WebView的与android的交互=====================================================
}
