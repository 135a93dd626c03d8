/*
 * Exercises the header above the conversation list against the Backend rule's server.
 * MessagesTab.open signs a user in and opens the tab. The store is then filled with visitors, call
 * rooms, banners or users, and the fragment is replaced so it loads that data. AppConfig.uiChannel
 * is a static field that picks the layout, so each test sets it and the After hook restores the
 * default. Clicks are checked through the Activity shadow's queue of started intents, taken in
 * order. Pages reached that way are built by the test itself to follow the flow further.
 */
package com.tencent.imsdk.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;
import com.to.aboomy.pager2banner.Banner;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import app.push.AppConfig;
import java.util.HashMap;
import java.util.Map;

import theme.UiChannel;
import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.ActivityCall;
import zyxd.ycm.live.ui.activity.PersonaHomeActivity;
import zyxd.ycm.live.ui.activity.ActivityAccostAide;
import zyxd.ycm.live.ui.activity.ActivityAccostAideMan;
import zyxd.ycm.live.ui.activity.CallRecordsActivity;
import zyxd.ycm.live.ui.activity.EditMyInfoActivity;
import zyxd.ycm.live.ui.activity.VisiterActivity;
import zyxd.ycm.live.web.CustomerWeb;
import zyxd.ycm.live.web.MyWebPage;

/** The header above the conversation list: its entries, the badges from the user's package, the banner. */
@RunWith(RobolectricTestRunner.class)
public class ConversationHeaderTest {
    @Rule
    public Backend backend = new Backend();

    @After
    public void defaultFlavour() {
        // The flavour is static and outlives the test, so it is put back for the next one.
        AppConfig.uiChannel = UiChannel.UI_FJJY;
    }

