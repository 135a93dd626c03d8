/*
 * Gathers static helpers for an Android chat and calling app: page navigation after login,
 * notification taps and incoming calls, URL building from cached domains and user ids, setup of
 * title bars, nicknames and video views, voice and video playback, IM payload parsing, and
 * conversions of strings, numbers and times. Nearly all state sits in static fields here or in
 * shared singletons such as CacheData and AppConfig2. User id and gender, status bar and title
 * heights, design sizes, home offsets and the voice players are filled lazily on first use and
 * then reused, with 0 or -1 marking an empty cache. Call handling spans several methods through
 * shared flags: startAnswerActivity sets the ringing flags, restartAnswerActivity reads and clears
 * them, and restartCallPage consumes callPageType. Most launchers and parsers catch and print
 * exceptions, so a failure ends in a no-op, null or 0 rather than a crash.
 */
package zyxd.ycm.live.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.ckujth.yu.R;
import com.google.gson.Gson;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.imsdk.conversation.CallComing;
import com.tencent.imsdk.conversation.IMAgent;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMTextElem;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.jaltavel.baselibrary.bean.TLCFGiftInfoBean;
import com.jaltavel.baselibrary.bean.TLCFImMsgInfo;
import com.jaltavel.baselibrary.bean.TLDCKeepPopupData;
import com.jaltavel.baselibrary.bean.TLDCQuickAccostUserResult;
import com.jaltavel.baselibrary.bean.TLDCQuickAccostUserResultList;
import com.jaltavel.baselibrary.bean.TLDCRelation;
import com.jaltavel.baselibrary.bean.TLDCSystemMsg;
import com.jaltavel.baselibrary.bean.TLDCTipsHrefListBean;
import com.jaltavel.baselibrary.bean.TLDCVipTag;
import com.jaltavel.baselibrary.callback.CallBackObj;
import com.jaltavel.baselibrary.callback.CallbackInt;
import com.jaltavel.baselibrary.track.TrackAgent;
import com.jaltavel.baselibrary.widget.FixedTextureVideoView;

import io.reactivex.disposables.Disposable;

import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.AppForegroundTracker;
import app.ui.CallRingManager;
import app.ui.VideoPlayerManager;

import app.callback.BackEvent;
import callback.BackEventCallback;
import app.callback.PayCallback;
import callback.RoomPayFlow;

import app.register.UserSession;

import app.media.ActivityStack;
import app.media.AppConfig2;
import app.media.AppConfig3;
import app.media.AppPrefs;
import app.media.AppUtils;
import app.media.CallState;
import app.media.DebugLog;
import app.media.EventTracker;
import app.media.PreferenceStore;
import app.media.ToastUtils;
import app.media.VideoLengthChecker;

import app.device.ClickEvents;

import app.push.AppConfig;
import manager.HomeNavigator;
import app.push.PicManager;

import app.chat.ChatNavigator;
import app.chat.JumpRouter;

import app.call2.CallManager;

import dialog.AlertDialogBuilder;

import dialog.CommonDialog;

import app.event.CallInviteEvent;
import events.HomeRefreshEvent;

import app.media.PermissionHelper;

import app.media.StatusBarHelper;

import zyxd.ycm.live.App;
import zyxd.ycm.live.bean.NewSystemMsg;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.data.IntimateBean;
import zyxd.ycm.live.imlib.base.ChatInfo;
import zyxd.ycm.live.page.YoungModeClosePage;
import zyxd.ycm.live.register.RegisterPageStyle2;
import zyxd.ycm.live.ui.activity.ActivityCall;
import zyxd.ycm.live.ui.activity.AnswerActivity;
import zyxd.ycm.live.ui.activity.LoginActivityNew;
import zyxd.ycm.live.ui.activity.RealNameVerifyWomanActivity;
import zyxd.ycm.live.ui.activity.SplashActivity;
import zyxd.ycm.live.ui.main.MainActivity;
import zyxd.ycm.live.ui.videoshow.VideoShowActivity;
import app.live.ui.view.ToastManager;
import zyxd.ycm.live.view.MyRoundImageView;
import zyxd.ycm.live.web.CustomerWeb;
import zyxd.ycm.live.web.MyRealPersonVerifyWebView;
import zyxd.ycm.live.web.MyWebPage;
import zyxd.ycm.live.web.MyWebViewNoScreenshots;

public class AppUtil {

    /**
     * Cached vertical limits for the floating view on the home page; 0 means not yet computed, so
     * the getHome*OutY methods recompute on the next call until a non-zero value is stored. The
     * ImageView and MyRoundImageView overloads share these two fields, so whichever view is
     * measured first fixes the value for both.
     */
    private static int outTopY = 0;
    private static int outBottomY = 0;
    /**
     * Number of decimal places that div keeps after dividing by 1000. It is public and mutable, so
     * changing it alters every later div result: with 3, 12345.9 gives 12.345, while with 2 it
     * would give 12.34.
     */
    public static int DECIMAL_POINT_NUMBER = 3 ;  //小数点位数

    /**
     * Holds the subscription of the repeating timer started by moveAppToFront. Each call
     * overwrites it, so only the most recent timer can be disposed through this field.
     */
    public static Disposable disposable;
    /**
     * OSS prefix read lazily by getCompleteUrl from CacheData and kept once it is non-empty.
     */
    private static String ossPath;
    /**
     * Resources cached by getResourceId from the first non-null activity it receives.
     */
    private static Resources resources;
    /**
     * Player used only by getVoiceDuration. It is reset and reused on later calls instead of being
     * recreated, and it is separate from the player field used for playback.
     */
    private static MediaPlayer voicePlayer;

    //实名验证界面内容
    public static void goToRealNameVerifyWoman(Activity activity, String fromActivity) {
        // A null activity makes this a no-op. fromActivity is handed to the page as its only
        // parameter, and the calling activity is not finished (last argument false).
        if (activity == null)
            return;
        Map<String, Object> params = new HashMap<>();
        params.put("fromActivity", fromActivity);
        AppUtils.startActivityWithParams(activity, RealNameVerifyWomanActivity.class, params, false);
    }

    //跳转到真人认证页面
    public static void gotoMyRealPersonVerifyWebView(final Activity activity, String url) {
        Map<String, Object> params = new HashMap<>(1);
        // An empty url falls back to the cached auth URL; if that is empty too, no page is
        // started.
        if (TextUtils.isEmpty(url)) {
            url = CacheData.INSTANCE.getAuthUrl();
        }
        if (TextUtils.isEmpty(url)) return;
        params.put("myWebUrl", url);
        AppUtils.startActivityWithParams(activity, MyRealPersonVerifyWebView.class, params, false);
    }

    //显示拒绝提示弹框
    public static void showRefuseDialog(Activity activity, String content) {
        // When the given activity is null or finishing, the current top activity from
        // ActivityUtils is tried instead. The dialog is shown only on an activity that exists and
        // is not finishing; otherwise the call does nothing. Both paths end in
        // startShowRefuseDialog.
        if (activity == null || activity.isFinishing()) {
            DebugLog.logFlow("EventTask_activity null");
            activity = ActivityUtils.getTopActivity();
            if (activity == null || activity.isFinishing()) {
                DebugLog.logFlow("EventTask_activity null2");
                DebugLog.logFlow("EventTask_activity show2");
                if (activity == null || activity.isFinishing())
                    return;
                startShowRefuseDialog(activity, content);
                return;
            }
        }
        DebugLog.logFlow("EventTask_activity show1");
        startShowRefuseDialog(activity, content);
    }

