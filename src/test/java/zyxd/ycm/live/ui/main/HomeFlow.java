package zyxd.ycm.live.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.media.ClickThrottle;
import app.media.HomeCache;
import app.push.DialogState;
import app.push.FateManagerHolder;
import app.push.ScreenBannerHelper;
import server.Store;
import zyxd.ycm.live.LoginFlow;
import zyxd.ycm.live.data.BannerInitData;
import zyxd.ycm.live.data.HomeTopIndexData;
import zyxd.ycm.live.data.ScreenBannerData;
import zyxd.ycm.live.ui.activity.LoveStoryEnterData;
import zyxd.ycm.live.utils.AppUpdateInit;
import zyxd.ycm.live.utils.HomeInit;

/** Test steps from the start to the home page. */
public final class HomeFlow {
    private HomeFlow() {
    }

    /** The installed app (installed an hour ago, as Android records it) signs user in; home opens. */
    public static MainActivity openHome(Store.User user) {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .lastUpdateTime = System.currentTimeMillis() - 3_600_000L;
        AppUpdateInit.getInstance().clearInfo();
        // A chain left running by an earlier test in this process holds these flags.
        DialogState.homeDialogShowing = false;
        DialogState.dynamicDialogShowing = false;
        DialogState.commentDialogShowing = false;
        HomeInit.getInstance().setShowIndex(0);
        FateManagerHolder.getInstance().setManager(null); // an earlier test's page is gone
        HomeTopIndexData.getInstance().recycle();
        ReflectionHelpers.setStaticField(BannerInitData.class, "ourInstance", null);
        LoveStoryEnterData.getInstance().recycle();
        ReflectionHelpers.setStaticField(ClickThrottle.class, "lastClickTime", Long.MIN_VALUE / 2); // the login's clicks
        // HomeCache keeps the preferences of the first test's app; each test has fresh ones.
        ReflectionHelpers.setStaticField(HomeCache.class, "preferences", null);
        ReflectionHelpers.setStaticField(HomeCache.class, "editor", null);
        stopBarrage();
        // A barrage request an earlier test's page left unanswered would hold this one back.
        ReflectionHelpers.setStaticField(ScreenBannerData.class, "requesting", false);
        user.phone = "139" + (10_000_000 + user.id);
        Intent home = LoginFlow.signInWithOneKey(user.phone);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, home).setup().get();
    }

    /**
     * Stops the barrage's scroll timer, which moves the views of an earlier test's page from its
     * own thread; a step it is running may set the next one, so it is stopped again after it.
     */
    public static void stopBarrage() {
        ScreenBannerHelper.stopScroll(null);
        try {
            Thread.sleep(150);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        ScreenBannerHelper.stopScroll(null);
    }

    /** Waits for a showing dialog holding the view id. */
    public static Dialog awaitDialog(int id) {
        until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(id) != null;
        });
        return ShadowDialog.getLatestDialog();
    }
}
