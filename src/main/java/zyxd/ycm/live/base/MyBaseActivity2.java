/*
 * Lighter base activity with the same fixed font scale, fragment-first back handling,
 * activity-stack registration and foreground tracking as the other base class, but without touch
 * tracking, EventBus support or disposable handling. While resumed it sets
 * AppConfig2.isPrivateRoom to true, and it sets it back to false on pause.
 */
package zyxd.ycm.live.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.AppForegroundTracker;

import app.media.ActivityStack;
import app.media.AppConfig2;

import zyxd.ycm.live.utils.AppUtil;

public class MyBaseActivity2 extends AppCompatActivity {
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
        // Pops one fragment when the back stack has entries. Only with zero entries does the
        // activity itself go back.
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
        // Recorded here and again in onResume, so the stack points at whichever screen was shown
        // most recently.
        ActivityStack.setMainActivity(this);
        AppForegroundTracker.onAppLaunch(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppConfig2.isPrivateRoom = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppConfig2.isPrivateRoom = true;
        AppForegroundTracker.onActivityResumed(this);
        ActivityStack.setMainActivity(this);
        Log.e("baseonres", "1111111" + getLocalClassName());
        // Called on every resume, after the tracker and the stack have been updated.
        AppUtil.restartAnswerActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Tracker pause is reported on stop, which matches the other base class.
        AppForegroundTracker.onActivityPaused(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
