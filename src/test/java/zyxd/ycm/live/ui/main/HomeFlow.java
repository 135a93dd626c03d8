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

import app.push.DialogState;
import server.Store;
import zyxd.ycm.live.LoginFlow;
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
        user.phone = "139" + (10_000_000 + user.id);
        Intent home = LoginFlow.signInWithOneKey(user.phone);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, home).setup().get();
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
