/*
 * Checks the family pieces by input and output alone. ChallengeTaskPicker is fed tier lists that
 * Gson parses from short JSON. Each adapter is given a list and laid out in a fixed-size
 * RecyclerView, so its rows are bound and their views can be read. The tiers, layOut and text
 * helpers are shared by all the tests. layOut measures and lays out by hand because the list is
 * never attached to a window.
 */
package chat.message.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltavel.baselibrary.bean.TLDCFamilyChallengeTasks;
import com.jaltavel.baselibrary.bean.TLDCFamilyTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import app.chat.ChallengeTaskPicker;

/**
 * Robolectric provides the application, resources and colours the adapters need.
 */
@RunWith(RobolectricTestRunner.class)
/** The family rows (challenge tiers, tasks, member options) and the choice of the challenge tier a card shows. */
public class FamilyRowsTest {
    /**
     * A single application context serves both for building the lists and for resolving expected
     * colours.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The tier shown: all claimed first, then one to claim that is reached, then the highest reached in progress. */
    @Test
    public void challengeTierChoice() {
        // In these lists the status numbers match the button labels checked in challengeRows: 0
        // 去完成, 1 去领取, 2 已领取, 3 已领完.
        ChallengeTaskPicker picker = ChallengeTaskPicker.INSTANCE;
        // the first tier's completeScore is the family's score for all
        List<TLDCFamilyChallengeTasks> tiers = tiers("[{status:1,limitScore:300,completeScore:250},{status:4,limitScore:100},{status:1,limitScore:200}]");
        // Score 250: the status-1 tier at 300 is not reached, the status-4 tier is passed over,
        // and the status-1 tier at 200 is reached, so 200 is chosen.
        assertEquals(200, picker.selectActiveTask(tiers).getLimitScore());
        // The index counts positions in the list as given (300, 100, 200), so the 200 tier is at
        // 2, not at its place by limit.
        assertEquals(2, picker.indexOfLatestAvailable(tiers)); // its place in the list as given
        // With both tiers at status 2 and both under the score, the 100 tier is returned, not the
        // 200 one.
        assertEquals(100, picker.selectActiveTask(tiers("[{status:2,limitScore:200,completeScore:250},{status:2,limitScore:100}]")).getLimitScore());
        // A status-3 tier is chosen over a reached status-1 tier even though its limit of 300 is
        // above the score of 250.
        assertEquals(300, picker.selectActiveTask(tiers("[{status:1,limitScore:100,completeScore:250},{status:3,limitScore:300}]")).getLimitScore());
        // An unreached status-1 tier (300 above 250) and a status-2 tier give no choice at all, so
        // the result is null rather than a fallback.
        assertNull(picker.selectActiveTask(tiers("[{status:1,limitScore:300,completeScore:250},{status:2,limitScore:400}]")));
        // An empty list yields null, not an exception.
        assertNull(picker.selectActiveTask(tiers("[]")));

        // The results fit tiers taken in ascending limit order (100, 200, 300) rather than list
        // order.
        List<TLDCFamilyChallengeTasks> forScore = tiers("[{status:2,limitScore:300},{status:2,limitScore:100},{status:2,limitScore:200}]");
        // For 250, sorted as 100, 200, 300, the first limit above the score is 300.
        assertEquals(300, picker.selectTaskForScore(forScore, 250).getLimitScore()); // the first not reached
        // For 900 every limit is reached, and the result is 300, the last by limit, even though
        // the list ends with 200.
        assertEquals(300, picker.selectTaskForScore(forScore, 900).getLimitScore()); // all reached: the last
        // Here the first limit above 250 belongs to a status-2 tier, and the status-1 tier at 200
        // is returned instead, so status also counts.
        assertEquals(200, picker.selectTaskForScore(tiers("[{status:1,limitScore:100},{status:1,limitScore:200},{status:2,limitScore:300}]"), 250).getLimitScore());
    }

