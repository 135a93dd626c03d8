package app.media;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;

import java.io.Serializable;
import java.util.List;

import com.jaltavel.baselibrary.bean.TLDCVideoImageLikeInfo;
import java.util.Map;

import app.push.AppConfig;
import okhttp3.HttpUrl;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.AppUtil;

/**
 * Static helpers shared by the pages: the signed-in user, screen sizes, page starts, text
 * checks and a few view styles.
 */
public class AppUtils {

    /** The version the app sends to its server; used when the package carries no version name. */
    private static final String APP_VERSION = "4.0.3";

    private static long lastClickTime = 0;
    private static long lastIntervalTime = 0;
    private static long lastPassedTime = 0;
    private static long lastLongPassedTime = 0;

    // ---------------------------------------------------------------- user

    public static long getUserId() {
        return CacheData.INSTANCE.getMUserId();
    }

    public static long getMyUserId() {
        return getUserId();
    }

    public static long getCurrentUserId() {
        return getUserId();
    }

    /** The daily chat-up list is asked for the signed-in user. */
    public static long getChatUpParam() {
        return getUserId();
    }

    /** The version check is sent for the signed-in user. */
    public static long getVersionCheckParam() {
        return getUserId();
    }

    public static int getSex() {
        return CacheData.INSTANCE.getMSex();
    }

    /** The payment id reported to the install-tracking SDK: the paying user's id. */
    public static String getPayerCount() {
        return String.valueOf(getUserId());
    }

    public static void setLoginType(Activity activity, int type) {
        SpCache.getInstance().putInt("login_type", type);
    }

    /**
     * Forgets the signed-in user on logout: id, token, IM signature and profile. The login page
     * then offers the login buttons only.
     */
    public static void clearUserCache() {
        CacheData cacheData = CacheData.INSTANCE;
        cacheData.setMUserId(0L);
        cacheData.setMToken("");
        cacheData.setMSig("");
        cacheData.setMNick("");
        cacheData.setMAvatar("");
        cacheData.setLoginVerifyState(0);
        AppConfig2.isLoggedIn = false;
        AppConfig2.currentToken = null;
    }

    /** 1 while the current login is the second one, made against the server a re-login named. */
    public static void setReLoginFlag(int flag) {
        SpCache.getInstance().putInt("reLoginFlag", flag);
    }

    /**
     * Makes url (the server a re-login answered with) the app's server from now on. An empty url
     * keeps the current server.
     */
    public static void saveServerApi(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String base = url.endsWith("/") ? url : url + "/";
        AppPrefs.INSTANCE.setBaseUrl(base);
        AppConfig.serverUrl = base;
        DebugLog.logFlow("重登录服务器：" + base);
    }

    /** The balance is already stored by the caller; the pages read it from CacheData. */
    public static void updateBalance(Activity activity, long balance) {
        DebugLog.logFlow("余额更新：" + balance);
    }

    // ---------------------------------------------------------------- app and server

    public static String getAppPackageName() {
        return AppContextHolder.getContext().getPackageName();
    }

