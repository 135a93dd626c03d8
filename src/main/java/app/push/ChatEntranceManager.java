/*
 * Sets up the entry row at the top of the chat list and keeps it in step with server data.
 * bindEntrances shows one of two entry layouts according to the UI channel and wires its click
 * handlers, which open screens from the main activity. loadSwitchConfig applies the switch config,
 * either the copy HomeInit already holds or the one fetched by HomeInit's init callback.
 * loadUserPackage fetches the user package, copies its fields into several shared singletons and
 * then refreshes the badges. loadBanners fills the banner view. Most update methods read
 * CacheData's sex value and AppConfig.uiChannel, so both must be set before they run.
 */
package app.push;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ckujth.yu.R;
import com.tencent.imsdk.conversation.ConversationFraAdapter;
import com.to.aboomy.pager2banner.Banner;
import com.to.aboomy.pager2banner.IndicatorView;
import com.jaltavel.baselibrary.bean.TLDCBannerBean;
import com.jaltavel.baselibrary.bean.TLDCBannerList;
import com.jaltavel.baselibrary.bean.TLDCChatRedBadBanner;
import com.jaltavel.baselibrary.bean.TLDCSwitchConfigRes;
import com.jaltavel.baselibrary.bean.TLDCUserMoney;

import app.api.ApiCallback;
import app.api.ApiRequests;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BannerAdapter2;
import app.adapter.ChatBannerAdapter;

import theme.ThemeUtil;
import app.theme.FeatureFlag;

import app.media.CallState;
import app.media.ActivityStack;
import app.media.DebugLog;
import app.media.AppUtils;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.ActivityAccostAide;
import zyxd.ycm.live.ui.activity.ActivityAccostAideMan;
import zyxd.ycm.live.ui.activity.CallRecordsActivity;
import zyxd.ycm.live.ui.activity.VisiterActivity;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.HomeInit;

/**
 * 聊天列表顶部功能入口管理
 */
public class ChatEntranceManager {

    /**
     * Each handler captures the main activity at bind time, so if none is on the stack nothing is
     * bound and the entries stay unclickable. The call-records entry gets a handler only on the
     * UI1 channel.
     */
    private void bindClickListeners(View itemView) {

        DebugLog.logDetail("顶部常驻入口点击事件处理");

        Activity activity = ActivityStack.getMainActivity();
        if (activity == null) {
            return;
        }

        itemView.findViewById(R.id.chat_accost_aide).setOnClickListener(v -> ChatEntranceManager.onAccostAideClick(activity, v));
        itemView.findViewById(R.id.chat_service_lin).setOnClickListener(v -> ChatEntranceManager.onCustomerServiceClick(activity, v));
        itemView.findViewById(R.id.chat_who_see_me_lin).setOnClickListener(v -> ChatEntranceManager.onWhoSeeMeClick(activity, v));

        if (AppConfig.uiChannel == FeatureFlag.UI1) {
            itemView.findViewById(R.id.chat_call_records_lin).setOnClickListener(v -> onCallRecordsClick(activity, v));
        }
    }

