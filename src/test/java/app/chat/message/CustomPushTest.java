package app.chat.message;

import static org.junit.Assert.assertEquals;
import static zyxd.ycm.live.LoginFlow.until;
import static zyxd.ycm.live.ui.main.HomeFlow.openHome;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.event.Baseevent;
import com.tencent.imsdk.v2.IMHub;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import app.event.EventDispatcher;
import app.media.AppConfig2;
import app.media.ImStatus;
import app.push.FriendRemindManager;
import server.Store;
import zyxd.fish.chat.data.db.AppDataBase;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.ui.activity.SystemMsgActivity;

/** Custom pushes that come in over IM while logged in (CustomMessageHelper, from the app's IM listener). */
@RunWith(RobolectricTestRunner.class)
public class CustomPushTest {
    @Rule
    public Backend backend = new Backend();

    private final List<Baseevent> offers = new ArrayList<>();

    @Subscribe
    public void onOffer(Baseevent offer) {
        offers.add(offer);
    }

    @Before
    public void clearIm() {
        IMHub.reset();
        ImStatus.currentStatus = 0;
        AppConfig2.isAdmin = false;
        EventDispatcher.getDefault().register(this);
    }

    @After
    public void stopListening() throws Exception {
        EventDispatcher.getDefault().unregister(this);
        AppConfig2.isAdmin = false;
        IMHub.reset(); // the next test's users have these ids: none of them is logged in
        // the home page took the like (it names a user) for a friend's reminder: its banner, which outlives the page, goes
        FriendRemindManager.getInstance().reset();
        ReflectionHelpers.setField(FriendRemindManager.getInstance(), "isShowing", false);
        // the database outlives the test (one instance in the process); the next test's users have these ids
        Executors.newSingleThreadExecutor().submit(() -> AppDataBase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables()).get();
    }

    /** From the start: a like on my post, pushed by IM, is kept with my system messages and shows on their page. */
    @Test
    public void aLikePushShowsAmongMySystemMessages() throws Exception {
        Store.User me = backend.store.addUser("阿哥", 1);
        Store.User her = backend.store.addUser("晴天姑娘", 0);
        openHome(me);
        V2TIMManager other = peer(her);
        until(() -> String.valueOf(me.id).equals(IMHub.currentUser()));
        send(other, me, "{\"businessID\":\"DYNAMIC_LIKE_PUSH\",\"username\":\"晴天姑娘\",\"content\":\"赞了你的动态\",\"tagUserId\":" + her.id + "}");
        until(() -> kept(me) == 1);

        SystemMsgActivity page = Robolectric.buildActivity(SystemMsgActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.systemMsgList);
        until(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            return list.getChildCount() == 1;
        });
        assertEquals("晴天姑娘赞了你的动态", ((TextView) list.getChildAt(0).findViewById(R.id.system_msg_text)).getText().toString());
    }

    /** A quick match offer is passed on, but not while I am in a call. */
    @Test
    public void aQuickMatchOfferWaitsForNoCall() {
        Store.User me = backend.store.addUser("阿哥", 1);
        Store.User her = backend.store.addUser("晴天姑娘", 0);
        openHome(me);
        until(() -> String.valueOf(me.id).equals(IMHub.currentUser()));
        V2TIMManager other = peer(her);
        List<V2TIMMessage> handled = new ArrayList<>(); // told after the app's own listener
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                handled.add(msg);
            }
        });

        AppConfig2.isAdmin = true; // in a call
        send(other, me, "{\"businessID\":\"QUICK_MATCH_PUSH\",\"n\":1}");
        until(() -> handled.size() == 1);
        assertEquals(0, offers.size());
        AppConfig2.isAdmin = false;
        send(other, me, "{\"businessID\":\"QUICK_MATCH_PUSH\",\"n\":2}");
        until(() -> handled.size() == 2);
        assertEquals(1, offers.size());
    }

    private static V2TIMManager peer(Store.User her) {
        V2TIMManager other = V2TIMManager.createClient();
        other.login(String.valueOf(her.id), "sig", null);
        return other;
    }

    private static void send(V2TIMManager from, Store.User to, String data) {
        from.messages().sendMessage(from.messages().createCustomMessage(data.getBytes()), String.valueOf(to.id), null, 0, false, null, null);
    }

    /** My system messages in the app's database (read off the main thread, as Room asks). */
    private static int kept(Store.User me) {
        try {
            return Executors.newSingleThreadExecutor().submit(() -> AppDataBase.getInstance(RuntimeEnvironment.getApplication())
                    .systemMessageDao().getAll(me.id).size()).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
