package app.chat;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.jaltavel.baselibrary.bean.TLDCTipsHrefListBean;

import android.net.Uri;

import java.io.File;

import app.media.ActivityStack;
import app.media.ToastUtils;
import app.media.DebugLog;
import zyxd.fish.chat.ui.SingleChatActivity;
import zyxd.ycm.live.ui.main.MainActivity;
import zyxd.ycm.live.utils.AppUtil;

/**
 * Routes page jumps requested by web pages, task lists and notifications. Web addresses open in
 * MyWebPage; every other target is handed to the home page (MainActivity), which hosts the
 * home, moments and message tabs, as intent extras.
 */
public final class JumpRouter {
    public static final JumpRouter INSTANCE = new JumpRouter();

    /** Extra of the home-page intent naming the page to show, e.g. 17 home, 10 moments, 18 messages. */
    private static final String EXTRA_JUMP_TO = "jumpTo";

    private JumpRouter() {
    }

    /** Shows page [page] of the home screen. */
    public static void jumpTo(int page) {
        Activity activity = currentActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA_JUMP_TO, page);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Opens url in MyWebPage; type is the page type and does not change how it opens. */
    public static void openWebPage(int type, String url) {
        Activity activity = currentActivity();
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        AppUtil.jumpToMyWebPage(activity, url, false);
    }

    /** A card's tap (a VIP card): its url, or page jumpType of the home screen for userId. */
    public static void skipPage(int jumpType, String url, String userId, int type, String code) {
        openPage(jumpType, "", code, type, "", url, AppUtil.toLong(userId), true);
    }

    /**
     * A non-empty url opens MyWebPage with the title, shown or hidden by showTitle. Any other
     * target goes to the home page with route, title, name, type, image and user id as extras.
     */
    public static void openPage(int route, String title, String name, int type, String img,
                                String url, long uid, boolean showTitle) {
        Activity activity = currentActivity();
        if (activity == null) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            AppUtil.jumpToMyWebPage(activity, url, title, null, false, showTitle, false);
            return;
        }
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("pageRoute", route);
        intent.putExtra("pageTitle", title);
        intent.putExtra("pageName", name);
        intent.putExtra("pageType", type);
        intent.putExtra("pageImg", img);
        intent.putExtra("pageUid", uid);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply to a received exchange picture that waits (not mine, not exchanged yet): my picture
     * goes back from the open chat.
     */
    public static void openExchangeBack(boolean hasExchange, boolean isSelf) {
        Activity activity = ActivityUtils.getTopActivity();
        if (!hasExchange && !isSelf && activity instanceof SingleChatActivity) {
            ((SingleChatActivity) activity).replyExchangePicture();
        }
    }

    /**
     * An exchange picture tapped: mine or an exchanged one shows in the viewer; a received one
     * that waits asks for my picture first (openExchangeBack); an expired one stays closed.
     */
    public static void openPictureExchange(String uuid, boolean isSelf, String path, int exchangeState,
                                           Integer z, boolean girl) {
        Activity activity = ActivityUtils.getTopActivity();
        if ((isSelf || exchangeState == 1) && activity != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(path)), "image/*");
            try {
                activity.startActivity(intent);
            } catch (RuntimeException e) {
                ToastUtils.showMessage("无法预览图片");
            }
        } else if (exchangeState == 0) {
            openExchangeBack(false, false);
        }
    }

    /** Opens page route of the home screen for the user userId (e.g. 12, a family member's gift). */
    public static void routeTo(int route, String userId) {
        openPage(route, "", "", 0, "", "", AppUtil.toLong(userId), false);
    }

    /** A notification link; its bean carries no target in this build, so it is only logged. */
    public void routeHref(TLDCTipsHrefListBean hrefListBean) {
        DebugLog.logFlow("JumpRouter routeHref: " + hrefListBean);
    }

    /** Opens the activity helper's notice page, which is not part of this build yet: a log line then. */
    public void openActivityHelper() {
        Activity activity = currentActivity();
        if (activity == null) {
            return;
        }
        try {
            activity.startActivity(new Intent().setClassName(activity, "zyxd.ycm.live.ui.activity.ActivityHelper"));
        } catch (ActivityNotFoundException e) {
            DebugLog.logFlow("JumpRouter openActivityHelper: page not registered");
        }
    }

    private static Activity currentActivity() {
        Activity activity = ActivityStack.getMainActivity();
        return activity != null ? activity : ActivityUtils.getTopActivity();
    }
}
