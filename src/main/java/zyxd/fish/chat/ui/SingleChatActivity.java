package zyxd.fish.chat.ui;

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

import java.util.List;

import app.chat.ChatNavigator;
import app.media.DebugLog;
import app.media.ToastUtils;
import chat.message.holder.MessageMultiAdapter;
import contract.ChatView;
import im.ChatActionListener;
import msgparse.MessageTypeAdapter;
import zyxd.fish.chat.data.bean.TLCFMsgBean;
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
    public boolean useEventBus() {
        return false;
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
    }

    @Override
    public void start() {
        if (chatInfo == null) {
            finish();
            return;
        }
        presenter.attachView(this);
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
