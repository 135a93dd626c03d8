/*
 * Binds chat-page banner items into a quick-adapter list, showing each image with rounded corners
 * and routing taps by the item's numeric type. Binding exits early when there is no main activity,
 * no image URL or no banner view.
 */
package app.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ckujth.yu.R;
import com.tencent.imsdk.conversation.IMConversation;
import com.tencent.imsdk.conversation.NewConversationTask;
import com.jaltavel.baselibrary.bean.TLDCChatRedBadBanner;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import app.chat.ChatNavigator;
import app.media.ActivityStack;
import app.media.AnchorSide;
import app.media.AppUtils;
import app.media.ImageHelper;

import zyxd.ycm.live.ui.activity.EditMyInfoActivity;
import zyxd.ycm.live.utils.AppUtil;

public class ChatBannerAdapter extends BaseQuickAdapter<TLDCChatRedBadBanner, BaseViewHolder> {
    public ChatBannerAdapter(int layoutResId, @Nullable List<TLDCChatRedBadBanner> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, TLDCChatRedBadBanner item) {
        Activity activity = ActivityStack.getMainActivity();
        if (activity == null) {
            return;
        }
        String imageUrl = item.getImage();
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        @Nullable ImageView cardImg = helper.getView(R.id.find_banner);
        if (cardImg == null) {
            return;
        }
        ImageHelper.loadCornerImage(cardImg, imageUrl, AnchorSide.ALL, 8);
        cardImg.setOnClickListener(v -> {
            openBanner(activity, item, v);
        });
    }

    /**
     * Each tap logs the same click event first. The type checks are separate ifs, but one item has
     * one type, so at most one branch runs. Types 7 and 15 open fixed activities, and any type
     * other than 3, 7 or 15 only logs.
     */
    private static void openBanner(Activity activity, @NonNull TLDCChatRedBadBanner item, View v) {
        AppUtil.trackEvent(activity, "click_OperatingPosition_InMsgListpage");
        if (item.getType() == 7) {
            AppUtils.startActivity(activity, EditMyInfoActivity.class, false);
        }
        if (item.getType() == 15) {
            AppUtils.startActivity(activity, zyxd.ycm.live.ui.activity.RealPersonVerifyActivity.class, false);
        }
        if (item.getType() == 3) {
            // Opens the chat with the fourth conversation in the current conversation list, and
            // only when the list has more than three entries. With exactly four entries, index 3
            // is the last one. The conversation's user ID is converted to a long before the chat
            // opens.
            int size = NewConversationTask.getInstance().getConversationList().size();
            if (size > 3)
                ChatNavigator.INSTANCE.openChat(AppUtil.toLong(((IMConversation) NewConversationTask.getInstance().getConversationList().get(3)).getC2cUserID()), ((IMConversation) NewConversationTask.getInstance().getConversationList().get(3)).getC2cNickname());
        }
    }
}
