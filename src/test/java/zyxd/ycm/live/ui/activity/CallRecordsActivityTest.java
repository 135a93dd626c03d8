/*
 * Tests the call records page over calls seeded straight into the backend store, not made through
 * the app. `pastCall` sets a room's start, answer and end times. `row` lays the list out so its
 * rows can be read, and the tests check ordering, the missed marker, talk time, the call-back
 * button and the failed load.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;
import static zyxd.ycm.live.ui.main.HomeFlow.openHome;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import zyxd.ycm.live.Backend;

/** The call records page (its entry, the messages tab's header, is not in the build: opened as the header would). */
@RunWith(RobolectricTestRunner.class)
public class CallRecordsActivityTest {
    @Rule
    public Backend backend = new Backend();

    private CallRecordsActivity page;

    /** A call of caller to callee the server knows, answered for talk seconds (-1: never answered). */
    private void pastCall(Store.User caller, Store.User callee, long talk) {
        // newCallRoom creates the room, and callTimes maps it to a start, answer and end time in
        // milliseconds (slots 0, 1 and 2). With talk -1 they are left unset, so the call counts as
        // never answered. Example: talk 125 gives answer = start + 5000 and end = answer + 125000,
        // shown as "时长:2分5秒".
        long[] times = backend.store.callTimes.get(backend.store.newCallRoom(caller.id, callee.id));
        if (talk >= 0) {
            times[1] = times[0] + 5_000;
            times[2] = times[1] + talk * 1000;
        }
    }

    /**
     * Exact width 1080 and height at most 4000 let the list lay out its rows, so their view
     * holders exist for reading.
     */
    private View row(int position) {
        RecyclerView rv = page.findViewById(R.id.callRecordsList);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void myCallsShowNewestFirstAndARowCallsAgain() {
        Store.User me = backend.store.addUser("阿哥", 1);
        Store.User her = backend.store.addUser("晴天姑娘", 0);
        Store.User other = backend.store.addUser("微风小姐姐", 0);
        her.videoPrice = 30;
        her.verified = true;
        me.coins = 50;
        pastCall(me, her, 125);
        pastCall(other, me, -1);
        openHome(me);
        // Camera and microphone are granted before the row's video button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        page = Robolectric.buildActivity(CallRecordsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CallRecordsActivity.class)).setup().get();
        until(() -> ((RecyclerView) page.findViewById(R.id.callRecordsList)).getAdapter().getItemCount() == 2);

        View missed = row(0);
        assertEquals("微风小姐姐", text(missed, R.id.call_records_tv_nick));
        assertEquals(View.VISIBLE, missed.findViewById(R.id.call_records_status_txt).getVisibility());
        assertEquals(View.GONE, missed.findViewById(R.id.call_records_all_time).getVisibility());
        View mine = row(1);
        assertEquals("ID：" + her.id, text(mine, R.id.call_records_id));
        assertEquals("时长:2分5秒", text(mine, R.id.call_records_all_time));

        mine.findViewById(R.id.call_records_video).performClick();
        // The call page is started after the tap has been handled; peek waits without taking the
        // intent, which the next line then takes.
        until(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(ActivityCall.class.getName(), call.getComponent().getClassName());
        // The call intent carries her id as a string extra and the call type as an int.
        assertEquals(String.valueOf(her.id), call.getStringExtra("user_id"));
        assertEquals(2, call.getIntExtra("video_type", 0));
    }

    @Test
    public void anAnsweredCallWithNoTalkTimeShowsNoTimeAndAFailedListSaysWhy() {
        Store.User me = backend.store.addUser("阿哥", 1);
        Store.User her = backend.store.addUser("晴天姑娘", 0);
        long[] times = backend.store.callTimes.get(backend.store.newCallRoom(me.id, her.id));
        times[1] = times[0]; // answered, still going
        openHome(me);
        page = Robolectric.buildActivity(CallRecordsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CallRecordsActivity.class)).setup().get();
        until(() -> ((RecyclerView) page.findViewById(R.id.callRecordsList)).getAdapter().getItemCount() == 1);
        assertEquals("", text(row(0), R.id.call_records_all_time));
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.call_records_all_time).getVisibility());

        // A banned user's request fails. The toast log is reset so the wait only sees this new
        // page's toast, and its list stays empty.
        me.banned = true;
        ShadowToast.reset();
        page = Robolectric.buildActivity(CallRecordsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CallRecordsActivity.class)).setup().get();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.callRecordsList)).getAdapter().getItemCount());
    }
}
