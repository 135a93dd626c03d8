/*
 * Shows a non-cancelable dialog that lists users fetched from the server, lets the viewer choose
 * which of them to greet and which saved text, voice and photo greeting to use, and sends all
 * choices in one request. Control runs from loadChatUpList through the server query to
 * showChatUpDialog. That method builds either a RecyclerView grid or a set of preset item views,
 * depending on the theme flags. Once the greeting config has loaded, it wires the three greeting
 * tabs. The chosen greetings, the config, the current dialog and the pending query live in static
 * fields shared by every dialog this class opens. dismissDialog clears the chosen greetings after
 * a close or a send, and reset clears them along with the dialog and query references.
 */
package app.push;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.TLDCChatUpUser;
import com.jaltavel.baselibrary.bean.TLDCChatUpUserList;
import com.jaltavel.baselibrary.bean.TLDCMyHelloContentCfg;
import com.jaltavel.baselibrary.bean.TLDCSendChatUpHttpResultV2;
import com.jaltavel.baselibrary.bean.TLDCUserHelloContentVoV3;

import io.reactivex.disposables.Disposable;

import app.api.ApiCallback;
import app.api.ApiRequests;

import app.adapter.ChatUpGirlAdapter;
import app.adapter.HelloDialogHiAdapter;
import app.adapter.PhotoHelloAdapter;

import app.ui.DialogManager;

import app.media.AnchorSide;
import app.media.AppContextHolder;
import app.media.AppUtils;
import app.media.DebugLog;
import app.media.DrawableUtils;
import app.media.ImageHelper;
import app.media.ToastUtils;

import dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import app.ext.ViewExt;

import dialog.LoadingDialogManager;

import decoration.GridSpaceDecoration;

import app.theme.FeatureFlag;
import theme.ThemeUtil;

import app.style.ChatUpTheme;

import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.MFGT;

/**
 * 每日缘分打招呼弹窗：展示缘分用户，选择文字 / 语音 / 相册招呼后批量发送。
 */
public class HelloGreetManager {

    /**
     * Empty string means nothing chosen for that kind; a send needs text or voice to be non-empty,
     * while photo alone is not enough. The values stay set until overwritten, clearSelections
     * runs, or reset is called.
     */
    private static String selectedTextHello = "";
    private static String selectedVoiceHello = "";
    private static String selectedPhotoHello = "";

    /**
     * Assigned only after EditHelloManager reports result 1; bindHelloSection returns early while
     * it is null, and reset does not clear it.
     */
    private static TLDCMyHelloContentCfg helloContentCfg;
    /**
     * Holds the most recently built dialog; the close button dismisses whatever this field holds
     * at click time, not necessarily the dialog the button belongs to.
     */
    private static CommonDialog dialog;
    /**
     * The pending daily-list query; it is disposed before a new query starts and in reset, so an
     * earlier response cannot open an extra dialog.
     */
    private static Disposable disposable;

    /**
     * Drops the dialog reference without dismissing it, cancels any pending query and empties the
     * chosen greetings; helloContentCfg is left as it is.
     */
    public static void reset() {
        dialog = null;
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = null;
        selectedTextHello = "";
        selectedVoiceHello = "";
        selectedPhotoHello = "";
    }

    public static void loadChatUpList(Activity activity) {
        // When getUserState() returns 1, nothing is requested and no dialog or loading indicator
        // appears.
        if (AppUtils.getUserState() == 1) {
            return;
        }
        // Shown before the request; both callbacks dismiss it first, so it never outlives the
        // response.
        LoadingDialogManager.getInstance().show(activity);
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = ApiRequests.queryDailyChatUp(null, new ApiCallback() {
            @Override
            public void onFail(String msg, int code, int index) {
                super.onFail(msg, code, index);
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.showMessage(msg);
            }

            @Override
            public void onSuccess(Object data, String msg, int code, int index) {
                super.onSuccess(data, msg, code, index);
                LoadingDialogManager.getInstance().dismiss();
                // The instanceof test also rejects null; any other payload falls through to
                // toasting the server message instead of opening the dialog.
                if (data != null && (data instanceof TLDCChatUpUserList)) {
                    HelloGreetManager.showChatUpDialog(activity, (TLDCChatUpUserList) data);
                    return;
                }
                ToastUtils.showMessage(msg);
            }
        });
    }

