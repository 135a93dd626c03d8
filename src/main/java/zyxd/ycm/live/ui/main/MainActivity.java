package zyxd.ycm.live.ui.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.TLDCBannerBean;
import com.jaltavel.baselibrary.bean.TLDCHomeTabObject;
import com.jaltavel.baselibrary.bean.TLDCHomeTabObjectList;
import com.jaltavel.baselibrary.bean.TLDCOnlineUserInfo;
import com.jaltavel.baselibrary.bean.TLDCRequestOnlineUserBean;
import com.jaltavel.baselibrary.bean.TLDCLoveStoryEnterInfoRespond;
import com.jaltavel.baselibrary.bean.TLDCRespondOnlineUserList;
import com.jaltavel.baselibrary.bean.TLDCSiftInfo;
import com.jaltavel.baselibrary.bean.TLDCSwitchConfigRes;
import androidx.fragment.app.Fragment;

import com.tencent.imsdk.conversation.Conversation;
import com.tencent.imsdk.conversation.ConversationFraAdapter;
import com.tencent.imsdk.conversation.IMConversation;
import com.tencent.imsdk.conversation.IMConversationManagerImplTwo;
import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.Message;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import app.adapter.HomeBannerAdapter;
import app.adapter.LoveStoryEnterAdapter;
import app.api.ApiRequests;
import app.media.AppConfig3;
import app.media.AppPrefs;
import app.media.DebugLog;
import app.media.ImStatus;
import app.push.FriendRemindManager;
import app.push.HomeDialogHelper2;
import app.push.InAppPushManager;
import app.push.ImLoginHelper;
import com.tencent.imsdk.conversation.V2TIMConversationListener;
import events.HomeRefreshEvent;
import zyxd.fish.chat.ui.SingleChatActivity;
import zyxd.ycm.live.base.BaseActivity;
import zyxd.ycm.live.ui.fragment.DynamicTabFragment;
import zyxd.ycm.live.ui.fragment.MineFragment;
import zyxd.ycm.live.data.BannerInitData;
import zyxd.ycm.live.data.BannerLocation;
import zyxd.ycm.live.data.HomeTopIndexData;
import zyxd.ycm.live.data.ScreenBannerData;
import zyxd.ycm.live.imlib.base.ChatInfo;
import zyxd.ycm.live.ui.activity.LoveStoryEnterData;
import zyxd.ycm.live.utils.DepthPageTransformer2;
import zyxd.ycm.live.utils.FiltrateHelper;
import zyxd.ycm.live.utils.HomeInit;
import zyxd.ycm.live.utils.MFGT;
import zyxd.ycm.live.utils.MyUserInfoInit;

/**
 * The home page every login ends on: a bottom bar of four tabs (home 17, moments 10, messages 18,
 * mine), the friend-online banner, and the chat a start asks for. While it is in front it is the
 * activity ActivityStack hands out as the main one.
 */
public class MainActivity extends BaseActivity {
    public static final int TAB_HOME = 17;
    public static final int TAB_MOMENTS = 10;
    public static final int TAB_MESSAGES = 18;
    public static final int TAB_MINE = 19;

    private int tab;
    /** The chat the last start asked for (extras of ChatNavigator and AppUtil.startHomeActivity). */
    private ChatInfo chatTarget;
    /** The server's switches have answered; the home's dialog chain has started (once a page). */
    private boolean switchesIn;
    private boolean homeChainStarted;
    /** The sub-tab listed, and the age filter's entry chosen (0 any age). */
    private int subTab;
    private int ageSift;
    /** A start's jump or the user's tap chose the tab; else the server's entry tab does. */
    private boolean tabChosen;

    private final V2TIMConversationListener conversationListener = new V2TIMConversationListener() {
        @Override
        public void onNewConversation(List<Conversation> conversationList) {
            onConversations(conversationList);
        }

        @Override
        public void onConversationChanged(List<Conversation> conversationList) {
            onConversations(conversationList);
        }
    };

