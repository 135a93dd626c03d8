/*
 * Tests the task page, signed in through one-key login. The home page's task prefetch is repeated
 * through TaskInfoHolder before the page opens, and the page then fetches again. `taskButton` lays
 * a task list out to reach a row's action button, and `rewardDialog` finds the shown reward
 * dialog. The tests cover the sign-in row, section contents, claiming a finished task, the
 * red-packet and popup reward dialogs, where unfinished tasks lead, and a page opened with nothing
 * prefetched.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.signInWithOneKey;
import static zyxd.ycm.live.LoginFlow.until;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;
import com.google.gson.Gson;
import com.jaltavel.baselibrary.bean.TLDCGlobalPopupWindowMessageBody;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.live.ui.view.RewardBagDialog;
import app.push.TaskInfoHolder;
import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.ui.main.MainActivity;
import zyxd.ycm.live.web.MyWebPage;

/** The task page: sign-in row, task sections from requestTask, claiming a reward, task jumps. */
@RunWith(RobolectricTestRunner.class)
public class DailyRewardActivityTest {
    @Rule
    public Backend backend = new Backend();

    private Store.User user;
    private DailyRewardActivity page;

    /** Signed in, the home page has fetched the tasks (as it does), then the task page opens. */
    @Before
    public void signInAndOpen() {
        user = backend.store.addUser("月光公主", 0);
        user.phone = "13800007777";
        signInWithOneKey("13800007777");
        TaskInfoHolder.setResponds(null);
        // A one-slot array so the callback lambda can write it; -1 means the fetch has not
        // answered yet and 1 is a finished fetch.
        int[] fetched = {-1};
        TaskInfoHolder.fetchTaskInfo(result -> fetched[0] = result);
        until(() -> fetched[0] == 1);
        page = Robolectric.buildActivity(DailyRewardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DailyRewardActivity.class)).setup().get();
        // Two requestTask calls, the prefetch and the page's own, show the page has loaded its
        // data.
        until(() -> backend.store.calls.stream().filter("requestTask"::equals).count() == 2);
    }

    /**
     * The same layout step as in the other tests, so the row at the given position exists; returns
     * that row's action button.
     */
    private View taskButton(int list, int position) {
        RecyclerView rv = page.findViewById(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rewardTaskDoTv);
    }

    /**
     * Searches every dialog shown so far for one still showing that has the reward gold view;
     * returns null until that dialog is up.
     */
    private static Dialog rewardDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.rewardBagGold2) != null) return d;
        }
        return null;
    }

    /**
     * The row's children, read by index: child 1 holds the title, child 2 the reward and child 3
     * the button. The sections hold 2, 3 and 1 tasks. Claiming the bound-phone task adds it to
     * claimedTasks, shows a 20-coin reward, credits 20 coins and fetches the tasks a third time.
     */
    @Test
    public void aDoneTaskIsClaimedAndTheRewardShown() {
        assertEquals(View.VISIBLE, page.findViewById(R.id.llRewardSignItem).getVisibility());
        assertEquals("+10 金币", ((TextView) page.findViewById(R.id.daily_sign_gold)).getText().toString()); // the next sign-in reward
        // The button's parent is the whole row, which the next asserts read by child index.
        ViewGroup row = (ViewGroup) taskButton(R.id.rvCheckInRealTask, 0).getParent(); // the profile isn't complete
        assertEquals("去完成", ((TextView) row.getChildAt(3)).getText().toString());
        assertEquals("完善个人资料", ((TextView) row.findViewById(R.id.reward_task_title)).getText().toString());
        assertEquals("+30 金币", ((TextView) row.getChildAt(2)).getText().toString());
        assertEquals(row.getChildAt(1), row.findViewById(R.id.reward_task_title).getParent());
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.rvCheckInRealTask)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.rvCheckInTask)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.rvIntimacyInTask)).getAdapter().getItemCount());

        assertEquals("领取", ((TextView) taskButton(R.id.rvCheckInRealTask, 1)).getText().toString());
        taskButton(R.id.rvCheckInRealTask, 1).performClick(); // the phone is bound: its reward waits
        until(() -> user.claimedTasks.contains(2));
        until(() -> rewardDialog() != null);
        Dialog reward = rewardDialog();
        assertEquals("20", ((TextView) reward.findViewById(R.id.rewardBagGold2)).getText().toString());
        assertEquals("金币", ((TextView) reward.findViewById(R.id.rewardBagUnit2)).getText().toString());
        assertEquals(20, user.coins);
        until(() -> backend.store.calls.stream().filter("requestTask"::equals).count() == 3);
    }

    @Test
    public void aTasksRedPacketOpensToItsRewardAndAPopupRewardClosesItself() {
        // Slot 0 records the packet's callback code and slot 1 sums the popup's codes.
        int[] heard = {0, 0};
        RewardBagDialog bag = new RewardBagDialog();
        Dialog packet = bag.showRewardDialog(page, 2, "绑定手机号奖励", code -> heard[0] = code);
        // Opening the packet claims task 2 on the server; the dialog then shows the 20 coins
        // received.
        packet.findViewById(R.id.rewardBagKai).performClick();
        until(() -> user.claimedTasks.contains(2));
        until(() -> "20".equals(((TextView) packet.findViewById(R.id.rewardBagGold)).getText().toString()));
        assertEquals("获得金币奖励", ((TextView) packet.findViewById(R.id.rewardBagTip)).getText().toString());
        assertEquals(20, user.coins);
        // 5 s on the clock is enough for the packet to close itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(packet.isShowing());
        assertEquals(1, heard[0]); // told once the result has been shown (again if the animation ends after it)

        // A popup reward body with 30 coins is shown as "x30" and also closes itself after 5 s;
        // the codes its callback received sum to 1.
        TLDCGlobalPopupWindowMessageBody body = new Gson().fromJson("{\"title\":\"恭喜获得\",\"itemNum\":\"30\"}", TLDCGlobalPopupWindowMessageBody.class);
        Dialog popup = bag.showTaskReward(page, body, code -> heard[1] += code);
        assertEquals("x30", ((TextView) popup.findViewById(R.id.bagCoins)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(popup.isShowing());
        assertEquals(1, heard[1]);
    }

    @Test
    public void theSignInRowOpensTheSignInDialogThatSignsIn() {
        // The sign-in dialog is the latest one shown. Confirming signs in once, and the button
        // then changes to its come-back-tomorrow text.
        page.findViewById(R.id.llRewardSignItem).performClick();
        Dialog sign = ShadowDialog.getLatestDialog();
        TextView confirm = sign.findViewById(R.id.dailySignConfirm);
        assertEquals("立即签到", confirm.getText().toString());
        confirm.performClick();
        until(() -> user.signDays == 1);
        until(() -> "明日再来".equals(confirm.getText().toString()));
    }

    @Test
    public void aTaskNotDoneYetLeadsWhereItIsDone() {
        // Unfinished tasks lead elsewhere: the first to the home page with a jumpTo extra, the
        // second to the moments page, the third to a web page whose URL holds activity.html.
        taskButton(R.id.rvCheckInTask, 0).performClick(); // browse the home page
        Intent home = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(17, home.getIntExtra("jumpTo", 0));

        taskButton(R.id.rvCheckInTask, 1).performClick(); // post a moment
        assertEquals(DynamicSelfActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        taskButton(R.id.rvCheckInTask, 2).performClick(); // an activity page
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(MyWebPage.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("myWebUrl").contains("activity.html"));
        // None of these taps claims a task.
        assertTrue(user.claimedTasks.isEmpty());
    }

    /** Opened before any tasks are fetched, the page shows the beginner and intimacy tasks once its own fetch ends. */
    @Test
    public void openedWithoutFetchedTasksItShowsThemOnceFetched() {
        // Clearing the holder means the new page has no prefetched tasks. The wait for a third
        // requestTask is its own fetch, after which it fills the beginner and intimacy sections.
        TaskInfoHolder.setResponds(null);
        DailyRewardActivity fresh = Robolectric.buildActivity(DailyRewardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DailyRewardActivity.class)).setup().get();
        until(() -> backend.store.calls.stream().filter("requestTask"::equals).count() == 3);
        until(() -> ((RecyclerView) fresh.findViewById(R.id.rvCheckInRealTask)).getAdapter() != null);
        assertEquals(View.VISIBLE, fresh.findViewById(R.id.llDailyContainer1).getVisibility());
        assertEquals(2, ((RecyclerView) fresh.findViewById(R.id.rvCheckInRealTask)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) fresh.findViewById(R.id.rvIntimacyInTask)).getAdapter().getItemCount());
    }
}
