/*
 * Drives the family voice room page under Robolectric against a local test server whose Store the
 * test seeds beforehand and reads directly afterwards. The seat helper lays out the seat list so
 * its rows exist, then reads a row's name plus a mute mark, and tap uses that layout before
 * clicking. Server answers arrive off the main thread, so each check after an action polls with
 * until instead of asserting at once.
 */
package zyxd.ycm.av.ui.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static zyxd.ycm.live.LoginFlow.until;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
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
import zyxd.ycm.live.SignedIn;

/** The family voice room after login: enter, take a seat (a taken one refuses), mute, leave, follow, announcement. */
@RunWith(RobolectricTestRunner.class)
public class FamilyLantaRenActivityTest {
    @Rule
    public Backend backend = new Backend();

    private FamilyLantaRenActivity page;

    /**
     * RecyclerView makes child rows only after measure and layout, so each read lays it out at
     * 1080 px wide and up to 4000 tall. A missing row gives "", so an until poll keeps waiting
     * rather than throwing; a muted seat reads like "海盐少年/静音".
     */
    private String seat(int i) {
        RecyclerView seats = page.findViewById(R.id.userListView);
        seats.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        seats.layout(0, 0, 1080, 4000);
        View row = seats.getChildAt(i);
        if (row == null) return "";
        TextView muted = row.findViewById(R.id.seatMuted);
        return ((TextView) row.findViewById(R.id.seatName)).getText() + (muted.getVisibility() == View.VISIBLE ? "/静音" : "");
    }

    private void tap(int i) {
        // Without this layout getChildAt(i) can be null and the click would throw.
        seat(i);
        ((RecyclerView) page.findViewById(R.id.userListView)).getChildAt(i).performClick();
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void enterTakeAMicMuteLeaveAndFollow() {
        Store.User owner = backend.store.addUser("房主姐姐", 0);
        Store.User other = backend.store.addUser("麦上小哥", 1);
        Store.User me = backend.store.addUser("海盐少年", 1);
        Store.Room room = backend.store.addRoom(owner.id, "周末相亲房");
        room.announcement = "文明聊天";
        // Seat index 1 is shown by its user's name; a free seat shows its label numbered from one,
        // so index 0 reads "1号麦" and index 2 "3号麦".
        room.seats[1] = other.id;
        SignedIn.as(backend, me);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FamilyLantaRenActivity.class).putExtra("roomId", room.id);
        page = Robolectric.buildActivity(FamilyLantaRenActivity.class, intent).setup().get();
        // The seated user's name on index 1 proves the seat list has loaded from the server.
        until(() -> "麦上小哥".equals(seat(1)));
        assertEquals("周末相亲房", text(R.id.roomName));
        assertEquals("文明聊天", text(R.id.roomAnnouncement));
        assertEquals("1号麦", seat(0));
        until(() -> "在线 1 人".equals(text(R.id.roomAudience)));

        // Only the server's state changes, so the tap on index 3 must be refused by the server,
        // which the toast proves.
        room.seats[3] = owner.id; // taken while the page still shows it free
        tap(3);
        until(() -> ShadowToast.showedToast("该麦位已有人"));
        tap(0);
        until(() -> "海盐少年".equals(seat(0)));
        assertEquals("房主姐姐", seat(3));
        page.findViewById(R.id.roomMute).performClick();
        until(() -> "海盐少年/静音".equals(seat(0)));
        // A move keeps the mute state and frees the old seat, which shows its label again.
        tap(2); // from my seat to a free one, still muted
        until(() -> "海盐少年/静音".equals(seat(2)) && "1号麦".equals(seat(0)));
        page.findViewById(R.id.roomLeaveMic).performClick();
        until(() -> "3号麦".equals(seat(2)));

        page.findViewById(R.id.roomFollow).performClick();
        until(() -> "已关注".equals(text(R.id.roomFollow)));
        // The follow is checked in the server's store, not only on the button.
        assertTrue(room.followers.contains(me.id));

        ((EditText) page.findViewById(R.id.roomAnnouncementEdit)).setText("我来改公告");
        page.findViewById(R.id.roomAnnouncementSave).performClick();
        // The signed-in user is not the room owner, so the server refuses and the stored
        // announcement stays as seeded.
        until(() -> ShadowToast.showedToast("只有房主可以修改公告"));
        assertEquals("文明聊天", room.announcement);
    }
}