    private static void startShowRefuseDialog(Activity activity, String content) {
        // Builds a cancelable, full-width dialog from the refuse layout. content must be non-null
        // because it is trimmed before display. Show and dismiss are wrapped in try blocks, so an
        // exception raised by the window, such as an invalid window token, is printed instead of
        // crashing.
        final CommonDialog dialog = new CommonDialog.Builder(activity)
                .setLayout(R.layout.comnearby_refuse_remind_view)
                .setCancelable(true)
                .setFullWidth()
                .setCanceledOnTouchOutside(true)
                .build();
        TextView tvContent = dialog.findViewById(R.id.refuseDialogContent);
        tvContent.setText(content.trim());
        TextView iKnowButton = dialog.findViewById(R.id.refuseDialogIKnow);
        iKnowButton.setOnClickListener(v -> {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 复制到剪贴板
    public static void copyData(Activity activity, String content) {
        // Uses the default "copied" toast text as the confirmation message.
        copyData(activity, content, "已复制");
    }

    // 复制到剪贴板
    public static void copyData(Activity activity, String content, String result) {
        try {
            // activity must be non-null: a null one throws inside the try and is only printed, so
            // nothing is copied and no toast appears. The clip label is fixed; paste targets read
            // only the content.
            ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("text", content));
            AppUtil.showToast(result);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    //打开相册
    public static void openAlbum(final AppCompatActivity activity) {
        // The picker opens only inside the PermissionHelper callback, after both storage
        // permissions have been requested. It accepts all media types, limits videos to 5 to 60
        // seconds with VideoLengthChecker reporting violations, uses selection mode 1, and returns
        // its result to the activity under request code 188.
        PermissionHelper.requestPermissions(activity, () -> {
            try {
                boolean isQ = SettingUtil.INSTANCE.isHuaweiQ();
                // On the device/version pair checked by isHuaweiQ, the flag passed to isDisplayCamera() is
                // false.
                AppUtils.createPicker(activity, com.luck.picture.lib.config.SelectMimeType.ofAll(), false).setSelectMaxDurationSecond(60).setSelectMinDurationSecond(5)
                        .setSelectLimitTipsListener(new VideoLengthChecker()).setSelectionMode(1).isDisplayCamera(!isQ).forResult(188);
            } catch (Exception e) {
                e.printStackTrace();
                AppUtil.showToast("打开相册异常");
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Computes the lowest Y the floating view may reach on the home page: screen height minus the
     * 54dp bottom tab, the status bar and a 58dp margin, then minus half the view height. At
     * density 3 with a 2340 px screen, a 90 px status bar and a 120 px view: 2340 − (162 + 90) −
     * 174 = 1914, and 1914 − 60 = 1854. The view must already be measured, otherwise its height
     * reads 0 and the result ignores it.
     */
    public static int getHomeBottomOutY(ImageView vRed) {
        if (outBottomY == 0) {
            int windowHeight = AppUtils.getScreenHeightPx(ActivityStack.getMainActivity());

            int bottomTabSize = AppUtils.dpToPx(54);
            int sBarH = AppUtil.getStatusBarHeight(ActivityStack.getMainActivity());
            int viewRedH = vRed.getMeasuredHeight();
            int visualFoot = (viewRedH / 2);
            int homeTopSize = bottomTabSize + sBarH;
            int margin = AppUtils.dpToPx(58);
            int homeBottomSize = windowHeight - homeTopSize - margin;
            outBottomY = homeBottomSize - visualFoot;
        }
        return outBottomY;
    }

    /**
     * The top limit is minus half the view height, so half of the view may pass above the top
     * edge; a 120 px view gives −60. Because 0 is the not-cached marker, a view measured at 0 or 1
     * px yields 0 and is recomputed on every call.
     */
    public static int getHomeTopOutY(ImageView vRed) {
        if (outTopY == 0) {
            int windowHeight = AppUtils.getScreenHeightPx(ActivityStack.getMainActivity());
            int bottomTabSize = AppUtils.dpToPx(54);
            int sBarH = AppUtil.getStatusBarHeight(ActivityStack.getMainActivity());
            int viewRedH = vRed.getMeasuredHeight();
            int visualFoot = (viewRedH / 2);
            outTopY = 0 - visualFoot;
        }
        return outTopY;
    }

    /**
     * Same computation as the ImageView overload, sharing the outBottomY cache with it.
     */
    public static int getHomeBottomOutY(MyRoundImageView vRed) {
        if (outBottomY == 0) {
            int windowHeight = AppUtils.getScreenHeightPx(ActivityStack.getMainActivity());

            int bottomTabSize = AppUtils.dpToPx(54);
            int sBarH = AppUtil.getStatusBarHeight(ActivityStack.getMainActivity());
            int viewRedH = vRed.getMeasuredHeight();
            int visualFoot = (viewRedH / 2);
            int homeTopSize = bottomTabSize + sBarH;
            int margin = AppUtils.dpToPx(58);
            int homeBottomSize = windowHeight - homeTopSize - margin;
            outBottomY = homeBottomSize - visualFoot;
        }
        return outBottomY;
    }

    /**
     * Same computation as the ImageView overload, sharing the outTopY cache with it.
     */
    public static int getHomeTopOutY(MyRoundImageView vRed) {
        if (outTopY == 0) {
            int windowHeight = AppUtils.getScreenHeightPx(ActivityStack.getMainActivity());
            int bottomTabSize = AppUtils.dpToPx(54);
            int sBarH = AppUtil.getStatusBarHeight(ActivityStack.getMainActivity());
            int viewRedH = vRed.getMeasuredHeight();
            int visualFoot = (viewRedH / 2);
            outTopY = 0 - visualFoot;
        }
        return outTopY;
    }

    /**
     * Uses the application context from Utils, so callers without a Context can still record an
     * event.
     */
    public static void trackEvent(String event) {
        EventTracker.track(Utils.getApp(), event);
    }

    public static void trackEvent(Context context, String event) {
        EventTracker.track(context, event);
    }

    private static final String TAG = "AppUtil";

    /**
     * Cached user id and gender. The not-loaded markers are 0 and −1, so a real id of 0 or a
     * stored sex of −1 is re-read from CacheData on every call. resetUserId restores both markers;
     * until it runs after an account change, the old values keep being returned.
     */
    private static long userId = 0;
    private static long userGender = -1;

    public static long getUserId() {
        if (userId == 0) {
            userId = CacheData.INSTANCE.getMUserId();
        }
        return userId;
    }

    public static long getUserGender() {
        if (userGender == -1) {
            userGender = CacheData.INSTANCE.getMSex();
        }
        return userGender;
    }

    public static void resetUserId() {
        userId = 0;
        userGender = -1;
    }

    /**
     * Null, empty or unparsable strings give 0, and parse errors are printed rather than thrown.
     * For example, "1.5" gives 1.5f and "abc" gives 0.
     */
    public static float toFloat(String str) {
        float value = 0;
        try {
            if (!TextUtils.isEmpty(str)) {
                value = Float.parseFloat(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static double toDouble(String str) {
        double value = 0;
        try {
            if (!TextUtils.isEmpty(str)) {
                value = Double.parseDouble(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Only NumberFormatException is caught here. That covers every parse failure of
     * Integer.parseInt, including values beyond the int range such as "3000000000", which return
     * 0.
     */
    public static int toInt(String str) {
        int value = 0;
        try {
            if (!TextUtils.isEmpty(str)) {
                value = Integer.parseInt(str);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Boolean.parseBoolean does not throw. It returns true only for "true" in any letter case, and
     * false for null or any other text.
     */
    public static boolean toBoolean(String str) {
        boolean value = false;
        try {
            value = Boolean.parseBoolean(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static long toLong(String str) {
        long value = 0;
        try {
            if (!TextUtils.isEmpty(str)) {
                value = Long.parseLong(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }


    public static String toString(int param) {
        return "" + param;
    }

    public static String toString(long param) {
        return String.valueOf(param);
    }

    // 获取合适长度的名字
    public static String subStringEnd(String name, int len) {
        // Returns the input unchanged when it is null, empty or not longer than len. Otherwise it
        // keeps the first len characters and appends three dots, so ("abcdef", 3) gives "abc...".
        DebugLog.logInfo("截取的数据成都：" + name);
        if (TextUtils.isEmpty(name))
            return name;
        if (name.length() <= len)
            return name;
        String result = name.substring(0, len) + "...";
        DebugLog.logInfo("截取的数据成都：" + result);
        return result;
    }

    // 格式化时间
    public static String formatTime(int times) {
        // Under a minute the result is 00:ss, so 7 gives 00:07 and 45 gives 00:45. From 60 seconds
        // on, minutes and seconds are split, and an hour part is added only when minutes reach 60:
        // 125 gives 02:05, 3600 gives 1:00:00 and 3725 (62 min 5 s) gives 1:02:05. The hour part
        // is not zero-padded.
        if (times < 60) {
            return times < 10 ? "00:0" + times : "00:" + times;
        } else {
            int minute = times / 60;
            int second = times % 60;
            String se = "";
            if (second < 10) {
                se = "0" + second;
            } else {
                se = "" + second;
            }
            String m = "";
            String h = "";
            if (minute < 10) {
                m = "0" + minute;
            } else if (minute < 60) {
                m = "" + minute;
            } else if (minute == 60) {
                h = "1";
                m = "00";
            } else {
                h = "" + minute / 60;
                m = minute % 60 < 10 ? "0" + minute % 60 : "" + minute % 60;
            }
            if (TextUtils.isEmpty(h))
                h = m + ":" + se;
            else
                h = h + ":" + m + ":" + se;
            DebugLog.logFlow("取模的参数值：" + h);
            return h;
        }
    }

    // 除以1000并按位数向下取整
    public static String div(double value) {
        // Divides by 1000, truncates toward zero (RoundingMode.DOWN) to DECIMAL_POINT_NUMBER
        // places, strips trailing zeros and prints without an exponent. With 3 places, 12345 gives
        // 12.345, 12345.9 gives 12.345, 1500 gives 1.5 and 20000 gives 20. Dividing by 1000 always
        // ends in a finite decimal, so divide without a MathContext cannot throw for finite input.
        DebugLog.logInfo("运算值-" + value);
        // new BigDecimal(double) takes the exact binary value of its argument. NaN or infinity
        // throws NumberFormatException here, and it is not caught.
        BigDecimal b1 = new BigDecimal(value);
        BigDecimal b2 = new BigDecimal(1000);
        BigDecimal bigDecimal = b1.divide(b2).setScale(DECIMAL_POINT_NUMBER, RoundingMode.DOWN);
        String result = bigDecimal.stripTrailingZeros().toPlainString();
        DebugLog.logInfo("运算终值-" + result + "-d1" + b1 + "-d2" + b2 + "-bigDecimal" + bigDecimal);
        return result;
    }

    /**
     * The pattern allows zero digits, so an empty string returns true, while a null str throws
     * NullPointerException from matcher. Signs, spaces and decimal points make the result false.
     * The pattern is compiled again on every call.
     */
    public static Boolean isNumber(String str) {
        Pattern compile = Pattern.compile("[0-9]*");
        return compile.matcher(str).matches();
    }

    // 拆分相册信息
    public static String splitAlbumData(String data) {
        // Only strings containing both http and personal_img/ are changed. The part after
        // personal_img/ is kept and, if it has an underscore, only the piece between the first and
        // second underscore remains: ".../personal_img/42_a.png" gives "a.png", while "42_a_b.png"
        // gives "a". Any other input, null included, is returned as it is.
        if (!TextUtils.isEmpty(data) && data.contains("http") && data.contains("personal_img/")) {
            String[] split = data.split("personal_img/");
            data = split[1];
            if (data.contains("_")) {
                String[] splitId = data.split("_");
                data = splitId[1];
            }
        }
        return data;
    }

    // 拆分时间
    public static int[] splitTime(String dateTime) {
        // Expects "yyyy-MM-dd HH:mm:ss" with a single space and returns {year, month, day, hour,
        // minute, second}, with the month 1-based as written. Null or empty input gives null. A
        // string without the time part or a date field throws ArrayIndexOutOfBoundsException,
        // while non-numeric fields become 0 through toInt.
        if (TextUtils.isEmpty(dateTime))
            return null;
        String[] split = dateTime.split(" ");
        String dateText = split[0]; // 日期字符串（包含年月日）
        String timeText = split[1]; // 时间字符串（包含时分秒）
        String[] dateSplit = dateText.split("-");
        int year = AppUtil.toInt(dateSplit[0]);
        int month = AppUtil.toInt(dateSplit[1]);
        int day = AppUtil.toInt(dateSplit[2]);
        String[] timeSplit = timeText.split(":");
        int hour = AppUtil.toInt(timeSplit[0]);
        int minutes = AppUtil.toInt(timeSplit[1]);
        int second = AppUtil.toInt(timeSplit[2]);
        return new int[]{year, month, day, hour, minutes, second};
    }

    /**
     * Formats the current time in the default locale and time zone, then splits it back into the
     * six-field array of splitTime.
     */
    public static int[] getCurrentTimeInfo() {
        return splitTime(getDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * A new SimpleDateFormat is built per call, which keeps this usable from several threads
     * because SimpleDateFormat instances are not thread-safe. The pattern is applied in the
     * device's default locale.
     */
    public static String getDate(long time, String pattern) {
        Date date = new Date(time);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * t1 and t2 are millisecond timestamps written as decimal strings. Each one is formatted and
     * parsed back, which drops the milliseconds, and the two calendars are then compared by era,
     * year and day of year in the device time zone. A null or non-numeric argument throws inside
     * the try and yields false.
     */
    public static boolean isSameData(String t1, String t2) {
        DebugLog.logInfo("时间戳是否是同一天：" + t1 + t2);
        try {
            Calendar cal1 = Calendar.getInstance();
            Calendar cal2 = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");

            //转化时间戳
            Long ms1 = new Long(t1);
            Long ms2 = new Long(t2);

            String d1 = dateFormat.format(ms1);
            String d2 = dateFormat2.format(ms2);

            java.util.Date date1 = dateFormat.parse(d1);
            java.util.Date date2 = dateFormat2.parse(d2);

            cal1.setTime(date1);
            cal2.setTime(date2);

            DebugLog.logInfo("时间戳格式化：" + date1 + date2 + "" + cal1 + cal2 + "是否：" + isSameDay(cal1, cal2));

            return isSameDay(cal1, cal2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 判断是否是华为Q
     *
     * @return 华为Q返回true
     */
    public static boolean isHuaWeiQ() {
        // True only when the manufacturer string equals the checked name, ignoring case, and the
        // OS is API level 29 (Q) or newer; an empty manufacturer gives false.
        String manufacturer = Build.MANUFACTURER;
        if (TextUtils.isEmpty(manufacturer)) {
            return false;
        } else {
            if (TextUtils.equals("huawei", manufacturer.toLowerCase()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return true;
            }
            return false;
        }
    }

    //获取当前界面Title的高度
    private static int topHeight = 0;

    /**
     * Title bar height in px: 50dp plus the status bar, so 150 + 90 = 240 at density 3. It is
     * computed from the first activity passed in and cached in topHeight, so later calls ignore
     * their argument.
     */
    public static int getTopHeight(Activity activity) {
        if (topHeight == 0) {
            topHeight = AppUtils.dpToPx(50) + AppUtil.getStatusBarHeight(activity);
        }
        return topHeight;
    }

    public static void isFromOfflinePush(Intent intent) {
    }

    /**
     * 判断activity是否可用
     */
    public static boolean isActivityRunning(Activity activity) {
        // An activity that is finishing but not yet destroyed already counts as not running.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    // 这些页面在前台时不重启接听页面
    private static final List<String> filterPageList = Arrays.asList("AnswerActivity", "CustomerWeb", "MyWebPageTwo");

    /**
     * Brings the incoming-call page back when a call is still ringing but another page is on top.
     * It stops if the foreground tracker reports an ongoing call, if either ringing flag is off,
     * if the top activity name is unknown, or if that name contains an entry of filterPageList as
     * a substring. Otherwise isCallRinging is cleared before CallManager resumes the page, so a
     * repeated call while the page comes back does nothing.
     */
    public static void restartAnswerActivity(Activity foregroundActivity) {
        if (foregroundActivity == null) return;
        if (AppForegroundTracker.isInCall())
            return;
        DebugLog.logFlow("重启电话接听页面:" + AppConfig2.isCallRinging + "_" + IMAgent.isCalling);
        if (!AppConfig2.isCallRinging || !IMAgent.isCalling) {
            return;
        }
        String activityName = AppUtils.getTopActivityName(foregroundActivity);
        if (TextUtils.isEmpty(activityName)) {
            return;
        }
        for (String filter : filterPageList) {
            if (activityName.contains(filter)) {
                return;
            }
        }
        AppConfig2.isCallRinging = false;
        DebugLog.logFlow("启动AnswerActivity 7");
        DebugLog.logFlow("重启电话接听页面");
        try {
            CallManager.resumeCallPage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //是否过期 传入迅时间戳进行对比
    public static boolean isExpired(long lastTime,long lastTime2){
        // Formats both timestamps to whole seconds and parses them back, then counts whole days in
        // lastTime − lastTime2 by integer division. The result is true only when lastTime is at
        // least 24 hours after lastTime2: a 36-hour gap gives 1 day and true, a 23-hour gap gives
        // 0 and false, and a negative gap gives false.
        DebugLog.logInfo("判断消息是否过期：d1="+lastTime+"_d2="+lastTime2);
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String format = dateFormat.format(lastTime);
            String format2 = dateFormat.format(lastTime2);
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            java.util.Date d1 = df.parse(format);
            java.util.Date d2 = df.parse(format2);
            long diff = d1.getTime() - d2.getTime();
            long days = diff / (1000 * 60 * 60 * 24);
            DebugLog.logInfo("判断消息是否过期：diff="+diff+"_days="+days);
            return days > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Scales a width given in dp on a 375dp-wide design to the real screen: the dp value is
     * converted to px, multiplied by the screen width in px and divided by the design width in px.
     * At density 3 on a 1080 px screen, 100dp is 300 px and the design width is 1125 px, so 300 ×
     * 1080 / 1125 = 288. Integer arithmetic truncates, and initViewSize runs with the given
     * context on first use.
     */
    public static int getViewWidth(Context context, int width) {
        if (viewWidth == 0)
            initViewSize(context);
        return dip2px(context, width) * XSystemUtil.getWidthPx(context) / viewWidth;
    }

    public static int getViewHeight(Context context, int height) {
        if (viewHeight == 0)
            initViewSize(context);
        // The height is scaled against an 812-high design, minus the status bar. height is in dp.
        // At density 3: 100dp = 300 px, usable height 2340 - 90 = 2250, so 300 * 2250 / 2436 =
        // 277.
        return dip2px(context, height) * (XSystemUtil.getHeightPx(context) - getStatusBarHeight(context)) / viewHeight;
    }

    /**
     * Design size in px, filled once by initViewSize from 375 × 812 dp; 0 means not yet
     * initialized.
     */
    private static int viewWidth;
    private static int viewHeight;

    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast, so 10dp at density 2.75 gives
     * 27.5 + 0.5 = 28. With a null context or a failure, the dp value is returned unscaled.
     */
    public static int dip2px(Context context, float dipValue) {
        if (context == null)
            return (int) dipValue;
        try {
            float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dipValue * scale + 0.5f);
        } catch (Exception e) {
            e.printStackTrace();
            return (int) dipValue;
        }
    }

    private static void initViewSize(Context context) {
        viewWidth = AppUtil.dip2px(context, 375);
        viewHeight = AppUtil.dip2px(context, 812);
    }

    /**
     * fontScale is fixed on first use. screenScale is the height/width ratio of the first
     * context's screen and stays cached, so a rotation after the first call is not reflected.
     */
    private static float fontScale, screenScale;

    /**
     * The result is size / fontScale × screenScale, so taller screens get proportionally larger
     * text.
     */
    public static float getFontSize(Context context, int size) {
        if (fontScale == 0f) {
            fontScale = 2.0777779f;
        }
        if (screenScale == 0f) {
            screenScale = (float) XSystemUtil.getHeightPx(context) / XSystemUtil.getWidthPx(context);
        }
        return (size / fontScale) * screenScale;
    }

    /**
     * Status bar height in px, cached after the first successful lookup. The fallback of 90,
     * returned when there is no context or the lookup fails, is not cached, so a later call with a
     * context still tries the real value.
     */
    private static int barHeight = 0;

    public static int getStatusBarHeight(Context context) {
        int h = barHeight;
        if (h != 0) {
            return h;
        }
        if (context == null) {
            context = ActivityStack.getApplication();
            if (context == null) {
                return 90;
            }
        }
        try {
            // Reads the framework dimen named status_bar_height from the android package.
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            barHeight = context.getResources().getDimensionPixelSize(resourceId);
            return barHeight;
        } catch (Exception e) {
            e.printStackTrace();
            return 90;
        }
    }

    /**
     * Returns null rather than an empty list for null or empty input; null items are skipped.
     */
    public static List<String> getPhotoLocalPath(List<LocalMedia> data) {
        if (data == null || data.size() == 0) {
            return null;
        }
        List<String> mListImage = new ArrayList<>();
        for (LocalMedia item : data) {
            if (item == null)
                continue;
            // Takes the first non-empty value in the order real, compress, plain, cut path. Items where all
            // four are empty are skipped, so the result can be shorter than the input.
            if (!TextUtils.isEmpty(item.getRealPath())) {
                mListImage.add(item.getRealPath());
            } else if (!TextUtils.isEmpty(item.getCompressPath())) {
                mListImage.add(item.getCompressPath());
            } else if (!TextUtils.isEmpty(item.getPath())) {
                mListImage.add(item.getPath());
            } else if (!TextUtils.isEmpty(item.getCutPath())) {
                mListImage.add(item.getCutPath());
            }
        }
        return mListImage;
    }

    /**
     * Delegates to getPhotoLocalPath, so the same null result and skipping rules apply.
     */
    public static List<String> getPicPath(List<LocalMedia> data) {
        return getPhotoLocalPath(data);
    }

    /**
     * The callback gets null at once when the path is empty or the file is missing, with a toast
     * from hasFile. Otherwise it is answered after PicManager responds. A null or String result
     * from the compressor falls back to the original file, a File result is used as it is, and a
     * file that no longer exists is reported as null. A null callback is tolerated.
     */
    public static void compressImage(final Activity activity, String path, final RoomPayFlow callback) {
        if (!hasFile(activity, path)) {
            if (callback != null)
                callback.onResult(null);
            return;
        }
        PicManager.INSTANCE.compressImage(activity, path, obj -> {
            File compressFile = null;
            if (obj == null || obj instanceof String) {
                compressFile = new File(path);
            } else if (obj instanceof File) {
                compressFile = (File) obj;
            }
            if (callback != null) {
                if (compressFile == null || !compressFile.exists()) {
                    callback.onResult(null);
                    return;
                }
                callback.onResult(compressFile);
            }
        });
    }

    /**
     * An empty path or a missing file returns false. The toast appears only when an activity is
     * passed, so callers that must stay silent pass null.
     */
    public static boolean hasFile(Activity activity, String path) {
        boolean hasFile = false;
        try {
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                hasFile = file.exists();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!hasFile) {
            if (activity != null) {
                showToast("图片上传异常，请稍后重试");
            }
        }
        return hasFile;
    }

    /**
     * A non-empty stored key means young mode is on. In that case the close page is opened and
     * true is returned so the caller can stop its own flow; the activity must then be non-null.
     */
    public static boolean checkYoungModel(Activity activity) {
        String password = AppPrefs.INSTANCE.getYoungModelKey();
        DebugLog.logFlow("点击确认密码 checkYoungModel:" + password);
        if (!TextUtils.isEmpty(password)) {
            Intent intent = new Intent(activity, YoungModeClosePage.class);
            DebugLog.logFlow("点击确认密码 checkYoungModel 启动");
            activity.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Routes after login by type: 6 opens the woman real-name page, 5 marks the login as
     * successful and opens home, and any other type opens registration. Before routing, it stores
     * the type, starts TrackAgent for the tracking channel, and reports a registration for types
     * other than 5 or a login for 5. It also notifies UserSession. The entry sources 11 and 10 are
     * passed on to the launched flows.
     */
    public static void loginAfterLogic(final Activity activity, long userId, int type) {
        CacheData cacheData = CacheData.INSTANCE;
        DebugLog.logInfo("登录状态-当前用户标识:" + type + " -实名认证状态：" + cacheData.getVerifyType());
        AppUtils.setLoginType(activity, type);
        if (AppConfig.isTrackChannel()) {
            TrackAgent.init(AppConfig.getSecretKey(), "uio_fjjy_yyb");
        }
        if (type != 5) {
            TrackAgent.setRegisterWithAccountID(userId);
        } else {
            TrackAgent.setLoginSuccessBusiness(userId);
        }
        int verifyState = cacheData.getVerifyType();
        DebugLog.logFlow("ZyDomestic_登录认证状态：" + type + " 新旧认证：" + verifyState);
        UserSession.onLogin(type);
        if (type == 6) {
            goToRealNameVerifyWoman(activity, "");
            return;
        }
        if (type != 5) {
            DebugLog.logFlow("ZyDomestic_登录认证状态--进入注册页--" + type + "--认证状态= " + verifyState);
            startRegisterActivity(activity, false, 11);
            return;
        }
        CallState.INSTANCE.setLoginSuccess(true);
        DebugLog.logFlow("ZyDomestic_登录认证状态--进入首页--" + type + "--认证状态= " + verifyState);
        HomeNavigator.openHome(activity, 6, true, 10);
    }


    /**
     * Same as loginAfterLogic, except that type 6 has no separate branch and goes to registration
     * like every type other than 5, and the entry source passed on is 66.
     */
    public static void loginAfterLogicNew(final Activity activity, long userId, int type) {
        CacheData cacheData = CacheData.INSTANCE;
        DebugLog.logInfo("登录状态-当前用户标识:" + type + " -实名认证状态：" + cacheData.getVerifyType());
        AppUtils.setLoginType(activity, type);
        if (AppConfig.isTrackChannel()) {
            TrackAgent.init(AppConfig.getSecretKey(), "uio_fjjy_yyb");
        }
        if (type != 5) {
            TrackAgent.setRegisterWithAccountID(userId);
        } else {
            TrackAgent.setLoginSuccessBusiness(userId);
        }
        int verifyState = cacheData.getVerifyType();
        UserSession.onLogin(type);
        if (type != 5) {
            DebugLog.logFlow("ZyDomestic_登录认证状态--进入注册页--" + type + "--认证状态= " + verifyState);
            startRegisterActivity(activity, false, 66);
            return;
        }
        CallState.INSTANCE.setLoginSuccess(true);
        DebugLog.logFlow("ZyDomestic_登录认证状态--进入首页--" + type + "--认证状态= " + verifyState);
        HomeNavigator.openHome(activity, 6, true, 66);
    }

    //登录注册界面打开
    public static void startRegisterActivity(Activity activity, boolean haveFinish, int source) {
        // source is only logged. Launch errors, a null activity included, are caught and printed,
        // and haveFinish closes the caller after the launch.
        try {
            DebugLog.logFlow("当前的入口，注册" + source);
            final Intent intent = new Intent(activity, RegisterPageStyle2.class);
            activity.startActivity(intent);
            if (haveFinish) {
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A supplied intent is retargeted to the login page and keeps its extras and flags; viaResult
     * finishes the caller afterwards.
     */
    public static void startLoginActivity(Activity activity, Intent intent, boolean viaResult, int source) {
        if (activity == null) {
            return;
        }
        try {
            DebugLog.logFlow("当前的入口 登录：" + source);
            Intent newIntent = intent == null ? new Intent(activity, LoginActivityNew.class) : intent.setClass(activity, LoginActivityNew.class);
            activity.startActivity(newIntent);
            if (viaResult) {
                DebugLog.logFlow("结束当前页面：" + activity.getClass().getSimpleName());
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the package's launcher intent with CLEAR_TOP. getLaunchIntentForPackage returns null
     * when the package has no launcher entry, and addFlags then throws.
     */
    public static void restartApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.ckujth.yu");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Starts the splash page as the root of a new, cleared task, then kills this process and
     * exits. The launch request reaches the system before the process dies, so the splash page
     * starts in a new process without the old static state.
     */
    public static void restartApp2(Activity act) {
        Intent intent = new Intent(act, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        if (intent.getComponent() != null) {
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
        }
        try {
            act.finish();
            act.startActivity(intent);
            act.overridePendingTransition(android.R.anim.fade_in,
                    android.R.anim.fade_out);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null intent is replaced by one for MainActivity, and a supplied intent is started as it
     * is. viaResult finishes the caller after the launch.
     */
    public static void startHomeActivity(Activity activity, Intent intent, boolean viaResult, int source) {
        try {
            DebugLog.logFlow("当前的入口 首页：" + source);
            Intent newIntent = intent;
            if (newIntent == null) {
                newIntent = new Intent(activity, MainActivity.class);
                newIntent.setClass(activity, MainActivity.class);
            }
            activity.startActivity(newIntent);
            if (viaResult) {
                DebugLog.logFlow("结束当前页面：" + activity.getClass().getSimpleName());
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a notification tap; intent must be non-null. The target user id is read from
     * user_id, then from userId, and a missing or non-numeric id opens home with no extras.
     * Otherwise the notify flags in AppConfig2 are set and home is opened with a one-to-one
     * ChatInfo (type 1) plus the group id, the numeric and string user id, the name and
     * fromPage=notify.
     */
    public static void startHomeActivity(Activity activity, Intent intent) {
        Intent homeIntent = new Intent(activity, MainActivity.class);
        ChatInfo chatInfo = new ChatInfo();
        DebugLog.logFlow("来电消息处理 starHomeActivity: " + intent.getStringExtra("fromPage"));
        String userId = intent.getStringExtra("user_id");
        if (TextUtils.isEmpty(userId)) {
            userId = intent.getStringExtra("userId");
        }
        if (toLong(userId) == 0) {
            DebugLog.logFlow("startExistHomePage notify userId null");
            startExistHomePage(activity, homeIntent);
            return;
        }
        DebugLog.logFlow("HomePage_来电消息处理 start activity");
        AppConfig2.fromNotify = true;
        AppConfig2.notifyChatPending = true;
        chatInfo.setId(userId);
        chatInfo.setChatName(intent.getStringExtra("userName"));
        chatInfo.setType(1);
        homeIntent.putExtra("chat_info", chatInfo);
        homeIntent.putExtra("chatGroupId", intent.getStringExtra("groupId"));
        homeIntent.putExtra("chatTargetId", toLong(userId));
        homeIntent.putExtra("chatTargetName", intent.getStringExtra("userName"));
        homeIntent.putExtra("fromPage", "notify");
        // A time-based action makes each such intent differ from earlier ones.
        homeIntent.setAction("" + System.currentTimeMillis());
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        DebugLog.logFlow("startExistHomePage by notify");
        startExistHomePage(activity, homeIntent);
    }

    /**
     * Until the user has reached home, the given intent is started and the caller finished without
     * clearing the task. Otherwise listeners are told to refresh through HomeRefreshEvent, and
     * home starts in a new, cleared task.
     */
    public static void startExistHomePage(Activity activity, Intent intent) {
        if (!AppPrefs.INSTANCE.isLogonHome()) {
            startPage(activity, intent, Boolean.TRUE);
            return;
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new HomeRefreshEvent());
        openHomePage(activity, intent);
    }

    /**
     * The given intent, or a plain MainActivity intent, gets NEW_TASK | CLEAR_TASK, which removes
     * the task's other activities; the caller is then finished. A finished activity makes this a
     * no-op.
     */
    private static void openHomePage(Activity activity, Intent intent) {
        if (AppUtils.isActivityFinished(activity)) {
            return;
        }
        try {
            if (intent != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            Intent homeIntent = new Intent(activity, MainActivity.class);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(homeIntent);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * finish is a Boolean object. Passing null throws when it is unboxed inside the try, so the
     * page still starts but the caller is not finished.
     */
    public static void startPage(Activity activity, Intent intent, Boolean finish) {
        if (activity != null && !activity.isFinishing()) {
            Intent pageIntent = intent == null ? new Intent(activity, MainActivity.class) : intent;
            try {
                activity.startActivity(pageIntent);
                if (finish) {
                    activity.finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void startCallBeforePage(Activity activity) {
        try {
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a chat from notification extras, taking the user id from chatUserId and then from
     * userId. Without an id, a content_href extra is routed through JumpRouter and the method
     * returns. A non-empty chatGroupId opens the family group chat; otherwise a one-to-one chat
     * opens.
     */
    public static void startChatActivity(Intent intent) {
        try {
            DebugLog.logFlow("来电消息处理 startChatActivity: " + intent.getStringExtra("fromPage"));
            String userId = intent.getStringExtra("chatUserId");
            long uId = toLong(userId);
            if (uId == 0) {
                uId = toLong(intent.getStringExtra("userId"));
            }
            if (uId == 0) {
                DebugLog.logFlow("来电消息处理 startChatActivity: userId is null");
                if (intent.hasExtra("content_href")) {
                    TLDCTipsHrefListBean hrefListBean = intent.getParcelableExtra("content_href");
                    JumpRouter.INSTANCE.routeHref(hrefListBean);
                }
                return;
            }
            String groupId = intent.getStringExtra("chatGroupId");
            DebugLog.logFlow("来电消息处理 start chatActivity:" + intent.getStringExtra("chatUserName") + "_" + uId);
            if (!TextUtils.isEmpty(groupId)) {
                ChatNavigator.openGroupChat(PreferenceStore.getUserInfo().getFamilyId(), groupId);
            } else {
                ChatNavigator.INSTANCE.openChat(uId, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startChatActivity(long chatUserID, String chatGroupId, String chatUserName) {
        // Opens a one-to-one chat by user id and display name.
        ChatNavigator.INSTANCE.openChat(chatUserID, chatUserName);
    }

    public static void startHomeFromNotify(Activity activity, boolean isFinish) {
        try {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("fromPage", "notify");
            activity.startActivity(intent);
            if (isFinish) {
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies in 1 KB chunks until read returns -1 at the end of the file. Errors are only printed,
     * so a failure can leave the target partly written. Both streams are closed in finally.
     */
    public static void copyFileToTargetFile(File source, File target) {
        DebugLog.logInfo("复制图片到指定地址---$source---$target");
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(source);
            outputStream = new FileOutputStream(target);
            byte[] buff = new byte[1024];
            int len;
            while ((len = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null)
                    inputStream.close();
                if (outputStream != null)
                    outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取真实路径
     *
     * @param path
     */
    public static String getUrlPath(String path) {
        // Resolves against getContext(), which can be null when no application context is
        // available.
        return getUrlPath(getContext(), path);
    }

    /**
     * Paths that AppUtils treats as empty give null. A path containing http anywhere is returned
     * as it is; any other path is prefixed with the source domain, so "img/a.png" becomes domain +
     * "img/a.png".
     */
    public static String getUrlPath(Context context, String path) {
        String url = null;
        if (AppUtils.isEmptyPath(path)) {
            url = null;
        } else {
            url = path;
            if (!path.contains("http")) {
                url = DataUtil.getSourceDomain(context) + url;
            }
        }
        return url;
    }

    /**
     * Builds a full album image URL. Empty paths give null and http paths pass through; relative
     * names get the user prefix and the personal_img/ folder before the source domain is put in
     * front.
     */
    public static String getAlbumUrlPath(Context context, String path, long userId) {
        DebugLog.logInfo("图片:" + path);
        String url = null;
        if (AppUtils.isEmptyPath(path)) {
            url = null;
        } else {
            url = path;
            if (!url.contains("http")) {
                // With userId 42, "a.png" becomes "personal_img/42_a.png". A name that already
                // starts with "42_" gets no second prefix.
                if (!url.startsWith(userId + "_") && !url.contains("/" + userId + "_")) {
                    url = userId + "_" + url;
                }
                // The folder is added only when absent, so a name that already carries it is not
                // doubled.
                if (!url.contains("personal_img/")) {
                    url = "personal_img/" + url;
                }
                url = DataUtil.getSourceDomain(context) + url;

            }
        }
        return url;
    }

    private static String getPicUrl(String path, String domain) {
        String url;
        if (TextUtils.isEmpty(domain)) {
            url = DataUtil.getSourceDomain(ActivityStack.getApplication()) + path;
        } else {
            url = domain + path;
        }
        DebugLog.logInfo("加载的图片哈哈哈:" + url);
        return url;
    }

    /**
     * An empty name gives an empty string. Otherwise the URL is domain/res/dress/<name>.webp,
     * built with the file separator, which is / on Android: "hat" becomes domain +
     * "/res/dress/hat.webp".
     */
    public static String getIconCoverUrl(Activity activity, String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        String sourceDomain = DataUtil.getSourceDomain(activity);
        String separator = File.separator;
        return sourceDomain + separator + "res" + separator + "dress" + separator + name + ".webp";
    }

    /**
     * 播放语音
     *
     * @param activity
     * @param path
     */
    private static MediaPlayer player;

    /**
     * Any earlier playback is released first, so at most one voice plays through player. cameraOn
     * stays set while playing and is cleared by stopVoice. A relative path is resolved with
     * getUrlPath, and playback starts in the prepared listener. Only IOException is caught here,
     * so other exceptions from setDataSource reach the caller.
     */
    public static void playVoice(Activity activity, String path) {
        try {
            stopVoice();
            AppConfig2.cameraOn = true;
            player = new MediaPlayer();
            path = getUrlPath(activity, path);
            DebugLog.logFlow("播放语音文件路径:" + path);
            DebugLog.logFlow("播放语音状态:准备");
            player.setDataSource(path);
            player.prepareAsync();
            player.setOnPreparedListener(mp -> {
                try {
                    DebugLog.logFlow("播放语音状态:开始");
                    mp.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止播放语音
     */
    public static void stopVoice() {
        // Works with no player, in which case it only clears cameraOn. stop runs only while
        // playing, release runs on any existing player, and the field is then nulled so playVoice
        // creates a fresh one.
        try {
            AppConfig2.cameraOn = false;
            if (AppUtil.player != null) {
                if (AppUtil.player.isPlaying()) {
                    AppUtil.player.stop();
                }
                AppUtil.player.release();
            }
            AppUtil.player = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 延迟加载语音文件并打印时长，返回值始终为0
    public static int getVoiceDuration(String path) {
        // The work runs 100 ms later on the main thread. prepare there is synchronous and blocks
        // that thread while the source loads, and the duration is only logged.
        try {
            ActivityStack.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (AppUtil.voicePlayer != null) {
                            AppUtil.voicePlayer.reset();
                        } else {
                            AppUtil.voicePlayer = new MediaPlayer();
                        }
                        DebugLog.logFlow("录音_停止录音：" + Thread.currentThread().getName());
                        DebugLog.logFlow("录音_停止录音：" + path);
                        AppUtil.voicePlayer.setDataSource(path);
                        AppUtil.voicePlayer.prepare();
                        DebugLog.logFlow("录音_停止录音：" + AppUtil.voicePlayer.getDuration());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 100L);
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.logFlow("录音_停止录音：异常：" + e.getMessage());
        }
        return 0;
    }

    /**
     * Prefers the App context, then the ActivityStack application, and returns null if the lookup
     * throws.
     */
    public static Context getContext() {
        try {
            Context context = App.INSTANCE.getAppContext();
            if (context == null) {
                context = ActivityStack.getApplication();
            }
            return context;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 设置昵称美颜图标状态
     *
     * @param giftNumber   礼物数量
     * @param ivBeautyIcon 要修改的id
     */
    public static void setGiftTagStatus(int giftNumber, ImageView ivBeautyIcon) {
        // A negative count or a null view leaves the view untouched; 0 hides it and any positive
        // count shows it.
        if (giftNumber < 0) {
            return;
        }
        if (ivBeautyIcon == null) {
            return;
        }
        if (giftNumber == 0) {
            ivBeautyIcon.setVisibility(View.GONE);
        } else {
            ivBeautyIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Makes the first occurrence of textHigh clickable, in the given color and without underline,
     * and a click calls onUpdate(1). textHigh must occur in text, because a start of −1 makes
     * setSpan throw. color is parsed only when the text is drawn, so a bad color string fails at
     * draw time. LinkMovementMethod is what lets the span receive clicks.
     */
    public static void setTextHighLight(TextView textView, String text, String textHigh, String color, final PayCallback callback) {
        SpannableString spannableString = new SpannableString(text);
        int start = text.indexOf(textHigh);
        int end = start + textHigh.length();
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (callback != null) {
                    callback.onUpdate(1);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor(color));
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        textView.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * 设置昵称
     *
     * @param nickname     昵称
     * @param nickView
     * @param isVerify     是否是认证用户
     * @param needUpdate   是否需要修改
     */
    public static void setNickName(String nickname, TextView nickView, boolean isVerify, boolean needUpdate) {
        setNickName(nickname, nickView, isVerify, needUpdate, false);
    }

    /**
     * Style precedence is needUpdate, then isVerify, then theme, then normal. An empty name or a
     * null view leaves the view unchanged, and the text is kept to one ellipsized line.
     */
    public static void setNickName(String nickname, TextView nickView, boolean isVerify, boolean needUpdate, boolean theme) {
        if (TextUtils.isEmpty(nickname) || nickView == null) {
            return;
        }
        nickView.setMaxLines(1);
        nickView.setEllipsize(TextUtils.TruncateAt.END);
        nickView.setText(nickname);
        if (needUpdate) {
            AppUtils.applyNickStyleBold(nickView);
        } else if (isVerify) {
            AppUtils.applyNickStyleGradient(nickView);
        } else if (theme) {
            AppUtils.applyNickStyleTitle(nickView);
        } else {
            AppUtils.applyNickStyleNormal(nickView);
        }
    }

    public static void setNickName(String nickname, TextView nickView, boolean isVerify, boolean needUpdate, int length) {
        setNickName(nickname, nickView, isVerify, needUpdate, length, false);
    }

    /**
     * Same as the five-argument overload, with maxEms limiting the width to length ems before the
     * ellipsis.
     */
    public static void setNickName(String nickname, TextView nickView, boolean isVerify, boolean needUpdate, int length, boolean theme) {
        if (TextUtils.isEmpty(nickname) || nickView == null) {
            return;
        }
        nickView.setMaxEms(length);
        nickView.setMaxLines(1);
        nickView.setEllipsize(TextUtils.TruncateAt.END);
        nickView.setText(nickname);
        if (needUpdate) {
            AppUtils.applyNickStyleBold(nickView);
        } else if (isVerify) {
            AppUtils.applyNickStyleGradient(nickView);
        } else if (theme) {
            AppUtils.applyNickStyleTitle(nickView);
        } else {
            AppUtils.applyNickStyleNormal(nickView);
        }
    }


    /**
     * 设置vip昵称标识
     *
     * @param openVip    true vip false 普通用户
     * @param tvNickName 昵称
     */
    public static void setVipNickName(boolean openVip, String nickname, TextView tvNickName, TextView tvVipNickName, boolean needUpdate) {
        // maxEms is set to 7 before the main overload's checks, so it applies even when the name
        // turns out to be empty.
        if (tvNickName != null) {
            tvNickName.setMaxEms(7);
        }
        if (tvVipNickName != null) {
            tvVipNickName.setMaxEms(7);
        }
        setVipNickName(openVip, nickname, tvNickName, tvVipNickName, needUpdate, 7);
    }

    /**
     * Afterwards one of the two views is visible. needUpdate shows the VIP view in bold style,
     * openVip shows it with the gradient style, and otherwise the plain view shows the name in
     * main_color2. An empty name or either view being null leaves both views unchanged.
     */
    public static void setVipNickName(boolean openVip, String nickname, TextView tvNickName, TextView tvVipNickName, boolean needUpdate, int length) {
        if (TextUtils.isEmpty(nickname) || tvNickName == null || tvVipNickName == null) {
            return;
        }
        tvNickName.setMaxLines(1);
        tvNickName.setEllipsize(TextUtils.TruncateAt.END);
        tvVipNickName.setMaxLines(1);
        tvVipNickName.setEllipsize(TextUtils.TruncateAt.END);
        if (needUpdate) {
            tvVipNickName.setText(nickname);
            tvVipNickName.setVisibility(View.VISIBLE);
            tvNickName.setVisibility(View.GONE);
            AppUtils.applyNickStyleBold(tvVipNickName);
        } else if (openVip) {
            tvVipNickName.setText(nickname);
            tvVipNickName.setVisibility(View.VISIBLE);
            tvNickName.setVisibility(View.GONE);
            AppUtils.applyNickStyleGradient(tvVipNickName);
        } else {
            tvNickName.setTextColor(ActivityStack.getApplication().getColor(R.color.main_color2));
            tvNickName.setText(nickname);
            tvNickName.setVisibility(View.VISIBLE);
            tvVipNickName.setVisibility(View.GONE);
        }

    }

    /**
     * Unlike the seven-em overload, neither view is checked for null before setMaxEms, so both
     * must be non-null.
     */
    public static void setVipNickNameFive(boolean openVip, String nickname, TextView tvNickName, TextView tvVipNickName, boolean needUpdate) {
        tvNickName.setMaxEms(5);
        tvVipNickName.setMaxEms(5);
        setVipNickName(openVip, nickname, tvNickName, tvVipNickName, needUpdate, 5);
    }


    /**
     * 跳转到自定义的webview
     */
    public static void toMyWebPage(Activity activity, Map map, boolean finish) {
        // The map goes to AppUtils.startActivityWithParams unchanged; the jumpTo helpers fill it
        // with myWebUrl, myWebTitle, myWebRightText, web_show_state_bar and web_show_title.
        AppUtils.startActivityWithParams(activity, MyWebPage.class, map, finish);
    }

    /**
     * 跳转自己定义的webview
     *
     * @param myWebUrl 打开的链接
     */
    public static void jumpToMyWebPage(Activity activity, String myWebUrl, boolean finish) {
        // Passes no title or right text and sets both web_show_state_bar and web_show_title to
        // false.
        jumpToMyWebPage(activity, myWebUrl, null, null, false, false, finish);
    }

    public static void jumpToMyWebPage(Activity activity, String myWebUrl, boolean state_bar, boolean show_title) {
        jumpToMyWebPage(activity, myWebUrl, null, null, state_bar, show_title, false);
    }

    /**
     * 跳转一个web页
     *
     * @param activity
     */
    public static void jumpToMyWebViewNoScreenshots(Activity activity) {
        // Does nothing when the configured URL is empty.
        String url = AppConfig3.INSTANCE.getQualityGoddessUrl2();
        if (!TextUtils.isEmpty(url)) {
            Map<String, Object> params = new HashMap<>();
            params.put("myWebUrl", url);
            AppUtils.startActivityWithParams(activity, MyWebViewNoScreenshots.class, params, false);
        }
    }


    // 视频封面页面
    public static void jumpToVideoCoverPage(Activity activity) {
        Map<String, Object> params = new HashMap<>();
        // The cover URL is read from CacheData at call time and passed under the coverurl key.
        params.put("coverurl", CacheData.INSTANCE.getVideoConverUrl());
        AppUtils.startActivityWithParams(activity, VideoShowActivity.class, params, false);
    }

    public static void jumpToMyWebPage(Activity activity, String myWebUrl, String myWebTitle, String myWebRightText, boolean finish) {
        // The title is shown (web_show_title true) and the state bar hidden.
        jumpToMyWebPage(activity, myWebUrl, myWebTitle, myWebRightText, false, true, finish);
    }

    /**
     * Appends the current user id as a query parameter unless the URL already contains userId
     * anywhere, using & or ? depending on whether a query exists: "a.html" becomes
     * "a.html?userId=42", and "a.html?x=1" becomes "a.html?x=1&userId=42". An empty URL starts
     * nothing.
     */
    public static void jumpToMyWebPageUserId(Activity activity, String myWebUrl, String myWebTitle, boolean finish) {
        if (TextUtils.isEmpty(myWebUrl))
            return;
        Map<String, Object> paramsWeb = new HashMap<>();
        DebugLog.logFlow("加载的url链接1:" + myWebUrl);
        if (!myWebUrl.contains("userId")) {
            if (myWebUrl.contains("?")) {
                paramsWeb.put("myWebUrl", myWebUrl + "&userId=" + CacheData.INSTANCE.getMUserId());
            } else {
                paramsWeb.put("myWebUrl", myWebUrl + "?userId=" + CacheData.INSTANCE.getMUserId());
            }
        } else {
            paramsWeb.put("myWebUrl", myWebUrl);
        }
        DebugLog.logFlow("加载的url链接2:" + myWebUrl + "?userId=" + CacheData.INSTANCE.getMUserId());
        paramsWeb.put("myWebTitle", myWebTitle);
        toMyWebPage(activity, paramsWeb, finish);
    }

    /**
     * An empty URL is ignored. Every parameter is put in the map, null title and null right text
     * included.
     */
    public static void jumpToMyWebPage(Activity activity, String myWebUrl, String myWebTitle, String myWebRightText, boolean state_bar, boolean show_title, boolean finish) {
        if (TextUtils.isEmpty(myWebUrl))
            return;
        Map<String, Object> paramsWeb = new HashMap<>();
        paramsWeb.put("myWebUrl", myWebUrl);
        paramsWeb.put("myWebTitle", myWebTitle);
        paramsWeb.put("myWebRightText", myWebRightText);
        paramsWeb.put("web_show_state_bar", state_bar);
        paramsWeb.put("web_show_title", show_title);
        toMyWebPage(activity, paramsWeb, finish);
    }

    /**
     * 跳转web的加载的链接
     *
     * @param url 链接地址
     */
    public static String getWebUrl(String url) {

        if (url == null)
            return "";
        // A URL containing this campaign marker is replaced entirely by a fixed page that carries
        // the user id.
        if (!TextUtils.isEmpty(url) && url.contains("2022NewYear")) {
            url = "https://h5.partner.example/oneForone/2022NewYear.html?userId=" + CacheData.INSTANCE.getMUserId();
        }
        if (!url.startsWith("https://") && !url.startsWith("http://")) {
            url = "https://" + url;
        }
        int statusBarHeight = getStatusBarHeight(Utils.getApp());
        // Only URLs containing one of these three markers receive the extra parameters below.
        boolean isOurUrl = url.contains("leliao") || url.contains("yidui") || url.contains("aiyuan");
        if (statusBarHeight > 0 && isOurUrl) {
            String currentAppVersionName = app.media.AppUtils.getAppVersionName();
            if (url.contains("?")) {
                url = url + "&h=" + statusBarHeight + "&ver=" + currentAppVersionName;
            } else {
                url = url + "?h=" + statusBarHeight + "&ver=" + currentAppVersionName;
            }
        }
        if (isOurUrl) {
            long mUserId = CacheData.INSTANCE.getMUserId();
            if (!url.contains("userId")) {
                url = url + "&userId=" + mUserId;
            }
            if (!TextUtils.isEmpty(AppConfig2.pendingMessage) && !url.contains("tagUserId")) {
                url = url + "&tagUserId=" + AppConfig2.pendingMessage;
            }
        }
        DebugLog.logFlow("加载的url链接:" + url);
        return url;
    }

    /**
     * Relative paths get the cached OSS prefix, while empty URLs and URLs containing http are
     * returned unchanged.
     */
    public static String getCompleteUrl(String url) {
        if (TextUtils.isEmpty(ossPath)) {
            ossPath = CacheData.INSTANCE.getMOssPath();
        }
        if (TextUtils.isEmpty(url) || url.contains("http")) {
            return url;
        } else {
            return ossPath + url;
        }
    }

    /**
     * 初始化顶部自定义的view 左边返回按钮，中间title，右边带icon
     */
    public static void initBackView(Activity activity, String title, View rightView, int bgColor, boolean boldLine, BackEventCallback callback) {
        // Sets up the shared top bar: it colors the root, forces the container to titleBarH
        // (50dp), wires back and right clicks to callback (or to finish when callback is null),
        // adds rightView centered in the right slot, and shows the bottom line when boldLine is
        // set. The container's parent must be a LinearLayout, because its layout params are cast
        // to LinearLayout.LayoutParams. rightView is added, not replaced, so a second call on the
        // same activity adds a second view.
        if (activity == null)
            return;
        ViewGroup viewGroup = activity.findViewById(R.id.top_root_layout);
        RelativeLayout layout = activity.findViewById(R.id.topViewContainer);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
        if (titleBarH == 0)
            titleBarH = AppUtils.dpToPx(50);
        if (viewGroup != null) {
            viewGroup.setBackgroundColor(bgColor);
        }
        params.height = titleBarH;
        DebugLog.logInfo("标题栏的高度为：" + titleBarH);
        layout.setLayoutParams(params);
        RelativeLayout backLayout = activity.findViewById(R.id.topViewBack);
        backLayout.setOnClickListener(v -> {
            if (callback != null) {
                callback.callback(BackEvent.TOP_VIEW_BACK);
            } else {
                activity.finish();
            }
        });
        if (rightView != null) {
            RelativeLayout rightLayout = activity.findViewById(R.id.topViewRight);
            RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            rightLayout.setVisibility(View.VISIBLE);
            rightLayout.addView(rightView, mParams);
            rightLayout.setOnClickListener(v -> {
                if (callback != null) {
                    callback.callback(BackEvent.TOP_VIEW_RIGHT_ICON);
                } else {
                    activity.finish();
                }
            });
        }
        if (boldLine) {
            RelativeLayout bottomLine = activity.findViewById(R.id.topViewBackBottomLine);
            if (bottomLine != null) {
                bottomLine.setVisibility(View.VISIBLE);
            }
        }
        TextView tvTitle = activity.findViewById(R.id.topViewTitle);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * 初始化顶部自定义的view，可隐藏返回按钮并设置文字与背景颜色
     */
    public static void initBackView(Activity activity, String title, int rightIcon, boolean boldLine, boolean hideBack, String textColor, String bgColor, BackEventCallback callback) {
        // Colors are strings for Color.parseColor, which throws on an invalid value, while empty
        // strings keep the defaults. hideBack hides the back area and skips its listener, and a
        // non-zero rightIcon shows that icon in the right slot. The bottom line and title views
        // are used without null checks, so both must exist in the layout.
        if (activity == null)
            return;
        RelativeLayout layout = activity.findViewById(R.id.topViewContainer);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
        if (titleBarH == 0)
            titleBarH = AppUtils.dpToPx(50);
        params.height = titleBarH;
        DebugLog.logInfo("标题栏的高度为：" + titleBarH);
        layout.setLayoutParams(params);
        RelativeLayout backLayout = activity.findViewById(R.id.topViewBack);
        ImageView ivBack = activity.findViewById(R.id.topViewBackImg);
        if (!TextUtils.isEmpty(bgColor)) {
            layout.setBackgroundColor(Color.parseColor(bgColor));
            backLayout.setBackgroundColor(Color.parseColor(bgColor));
        }
        if (hideBack) {
            backLayout.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(textColor)) {
                ivBack.setColorFilter(Color.parseColor(textColor));
            }
            backLayout.setVisibility(View.VISIBLE);
            backLayout.setOnClickListener(v -> {
                if (callback != null) {
                    callback.callback(BackEvent.TOP_VIEW_BACK);
                } else {
                    activity.finish();
                }
            });
        }
        if (rightIcon != 0) {
            RelativeLayout rightIconLayout = activity.findViewById(R.id.topViewRight);
            rightIconLayout.setVisibility(View.VISIBLE);
            ImageView ivRightIcon = activity.findViewById(R.id.topViewBackRightIcon);
            ivRightIcon.setVisibility(View.VISIBLE);
            ivRightIcon.setImageResource(rightIcon);
            rightIconLayout.setOnClickListener(v -> {
                if (callback != null) {
                    callback.callback(BackEvent.TOP_VIEW_RIGHT_ICON);
                } else {
                    activity.finish();
                }
            });
        }
        if (boldLine) {
            RelativeLayout bottomLine = activity.findViewById(R.id.topViewBackBottomLine);
            bottomLine.setVisibility(View.VISIBLE);
        }
        TextView tvTitle = activity.findViewById(R.id.topViewTitle);
        if (!TextUtils.isEmpty(textColor)) {
            tvTitle.setTextColor(Color.parseColor(textColor));
        }
        tvTitle.setText(title);
    }

    /**
     * Sizes the stateBar placeholder to the status bar height from StatusBarHelper. A missing
     * view, missing params or a non-positive height leave it unchanged.
     */
    public static void initStateBarHeight(Activity activity) {
        View stateBar = activity.findViewById(R.id.stateBar);
        if (stateBar != null) {
            int height = StatusBarHelper.getStatusBarHeight();
            ViewGroup.LayoutParams params = stateBar.getLayoutParams();
            if (height > 0 && params != null) {
                params.height = height;
                stateBar.setLayoutParams(params);
            }
        }
    }

    /**
     * Logging follows AppConfig.debugEnabled and is set before init. After init, automatic page
     * collection and process events are enabled, and any failure is only printed.
     */
    public static void initUm(Context context) {
        try {
            UMConfigure.setLogEnabled(AppConfig.debugEnabled);
            UMConfigure.init(context, AppConfig.getUmengKey(), "uio_fjjy_yyb", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            UMConfigure.setProcessEvent(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载动画
     *
     * @param svga svga View
     */
    public static void playAnimation(final SVGAImageView svga) {
        // Starts only when the view is not already animating, so repeated calls do not restart the
        // animation.
        try {
            DebugLog.logFlow("播放动画 准备");
            if (svga != null && !svga.isAnimating()) {
                DebugLog.logFlow("播放动画 播放");
                svga.startAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void jumpToMyWebPage(Activity activity, String myWebUrl, String myWebTitle, boolean finish) {
        jumpToMyWebPage(activity, myWebUrl, myWebTitle, null, finish);
    }


    /**
     * Only a running animation is stopped; clearAnimation also drops any view animation attached
     * to the view.
     */
    public static void stopAnimation(final SVGAImageView svga) {
        try {
            if (svga != null && svga.isAnimating()) {
                DebugLog.logFlow("播放动画 回收");
                svga.stopAnimation();
                svga.clearAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Relative video paths are resolved through DataUtil.getPicPath, and the main activity from
     * ActivityStack serves as the context for the cache proxy.
     */
    public static void playVideo(final FixedTextureVideoView videoView, int screenWidth, String videoUrl, PayCallback callback, int height) {
        if (TextUtils.isEmpty(videoUrl))
            return;
        String path = videoUrl;
        if (!videoUrl.contains("http")) {
            path = DataUtil.getPicPath(ActivityStack.getApplication(), videoUrl);
        }
        DebugLog.logInfo("打开视频链接:" + path);
        playVideo(ActivityStack.getMainActivity(), videoView, path, screenWidth, callback, height);
    }

    /**
     * 播放视频
     *
     * @param videoView   videoView对象
     * @param screenWidth 手机屏幕宽度
     * @param path        地址url
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void playVideo(Context context, final FixedTextureVideoView videoView, String path, int screenWidth, PayCallback callback, int height) {
        // Plays through the video cache proxy, so the file is fetched via a local proxy URL and
        // can be cached. Playback loops with volume 0, and onUpdate(1) fires when the first video
        // frame renders. When the video size becomes known, playback pauses, the view is resized
        // to screenWidth × height (or to a screenWidth square when height ≤ 0), and playback
        // restarts. An error resets the view and returns true, which tells MediaPlayer the error
        // was handled, so no completion callback follows.
        if (videoView == null || TextUtils.isEmpty(path))
            return;
        com.danikula.videocache.HttpProxyCacheServer proxyCache = VideoPlayerManager.getInstance().getProxyCache(context);
        if (proxyCache == null)
            return;
        try {
            videoView.setVideoPath(proxyCache.getProxyUrl(path));
            videoView.requestFocus();
            videoView.setOnErrorListener((mp, what, extra) -> {
                videoView.resetVideo();
                return true;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        videoView.setOnPreparedListener(mp -> {
            try {
                mp.setLooping(true);
                mp.start();
                mp.setVolume(0f, 0f);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mp.setOnInfoListener((mp1, what, extra) -> {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    if (callback != null) {
                        callback.onUpdate(1);
                    }
                }
                return true;
            });

            mp.setOnVideoSizeChangedListener((mp1, width, videoHeight) -> {
                mp1.pause();
                if (height > 0) {
                    DebugLog.logInfo("视频播放高度：" + height);
                    videoView.setFixedSize(screenWidth, height);
                } else {
                    videoView.setFixedSize(screenWidth, screenWidth);
                }
                videoView.invalidate();
                mp1.start();
            });

        });
    }

    /**
     * userType 0 reads one cached popup config, and any other value reads the male one. callback
     * must be non-null, because onUpdate(1) is called at once when the config is empty, unparsable
     * or disabled. When enabled, the click is tracked and the matching dialog is shown with
     * callback handed to it.
     */
    public static void isShowSecondStay(Activity activity, final int userType, final PayCallback callback) {
        final String tipsContent;
        if (userType == 0) {
            tipsContent = CacheData.INSTANCE.getSecondStayInfo();
        } else {
            tipsContent = CacheData.INSTANCE.getSecondStayInfoMan();
        }
        if (TextUtils.isEmpty(tipsContent)) {
            DebugLog.logFlow("完善资料不弹框--msg= 空");
            callback.onUpdate(1);
            return;
        }
        TLDCKeepPopupData popupData = new ToastManager().parseKeepPopup(tipsContent);
        if (popupData != null) {
            DebugLog.logFlow("完善资料是否弹框= " + popupData.getA());
            // When getA() is false, onUpdate(1) is called without a dialog.
            if (popupData.getA()) {
                EventTracker.trackClick(ClickEvents.Load_RetrieveDialog);
                if (userType == 0) {
                    new ToastManager().showPerfectInfoDialog(activity, callback);
                } else {
                    new ToastManager().showPerfectInfoDialogMale(activity, callback);
                }
            } else {
                callback.onUpdate(1);
            }
        } else {
            callback.onUpdate(1);
        }
        DebugLog.logFlow("完善资料不弹框");
    }

    /**
     * Variant with both right text and right icon. Both share the topViewRight slot and its
     * listener, and both report TOP_VIEW_RIGHT_ICON. The title view, and the bottom line when
     * boldLine is set, must exist in the layout.
     */
    public static void initBackView(Activity activity, String title, int rightIcon, boolean boldLine, String rightText, BackEventCallback callback) {
        if (activity == null)
            return;
        RelativeLayout layout = activity.findViewById(R.id.topViewContainer);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
        if (titleBarH == 0)
            titleBarH = AppUtils.dpToPx(50);
        params.height = titleBarH;
        DebugLog.logInfo("标题栏的高度为：" + titleBarH);
        layout.setLayoutParams(params);
        RelativeLayout backLayout = activity.findViewById(R.id.topViewBack);
        backLayout.setOnClickListener(v -> {
            if (callback != null) {
                callback.callback(BackEvent.TOP_VIEW_BACK);
            } else {
                activity.finish();
            }
        });
        TextView tvTitle = activity.findViewById(R.id.topViewTitle);
        tvTitle.setText(title);
        if (boldLine) {
            RelativeLayout bottomLine = activity.findViewById(R.id.topViewBackBottomLine);
            bottomLine.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(rightText)) {
            RelativeLayout rightLayout = activity.findViewById(R.id.topViewRight);
            TextView tvRight = activity.findViewById(R.id.topViewBackRightText);
            tvRight.setText(rightText);
            tvRight.setVisibility(View.VISIBLE);
            rightLayout.setVisibility(View.VISIBLE);
            rightLayout.setOnClickListener(v -> {
                if (callback != null) {
                    callback.callback(BackEvent.TOP_VIEW_RIGHT_ICON);
                } else {
                    activity.finish();
                }
            });
        }
        if (rightIcon != 0) {
            RelativeLayout rightIconLayout = activity.findViewById(R.id.topViewRight);
            rightIconLayout.setVisibility(View.VISIBLE);
            ImageView ivRightIcon = activity.findViewById(R.id.topViewBackRightIcon);
            ivRightIcon.setVisibility(View.VISIBLE);
            ivRightIcon.setImageResource(rightIcon);
            rightIconLayout.setOnClickListener(v -> {
                if (callback != null) {
                    callback.callback(BackEvent.TOP_VIEW_RIGHT_ICON);
                } else {
                    activity.finish();
                }
            });
        }
    }

    /**
     * Parses the outer type and the body. The body may be an object or a JSON string, because
     * optString returns the text form of either. A missing body gives an empty string that fails
     * to parse, so null is returned; missing body fields default to an empty string or 0.
     */
    public static NewSystemMsg parseSystem(String json) {
        try {
            JSONObject object = new JSONObject(json);
            String type = object.optString("type");
            String body = object.optString("body");
            JSONObject bodyObject = new JSONObject(body);
            String desc = bodyObject.optString("desc");
            String imgJumpUrl = bodyObject.optString("imgJumpUrl");
            String imgUrl = bodyObject.optString("imgUrl");
            String msgId = bodyObject.optString("msgId");
            int random = bodyObject.optInt("random");
            long timeStamp = bodyObject.optLong("timeStamp");
            int unReadState = bodyObject.optInt("unReadState");
            NewSystemMsg systemMsg = new NewSystemMsg();
            systemMsg.setType(type);
            systemMsg.setDesc(desc);
            systemMsg.setImgJumpUrl(imgJumpUrl);
            systemMsg.setImgUrl(imgUrl);
            systemMsg.setMsgId(msgId);
            systemMsg.setRandom(random);
            systemMsg.setTimeStamp(timeStamp);
            systemMsg.setUnReadState(unReadState);
            DebugLog.logFlow("当前的系统消息类型：" + bodyObject.optLong("timeStamp") + "_type:" + imgJumpUrl);
            return systemMsg;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Instance method that adds pushTitle and pushContent to the body, stores the body back as an
     * object and returns the new JSON text. The Gson parse only logs the title. On a JSONException
     * the input json is returned unchanged.
     */
    public String addPushInfo(String json, String title, String content) {
        try {
            JSONObject object = new JSONObject(json);
            String body = object.optString("body");
            JSONObject bodyObject = new JSONObject(body);
            bodyObject.put("pushTitle", title);
            bodyObject.put("pushContent", content);
            object.put("body", bodyObject);
            json = object.toString();
            DebugLog.logFlow("当前新组合的信息数据测试：" + json);

            TLDCSystemMsg msg = new Gson().fromJson(json, TLDCSystemMsg.class);
            DebugLog.logFlow("当前新组合的信息数据测试：" + msg.getBody().getPushTitle());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    // 用固定的测试数据验证推送标题的组合
    public static void parseSystem() {
        // Runs the same merge as addPushInfo on a built-in sample message and only logs the
        // outcome.
        try {
            String resultSystem = "{\n" +
                    "\t\"body\": {\n" +
                    "\t\t\"content\": \"欢迎来到真实交友平台，让单身生活不寂寞~<br \\/>立刻上传本人头像，真实面貌会吸引异性主动联系；<br \\/>完善个人资料，帮您精准匹配到合适交友对象；<br \\/>现在发布动态，分享生活场景赢得更多异性青睐。<br \\/>可主动发信或通话联系心仪对象，送礼物会让情感升温哦~<br \\/>百度一下\",\n" +
                    "\t\t\"contentHrefList\": [{\n" +
                    "\t\t\t\"end\": 29,\n" +
                    "\t\t\t\"page\": 3,\n" +
                    "\t\t\t\"start\": 23,\n" +
                    "\t\t\t\"url\": \"\"\n" +
                    "\t\t}, {\n" +
                    "\t\t\t\"end\": 51,\n" +
                    "\t\t\t\"page\": 3,\n" +
                    "\t\t\t\"start\": 47,\n" +
                    "\t\t\t\"url\": \"\"\n" +
                    "\t\t}, {\n" +
                    "\t\t\t\"end\": 73,\n" +
                    "\t\t\t\"page\": 10,\n" +
                    "\t\t\t\"start\": 69,\n" +
                    "\t\t\t\"url\": \"\"\n" +
                    "\t\t}],\n" +
                    "\t\t\"desc\": \"这里是缩略消息\",\n" +
                    "\t\t\"imgJumpUrl\": \"https:\\/\\/www.baidu.com\",\n" +
                    "\t\t\"imgUrl\": \"https:\\/\\/oss.partner.example\\/res\\/BannerBean\\/banner_1683254983.png\",\n" +
                    "\t\t\"msgId\": \"3323a2bb7ea9412998229c4ab0e5c5f7\",\n" +
                    "\t\t\"random\": 1686907127276,\n" +
                    "\t\t\"timeStamp\": 1686907127,\n" +
                    "\t\t\"unReadState\": 0\n" +
                    "\t},\n" +
                    "\t\"type\": \"SystemNotice\",\n" +
                    "\t\"uid\": \"766997499A38CF840F2430C51BD4AE1F\"\n" +
                    "}";
            JSONObject object = new JSONObject(resultSystem);
            String body = object.optString("body");
            JSONObject bodyObject = new JSONObject(body);
            bodyObject.put("pushTitle", "推送标题");
            bodyObject.put("pushContent", "推送内容");
            object.put("body", bodyObject);
            String json = object.toString();
            DebugLog.logFlow("当前新组合的信息数据测试：" + json);
            DebugLog.logFlow("当前新组合的信息数据测试：" + new Gson().fromJson(json, TLDCSystemMsg.class).getBody().getPushTitle());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void showToast(String msg) {
        ToastUtils.showMessage(msg);
    }

    /**
     * 会话排序：k为true的排在前面，其次按h从大到小
     */
    public static void startSortConversation(List<IntimateBean> arrayList) {
        // Conversations with k true come first, and ties are broken by h in descending order:
        // (false, 9), (true, 1), (true, 5) become (true, 5), (true, 1), (false, 9). A null
        // relation counts as k false and h 0. The list is sorted in place, so it must be mutable.
        arrayList.sort((o1, o2) -> {
            TLDCRelation r1 = o1.getRelation();
            TLDCRelation r2 = o2.getRelation();
            boolean k1 = false;
            boolean k2 = false;
            long h1 = 0;
            long h2 = 0;
            if (r1 != null) {
                k1 = r1.getK();
                h1 = r1.getH();
            }
            if (r2 != null) {
                k2 = r2.getK();
                h2 = r2.getH();
            }
            if (k1 != k2) {
                return Boolean.compare(k2, k1);
            } else {
                return Long.compare(h2, h1);
            }
        });
    }

    /**
     * 初始化顶部自定义的view 左边返回按钮，中间title，右边带icon
     */
    private static int titleBarH = 0;
    /**
     * Base title bar variant: a back button, the title, an optional bold line and an optional
     * right icon. titleBarH is shared with the other initBackView overloads and set to 50dp on
     * first use.
     */
    public static void initBackView(Activity activity, String title, int rightIcon, boolean boldLine, BackEventCallback callback) {
        if (activity == null)
            return;
        RelativeLayout layout = activity.findViewById(R.id.topViewContainer);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
        if (titleBarH == 0)
            titleBarH = AppUtils.dpToPx(50);
        params.height = titleBarH;
        DebugLog.logInfo("标题栏的高度为：" + titleBarH);
        layout.setLayoutParams(params);
        RelativeLayout backLayout = activity.findViewById(R.id.topViewBack);
        backLayout.setOnClickListener(v -> {
            if (callback != null) {
                callback.callback(BackEvent.TOP_VIEW_BACK);
            } else {
                activity.finish();
            }
        });
        TextView tvTitle = activity.findViewById(R.id.topViewTitle);
        tvTitle.setText(title);
        if (boldLine) {
            RelativeLayout bottomLine = activity.findViewById(R.id.topViewBackBottomLine);
            bottomLine.setVisibility(View.VISIBLE);
        }
        if (rightIcon != 0) {
            RelativeLayout rightIconLayout = activity.findViewById(R.id.topViewRight);
            rightIconLayout.setVisibility(View.VISIBLE);
            ImageView ivRightIcon = activity.findViewById(R.id.topViewBackRightIcon);
            ivRightIcon.setVisibility(View.VISIBLE);
            ivRightIcon.setImageResource(rightIcon);
            rightIconLayout.setOnClickListener(v -> {
                if (callback != null) {
                    callback.callback(BackEvent.TOP_VIEW_RIGHT_ICON);
                } else {
                    activity.finish();
                }
            });
        }
    }

    /**
     * A null on either side gives false. The era is compared too, so the same year number and day
     * of year in different eras do not match.
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        if (cal1 == null || cal2 == null) {
            return false;
        }
        return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
    }

    /**
     * When CallManager reports a skewed clock, an explanatory dialog is shown with callBack
     * attached; otherwise callBack.onBack(0) runs at once.
     */
    public static void checkCallOut(Activity activity, CallbackInt callBack) {
        // 对方手机时间不正确时不能接听视频
        if (CallManager.timeSkewed) {
            new AlertDialogBuilder().showDialog(activity, "通话提醒", "由于对方当前手机时间不是正确的北京时间，暂时无法接听视频。请提醒ta在“设置->日期和时间”页面打开“自动设置时间”开关后再试",
                    "我知道了", callBack);
        } else {
            callBack.onBack(0);
        }
    }

    /**
     * month is 1-based. DAY_OF_MONTH is set to 1 before the year and month, so a current day such
     * as the 31st cannot roll the calendar into the next month. Month 2 in a leap year gives 29,
     * and month 4 gives 30.
     */
    public static int getMonthMaxDay(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month - 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /**
     * Returns null for empty arguments or invalid JSON, an empty string when the key is missing,
     * and the text form of a nested object.
     */
    public static String getJsonValue(String data, String group) {
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(group)) return null;
        JSONObject object = null;
        String msg = null;
        try {
            object = new JSONObject(data);
            msg = object.optString(group);
            DebugLog.logFlow("收到礼物的数据:" + msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * Two layers are parsed: the outer object gives the type and a data field, which is parsed
     * again for the gift fields. senderName is read with getString, so a missing sender name
     * throws and the whole result is null. giftType fills both groupId and giftType.
     */
    public static TLCFGiftInfoBean parseGift(String body) {
        DebugLog.logFlow("收到的礼物信息：" + body);
        if (TextUtils.isEmpty(body)) return null;
        try {
            JSONObject jsonObject = new JSONObject(body);
            TLCFGiftInfoBean infoBean = new TLCFGiftInfoBean();
            infoBean.setType(jsonObject.optInt("type"));
            body = jsonObject.optString("data");
            if (TextUtils.isEmpty(body)) return null;
            jsonObject = new JSONObject(body);
            infoBean.setAimsName(jsonObject.optString("aimsName"));
            infoBean.setGiftId(jsonObject.optInt("giftId"));
            infoBean.setGiftName(jsonObject.optString("giftName"));
            infoBean.setGiftNum(jsonObject.optInt("giftNum"));
            infoBean.setGiftPrice(jsonObject.optInt("giftPrice"));
            infoBean.setGiftUrl(jsonObject.optString("giftUrl"));
            infoBean.setGroupId(jsonObject.optInt("giftType"));
            infoBean.setKey(jsonObject.optString("key"));
            infoBean.setSenderId(jsonObject.optString("senderId"));
            infoBean.setSenderLog(jsonObject.optString("senderLog"));
            infoBean.setSenderName(jsonObject.getString("senderName"));
            infoBean.setSendtype(jsonObject.optInt("sendtype"));
            infoBean.setUserAvatarLv(jsonObject.optInt("userAvatarLv"));
            infoBean.setUserId(jsonObject.optString("userId"));
            infoBean.setUserInLiveType(jsonObject.optInt("userInLiveType"));
            infoBean.setUserLv(jsonObject.optInt("userLv"));
            infoBean.setGiftType(jsonObject.optInt("giftType"));
            return infoBean;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 只保留最近的搭讪记录，超过50条时重写缓存
    public static void getAccostAide50Data() {
        // The cache holds JSON objects, each followed by a comma, such as "{...},{...},". Dropping
        // the last comma and wrapping gives {"a":[...]} for Gson. The list is reversed so the
        // last-appended entry comes first, and only entries with a non-empty c list count. Once 51
        // such entries are collected, they are put back in their stored order, serialized,
        // stripped of the outer brackets, given a trailing comma and saved, which drops the rest.
        // With 50 or fewer, the cache is left as it is.
        try {
            CacheData cacheData = CacheData.INSTANCE;
            if (TextUtils.isEmpty(cacheData.getAccost_msg())) {
                return;
            }
            String json = "{\"a\":[" + cacheData.getAccost_msg().substring(0, cacheData.getAccost_msg().length() - 1) + "]}";
            DebugLog.logInfoWithTag("搭讪助手--女--AppUtil--getQuickAccostUser", "数据=    " + json);
            TLDCQuickAccostUserResultList resultList = new Gson().fromJson(json, TLDCQuickAccostUserResultList.class);
            if (resultList == null || resultList.getA() == null) {
                return;
            }
            List<TLDCQuickAccostUserResult> relationUsers = new ArrayList<>();
            Collections.reverse(resultList.getA());
            for (TLDCQuickAccostUserResult result : resultList.getA()) {
                if (result.getC() != null && result.getC().size() > 0) {
                    relationUsers.add(result);
                    if (relationUsers.size() > 50) {
                        String usersJson = new Gson().toJson(relationUsers);
                        Collections.reverse(relationUsers);
                        // usersJson is taken before the second reverse. Both serializations hold
                        // the same elements and have the same length, so its length gives the
                        // right end index for stripping the closing bracket.
                        CacheData.INSTANCE.setAccost_msg(new Gson().toJson(relationUsers).substring(1, usersJson.length() - 1) + ",");
                        DebugLog.logInfo("搭讪助手--女--AppUtil--mRelationUsers.size>50 = " + relationUsers.size());
                        return;
                    }
                    DebugLog.logInfo("搭讪助手--女--AppUtil--mRelationUsers.size= " + relationUsers.size());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 根据道具ID拼接数量和单位
    public static String getAmountAndUnit(Context context, String[] reward) {
        // reward[0] is the prop id and reward[1] the amount, so the array needs both entries. Ids
        // 1, 3 and 5 are coins, 6 is VIP days, and 4 is diamonds, except that when the cached sex
        // is 0 the amount goes through div and is shown as yuan: ["4", "12345"] gives "12.345元". A
        // non-numeric amount in that case throws NumberFormatException. Other ids return the bare
        // amount, and an empty id returns an empty string.
        DebugLog.logInfo("每日奖励：getUnit " + reward + "道具ID-" + reward[0]);
        if (TextUtils.isEmpty(reward[0])) {
            return "";
        }
        int propId = toInt(reward[0]);
        if (propId == 1 || propId == 3 || propId == 5) {
            return reward[1] + "金币";
        }
        if (propId == 4) {
            if (CacheData.INSTANCE.getMSex() == 0) {
                return div(Double.parseDouble(reward[1])) + "元";
            }
            return reward[1] + "钻石";
        }
        if (propId == 6) {
            return reward[1] + "天VIP";
        }
        return "" + reward[1];
    }

    /**
     * Maps a level to level × 9 / 100, so 50 gives 4.5 and 100 gives 9.0; negative levels give 0.
     */
    public static Float getBeautyFloat(int level) {
        if (level < 0) {
            return 0.0F;
        }
        double value = level * 1.0 * 9.0 / 100.0;
        DebugLog.logInfo("美颜换算结果（double）= " + value);
        float result = (float) value;
        DebugLog.logInfo("美颜换算最终结果（float）= " + result);
        return result;
    }

    /**
     * Looks up the one-to-one conversation whose id is "c2c_" plus userId and only logs its unread
     * count or the error.
     */
    public static void getConversation(String userId) {
        DebugLog.logFlow("获取会话消息 美女的消息未读数 id：" + userId);
        V2TIMManager.getConversationManager().getConversation("c2c_" + userId, new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onSuccess(V2TIMConversation conversation) {
                DebugLog.logFlow("获取会话消息 美女的消息未读数 确认：" + conversation.getUnreadCount());
            }

            @Override
            public void onError(int code, String desc) {
                DebugLog.logFlow("获取会话消息 美女的消息未读数：error:" + desc);
            }
        });
    }

    /**
     * A null view or null text gives an empty string, so the result is never null.
     */
    public static String getEditText(EditText editText) {
        if (editText != null) {
            Editable text = editText.getText();
            if (text != null) {
                return text.toString();
            }
        }
        return "";
    }

    /**
     * Searches external MediaStore images by display name, using the part of path after the last
     * slash. Returns the content URI of the first match, or null when there is none or on any
     * error, a null cursor included.
     */
    public static Uri getMediaUriFromPath(Context context, String path) {
        Uri mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try {
            Cursor cursor = context.getContentResolver()
                    .query(mediaUri, null, "_display_name= ?", new String[]{path.substring(path.lastIndexOf("/") + 1)}, null);
            Uri uri = cursor.moveToFirst()
                    ? ContentUris.withAppendedId(mediaUri, cursor.getLong(cursor.getColumnIndex("_id"))) : null;
            cursor.close();
            return uri;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Looks up a view id by name in the app package, caching and reusing the Resources of the
     * first non-null activity. Returns 0 when no Resources are available or the name is unknown.
     */
    public static int getResourceId(Activity activity, String name) {
        if (AppUtil.resources == null && activity != null) {
            AppUtil.resources = activity.getResources();
        }
        Resources res = AppUtil.resources;
        if (res != null) {
            return res.getIdentifier(name, "id", "com.ckujth.yu");
        }
        return 0;
    }

    /**
     * The server time is cached in AppConfig2 from CacheData when first needed; while both are 0,
     * the device clock is used instead.
     */
    public static long getServerTimeStamp() {
        if (AppConfig2.serverTimestamp == 0) {
            AppConfig2.serverTimestamp = CacheData.INSTANCE.getTimestamp();
        }
        long timestamp = AppConfig2.serverTimestamp;
        return timestamp == 0 ? System.currentTimeMillis() : timestamp;
    }

    /**
     * Custom elements are decoded with the platform default charset (UTF-8 on Android), and text
     * elements give their text. Any other element, null included, gives an empty string.
     */
    public static String getSystemData(V2TIMElem elem) {
        String data = "";
        if (elem instanceof V2TIMCustomElem) {
            V2TIMCustomElem customElem = (V2TIMCustomElem) elem;
            if (customElem.getData() != null) {
                data = new String(customElem.getData());
            }
        }
        if (elem instanceof V2TIMTextElem) {
            V2TIMTextElem textElem = (V2TIMTextElem) elem;
            if (textElem.getText() != null) {
                data = textElem.getText();
            }
        }
        return data;
    }

    /**
     * Inflates the close overlay and puts the same text on both the large and small labels.
     * Returns null for a null or finishing activity or an inflation error.
     */
    public static View getVideoCloseViewBg(Activity activity, String text) {
        if (activity != null && !activity.isFinishing()) {
            try {
                View view = activity.getLayoutInflater().inflate(R.layout.comnearby_video_close_view, null);
                TextView tvBig = view.findViewById(R.id.videoCloseTvBig);
                TextView tvSmall = view.findViewById(R.id.videoCloseTvSmall);
                tvBig.setText(text);
                tvSmall.setText(text);
                return view;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    // 禁止截屏录屏
    public static void forbidVideoPage(Activity activity) {
        // FLAG_SECURE keeps the window out of screenshots, screen recordings and non-secure
        // displays; it is applied only when AppConfig enables it.
        if (AppConfig.forbidScreenshot) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * Finds the first running task whose top activity belongs to this package and moves it to the
     * front. It then repeats the move with intervalRange(1, 5, 0, 1, SECONDS), which emits five
     * ticks, the first at once and then one per second. Only the first matching task is handled,
     * and its subscription is kept in disposable.
     */
    public static void moveAppToFront(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningTaskInfo taskInfo : activityManager.getRunningTasks(100)) {
            if (taskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                activityManager.moveTaskToFront(taskInfo.id, 0);
                // 之后每秒再切到前台一次，共5次
                disposable = Observable.intervalRange(1L, 5L, 0L, 1L, TimeUnit.SECONDS)
                        .subscribe(tick -> activityManager.moveTaskToFront(taskInfo.id, 0));
                break;
            }
        }
    }

    public static void recycleOnLoginPage() {
        // Clears the logged-in flag and then releases the IM agent.
        AppConfig2.isLoggedIn = false;
        IMAgent.recycle();
    }

    /**
     * Reopens the call UI only during a call that is not shown as a floating window. callPageType
     * 2 opens the answer page and 1 the outgoing call page, and the type is reset to 0 first, so
     * each set value reopens a page once. Any other type does nothing.
     */
    public static void restartCallPage(Activity activity) {
        DebugLog.logFlow("AppUtil校验重启通话界面,是否通话中：" + CallState.INSTANCE.isInCall()
                + "_是否悬浮窗：" + AppConfig2.isFloatWindow);
        if (CallState.INSTANCE.isInCall() && !AppConfig2.isFloatWindow) {
            DebugLog.logFlow("AppUtil校验重启通话界面 type：" + AppConfig2.callPageType);
            int type = AppConfig2.callPageType;
            if (type == 2) {
                AppConfig2.callPageType = 0;
                DebugLog.logFlow("AppUtil校验重启通话界面 answer");
                activity.startActivity(new Intent(activity, AnswerActivity.class));
            } else if (type == 1) {
                AppConfig2.callPageType = 0;
                DebugLog.logFlow("AppUtil校验重启通话界面 call");
                activity.startActivity(new Intent(activity, ActivityCall.class));
            }
        }
    }

    public static void startAnswerActivity(TLCFImMsgInfo info) {
        DebugLog.logFlow("音视频消息_回调消息：" + info.getEventType() + " " + info.getMsgType());
        // Event type 3 and message type 5 stop the ring and post a CallInviteEvent, then return
        // without launching the answer page.
        if (info.getEventType() == 3) {
            AppConfig2.isCallRinging = false;
            CallRingManager.getInstance().stopRing();
            org.greenrobot.eventbus.EventBus.getDefault().post(new CallInviteEvent(info.getUserId(), 0));
            return;
        }
        // Event type 6 hands the invite to the invite manager and then continues through the
        // checks below, so it can still open the answer page.
        if (info.getEventType() == 6) {
            App.INSTANCE.getCallInviteManager().handleInvite(info.getInviteId(), info.getUserId());
        }
        if (info.getMsgType() == 5) {
            IMAgent.isCalling = false;
            AppConfig2.isCallRinging = false;
            CallRingManager.getInstance().stopRing();
            org.greenrobot.eventbus.EventBus.getDefault().post(new CallInviteEvent(info.getUserId(), 5));
            DebugLog.logFlow("音视频消息_回调消息：关闭：" + info.getUserId());
            return;
        }
        // The zero-timestamp and timeout checks only log; neither stops the answer page from
        // opening.
        if (info.getTimeStamp() == 0) {
            DebugLog.logFlow("音视频消息_回调消息：通话超时1");
        }
        if (CallComing.isOutCallTime(info.getTimeStamp())) {
            DebugLog.logFlow("音视频消息_回调消息：通话超时");
        }
        // Both ringing flags are set before launch, and restartAnswerActivity reads them later to
        // reopen this page. NEW_TASK is needed because the start uses the application context
        // rather than an activity.
        AppConfig2.isCallRinging = true;
        IMAgent.isCalling = true;
        DebugLog.logFlow("音视频消息_回调消息：调起接听页面");
        DebugLog.logFlow("启动AnswerActivity 5");
        Intent intent = new Intent(Utils.getApp(), AnswerActivity.class);
        intent.putExtra("user_avatar", info.getIcoUrl());
        intent.putExtra("user_nick", info.getSenderName());
        intent.putExtra("user_id", info.getUserId());
        intent.putExtra("video_type", info.getMsgType());
        intent.putExtra("enter_time", System.currentTimeMillis());
        intent.putExtra("gender", info.getGender());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Uses the cached service URL only when it is non-empty and contains the expected help-desk
     * marker, and otherwise a fixed help-center URL. The user id is then appended as &uid, which
     * relies on the chosen URL already having a query.
     */
    public static void startCustomerWeb(Activity activity) {
        CacheData cacheData = CacheData.INSTANCE;
        long mUserId = cacheData.getMUserId();
        String serviceUrl = cacheData.getServiceUrl();
        String url = (TextUtils.isEmpty(serviceUrl) || !serviceUrl.contains("kefuapi")
                ? "https://kefuapi.helpdesk.example/me/help-center/index?ver=2.0&appid=YOUR_APP_ID" : serviceUrl) + "&uid=" + mUserId;
        Map<String, Object> params = new HashMap<>();
        params.put("myWebUrl", url);
        AppUtils.startActivityWithMap(activity, CustomerWeb.class, params);
    }

    public static void getRemarkName(long userId, String name, CallBackObj callback) {
        if (callback != null) {
            callback.onBack(null);
        }
    }

    private static void senCollMsg(TLCFImMsgInfo info) {
    }

    public static void showRewardTaskTip(Activity activity) {
    }

    public static void updateOnlineNotifyGirl(Activity activity, boolean show) {
    }

    public static void updateSayHello(Activity activity, boolean show) {
    }

    /**
     * Icon resources for the VIP tags, addressed by index from tagListVip. The order must match
     * those indexes: 12 entries, indexes 0 to 11.
     */
    private static List<Integer> imageId = Arrays.asList(R.mipmap.comnearby_app_ic_vip_member_tab_crown, R.mipmap.comnearby_app_ic_vip_member_tab_nickname,
            R.mipmap.comnearby_app_ic_vip_member_tab_gold, R.mipmap.comnearby_app_ic_vip_member_tab_wechat, R.mipmap.comnearby_app_ic_vip_member_tab_head,
            R.mipmap.comnearby_app_ic_vip_member_tab_chat, R.mipmap.comnearby_app_ic_vip_member_tab_change, R.mipmap.comnearby_app_bg_vip_member_tab_chat,
            R.mipmap.comnearby_app_ic_vip_member_tab_sign, R.mipmap.comnearby_app_ic_vip_member_tab_video, R.mipmap.comnearby_app_ic_vip_member_tab_disturb,
            R.mipmap.comnearby_lib_vip_member_tab_hide);
    /**
     * Icons for the four non-VIP tags, used by index in tagListNormal.
     */
    private static List<Integer> vipImgIdNormal = Arrays.asList(R.mipmap.comnearby_app_ic_vip_member_tab_change_normal, R.mipmap.comnearby_app_bg_vip_member_tab_chat_normal,
            R.mipmap.comnearby_app_ic_vip_member_tab_video_normal, R.mipmap.comnearby_app_ic_vip_member_tab_disturb_normal);

    /**
     * Fourteen VIP feature tags, each with a title, a subtitle and an icon. Some share an icon,
     * such as the two contact-exchange tags at index 3 and the two sign-in tags at index 8.
     * Arrays.asList gives a fixed-size list: set works, but add and remove throw.
     */
    public static List<TLDCVipTag> tagListVip = Arrays.asList(new TLDCVipTag("VIP身份标识", "在人群中更出众", imageId.get(0)), new TLDCVipTag("炫彩昵称", "在人群中更出众", imageId.get(1)),
            new TLDCVipTag("赠送金币", "开会员就送金币", imageId.get(2)), new TLDCVipTag("交换联系方式", "和男嘉宾交换联系方式", imageId.get(3)),
            new TLDCVipTag("交换联系方式", "和优质女嘉宾交换联系方式", imageId.get(3)), new TLDCVipTag("头像挂件", "个性头像挂件", imageId.get(4)),
            new TLDCVipTag("聊天气泡", "个性聊天气泡", imageId.get(5)), new TLDCVipTag("语音转文字", "语音转文字功能", imageId.get(6)),
            new TLDCVipTag("聊天背景", "个性聊天背景", imageId.get(7)), new TLDCVipTag("每日签到", "签到期内每日多领10金币", imageId.get(8)),
            new TLDCVipTag("每日签到", "签到期内每日多领20金币", imageId.get(8)), new TLDCVipTag("每日免费视频1分钟", "", imageId.get(9)),
            new TLDCVipTag("勿扰模式", "不会收到视频骚扰", imageId.get(10)), new TLDCVipTag("在线隐身", "在线对ta隐身", imageId.get(11)));

    /**
     * Four non-VIP tags that use the normal icons in the same order.
     */
    public static List<TLDCVipTag> tagListNormal = Arrays.asList(new TLDCVipTag("语音转文字", "语音转文字功能", vipImgIdNormal.get(0)), new TLDCVipTag("聊天背景", "个性聊天背景", vipImgIdNormal.get(1)),
            new TLDCVipTag("每日免费视频1分钟", "", vipImgIdNormal.get(2)), new TLDCVipTag("勿扰模式", "不会收到视频骚扰", vipImgIdNormal.get(3)));

}
