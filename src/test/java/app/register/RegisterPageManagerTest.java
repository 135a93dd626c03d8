/*
 * Walks a new account through RegisterPageStyle2, the page that a one-key sign-in with an
 * unregistered phone opens, and checks what the server stores when the user goes on. The page's
 * controls are driven by their ids, and the test works the date picker and the photo picker
 * itself. Results are read back from the store's user record, its OSS objects and its call list.
 * Session, register status and IM state are reset before each test so that nothing carries over
 * from an earlier sign-in.
 */
package app.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.signInWithOneKey;
import static zyxd.ycm.live.LoginFlow.until;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.view.widget.WheelView;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.imsdk.v2.IMHub;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.register.RegisterPageStyle2;
import zyxd.ycm.live.ui.main.MainActivity;
import zyxd.ycm.live.utils.AppInit;

/** Registration of a new account, from the page its first login opens. */
@RunWith(RobolectricTestRunner.class)
public class RegisterPageManagerTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void freshSession() {
        UserSession.reset();
        // registerStatus is set to -1 after the reset, so every test starts from the same value.
        UserSession.registerStatus = -1;
        IMHub.reset();
    }

    private RegisterPageStyle2 openRegistration() {
        Intent next = signInWithOneKey("13800001111");
        assertEquals(RegisterPageStyle2.class.getName(), next.getComponent().getClassName());
        RegisterPageStyle2 page = Robolectric.buildActivity(RegisterPageStyle2.class, next).setup().get();
        EditText name = page.findViewById(R.id.registerEtName2);
        // The page fills in a suggested nickname after it opens, and waiting for it keeps the
        // tests from reading an empty name.
        until(() -> name.getText().length() > 0);
        return page;
    }

    /** The picture picker's part: the user picks one photo (a PNG file). */
    private static void pickPhoto() throws Exception {
        File photo = File.createTempFile("avatar", ".png");
        // Only the eight-byte PNG signature is written, which is enough for the file to be taken
        // as a PNG.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setRealPath(photo.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The picker's own screens are skipped: the result listener registered by the icon click
        // is called directly with the one picked item.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aNewWomanRegistersWithPhotoBirthdayNicknameAndInviteCode() throws Exception {
        Store.User inviter = backend.store.addUser("邀请人", 1);
        RegisterPageStyle2 page = openRegistration();
        Store.User user = backend.store.byPhone("13800001111");
        EditText name = page.findViewById(R.id.registerEtName2);
        String maleName = name.getText().toString();
        page.findViewById(R.id.registerGenderGirl2).performClick();
        // Choosing girl replaces the suggested nickname, and the new name is the one the server
        // must end up storing.
        until(() -> !name.getText().toString().equals(maleName));
        String nickname = name.getText().toString();

        page.findViewById(R.id.registerBirth2).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker is idled for a second before its wheel is set; the third test makes the same
        // choice with only an immediate idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        WheelView<String> years = picker.findViewById(R.id.dateViewYear);
        // count - 1 - 36 counts back 36 items from the last one. With one year per item ending at
        // 1960, that lands on 1996, which the expected 1996/1/1 relies on.
        years.setSelection(years.getAdapter().getCount() - 1 - (1996 - 1960));
        picker.findViewById(R.id.dateViewConfirm).performClick();
        assertEquals("1996/1/1", ((TextView) page.findViewById(R.id.registerBirthDetail2)).getText().toString());

        // Storage permissions are granted first so that the icon click reaches the picker, whose
        // result listener the test then waits for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.findViewById(R.id.registerIcon2).performClick();
        until(() -> SelectorProviders.getInstance().getSelectorConfig().onResultCallListener != null);
        pickPhoto();
        ((EditText) page.findViewById(R.id.registerInviteContent2)).setText(inviter.inviteCode);

        page.findViewById(R.id.registerNextParent).performClick();
        until(page::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(user.registered);
        assertEquals(0, user.gender);
        assertEquals(nickname, user.nickname);
        assertEquals("1996-1-1", user.birthday);
        assertEquals(inviter.id, user.invitedBy);
        // The anti-cheat token sent with the registration must be 48 lowercase hex characters,
        // that is 24 bytes.
        assertTrue(user.lastAntiCheatToken.matches("[0-9a-f]{48}"));
        // The key is cut from the client/head/img/ part of the avatar URL. It must begin with the
        // user's id and an underscore, and it must be an object the OSS store holds.
        String key = user.avatar.substring(user.avatar.indexOf("client/head/img/"));
        assertTrue(key.startsWith("client/head/img/" + user.id + "_"));
        assertTrue(backend.store.ossObjects.containsKey(key));
        // Registration must end with the IM side logged in as the new user's id.
        until(() -> String.valueOf(user.id).equals(IMHub.currentUser()));
    }

    @Test
    public void aNewManWithoutAPhotoIsSavedWithTheDefaultAvatar() {
        String boyIcon = backend.server.baseUrl() + "boy.png";
        // The init answer's e field is expected to become the default icon for men, which is saved
        // when no photo is picked.
        backend.store.appInit.put("e", boyIcon);
        RegisterPageStyle2 page = openRegistration();
        Store.User user = backend.store.byPhone("13800001111");
        // the app's init (asked for at the start) has answered, as it has by the time a user picks
        until(() -> boyIcon.equals(AppInit.getInstance().defaultIconBoy()));
        page.findViewById(R.id.registerGenderBoy2).performClick();
        page.findViewById(R.id.registerNextParent).performClick();
        until(page::isFinishing);
        assertEquals(1, user.gender);
        assertEquals(boyIcon, user.avatar);
    }

    @Test
    public void aBirthdayPickedRightAfterThePickerOpensIsTheOneConfirmed() {
        RegisterPageStyle2 page = openRegistration();
        page.findViewById(R.id.registerBirth2).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        WheelView<String> years = picker.findViewById(R.id.dateViewYear);
        // This is the same wheel index as the first test, but set right after the picker opens
        // with a single idle; the confirmed date must still be 1996/1/1.
        years.setSelection(years.getAdapter().getCount() - 1 - (1996 - 1960));
        picker.findViewById(R.id.dateViewConfirm).performClick();
        assertEquals("1996/1/1", ((TextView) page.findViewById(R.id.registerBirthDetail2)).getText().toString());
    }

    @Test
    public void backAsksTheUserToStay() {
        // The second-stay setting is cached before the page opens, and with it set, back shows a
        // dialog instead of leaving.
        CacheData.INSTANCE.setSecondStayInfo("{\"a\":true}");
        RegisterPageStyle2 page = openRegistration();
        page.findViewById(R.id.registerGenderGirl2).performClick();
        page.onBackPressed();
        AlertDialog stay = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(stay.isShowing());
        // The positive button keeps the user on the page, and the idle lets the dismissal run
        // before the checks.
        stay.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(stay.isShowing());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        // On a second back, the negative button lets the page finish.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aMissingNicknameIsRefusedWithItsMessage() {
        RegisterPageStyle2 page = openRegistration();
        ((EditText) page.findViewById(R.id.registerEtName2)).setText("");
        page.findViewById(R.id.registerNextParent).performClick();
        assertEquals("请填写昵称", ShadowToast.getTextOfLatestToast());
        // The refusal happens in the app: the toast shows at once, and no completeBaseInfo call
        // reaches the server.
        assertFalse(backend.store.calls.contains("completeBaseInfo"));
        assertFalse(page.isFinishing());
    }
}
