package app.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.TLCFImMsgInfo;

import app.media.AppContextHolder;
import app.media.DebugLog;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.SplashActivity;
import zyxd.ycm.live.utils.AppUtil;

/**
 * Shows IM messages that arrive in the background as system notifications, one per sender (the
 * notification id is the sender's numeric id). A tap opens the splash page with the extras of a
 * notification start. A call invite is also kept, so the answer page opens when the app comes
 * back to the foreground.
 */
public class PushNotifier {

    private static final String CHANNEL_ID = "fish_chat_push";
    private static final int MSG_TYPE_CALL = 2;

    private static final PushNotifier instance = new PushNotifier();

    /** An invite older than this has expired, as in CallComing. */
    private static final long CALL_TIMEOUT_MS = 30_000L;

    private TLCFImMsgInfo pendingCall;
    private long pendingCallTime;

    public static PushNotifier getInstance() {
        return instance;
    }

    private PushNotifier() {
    }

    public synchronized void handlePush(Context context, TLCFImMsgInfo info) {
        if (info == null || TextUtils.isEmpty(info.getUserId())) {
            return;
        }
        Context ctx = context != null ? context.getApplicationContext() : AppContextHolder.getContext();
        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息通知",
                    NotificationManager.IMPORTANCE_HIGH));
        }
        boolean isCall = info.getMsgType() == MSG_TYPE_CALL;
        if (isCall) {
            pendingCall = info;
            pendingCallTime = System.currentTimeMillis();
        }
        Intent intent = new Intent(ctx, SplashActivity.class);
        intent.putExtra("fromPage", "notify");
        intent.putExtra("userId", info.getUserId());
        intent.putExtra("userName", info.getSenderName());
        intent.putExtra("myselfId", CacheData.INSTANCE.getMUserId());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int id = AppUtil.toInt(info.getUserId());
        PendingIntent content = PendingIntent.getActivity(ctx, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String title = TextUtils.isEmpty(info.getSenderName()) ? ctx.getString(R.string.app_name) : info.getSenderName();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx, CHANNEL_ID)
                .setSmallIcon(R.mipmap.app_icon)
                .setContentTitle(title)
                .setContentText(isCall ? "您有一个通话请求" : "发来一条新消息")
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(content);
        DebugLog.logFlow("通知栏消息：" + info.getUserId() + " 类型：" + info.getMsgType());
        manager.notify(id, builder.build());
    }

    /**
     * On return to the foreground, a kept call invite opens the answer page once, unless it is
     * older than 30 s.
     */
    public synchronized void checkAndStartCall() {
        TLCFImMsgInfo call = pendingCall;
        pendingCall = null;
        if (call != null && System.currentTimeMillis() - pendingCallTime < CALL_TIMEOUT_MS) {
            AppUtil.startAnswerActivity(call);
        }
    }

    /** Removes one sender's notification, and the call kept for that sender. */
    public synchronized void cancel(int id) {
        if (pendingCall != null && AppUtil.toInt(pendingCall.getUserId()) == id) {
            pendingCall = null;
        }
        NotificationManager manager = manager();
        if (manager != null) {
            manager.cancel(id);
        }
    }

    /** A page came to the front: all message notifications go. */
    public synchronized void clear() {
        NotificationManager manager = manager();
        if (manager != null) {
            manager.cancelAll();
        }
    }

    private NotificationManager manager() {
        return (NotificationManager) AppContextHolder.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
