/*
 * Puts three system messages of different shapes on the Backend store for one user, signs in,
 * opens the page and reads each row's message and reply views. It then empties the server's list
 * and reopens the page; the same rows still appear, so they are read back from what the app kept.
 * Loading is asynchronous, so open keeps laying the list out until the expected number of rows
 * exists.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static zyxd.ycm.live.LoginFlow.until;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.SignedIn;

/** The system messages page after login: the server's messages, kept in the app's database. */
@RunWith(RobolectricTestRunner.class)
public class SystemMsgActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Builds one message in the field names the server sends, with type always 1.
     */
    private static Map<String, Object> message(String uid, String reply, String body, long time) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", uid);
        m.put("replyMessage", reply);
        m.put("type", 1);
        m.put("body", body);
        m.put("timeStamp", time);
        return m;
    }

    /**
     * Returns "" for a view that is not shown, so an assertion can state that a row has no such
     * text.
     */
    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        return view.isShown() ? view.getText().toString() : "";
    }

    /** The rows of a newly opened page, once count of them are shown. */
    private static RecyclerView open(int count) {
        SystemMsgActivity page = Robolectric.buildActivity(SystemMsgActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.systemMsgList);
        // A RecyclerView only creates child rows during layout. Each retry therefore measures and
        // lays the list out at a fixed 1080×4000 px until the row count matches; without it the
        // count would stay 0.
        until(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            return list.getChildCount() == count;
        });
        return list;
    }

    @Test
    public void noticesAndRepliesShowAndStayInTheDatabase() {
        Store.User me = backend.store.addUser("晴天姑娘", 0);
        // Seconds, not milliseconds, as the timeStamp fields and the JSON body use them.
        long now = System.currentTimeMillis() / 1000;
        me.systemMessages.add(message("s2", "已收到您的反馈", null, now));
        // The body is JSON whose content holds an HTML bold tag. The row shows that content as
        // plain text, which the check on row 0 expects.
        me.systemMessages.add(message("s1", "", "{\"content\":\"欢迎来到<b>这里</b>\",\"timeStamp\":" + (now - 60) + "}", now - 60));
        me.systemMessages.add(message("s3", "", "今晚八点有活动", now - 30)); // a body that isn't JSON
        SignedIn.as(backend, me);

        RecyclerView list = open(3);
        // The rows come out oldest first by timeStamp: s1 (now−60) at 0, s3 (now−30) at 1, s2
        // (now) at 2.
        assertEquals("今晚八点有活动", text(list.getChildAt(1), R.id.system_msg_text));
        assertEquals("欢迎来到这里", text(list.getChildAt(0), R.id.system_msg_text));
        assertEquals("", text(list.getChildAt(0), R.id.replyTextTv));
        assertEquals("已收到您的反馈", text(list.getChildAt(2), R.id.replyTextTv));
        assertEquals("", text(list.getChildAt(2), R.id.system_msg_text));

        me.systemMessages.clear(); // the server has none now: the kept ones show
        RecyclerView again = open(3);
        assertEquals("欢迎来到这里", text(again.getChildAt(0), R.id.system_msg_text));
    }
}
