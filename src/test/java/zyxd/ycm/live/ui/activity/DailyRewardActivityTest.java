package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.signInWithOneKey;
import static zyxd.ycm.live.LoginFlow.until;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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
        int[] fetched = {-1};
        TaskInfoHolder.fetchTaskInfo(result -> fetched[0] = result);
        until(() -> fetched[0] == 1);
        page = Robolectric.buildActivity(DailyRewardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DailyRewardActivity.class)).setup().get();
        until(() -> backend.store.calls.stream().filter("requestTask"::equals).count() == 2);
    }

    private View taskButton(int list, int position) {
        RecyclerView rv = page.findViewById(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rewardTaskDoTv);
    }

    private static Dialog rewardDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.rewardBagGold2) != null) return d;
        }
        return null;
    }

    @Test
    public void aDoneTaskIsClaimedAndTheRewardShown() {
        assertEquals(View.VISIBLE, page.findViewById(R.id.llRewardSignItem).getVisibility());
        assertEquals("1:10", ((TextView) page.findViewById(R.id.daily_sign_gold)).getText().toString()); // the next sign-in reward
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.rvCheckInRealTask)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.rvCheckInTask)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.rvIntimacyInTask)).getAdapter().getItemCount());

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
    public void theSignInRowOpensTheSignInDialogThatSignsIn() {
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
        assertTrue(user.claimedTasks.isEmpty());
    }
}
