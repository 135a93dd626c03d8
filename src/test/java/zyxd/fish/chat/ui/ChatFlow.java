package zyxd.fish.chat.ui;

import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;
import com.tencent.imsdk.v2.IMHub;
import com.tencent.imsdk.v2.V2TIMManager;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import app.chat.JumpRouter;
import app.chat.message.MessageSender;
import app.media.ImStatus;
import server.Store;
import zyxd.ycm.live.ui.main.HomeFlow;
import zyxd.ycm.live.ui.main.MainActivity;

/** Test steps from the start to a chat: sign in, the peer writes, a tap on the messages tab's row opens the chat. */
final class ChatFlow {
    private ChatFlow() {
    }

    /** The peer's side, logged in on a client of its own. */
    static V2TIMManager peer(Store.User peer) {
        V2TIMManager other = V2TIMManager.createClient();
        other.login(String.valueOf(peer.id), "sig", null);
        return other;
    }

    /** The home page of the last open (held here: the app keeps it only weakly). */
    static MainActivity home;

    /** me signs in; once the peer has written (first), the row of the conversation opens the chat page. */
    static SingleChatActivity open(Store.User me, Store.User peer, Runnable first) {
        MessageSender.INSTANCE.clearQueue(); // a message queued by an earlier test would go out as me
        IMHub.reset();
        ImStatus.currentStatus = 0;
        home = HomeFlow.openHome(me);
        until(() -> String.valueOf(me.id).equals(V2TIMManager.getInstance().getLoginUser()));
        first.run();
        JumpRouter.jumpTo(MainActivity.TAB_MESSAGES);
        newIntent(home);
        RecyclerView rows = home.findViewById(R.id.conversationList);
        until(() -> layOut(rows).getChildCount() == 1);
        rows.getChildAt(0).performClick();
        newIntent(home);
        Intent chat = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(SingleChatActivity.class, chat).setup().get();
    }

    /** The home page gets the intent it started for itself (singleTop). */
    static void newIntent(MainActivity home) {
        ReflectionHelpers.callInstanceMethod(home, "onNewIntent",
                ReflectionHelpers.ClassParameter.from(Intent.class, shadowOf(home).getNextStartedActivity()));
    }

    static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }
}
