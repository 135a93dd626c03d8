package zyxd.ycm.live.utils;

import android.content.Context;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import app.ui.AppForegroundTracker;
import com.tencent.imsdk.conversation.IMAgent;
import com.tencent.imsdk.conversation.SystemConversationManager;
import zyxd.fish.chat.data.bean.TLCFOfflineMessageBean;

/**
 * Small pieces of app logic shared by several pages.
 */
public class BusinessHelper {

    /**
     * The push message the app was opened from (null when started normally).
     */
    private static TLCFOfflineMessageBean messageBean;

    /**
     * Shows the dialog on its page (unless showing already) and hands it to the page, which
     * closes it when the page goes away.
     */
    public static void addPageDialog(android.app.Dialog dialog) {
        if (dialog == null) {
            return;
        }
        android.content.Context context = dialog.getContext();
        while (context instanceof android.content.ContextWrapper && !(context instanceof android.app.Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        if (context instanceof com.jaltavel.baselibrary.base.PageResourceHolder) {
            ((com.jaltavel.baselibrary.base.PageResourceHolder) context).addDialog(dialog);
        } else if (context instanceof com.jaltavel.baselibrary.base.PageHost) {
            ((com.jaltavel.baselibrary.base.PageHost) context).addDialog(dialog);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void setMessageBean(TLCFOfflineMessageBean bean) {
        messageBean = bean;
    }

    /**
     * True while the video dating page is the current page; calls of other kinds are refused
     * then.
     */
    public static boolean inVideoDating() {
        return AppForegroundTracker.isOnPage("VideoDatingActivity");
    }

    /** The page's title bar: title, and a back button that closes it. */
    public static void initBackView(android.app.Activity activity, String title) {
        AppUtil.initBackView(activity, title, 0, false, null);
    }

    /** Marks every conversation read (the conversation menu's read button). */
    public static void clearMessage() {
        SystemConversationManager.getInstance().updateAllRead();
        IMAgent.setAllRead();
    }

    /** The sort time of the activity helper row; the list keeps no such row, so 0. */
    public static long getActivityHelperTime() {
        return 0L;
    }

    /**
     * Gives a refresh layout the app's standard pull-down header.
     */
    public static void getSmartRefreshLayout(SmartRefreshLayout refreshLayout, Context context) {
        if (refreshLayout == null || context == null) {
            return;
        }
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
    }
}
