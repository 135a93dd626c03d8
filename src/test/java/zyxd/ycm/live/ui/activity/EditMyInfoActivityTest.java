package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ckujth.yu.R;
import com.luck.picture.lib.entity.LocalMedia;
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

import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.ui.fragment.MineTab;

/** Editing my profile from the mine tab: rows from the server, a nickname save, the avatar upload and review. */
@RunWith(RobolectricTestRunner.class)
public class EditMyInfoActivityTest {
    @Rule
    public Backend backend = new Backend();

    private static String text(android.app.Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowMyProfileANicknameSaveShowsAndANewAvatarWaitsForReview() throws Exception {
        Store.User me = backend.store.addUser("海盐少年", 1);
        me.city = "杭州";
        me.wechatId = "wx_haiyan";
        ActivityController<EditMyInfoActivity> edit = MineTab.open(backend, me, "编辑资料", EditMyInfoActivity.class);
        EditMyInfoActivity page = edit.get();
        until(() -> "海盐少年".equals(text(page, R.id.editNickName)));
        assertEquals("杭州", text(page, R.id.editHome));
        assertEquals("wx_haiyan", text(page, R.id.editWeChat));
        until(() -> ((ProgressBar) page.findViewById(R.id.treasureView_progress)).getProgress() == 100 * 3 / 7);

        page.findViewById(R.id.editNickName).performClick();
        Intent editor = shadowOf(page).getNextStartedActivity();
        assertEquals("海盐少年", editor.getStringExtra("editNickName"));
        edit.pause();
        ActivityController<EditNickNameActivity> nick = Robolectric.buildActivity(EditNickNameActivity.class, editor).setup();
        EditText name = nick.get().findViewById(R.id.editSignEdit);
        name.setText("");
        nick.get().findViewById(R.id.editSave).performClick();
        assertEquals("请填写昵称", ShadowToast.getTextOfLatestToast());
        name.setText("星河少年");
        nick.get().findViewById(R.id.editSave).performClick();
        assertTrue(nick.get().isFinishing());
        until(() -> "星河少年".equals(me.nickname));
        edit.resume();
        assertEquals("星河少年", text(page, R.id.editNickName));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener = null;
        page.findViewById(R.id.editIconLayout).performClick();
        until(() -> SelectorProviders.getInstance().getSelectorConfig().onResultCallListener != null);
        File photo = File.createTempFile("avatar", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setRealPath(photo.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        until(() -> me.avatarUnderReview.contains("client/head/img/" + me.id + "_"));
        assertTrue(backend.store.ossObjects.containsKey(me.avatarUnderReview.substring(me.avatarUnderReview.indexOf("client/head/img/"))));
        until(() -> page.findViewById(R.id.editReviewImg).getVisibility() == android.view.View.VISIBLE);
        page.findViewById(R.id.editIconLayout).performClick();
        assertEquals("当前头像正在审核中，请耐心等待", ShadowToast.getTextOfLatestToast());
    }
}
