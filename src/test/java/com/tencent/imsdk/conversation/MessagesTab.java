package com.tencent.imsdk.conversation;

import static zyxd.ycm.live.LoginFlow.until;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;
import com.tencent.imsdk.v2.IMHub;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.robolectric.Robolectric;

import app.media.ActivityStack;
import app.media.ImStatus;
import app.push.ImLoginHelper;
import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.data.CacheData;

/** Test steps of the messages tab: a signed-in user logged in to IM, the tab in a page, other users. */
final class MessagesTab {
    final AppCompatActivity page;
    final Store.User user;

    private MessagesTab(AppCompatActivity page, Store.User user) {
        this.page = page;
        this.user = user;
    }

    /** Signs user in, logs in to IM as the app does, and shows the messages tab in a page. */
    static MessagesTab open(Backend backend, String nickname, int gender) {
        IMHub.reset();
        ImStatus.currentStatus = 0;
        Store.User user = backend.store.addUser(nickname, gender);
        CacheData.INSTANCE.setMUserId(user.id);
        CacheData.INSTANCE.setMToken(user.token);
        CacheData.INSTANCE.setMSex(gender);
        ImLoginHelper.loginIm();
        until(() -> String.valueOf(user.id).equals(IMHub.currentUser()));
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ActivityStack.setMainActivity(page);
        page.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new ConversationFraAdapter()).commitNow();
        return new MessagesTab(page, user);
    }

    /** Another user, logged in on a client of their own, who writes to the tab's user. */
    static V2TIMManager other(String userId) {
        V2TIMManager client = V2TIMManager.createClient();
        client.login(userId, "sig", null);
        return client;
    }

    void send(V2TIMManager from, V2TIMMessage message) {
        from.messages().sendMessage(message, String.valueOf(user.id), null, 0, false, null, null);
    }

    void sendCustom(V2TIMManager from, String json) {
        send(from, from.messages().createCustomMessage(json.getBytes()));
    }

    RecyclerView list() {
        return page.findViewById(R.id.conversationList);
    }

    /** The row of peer, waiting until it is shown. */
    View row(String peer) {
        View[] found = new View[1];
        until(() -> (found[0] = find(peer)) != null);
        return found[0];
    }

    View find(String peer) {
        RecyclerView list = list();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (peer.equals(text(child, R.id.conversationName))) {
                return child;
            }
        }
        return null;
    }

    /** The peers of the rows, top to bottom. */
    String order() {
        find("");
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list().getChildCount(); i++) {
            names.append(names.length() == 0 ? "" : ",").append(text(list().getChildAt(i), R.id.conversationName));
        }
        return names.toString();
    }

    static String text(View row, int id) {
        TextView view = row.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }
}
