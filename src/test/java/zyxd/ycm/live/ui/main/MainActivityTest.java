/*
 * Robolectric tests of the main page, each seeding users and server data in the Backend rule's
 * store and then entering through HomeFlow.openHome. They cover intent jumps between tabs and into
 * chat, and the home tab's sub-tabs, age filter, barrage, banners and love stories. They also
 * cover the dialogs shown in turn after start and the moments and mine tabs' offers. Replies
 * arrive asynchronously, so results are awaited with until or awaitDialog rather than asserted at
 * once. Activities the page starts are read from its shadow; where the page itself must receive
 * one, the intent is handed to onNewIntent by hand.
 */
package zyxd.ycm.live.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;
import static zyxd.ycm.live.ui.main.HomeFlow.awaitDialog;
import static zyxd.ycm.live.ui.main.HomeFlow.openHome;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;
import com.tencent.imsdk.v2.V2TIMManager;
import com.youth.banner.Banner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.chat.ChatNavigator;
import app.chat.JumpRouter;
import app.media.AppPrefs;
import app.push.DialogState;
import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.LoginFlow;
import zyxd.ycm.live.ui.activity.DailyRewardActivity;
import zyxd.ycm.live.ui.videoshow.VideoShowActivity;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.web.MyWebPage;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit builds a new test instance per method, so each test gets a fresh Backend and store to
     * seed.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 3600 * 1000;

    /**
     * Appends an ad to the list the switch config holds under "h", with an image published by the
     * store and the given link. The cast expects that entry to be a mutable List, and the
     * LinkedHashMap keeps img before url.
     */
    @SuppressWarnings("unchecked")
    private void putActivityAd(String link) {
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("img", backend.store.publishImage("ad", 0xFF7043));
        ad.put("url", link);
        ((List<Object>) backend.store.switchConfig.get("h")).add(ad);
    }

    @Test
    public void aReturningUsersHomeLogsInToImAndFollowsJumpsAndChatStarts() {
        Store.User user = backend.store.addUser("小鹿", 1);
        MainActivity home = openHome(user);
        assertTrue(AppPrefs.INSTANCE.isLogonHome());
        assertEquals(MainActivity.TAB_HOME, home.getTab());
        // IM login finishes after the page opens, so the test waits until the logged-in IM user is
        // this user's id as a string.
        until(() -> String.valueOf(user.id).equals(V2TIMManager.getInstance().getLoginUser()));

        JumpRouter.jumpTo(MainActivity.TAB_MESSAGES);
        // The jump is recorded as a started activity; Robolectric does not route it back to the
        // page, so the test passes it to onNewIntent.
        Intent jump = shadowOf(home).getNextStartedActivity();
        home.onNewIntent(jump);
        assertEquals(MainActivity.TAB_MESSAGES, home.getTab());
        assertEquals(View.VISIBLE, home.findViewById(R.id.mainMessagesContainer).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.mainHomeContainer).getVisibility());

        ChatNavigator.INSTANCE.openChat(777, "星河");
        home.onNewIntent(shadowOf(home).getNextStartedActivity());
        // The numeric id 777 comes back as the string "777", and the tab stays on messages.
        assertEquals("777", home.getChatTarget().getId());
        assertEquals("星河", home.getChatTarget().getChatName());
        assertEquals(MainActivity.TAB_MESSAGES, home.getTab());

        // Without clearing, the next getNextStartedActivity would return the queued chat page
        // instead of the route's intent.
        shadowOf(home).clearNextStartedActivities(); // the chat page opened
        JumpRouter.routeTo(MainActivity.TAB_HOME, ""); // a route to a tab (a web page's launchPage)
        home.onNewIntent(shadowOf(home).getNextStartedActivity());
        assertEquals(MainActivity.TAB_HOME, home.getTab());

        // A notification carrying only user_id: the resolved id is the chat's.
        Intent notify = new Intent().putExtra("user_id", "888").putExtra("userName", "月光");
        // The start this call records is fed to onNewIntent; the chat target's id must then be the
        // user_id extra, 888.
        AppUtil.startHomeActivity(home, notify);
        home.onNewIntent(shadowOf(home).getNextStartedActivity());
        assertEquals("888", home.getChatTarget().getId());
    }

    @Test
    public void theFirstHomeOpensOnTheServersEntryTab() {
        backend.store.switchConfig.put("pageEntry", MainActivity.TAB_MOMENTS);
        MainActivity home = openHome(backend.store.addUser("阿哥", 1));
        // The pageEntry value reaches the page only after it has opened, so the tab is awaited
        // rather than asserted.
        until(() -> home.getTab() == MainActivity.TAB_MOMENTS);
    }

    @Test
    public void theHomeTabShowsTheServersSubTabsAgeFilterAndBarrage() {
        backend.store.addGiftBarrage("小鹿", "晴天姑娘", "玫瑰");
        MainActivity home = openHome(backend.store.addUser("阿哥", 1));
        LinearLayout tabs = home.findViewById(R.id.homeTabBar);
        // The sub-tabs are built from the server's reply; three are expected, and the first and
        // third are checked by their text.
        until(() -> tabs.getChildCount() == 3);
        assertEquals("推荐", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("新人", ((TextView) tabs.getChildAt(2)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.homeAgeFilter).getVisibility());

        View barrage = home.findViewById(R.id.homeScreenBanner);
        until(() -> barrage.getVisibility() == View.VISIBLE);
        LinearLayout content = home.findViewById(R.id.screenContent);
        assertEquals(2, content.getChildCount()); // a screen-wide gap, then the item
        View gift = content.getChildAt(1);
        assertEquals("小鹿", ((TextView) gift.findViewById(R.id.screenGiftSenderName)).getText().toString());
        // The gift name is expected with a leading space.
        assertEquals(" 玫瑰", ((TextView) gift.findViewById(R.id.screenGiftName)).getText().toString());
        // Stopped here so its timer does not move this page's views while a later test runs.
        HomeFlow.stopBarrage();
    }

    @Test
    public void aSubTabListsTheRegisteredUsersOfTheOtherSexAndARowOpensTheProfile() {
        Store.User man = backend.store.addUser("阿哥", 1);
        man.city = "杭州";
        Store.User near = backend.store.addUser("晴天姑娘", 0);
        near.city = "杭州";
        Store.User far = backend.store.addUser("微风小姐姐", 0);
        backend.store.addUser("另一个阿哥", 1);
        backend.store.addUser("未注册", 0).registered = false;
        MainActivity home = openHome(man);
        LinearLayout rows = home.findViewById(R.id.homeUserList);
        // Only registered users of the other sex are listed. The second man and the unregistered
        // woman are left out, and the two women show in the order they were added.
        until(() -> rows.getChildCount() == 2);
        assertEquals("晴天姑娘", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("微风小姐姐", ((TextView) rows.getChildAt(1)).getText().toString());

        rows.getChildAt(1).performClick();
        // A row click starts the profile page with the row's user id as a long extra; 0 is only
        // the default for a missing extra.
        Intent profile = shadowOf(home).getNextStartedActivity();
        assertEquals("zyxd.ycm.live.ui.activity.PersonaHomeActivity", profile.getComponent().getClassName());
        assertEquals(far.id, profile.getLongExtra("userId", 0));

        LinearLayout tabs = home.findViewById(R.id.homeTabBar);
        tabs.getChildAt(1).performClick(); // local: my city's only
        // far has no city set, so only near, who shares the man's city, stays.
        until(() -> rows.getChildCount() == 1);
        assertEquals("晴天姑娘", ((TextView) rows.getChildAt(0)).getText().toString());
    }

    @Test
    public void theAgeFilterListsTheServersEntriesAndTheChosenOneNarrowsTheUsers() {
        Store.User man = backend.store.addUser("阿哥", 1);
        backend.store.addUser("晴天姑娘", 0); // born 1995
        // Born on January 1 twenty-one years before the current year, this woman is 21 on any day
        // of it, inside the 18-25 entry. The other woman keeps the store's 1995 birthday.
        backend.store.addUser("微风小姐姐", 0).birthday = (Calendar.getInstance().get(Calendar.YEAR) - 21) + "-01-01";
        MainActivity home = openHome(man);
        LinearLayout rows = home.findViewById(R.id.homeUserList);
        until(() -> rows.getChildCount() == 2);
        home.findViewById(R.id.homeAgeFilter).performClick();
        AlertDialog ages = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(4, ages.getListView().getCount()); // any age, then the server's three
        shadowOf(ages).clickOnItem(1); // 18-25
        // Choosing the entry reloads the list, leaving only the 21-year-old.
        until(() -> rows.getChildCount() == 1);
        assertEquals("微风小姐姐", ((TextView) rows.getChildAt(0)).getText().toString());
    }

    @Test
    public void theHomeTabShowsItsBannersAndThePassedLoveStoriesWhenTheSwitchShowsThem() {
        backend.store.addHomeBanner("f", "top", 0x42A5F5, "https://example.org/summer", "夏日活动", 1);
        // The "j" switch is set here and left unset in withoutAgeEntriesOrBarrageNeitherShows,
        // where the passed story stays hidden.
        backend.store.switchConfig.put("j", true);
        Store.User him = backend.store.addUser("阿哥", 1);
        Store.User her = backend.store.addUser("晴天姑娘", 0);
        Store.LoveStory story = backend.store.addLoveStory(her.id);
        // Status 1 with him as partner makes this the passed story to show. His own story below
        // keeps the store's default status, so the banner's real count is 1.
        story.partner = him.id;
        story.title = "相遇";
        story.content = "那天在湖边";
        story.status = 1;
        backend.store.addLoveStory(him.id).title = "还在审核"; // under review: not shown
        MainActivity home = openHome(him);

        Banner top = home.findViewById(R.id.homeTopBanner);
        until(() -> top.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.homeInsertBanner).getVisibility());
        // Gives the banner a 900 by 1200 layout pass before its page views are looked up by id.
        layOut(top);
        top.findViewById(R.id.find_home_banner).performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(MyWebPage.class.getName(), web.getComponent().getClassName());
        // The link is matched anywhere in the extras' string form, so the extra's key is not fixed
        // here.
        assertTrue(web.getExtras().toString().contains("https://example.org/summer"));

        Banner stories = home.findViewById(R.id.homeLoveStory);
        until(() -> stories.getVisibility() == View.VISIBLE);
        assertEquals(1, stories.getRealCount());
        layOut(stories);
        assertEquals("相遇", ((TextView) stories.findViewById(R.id.loveStoryEnterTitle)).getText().toString());
        assertEquals("那天在湖边", ((TextView) stories.findViewById(R.id.loveStoryEnterContent)).getText().toString());
    }

    @Test
    public void withoutAgeEntriesOrBarrageNeitherShows() {
        backend.store.ageFilters.clear();
        backend.store.addLoveStory(backend.store.addUser("晴天姑娘", 0).id).status = 1; // the switch hides it
        MainActivity home = openHome(backend.store.addUser("阿哥", 1));
        LinearLayout tabs = home.findViewById(R.id.homeTabBar);
        until(() -> tabs.getChildCount() == 3);
        assertEquals(View.GONE, home.findViewById(R.id.homeAgeFilter).getVisibility());
        // The barrage was requested, yet nothing shows. idle lets pending work finish first, so
        // the GONE checks do not pass only because replies had not arrived.
        assertTrue(backend.store.calls.contains("getBarrageNotifyContent"));
        LoginFlow.idle();
        assertEquals(View.GONE, home.findViewById(R.id.homeScreenBanner).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.homeTopBanner).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.homeLoveStory).getVisibility());
    }

    @Test
    public void aManGetsTheComebackGiftThenTodaysFateThenTheActivityAd() {
        Store.User man = backend.store.addUser("阿哥", 1);
        man.lastStartTime = System.currentTimeMillis();
        // Eight days between the last two starts, 8 × 86,400,000 = 691,200,000 ms, is what earns
        // the comeback gift.
        man.previousStartTime = man.lastStartTime - 8 * DAY; // back after 8 days
        Store.User first = backend.store.addUser("晴天姑娘", 0);
        Store.User second = backend.store.addUser("微风小姐姐", 0);
        putActivityAd("https://example.org/act");
        MainActivity home = openHome(man);

        // The dialogs come one after another, each awaited by a view only it holds; the gift's
        // next button leads on to today's fate.
        Dialog gift = awaitDialog(R.id.home_gold_next);
        assertEquals("欢迎回来", ((TextView) gift.findViewById(R.id.home_gold_text1)).getText().toString());
        gift.findViewById(R.id.home_gold_next).performClick();

        Dialog fate = awaitDialog(R.id.chatup_btn);
        assertEquals("剩余3次免费搭讪", ((TextView) fate.findViewById(R.id.fate_over_times)).getText().toString());
        RecyclerView list = fate.findViewById(R.id.chat_up_rcl);
        layOut(list);
        // Both women are offered, all ticked to start, so clicking the first row leaves only the
        // second.
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick(); // unticks the first
        fate.findViewById(R.id.chatup_btn).performClick();
        // Greeting reaches the store asynchronously, and the list must hold exactly the second
        // woman's id.
        until(() -> man.greeted.size() == 1);
        assertEquals(Collections.singletonList(second.id), man.greeted);
        assertFalse(man.greeted.contains(first.id));

        Dialog ad = awaitDialog(R.id.activity_dialog_img);
        ad.findViewById(R.id.activity_dialog_img).performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(MyWebPage.class.getName(), web.getComponent().getClassName());
        // Clicking the image both starts the web page and closes the ad.
        assertFalse(ad.isShowing());
    }

    @Test
    public void todaysFateWithNobodyTickedOnlyToasts() {
        Store.User man = backend.store.addUser("阿哥", 1);
        backend.store.addUser("晴天姑娘", 0);
        openHome(man);
        Dialog fate = awaitDialog(R.id.chatup_btn);
        RecyclerView list = fate.findViewById(R.id.chat_up_rcl);
        layOut(list);
        list.getChildAt(0).performClick();
        fate.findViewById(R.id.chatup_btn).performClick();
        // With the only row unticked, the button shows this toast and sends no greeting.
        assertEquals("请选择打招呼对象", ShadowToast.getTextOfLatestToast());
        assertTrue(man.greeted.isEmpty());
        assertTrue(fate.isShowing()); // open for another pick
    }

    @Test
    public void aWomanIsAskedForTheOverlayThenSeesTheAdOnReturn() {
        backend.store.switchConfig.put("d", true);
        putActivityAd("");
        Store.User woman = backend.store.addUser("晴天姑娘", 0);
        MainActivity home = openHome(woman);

        Dialog ask = awaitDialog(R.id.btn_sure);
        ask.findViewById(R.id.btn_sure).performClick();
        // The overlay settings page is started for a result, so it is read from the for-result
        // queue.
        Intent settings = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());

        // Granting the permission before the result is delivered lets the page go on to the ad
        // when onActivityResult runs with code 122.
        ShadowSettings.setCanDrawOverlays(true);
        home.onActivityResult(122, Activity.RESULT_OK, null); // back from the settings page
        Dialog ad = awaitDialog(R.id.activity_dialog_close);
        ad.findViewById(R.id.activity_dialog_close).performClick();
        assertFalse(ad.isShowing());
    }

    @Test
    public void theMomentsTabOffersTheDailySignInWhichLeadsToTheRewardPage() {
        Store.User man = backend.store.addUser("阿哥", 1);
        MainActivity home = openHome(man);
        home.findViewById(R.id.mainTabMoments).performClick();
        assertEquals(MainActivity.TAB_MOMENTS, home.getTab());

        // The sign-in and reward dialogs share the dailySignConfirm button id, so each is awaited
        // by a view only it has.
        Dialog sign = awaitDialog(R.id.dailySignLine1);
        sign.findViewById(R.id.dailySignConfirm).performClick();
        // The store's sign day count must reach 1 before the reward dialog is awaited.
        until(() -> man.signDays == 1);
        Dialog reward = awaitDialog(R.id.dailySignRewardsCoins);
        reward.findViewById(R.id.dailySignConfirm).performClick();
        assertEquals(DailyRewardActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMineTabOffersAWomanTheVideoShow() {
        Store.User woman = backend.store.addUser("晴天姑娘", 0);
        MainActivity home = openHome(woman);
        home.findViewById(R.id.mainTabMine).performClick();
        Dialog offer = awaitDialog(R.id.sureBtn);
        TextView sure = offer.findViewById(R.id.sureBtn);
        // A positive height shows the button has been laid out, not only given text.
        assertTrue(sure.getText().length() > 0 && sure.getHeight() > 0); // a button with its word
        offer.findViewById(R.id.sureBtn).performClick();
        assertEquals(VideoShowActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        LoginFlow.idle(); // the dismiss listener runs
        // The dismiss listener clears the shared comment-dialog flag, which openHome also resets
        // between tests.
        assertFalse(DialogState.commentDialogShowing);
    }

    @Test
    public void theMineTabAsksAManWithoutAvatarForOne() {
        Store.User man = backend.store.addUser("阿哥", 1);
        MainActivity home = openHome(man);
        home.findViewById(R.id.mainTabMine).performClick();
        Dialog hint = awaitDialog(R.id.vipDayTv);
        assertEquals("上传真实头像，让更多人认识你", ((TextView) hint.findViewById(R.id.vipDayTv)).getText().toString());
        assertTrue(((TextView) hint.findViewById(R.id.editInfoTv)).getText().length() > 0);
        hint.findViewById(R.id.closeDialogIv).performClick();
        LoginFlow.idle(); // the dismiss listener runs
        assertFalse(DialogState.commentDialogShowing);
    }

    @Test
    public void theMineTabsOffersGoOnWhenTheirRequestFails() {
        MainActivity home = openHome(backend.store.addUser("晴天姑娘", 0));
        // The server stops answering only after sign-in, so home opens and just the mine tab's
        // request fails.
        backend.server.setAnswering(false);
        home.findViewById(R.id.mainTabMine).performClick();
        // The flag is set as soon as the tab is clicked, before the request ends, and cleared once
        // its retries fail.
        assertTrue(DialogState.commentDialogShowing);
        until(() -> !DialogState.commentDialogShowing); // after its retries the request fails
    }

    /**
     * Measures at exactly 900 by 1200 and lays out at the origin, so a RecyclerView or Banner
     * creates its item views before getChildAt or findViewById reads them.
     */
    private static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 900, 1200);
    }
}