    private static void showChatUpDialog(Activity activity, TLDCChatUpUserList chatUpUserList) {
        // Built non-cancelable, so it closes only through the close button or after a send
        // finishes, both via dismissDialog.
        dialog = new CommonDialog.Builder(activity).setLayout(ChatUpTheme.getLayoutId()).setCancelable(false).build();
        dialog.setViewClickListener(R.id.yuanFenClose, v -> {
            onCloseClick(v);
        });

        // These themes get the RecyclerView grid, where user selection is stored on the data
        // items; every other theme uses the preset item views, where selection is stored in view
        // tags.
        if (ThemeUtil.isAnyUi(FeatureFlag.UI_HXL, FeatureFlag.UI_SPYL,
                FeatureFlag.UI_AXY, FeatureFlag.UI_FJSL,
                FeatureFlag.UI_FJJY, FeatureFlag.UI_MY,
                FeatureFlag.UI_BDXY, FeatureFlag.UI_FJCL,
                FeatureFlag.UI_FJZNYA, FeatureFlag.UI_LELE,
                FeatureFlag.UI_MEIAI)){
            bindRecyclerChatUpList(activity, chatUpUserList);
        } else {
            bindLegacyChatUpViews(activity, chatUpUserList);
        }


        final TextView voiceTv = dialog.findViewById(R.id.yuanFenGirlVoice);
        final TextView textTv = dialog.findViewById(R.id.yuanFenGirlText);
        final TextView photoTv = dialog.findViewById(R.id.yuanFenGirlPhoto);

        // Example: with a compact or pink compact theme, 14 instead of 16 is passed through
        // AppUtil.getFontSize before being applied to all three tab titles.
        int textSize = 16;
        if (ThemeUtil.isCompactTheme() || ThemeUtil.isPinkCompactTheme()) {
            textSize = 14;
        }
        float myTextSize = AppUtil.getFontSize(AppContextHolder.Companion.getContext(), textSize);
        voiceTv.setTextSize(myTextSize);
        textTv.setTextSize(myTextSize);
        photoTv.setTextSize(myTextSize);

        EditHelloManager editHelloManager = new EditHelloManager();

        // The tabs get click listeners only when the config call reports 1; for any other result
        // the tabs stay inert and no greeting can be picked.
        editHelloManager.myHelloContentCfg(result -> {
            if (result == 1) {
                helloContentCfg = editHelloManager.getHelloCfg();
                bindVoiceTab(activity, dialog);
                bindTextTab(activity, dialog);
                bindPhotoTab(activity, dialog);
            }
        });

        // An exception from show is printed and swallowed, leaving the unshown dialog still
        // referenced by the static field.
        try {
            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static void bindRecyclerChatUpList(Activity activity, TLDCChatUpUserList chatUpUserList) {

        List<TLDCChatUpUser> dataList = chatUpUserList.getA();

        RecyclerView recyclerView = dialog.findViewById(R.id.chat_up_rcl);
        TextView emptyTv = dialog.findViewById(R.id.fate_girl_null_tip);
        // Even with no users the greet button is wired; after a greeting is chosen, a click
        // reaches sendChatUpHello, which stops with its no-users toast.
        if (dataList == null || dataList.size() == 0) {
            DebugLog.logFlow("每日缘分入口：缘分人数为 0");
            emptyTv.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            updateGreetButtonState(dialog, false);
            bindGreetButton(activity, dialog, dataList);
            return;
        }

        emptyTv.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        ChatUpGirlAdapter chatUpGirlAdapter = new ChatUpGirlAdapter(dataList);
        // Three columns in a vertical grid; the adapter is attached before the layout manager,
        // which RecyclerView accepts in either order.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3, LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(chatUpGirlAdapter);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);

        // 创建并设置分割线
        if(recyclerView.getItemDecorationCount() == 0){
            int spacing = AppUtil.dip2px(activity,10f);
            boolean includeEdge = false;
            recyclerView.addItemDecoration(new GridSpaceDecoration(3, spacing, includeEdge));
        }

        // 点击切换选中状态：getD() 为 0 表示选中
        chatUpGirlAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Toggles the item: 0 (selected) becomes 1 and shows the normal icon, anything else
            // becomes 0 and shows the chosen icon. The icon on the clicked view is changed
            // directly, without notifying the adapter.
            if (dataList.get(position).getD() == 0) {
                DebugLog.logInfo("chatUpGirlAdapter今日缘分--变未选中");
                ImageView  icon = view.findViewById(R.id.chatup_xuan);
                icon.setImageResource(R.mipmap.comnearby_lib_fate_item_chose_normal_icon);
                // 维护 check 状态
                dataList.get(position).setD(1);
            } else {
                DebugLog.logInfo("chatUpGirlAdapter今日缘分--变选中");
                ImageView  icon = view.findViewById(R.id.chatup_xuan);
                icon.setImageResource(R.mipmap.comnearby_lib_fate_item_chose_icon);
                // 维护 check 状态
                dataList.get(position).setD(0);
            }
        });

        bindGreetButton(activity, dialog, dataList);
    }


    private static void bindLegacyChatUpViews(Activity activity, TLDCChatUpUserList chatUpUserList) {

        // The preset layout must be a LinearLayout whose direct children are all ViewGroups
        // (rows); a non-ViewGroup child would throw on the cast.
        List<TLDCChatUpUser> dataList = chatUpUserList.getA();
        if (dataList == null || dataList.size() == 0) {
            DebugLog.logFlow("每日缘分入口：缘分人数为 0");
            dialog.findViewById(R.id.fate_girl_null_tip).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.yuanFenContent).setVisibility(View.GONE);
            updateGreetButtonState(dialog, false);
            // Passing a null view list makes sendLegacyChatUpHello stop with its no-users toast.
            bindLegacyGreetButton(activity, dialog, dataList, null);
            return;
        }
        dialog.findViewById(R.id.fate_girl_null_tip).setVisibility(View.GONE);
        dialog.findViewById(R.id.yuanFenContent).setVisibility(View.VISIBLE);

