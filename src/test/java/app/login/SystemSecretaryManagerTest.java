package app.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ckujth.yu.R;
import com.tencent.imsdk.conversation.IMConversation;
import com.tencent.imsdk.conversation.SystemConversationManager;
import com.tencent.imsdk.v2.IMHub;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.SystemInfoActivity;
import zyxd.ycm.live.ui.main.MainActivity;
import zyxd.ycm.live.utils.MFGT;

/** The system secretary: the system conversation's IM messages are kept, counted unread, and shown on its page. */
@RunWith(RobolectricTestRunner.class)
public class SystemSecretaryManagerTest {
    private static final String ME = "1001";

    @Before
    public void signIn() {
        IMHub.reset();
        SystemSecretaryManager.getInstance().clear();
        CacheData.INSTANCE.setMUserId(Long.parseLong(ME));
    }

    /** The secretary sends one message to ME; answers ME's conversation with it, as the IM reports it. */
    private static IMConversation secretarySends(String json) {
        V2TIMManager secretary = V2TIMManager.createClient();
        secretary.login("administrator", "sig", null);
        secretary.messages().sendMessage(secretary.messages().createCustomMessage(json.getBytes(StandardCharsets.UTF_8)),
                ME, null, 0, false, null, null);
        return new IMConversation("administrator", 1, IMHub.lastMessage(ME, "c2c_administrator"));
    }

    @Test
    public void aSecretaryMessageIsCountedOnceAndShownReadOnItsPage() {
        IMConversation conversation = secretarySends("{\"data\":\"{\\\"msgTitle\\\":\\\"认证通过\\\",\\\"msgContent\\\":\\\"你的真人认证已通过\\\"}\"}");
        SystemConversationManager.getInstance().parse(conversation);
        SystemConversationManager.getInstance().parse(conversation);
        assertEquals(1, SystemSecretaryManager.getInstance().getUnreadCount());
        assertEquals("认证通过", SystemConversationManager.getInstance().getPushTitle());

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        MFGT.INSTANCE.gotoSystemNoticeActivity(home);
        Intent next = shadowOf(home).getNextStartedActivity();
        SystemInfoActivity page = Robolectric.buildActivity(SystemInfoActivity.class, next).setup().get();
        LinearLayout list = page.findViewById(R.id.system_content_container);
        assertEquals(1, list.getChildCount());
        assertEquals("你的真人认证已通过", ((TextView) list.getChildAt(0).findViewById(R.id.systemContent)).getText().toString());
        assertEquals(0, SystemSecretaryManager.getInstance().getUnreadCount());
    }

    @Test
    public void anEmptyPageSaysSoAndAnUnreadableMessageIsDropped() {
        SystemConversationManager.getInstance().parse(secretarySends("not json"));
        assertEquals(0, SystemSecretaryManager.getInstance().getUnreadCount());

        Robolectric.buildActivity(SystemInfoActivity.class).setup();
        assertEquals("暂无消息~", ShadowToast.getTextOfLatestToast());
    }
}
