package com.tencent.imsdk.conversation;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ckujth.yu.R;
import com.tencent.imsdk.v2.IMFriendsInfo;
import com.tencent.imsdk.v2.IMFriendsInfoManager2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.chat.ChatNavigator;
import app.event.EventMessage;
import app.media.PreferenceStore;
import app.push.ChatEntranceManager;
import zyxd.ycm.live.utils.AppUtil;

/**
 * The messages tab of the home page: the conversation list under its header (ChatEntranceManager: entries,
 * wallet badges, banner; the badges and banner load each time the tab comes to the front). A row shows the peer, the preview of
 * the last message, the unread count, the intimacy level and the VIP mark; a tap opens the chat (a family's group
 * row its group chat), a long press the
 * conversation menu. The list follows the IM conversation events and the menu's EventMessages
 * (0 pinned, 1 deleted, 2 all read).
 */
public class ConversationFraAdapter extends Fragment {
    private final RowAdapter adapter = new RowAdapter();
    private final ChatEntranceManager entrance = new ChatEntranceManager();
    private final V2TIMConversationListener listener = new V2TIMConversationListener() {
        @Override
        public void onNewConversation(List<Conversation> conversationList) {
            NewConversationTask.getInstance().update(conversationList);
            show();
        }

        @Override
        public void onConversationChanged(List<Conversation> conversationList) {
            NewConversationTask.getInstance().update(conversationList);
            show();
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.comnearby_fragment_conversation, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        RecyclerView list = view.findViewById(R.id.conversationList);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, position) -> {
            IMConversation row = adapter.getItem(position);
            if (!TextUtils.isEmpty(row.getGroupID())) { // a family's group: as AppUtil.startChatActivity opens it
                ChatNavigator.openGroupChat(PreferenceStore.getUserInfo().getFamilyId(), row.getGroupID());
                return;
            }
            ChatNavigator.INSTANCE.openChat(AppUtil.toLong(row.getC2cUserID()), row.getC2cNickname());
        });
        adapter.setOnItemLongClickListener((a, v, position) -> {
            new ConversationLongCkDialog(requireContext(), adapter.getItem(position)).show();
            return true;
        });
        entrance.bindEntrances(view);
        entrance.bindStartPush(view);
        entrance.bindFateEntrance(view, requireActivity());
        entrance.loadSwitchConfig(view);
        EventBus.getDefault().register(this);
        IMConversationManagerImplTwo.getInstance().addConversationListener(listener);
    }

    /** The list is loaded afresh each time the tab comes to the front (the IM login may have come since). */
    @Override
    public void onResume() {
        super.onResume();
        NewConversationTask.getInstance().load(this::show);
        entrance.loadUserPackage(requireView(), this);
        entrance.loadBanners(requireView());
    }

    @Override
    public void onDestroyView() {
        IMConversationManagerImplTwo.getInstance().removeConversationListener(listener);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage event) {
        if (event.getType() == 1) {
            show();
        } else {
            NewConversationTask.getInstance().load(this::show);
        }
    }

    private void show() {
        if (getView() != null) {
            adapter.setList(new ArrayList<>(NewConversationTask.getInstance().getConversationList()));
        }
    }

    private static class RowAdapter extends BaseQuickAdapter<IMConversation, BaseViewHolder> {
        RowAdapter() {
            super(R.layout.comnearby_item_conversation);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, IMConversation item) {
            String content = ConversationUtil.getConversationLastContent(item);
            long unread = item.getUnreadMessageCount();
            String intimacy = item.getIntimacyName();
            IMFriendsInfo friend = IMFriendsInfoManager2.getFriendInfo(item.getC2cUserID());
            String vip = friend == null ? "" : friend.isSVip() ? "SVIP" : friend.isVip() ? "VIP" : "";
            holder.setText(R.id.conversationName, item.getNickname() != null ? item.getNickname() : item.getC2cNickname())
                    .setText(R.id.conversationContent, content == null ? "" : Html.fromHtml(content))
                    .setText(R.id.conversationUnread, String.valueOf(unread))
                    .setGone(R.id.conversationUnread, unread <= 0)
                    .setText(R.id.conversationIntimacy, intimacy == null ? "" : intimacy)
                    .setGone(R.id.conversationIntimacy, intimacy == null || intimacy.isEmpty())
                    .setGone(R.id.conversationPinned, !item.isPinned())
                    .setText(R.id.conversationVip, vip)
                    .setGone(R.id.conversationVip, vip.isEmpty());
        }
    }
}
