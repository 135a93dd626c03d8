package zyxd.fish.chat.ui;

import android.text.TextUtils;
import android.view.View;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.TLDCEmoteHotImgData;
import com.jaltavel.baselibrary.bean.TLDCFamilyGiftUser;
import com.jaltavel.baselibrary.bean.TLDCGift;
import com.jaltavel.baselibrary.bean.TLDCGiftItem;
import com.jaltavel.baselibrary.bean.TLDCGiftMsg;
import com.jaltavel.baselibrary.bean.TLDCGiftWithTab;
import com.jaltavel.baselibrary.bean.TLDCGold;
import com.jaltavel.baselibrary.bean.TLDCImPageInfo;
import com.jaltavel.baselibrary.bean.TLDCIntimacyInfo;
import com.jaltavel.baselibrary.event.TLCFChatPageEventRsp;
import com.jaltavel.baselibrary.utils.http.RequestManagerNew;
import com.jaltavel.baselibrary.utils.http.XRequestBack;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.jaltavel.baselibrary.bean.TLDCLiveAct;
import com.jaltavel.baselibrary.bean.TLDCMoreFunctionConfig;
import com.jaltavel.baselibrary.bean.TLDCMoreFunctionRequest;
import com.jaltavel.baselibrary.bean.TLDCMyHelloContentCfg;
import com.jaltavel.baselibrary.bean.TLDCQuickTipsRequest;
import com.jaltavel.baselibrary.bean.TLDCSendGift;
import com.tencent.imsdk.v2.MessageUtils;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.chat.ChatNavigator;
import app.chat.VoiceManager;
import app.chat.message.MessageParser;
import app.chat.message.ChatApi;
import app.chat.message.MessageSender;
import app.im.ImHelper;
import app.im.SendCallback;
import app.media.AppConfig2;
import app.media.AppUtils;
import app.media.BooleanStore;
import app.media.JsonParser;
import app.media.OnResultListener;
import app.media.DebugLog;
import app.media.ToastUtils;
import app.push.ChatInfoDialog;
import app.push.ChatPageHelper;
import app.push.ChatVoiceRecordHelper;
import com.tencent.imsdk.conversation.Conversation;
import com.tencent.imsdk.conversation.IMAgentManager;
import com.tencent.imsdk.conversation.IMConversation;
import com.tencent.imsdk.conversation.NewConversationTask;
import event.TopChatEvent;
import chat.message.holder.MessageMultiAdapter;
import chat.message.holder.MoreFunctionAdapter;
import contract.ChatView;
import im.ChatActionListener;
import zyxd.ycm.av.ui.room.FamilyLantaRenActivity;
import zyxd.ycm.live.utils.AppUtil;
import msgparse.MessageTypeAdapter;
import zyxd.fish.chat.data.bean.TLCFMsgBean;
import zyxd.fish.chat.data.bean.TLDCGfitSendEvent;
import zyxd.fish.chat.data.bean.TLCFMsgCustomInfoBean;
import zyxd.fish.chat.data.bean.TLDCSendMessageBean;
import zyxd.fish.chat.data.bean.TLDCSendMessageCallback;
import zyxd.fish.chat.data.bean.TLDCSendMessageEvent;
import zyxd.fish.chat.gift.GiftPanel;
import zyxd.ycm.live.base.BaseActivity;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.mvp.presenter.ChatPresenter;
import zyxd.ycm.live.imlib.base.ChatInfo;
import zyxd.ycm.live.utils.HomeInit;
import zyxd.ycm.live.utils.MFGT;

/**
 * The one-to-one chat page, opened with "chat_info" (ChatInfo: the peer's id and name). It shows
 * the history and the new messages of the peer, each in the row of its type
 * (MessageTypeAdapter.adaptMsgType), and asks the server for the page info.
 */