    public static String getAppVersionName() {
        try {
            Context context = AppContextHolder.getContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info != null && !TextUtils.isEmpty(info.versionName)) {
                return info.versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return APP_VERSION;
    }

    public static String getAppVersion() {
        return getAppVersionName();
    }

    /** time (ms) written in format. */
    public static String formatDate(long time, java.text.SimpleDateFormat format) {
        return format.format(new java.util.Date(time));
    }

    public static String formatNow(java.text.SimpleDateFormat format) {
        return formatDate(System.currentTimeMillis(), format);
    }

    public static boolean isDebuggable(Application application) {
        return application != null
                && (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The base url of the app's server. */
    public static String getBaseUrl() {
        return AppConfig.getServerUrl();
    }

    /** The host of the app's server; requests to other hosts are not encrypted. */
    public static String getBaseServer() {
        HttpUrl url = HttpUrl.parse(AppConfig.getServerUrl());
        return url == null ? AppConfig.getServerUrl() : url.host();
    }

    /** The server type of the server config: -1 until known, 0 the check server. */
    public static int getServerType(Context context) {
        return AppPrefs.INSTANCE.getServerType();
    }

    public static void setServerType(int serverType) {
        AppPrefs.INSTANCE.setServerType(serverType);
    }

    /**
     * Stores the base url (ending in "/") the server config handed out; the next Retrofit built
     * sends there. Null or "" goes back to the app's default server.
     */
    public static void setBaseUrl(Context context, String url) {
        AppConfig.cachedDomain = TextUtils.isEmpty(url) ? null : url;
        AppPrefs.INSTANCE.setBaseUrl(url == null ? "" : url);
    }

    public static void saveSexPackage(Context context, int sexPackage) {
        AppPrefs.INSTANCE.setSexPackage(sexPackage);
    }

    public static void saveUrlRespondD(Context context, String url) {
        AppPrefs.INSTANCE.setUrlRespondD(url == null ? "" : url);
    }

    public static void saveUrlRespondE(Context context, String url) {
        AppPrefs.INSTANCE.setUrlRespondE(url == null ? "" : url);
    }

    public static void saveUrlRespondF(Context context, String url) {
        AppPrefs.INSTANCE.setUrlRespondF(url == null ? "" : url);
    }

    /** When the app package was last installed or updated (ms); 0 when unknown. */
    public static long getUpdateTimestamp() {
        try {
            Context context = AppContextHolder.getContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
        } catch (Exception e) {
            return 0;
        }
    }

    /** A relative path gets the source domain in front; a full url is kept. */
    public static String toFullUrl(String path) {
        return AppUtil.getUrlPath(path);
    }

    public static String getFullImageUrl(String path) {
        return AppUtil.getUrlPath(path);
    }

    /** 1 while the account is restricted (teen mode), which keeps the greeting flows closed; else 0. */
    public static int getUserState() {
        return BooleanStore.INSTANCE.getTeenModel() ? 1 : 0;
    }

    /** The key the system secretary's messages are kept under: the signed-in user. */
    public static long getCacheKey() {
        return CacheData.INSTANCE.getMUserId();
    }

    /** How pictures load: 0 rounded (the only type set), else corner-clipped. */
    public static int getImageLoadType() {
        return 0;
    }

    public static String getVideoUrl(String path) {
        return AppUtil.getUrlPath(path);
    }

    /** Dress-up art (avatar frame, chat bubble, title icon): a relative path gets the domain. */
    public static String getAvatarFrameUrl(String path) {
        return AppUtil.getUrlPath(path);
    }

    public static String getBubbleBgUrl(String path) {
        return AppUtil.getUrlPath(path);
    }

    public static String getTitleIconUrl(String path) {
        return AppUtil.getUrlPath(path);
    }

    // ---------------------------------------------------------------- text and numbers

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    /** The value of field in the JSON object json as text (an object as its JSON), or null. */
    public static String getJsonField(String json, String field) {
        try {
            Object value = new org.json.JSONObject(json).opt(field);
            return value == null ? null : value.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** Closes the loading dialog, if one shows. */
    public static void dismissLoading() {
        dialog.LoadingDialogManager.getInstance().dismissLoading();
    }

    /** A number given as a number or as text (a gift's price, a user id); 0 when it is none. */
    public static long toLongValue(Object value) {
        try {
            return Long.parseLong(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int toIntValue(Object value) {
        return (int) toLongValue(value);
    }

    /** The key a sender is known by: its id, or "" for no sender. */
    public static String getSenderKey(long senderId) {
        return senderId > 0 ? String.valueOf(senderId) : "";
    }

    /** A user id given as text; 0 when it is not a number. */
    public static long parseUserId(String id) {
        try {
            return Long.parseLong(id);
        } catch (Exception e) {
            return 0L;
        }
    }

    public static boolean isNullOrEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isEmptyPath(String path) {
        return TextUtils.isEmpty(path);
    }

    /**
     * True when the cached value is missing, so the caller has to load it; a cached value is
     * used as it is.
     */
    public static boolean isValid(String cached) {
        return TextUtils.isEmpty(cached);
    }

    /** An id made only of zeros and dashes is the placeholder of a device that withholds it. */
    public static boolean isValidDeviceId(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        for (int i = 0; i < id.length(); i++) {
            char c = id.charAt(i);
            if (c != '0' && c != '-') {
                return true;
            }
        }
        return false;
    }

    public static boolean isValidOaid(String oaid) {
        return isValidDeviceId(oaid);
    }

    public static int toInt(String s) {
        return AppUtil.toInt(s);
    }

    public static int parseInt(String s) {
        return AppUtil.toInt(s);
    }

    /** A picture's path on the device: a file:// address without its scheme, anything else as it is ("" for none). */
    public static String toLocalPath(String path) {
        return TextUtils.isEmpty(path) ? "" : path.startsWith("file://") ? path.substring(7) : path;
    }

    public static long toLong(String s) {
        return AppUtil.toLong(s);
    }

    /** A user id given as text, as a number (0 when it is none). */
    public static long formatUserId(String s) {
        return AppUtil.toLong(s);
    }

    public static long parseLong(String s) {
        return AppUtil.toLong(s);
    }

    public static String getString(int resId) {
        return AppContextHolder.getContext().getString(resId);
    }

    /** The text of the view, "" when it has none. */
    public static String getText(TextView view) {
        return view == null ? "" : view.getText().toString();
    }

    public static String getStringRes(int resId) {
        return getString(resId);
    }

    public static String getText(int resId) {
        return getString(resId);
    }

    private static long lastRefreshTime;

    /** True when at least intervalMs passed since the last allowed refresh (which this one now is). */
    public static boolean isRefreshAllowed(long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        if (lastRefreshTime != 0 && now - lastRefreshTime < intervalMs) {
            return false;
        }
        lastRefreshTime = now;
        return true;
    }

    // ---------------------------------------------------------------- sizes

    /** The text the view shows ("" for none). */
    public static String getTextString(TextView view) {
        return view.getText() == null ? "" : view.getText().toString();
    }

    /** sp in pixels. */
    public static float sizeToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, AppContextHolder.getContext().getResources().getDisplayMetrics());
    }

    /** A colour given as text ("#FE5A85"), or 0 when it is none. */
    public static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static int dpToPx(float dp) {
        return (int) (dp * AppContextHolder.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The app's cache folder: the external one when there is one, else the internal one. */
    public static String getCachePath(Context context) {
        java.io.File dir = context.getExternalCacheDir();
        return (dir != null ? dir : context.getCacheDir()).getAbsolutePath();
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getScreenHeightPx(Context context) {
        return getScreenHeight(context);
    }

    /** The active network's type (ConnectivityManager.TYPE_*), -1 without one. */
    public static int getNetType() {
        android.net.NetworkInfo info = ((android.net.ConnectivityManager) AppContextHolder.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info == null ? -1 : info.getType();
    }

    private static DisplayMetrics metrics(Context context) {
        Context c = context != null ? context : AppContextHolder.getContext();
        return c.getResources().getDisplayMetrics();
    }

    public static int getStatusBarHeight() {
        return StatusBarHelper.getStatusBarHeight();
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarHelper.getStatusBarHeight();
    }

    /** The page draws under a transparent status bar (its topStatuesBar spacer takes the bar's height). */
    public static void initStatusBar(Activity activity) {
        StatusBarHelper.makeTransparent(activity);
    }

    /** The navigation bar's height on the page in front. */
    public static int getNavigationBarHeight() {
        return getNavigationBarHeight(AppContextHolder.getActivity());
    }

    /** The height taken by the navigation bar: the real screen height minus the usable one. */
    public static int getNavigationBarHeight(Activity activity) {
        if (isInvalidActivity(activity)) {
            return 0;
        }
        WindowManager wm = activity.getWindowManager();
        if (wm == null) {
            return 0;
        }
        Display display = wm.getDefaultDisplay();
        Point real = new Point();
        Point usable = new Point();
        display.getRealSize(real);
        display.getSize(usable);
        return Math.max(0, real.y - usable.y);
    }

    public static boolean isFullscreenMode(Activity activity) {
        if (isInvalidActivity(activity) || activity.getWindow() == null) {
            return false;
        }
        int flags = activity.getWindow().getAttributes().flags;
        return (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    public static void setStatusBarTransparent(Activity activity) {
        StatusBarHelper.makeTransparent(activity);
    }

    /** Reports a user action (an event name) to the statistics. */
    public static void reportEvent(Context context, String event) {
        zyxd.ycm.live.utils.AppUtil.trackEvent(context, event);
    }

    /** The parts of text between separators, e.g. "1:300" -> {"1", "300"}; null for empty text. */
    public static String[] splitText(String text, String separator) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        return text.split(java.util.regex.Pattern.quote(separator));
    }

    /** The view takes no click for millis ms. */
    public static void preventRepeatClick(android.view.View view, int millis) {
        if (view == null) {
            return;
        }
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), millis);
    }

    // ---------------------------------------------------------------- activity state

    private static boolean isGone(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isInvalidActivity(Activity activity) {
        return isGone(activity);
    }

    public static boolean isActivityInvalid(Activity activity) {
        return isGone(activity);
    }

    public static boolean isActivityDestroyed(Activity activity) {
        return isGone(activity);
    }

    public static boolean isActivityFinished(Activity activity) {
        return isGone(activity);
    }

    public static boolean isActivityDead(Activity activity) {
        return isGone(activity);
    }

    /** A page that is finishing or destroyed takes no more updates. */
    public static boolean isBusy(Activity activity) {
        return isGone(activity);
    }

    public static String getTopActivityName(Activity activity) {
        return activity == null ? "" : activity.getClass().getName();
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Opened from a notification: the notification intents carry fromPage "notify". */
    public static boolean isFromNotify(Intent intent) {
        return intent != null && "notify".equals(intent.getStringExtra("fromPage"));
    }

    /** True when at least intervalMs passed since the last accepted click. */
    public static synchronized boolean canClick(long intervalMs) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < intervalMs) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /** True when at least intervalMs passed since the last accepted call. */
    public static synchronized boolean checkInterval(long intervalMs) {
        long now = System.currentTimeMillis();
        if (now - lastIntervalTime < intervalMs) {
            return false;
        }
        lastIntervalTime = now;
        return true;
    }

    /** True when at least intervalMs passed since the last call that returned true. */
    public static synchronized boolean isIntervalPassed(long intervalMs) {
        long now = System.currentTimeMillis();
        if (now - lastPassedTime < intervalMs) {
            return false;
        }
        lastPassedTime = now;
        return true;
    }

    /** Like isIntervalPassed, for the longer waits (its own clock, so the two don't block each other). */
    public static synchronized boolean isLongIntervalPassed(long intervalMs) {
        long now = System.currentTimeMillis();
        if (now - lastLongPassedTime < intervalMs) {
            return false;
        }
        lastLongPassedTime = now;
        return true;
    }

    /** The message tone plays while message notification is on. */
    public static boolean shouldPlayRing() {
        return AppPrefs.INSTANCE.isOpenMsgNotify();
    }

    /** A page is closing: its soft keyboard goes away with it. */
    public static void onPageClosed() {
        hideKeyboard();
    }

    public static void cleanup() {
        hideKeyboard();
    }

    private static void hideKeyboard() {
        Activity top = ActivityUtils.getTopActivity();
        if (!isGone(top)) {
            KeyboardUtils.hideSoftInput(top);
        }
    }

    // ---------------------------------------------------------------- page starts

    public static void startActivity(Activity activity, Class<?> page, boolean finish) {
        startActivityWithParams(activity, page, null, finish);
    }

    public static void jumpTo(Activity activity, Class<?> page, boolean finish) {
        startActivity(activity, page, finish);
    }

    public static void openPage(Activity activity, Class<?> page, boolean finish) {
        startActivity(activity, page, finish);
    }

    /** Starts page as the only page of a new task; finish also closes the calling page. */
    public static void startActivityWithFlag(Activity activity, Class<?> page, boolean finish) {
        if (isGone(activity) || page == null) {
            return;
        }
        Intent intent = new Intent(activity, page);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }

    public static void startPage(Activity activity, Class<?> page, Map<String, ?> params, boolean finish) {
        startActivityWithParams(activity, page, params, finish);
    }

    public static void startActivityWithMap(Activity activity, Class<?> page, Map<String, ?> params) {
        startActivityWithParams(activity, page, params, false);
    }

    /**
     * Each map entry becomes an intent extra under its key. finish closes the calling page after
     * the start.
     */
    public static void startActivityWithParams(Activity activity, Class<?> page, Map<String, ?> params, boolean finish) {
        if (isGone(activity) || page == null) {
            return;
        }
        Intent intent = new Intent(activity, page);
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                putExtra(intent, entry.getKey(), entry.getValue());
            }
        }
        activity.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }

    private static void putExtra(Intent intent, String key, Object value) {
        if (key == null || value == null) {
            return;
        }
        if (value instanceof String) {
            intent.putExtra(key, (String) value);
        } else if (value instanceof Integer) {
            intent.putExtra(key, (Integer) value);
        } else if (value instanceof Long) {
            intent.putExtra(key, (Long) value);
        } else if (value instanceof Boolean) {
            intent.putExtra(key, (Boolean) value);
        } else if (value instanceof Float) {
            intent.putExtra(key, (Float) value);
        } else if (value instanceof Double) {
            intent.putExtra(key, (Double) value);
        } else if (value instanceof Bundle) {
            intent.putExtra(key, (Bundle) value);
        } else if (value instanceof Parcelable) {
            intent.putExtra(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            intent.putExtra(key, (Serializable) value);
        } else {
            intent.putExtra(key, String.valueOf(value));
        }
    }

    /** Opens the picture picker of PictureSelector for the given media type. */
    public static PictureSelectionModel createPicker(AppCompatActivity activity, int mimeType, boolean displayCamera) {
        return PictureSelector.create(activity).openGallery(mimeType).setImageEngine(new ImageEngine()).isDisplayCamera(displayCamera);
    }

    /** Picks one photo from the album (the camera offered first when camera); answers request 188. */
    public static void openAlbum(Activity activity, boolean camera) {
        picker.ImagePickerResult.create(activity).setMaxSelectNum(1).setCameraEnabled(camera).startForResult(188);
    }

    /** Shows text with the part highlight (where it occurs) in color, e.g. "#0083FE". */
    public static void setHighlightText(TextView view, String text, String highlight, String color) {
        android.text.SpannableString span = new android.text.SpannableString(text == null ? "" : text);
        int at = TextUtils.isEmpty(highlight) ? -1 : span.toString().indexOf(highlight);
        if (at >= 0) {
            span.setSpan(new android.text.style.ForegroundColorSpan(Color.parseColor(color)), at, at + highlight.length(), 0);
        }
        view.setText(span);
    }

    /** The view takes no tap for millis. */
    public static void disableClickTemporarily(View view, long millis) {
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), millis);
    }

    /** Shows the photo at index in the system viewer. */
    public static void previewPhotos(List<String> urls, int index) {
        if (urls == null || index < 0 || index >= urls.size()) {
            return;
        }
        String url = toFullUrl(urls.get(index));
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "image/*");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            AppContextHolder.getContext().startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showMessage("无法预览图片");
        }
    }

    /**
     * The album photo viewer: shows the photo at index (the user, sex and like state of the album
     * go with it for the viewer's page type).
     */
    public static void openAlbumViewer(List<String> urls, int index, int sex, long userId,
                                       List<TLDCVideoImageLikeInfo> likeInfo, MediaCallback callback) {
        DebugLog.logInfo("相册浏览：" + userId + " 来源=" + callback.getType());
        previewPhotos(urls, index);
    }

    /** Takes a view laid over the page (addContentView) off again; then runs done, if any. */
    public static void removeContentView(Activity activity, android.view.View view, com.jaltavel.baselibrary.callback.Callback done) {
        if (view != null && view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
        if (done != null) {
            done.callback();
        }
    }

    /** The album's second-photo style: 1 square corners; this build has no such setting (rounded). */
    public static int getImageStyle() {
        return 0;
    }

    // ---------------------------------------------------------------- nickname styles

    private static final int NICK_COLOR_START = 0xFFFF5A8C;
    private static final int NICK_COLOR_END = 0xFFFFA346;

    private static void setGradient(TextView view, boolean gradient) {
        if (!gradient) {
            view.getPaint().setShader(null);
        } else {
            float width = view.getPaint().measureText(String.valueOf(view.getText()));
            view.getPaint().setShader(new LinearGradient(0, 0, Math.max(width, 1f), 0,
                    NICK_COLOR_START, NICK_COLOR_END, Shader.TileMode.CLAMP));
        }
        view.invalidate();
    }

    /** Coloured and bold: the newly updated or SVIP nickname. */
    public static void applyNickStyleBold(TextView view) {
        if (view == null) {
            return;
        }
        view.setTypeface(Typeface.DEFAULT_BOLD);
        setGradient(view, true);
    }

    /** Coloured: the verified or VIP nickname. */
    public static void applyNickStyleGradient(TextView view) {
        if (view == null) {
            return;
        }
        view.setTypeface(Typeface.DEFAULT);
        setGradient(view, true);
    }

    /** Bold in the view's own colour. */
    public static void applyNickStyleTitle(TextView view) {
        if (view == null) {
            return;
        }
        view.setTypeface(Typeface.DEFAULT_BOLD);
        setGradient(view, false);
    }

    public static void applyNickStyleNormal(TextView view) {
        if (view == null) {
            return;
        }
        view.setTypeface(Typeface.DEFAULT);
        setGradient(view, false);
    }

    // ---------------------------------------------------------------- posts and comments

    /** The home was reached after login: in-app banners may show. */
    public static boolean isAppReady() {
        return AppPrefs.INSTANCE.isLogonHome();
    }

    public static long getSelfUserId() {
        return getUserId();
    }

    public static long getLoginUserId() {
        return getUserId();
    }

    /** The signed-in user's type: the sex (as a commenter's user type is). */
    public static int getMyUserType() {
        return CacheData.INSTANCE.getMSex();
    }

    public static int getSelfUserType() {
        return getMyUserType();
    }

    /** True when at least intervalMs passed since the last accepted click (this one then is). */
    public static boolean isFastClick(int intervalMs) {
        return canClick(intervalMs);
    }

    /** The text typed into editText, trimmed ("" for none). */
    public static String getText(EditText editText) {
        return editText == null ? "" : editText.getText().toString().trim();
    }

    public static String getInputText(EditText editText) {
        return getText(editText);
    }

    /** How much of the activity's window the soft keyboard covers now (0 when closed). */
    public static int getKeyboardHeight(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        return Math.max(0, root.getHeight() - visible.bottom);
    }

    public static int dip2px(float dp) {
        return dpToPx(dp);
    }

    /** The status bar's height: where content below it starts. */
    public static int getTopInset() {
        return getStatusBarHeight();
    }

    /** A vertical list. */
    public static void setLinearLayoutManager(Activity activity, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
    }

    public static void configureRecycler(Activity activity, RecyclerView recyclerView) {
        setLinearLayoutManager(activity, recyclerView);
    }

    public static boolean isTablet(Activity activity) {
        return activity.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isInMultiWindow(Activity activity) {
        return activity.isInMultiWindowMode();
    }

    public static boolean isActivityAlive(Activity activity) {
        return !isGone(activity);
    }

    /** No page opens from an activity that is going away. */
    public static boolean isJumpBlocked(Activity activity) {
        return isGone(activity);
    }

    /** Draws part (its first occurrence in text) in color. */
    public static void setPartTextColor(TextView view, String text, String part, String color) {
        int start = text.indexOf(part);
        if (start < 0) {
            view.setText(text);
            return;
        }
        SpannableString styled = new SpannableString(text);
        styled.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, start + part.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(styled);
    }
}
