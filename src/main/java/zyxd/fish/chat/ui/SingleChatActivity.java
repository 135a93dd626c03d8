package zyxd.fish.chat.ui;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.TLDCGold;
import com.jaltavel.baselibrary.bean.TLDCImPageInfo;
import com.jaltavel.baselibrary.bean.TLDCLiveAct;
import com.jaltavel.baselibrary.bean.TLDCQuickTipsRequest;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.chat.ChatNavigator;
import app.chat.VoiceManager;
import app.chat.message.MessageSender;
import app.media.AppConfig2;
import app.media.DebugLog;
import app.media.ToastUtils;
import app.push.ChatInfoDialog;
import app.push.ChatVoiceRecordHelper;
import com.tencent.imsdk.conversation.IMAgentManager;
import com.tencent.imsdk.conversation.IMConversation;
import com.tencent.imsdk.conversation.NewConversationTask;
import event.TopChatEvent;
import chat.message.holder.MessageMultiAdapter;
import contract.ChatView;
import im.ChatActionListener;
import zyxd.ycm.av.ui.room.FamilyLantaRenActivity;
import zyxd.ycm.live.utils.AppUtil;
import msgparse.MessageTypeAdapter;
import zyxd.fish.chat.data.bean.TLCFMsgBean;
import zyxd.fish.chat.data.bean.TLCFMsgCustomInfoBean;
import zyxd.fish.chat.data.bean.TLDCSendMessageBean;
import zyxd.fish.chat.data.bean.TLDCSendMessageCallback;
import zyxd.ycm.live.base.BaseActivity;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.mvp.presenter.ChatPresenter;
import zyxd.ycm.live.imlib.base.ChatInfo;

/**
 * The one-to-one chat page, opened with "chat_info" (ChatInfo: the peer's id and name). It shows
 * the history and the new messages of the peer, each in the row of its type
 * (MessageTypeAdapter.adaptMsgType), and asks the server for the page info.
 */
public class SingleChatActivity extends BaseActivity implements ChatView, ChatActionListener {
    private final ChatPresenter presenter = new ChatPresenter();
    private final MessageMultiAdapter adapter = new MessageMultiAdapter(this);
    private ChatInfo chatInfo;
    private TLDCImPageInfo pageInfo;
    /** The messages shown: one that arrives while the history loads is in both. */
    private final Set<String> shownIds = new HashSet<>();

    private final V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (chatInfo.getId().equals(msg.getSender())) {
                addRow(msg);
            }
        }
    };

    @Override
    protected int attachLayoutRes() {
        return R.layout.comnearby_activity_single_chat;
    }

    @Override
    public void initData() {
        chatInfo = (ChatInfo) getIntent().getSerializableExtra("chat_info");
    }

    @Override
    public void initView() {
        RecyclerView list = findViewById(R.id.chatPageMsgList);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        findViewById(R.id.chatPageSend).setOnClickListener(v -> sendText());
        findViewById(R.id.chatPageMore).setOnClickListener(v ->
                ChatInfoDialog.showChatInfo(this, pageInfo, Long.parseLong(chatInfo.getId())));
        ChatVoiceRecordHelper voiceRecord = new ChatVoiceRecordHelper();
        voiceRecord.setRecordCallback(this::sendVoice);
        voiceRecord.bindPressVoice(this);
    }

    /** A recording that was uploaded (code 1) goes to the peer as a voice message. */
    private void sendVoice(int code, String path) {
        if (code == 1) {
            int duration = VoiceManager.Companion.getInstance().getDuration();
            send(V2TIMManager.getMessageManager().createSoundMessage(path, duration), "");
        }
    }

    /** Sends the typed text to the peer: MessageSender has the server check it, then the IM sends it. */
    private void sendText() {
        EditText input = findViewById(R.id.chatPageInput);
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        send(V2TIMManager.getMessageManager().createTextMessage(text), text);
        input.setText("");
    }

    private void send(V2TIMMessage message, String text) {
        TLCFMsgCustomInfoBean customInfo = new TLCFMsgCustomInfoBean();
        customInfo.uuid = message.getMsgID();
        TLDCSendMessageBean bean = new TLDCSendMessageBean();
        bean.imMessage = new TLCFMsgBean(message, customInfo);
        bean.userId = Long.parseLong(chatInfo.getId());
        bean.content = text;
        MessageSender.INSTANCE.enqueue(bean);
    }

    /** A message of this page: its row shows once it is queued, and changes when the send ends. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendMessageCallback(TLDCSendMessageCallback event) {
        V2TIMMessage message = event.msg.getImMessage();
        message.setLocalCustomInt(MessageTypeAdapter.adaptMsgType(message));
        int index = adapter.getData().indexOf(event.msg);
        if (index < 0) {
            adapter.addData(event.msg);
        } else {
            adapter.notifyItemChanged(index);
        }
    }

    /** The more-actions sheet's pin: pins or unpins the conversation with the peer, as the messages tab lists it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopChat(TopChatEvent event) {
        for (IMConversation conversation : NewConversationTask.getInstance().getConversationList()) {
            if (String.valueOf(event.uid).equals(conversation.getC2cUserID())) {
                IMAgentManager.setPinned(conversation);
            }
        }
    }

    /** A live invite card: the family voice room it invites to. */
    @Override
    public void onLiveInviteClick(String roomId, int jumpType) {
        startActivity(new Intent(this, FamilyLantaRenActivity.class).putExtra("roomId", AppUtil.toLong(roomId)));
    }

    /** The sweet space cards: no page or request of the program takes them. */
    @Override
    public void onClockIn() {
        DebugLog.logFlow("chat sweet space clock-in " + chatInfo.getId());
    }

    @Override
    public void onCardClick() {
        DebugLog.logFlow("chat sweet clock-in card " + chatInfo.getId());
    }

    @Override
    public void start() {
        if (chatInfo == null) {
            finish();
            return;
        }
        presenter.attachView(this);
        AppConfig2.pendingMessage = chatInfo.getId(); // the peer that the more-actions sheet acts on
        presenter.getImPageInfo(new TLDCQuickTipsRequest(CacheData.INSTANCE.getMUserId(), Long.parseLong(chatInfo.getId())));
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), 20, null,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> messages) {
                        for (int i = messages.size() - 1; i >= 0; i--) {
                            addRow(messages.get(i));
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        DebugLog.logFlow("chat history failed: " + code + " " + desc);
                    }
                });
    }

    private void addRow(V2TIMMessage msg) {
        if (!shownIds.add(msg.getMsgID())) {
            return;
        }
        msg.setLocalCustomInt(MessageTypeAdapter.adaptMsgType(msg));
        adapter.addData(new TLCFMsgBean(msg, ChatNavigator.parseCustomInfo(msg.getCloudCustomData())));
    }

    /** The page info the server gave, or null until it answers. */
    public TLDCImPageInfo getPageInfo() {
        return pageInfo;
    }

    @Override
    protected void onDestroy() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        super.onDestroy();
    }

    @Override
    public void getImpageinfoSuccess(TLDCImPageInfo data) {
        pageInfo = data;
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(int code, int msgCode, String msg) {
        ToastUtils.showMessage(msg);
    }

    @Override
    public void showError2(int code, String msg) {
        ToastUtils.showMessage(msg);
    }

    @Override
    public void sendGiftSuccess(TLDCGold data) {
    }

    @Override
    public void sendImMessageV2Success(TLDCLiveAct data) {
    }
}
