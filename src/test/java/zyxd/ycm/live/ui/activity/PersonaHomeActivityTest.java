/*
 * Robolectric tests of another user's profile page, started the way MFGT.gotoUserInfoActivity
 * starts it from a plain caller activity. The setup signs in a male user and seeds a female
 * profile with photos, a voice introduction and a video price. The open helper turns the intent
 * that MFGT started into a live page. The tests cover the shown info and bar actions, a banned
 * profile, and a signed-in user id of zero.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ckujth.yu.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import utils.Preference;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.SignedIn;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.main.MainActivity;
import zyxd.ycm.live.utils.MFGT;

/** Someone's profile after login, opened the way MFGT.gotoUserInfoActivity opens it. */
@RunWith(RobolectricTestRunner.class)
public class PersonaHomeActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Set in signIn before each test: me is the signed-in viewer and her is the profile that is
     * opened.
     */
    private Store.User me;
    private Store.User her;
    /**
     * A bare activity that MFGT starts from; its next started intent is the one the profile page
     * is built with.
     */
    private Activity caller;

    @Before
    public void signIn() {
        me = backend.store.addUser("海盐少年", 1);
        her = backend.store.addUser("晴天姑娘", 0);
        her.birthday = "1996-01-01";
        her.city = "杭州";
        her.signature = "想找个一起看海的人";
        her.voiceUrl = "voice/1.aac";
        her.voiceTime = 8;
        her.videoPrice = 30;
        // Two photos give the profile's photo strip two children.
        backend.store.addPhoto(her, "h1", 0xFF6699);
        backend.store.addPhoto(her, "h2", 0x66BBFF);
        SignedIn.as(backend, me);
        // An empty value is put in this cache entry before each test.
        CacheData.INSTANCE.setUseranim_msg("");
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Goes through MFGT so the test uses the same intent extras a real caller would send, then
     * builds and sets up the page from that intent.
     */
    private PersonaHomeActivity open(long userId) {
        MFGT.INSTANCE.gotoUserInfoActivity(caller, userId);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(PersonaHomeActivity.class, intent).setup().get();
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void theProfileShowsPhotosInfoVoiceAndTheBarsActions() {
        Store.User next = backend.store.addUser("微雨", 0);
        PersonaHomeActivity page = open(her.id);
        until(() -> "晴天姑娘".equals(text(page, R.id.personaNick)));
        // The age depends on today's date and the 1996 birthday, so only the suffix with the city
        // is compared.
        assertTrue(text(page, R.id.personaInfo).endsWith("岁 · 杭州"));
        assertEquals("想找个一起看海的人", text(page, R.id.personaSign));
        // The voice length label is the stored voiceTime, 8, followed by two apostrophes.
        assertEquals("8''", text(page, R.id.personaVoiceLength));
        assertEquals(View.VISIBLE, page.findViewById(R.id.personaVoiceLayout).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.personaBottomBar).getVisibility());
        // The next-user button appears only after a later load; the extra woman seeded at the
        // start of the test is what it leads to.
        until(() -> page.findViewById(R.id.next_user).getVisibility() == View.VISIBLE); // a man gets the next users

        ViewGroup photos = page.findViewById(R.id.personaPhotos);
        assertEquals(2, photos.getChildCount());
        // Tapping a photo opens the album for the profile's user id, not for the viewer.
        photos.getChildAt(0).performClick();
        Intent album = shadowOf(page).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(her.id, album.getLongExtra("userId", 0));

        // Chat goes through MainActivity with the target in the chatTargetId extra.
        page.findViewById(R.id.personaChat).performClick();
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(her.id, chat.getLongExtra("chatTargetId", 0));

        page.findViewById(R.id.personaMore).performClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("加入黑名单", shadowOf(menu).getItems()[0].toString());
        // The first item of the more menu blacklists her; the test polls for the toast, then finds
        // her id in my blacklist.
        shadowOf(menu).clickOnItem(0);
        until(() -> "已成功加入黑名单".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(me.blacklist.contains(her.id));

        page.findViewById(R.id.next_user).performClick(); // 下一位: the list's next user, in place of this page
        PersonaHomeActivity nextPage = Robolectric.buildActivity(PersonaHomeActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        assertTrue(page.isFinishing());
        // A finishing page is not destroyed by Robolectric on its own, so onDestroy is called by
        // hand before the next page is checked.
        page.onDestroy();
        until(() -> "微雨".equals(text(nextPage, R.id.personaNick)));
    }

    @Test
    public void aBannedAccountShowsTheForbidViewAndOwnIdZeroLoadsNothing() {
        her.banned = true;
        PersonaHomeActivity page = open(her.id);
        // The forbid dialog arrives after the profile request answers, so the wait needs both a
        // dialog and its message view.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.forbidMsgTv) != null);
        Dialog forbid = ShadowDialog.getLatestDialog();
        assertEquals("对方违反平台相关规定，已被封号。谨防受骗！", ((TextView) forbid.findViewById(R.id.forbidMsgTv)).getText().toString());
        // A banned profile fills none of the info rows; the nickname stays empty.
        assertEquals("", text(page, R.id.personaNick));
        forbid.findViewById(R.id.forbidBt).performClick();
        assertTrue(page.isFinishing());

        // The user id is zeroed both in memory and in the stored preferences, so neither source
        // holds the signed-in id.
        CacheData.INSTANCE.setMUserId(0);
        caller.getSharedPreferences(Preference.FILE_NAME, Context.MODE_PRIVATE).edit().putLong("user_id", 0).commit();
        PersonaHomeActivity orphan = open(her.id);
        assertEquals("应用异常，请退出重新登录！", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(orphan, R.id.personaNick));
    }
}