public class SingleChatActivity extends BaseActivity implements ChatView, ChatActionListener {
    private final ChatPresenter presenter = new ChatPresenter();
    private final MessageMultiAdapter adapter = new MessageMultiAdapter(this);
    private final ChatPageHelper pageHelper = new ChatPageHelper();
    /** The flag of the picture warning's answer (TLCFChatPageEventRsp), and the picture it is about. */
    private static final int FLAG_SEND_PICTURE = 23;
    /** The flags of the next unread chat's answer and of my greetings for the quick hello (TLCFChatPageEventRsp). */
    private static final int FLAG_NEXT_UNREAD = 21;
    private static final int FLAG_QUICK_HELLO = 22;
    /** The flag of this page's own request: the event goes to every chat page open, the page that asked answers it. */
    private int askedFlag;
    private String pickedPicture;
    private final MoreFunctionAdapter functions = new MoreFunctionAdapter(false, false, R.layout.comnearby_holder_item_family_more_menu);
    private ChatInfo chatInfo;
    private TLDCImPageInfo pageInfo;
    /** The messages shown: one that arrives while the history loads is in both. */
    private final Set<String> shownIds = new HashSet<>();
    /** The messages this page sent: only their send callbacks are this page's. */
    private final Set<String> sentIds = new HashSet<>();
    /** The gift a row's button sends again, once the server has taken its coins (sendGiftSuccess), and in a group its member. */
    private TLDCGift giftToSend;
    private int giftCount;
    private TLDCFamilyGiftUser giftMember;

