/*
 * Animates the login background by scrolling a ScrollView down and up in 2-pixel steps every 10 ms
 * on the main handler, then releases the background image. All state is static and shared. start
 * resets it and is ignored while already running. stop removes the pending step and calls
 * recycleBackground 200 ms later. The ImageView is held only through a WeakReference, so the
 * scroller does not keep it alive.
 */
package app.push;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.ckujth.yu.R;

import java.lang.ref.WeakReference;

import app.ui.AppForegroundTracker;

import theme.ThemeUtil;
import app.theme.FeatureFlag;

import app.media.ActivityStack;
import app.media.DebugLog;

public class LoginBgScroller {

    private static int scrollOffset = 0;
    private static boolean scrollingDown = true;
    private static boolean paused = false;

    private static boolean running = false;
    private static WeakReference<ImageView> backgroundRef;
    private static Runnable scrollRunnable;

    /**
     * Clears the image only when isOnPage reports that LoginPageNew is not the current page, so
     * the login page keeps its background if it is shown again before this runs.
     */
    private static void recycleBackground() {
        if (!AppForegroundTracker.isOnPage("LoginPageNew") && backgroundRef != null) {
            DebugLog.logFlow("回收登录背景1");
            ImageView view = backgroundRef.get();
            if (view != null) {
                view.setBackground(null);
            }
            backgroundRef.clear();
            backgroundRef = null;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void start(ScrollView scrollView, ImageView background) {
        if (running) {
            return;
        }
        scrollOffset = 0;
        scrollingDown = true;
        running = true;
        paused = false;
        // Removes a runnable left from an earlier run so two loops never post steps side by side.
        if (scrollRunnable != null) {
            ActivityStack.mainHandler.removeCallbacks(scrollRunnable);
            scrollRunnable = null;
        }
        if (backgroundRef != null) {
            ImageView view = backgroundRef.get();
            if (view != null) {
                view.setBackground(null);
            }
            backgroundRef.clear();
            backgroundRef = null;
        }
        background.setBackground(null);
        if (ThemeUtil.isAnyUi(FeatureFlag.UI_YDD, FeatureFlag.UI_SPYL, FeatureFlag.UI_FJJY)) {
            background.setBackgroundResource(R.mipmap.comnearby_lib_login_bg);
        } else if (ThemeUtil.isUi14()) {
            background.setBackgroundResource(R.mipmap.comnearby_lib_login_bg_ui14);
        }
        // Consuming every touch keeps the user from dragging the view against the animation.
        scrollView.setOnTouchListener((v, event) -> {
            return true;
        });
        backgroundRef = new WeakReference<>(background);
        scrollRunnable = new Runnable() {
            @Override
            public void run() {
                if (paused) {
                    return;
                }
                if (scrollingDown) {
                    scrollOffset += 2;
                } else {
                    scrollOffset -= 2;
                }
                // The turning point follows the view's real scroll position plus one step. Once
                // scrollTo is clamped at the bottom, getScrollY stops growing and the offset
                // passes it. Example: clamped at 500, the offset reaches 504, which is greater
                // than 502, so the direction flips.
                int compareWidth = scrollView.getScrollY() + 2;
                if (scrollingDown) {
                    if (scrollOffset > compareWidth) {
                        scrollingDown = false;
                    }
                } else {
                    // Going up, the direction flips once the offset drops below zero; scrollTo
                    // clamps that -2 to 0.
                    if (scrollOffset < 0) {
                        scrollingDown = true;
                    }
                }
                scrollView.scrollTo(0, scrollOffset);
                ActivityStack.mainHandler.postDelayed(this, 10);
            }
        };
        ActivityStack.mainHandler.post(scrollRunnable);
    }

    public static void stop() {
        DebugLog.logFlow("回收登录背景");
        if (scrollRunnable != null) {
            ActivityStack.mainHandler.removeCallbacks(scrollRunnable);
            scrollRunnable = null;
        }
        running = false;
        scrollOffset = 0;
        scrollingDown = true;
        // paused stays true after stop, so a step already running returns without posting another;
        // start clears it.
        paused = true;
        try {
            // recycleBackground runs 200 ms later and clears the image only if the login page is
            // no longer shown by then.
            ActivityStack.mainHandler.postDelayed(() -> {
                recycleBackground();
            }, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