    /**
     * The entry is shown only when the cached sex is 0, getL() is true, and the theme is neither
     * MEIAI nor a special-icon theme; every other case hides it.
     */
    private void bindOnlineNotify(View root, TLDCSwitchConfigRes config) {
        // 处理搭讪助手-上线通知入口显示
        View layout = root.findViewById(R.id.onlineNotify);
        if (layout == null) {
            return;
        }
        final int mSex = CacheData.INSTANCE.getMSex();
        if (mSex != 0) {
            // 男号--不显示
            layout.setVisibility(View.GONE);
            return;
        }
        final boolean isMeiAi = ThemeUtil.isAnyUi(FeatureFlag.UI_MEIAI);
        boolean isSpecialProduct = ThemeUtil.isSpecialIconTheme();
        if (config.getL() && !isMeiAi && !isSpecialProduct) {
            // 开关开启--显示
            DebugLog.logDetail("加载上线通知入口--女号");
            layout.setVisibility(View.VISIBLE);
            // The view is made visible before the activity check, so with no main activity the
            // entry shows but has no click handler.
            Activity activity = ActivityStack.getMainActivity();
            if (activity == null) {
                return;
            }
            layout.setOnClickListener(v -> onOnlineNotifyClick(activity, v));
        } else {
            // 隐藏
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * 加载谁看过我
     */
    private void updateWhoSeeMeEntry(View root, TLDCUserMoney money) {
        // 加载谁看过我入口UI
        if (AppConfig.uiChannel != FeatureFlag.UI3) {
            // 非UI3版本--不处理
            return;
        }
        // Only UI3 reaches this check. root here is already the inner entry layout, because
        // updateWhoSeeMeBadge passes in the result of getEntranceView.
        if (root == null || money == null) {
            return;
        }
        DebugLog.logDetail("谁看过我--UI3--入口UI修改");
        FrameLayout layoutUnreadNum2 = root.findViewById(R.id.layout_unread_num2);
        ImageView chatWhoSeeMeBg = root.findViewById(R.id.chat_who_see_me_bg);
        ImageView chatServiceBg = root.findViewById(R.id.chat_service_bg);
        // The badge margin follows the icon size: when getI() is true the small icons get a right
        // margin of 20, otherwise the large icons get 50. The params object is edited in place and
        // then reassigned below.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layoutUnreadNum2.getLayoutParams();
        if (money.getI()) {
            // 谁看过我开关开启
            chatWhoSeeMeBg.setImageResource(R.mipmap.comnearby_lib_message_icon_scan);
            chatServiceBg.setImageResource(R.mipmap.comnearby_lib_message_icon_server);
            layoutParams.setMargins(0, 0, 20, 0);
        } else {
            // 谁看过我开关关闭--修改UI
            DebugLog.logDetail("谁看过我--修改大图");
            chatWhoSeeMeBg.setImageResource(R.mipmap.comnearby_lib_message_icon_scan_big);
            chatServiceBg.setImageResource(R.mipmap.comnearby_lib_message_icon_server_big);
            layoutParams.setMargins(0, 0, 50, 0);
        }
        // Reassigning the params requests a new layout pass; changing the margins alone would not
        // move the badge.
        layoutUnreadNum2.setLayoutParams(layoutParams);
    }

    /**
     * 加载通话记录入口UI
     */
    private void updateCallRecordsTag(View root, TLDCUserMoney money) {
        // 加载通话记录入口UI
        DebugLog.logPrint("当前的通话记录信息：" + money.getK());
        // Always searches the UI1 entry layout, whatever the channel. The tag shows when getK() is
        // above zero, e.g. 2 shows it, while 0 or a negative value hides it.
        View itemEntranceChatUI1 = root.findViewById(R.id.itemEntranceChatUI1);
        TextView callRecordsTag = itemEntranceChatUI1.findViewById(R.id.chat_call_records_tag);

        DebugLog.logDetail("通话记录未读= " + money.getK());
        if (money.getK() > 0) {
            // 有未读
            callRecordsTag.setVisibility(View.VISIBLE);
        } else {
            // 无未读
            callRecordsTag.setVisibility(View.GONE);
        }
    }

    /**
     * Only the UI1 and UI3 channels show this entry. getI() decides its visibility, and the unread
     * badge is refreshed only when the entry is visible.
     */
    private void updateAccostAide(View root, TLDCUserMoney money) {
        // 加载"搭讪助手"常驻入口
        try {
            if (!(AppConfig.uiChannel == FeatureFlag.UI1 || AppConfig.uiChannel == FeatureFlag.UI3)) {
                // 非UI1和UI3的版本--不处理
                return;
            }
            // root is swapped for the channel's inner layout, so the lookups below and
            // loadAccostBadge search inside it.
            root = getEntranceView(root);

            DebugLog.logInfo("搭讪助手--常驻入口加载--开关= " + money.getI());
            LinearLayout chatAccostAide = root.findViewById(R.id.chat_accost_aide);
            if (money.getI()) {
                // 开关开启--显示
                chatAccostAide.setVisibility(View.VISIBLE);
                loadAccostBadge(root);
            } else {
                // 隐藏
                chatAccostAide.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.logPrint("搭讪助手--doHello:" + e.getMessage());
        }
    }

    /**
     * 设置谁看过我的红点
     */
    private void updateWhoSeeMeBadge(View root, TLDCUserMoney money) {
        // 设置谁看过我的红点
        if (!(AppConfig.uiChannel == FeatureFlag.UI1
                || AppConfig.uiChannel == FeatureFlag.UI3)) {
            // 非UI1和UI3的版本--不处理
            return;
        }

        // The badge text is capped: getC() of 5 shows "5", 150 shows "99+", and 0 or less hides
        // the badge.
        root = getEntranceView(root);
        DebugLog.logDetail("谁看过我--常驻入口红点");
        TextView tvUnreadNum2 = root.findViewById(R.id.tv_unread_num2);
        FrameLayout layoutUnreadNum2 = root.findViewById(R.id.layout_unread_num2);
        if (money.getC() > 0) {
            layoutUnreadNum2.setVisibility(View.VISIBLE);
            if (money.getC() > 99) {
                tvUnreadNum2.setText("99+");
            } else {
                tvUnreadNum2.setText(AppUtil.toString(money.getC()));
            }
        } else {
            layoutUnreadNum2.setVisibility(View.GONE);
        }
        // Passes on the inner layout, so the UI3 icon and margin changes find their views there.
        // On UI1 that call returns at once.
        updateWhoSeeMeEntry(root, money);
    }

    private void updateFateEntrance(View root, TLDCSwitchConfigRes config) {

        // When root or config is null, the fate entrance is left as it is.
        if (root == null || config == null) {
            return;
        }
        final ImageView fateEntrance = root.findViewById(R.id.today_fate_entrance);
        if (fateEntrance == null) {
            return;
        }
        // The icon is chosen by theme: YDD, AXY or MEIAI first, then TCCL, and any other theme
        // keeps the icon set in the layout.
        if (ThemeUtil.isAnyUi(FeatureFlag.UI_YDD, FeatureFlag.UI_AXY,FeatureFlag.UI_MEIAI)) {
            fateEntrance.setImageResource(R.mipmap.comnearby_base_fate_boy_entrance_icon);
        }else if (AppConfig.uiChannel == FeatureFlag.UI_TCCL) {
            fateEntrance.setImageResource(R.mipmap.comnearby_app_home_helloic);
        }

        // Visible only when the cached sex is 1 and getA() is true. Any other sex value hides it,
        // whatever the config says.
        if (CacheData.INSTANCE.getMSex() == 1 && config.getA()) {
            fateEntrance.setVisibility(View.VISIBLE);
        }else{
            fateEntrance.setVisibility(View.GONE);
        }
    }

    // UI3和UI1共用-相关入口UI在RootView的itemEntranceChatUI1/itemEntranceChatUI3中，需要从内布局处理
    private View getEntranceView(View root) {
        // Any channel other than UI3 gets the UI1 layout.
        if (AppConfig.uiChannel == FeatureFlag.UI3) {
            return root.findViewById(R.id.itemEntranceChatUI3);
        } else {
            return root.findViewById(R.id.itemEntranceChatUI1);
        }
    }

    private static void onFateEntranceClick(Activity activity, View v) {
        // Clicks are debounced by AppUtils.canClick(1000). The manager is created lazily and
        // stored in the shared holder, so later clicks reuse it, and it is marked pending before
        // open is called.
        if (AppUtils.canClick(1000)) {
            DebugLog.logInfo("功能入口开关配置--每日缘分点击事件");
            TodayFateManager fm = FateManagerHolder.getInstance().getManager();
            if (fm == null) {
                fm = new TodayFateManager();
                FateManagerHolder.getInstance().setManager(fm);
            }
            fm.setPending(true);
            fm.open(activity, 1, null);
        }
    }

    /**
     * 搭讪助手入口点击
     */
    private static void onAccostAideClick(Activity activity, View v) {
        CacheData data = CacheData.INSTANCE;
        DebugLog.logInfo("上线通知入口点击：性别= " + data.getMSex());
        // A sex value of 1 opens the male screen and tracks the male event. Any other value, 0
        // included, opens the female screen.
        if (data.getMSex() == 1) {
            // 男性
            AppUtils.startActivity(activity, ActivityAccostAideMan.class, false);
            AppUtil.trackEvent(activity, "click_HiAssistant_InMsgListPage_Male");
        } else {
            // 女性
            AppUtils.startActivity(activity, ActivityAccostAide.class, false);
            AppUtil.trackEvent(activity, "click_HiAssistant_InMsgListPage");
        }
    }

    /**
     * 客服入口点击
     */
    private static void onCustomerServiceClick(Activity activity, View v) {
        DebugLog.logDetail("客服--入口--点击事件");
        // The tracking event is recorded before the customer service page opens.
        AppUtil.trackEvent(activity, "click_ContactCS_InMsgListPage");
        AppUtil.startCustomerWeb(activity);
    }

    /**
     * 谁看过我入口点击
     */
    private static void onWhoSeeMeClick(Activity activity, View v) {
        DebugLog.logDetail("谁看过我--入口--点击事件");
        AppUtils.startActivity(activity, VisiterActivity.class, false);
    }

    private static void onCallRecordsClick(Activity activity, View v) {
        /* 通话记录点击 */
        DebugLog.logDetail("通话记录点击事件");
        AppUtils.startActivity(activity, CallRecordsActivity.class, false);
    }

    private static void openAppSettings(View v) {
        /* 引导用户开启推送 */
        Intent localIntent = new Intent();
        // NEW_TASK lets the intent start even if the context is not an activity in a task. The
        // intent opens the system app-details screen for the package named in the Uri.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri pkgUri = Uri.fromParts("package", "com.ckujth.yu",null);
        localIntent.setData(pkgUri);
        try {
            // The launch is skipped when there is no main activity, and any exception from
            // starting it is only printed.
            Activity activity = ActivityStack.getMainActivity();
            if (activity != null) {
                activity.startActivity(localIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定开启推送按钮的点击事件
     */
    public void bindStartPush(View root) {
        TextView startPush = root.findViewById(R.id.start_push);
        // Layouts without a start_push view are left unbound.
        if (startPush == null) {
            return;
        }

        startPush.setOnClickListener(v -> ChatEntranceManager.openAppSettings(v));
    }

    /**
     * 加载搭讪助手、客服、谁看过我、通话记录入口
     */
    public void bindEntrances(View root) {

        if (root == null) {
            return;
        }

        // Exactly one row is shown per channel: the UI_1 case shows the first row, the UI_3 case
        // the third, and any other channel hides both. Click handlers are bound only on the row
        // that is shown.
        LinearLayout itemEntranceChatUI1 = root.findViewById(R.id.itemEntranceChatUI1);
        LinearLayout itemEntranceChatUI3 = root.findViewById(R.id.itemEntranceChatUI3);

        switch (AppConfig.uiChannel) {
            case UI_1:
                itemEntranceChatUI1.setVisibility(View.VISIBLE);
                itemEntranceChatUI3.setVisibility(View.GONE);
                bindClickListeners(itemEntranceChatUI1);
                break;
            case UI_3:
                itemEntranceChatUI1.setVisibility(View.GONE);
                itemEntranceChatUI3.setVisibility(View.VISIBLE);
                bindClickListeners(itemEntranceChatUI3);
                break;
            default:
                itemEntranceChatUI1.setVisibility(View.GONE);
                itemEntranceChatUI3.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 加载功能入口开关配置
     */
    public void loadSwitchConfig(View root) {

        // When HomeInit already holds a config, it is applied at once and no request is made.
        TLDCSwitchConfigRes config = HomeInit.getInstance().getInitInfo();
        if (config != null) {
            DebugLog.logFlow("功能入口开关配置--数据= " + config);
            // 处理每日缘分
            updateFateEntrance(root, config);
            // 处理搭讪助手-上线通知入口显示
            bindOnlineNotify(root, config);
            return;
        }

        // root is checked for null only before the asynchronous load, since the callback keeps a
        // reference to it.
        if (root == null) {
            return;
        }

        // 加载从服务器获取的数据
        HomeInit.getInstance().init(state -> onSwitchConfigLoaded(root, state));
    }

    private void onSwitchConfigLoaded(View root, int state) {
        // The callback ignores state and rereads the config from HomeInit. If the config is still
        // null, the only effect is a log entry.
        final TLDCSwitchConfigRes config = HomeInit.getInstance().getInitInfo();

        if (config == null) {
            DebugLog.logInfo("功能入口开关配置--数据为空");
            return;
        }

        DebugLog.logFlow("功能入口开关配置--数据= " + config);

        // 处理每日缘分
        updateFateEntrance(root, config);
        // 处理搭讪助手-上线通知入口显示
        bindOnlineNotify(root, config);
    }

    /**
     * 加载搭讪助手未读数量
     */
    public void loadAccostBadge(View root) {
        // 加载搭讪助手未读数量
        CacheData data = CacheData.INSTANCE;
        // Only a sex value of 0 gets this badge; for other values the badge is left untouched. The
        // count comes from CacheData: 3 shows "3", 120 shows "99+", and 0 or less hides it.
        if (data.getMSex() != 0) {
            return;
        }
        FrameLayout rlHelloUnread = root.findViewById(R.id.layout_unread_num0);
        int num = data.getAccost_num();

        if (num > 0) {
            rlHelloUnread.setVisibility(View.VISIBLE);
            TextView tvHelloUnread = root.findViewById(R.id.tv_unread_num0);
            if (num > 99)
                tvHelloUnread.setText("99+");
            else
                tvHelloUnread.setText(AppUtil.toString(num));
        } else {
            rlHelloUnread.setVisibility(View.GONE);
        }
    }

    public void bindFateEntrance(View root, Activity activity) {
        final ImageView entrance = root.findViewById(R.id.today_fate_entrance);
        if (entrance == null) {
            return;
        }
        // Binds the click with the activity passed in, unlike the other entries, which use the
        // main activity.
        entrance.setOnClickListener(v -> ChatEntranceManager.onFateEntranceClick(activity, v));
    }

    /**
     * 加载与用户相关的信息，如未读数，未处理的搭讪用户数
     */
    public void loadUserPackage(View root, ConversationFraAdapter chatFragment) {
        DebugLog.logPrint("当前的通话记录信息:getUserPackageInfo");
        // The request is sent with a null first argument. On success the payload is cast to
        // TLDCUserMoney, stored in the wallet manager, AppConfig2, CallState, CacheData,
        // UserSession and PreferenceStore, and only then are the views updated.
        ApiRequests.getUserPackage2(null, new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code,int next) {
                super.onSuccess(data, msg, code,next);
                DebugLog.logPrint("当前的通话记录信息:"+data);
                TLDCUserMoney money = (TLDCUserMoney) data;
                WalletManager.getInstance().setUserMoney(money);
                app.media.AppConfig2.lastActiveTime = money.getG();
                CallState.INSTANCE.setLastActiveTime(money.getG());
                CacheData.INSTANCE.setIschattag(money.getJ());
                // 谁看过我数量赋值
                CacheData.INSTANCE.setWhoLookMeNum(money.getC());
                // 免费时长
                app.media.UserSession.INSTANCE.setFreeVideoTime(money.getP());
                // 免费视频消费金币
                app.media.UserSession.INSTANCE.setFreeVideoGold(money.getE());
                // 缓存是否可以使用自定义相册
                app.media.PreferenceStore.saveBalance(money.getA());
                // 设置谁看过我的红点
                updateWhoSeeMeBadge(root, money);
                
                DebugLog.logPrint("当前的通话记录信息:doHello");
                // 加载"搭讪助手"常驻入口
                updateAccostAide(root, money);

                DebugLog.logPrint("当前的通话记录信息:doCallRecord");
                // 加载通话记录入口UI
                updateCallRecordsTag(root, money);
            }
        });
    }

    private static void onOnlineNotifyClick(Activity activity, View v) {
        /* 上线通知入口点击 */
        AppUtils.startActivity(activity, ActivityAccostAide.class, false);
    }

    public void loadBanners(View root) {
        /* banner 图加载 */
        ApiRequests.getBannerList2(CacheData.INSTANCE.getMUserId(), null, new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code,int next) {
                super.onSuccess(data, msg, code,next);
                final TLDCBannerList list = (TLDCBannerList) data;
                // The indicator needs an activity to be built, so with no main activity the banner
                // is not touched.
                FragmentActivity activity = ActivityStack.getMainActivity();
                if (activity == null) {
                    return;
                }
                // getH() takes priority over getB(). A non-null getH() is shown alone with
                // ChatBannerAdapter; otherwise the getB() list is shown with BannerAdapter2, and a
                // null or empty list hides the banner.
                if (list.getH() != null) {
                    List<TLDCChatRedBadBanner> bannerList = new ArrayList<>();
                    bannerList.add(list.getH());

                    Banner banner = root.findViewById(R.id.chat_banner2);
                    banner.setVisibility(View.VISIBLE);
                    IndicatorView indicatorView = new IndicatorView(activity)
                            .setIndicatorColor(Color.parseColor("#cccccc"))
                            .setIndicatorSelectorColor(Color.WHITE);
                    ChatBannerAdapter bannerAdapter = new ChatBannerAdapter(R.layout.comnearby_banner_img_xml, bannerList);
                    banner.setIndicator(indicatorView);
                    banner.setAdapter(bannerAdapter);
                } else {
                    List<TLDCBannerBean> bannerBeans = list.getB();
                    if (bannerBeans != null && bannerBeans.size() > 0) {
                        Banner banner = root.findViewById(R.id.chat_banner2);
                        banner.setVisibility(View.VISIBLE);
                        IndicatorView indicatorView = new IndicatorView(activity)
                                .setIndicatorColor(Color.parseColor("#cccccc"))
                                .setIndicatorSelectorColor(Color.WHITE);
                        BannerAdapter2 bannerAdapter = new BannerAdapter2(R.layout.comnearby_banner_img_xml, bannerBeans);
                        banner.setIndicator(indicatorView);
                        banner.setAdapter(bannerAdapter);
                    } else {
                        root.findViewById(R.id.chat_banner2).setVisibility(View.GONE);
                    }
                }
            }
        });
    }
}
