/*
 * Base activity that wires each screen into shared app state across its lifecycle. It reports
 * launch, resume and stop to the foreground tracker, records itself in the activity stack on
 * create and resume, and flips AppConfig2.isPrivateRoom on while resumed and off while paused. It
 * also owns an Rx disposable container that is disposed on destroy, and an optional EventBus
 * registration controlled by useEventBus().
 */
package zyxd.ycm.live.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.disposables.Disposable;

import app.ui.AppForegroundTracker;

import app.media.ActivityStack;
import app.media.AppConfig2;
import app.media.ImStatus;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.MFGT;

public class MyBaseActivity extends AppCompatActivity {
    /**
     * Collects subscriptions added through addDisposable so that all of them are disposed together
     * in onDestroy.
     */
    private final io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();


    /**
     * Null disposables are ignored rather than added.
     */
    public void addDisposable(Disposable disposable) {
        if (compositeDisposable != null && disposable != null) {
            compositeDisposable.add(disposable);
        }
    }

    /**
     * Subclasses override this to return true to get EventBus registration. It must return the
     * same value in onCreate and onDestroy, or registration and unregistration will not pair up.
     */
    public boolean useEventBus() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch on any view of the activity marks the user as active before normal dispatch.
        ImStatus.isUserActive = true;
        return super.dispatchTouchEvent(event);
    }

    /**
     * Pins fontScale to 1.0 so the system font-size setting does not resize text. The
     * configuration is only rewritten when the scale differs, for example 1.3 becomes 1.0, which
     * avoids an update on every call.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onBackPressed() {
        // Back first pops one fragment from the back stack. Only when the stack is empty, count 0,
        // does the activity handle back itself.
        Integer count = getSupportFragmentManager().getBackStackEntryCount();
        if (count == 0) {
            super.onBackPressed();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppForegroundTracker.onAppLaunch(this);
        ActivityStack.setMainActivity(this);
        if (useEventBus()) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, so subscriptions added by subclasses stop together with the
        // activity.
        compositeDisposable.dispose();
        if (useEventBus()) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppConfig2.isPrivateRoom = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ImStatus.isUserActive = true;
        AppConfig2.isPrivateRoom = true;
        AppForegroundTracker.onActivityResumed(this);
        ActivityStack.setMainActivity(this);

        // When the bind-foreground flag is set, any resumed screen redirects to the home activity.
        if (CacheData.INSTANCE.isBindForeground2()) {
            Log.e("baseonres", "22222222222");
            MFGT.INSTANCE.gotoHomeActivity(this);
        }
        AppUtil.restartAnswerActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The tracker's paused hook is called from onStop, not onPause, so a screen that is only
        // partly covered still counts as in front.
        AppForegroundTracker.onActivityPaused(this);
    }

}
