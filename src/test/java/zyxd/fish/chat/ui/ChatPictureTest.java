package zyxd.fish.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.ckujth.yu.R;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.media.UserSession;
import server.Store;
import zyxd.fish.chat.gift.GiftPanel;
import zyxd.ycm.live.Backend;

/** Pictures in the chat: locked below the intimacy that unlocks them, the picture rule before one goes. */
@RunWith(RobolectricTestRunner.class)
public class ChatPictureTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void aPictureGoesAfterTheRuleOnceIntimacyUnlocksIt() throws Exception {
        Store.User me = backend.store.addUser("小明", 1);
        Store.User peer = backend.store.addUser("小红", 0);
        backend.store.pictureIntimacy = 3;
        UserSession.INSTANCE.setChat_img_tag("1");
        List<V2TIMMessage> received = new ArrayList<>();
        SingleChatActivity page = ChatFlow.open(me, peer, () -> {
            V2TIMManager other = ChatFlow.peer(peer);
            other.messages().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
                @Override
                public void onRecvNewMessage(V2TIMMessage msg) {
                    received.add(msg);
                }
            });
            other.messages().sendMessage(other.messages().createTextMessage("你好"), String.valueOf(me.id), null, 0, false, null, null);
        });

        page.findViewById(R.id.chatPagePicture).performClick();
        AlertDialog locked = latestDialog();
        assertEquals("亲密度达3解锁发图片功能哦，快去和ta聊天或送礼物增加亲密度吧", shadowOf(locked).getMessage().toString());
        locked.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 去聊天
        assertTrue(received.isEmpty());
        page.findViewById(R.id.chatPagePicture).performClick();
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 送礼物: the gift panel
        GiftPanel panel = page.findViewById(R.id.chatPageGiftPanel);
        until(panel::isShowing);

        backend.store.pictureIntimacy = 0;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = pick(page);
        AlertDialog rule = latestDialog();
        assertEquals("请勿发送色情、暴力等违规图片，违者将被封号", shadowOf(rule).getMessage().toString());
        rule.getButton(DialogInterface.BUTTON_NEUTRAL).performClick(); // 不再提醒: sent, and no rule the next time
        until(() -> received.size() == 1);
        assertEquals(photo.getPath(), received.get(0).getImageElem().getPath());
        assertEquals("2", UserSession.INSTANCE.getChat_img_tag());

        pick(page);
        until(() -> received.size() == 2);
        assertTrue(received.get(1).getImageElem() != null);
    }

    private static AlertDialog latestDialog() {
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Taps the picture key; once the album opens, picks a new photo in it. */
    private static File pick(Activity page) throws Exception {
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener = null;
        // PictureSelector ignores a tap within 600 ms of its last one (a static clock reading).
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", Long.MIN_VALUE / 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(R.id.chatPagePicture).performClick();
        until(() -> SelectorProviders.getInstance().getSelectorConfig().onResultCallListener != null);
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setRealPath(photo.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        return photo;
    }
}
