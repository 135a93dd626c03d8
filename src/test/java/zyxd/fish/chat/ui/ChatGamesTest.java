package zyxd.fish.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.TLDCMoreFunctionData;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.Store;
import zyxd.fish.chat.data.bean.TLCFMsgBean;
import zyxd.ycm.live.Backend;

/** Emotes and games in the chat: their rows, and the "more" panel that plays a game to the peer. */
@RunWith(RobolectricTestRunner.class)
public class ChatGamesTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void aDiceShowsItsResultAndThePanelThrowsOneToThePeer() {
        Store.User me = backend.store.addUser("小明", 1);
        Store.User peer = backend.store.addUser("小红", 0);
        backend.store.moreFunctions.get(1).put("use", false); // finger-guessing is locked
        List<V2TIMMessage> received = new ArrayList<>();
        SingleChatActivity page = ChatFlow.open(me, peer, () -> {
            V2TIMManager other = ChatFlow.peer(peer);
            other.messages().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
                @Override
                public void onRecvNewMessage(V2TIMMessage msg) {
                    received.add(msg);
                }
            });
            send(other, me, "{\"businessID\":\"Custom_GIF\",\"emoteHotImgData\":{\"url\":\"/sdcard/e.gif\",\"type\":1}}");
            send(other, me, "{\"businessID\":\"Custom_GIF\",\"moreFunctionData\":{\"funcType\":1,\"points\":4}}");
        });
        RecyclerView list = page.findViewById(R.id.chatPageMsgList);
        until(() -> ChatFlow.layOut(list).getChildCount() == 2);
        View emote = list.getChildAt(0);
        assertEquals(View.VISIBLE, emote.findViewById(R.id.imageIv).getVisibility());
        View dice = list.getChildAt(1);
        until(() -> dice.findViewById(R.id.svgaImageView).getVisibility() == View.GONE); // the throw played
        ImageView result = dice.findViewById(R.id.imageIv);
        assertEquals(View.VISIBLE, result.getVisibility());
        assertEquals(R.mipmap.comnearby_chat_ic_family_dice_4, shadowOf(result.getDrawable()).getCreatedFromResId());

        page.findViewById(R.id.chatPageFunctions).performClick();
        RecyclerView panel = page.findViewById(R.id.chatPageFunctionList);
        until(() -> ChatFlow.layOut(panel).getChildCount() == 2);
        assertEquals("骰子", ((TextView) panel.getChildAt(0).findViewById(R.id.titleTv)).getText().toString());
        assertEquals(View.GONE, panel.getChildAt(0).findViewById(R.id.moreLock).getVisibility());
        assertEquals(View.VISIBLE, panel.getChildAt(0).findViewById(R.id.badges).getVisibility());
        assertEquals(View.VISIBLE, panel.getChildAt(1).findViewById(R.id.moreLock).getVisibility());
        panel.getChildAt(1).performClick(); // locked: nothing goes
        ChatFlow.layOut(panel).getChildAt(0).performClick(); // laid out again: the tap before redrew the panel
        until(() -> received.size() == 1);
        TLDCMoreFunctionData game = new TLCFMsgBean(received.get(0), null).getMoreFunctionData();
        assertEquals(1, game.funcType);
        assertTrue(game.points >= 1 && game.points <= 6);
        until(() -> ChatFlow.layOut(panel).getChildAt(0).findViewById(R.id.badges).getVisibility() != View.VISIBLE); // seen
        until(() -> ChatFlow.layOut(list).getChildCount() == 3); // my throw has its row too
    }

    private static void send(V2TIMManager from, Store.User to, String json) {
        from.messages().sendMessage(from.messages().createCustomMessage(json.getBytes()), String.valueOf(to.id), null, 0, false, null, null);
    }
}