    @Override
    protected int attachLayoutRes() {
        return R.layout.comnearby_activity_main;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData() {
        AppPrefs.INSTANCE.setLogonHome(true);
    }

    @Override
    public void initView() {
        findViewById(R.id.mainTabHome).setOnClickListener(v -> chooseTab(TAB_HOME));
        findViewById(R.id.mainTabMoments).setOnClickListener(v -> chooseTab(TAB_MOMENTS));
        findViewById(R.id.mainTabMessages).setOnClickListener(v -> chooseTab(TAB_MESSAGES));
        findViewById(R.id.mainTabMine).setOnClickListener(v -> chooseTab(TAB_MINE));
    }

    @Override
    public void start() {
        // The home's dialog chain reads the server's switches, so it starts once they are in.
        HomeInit.getInstance().init(result -> {
            switchesIn = true;
            showLoveStoryEnter();
            if (!tabChosen && tabOf(ImStatus.pageEntry) != tab) {
                selectTab(ImStatus.pageEntry);
            } else if (tab == TAB_HOME) {
                showHomeChain();
            }
        });
        MyUserInfoInit.getInstance().updateHomeConfig(null);
        ImLoginHelper.loginIm();
        IMConversationManagerImplTwo.getInstance().addConversationListener(conversationListener);
        HomeTopIndexData.getInstance().getHomeTab(this::showHomeTabs);
        ScreenBannerData.request(this);
        BannerInitData.getInstance().getBannerInfo(BannerLocation.HOME_TOP, list -> showBanner(R.id.homeTopBanner, list, 1));
        BannerInitData.getInstance().getBannerInfo(BannerLocation.HOME_INSERT, list -> showBanner(R.id.homeInsertBanner, list, 2));
        int asked = askedTab(getIntent());
        tabChosen = asked != 0;
        selectTab(asked != 0 ? asked : ImStatus.pageEntry);
        readChatTarget(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        int asked = askedTab(intent);
        if (asked != 0) {
            chooseTab(asked);
        }
        readChatTarget(intent);
    }

    @Override
    protected void onDestroy() {
        IMConversationManagerImplTwo.getInstance().removeConversationListener(conversationListener);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the overlay-permission settings: the home chain goes on.
        if (requestCode == 122) {
            HomeDialogHelper2.showHomeDialog(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeRefresh(HomeRefreshEvent event) {
        HomeInit.getInstance().init();
        MyUserInfoInit.getInstance().updateHomeConfig(null);
    }

    /** The chat a start asks for: one set of extras, read here only. */
    private void readChatTarget(Intent intent) {
        ChatInfo info = (ChatInfo) intent.getSerializableExtra("chat_info");
        long userId = intent.getLongExtra("chatTargetId", 0);
        String groupId = intent.getStringExtra("chatGroupId");
        if (info == null && (userId > 0 || !TextUtils.isEmpty(groupId))) {
            info = new ChatInfo();
            info.setId(userId > 0 ? String.valueOf(userId) : groupId);
            info.setChatName(intent.getStringExtra("chatTargetName"));
            info.setType(userId > 0 ? 1 : 2);
        }
        if (info != null) {
            DebugLog.logFlow("HomePage_chat " + info.getId() + " from " + intent.getStringExtra("fromPage"));
            chatTarget = info;
            startActivity(new Intent(this, SingleChatActivity.class).putExtra("chat_info", info));
        }
    }

    /** The chat the last start asked for, or null; the chat page opens it. */
    public ChatInfo getChatTarget() {
        return chatTarget;
    }

    public int getTab() {
        return tab;
    }

    private void chooseTab(int target) {
        tabChosen = true;
        selectTab(target);
    }

    /** The tab a start asks for: its jumpTo, or a route naming a tab (JumpRouter.openPage's pageRoute); 0 for none. */
    private static int askedTab(Intent intent) {
        int route = intent.getIntExtra("pageRoute", 0);
        return intent.getIntExtra("jumpTo", tabOf(route) == route ? route : 0);
    }

    /** The tab a page number shows: moments, messages or mine, else home. */
    private static int tabOf(int page) {
        return page == TAB_MOMENTS || page == TAB_MESSAGES || page == TAB_MINE ? page : TAB_HOME;
    }

    private void selectTab(int target) {
        target = tabOf(target);
        tab = target;
        findViewById(R.id.mainHomeContainer).setVisibility(target == TAB_HOME ? View.VISIBLE : View.GONE);
        findViewById(R.id.mainMomentsContainer).setVisibility(target == TAB_MOMENTS ? View.VISIBLE : View.GONE);
        findViewById(R.id.mainMessagesContainer).setVisibility(target == TAB_MESSAGES ? View.VISIBLE : View.GONE);
        findViewById(R.id.mainMineContainer).setVisibility(target == TAB_MINE ? View.VISIBLE : View.GONE);
        if (target == TAB_HOME) {
            if (switchesIn) {
                showHomeChain();
            }
        } else if (target == TAB_MOMENTS) {
            showTabContent(R.id.mainMomentsContainer, new DynamicTabFragment());
            HomeDialogHelper2.showAuditDialog(this);
        } else if (target == TAB_MESSAGES) {
            showTabContent(R.id.mainMessagesContainer, new ConversationFraAdapter());
        } else if (target == TAB_MINE) {
            showTabContent(R.id.mainMineContainer, new MineFragment());
            HomeDialogHelper2.showMineDialog(this);
        }
    }

    private void showHomeChain() {
        if (!homeChainStarted) {
            homeChainStarted = true;
            HomeDialogHelper2.showHomeDialog(this);
        }
    }

    /** A tab's content is made the first time the tab is chosen. */
    private void showTabContent(int containerId, Fragment content) {
        if (getSupportFragmentManager().findFragmentById(containerId) == null) {
            getSupportFragmentManager().beginTransaction().add(containerId, content).commitNow();
        }
    }

    /** The home tab's sub-tabs (recommend, local, newcomer...) and its age filter. */
    private void showHomeTabs(TLDCHomeTabObjectList tabs) {
        LinearLayout bar = findViewById(R.id.homeTabBar);
        bar.removeAllViews();
        if (tabs.getA() != null) {
            for (TLDCHomeTabObject tab : tabs.getA()) {
                TextView title = new TextView(this);
                title.setText(tab.getB());
                title.setPadding(24, 0, 24, 0);
                title.setOnClickListener(v -> loadUsers(tab.getA()));
                bar.addView(title);
            }
            if (!tabs.getA().isEmpty()) {
                loadUsers(tabs.getA().get(0).getA());
            }
        }
        findViewById(R.id.homeAgeFilter).setVisibility(
                HomeTopIndexData.getInstance().showScreenAge() ? View.VISIBLE : View.GONE);
        findViewById(R.id.homeAgeFilter).setOnClickListener(v -> showAgeFilter(tabs));
    }

    /** The age filter lists the server's entries of the adult ages; the one chosen (or any age) lists the sub-tab again. */
    private void showAgeFilter(TLDCHomeTabObjectList tabs) {
        List<TLDCSiftInfo> ages = new FiltrateHelper().filterAgeList(tabs, 18, 100);
        String[] labels = new String[ages.size() + 1];
        labels[0] = "不限";
        for (int i = 0; i < ages.size(); i++) {
            labels[i + 1] = ages.get(i).getB();
        }
        new AlertDialog.Builder(this).setTitle("年龄").setItems(labels, (dialog, which) -> {
            ageSift = which == 0 ? 0 : ages.get(which - 1).getA();
            ((TextView) findViewById(R.id.homeAgeFilter)).setText(which == 0 ? "年龄" : labels[which]);
            loadUsers(subTab);
        }).show();
    }

    /** A home banner: hidden while its list is empty; a tap routes by its jump type. */
    private void showBanner(int bannerId, List<TLDCBannerBean> list, int bannerType) {
        Banner banner = findViewById(bannerId);
        banner.setVisibility(list == null || list.isEmpty() ? View.GONE : View.VISIBLE);
        if (list != null && !list.isEmpty()) {
            banner.setAdapter(new HomeBannerAdapter(list, bannerType));
        }
    }

    /** The love-story entry shows when the server's switch shows it (as HomeInit.initLoveStoryEnter reads it). */
    private void showLoveStoryEnter() {
        TLDCSwitchConfigRes config = HomeInit.getInstance().getInitInfo();
        if (config != null && config.getJ()) {
            LoveStoryEnterData.getInstance().getData(this::showLoveStories);
        }
    }

    /** The love-story carousel, stacked by DepthPageTransformer2; hidden without stories. */
    private void showLoveStories(Object data) {
        Banner banner = findViewById(R.id.homeLoveStory);
        TLDCLoveStoryEnterInfoRespond respond = (TLDCLoveStoryEnterInfoRespond) data;
        boolean show = respond != null && respond.getA() != null && !respond.getA().isEmpty();
        banner.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            banner.getViewPager2().setOffscreenPageLimit(2);
            banner.setAdapter(new LoveStoryEnterAdapter(respond.getA()))
                    .setPageTransformer(new DepthPageTransformer2(banner.getViewPager2()));
        }
    }

    /**
     * A friend's reminder (a custom message naming the friend: type, username, head, userId) feeds
     * the friend-online banner, which marks its conversation read; other custom messages stay unread.
     */
    private static boolean isFriendRemind(CustomElement element) {
        byte[] data = element.getData();
        return data != null && new String(data).contains("\"username\"");
    }

    /** The users of a sub-tab; a row opens that user's profile. */
    private void loadUsers(int tabType) {
        subTab = tabType;
        TLDCRequestOnlineUserBean request = new TLDCRequestOnlineUserBean(AppConfig3.INSTANCE.getMUserId2(), tabType, ageSift);
        ApiRequests.getOnlineUsers(request, tabType, new app.api.RequestCallback2() {
            @Override
            public void onSuccess(Object data, String msg, int code, int index) {
                LinearLayout list = findViewById(R.id.homeUserList);
                list.removeAllViews();
                List<TLDCOnlineUserInfo> users = ((TLDCRespondOnlineUserList) data).getA();
                if (users == null) {
                    return;
                }
                for (TLDCOnlineUserInfo user : users) {
                    TextView row = new TextView(MainActivity.this);
                    row.setText(user.getB());
                    row.setPadding(24, 24, 24, 24);
                    row.setOnClickListener(v -> MFGT.INSTANCE.gotoUserInfoActivity(MainActivity.this, user.getA()));
                    list.addView(row);
                }
            }
        });
    }

    /**
     * A friend's custom message (online or new-message reminder) feeds the friend-online banner;
     * every other conversation feeds the in-app message banner.
     */
    private void onConversations(List<Conversation> conversations) {
        for (Conversation conversation : conversations) {
            Message last = conversation.getLastMessage();
            if (last != null && !last.getMessageBaseElements().isEmpty()
                    && last.getMessageBaseElements().get(0) instanceof CustomElement
                    && isFriendRemind((CustomElement) last.getMessageBaseElements().get(0))) {
                FriendRemindManager.getInstance().onUnreadMessage(new IMConversation(
                        conversation.getC2cUserID(), conversation.getUnreadMessageCount(), last));
            } else {
                InAppPushManager.getInstance().onConversationReceived(conversation);
            }
        }
    }
}