    /** The tab of a woman in the UI1 flavour, shown again once the server holds her visitors, calls and banner. */
    private MessagesTab open(int visitors) {
        // The flavour is set before the tab opens, so the layout matches it from the start.
        AppConfig.uiChannel = UiChannel.UI_1;
        MessagesTab tab = MessagesTab.open(backend, "晴天姑娘", 0);
        // Ids are consecutive from 900100 and so distinct; 150 of them drive the "99+" badge.
        for (int i = 0; i < visitors; i++) tab.user.visitors.add(900100L + i);
        // One call room for her gives the call records entry something to mark.
        backend.store.newCallRoom(900201, tab.user.id);
        Map<String, Object> banner = new HashMap<>();
        // The loopback URLs keep the banner from reaching any outside host.
        banner.put("img", "http://127.0.0.1/b.png");
        banner.put("url", "http://127.0.0.1/act.html");
        banner.put("title", "活动");
        backend.store.chatBanners.add(banner);
        // The fragment from open loaded before the data existed; replacing it makes a new one that
        // reads the seeded store.
        tab.page.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new ConversationFraAdapter()).commitNow();
        return tab;
    }

    /**
     * UI1 and UI3 reuse the same child ids, so lookups go through the container to reach the right
     * copy.
     */
    private static View in(MessagesTab tab, int container, int id) {
        return tab.page.findViewById(container).findViewById(id);
    }

    /**
     * getNextStartedActivity takes the intent off the queue, so each call sees only the intent
     * started by its own click; if the click starts nothing, reading the component throws.
     */
    private static String opened(MessagesTab tab, int container, int id) {
        in(tab, container, id).performClick();
        return shadowOf(tab.page).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void entriesOpenTheirPagesAndBadgesComeFromThePackage() {
        // 150 visitors exceed what the badge shows, so it reads "99+".
        MessagesTab tab = open(150);
        // The badge appears only after the server answers, hence the poll.
        until(() -> in(tab, R.id.itemEntranceChatUI1, R.id.layout_unread_num2).getVisibility() == View.VISIBLE);
        assertEquals("99+", ((TextView) in(tab, R.id.itemEntranceChatUI1, R.id.tv_unread_num2)).getText().toString());
        assertEquals(View.VISIBLE, in(tab, R.id.itemEntranceChatUI1, R.id.chat_call_records_tag).getVisibility());
        assertEquals(View.VISIBLE, in(tab, R.id.itemEntranceChatUI1, R.id.chat_accost_aide).getVisibility());
        // In the UI1 flavour the UI3 entry block stays hidden.
        assertEquals(View.GONE, tab.page.findViewById(R.id.itemEntranceChatUI3).getVisibility());

        assertEquals(ActivityAccostAide.class.getName(), opened(tab, R.id.itemEntranceChatUI1, R.id.chat_accost_aide));
        assertEquals(VisiterActivity.class.getName(), opened(tab, R.id.itemEntranceChatUI1, R.id.chat_who_see_me_lin));
        assertEquals(CallRecordsActivity.class.getName(), opened(tab, R.id.itemEntranceChatUI1, R.id.chat_call_records_lin));
        assertEquals(CustomerWeb.class.getName(), opened(tab, R.id.itemEntranceChatUI1, R.id.chat_service_lin));
        // This entry opens the system's app details settings by action, not a page of the app.
        tab.page.findViewById(R.id.start_push).performClick();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(tab.page).getNextStartedActivity().getAction());

        Banner banner = tab.page.findViewById(R.id.chat_banner2);
        // The banner's inner view exists only after its pages are bound, so the poll waits for
        // both conditions.
        until(() -> banner.getVisibility() == View.VISIBLE && banner.findViewById(R.id.find_banner) != null);
        banner.findViewById(R.id.find_banner).performClick();
        assertEquals(MyWebPage.class.getName(), shadowOf(tab.page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theUi3FlavourHasItsOwnEntriesWithoutCallRecords() {
        AppConfig.uiChannel = UiChannel.UI_3;
        // With the aide switched off in the store, its entry must stay hidden.
        backend.store.accostAide = false;
        MessagesTab tab = MessagesTab.open(backend, "晴天姑娘", 0);
        tab.user.visitors.add(900101L);
        tab.page.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new ConversationFraAdapter()).commitNow();
        // One visitor gives a plain "1", and the poll also waits for the store's answer.
        until(() -> "1".equals(((TextView) in(tab, R.id.itemEntranceChatUI3, R.id.tv_unread_num2)).getText().toString()));
        assertEquals(View.GONE, tab.page.findViewById(R.id.itemEntranceChatUI1).getVisibility());
        assertEquals(View.GONE, in(tab, R.id.itemEntranceChatUI3, R.id.chat_accost_aide).getVisibility());
        assertEquals(View.GONE, in(tab, R.id.itemEntranceChatUI3, R.id.chat_call_records_tag).getVisibility());
        in(tab, R.id.itemEntranceChatUI3, R.id.chat_call_records_lin).performClick();
        // In this flavour the call records entry starts nothing when clicked.
        assertNull(shadowOf(tab.page).getNextStartedActivity());
        assertEquals(VisiterActivity.class.getName(), opened(tab, R.id.itemEntranceChatUI3, R.id.chat_who_see_me_lin));
    }

    @Test
    public void whoSawMeListsHerVisitorsAndARowOpensHisProfile() {
        AppConfig.uiChannel = UiChannel.UI_1;
        Store.User him = backend.store.addUser("海盐少年", 1);
        MessagesTab tab = MessagesTab.open(backend, "晴天姑娘", 0);
        // Switching the signed-in id and token makes the profile page's request run as him, so the
        // server records him as her visitor.
        CacheData.INSTANCE.setMUserId(him.id); // he opens her profile, and the server keeps the visit
        CacheData.INSTANCE.setMToken(him.token);
        Robolectric.buildActivity(PersonaHomeActivity.class, new Intent().putExtra("userId", tab.user.id)).setup();
        // The visit is recorded asynchronously; the poll waits until her visitor list holds him.
        until(() -> tab.user.visitors.contains(him.id));
        // Her identity is restored before the visitors page, which loads the list of the signed-in
        // user.
        CacheData.INSTANCE.setMUserId(tab.user.id);
        CacheData.INSTANCE.setMToken(tab.user.token);

        in(tab, R.id.itemEntranceChatUI1, R.id.chat_who_see_me_lin).performClick();
        // Robolectric does not launch the started intent, so the page is built from the captured
        // intent to keep its extras.
        VisiterActivity page = Robolectric.buildActivity(VisiterActivity.class, shadowOf(tab.page).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(R.id.visiterList);
        until(() -> list.getAdapter().getItemCount() == 1);
        // The list is measured and laid out by hand so its row views exist before being read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 2000);
        assertEquals("海盐少年", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        list.getChildAt(0).performClick();
        Intent profile = shadowOf(page).getNextStartedActivity();
        assertEquals(PersonaHomeActivity.class.getName(), profile.getComponent().getClassName());
        // The profile gets his id as a long extra named userId.
        assertEquals(him.id, profile.getLongExtra("userId", 0));
    }

    @Test
    public void aMansAccostAideShowsTheWomenOnline() {
        AppConfig.uiChannel = UiChannel.UI_1;
        Store.User her = backend.store.addUser("在线姑娘", 0);
        // Only her imStatus is set; the second woman keeps the default and must not show in the
        // aide.
        her.imStatus = 1;
        backend.store.addUser("离线姑娘", 0);
        MessagesTab tab = MessagesTab.open(backend, "阳光小伙", 1);
        until(() -> in(tab, R.id.itemEntranceChatUI1, R.id.chat_accost_aide).getVisibility() == View.VISIBLE);
        assertEquals(ActivityAccostAideMan.class.getName(), opened(tab, R.id.itemEntranceChatUI1, R.id.chat_accost_aide));

        ActivityAccostAideMan page = Robolectric.buildActivity(ActivityAccostAideMan.class).setup().get();
        until(() -> page.findViewById(R.id.accostHaveDataTip).getVisibility() == View.VISIBLE); // the list is in
        Banner banner = page.findViewById(R.id.accostAideManBanner);
        // Measuring and laying out the banner creates the page views that are read and clicked
        // below.
        banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        banner.layout(0, 0, 1080, 2000);
        assertEquals("在线姑娘", ((TextView) banner.findViewById(R.id.accostAideManNick)).getText().toString());

        banner.findViewById(R.id.accostAideManItem).performClick(); // her profile
        assertEquals(PersonaHomeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        tab.user.coins = 50; // a call to her that passes the checks opens the call page
        her.verified = true;
        // A value of Long.MIN_VALUE / 2 keeps a difference with the current time from overflowing:
        // now minus about -4.6e18 stays under Long.MAX_VALUE of about 9.2e18, whereas
        // Long.MIN_VALUE would wrap.
        ReflectionHelpers.setStaticField(app.media.AppUtils.class, "lastClickTime", Long.MIN_VALUE / 2);
        // Both permissions are granted up front so the call is not held at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        banner.findViewById(R.id.accostAideManToVideo).performClick();
        // The call page opens only after asynchronous checks, hence the poll.
        until(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(ActivityCall.class.getName(), call.getComponent().getClassName());
        // The callee id is passed as a string extra, not a long.
        assertEquals(String.valueOf(her.id), call.getStringExtra("user_id"));
    }

    @Test
    public void aMansAccostAideWithNoWomanOnlineSaysSo() {
        AppConfig.uiChannel = UiChannel.UI_1;
        backend.store.addUser("离线姑娘", 0);
        MessagesTab.open(backend, "阳光小伙", 1);
        ActivityAccostAideMan page = Robolectric.buildActivity(ActivityAccostAideMan.class).setup().get();
        // With no woman online the no-data tip shows and the banner is hidden.
        until(() -> page.findViewById(R.id.accostNoDataTip).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.accostAideManBanner).getVisibility());
    }

    @Test
    public void aWomansAccostAideGreetsTheMenOnlineAndKeepsTheRounds() {
        AppConfig.uiChannel = UiChannel.UI_1;
        Store.User him = backend.store.addUser("在线小伙", 1);
        MessagesTab.open(backend, "晴天姑娘", 0);
        // The first page opens while he is still offline, so its answer is the empty state.
        ActivityAccostAide empty = Robolectric.buildActivity(ActivityAccostAide.class).setup().get();
        until(() -> empty.findViewById(R.id.accostNoDataTip).getVisibility() == View.VISIBLE); // answered: nobody to greet

        // He is marked online only after the empty page has answered, so the second page sees him.
        him.imStatus = 1;
        ActivityAccostAide page = Robolectric.buildActivity(ActivityAccostAide.class).setup().get();
        RecyclerView list = page.findViewById(R.id.accostAideList);
        until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, page.findViewById(R.id.accostNoDataTip).getVisibility());
        // Opening the page sent a greeting, and the store records it as addressed to him.
        assertEquals(him.id, backend.store.hellos.get(0).to);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 2000);
        assertEquals("打招呼：在线小伙", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());

        ActivityAccostAide again = Robolectric.buildActivity(ActivityAccostAide.class).setup().get(); // greeted once; the round stays
        until(() -> ((RecyclerView) again.findViewById(R.id.accostAideList)).getAdapter().getItemCount() == 1);
        // Opening the page again added no new greeting: the store still holds one.
        assertEquals(1, backend.store.hellos.size());
    }

    @Test
    public void theTabsOwnBannerComesFirstAndOpensWhatItsTypeNames() {
        // With zero visitors the badges do not matter; open still adds the shared banner, which
        // would open MyWebPage.
        MessagesTab tab = open(0);
        Map<String, Object> own = new HashMap<>();
        own.put("image", "http://127.0.0.1/own.png");
        own.put("type", 7);
        // The tab's own banner uses the keys image and type, unlike the shared banners.
        backend.store.chatBanner = own;
        // The fragment is replaced again so it loads the banner just stored.
        tab.page.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new ConversationFraAdapter()).commitNow();
        Banner banner = tab.page.findViewById(R.id.chat_banner2);
        until(() -> banner.getVisibility() == View.VISIBLE && banner.findViewById(R.id.find_banner) != null);
        banner.findViewById(R.id.find_banner).performClick();
        // Type 7 opens the profile editor; opening that and not MyWebPage shows the tab's own
        // banner is the first page.
        assertEquals(EditMyInfoActivity.class.getName(), shadowOf(tab.page).getNextStartedActivity().getComponent().getClassName());
    }
}
