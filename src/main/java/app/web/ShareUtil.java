/*
 * Each share first checks that the activity is live and that WeChat is installed. It then builds a
 * WXMediaMessage, either an image with a thumbnail or a web page card. send picks the chat or
 * Moments scene from type and hands the request to WeChatApi. A failure before sending ends with a
 * log line or a toast and is not reported to the caller.
 */
package app.web;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import app.media.DebugLog;
import app.media.ToastUtils;
import app.push.WeChatApi;

/**
 * Shares pictures and links from H5 pages to WeChat. type is ShareUtils' flag as text: 0 shares to a
 * chat, any other number to Moments.
 */
public final class ShareUtil {
    private ShareUtil() {
    }

    /** imgBase64 may carry a "data:image/...;base64," prefix. */
    public static void shareImage(Activity activity, String type, String imgBase64) {
        // Nothing happens when canShare fails or when the data is null or empty.
        if (!canShare(activity) || TextUtils.isEmpty(imgBase64)) {
            return;
        }
        String data = imgBase64;
        // Only the part after the first comma is kept, and only for a data: URI. For
        // "data:image/png;base64,AAAA" the decoder gets "AAAA"; plain Base64 passes untouched.
        int comma = data.indexOf(',');
        if (data.startsWith("data:") && comma >= 0) {
            data = data.substring(comma + 1);
        }
        Bitmap bitmap;
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            bitmap = null;
        }
        if (bitmap == null) {
            DebugLog.logFlow("分享图片解析失败");
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // The thumbnail is 150 px wide and keeps the aspect ratio: 600x900 gives 150*900/600 = 225
        // px high. The Math.max guards stop division by zero and a zero height, which
        // createScaledBitmap rejects.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, Math.max(1, 150 * bitmap.getHeight() / Math.max(1, bitmap.getWidth())), true);
        msg.setThumbImage(thumb);
        send(activity, msg, type, "img");
    }

    /**
     * Shares url as a web page card. The sharer's user id is added to a url that has none, so
     * the page can credit the invitation; an empty title falls back to the sharer's nickname.
     */
    public static void shareLink(Activity activity, String url, String type, String title, String content,
                                 String imageUrl, long userId, String nick) {
        if (!canShare(activity) || TextUtils.isEmpty(url)) {
            return;
        }
        String link = url;
        // A plain substring test, so any url containing "userId" is left alone. With userId 42,
        // "page?a=1" becomes "page?a=1&userId=42" and "page" becomes "page?userId=42".
        if (userId > 0 && !link.contains("userId")) {
            link = link + (link.contains("?") ? "&" : "?") + "userId=" + userId;
        }
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = link;
        WXMediaMessage msg = new WXMediaMessage(page);
        // A null or empty title uses nick, which may itself be null.
        msg.title = TextUtils.isEmpty(title) ? nick : title;
        msg.description = content;
        DebugLog.logFlow("分享链接：" + link + " 图片：" + imageUrl);
        send(activity, msg, type, "webpage");
    }

    /**
     * Returns false with no toast for a missing or finishing activity, and with a toast when
     * WeChat is not installed.
     */
    private static boolean canShare(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        if (!WeChatApi.isInstalled(activity)) {
            ToastUtils.showMessage("您还未安装微信客户端！");
            return false;
        }
        return true;
    }

    private static void send(Activity activity, WXMediaMessage msg, String type, String kind) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The kind plus the current milliseconds, such as "img" followed by the time, tells
        // requests apart.
        req.transaction = kind + System.currentTimeMillis();
        req.message = msg;
        req.scene = isTimeline(type) ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        WeChatApi.sendRequest(activity, req);
    }

    /**
     * Only a type that AppUtil.toInt turns into 0 selects the chat scene; every other result
     * selects Moments.
     */
    private static boolean isTimeline(String type) {
        return zyxd.ycm.live.utils.AppUtil.toInt(type) != 0;
    }
}
