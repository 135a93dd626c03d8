/*
 * Robolectric test of the exchange-picture flow between me, on the chat page, and a peer client
 * that SingleChatActivity talks to through the in-process IM. The peer sends a
 * Custom_Exchange_Pictures custom message, and the test taps its row. It then feeds a picked
 * picture to the album's result listener through answer() and reads what the peer receives from
 * the received list. Finally the peer blocks me, and the test checks that the answer to her next
 * request fails and that the fail mark sends it again once she unblocks me. Both answer() and the
 * set-up before the first tap reset the same shared statics: the selector's result listener and
 * DoubleUtils.lastClickTime.
 */
package zyxd.fish.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.Store;
import zyxd.fish.chat.data.bean.TLCFMsgBean;
import zyxd.ycm.live.Backend;

/** The exchange-picture row: a received one is answered with my picture; mine shows; a failed one is sent again. */
@RunWith(RobolectricTestRunner.class)
public class ExchangePictureTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void aReceivedExchangePictureIsAnsweredAndAFailedAnswerSentAgain() {
        Store.User me = backend.store.addUser("小明", 1);
        Store.User peer = backend.store.addUser("小红", 0);
        List<V2TIMMessage> received = new ArrayList<>();
        // A one-slot array, because the callback lambda can only capture effectively final locals.
        // client[0] is read after ChatFlow.open returns, so the callback has run by then.
        V2TIMManager[] client = new V2TIMManager[1];
        // The same payload serves both of her requests. Its pic_path is her picture, which the
        // viewer must open once she has been answered.
        String json = "{\"businessID\":\"Custom_Exchange_Pictures\",\"pictureInfo\":{\"pic_path\":\"/sdcard/her.png\"}}";
        SingleChatActivity page = ChatFlow.open(me, peer, () -> {
            V2TIMManager other = client[0] = ChatFlow.peer(peer);
            other.messages().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
                @Override
                public void onRecvNewMessage(V2TIMMessage msg) {
                    received.add(msg);
                }
            });
            other.messages().sendMessage(other.messages().createCustomMessage(json.getBytes()), String.valueOf(me.id), null, 0, false, null, null);
        });
        V2TIMManager other = client[0];
        RecyclerView list = page.findViewById(R.id.chatPageMsgList);
        until(() -> ChatFlow.layOut(list).getChildCount() == 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // answer() waits for this listener to become non-null, so it is cleared first. That way
        // the listener answer() sees is the one set by this test's tap.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener = null;
        // Half of Long.MIN_VALUE keeps now minus lastClickTime from wrapping: a millisecond clock
        // near 1.7e12 minus -4.6e18 gives about 4.6e18, below Long.MAX_VALUE (9.2e18), while
        // Long.MIN_VALUE itself would overflow.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", Long.MIN_VALUE / 2);
        // Runs main-looper tasks that were posted with delays of up to one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View hers = list.getChildAt(0);
        assertEquals("回拍查看", state(hers));
        assertTrue(hers.findViewById(R.id.chatBackIv).isEnabled());

        // her picture opens only after mine went back: the tap asks for mine
        hers.findViewById(R.id.picturesLayout).performClick();
        answer("/sdcard/mine.png");
        // Exactly one message reaches her, and it carries my path rather than hers.
        until(() -> received.size() == 1);
        assertEquals("/sdcard/mine.png", picture(received.get(0)));
        until(() -> ChatFlow.layOut(list).getChildCount() == 2);
        View mine = list.getChildAt(1);
        assertEquals("等待交换中", state(mine));
        assertFalse(mine.findViewById(R.id.chatBackIv).isEnabled());
        mine.findViewById(R.id.picturesLayout).performClick(); // my own shows in the viewer
        // getNextStartedActivity consumes the intent it returns, so the call at 189 sees the next
        // one started.
        Intent viewer = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("/sdcard/mine.png", viewer.getData().getPath());
        // answered, hers opens
        until(() -> ChatFlow.layOut(list).getChildAt(0).findViewById(R.id.exchangeStateTv).getVisibility() == View.GONE);
        list.getChildAt(0).findViewById(R.id.picturesLayout).performClick();
        assertEquals("/sdcard/her.png", shadowOf(page).getNextStartedActivity().getData().getPath());

        // she blocked me: the answer to her next one fails and shows so; once unblocked, its mark sends it again
        other.messages().sendMessage(other.messages().createCustomMessage(json.getBytes()), String.valueOf(me.id), null, 0, false, null, null);
        // Her second request shows as the third row.
        until(() -> ChatFlow.layOut(list).getChildCount() == 3);
        // The block is added only after her request has arrived, so only my answer is refused.
        peer.blacklist.add(me.id);
        list.getChildAt(2).findViewById(R.id.chatBackIv).performClick();
        answer("/sdcard/again.png");
        until(() -> ChatFlow.layOut(list).getChildCount() == 4
                && list.getChildAt(3).findViewById(R.id.chatMsgSendStateFail).getVisibility() == View.VISIBLE);
        // Still one: the refused answer never reached her.
        assertEquals(1, received.size());
        peer.blacklist.remove(me.id);
        // Unblocked first, so the fail mark's resend goes through and becomes her second received
        // message.
        list.getChildAt(3).findViewById(R.id.chatMsgSendStateFail).performClick();
        until(() -> received.size() == 2);
        assertEquals("/sdcard/again.png", picture(received.get(1)));
    }

    /**
     * Reads the pic_path of a received message's picture info through TLCFMsgBean, with null as
     * its second argument.
     */
    private static String picture(V2TIMMessage message) {
        return new TLCFMsgBean(message, null).getPictureInfo().pic_path;
    }

    private static String state(View row) {
        return ((TextView) row.findViewById(R.id.exchangeStateTv)).getText().toString();
    }

    /** The album that the reply opened answers with the picture at path. */
    private static void answer(String path) {
        // Waits until the tap has installed the album's listener, then hands it a single
        // LocalMedia whose path and real path are both path. Afterwards it clears the listener,
        // pushes the click guard back and idles the looper, so the next tap and answer start from
        // the same state as the first.
        until(() -> SelectorProviders.getInstance().getSelectorConfig().onResultCallListener != null);
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setRealPath(path);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener = null;
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", Long.MIN_VALUE / 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