    private final V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            // a one-to-one message of this chat: the peer's, or mine that the IM server sent for me (a greeting)
            if (isGroup() == (msg.getGroupID() != null) && chatInfo.getId().equals(isGroup() ? msg.getGroupID() : msg.getUserID())) {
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
        findViewById(R.id.chatPagePicture).setOnClickListener(v -> checkPictureIntimacy());
        RecyclerView panel = findViewById(R.id.chatPageFunctionList);
        panel.setLayoutManager(new GridLayoutManager(this, 4));
        panel.setAdapter(functions);
        functions.setOnItemClickListener((a, v, position) -> onFunction(functions.getItem(position)));
        findViewById(R.id.chatPageFunctions).setOnClickListener(v -> toggleFunctions(panel));
        findViewById(R.id.chatPageGift).setOnClickListener(v -> openGiftPanel(null));
        View next = findViewById(R.id.chatPageNextUnread);
        next.setVisibility(HomeInit.getInstance().showNextUnreadOnChat() ? View.VISIBLE : View.GONE);
        next.setOnClickListener(v -> {
            askedFlag = FLAG_NEXT_UNREAD;
            pageHelper.findNextUnreadUser(chatInfo.getId(), FLAG_NEXT_UNREAD);
        });
        View hello = findViewById(R.id.chatPageHello);
        hello.setVisibility(HomeInit.getInstance().showQuickHello() ? View.VISIBLE : View.GONE);
        hello.setOnClickListener(v -> { // my greetings, then the dialog
            askedFlag = FLAG_QUICK_HELLO;
            pageHelper.startRequest(FLAG_QUICK_HELLO);
        });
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

    /** The "more" functions panel opens with the server's list (moreFunctionConfig), and closes. */
    private void toggleFunctions(RecyclerView panel) {
        if (panel.getVisibility() == View.VISIBLE) {
            panel.setVisibility(View.GONE);
            return;
        }
        panel.setVisibility(View.VISIBLE);
        RequestManagerNew.onMoreFunction(new TLDCMoreFunctionRequest(), new XRequestBack((data, msg, code, codeCall) -> {
            if (data != null) {
                List<TLDCMoreFunctionConfig> list = JsonParser.INSTANCE.fromJson(JsonParser.INSTANCE.toJson(data),
                        new TypeToken<List<TLDCMoreFunctionConfig>>() { }.getType());
                functions.setList(list);
            }
        }));
    }

    /** A function of the panel: once seen its badge goes; an unlocked dice or finger-guessing plays its game to the peer. */
    private void onFunction(TLDCMoreFunctionConfig function) {
        if (!TextUtils.isEmpty(function.getCacheKey())) {
            BooleanStore.INSTANCE.putBoolean(function.getCacheKey(), false);
            functions.notifyDataSetChanged();
        }
        if (!function.getUse() || (function.getType() != 1 && function.getType() != 2)) {
            return;
        }
        JsonObject game = new JsonObject();
        game.addProperty("funcType", function.getType());
        game.addProperty("points", 1 + new Random().nextInt(function.getType() == 1 ? 6 : 3));
        JsonObject content = new JsonObject();
        content.addProperty("businessID", "Custom_GIF");
        content.add("moreFunctionData", game);
        send(MessageParser.parse(content.toString()), "");
    }

    /** A hot emote (an emote row's resend) goes to the peer. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEmote(TLDCEmoteHotImgData emote) {
        JsonObject content = new JsonObject();
        content.addProperty("businessID", "Custom_GIF");
        content.add("emoteHotImgData", new Gson().toJsonTree(emote));
        send(MessageParser.parse(content.toString()), "");
    }

    /** The tips row's gift button: the gift panel opens. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftSend(TLDCGfitSendEvent event) {
        openGiftPanel(null);
    }

    /** Pictures need the intimacy that unlocks them (getIntimacy); below it the intimacy tip shows instead. */
    private void checkPictureIntimacy() {
        ApiRequests.getIntimacy(Long.parseLong(chatInfo.getId()), null, new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int flag) {
                super.onSuccess(data, msg, code, flag);
                TLDCIntimacyInfo info = (TLDCIntimacyInfo) data;
                if (info.getA() < info.getC()) {
                    pageHelper.showSendPictureTips("亲密度达" + info.getC() + "解锁发图片功能哦，快去和ta聊天或送礼物增加亲密度吧", FLAG_SEND_PICTURE, new ApiCallback() {
                        @Override
                        public void onSuccess(Object data, String msg, int code, int flag) {
                            if (code == 1) { // 送礼物
                                openGiftPanel(null);
                            }
                        }
                    });
                } else {
                    pickPicture();
                }
            }
        });
    }

    /** One picture from the album; the picture rule is shown before it goes. */
    private void pickPicture() {
        AppUtils.createPicker(this, SelectMimeType.ofImage(), true).setMaxSelectNum(1)
                .forResult(new OnResultListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result == null || result.isEmpty()) {
                            return;
                        }
                        pickedPicture = result.get(0).getRealPath();
                        pageHelper.showSendPictureWarning(SingleChatActivity.this, pickedPicture, FLAG_SEND_PICTURE);
                    }
                });
    }

    /**
     * My picture in answer to an exchange picture: picked, it goes to the peer as an exchange picture, and the
     * peer's exchange pictures that waited are answered (local data "1"): they open. The reply key does not tell
     * which row asked, so every waiting one is.
     */
    public void replyExchangePicture() {
        AppUtils.createPicker(this, SelectMimeType.ofImage(), true).setMaxSelectNum(1)
                .forResult(new OnResultListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result == null || result.isEmpty()) {
                            return;
                        }
                        String path = result.get(0).getRealPath();
                        JsonObject picture = new JsonObject();
                        picture.addProperty("pic_path", path);
                        JsonObject content = new JsonObject();
                        content.addProperty("businessID", "Custom_Exchange_Pictures");
                        content.add("pictureInfo", picture);
                        for (int i = 0; i < adapter.getData().size(); i++) {
                            V2TIMMessage row = adapter.getData().get(i).getImMessage();
                            // waiting: not exchanged ("1"), expired ("2") or failed ("37"), as the row reads it
                            if (row.getLocalCustomInt() == 65 && !row.isSelf() && !Arrays.asList("1", "2", "37").contains(row.getLocalCustomData())) {
                                row.setLocalCustomData("1");
                                adapter.notifyItemChanged(i);
                            }
                        }
                        onSendMessage(new TLDCSendMessageEvent(TLCFMsgBean.createMsg(MessageParser.parse(content.toString()), true), path, 5));
                    }
                });
    }

    /** A row's message (an exchange picture's reply or resend) goes to the peer. */
    @Override
    public void onSendMessage(TLDCSendMessageEvent event) {
        send(event.msg.getImMessage(), "");
    }

    /** The peer's id when the peer is the girl of the chat (I am a man), else null. */
    public String getGirlIndentId() {
        return CacheData.INSTANCE.getMSex() == 1 ? chatInfo.getId() : null;
    }

    /**
     * The picture warning's send (code 2) sends the picked picture to the peer; a guard offer taken (flag 9, its
     * message) leaves the chat, as its row asked (ChatGuardHolder); the next unread chat opens in place of this one;
     * my greetings show in the quick-hello dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatPageEvent(TLCFChatPageEventRsp event) {
        if (event.getFlag() == askedFlag && event.getData() instanceof Conversation) {
            Conversation nextChat = (Conversation) event.getData();
            ChatNavigator.INSTANCE.openChat(AppUtil.toLong(nextChat.getC2cUserID()), nextChat.getC2cNickname());
            finish();
        }
        if (event.getFlag() == askedFlag && event.getData() instanceof TLDCMyHelloContentCfg) {
            pageHelper.sendQuickHello((TLDCMyHelloContentCfg) event.getData(), chatInfo.getId(), FLAG_QUICK_HELLO);
        }
        if (event.getFlag() == FLAG_SEND_PICTURE && event.getCode() == 2 && pickedPicture != null) {
            send(V2TIMManager.getMessageManager().createImageMessage(pickedPicture), "");
            pickedPicture = null;
        }
        if (event.getFlag() == 9 && event.getData() instanceof V2TIMMessage) {
            String taken = ((V2TIMMessage) event.getData()).getMsgID();
            for (TLCFMsgBean row : adapter.getData()) {
                if (row.getImMessage().getMsgID().equals(taken)) {
                    MessageUtils.deleteMessages(row); // its row goes (onRowDeleted)
                    return;
                }
            }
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
        bean.userId = isGroup() ? 0 : Long.parseLong(chatInfo.getId());
        bean.groupId = isGroup() ? chatInfo.getId() : null;
        bean.content = text;
        sentIds.add(message.getMsgID());
        MessageSender.INSTANCE.enqueue(bean);
    }

    /** A message of this page: its row shows once it is queued, and changes when the send ends. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendMessageCallback(TLDCSendMessageCallback event) {
        V2TIMMessage message = event.msg.getImMessage();
        if (!sentIds.contains(message.getMsgID())) {
            return;
        }
        message.setLocalCustomInt(MessageTypeAdapter.adaptMsgType(message));
        int index = adapter.getData().indexOf(event.msg);
        if (index < 0) {
            adapter.addData(event.msg);
        } else {
            adapter.notifyItemChanged(index);
        }
    }

    /** A message of this chat that a row's action sent or changed (an answered question): its row shows it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRowMessage(V2TIMMessage msg) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getImMessage().getMsgID().equals(msg.getMsgID())) {
                adapter.getData().get(i).setMsgCustomInfoBean(ChatNavigator.parseCustomInfo(msg.getCloudCustomData()));
                adapter.notifyItemChanged(i);
                return;
            }
        }
        if (chatInfo.getId().equals(msg.getUserID())) {
            addRow(msg);
        }
    }

    /** A row whose message a row's action deleted (a refused guard offer) goes. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRowDeleted(TLCFMsgBean item) {
        adapter.remove(item);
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
        ((TextView) findViewById(R.id.chatPageTitle)).setText(chatInfo.getChatName()); // the peer's name, until the page info's
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
        V2TIMValueCallback<List<V2TIMMessage>> history = new V2TIMValueCallback<List<V2TIMMessage>>() {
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
                };
        if (isGroup()) { // a family's group chat (ChatInfo type 2: the id is the IM group's)
            for (int key : new int[]{R.id.chatPageMore, R.id.chatPagePicture, R.id.chatPageGift, R.id.chatPageHello}) {
                findViewById(key).setVisibility(View.GONE); // a user's sheet, intimacy, gift panel and hello: no group form
            }
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatInfo.getId(), 20, null, history);
            return;
        }
        AppConfig2.pendingMessage = chatInfo.getId(); // the peer that the more-actions sheet acts on
        pageHelper.markConversationRead(chatInfo.getId());
        presenter.getImPageInfo(new TLDCQuickTipsRequest(CacheData.INSTANCE.getMUserId(), Long.parseLong(chatInfo.getId())));
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), 20, null, history);
    }

    private boolean isGroup() {
        return chatInfo.getType() == 2;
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
        if (!TextUtils.isEmpty(data.getTName())) {
            ((TextView) findViewById(R.id.chatPageTitle)).setText(data.getTName());
        }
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
        sendGiftMessage(giftToSend, giftCount);
    }

    /** The gift panel of the peer's gifts, with selected chosen (or none). */
    private void openGiftPanel(TLDCGift selected) {
        if (isGroup()) { // the panel sends to one user: no group form
            return;
        }
        GiftPanel panel = findViewById(R.id.chatPageGiftPanel);
        ImHelper.INSTANCE.requestGiftList(1, chatInfo.getId(), (list, msg, code, extra) -> {
            panel.setGiftList((TLDCGiftWithTab) list);
            panel.setRoomId(Long.parseLong(chatInfo.getId()));
            panel.loadGiftData(selected, 0L);
            panel.setOnGiftSendListener(new GiftPanel.OnGiftSendListener() {
                @Override
                public void onGiftPanelHide() {
                }

                @Override
                public void onGiftSendSuccess(TLDCGold gold, TLDCGift gift, int count) {
                    sendGiftMessage(gift, count);
                }
            });
            panel.showPanel();
        });
    }

    /** A gift the server has taken the coins for goes to the peer (in a group: into the group, naming its member) as a gift message, and shows in its row. */
    private void sendGiftMessage(TLDCGift gift, int count) {
        String receiver = giftMember != null ? String.valueOf(giftMember.getUserId()) : chatInfo.getId();
        ChatApi.INSTANCE.sendGift(null, gift, count, receiver, isGroup() ? chatInfo.getId() : "",
                giftMember != null ? giftMember.getName() : "", new SendCallback() {
            @Override
            public void onSuccess(V2TIMMessage msg) {
                addRow(msg);
            }

            @Override
            public void onFail(int code, String reason) {
                ToastUtils.showMessage(reason);
            }
        });
    }

    @Override
    public void onGiftDetailClick(TLDCGift gift, int count) {
        sendGift(gift, count, null);
    }

    /** In a group the gift goes to the member the family gift row names (its first receiver); a group's row without one sends none. */
    @Override
    public void onSendGiftClick(TLDCGiftMsg gift, int state) {
        List<TLDCFamilyGiftUser> members = gift.getSendGiftUserList();
        sendGift(TLDCGift.create(gift), gift.getGiftNum(), members == null || members.isEmpty() ? null : members.get(0));
    }

    private void sendGift(TLDCGift gift, int count, TLDCFamilyGiftUser member) {
        if (isGroup() && member == null) {
            DebugLog.logFlow("chat gift in group " + chatInfo.getId() + " names no member");
            return;
        }
        giftToSend = gift;
        giftCount = count;
        giftMember = isGroup() ? member : null;
        long receiver = giftMember != null ? giftMember.getUserId() : Long.parseLong(chatInfo.getId());
        presenter.sendGift(new TLDCSendGift(CacheData.INSTANCE.getMUserId(), receiver, ((TLDCGiftItem) gift).getA(), count));
    }

    @Override
    public void onGiftIconClick(TLDCGiftMsg gift, int state) {
        openGiftPanel(TLDCGift.create(gift));
    }

    @Override
    public void onGiftSenderClick(TLDCGiftMsg gift, int state) {
        MFGT.INSTANCE.gotoUserInfoActivity(this, gift.getSenderId());
    }

    @Override
    public void sendImMessageV2Success(TLDCLiveAct data) {
    }
}
