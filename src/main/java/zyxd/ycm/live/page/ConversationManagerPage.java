/*
 * Lists the IM conversations from NewConversationTask and re-renders on three triggers: the IM
 * listener, an EventBus EventMessage, and the initial load. show() always rebuilds the adapter
 * from the task's current list, so every path ends there after updating or reloading that list.
 * onCreate attaches the listener and the EventBus subscription, and onDestroy detaches both, so
 * they live only as long as the page.
 */
package zyxd.ycm.live.page;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ckujth.yu.R;
import com.tencent.imsdk.conversation.Conversation;
import com.tencent.imsdk.conversation.IMAgentManager;
import com.tencent.imsdk.conversation.IMConversation;
import com.tencent.imsdk.conversation.IMConversationManagerImplTwo;
import com.tencent.imsdk.conversation.NewConversationTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.event.EventMessage;
import com.tencent.imsdk.conversation.V2TIMConversationListener;
import zyxd.ycm.live.base.MyBaseActivity2;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.BusinessHelper;

/**
 * Manages the conversations (opened from the conversation menu's 管理): the list of them, each with
 * the menu's delete, and the menu's mark all read.
 */
public class ConversationManagerPage extends MyBaseActivity2 {
    /**
     * Each row shows a name and an unread count; the delete button's clicks are wired in onCreate.
     */
    private final BaseQuickAdapter<IMConversation, BaseViewHolder> adapter =
            new BaseQuickAdapter<IMConversation, BaseViewHolder>(R.layout.comnearby_item_conversation_manager) {
                @Override
                protected void convert(@NonNull BaseViewHolder holder, IMConversation item) {
                    long unread = item.getUnreadMessageCount();
                    // The conversation nickname wins; the C2C nickname is shown only when it is
                    // null. The unread badge is hidden at zero or below.
                    holder.setText(R.id.conversationName, item.getNickname() != null ? item.getNickname() : item.getC2cNickname())
                            .setText(R.id.conversationUnread, String.valueOf(unread))
                            .setGone(R.id.conversationUnread, unread <= 0);
                }
            };
    /**
     * Both callbacks merge the received conversations into NewConversationTask before
     * re-rendering, so the list shows the merged state rather than only the changed items.
     */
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comnearby_activity_conversation_manager);
        AppUtil.initBackView(this, "会话管理", 0, false, null);
        RecyclerView list = findViewById(R.id.conversationList);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // The delete button must be registered as a child click view, or the item child click
        // listener never fires for it.
        adapter.addChildClickViewIds(R.id.conversationDeleteBt);
        // This deletes the conversation at the tapped position; the row leaves the list only when
        // the type-1 event or a listener callback triggers show().
        adapter.setOnItemChildClickListener((a, v, position) -> IMAgentManager.deleteConversation(adapter.getItem(position)));
        // Marks every conversation read through BusinessHelper.clearMessage.
        findViewById(R.id.conversationReadBt).setOnClickListener(v -> BusinessHelper.clearMessage());
        EventBus.getDefault().register(this);
        IMConversationManagerImplTwo.getInstance().addConversationListener(listener);
        // Loads asynchronously and renders when done; until then the list stays empty.
        NewConversationTask.getInstance().load(this::show);
    }

    @Override
    protected void onDestroy() {
        // Detaching here keeps the IM listener and EventBus from calling show() on a destroyed
        // page.
        IMConversationManagerImplTwo.getInstance().removeConversationListener(listener);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** A deleted conversation (1) leaves the list; the others reload it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage event) {
        // Type 1 only re-renders from the task's cached list; any other type reloads it first.
        if (event.getType() == 1) {
            show();
        } else {
            NewConversationTask.getInstance().load(this::show);
        }
    }

    private void show() {
        // Wrapping in a new ArrayList gives the adapter its own list, separate from the task's
        // list object.
        adapter.setList(new ArrayList<>(NewConversationTask.getInstance().getConversationList()));
    }
}