        List<View> viewList = new ArrayList<>();
        LinearLayout tRelativeLayout = dialog.findViewById(R.id.yuanFenContent);
        // Example: two rows of three slots give six views in row order. Each is made INVISIBLE
        // first, so unused slots keep their space but show nothing.
        for (int i = 0; i < tRelativeLayout.getChildCount(); i++) {
            ViewGroup tLinearLayout = (ViewGroup) tRelativeLayout.getChildAt(i);
            for (int j = 0; j < tLinearLayout.getChildCount(); j++) {
                View tItemLayout = tLinearLayout.getChildAt(j);
                tItemLayout.setVisibility(View.INVISIBLE);
                viewList.add(tItemLayout);
            }
        }
        // 填充数据
        fillChatUpItems(activity, dataList, viewList);
        bindLegacyGreetButton(activity, dialog, dataList, viewList);
    }

    // 将用户数据填充到预置的条目布局中，多出的用户不显示
    private static void fillChatUpItems(Activity activity, List<TLDCChatUpUser> dataList, List<View> viewList) {
        // User i goes into slot i; with eight users and six slots only the first six are shown and
        // the rest are never selectable.
        int viewCount = viewList.size();
        for (int position = 0; position < dataList.size(); position++) {
            if (position >= viewCount) {
                return;
            }
            TLDCChatUpUser chatUpUser = dataList.get(position);
            View itemView = viewList.get(position);
            itemView.setVisibility(View.VISIBLE);
            TextView nameTv = itemView.findViewById(R.id.yuanFenItemName);
            nameTv.setText(chatUpUser.getB());
            ImageView avatarIv = itemView.findViewById(R.id.yuanFenItemIcon);
            // Avatar corners are rounded on all sides with radius argument 3.
            ImageHelper.loadRoundedImage(avatarIv, chatUpUser.getC(), AnchorSide.ALL, 3);
            // 默认选中
            itemView.setTag(1);
            itemView.setOnClickListener(v -> toggleItemCheck(v));
        }
    }

    // 绑定“立即打招呼”按钮的点击事件，并重置按钮透明度
    private static void bindGreetButton(Activity activity, CommonDialog dialog, List<TLDCChatUpUser> dataList) {
        // Each call replaces the button's previous listener; the button starts dimmed until a text
        // or voice greeting is chosen.
        final TextView greetBtn = dialog.findViewById(R.id.yuanFenGirlHello);
        greetBtn.setOnClickListener(v -> {
            onSendGreetClick(greetBtn, activity, dialog, dataList, v);
        });
        updateGreetButtonState(dialog, false);
    }

    private static void bindLegacyGreetButton(Activity activity, CommonDialog dialog, List<TLDCChatUpUser> dataList, List<View> viewList) {
        final TextView greetBtn = dialog.findViewById(R.id.yuanFenGirlHello);
        greetBtn.setOnClickListener(v -> {
            onSendLegacyGreetClick(greetBtn, activity, dialog, dataList, viewList, v);
        });
        updateGreetButtonState(dialog, false);
    }

    private static void onSendGreetClick(TextView greetBtn, Activity activity, CommonDialog dialog, List<TLDCChatUpUser> dataList, View view) {
        // This check runs before the user list is examined, so with no greeting chosen the toast
        // about greetings wins over any user-selection message.
        if (TextUtils.isEmpty(selectedVoiceHello) && TextUtils.isEmpty(selectedTextHello)) {
            ToastUtils.showMessage("语音和文字至少选择一项哦~");
        } else {
            AppUtils.preventRepeatClick(greetBtn, 1000);
            sendChatUpHello(activity, dialog, dataList);
        }
    }

    private static void onSendLegacyGreetClick(TextView greetBtn, Activity activity, CommonDialog dialog, List<TLDCChatUpUser> dataList, List<View> viewList, View view) {
        // Same greeting check as the grid path; only the send step differs, because selection is
        // read from view tags.
        if (TextUtils.isEmpty(selectedVoiceHello) && TextUtils.isEmpty(selectedTextHello)) {
            ToastUtils.showMessage("语音和文字至少选择一项哦~");
        } else {
            AppUtils.preventRepeatClick(greetBtn, 1000);
            sendLegacyChatUpHello(activity, dialog, dataList, viewList);
        }
    }

    private static void showSendResult(String msg) {
        // Every send result message is toasted, whether or not it carries content.
        ToastUtils.showMessage(msg);
        if (!TextUtils.isEmpty(msg) && msg.contains("消息已过期")) {
            ToastUtils.showMessage(msg);
        }
    }

    private static void sendChatUpHello(Activity activity, CommonDialog dialog, List<TLDCChatUpUser> dataList) {

        List<Long> selectedChatUpGirlIDList = new ArrayList<>();
        // The empty check comes first, so the selection is only collected from a non-null list.
        // It gives its own message before the "pick at least one" check.
        if (dataList == null || dataList.isEmpty()) {
            ToastUtils.showMessage("没有可打招呼的用户哦~");
            return;
        }
        // Gathers getA() of each item whose getD() is 0, in list order.
        selectedChatUpGirlIDList.addAll(collectSelectedIds(dataList));
        if (selectedChatUpGirlIDList.isEmpty()) {
            ToastUtils.showMessage("至少选择一个用户进行打招呼哦~");
            return;
        }
        DebugLog.logPrint("打招呼的用户ID列表= " + selectedChatUpGirlIDList);

        //发起打招呼请求
        TLDCSendChatUpHttpResultV2 sendChatUpHttpResultV2 = new TLDCSendChatUpHttpResultV2(AppUtils.getUserId(), selectedChatUpGirlIDList, selectedVoiceHello, selectedTextHello, 0, true, selectedPhotoHello);

        LoadingDialogManager.getInstance().show(activity);

        // Both outcomes dismiss the dialog, and dismissDialog clears the chosen greetings, so a
        // failed send also loses the choices.
        ApiRequests.sendAutoHello(sendChatUpHttpResultV2, null, 0, new ApiCallback() {
            @Override
            public void onFail(String msg, int code, int index) {
                super.onFail(msg, code, index);
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.showMessage(msg);
                dismissDialog(dialog);
            }

            @Override
            public void onSuccess(Object data, String msg, int code, int index) {
                super.onSuccess(data, msg, code, index);
                LoadingDialogManager.getInstance().dismiss();
                // 处理请求结果
                showSendResult(msg);
                dismissDialog(dialog);
            }
        });

        DebugLog.logPrint("选中的用户，招呼：文字招呼= " + selectedTextHello + "_语音招呼= " + selectedVoiceHello + "_图片招呼= " + selectedPhotoHello);
    }

    private static void sendLegacyChatUpHello(Activity activity, CommonDialog dialog, List<TLDCChatUpUser> dataList, List<View> viewList) {

        List<Long> selectedChatUpGirlIDList = new ArrayList<>();

        // A null view list arrives only from the empty-data branch of bindLegacyChatUpViews.
        if (viewList == null) {
            ToastUtils.showMessage("没有可打招呼的用户哦~");
            return;
        }

        // Walks min(users, slots) positions, matching how fillChatUpItems filled them. Example:
        // with eight users and six slots, positions 0 to 5 are checked, and each slot there
        // carries an Integer tag set by fillChatUpItems.
        for (int position = 0; position < dataList.size(); position++) {
            if (position >= viewList.size()) {
                break;
            }
            View view = viewList.get(position);
            // In this path a tag of 1 means selected, the opposite of the grid path, where getD()
            // of 0 means selected.
            if ((int) view.getTag() == 1) {
                //选中
                TLDCChatUpUser tLDCChatUpGirl = dataList.get(position);
                selectedChatUpGirlIDList.add(tLDCChatUpGirl.getA());
                DebugLog.logFlow("选中的用户：" + tLDCChatUpGirl.getB());
            }
        }

        if (selectedChatUpGirlIDList.size() <= 0) {
            ToastUtils.showMessage("至少选择一个用户进行打招呼哦~");
            return;
        }

        DebugLog.logPrint("打招呼的用户ID列表= " + selectedChatUpGirlIDList);

        //发起打招呼请求
        TLDCSendChatUpHttpResultV2 sendChatUpHttpResultV2 = new TLDCSendChatUpHttpResultV2(AppUtils.getUserId(), selectedChatUpGirlIDList, selectedVoiceHello, selectedTextHello, 0, true, selectedPhotoHello);

        LoadingDialogManager.getInstance().show(activity);

        ApiRequests.sendAutoHello(sendChatUpHttpResultV2, null, 0, new ApiCallback() {
            @Override
            public void onFail(String msg, int code, int index) {
                super.onFail(msg, code, index);
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.showMessage(msg);
                dismissDialog(dialog);
            }

            @Override
            public void onSuccess(Object data, String msg, int code, int index) {
                super.onSuccess(data, msg, code, index);
                LoadingDialogManager.getInstance().dismiss();
                // 处理请求结果
                showSendResult(msg);
                dismissDialog(dialog);
            }
        });

        DebugLog.logPrint("选中的用户，招呼：文字招呼= " + selectedTextHello + "_语音招呼= " + selectedVoiceHello + "_图片招呼= " + selectedPhotoHello);
    }

    /**
     * Clears only the chosen values; tab visuals, item flags and helloContentCfg are untouched.
     */
    private static void clearSelections() {
        selectedTextHello = "";
        selectedVoiceHello = "";
        selectedPhotoHello = "";
    }

    /**
     * Resets one non-active tab to the collapsed arrow and grey text, then picks its icon. The int
     * chosen by the active type is itself passed to setHelloIcon as a type. Example: active type 0
     * with the arguments (1,0,1) takes textIcon=1, so setHelloIcon shows the voice icon; active
     * type 2 with (2,2,0) takes voiceIcon=0, so the text icon appears.
     */
    private static void setHelloTabState(int type, ImageView iv, TextView tv, int textIcon, int photoIcon, int voiceIcon){
        iv.setImageResource(R.mipmap.comnearby_icon_hello_up);
        tv.setTextColor(ViewExt.color(R.color.color_9C9C9C));
        if (type == 0) {
            setHelloIcon(textIcon,tv,R.mipmap.comnearby_icon_hello_image_1, R.mipmap.comnearby_icon_hello_text_1, R.mipmap.comnearby_icon_hello_voice_1);
        } else if (type == 1) {
            setHelloIcon(photoIcon,tv,R.mipmap.comnearby_icon_hello_image_1, R.mipmap.comnearby_icon_hello_text_1, R.mipmap.comnearby_icon_hello_voice_1);
        } else {
            setHelloIcon(voiceIcon,tv,R.mipmap.comnearby_icon_hello_image_1, R.mipmap.comnearby_icon_hello_text_1, R.mipmap.comnearby_icon_hello_voice_1);
        }
    }

    /**
     * The whole row is the click target; the photo tab maps to type 2, the voice tab to 1 and the
     * text tab to 0.
     */
    private static void bindPhotoTab(Activity activity, CommonDialog dialog) {
        if (activity==null || dialog==null) return;
        final TextView btn = dialog.findViewById(R.id.yuanFenGirlPhoto);
        final ImageView iv = dialog.findViewById(R.id.yuanFenGirlPhotoImg);
        LinearLayout tLinearLayout = dialog.findViewById(R.id.yuanFenPhotoLl);
        tLinearLayout.setOnClickListener(v -> {
            onPhotoChoseClick(dialog, btn, activity, iv, v);
        });
    }

    private static void bindTextTab(Activity activity, CommonDialog dialog) {
        if (activity==null || dialog==null) return;
        final TextView btn = dialog.findViewById(R.id.yuanFenGirlText);
        final ImageView iv = dialog.findViewById(R.id.yuanFenGirlTextImg);
        LinearLayout tLinearLayout = dialog.findViewById(R.id.yuanFenTextLl);
        tLinearLayout.setOnClickListener(v -> {
            onTextChoseClick(dialog, btn, activity, iv, v);
        });
    }

    private static void bindVoiceTab(Activity activity, CommonDialog dialog) {
        if (activity==null || dialog==null) return;
        final TextView btn = dialog.findViewById(R.id.yuanFenGirlVoice);
        final ImageView iv = dialog.findViewById(R.id.yuanFenGirlVoiceImg);
        LinearLayout tLinearLayout = dialog.findViewById(R.id.yuanFenVoiceLl);
        tLinearLayout.setOnClickListener(v -> {
            onVoiceChoseClick(dialog, btn, activity, iv, v);
        });
    }

    /**
     * Dismisses the static dialog field rather than the view's own dialog.
     */
    private static void onCloseClick(View v) {
        dismissDialog(dialog);
    }

    /**
     * A null dialog does nothing; the selections are cleared only if DialogManager's dismiss does
     * not throw.
     */
    private static void dismissDialog(CommonDialog dialog){
        if (dialog != null) {
            try {
                DialogManager.getInstance().dismissDialog(dialog);
                clearSelections();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns a fresh list on every call; an empty input yields an empty list, which the caller
     * reports as no user selected.
     */
    private static ArrayList<Long> collectSelectedIds(List<TLDCChatUpUser> dataList) {
        ArrayList<Long> selectedChatUpGirlIDList = new ArrayList<>();
        if (dataList.size() == 0) {
            return selectedChatUpGirlIDList;
        }
        for (int position = 0; position < dataList.size(); position++) {
            if (dataList.get(position).getD() == 0) {
                //选中
                selectedChatUpGirlIDList.add(dataList.get(position).getA());
                DebugLog.logInfoWithTag( "FYuanFenGirlNew","遍历获取选中的招呼列表ID_"+dataList.get(position).getA());
            }
        }
        return selectedChatUpGirlIDList;
    }

    /**
     * Opens the text section when the shared panel is closed (tag "0") or when this tab is not the
     * open one (tag "0"). Otherwise the panel is open on this tab, and the click collapses it. A
     * view with no tag yields "null", which matches neither test, so that first click collapses
     * and writes 0 tags. Example: with the panel open on voice, a text click sees "1" and "0" and
     * switches to text.
     */
    private static void onTextChoseClick(CommonDialog dialog, TextView tvTitle, Activity activity, ImageView ivStatus, View view) {

        View vBg = dialog.findViewById(R.id.yuanFenChoseItemBg);
        String panelTag = String.valueOf(vBg.getTag());
        String tabTag = String.valueOf(tvTitle.getTag());
        DebugLog.logDebug("缘分_文字招呼点击_tag= " + panelTag + "_tag1= " + tabTag);
        if (panelTag.equals( "0")) {
            bindHelloSection(activity, dialog, tvTitle, ivStatus, 0);
        } else if (tabTag.equals("0")) {
             bindHelloSection(activity, dialog, tvTitle, ivStatus, 0);
        } else {
            updateHelloTab(dialog,tvTitle,ivStatus, false, 0);
        }
    }

    /**
     * Same open/collapse decision as the text tab, with type 2.
     */
    private static void onPhotoChoseClick(CommonDialog dialog, TextView tvTitle, Activity activity, ImageView ivStatus, View view) {

        View vBg = dialog.findViewById(R.id.yuanFenChoseItemBg);
        String panelTag = String.valueOf(vBg.getTag());
        String tabTag = String.valueOf(tvTitle.getTag());
        DebugLog.logDebug("缘分_相册招呼点击_tag= " + panelTag + "_tag1= " + tabTag);
        if (panelTag.equals("0")) {
            bindHelloSection(activity, dialog, tvTitle, ivStatus, 2);
        } else if (tabTag.equals("0")) {
            bindHelloSection(activity, dialog, tvTitle, ivStatus, 2);
        } else {
            updateHelloTab(dialog,tvTitle,ivStatus, false, 2);
        }


    }

    /**
     * Same open/collapse decision as the text tab, with type 1.
     */
    private static void onVoiceChoseClick(CommonDialog dialog, TextView tvTitle, Activity activity, ImageView ivStatus, View view) {

        View vBg = dialog.findViewById(R.id.yuanFenChoseItemBg);
        String panelTag = String.valueOf(vBg.getTag());
        String tabTag = String.valueOf(tvTitle.getTag());
        DebugLog.logDebug("缘分_语音招呼点击_tag= " + panelTag + "_tag1= " + tabTag);
        if (panelTag.equals("0")) {
            bindHelloSection(activity, dialog, tvTitle, ivStatus, 1);
        } else if (tabTag.equals("0")) {
             bindHelloSection(activity, dialog, tvTitle, ivStatus, 1);
        } else {
            updateHelloTab(dialog,tvTitle,ivStatus,false, 1);
        }
    }

    private static void toggleItemCheck(View view) {
        // The int cast requires an Integer tag, which fillChatUpItems sets on every slot that gets
        // a listener.
        int viewTag = (int) view.getTag();
        ImageView avatarIvChose = view.findViewById(R.id.yuanFenItemCheck);
        if (viewTag == 1) {
            view.setTag(0);
            avatarIvChose.setImageResource(R.mipmap.comnearby_lib_fate_item_chose_normal_icon);
        } else {
            view.setTag(1);
            avatarIvChose.setImageResource(R.mipmap.comnearby_lib_fate_item_chose_icon);
        }
    }

    // 汇总 三种招呼分类页面被点击时需要进行的样式变化与数据更新
    private static void bindHelloSection(Activity activity, CommonDialog dialog, TextView tvTitle, ImageView ivStatus, int type) {
        if (activity == null || dialog == null || helloContentCfg == null) {
            return;
        }

        List<TLDCUserHelloContentVoV3> alist = getHelloList(type);

        updateHelloTab(dialog, tvTitle, ivStatus,true, type);

        RecyclerView rcItem = dialog.findViewById(R.id.yuanFenChoseItemRl);
        View llContent = dialog.findViewById(R.id.yuanFenChoseItemLayout);
        TextView tvNull = dialog.findViewById(R.id.yuanFenChoseNull);
        TextView tvNullTv = dialog.findViewById(R.id.yuanFenChoseNullTv);
        // Shows the section header by default; the photo branch hides it again below.
        TextView tvContent = dialog.findViewById(R.id.yuanFenTitleTv);

        if (tvContent != null) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(getTitleText(type));
        }

        // An empty or null list shows an empty-state message whose click opens the matching edit
        // page. tvNull, unlike the other views here, is not null-checked, so the layout must
        // contain it.
        if (alist == null || alist.isEmpty()) {
            if (tvNullTv != null) {
                tvNullTv.setVisibility(View.VISIBLE);
                tvNullTv.setText(getEmptyText(type));
                // Only compact themes add an icon to the empty-state text.
                if (ThemeUtil.isCompactTheme() || ThemeUtil.isPinkCompactTheme()) {
                    DrawableUtils.INSTANCE.setTextDrawable(tvNullTv, getEmptyIcon(type), 1);
                }
            }
            if (null != llContent)
                llContent.setVisibility(View.GONE);

            tvNull.setVisibility(View.VISIBLE);
            tvNull.setText(getEmptyHint(type));
            tvNull.setOnClickListener(view -> {
                gotoEditHello(type, activity, view);
            });
        } else {
            if (null != llContent)
                llContent.setVisibility(View.VISIBLE);
            tvNull.setVisibility(View.GONE);
            if (tvNullTv != null) {
                tvNullTv.setVisibility(View.GONE);
            }

            // Text and voice lists share HelloDialogHiAdapter, with mode 0 or 1; photos use a
            // three-column grid.
            if(type == 0){
                HelloDialogHiAdapter helloDialogHiAdapter = new HelloDialogHiAdapter(alist, 0);
                rcItem.setAdapter(helloDialogHiAdapter);
                rcItem.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
                helloDialogHiAdapter.setOnItemClickListener((adapter, view, position) -> {
                    onTextHelloSelected(alist, dialog, tvTitle, ivStatus, type, helloDialogHiAdapter, adapter, view, position);
                });
            } else if (type == 2) {
                if (tvContent != null) {
                    tvContent.setVisibility(View.GONE);
                }
                PhotoHelloAdapter photoHelloAdapter = new PhotoHelloAdapter(alist);
                rcItem.setAdapter(photoHelloAdapter);
                rcItem.setLayoutManager(new GridLayoutManager(activity, 3, LinearLayoutManager.VERTICAL, false));
                photoHelloAdapter.setOnItemClickListener((adapter, view, position) -> {
                    onPhotoHelloSelected(alist, dialog, tvTitle, ivStatus, type, photoHelloAdapter, adapter, view, position);
                });
            } else {
                HelloDialogHiAdapter helloDialogHiAdapter = new HelloDialogHiAdapter(alist, 1);
                rcItem.setAdapter(helloDialogHiAdapter);
                rcItem.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
                helloDialogHiAdapter.setOnItemClickListener((adapter, view, position) -> {
                    onVoiceHelloSelected(alist, dialog, tvTitle, ivStatus, type, helloDialogHiAdapter, adapter, view, position);
                });
            }
        }
    }

    private static void gotoEditHello(int type, Activity activity, View view) {
        // Type 0 opens the text editor with both flags false, type 2 the photo editor, and any
        // other type the voice editor.
        if (type == 0) {
            MFGT.INSTANCE.gotoEditHelloHiAt(activity, false, false);
        } else if (type == 2) {
            MFGT.INSTANCE.gotoEditHelloPhotoAt(activity);
        } else {
            DebugLog.logDebug("今日缘分--无语音招呼--点击跳转编辑页");
            MFGT.INSTANCE.gotoEditHelloVoiceAt(activity);
        }
    }

    // 维护 文字招呼的点击逻辑与状态变化
    private static void onTextHelloSelected(List<TLDCUserHelloContentVoV3> alist, CommonDialog dialog, TextView tvTitle, ImageView ivStatus, int type, HelloDialogHiAdapter helloDialogHiAdapter, BaseQuickAdapter adapter, View view, int position) {
        DebugLog.logDebug("今日缘分--文字招呼选中= " + position);
        markSelectedHello(alist, position);
        selectedTextHello = alist.get(position).getA();
        updateHelloTab(dialog, tvTitle, ivStatus,false, type);
        updateGreetButtonState(dialog, true);
        helloDialogHiAdapter.notifyDataSetChanged();
    }

    // 维护 语音招呼的点击逻辑与状态变化
    private static void onVoiceHelloSelected(List<TLDCUserHelloContentVoV3> alist, CommonDialog dialog, TextView tvTitle, ImageView ivStatus, int type, HelloDialogHiAdapter helloDialogHiAdapter, BaseQuickAdapter adapter, View view, int position) {
        DebugLog.logDebug("今日缘分--语音招呼选中= " + position);
        markSelectedHello(alist, position);
        selectedVoiceHello = alist.get(position).getA();
        updateHelloTab(dialog, tvTitle, ivStatus,false, type);
        updateGreetButtonState(dialog, true);
        helloDialogHiAdapter.notifyDataSetChanged();
    }

    // 维护 相册招呼的点击逻辑与状态变化
    private static void onPhotoHelloSelected(List<TLDCUserHelloContentVoV3> alist, CommonDialog dialog, TextView tvTitle, ImageView ivStatus, int type, PhotoHelloAdapter photoHelloAdapter, BaseQuickAdapter adapter, View view, int position) {
        DebugLog.logDebug("今日缘分--图片招呼选中= " + position);
        markSelectedHello(alist, position);
        selectedPhotoHello = alist.get(position).getA();
        updateHelloTab(dialog, tvTitle, ivStatus,false, type);
        updateGreetButtonState(dialog, true);
        photoHelloAdapter.notifyDataSetChanged();
    }

    // 将选中的招呼状态写入数据结构
    private static void markSelectedHello(List<TLDCUserHelloContentVoV3> alist, int position) {
        if (alist != null) {
            for(int i = 0; i < alist.size(); ++i) {
                alist.get(i).setD(false);
            }
            alist.get(position).setD(true);
        }
    }

    /**
     * Restyles the active tab and the shared panel. The views named voice and photo here are
     * simply the two other tabs. For type 0 they are the voice and photo tabs, for type 2 the
     * voice and text tabs, and for type 1 the text and photo tabs. isTextContent is true when the
     * active type already has a chosen greeting.
     */
    private static void updateHelloTab(CommonDialog dialog, TextView tvTitle, ImageView ivStatus, Boolean isChosen, int type) {
        if (dialog != null) {
            TextView tvVoice;
            TextView tvPhoto;
            ImageView ivVoice;
            ImageView ivPhoto;
            boolean isTextContent;
            if (type == 0) {
                ivVoice = dialog.findViewById(R.id.yuanFenGirlVoiceImg);
                tvVoice = dialog.findViewById(R.id.yuanFenGirlVoice);
                ivPhoto = dialog.findViewById(R.id.yuanFenGirlPhotoImg);
                tvPhoto = dialog.findViewById(R.id.yuanFenGirlPhoto);
                isTextContent = !TextUtils.isEmpty(selectedTextHello);
            } else if (type == 2) {
                ivVoice = dialog.findViewById(R.id.yuanFenGirlVoiceImg);
                tvVoice = dialog.findViewById(R.id.yuanFenGirlVoice);
                ivPhoto = dialog.findViewById(R.id.yuanFenGirlTextImg);
                tvPhoto = dialog.findViewById(R.id.yuanFenGirlText);
                isTextContent = !TextUtils.isEmpty(selectedPhotoHello);
            } else {
                ivVoice = dialog.findViewById(R.id.yuanFenGirlTextImg);
                tvVoice = dialog.findViewById(R.id.yuanFenGirlText);
                ivPhoto = dialog.findViewById(R.id.yuanFenGirlPhotoImg);
                tvPhoto = dialog.findViewById(R.id.yuanFenGirlPhoto);
                isTextContent = !TextUtils.isEmpty(selectedVoiceHello);
            }

            FrameLayout bgView = dialog.findViewById(R.id.yuanFenChoseItemBg);
            int deepColor = R.color.main_color;
            int icon;
            // Opening shows the panel and tags both the panel and this title 1; collapsing hides
            // it and tags both 0. The onXxxChoseClick methods read these tags on the next click.
            if (isChosen) {
                bgView.setVisibility(View.VISIBLE);
                bgView.setTag(Integer.valueOf(1));
                ivStatus.setImageResource(R.mipmap.comnearby_icon_hello_next);
                if (ThemeUtil.isMainColorTheme()) {
                    tvTitle.setTextColor(ViewExt.color(R.color.main_color));
                    float myTextSize = AppUtil.getFontSize(AppContextHolder.Companion.getContext(), 18);
                    tvTitle.setTextSize(myTextSize);
                } else {
                    tvTitle.setTextColor(ViewExt.color(R.color.main_color2));
                }
                tvTitle.setTag(Integer.valueOf(1));
                setHelloIcon(type, tvTitle, R.mipmap.comnearby_icon_hello_image_2, R.mipmap.comnearby_icon_hello_text_2, R.mipmap.comnearby_icon_hello_voice_2);
            } else {
                bgView.setVisibility(View.GONE);
                bgView.setTag(Integer.valueOf(0));
                ivStatus.setImageResource(R.mipmap.comnearby_icon_hello_up);
                if (ThemeUtil.isMainColorTheme()) {
                    tvTitle.setTextColor(ViewExt.color(R.color.main_color));
                    float myTextSize = AppUtil.getFontSize(AppContextHolder.Companion.getContext(), 16);
                    tvTitle.setTextSize(myTextSize);
                } else {
                    tvTitle.setTextColor(ViewExt.color(R.color.color_9C9C9C));
                }
                setHelloIcon(type, tvTitle, R.mipmap.comnearby_icon_hello_image_1, R.mipmap.comnearby_icon_hello_text_1, R.mipmap.comnearby_icon_hello_voice_1);
                tvTitle.setTag(Integer.valueOf(0));
            }

            // The other titles are tagged 0, so the next click on either of them opens its own
            // section instead of collapsing.
            tvVoice.setTag(Integer.valueOf(0));
            tvPhoto.setTag(Integer.valueOf(0));
            // Main-color themes always reset both other arrows and sizes. Other themes reset a tab
            // through setHelloTabState only when its arrow is not tagged "1", so a tab that
            // already has a choice keeps its selected look.
            if (ThemeUtil.isMainColorTheme()) {
                ivVoice.setImageResource(R.mipmap.comnearby_icon_hello_up);
                ivPhoto.setImageResource(R.mipmap.comnearby_icon_hello_up);
                float myTextSize = AppUtil.getFontSize(AppContextHolder.Companion.getContext(), 16);
                tvVoice.setTextSize(myTextSize);
                tvPhoto.setTextSize(myTextSize);
                icon = R.mipmap.comnearby_icon_hello_up;
            } else {
                if (ivVoice.getTag() == "1") {
                    icon = R.mipmap.comnearby_icon_hello_up;
                } else {
                    icon = R.mipmap.comnearby_icon_hello_up;
                    setHelloTabState(type, ivVoice, tvVoice, 1, 0, 1);
                }

                if (ivPhoto.getTag() != "1") {
                    setHelloTabState(type, ivPhoto, tvPhoto, 2, 2, 0);
                }
            }

            // Picks the text color for a tab that has a choice: AXY/MEIAI, pink themes and the
            // Lele theme each get their own color resource, and every other theme keeps
            // main_color.
            if (ThemeUtil.isAnyUi(FeatureFlag.UI_AXY, FeatureFlag.UI_MEIAI)) {
                deepColor = R.color.color_FF579D;
            } else if (!ThemeUtil.isPinkCompactTheme() && !ThemeUtil.isPinkTheme()) {
                if (ThemeUtil.isLeleTheme()) {
                    deepColor = R.color.color_FF48FB;
                }
            } else {
                deepColor = R.color.color_FF4382;
            }

            int photoBitmap;
            int textBitmap;
            int voiceBitmap;

            // Selects the arrow and the "chosen" icons for each theme. The last branch keeps the
            // collapsed arrow chosen earlier, so in those themes only the text color and icon mark
            // a choice.
            if(ThemeUtil.isAnyUi(FeatureFlag.UI_HXL,FeatureFlag.UI_FJSL,FeatureFlag.UI_FJJY,FeatureFlag.UI_SPYL,FeatureFlag.UI_FJCL,FeatureFlag.UI_LXLLA)) {
                icon = R.mipmap.comnearby_icon_hello_right_ui12;
                photoBitmap = R.mipmap.comnearby_icon_hello_image_3_ui12;
                textBitmap = R.mipmap.comnearby_icon_hello_text_3_ui12;
                voiceBitmap = R.mipmap.comnearby_icon_hello_voice_3_ui12;
            } else if (ThemeUtil.isUi9Theme()) {
                icon = R.mipmap.comnearby_icon_hello_right_ui9;
                photoBitmap = R.mipmap.comnearby_icon_hello_image_3;
                textBitmap = R.mipmap.comnearby_icon_hello_text_3;
                voiceBitmap = R.mipmap.comnearby_icon_hello_voice_3;
            } else if (ThemeUtil.isAnyUi(FeatureFlag.UI_AXY, FeatureFlag.UI_MEIAI)) {
                icon = R.mipmap.comnearby_icon_hello_right_uiaxy;
                photoBitmap = R.mipmap.comnearby_icon_hello_image_3;
                textBitmap = R.mipmap.comnearby_icon_hello_text_3;
                voiceBitmap = R.mipmap.comnearby_icon_hello_voice_3;
            } else if (ThemeUtil.isLeleTheme()) {
                icon = R.mipmap.comnearby_icon_hello_right_uilele;
                photoBitmap = R.mipmap.comnearby_icon_hello_image_3;
                textBitmap = R.mipmap.comnearby_icon_hello_text_3;
                voiceBitmap = R.mipmap.comnearby_icon_hello_voice_3;
            } else {
                photoBitmap = R.mipmap.comnearby_icon_hello_image_3;
                textBitmap = R.mipmap.comnearby_icon_hello_text_3;
                voiceBitmap = R.mipmap.comnearby_icon_hello_voice_3;
            }

            // With a choice, the title is recolored and the arrow is replaced and tagged "1",
            // which is the tag the reset branch above checks; without one, the tag becomes "0".
            if (isTextContent) {
                tvTitle.setTextColor(ViewExt.color(deepColor));
                ivStatus.setImageResource(icon);
                ivStatus.setTag("1");
                setHelloIcon(type, tvTitle, photoBitmap, textBitmap, voiceBitmap);
            } else {
                ivStatus.setTag("0");
            }
        }
    }

    // 获取对应招呼的分类下的数据
    private static List<TLDCUserHelloContentVoV3>  getHelloList(int type) {
        // Type 0 reads getC1(), type 2 getB1() and any other type getA1(); a null result is
        // treated as empty by bindHelloSection.
        if (type == 0) {
            return helloContentCfg.getC1();
        } else {
            return type == 2 ? helloContentCfg.getB1() : helloContentCfg.getA1();
        }
    }

    // 按招呼类型选取图标，部分主题不显示图标
    private static void setHelloIcon(int type, TextView tvTitle, int photoResId, int textIconResId, int voiceResId) {
        // Type 0 takes the text icon, 1 the voice icon, and anything else the photo icon. Iconless
        // and plain-tab themes leave the title's current drawable unchanged.
        int iconId = type == 0 ? textIconResId : type == 1 ? voiceResId : photoResId;
        if (!ThemeUtil.isIconlessTheme() && !ThemeUtil.isPlainTabTheme()) {
            DrawableUtils.INSTANCE.setTextDrawable(tvTitle, iconId, 0);
        }
    }

    // 设置"立即打招呼"按钮的透明度：helloSelected 为 true 且文字或语音已选中时 alpha=1，否则 alpha=0.3
    private static void updateGreetButtonState(CommonDialog dialog, boolean helloSelected) {
        // The null check only guards the background change; the alpha calls below need the button
        // to exist.
        final TextView tvItem = dialog.findViewById(R.id.yuanFenGirlHello);
        if (tvItem !=null && ThemeUtil.isAltButtonStyle()) {
            tvItem.setBackgroundResource(R.drawable.comnearby_login_button_bg_phone_axy);
        }
        // A `helloSelected` of false always gives 0.3, even with a selection. Choosing only a
        // photo also leaves the button at 0.3.
        if (helloSelected && (!TextUtils.isEmpty(selectedTextHello) || !TextUtils.isEmpty(selectedVoiceHello))) {
            tvItem.setAlpha(1f);
        } else {
            tvItem.setAlpha(0.3F);
        }
    }

    // 招呼内容为空时的图标、提示与文案
    private static int getEmptyIcon(int type) {
        // Like the other empty-state and title helpers, it maps 0 to text, 2 to photo, and 1 or
        // any other value to voice.
        if (type == 0) {
            return R.mipmap.comnearby_lib_icon_null_hello_hi;
        } else if (type == 2) {
            return R.mipmap.comnearby_lib_icon_null_common_bdxy_photo;
        } else {
            return R.mipmap.comnearby_lib_icon_null_hello_voice;
        }
    }

    private static String getEmptyHint(int type) {
        if (type == 0) {
            return "点击添加文字招呼";
        } else if (type == 2) {
            return "点击去上传相册招呼";
        } else {
            return "点击去录制语音招呼";
        }
    }

    private static String getEmptyText(int type) {
        if (type == 0) {
            return "暂无文字招呼";
        } else if (type == 2) {
            return "暂无相册招呼";
        } else {
            return "暂无语音招呼";
        }
    }

    /**
     * Becomes the panel header in bindHelloSection; the photo section hides that header once its
     * list is non-empty.
     */
    private static String getTitleText(int type) {
        if (type == 0) {
            return "选择文字";
        } else if (type == 2) {
            return "选择相册";
        } else {
            return "选择语音";
        }
    }


}
