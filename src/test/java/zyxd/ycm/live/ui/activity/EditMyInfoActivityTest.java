/*
 * Robolectric tests that drive the profile edit page, opened from the mine tab, against the
 * in-memory backend store. Each test seeds a user in the store and opens the edit page through
 * MineTab.open. It then starts each sub-editor from the intent the page launched, acts on it, and
 * checks both the store and the page's rows after resume. The edit controller is paused before a
 * sub-page is built and resumed after it finishes, so the page goes through the same callbacks it
 * would on a device.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ckujth.yu.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.luck.picture.lib.config.SelectorProviders;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.ui.fragment.MineTab;

/** Editing my profile from the mine tab: rows from the server, a nickname save, the avatar upload and review. */
@RunWith(RobolectricTestRunner.class)
public class EditMyInfoActivityTest {
    /**
     * Each test seeds its users through backend.store and reads the saved results back from the
     * same store.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Reads the displayed text of a TextView row; throws ClassCastException if the id is not a
     * TextView.
     */
    private static String text(android.app.Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowMyProfileANicknameSaveShowsAndANewAvatarWaitsForReview() throws Exception {
        // The nickname comes from addUser; city and WeChat id are set directly on the store record
        // before the page loads, so the first fetch already sees them.
        Store.User me = backend.store.addUser("海盐少年", 1);
        me.city = "杭州";
        me.wechatId = "wx_haiyan";
        ActivityController<EditMyInfoActivity> edit = MineTab.open(backend, me, "编辑资料", EditMyInfoActivity.class);
        EditMyInfoActivity page = edit.get();
        // The rows fill from a server answer, so the test polls until the nickname row shows
        // before reading the other rows.
        until(() -> "海盐少年".equals(text(page, R.id.editNickName)));
        assertEquals("杭州", text(page, R.id.editHome));
        assertEquals("wx_haiyan", text(page, R.id.editWeChat));
        // In integer arithmetic 100 * 3 / 7 is 300 / 7 = 42, so the bar has to report exactly 42;
        // this user has three profile values set: nickname, city and WeChat id.
        until(() -> ((ProgressBar) page.findViewById(R.id.treasureView_progress)).getProgress() == 100 * 3 / 7);

        // Tapping the nickname row starts the nickname editor, and the current name travels in the
        // editNickName extra.
        page.findViewById(R.id.editNickName).performClick();
        Intent editor = shadowOf(page).getNextStartedActivity();
        assertEquals("海盐少年", editor.getStringExtra("editNickName"));
        // Pausing before the editor is built and resuming afterwards lets the page go through its
        // resume callback; the nickname row is checked only after that resume.
        edit.pause();
        ActivityController<EditNickNameActivity> nick = Robolectric.buildActivity(EditNickNameActivity.class, editor).setup();
        EditText name = nick.get().findViewById(R.id.editSignEdit);
        // An empty name is refused with a toast, and the editor stays open; only the non-empty
        // name that follows finishes it.
        name.setText("");
        nick.get().findViewById(R.id.editSave).performClick();
        assertEquals("请填写昵称", ShadowToast.getTextOfLatestToast());
        name.setText("星河少年");
        nick.get().findViewById(R.id.editSave).performClick();
        assertTrue(nick.get().isFinishing());
        // The save reaches the store asynchronously, so the test polls the user record rather than
        // asserting at once.
        until(() -> "星河少年".equals(me.nickname));
        edit.resume();
        assertEquals("星河少年", text(page, R.id.editNickName));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Clearing the callback first means the wait after the tap succeeds only once the tap has
        // installed a fresh listener.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener = null;
        // PictureSelector ignores a tap within 600 ms of its last one (a static clock reading).
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", Long.MIN_VALUE / 2);
        // Advancing the main looper clock by one second lets any posted work from the earlier
        // steps run before the avatar tap.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        page.findViewById(R.id.editIconLayout).performClick();
        until(() -> SelectorProviders.getInstance().getSelectorConfig().onResultCallListener != null);
        File photo = File.createTempFile("avatar", ".png");
        // A short file is written so the picked path points at a file that exists and is not
        // empty.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setRealPath(photo.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Handing the list straight to the result callback plays the part of the picker screen,
        // which never shows under Robolectric.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        until(() -> me.avatarUnderReview.contains("client/head/img/" + me.id + "_"));
        // avatarUnderReview only has to contain the object key, so everything before
        // client/head/img/ is cut off before the key is looked up among the uploaded objects.
        assertTrue(backend.store.ossObjects.containsKey(me.avatarUnderReview.substring(me.avatarUnderReview.indexOf("client/head/img/"))));
        until(() -> page.findViewById(R.id.editReviewImg).getVisibility() == android.view.View.VISIBLE);
        // A second avatar tap while one is under review does not open the picker; it only shows
        // the waiting toast.
        page.findViewById(R.id.editIconLayout).performClick();
        assertEquals("当前头像正在审核中，请耐心等待", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWeChatIdIsCheckedThenSavedAfterTheDisclaimerAndADeclarationShowsOnReturn() {
        Store.User me = backend.store.addUser("海盐少年", 1);
        ActivityController<EditMyInfoActivity> edit = MineTab.open(backend, me, "编辑资料", EditMyInfoActivity.class);
        EditMyInfoActivity page = edit.get();
        until(() -> "海盐少年".equals(text(page, R.id.editNickName)));

        // The WeChat row starts SetWeChatIDActivity; the page is paused before that activity is
        // built so it resumes afterwards.
        page.findViewById(R.id.editWeChat).performClick();
        edit.pause();
        SetWeChatIDActivity weChat = Robolectric.buildActivity(SetWeChatIDActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        EditText id = weChat.findViewById(R.id.et_add_wechat_id);
        // This value has to fail the page's format check; the toast confirms that nothing was
        // saved and the form stayed open.
        id.setText("1abcdef");
        weChat.findViewById(R.id.start_save_button).performClick();
        assertEquals("微信号格式错误，请重新输入", ShadowToast.getTextOfLatestToast());
        id.setText("wx_haiyan");
        weChat.findViewById(R.id.start_save_button).performClick();
        // The store already holds the new id before the disclaimer dialog is answered; the success
        // toast and finish only come after the agree button is tapped.
        until(() -> "wx_haiyan".equals(me.wechatId));
        android.app.Dialog disclaimer = zyxd.ycm.live.ui.main.HomeFlow.awaitDialog(R.id.btn_read_and_agree);
        disclaimer.findViewById(R.id.btn_read_and_agree).performClick();
        assertEquals("微信号提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(weChat.isFinishing());
        edit.resume();
        assertEquals("wx_haiyan", text(page, R.id.editWeChat));

        // The signature editor shares the editSignEdit and editSave ids with the nickname editor,
        // and the row updates on resume while the store update is polled for afterwards.
        page.findViewById(R.id.editSign).performClick();
        edit.pause();
        ActivitySignTrueLove sign = Robolectric.buildActivity(ActivitySignTrueLove.class, shadowOf(page).getNextStartedActivity()).setup().get();
        ((EditText) sign.findViewById(R.id.editSignEdit)).setText("一生一世");
        sign.findViewById(R.id.editSave).performClick();
        assertTrue(sign.isFinishing());
        edit.resume();
        assertEquals("一生一世", text(page, R.id.editSign));
        until(() -> "一生一世".equals(me.signature));
    }

    @Test
    public void theHomeTownPickerStartsAtMyTownAndSavesANewCity() {
        Store.User me = backend.store.addUser("海盐少年", 1);
        // City values are a province and a city joined by a space, and the picker wheels are set
        // from the two parts.
        me.city = "浙江 宁波";
        EditMyInfoActivity page = MineTab.open(backend, me, "编辑资料", EditMyInfoActivity.class).get();
        until(() -> "浙江 宁波".equals(text(page, R.id.editHome)));
        page.findViewById(R.id.editHome).performClick();
        ViewGroup content = page.findViewById(android.R.id.content);
        // The picker is added as the last child of the content view; its child 1 holds the wheels,
        // and the second wheel is the city.
        ViewGroup picker = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        ViewGroup wheels = (ViewGroup) picker.getChildAt(1);
        NumberPicker city = (NumberPicker) wheels.getChildAt(1);
        // The city wheel starts at the stored city, read through the displayed value at the
        // current index.
        assertEquals("宁波", city.getDisplayedValues()[city.getValue()]);
        city.setValue(java.util.Arrays.asList(city.getDisplayedValues()).indexOf("杭州"));
        ((ViewGroup) picker.getChildAt(0)).getChildAt(1).performClick();
        assertEquals("浙江 杭州", text(page, R.id.editHome));
        // Once confirmed, the picker is removed from the content view, so indexOfChild returns -1.
        assertEquals(-1, content.indexOfChild(picker));
        until(() -> "浙江 杭州".equals(me.city));
    }

    @Test
    public void aRecordedVoiceIntroductionIsSavedAndShowsOnTheEditPage() throws Exception {
        // Recording asks for the microphone permission, so it is granted before the page opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Store.User me = backend.store.addUser("海盐少年", 1);
        ActivityController<EditMyInfoActivity> edit = MineTab.open(backend, me, "编辑资料", EditMyInfoActivity.class);
        EditMyInfoActivity page = edit.get();
        // With no voice saved, the introduction row starts with the text for recording one.
        until(() -> text(page, R.id.mIntroduceView).startsWith("去录制语音介绍"));
        page.findViewById(R.id.mIntroduceView).performClick();
        edit.pause();
        zyxd.ycm.live.ui.voicedating.VoiceRecordActivity voice = Robolectric.buildActivity(
                zyxd.ycm.live.ui.voicedating.VoiceRecordActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        ViewGroup rows = voice.findViewById(R.id.settingSubContent);
        rows.getChildAt(1).performClick(); // 开始录音
        // The voice manager exposes the file path it records into; the test fills that file itself
        // because nothing writes audio under Robolectric.
        String path = app.chat.VoiceManager.Companion.getInstance().getPath();
        Files.write(new File(path).toPath(), new byte[]{1, 2, 3}); // the microphone's part
        // MediaInfo(4000, 0) gives the file a 4000 ms duration with no preparation delay; that
        // duration is what makes the label read 4'' and the saved voiceTime 4.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(path),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(4000, 0));
        rows.getChildAt(1).performClick(); // 结束录音
        assertEquals("4''", ((TextView) rows.getChildAt(0)).getText().toString());
        rows.getChildAt(2).performClick(); // 保存
        until(voice::isFinishing);
        // After saving, the store holds the length in whole seconds, and the voice URL names an
        // object that was uploaded.
        assertEquals(4, me.voiceTime);
        assertTrue(backend.store.ossObjects.containsKey(me.voiceUrl));
        edit.resume();
        until(() -> text(page, R.id.mIntroduceView).startsWith("已录制语音介绍"));
    }
}
