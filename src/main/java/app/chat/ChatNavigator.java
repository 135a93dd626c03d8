package app.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.jaltavel.baselibrary.bean.TLDCIconCfgItem;
import com.jaltavel.baselibrary.bean.TLDCImPageInfo;
import com.tencent.imsdk.v2.V2TIMMessage;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.imsdk.v2.V2TIMMessage;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import app.ext.ViewExt;
import app.media.ActivityStack;
import app.media.DebugLog;
import app.media.ImageHelper;
import app.media.JsonParser;
import zyxd.fish.chat.data.bean.TLCFFateAngelBean;
import zyxd.fish.chat.data.bean.TLCFMsgBean;
import zyxd.fish.chat.data.bean.TLCFMsgCustomInfoBean;
import zyxd.ycm.live.data.CacheData;
import app.ui.AppForegroundTracker;
import zyxd.fish.chat.ui.SingleChatActivity;
import zyxd.ycm.live.ui.main.MainActivity;

/**
 * Opens conversations. The conversation list lives on the home page, so a chat is opened by
 * bringing MainActivity forward with the chat target in its intent: "chatTargetId" (user id),
 * "chatTargetName" (name or avatar) and "chatGroupId"/"chatFamilyId" for a family group chat.
 */
public final class ChatNavigator {
    public static final ChatNavigator INSTANCE = new ChatNavigator();

    private ChatNavigator() {
    }

    /** Ends the work of disposable when the page is destroyed. */
    public static void bindLifecycle(Disposable disposable, FragmentActivity activity) {
        if (disposable == null || activity == null) {
            return;
        }
        activity.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    disposable.dispose();
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
    }

    /** The application's context. */
    public static Context getContext() {
        return app.media.AppContextHolder.getContext();
    }

    /** True while no page of the app is in the foreground. */
    public static boolean isBackground() {
        return !AppForegroundTracker.isAppForeground();
    }

    /** The cloud custom data of a message (who sent it), or null when it does not parse. */
    /** Keeps info as the message's cloud custom data. */
    public static void updateCustomInfo(V2TIMMessage message, TLCFMsgCustomInfoBean info) {
        message.setCloudCustomData(JsonParser.INSTANCE.toJson(info));
    }

    /** The page info of the chat in front, or null. */
    public static TLDCImPageInfo getPageInfo() {
        Activity activity = ActivityUtils.getTopActivity();
        return activity instanceof SingleChatActivity ? ((SingleChatActivity) activity).getPageInfo() : null;
    }

    public static TLCFMsgCustomInfoBean parseCustomInfo(String json) {
        return JsonParser.INSTANCE.fromJson(json, TLCFMsgCustomInfoBean.class);
    }

    /**
     * A question row's message once answered: marked answered (isClick in its cloud custom data) and
     * handed to the chat page, which locks its row.
     */
    public static void sendMessage(V2TIMMessage message) {
        TLCFMsgCustomInfoBean info = parseCustomInfo(message.getCloudCustomData());
        info = info != null ? info : new TLCFMsgCustomInfoBean();
        info.isClick = true;
        message.setCloudCustomData(JsonParser.INSTANCE.toJson(info));
        EventBus.getDefault().post(message);
    }

    /** A tag's row (FamilyTagAdapter): the row is the image of the tag's icon. */
    public static void loadTagItem(View row, TLDCIconCfgItem item) {
        ImageHelper.loadImage((ImageView) row, item.getIcon());
    }

    /**
     * A fate-angel row's sender: my avatar for a message I sent, else the icon the message carries (no
     * avatar of the peer is held); no cover of a user is held either, so the cover views stay hidden.
     */
    public static void bindFateAngelCover(ImageView avatar, ImageView cover, ImageView coverSvga,
                                          V2TIMMessage message, String userId, TLCFMsgCustomInfoBean info) {
        TLCFFateAngelBean bean = new TLCFMsgBean(message, info).getFateAngelBean();
        String icon = bean != null && bean.body != null ? bean.body.icon : null;
        ImageHelper.loadImage(avatar, message.isSelf() ? CacheData.INSTANCE.getMAvatar() : icon);
        cover.setVisibility(View.GONE);
        coverSvga.setVisibility(View.GONE);
    }

    /** The diamonds the message brought (its income), hidden when none. */
    public static void bindDiamondCount(TLCFMsgBean item, TextView view) {
        if (view == null) {
            return;
        }
        long income = item.getMsgCustomInfoBean().income;
        view.setVisibility(income > 0 ? View.VISIBLE : View.GONE);
        view.setText("+" + income);
    }

    /** Opens the family group chat groupId of family familyId. */
    public static void openGroupChat(long familyId, String groupId) {
        Intent intent = homeIntent();
        intent.putExtra("chatFamilyId", familyId);
        intent.putExtra("chatGroupId", groupId);
        start(intent);
    }

    /** Opens the one-to-one chat with userId. */
    public void openChat(long userId, String name) {
        if (userId <= 0) {
            DebugLog.logFlow("ChatNavigator openChat: no user id");
            return;
        }
        Intent intent = homeIntent();
        intent.putExtra("chatTargetId", userId);
        intent.putExtra("chatTargetName", name);
        start(intent);
    }

    /** Opens the chat with userId from a friend reminder; same as openChat. */
    public void startChat(long userId, String userIcon) {
        openChat(userId, userIcon);
    }

    private static Intent homeIntent() {
        Activity activity = ActivityStack.getMainActivity();
        Context context = activity != null ? activity : ViewExt.appContext();
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    private static void start(Intent intent) {
        Activity activity = ActivityStack.getMainActivity();
        try {
            if (activity != null) {
                activity.startActivity(intent);
            } else {
                ViewExt.appContext().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