    /** A challenge tier's button says what can be done, dimmed once nothing can. */
    @Test
    public void challengeRows() {
        FamilyChallengeAdapter adapter = new FamilyChallengeAdapter();
        // Only the first tier carries a title, award and scores; the other three set only a status
        // so their buttons can be compared.
        adapter.setList(tiers("[{status:0,title:'连麦1小时',goldAward:50,completeScore:3,limitScore:10},{status:1},{status:2},{status:3}]"));
        RecyclerView list = layOut(adapter);
        View first = list.getChildAt(0);
        assertEquals("连麦1小时", text(first, R.id.tv_title));
        assertEquals("金币 +50", text(first, R.id.tv_subtitle));
        // Progress is completeScore over limitScore in parentheses, so 3 and 10 give "(3/10)".
        assertEquals("(3/10)", text(first, R.id.progress));
        String[] labels = {"去完成", "去领取", "已领取", "已领完"};
        // Statuses 2 and 3 have nothing left to do, so their buttons are dimmed to 0.4.
        float[] alphas = {1f, 1f, 0.4f, 0.4f};
        for (int i = 0; i < 4; i++) {
            assertEquals(labels[i], text(list.getChildAt(i), R.id.btn));
            // A delta of zero demands the exact alpha values.
            assertEquals(alphas[i], list.getChildAt(i).findViewById(R.id.btn).getAlpha(), 0f);
        }
    }

    /** A task shows its progress and prestige, its early-bird tag, and the lottery bonus after '#' only. */
    @Test
    public void taskRows() {
        FamilyTaskAdapter adapter = new FamilyTaskAdapter();
        // content is split at '#': "抽奖#双倍" shows "双倍", while "无奖励" has no '#' and hides the
        // lottery view.
        adapter.setList(new Gson().fromJson("[{status:0,title:'签到',completeLimit:2,limit:5,score:10,earlyBird:true,content:'抽奖#双倍'},"
                + "{status:1,title:'送礼',content:'无奖励'}]", new TypeToken<List<TLDCFamilyTask>>() { }.getType()));
        RecyclerView list = layOut(adapter);
        View open = list.getChildAt(0);
        View done = list.getChildAt(1);
        // completeLimit 2 and limit 5 are appended to the title as "(2/5)".
        assertEquals("签到(2/5)", text(open, R.id.tv_title));
        assertEquals("威望值+10", text(open, R.id.tv_subtitle));
        assertEquals(View.VISIBLE, open.findViewById(R.id.tv_tag).getVisibility());
        assertEquals("双倍", text(open, R.id.tv_lottery));
        assertEquals("去完成", text(open, R.id.btn_goto));
        assertEquals(View.GONE, done.findViewById(R.id.tv_lottery).getVisibility());
        assertEquals("已完成", text(done, R.id.btn_goto));
        // A finished task's button is dimmed like the finished challenge tiers.
        assertEquals(0.4f, done.findViewById(R.id.btn_goto).getAlpha(), 0f);
    }

    /** A member's options: "lr" is dropped from a label, and removing, kicking out and recalling stand out. */
    @Test
    public void optionRows() {
        DialogOptionAdapter adapter = new DialogOptionAdapter();
        // The first label contains "lr" and a removal; the second is an ordinary option used for
        // the default colour.
        adapter.setList(Arrays.asList("移除lr家族", "禁言"));
        RecyclerView list = layOut(adapter);
        TextView remove = list.getChildAt(0).findViewById(R.id.optTv);
        TextView mute = list.getChildAt(1).findViewById(R.id.optTv);
        assertEquals("移除家族", remove.getText().toString());
        // Removing stands out in msg_num_bg, while other options use main_color2.
        assertEquals(app.getColor(R.color.msg_num_bg), remove.getCurrentTextColor());
        assertEquals(app.getColor(R.color.main_color2), mute.getCurrentTextColor());
    }

    /**
     * The anonymous TypeToken subclass keeps the generic element type, so Gson builds the bean
     * class rather than maps; Gson's string parsing also accepts the unquoted names and single
     * quotes used here.
     */
    private static List<TLDCFamilyChallengeTasks> tiers(String json) {
        return new Gson().fromJson(json, new TypeToken<List<TLDCFamilyChallengeTasks>>() { }.getType());
    }

    /**
     * Each call makes a new list, so rows never carry over between tests.
     */
    private RecyclerView layOut(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        // Exact measure specs give LinearLayoutManager a size to fill; 4000 pixels leave room for
        // every row, and with no scrolling child index equals adapter position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * The id must name a TextView in the row, or the cast fails.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
