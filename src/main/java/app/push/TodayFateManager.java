/*
 * Runs a daily greeting popup: it loads a list of users from the server, shows them in a
 * non-cancelable dialog as a three-column selectable grid, and sends one batch greeting to the
 * ticked users. open stores the callback and mode, requestData checks the guards and calls
 * requestUserList, and a successful load goes through showFateList to showDialog, which builds the
 * list UI. In mode 2 a per-user, per-day flag in AppPrefs stops the popup once the server reports
 * no remaining count, and the dialog closes after one send; other modes show at once and reload
 * the list after each send. The showing and sending flags stop overlapping shows and sends, and
 * every exit path ends in FateManagerHolder.release, which calls reset.
 */
package app.push;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ckujth.yu.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltavel.baselibrary.bean.TLDCChatUpUser2;
import com.jaltavel.baselibrary.bean.TLDCChatUpUserList2;
import com.jaltavel.baselibrary.bean.TLDCSendChatUpUser2;
import com.jaltavel.baselibrary.callback.CallbackInt;

import app.api.ApiCallback;
import app.api.ApiRequests;

import dialog.CommonDialog;

import java.util.ArrayList;
import java.util.HashMap;


import dialog.LoadingDialogManager;

import app.adapter.ChatUpUserAdapter;

import theme.ThemeUtil;

import app.media.AppPrefs;
import app.media.ActivityStack;
import app.media.AppUtils;
import app.media.DebugLog;
import app.media.EventTracker;
import app.media.ToastUtils;

import decoration.GridSpaceItemDecoration;

import app.style.ChatUpTheme;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.main.MainActivity;
import zyxd.ycm.live.utils.AppUtil;

public class TodayFateManager {
    private Activity activity;
    private CommonDialog dialog;
    /**
     * Set from the server response by updateRemainText; reset sets it to null.
     */
    private String remainText = "";
    /**
     * This is the same list instance that the adapter wraps, so it is cleared and refilled in
     * place rather than replaced, and the grid follows after notifyAdapterChanged.
     */
    private ArrayList<TLDCChatUpUser2> users = new ArrayList<>();
    private ChatUpUserAdapter adapter;
    /**
     * Filled only by sendGreetings from the users whose E value is 0; it is cleared before each
     * collection, so ids never pile up across clicks.
     */
    private ArrayList<Long> selectedIds = new ArrayList<>();
    /**
     * showing blocks a second dialog while one is up; sending blocks a second batch send until the
     * request returns.
     */
    private boolean showing, sending;
    /**
     * Set from outside; this class only ever clears it, on close, on a failed load or show, when
     * the remaining count is zero, or when today is already marked as done.
     */
    private boolean pending;
    /**
     * The value 2 turns on the daily cache check, request flag 1 and dismissal after sending; any
     * other value shows at once and reloads after sending.
     */
    private int mode;
    private String logTag = "今日缘分弹框-manager-";
    /**
     * Gets onBack(0) when the flow ends without showing, or when the user closes or sends in mode
     * 2; it is set to null after firing so it fires at most once.
     */
    private CallbackInt callback;

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    /**
     * The callback is stored before the null check, but a null activity releases the manager, and
     * the reset inside that release clears the callback again without calling it.
     */
    public void open(Activity act, int tag, CallbackInt call) {
        callback = call;
        if (act == null) {
            FateManagerHolder.getInstance().release();
            return;
        }
        DebugLog.logFlow(logTag + "今日缘分 请求数据2");
        mode = tag;
        requestData(act);
    }

    /**
     * If the dialog is still showing and its activity is already destroyed, this returns at once
     * and leaves every other field unchanged; otherwise it dismisses the dialog and returns all
     * state to its defaults.
     */
    public void reset() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                if (activity != null && activity.isDestroyed()) {
                    return;
                }
                dialog.dismiss();
            }
            activity = null;
            dialog = null;
        }
        callback = null;
        pending = false;
        remainText = null;
        mode = 0;
        sending = false;
        showing = false;
        adapter = null;
        if (users != null) {
            users.clear();
        }
        if (selectedIds != null) {
            selectedIds.clear();
        }
    }

    /**
     * The guards run in order: a finishing activity or an already-completed mode 2 day releases
     * the manager, while an active show or send only returns, keeping the manager alive.
     */
    public void requestData(Activity act) {
        if (act == null || act.isFinishing()) {
            DebugLog.logFlow(logTag + "今日缘分 activity已经销毁");
            FateManagerHolder.getInstance().release();
            return;
        }
        //如果已经看过了
        if (mode == 2 && hasShownToday()) {
            FateManagerHolder.getInstance().release();
            return;
        }
        if (showing) {
            DebugLog.logFlow(logTag + "今日缘分 正在展示");
            return;
        }
        if (sending) {
            DebugLog.logFlow(logTag + "今日缘分 正在发送中");
            ToastUtils.showMessage("正在发送中...");
            return;
        }
        // Data is only requested when the host is MainActivity; any other screen reports 0 to the
        // callback and releases the manager.
        if (act instanceof MainActivity) {
            DebugLog.logFlow(logTag + "今日缘分 开始请求数据");
            requestUserList(act, true);
        } else {
            if (callback != null) {
                callback.onBack(0);
            }
            DebugLog.logFlow(logTag + "今日缘分 当前页面非HomePage");
            FateManagerHolder.getInstance().release();
        }
    }

    /**
     * The cache is JSON mapping user id to a map from a yyyy-MM-dd date to a done flag; this
     * returns true only when the current user has today's entry set to true. Unparsable JSON is
     * caught and treated as not shown. A true result also clears pending.
     */
    private boolean hasShownToday() {
        String hello = AppPrefs.INSTANCE.getDailyBoyHello2();
        DebugLog.logFlow(logTag + "今日缘分 获取缓存：" + hello);
        if (TextUtils.isEmpty(hello)) {
            return false;
        }
        long userId = AppUtils.getUserId();
        String date = AppUtil.getDate(System.currentTimeMillis(), "yyyy-MM-dd");
        boolean flag = false;
        try {
            HashMap<Long, HashMap<String, Boolean>> map = new Gson().fromJson(hello, new TypeToken<HashMap<Long, HashMap<String, Boolean>>>() {
            }.getType());
            if (map.containsKey(userId)) {
                HashMap<String, Boolean> dateMap = map.get(userId);
                if (dateMap == null)
                    return false;
                if (dateMap.containsKey(date)) {
                    Boolean hasShownToday = dateMap.get(date);
                    if (hasShownToday != null) {
                        if (hasShownToday) {
                            DebugLog.logFlow(logTag + "今日缘分 今日已经展示完成");
                            pending = false;
                            flag = true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Mode 2 first stores the remaining count from getD in the daily cache; a count of 0 or below
     * ends the flow without a dialog.
     */
    private void showFateList(Activity act, TLDCChatUpUserList2 bean) {
        if (showing) {
            DebugLog.logFlow(logTag + "今日缘分 正在展示");
            return;
        }
        if (mode == 2) {
            DebugLog.logFlow(logTag + "今日缘分 展示次数：" + bean.getD());
            markShownCache(bean.getD());
            if (bean.getD() <= 0) {
                DebugLog.logFlow(logTag + "今日缘分 展示次数今日已经完成");
                if (callback != null) {
                    // The release sits inside the callback check, so with no callback the manager
                    // is not released here.
                    callback.onBack(0);
                    callback = null;
                    FateManagerHolder.getInstance().release();
                }
                return;
            }
            DebugLog.logFlow(logTag + "今日缘分 展示--tag=2");
            // Posting with zero delay on the main handler runs refreshList on a later pass of the
            // main looper; showing stays false until then.
            ActivityStack.mainHandler.postDelayed(() -> refreshList(act, bean), 0);
        } else {
            DebugLog.logFlow(logTag + "今日缘分 展示--tag=1");
            showing = true;
            showDialog(act, bean);
        }
    }

    /**
     * Rewrites the daily cache: if the current user already has today's entry, only that flag
     * changes and other users' entries are kept; otherwise the whole preference is wiped and
     * replaced by a single entry for this user and today, so an entry for an earlier day, or for
     * another user, is dropped.
     */
    private void markShownCache(int remain) {
        AppPrefs appPrefs = AppPrefs.INSTANCE;
        String hello = appPrefs.getDailyBoyHello2();
        long userId = AppUtils.getUserId();
        String date = AppUtil.getDate(System.currentTimeMillis(), "yyyy-MM-dd");
        if (TextUtils.isEmpty(hello)) {
            DebugLog.logFlow(logTag + "今日缘分 开始缓存1");
            saveShownCache(userId, date, remain);
        } else {
            HashMap<Long, HashMap<String, Boolean>> map = new Gson().fromJson(hello, new TypeToken<HashMap<Long, HashMap<String, Boolean>>>() {
            }.getType());
            if (map.containsKey(userId)) {
                HashMap<String, Boolean> dateMap = map.get(userId);
                if (dateMap != null && dateMap.containsKey(date)) {
                    if (remain <= 0) {
                        dateMap.put(date, true);
                    } else {
                        dateMap.put(date, false);
                    }
                    map.put(userId, dateMap);
                    DebugLog.logFlow(logTag + "今日缘分 开始缓4");
                    String s = new Gson().toJson(map);
                    DebugLog.logFlow(logTag + "今日缘分 更新缓存：" + s);
                    appPrefs.setDailyBoyHello(s);
                } else {
                    DebugLog.logFlow(logTag + "今日缘分 开始缓存3");
                    appPrefs.setDailyBoyHello("");
                    saveShownCache(userId, date, remain);
                }
            } else {
                DebugLog.logFlow(logTag + "今日缘分 开始缓存2");
                appPrefs.setDailyBoyHello("");
                saveShownCache(userId, date, remain);
            }
        }
    }

    /**
     * Stores false when remain > 0 and true when remain <= 0. For example, remain 0
     * stores {userId: {date: true}}.
     */
    private void saveShownCache(long userId, String date, int remain) {
        HashMap<String, Boolean> map = new HashMap<>();
        if (remain > 0) {//是否完成
            map.put(date, false);
        } else {
            map.put(date, true);
        }
        HashMap<Long, HashMap<String, Boolean>> idMap = new HashMap<>();
        idMap.put(userId, map);
        String s = new Gson().toJson(idMap);
        DebugLog.logFlow(logTag + "今日缘分 标记缓存：" + s);
        AppPrefs.INSTANCE.setDailyBoyHello(s);
    }

    /**
     * The same callback serves the first load (show true) and the reload after a send (show
     * false), which only refreshes the open dialog's text, grid and empty state.
     */
    private void requestUserList(Activity act, boolean show) {
        // The request flag is 1 only for a showing load in mode 2; a mode 2 first load sends 1, a
        // reload with show false sends 0 even in mode 2.
        ApiRequests.loadDailyAccostUsers(show && mode == 2 ? 1 : 0, null, new ApiCallback() {
            @Override
            public void onSuccess(Object object, String msg, int code, int pos) {
                DebugLog.logInfoWithTag(logTag, "今日缘分获取今日缘分用户列表信息成功:" + object.toString() + "_类型_" + pos);
                DebugLog.logFlow("今日缘分弹框信息：" + object.toString());
                TLDCChatUpUserList2 bean = (TLDCChatUpUserList2) object;
                DebugLog.logFlow("今日缘分弹框信息：剩余：" + bean.getD());
                // A remaining count of exactly 0 clears pending; negative counts leave it as it
                // was.
                if (bean.getD() == 0) {
                    pending = false;
                }
                if (dialog != null) {
                    DebugLog.logFlow("今日缘分弹框信息：重置剩余文案：" + bean.getB());
                    updateRemainText(bean, dialog);
                }
                // Clearing before the refill replaces the whole list with the server's current
                // page; the selection is cleared too, since its ids may no longer be listed.
                clearSelectedIds();
                clearUsers();
                if (bean.getA() != null) {
                    users.addAll(bean.getA());
                }
                if (show) {
                    showFateList(act, bean);
                }
                // Only refreshes an existing adapter, which showUserList creates only when the
                // list was non-empty at dialog build time.
                notifyAdapterChanged();
                if (dialog != null) {
                    updateRemainText(bean, dialog);
                    updateListVisibility(bean, dialog);
                }
            }

            @Override
            public void onFail(String fail, int status, int pos) {
                DebugLog.logFlow(logTag + "今日缘分 失败：" + status + "_" + fail);
                pending = false;
                ToastUtils.showMessage(fail);
                FateManagerHolder.getInstance().release();
            }
        });
    }

    private void notifyAdapterChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void clearUsers() {
        if (users != null) {
            users.clear();
        }
    }

    private void clearSelectedIds() {
        if (selectedIds != null) {
            selectedIds.clear();
        }
    }

    /**
     * The text is read from getB: a positive count builds a remaining-count string with that
     * number, for example 3 gives a string containing 3, while 0 or less uses the server's getC
     * text as it stands.
     */
    private void updateRemainText(TLDCChatUpUserList2 bean, CommonDialog dialog) {
        if (bean == null) {
            DebugLog.logFlow("今日缘分弹框信息：重置剩余文案：null");
            return;
        }
        if (dialog == null) {
            DebugLog.logFlow("今日缘分弹框信息：重置剩余文案：null");
            return;
        }
        DebugLog.logFlow(logTag + "剩余免费次数= " + bean.getB());
        if (bean.getB() > 0) {
            remainText = "剩余" + bean.getB() + "次免费搭讪";
        } else {
            remainText = bean.getC();
        }
        TextView fate_over_times = (TextView) dialog.findView(R.id.fate_over_times);
        if (fate_over_times != null) {
            DebugLog.logFlow("今日缘分弹框信息：重置剩余文案：刷新");
            fate_over_times.setText(remainText);
        }
    }

    /**
     * The greet button is always made visible; an empty or null list shows the empty tip, hides
     * the grid and swaps the button background, while a non-empty list does the reverse but does
     * not restore that background.
     */
    private void updateListVisibility(TLDCChatUpUserList2 bean, CommonDialog dialog) {
        if (bean == null) {
            return;
        }
        if (dialog == null) {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) dialog.findView(R.id.chat_up_rcl);
        final TextView null_tip = (TextView) dialog.findView(R.id.fate_list_null_tip);
        View view = dialog.findView(R.id.chatup_btn);
        view.setVisibility(View.VISIBLE);
        if (bean.getA() != null && bean.getA().size() > 0) {
            DebugLog.logFlow(logTag + "拿到的用户列表数据，数据页面");
            null_tip.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            DebugLog.logFlow(logTag + "拿到的用户列表数据为空，空页面");
            null_tip.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            view.setBackgroundResource(R.drawable.comnearby_btn_yuanfen_unchose);
        }
    }

    /**
     * Sets showing before building the dialog so that any request arriving meanwhile stops at the
     * showing guard.
     */
    private void refreshList(Activity act, TLDCChatUpUserList2 bean) {
        DebugLog.logFlow(logTag + "今日缘分男 刷新");
        showing = true;
        showDialog(act, bean);
    }

    /**
     * The clicked greet handler gets the act passed here, which clearAndSend uses for the loading
     * dialog and for the reload after a send.
     */
    private void showDialog(Activity act, TLDCChatUpUserList2 bean) {
        activity = act;
        if (activity == null) {
            return;
        }

        DebugLog.logFlow("今日缘分弹框信息 展示啊");
        dialog = new CommonDialog.Builder(activity)
                .setLayout(ChatUpTheme.getLayout())
                .setCancelable(false)
                .setOnClickListener(R.id.chat_up_close, v -> {
                    onCloseClicked(v);
                })
                .setOnClickListener(R.id.chatup_btn, v -> {
                    onGreetClicked(act, v);
                })
                .build();
        // The dialog is shown before its views are filled; text, button animation and grid are
        // then set through findView on the shown dialog.
        showDialogSafely(dialog);
        updateRemainText(bean, dialog);
        playButtonAnimation(act, dialog);
        showUserList(act, dialog);
    }

    /**
     * A failed show is caught and clears showing and pending, so a later requestData is not
     * blocked by the showing guard.
     */
    private void showDialogSafely(CommonDialog dialog) {
        try {
            if (!dialog.isShowing()) {
                dialog.show();
            }
            showing = true;
        } catch (Exception e) {
            e.printStackTrace();
            showing = false;
            pending = false;
        }
    }

    /**
     * The grid is wired only for a non-empty list; an empty one shows the tip, and no adapter is
     * created, so later reloads cannot fill the grid until a new dialog is built.
     */
    private void showUserList(Activity activity, CommonDialog dialog) {
        if (dialog == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        final RecyclerView recyclerView = (RecyclerView) dialog.findView(R.id.chat_up_rcl);
        final TextView null_tip = (TextView) dialog.findView(R.id.fate_list_null_tip);
        if (ThemeUtil.isAltButtonStyle()) {
            View view = dialog.findView(R.id.chatup_btn);
            if (view != null) {
                view.setBackgroundResource(R.drawable.comnearby_login_button_bg_phone_axy);
            }
        }
        if (users == null || users.size() == 0) {
            DebugLog.logFlow(logTag + "列表为空，空页面");
            null_tip.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            DebugLog.logFlow(logTag + "列表有数据，加载UI");
            null_tip.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The adapter holds the users field itself, so clearUsers and addAll in
            // requestUserList change what it shows.
            adapter = new ChatUpUserAdapter(users);
            final GridLayoutManager layoutManager = new GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false);
            recyclerView.setNestedScrollingEnabled(true);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            // Adding the spacing decoration only when none exists keeps gaps from stacking if this
            // runs again on the same view.
            if (recyclerView.getItemDecorationCount() == 0)
                recyclerView.addItemDecoration(new GridSpaceItemDecoration(AppUtil.dip2px(activity, 5.0f), 0));
            if (ThemeUtil.isCompactListStyle()) {
                View contentListView = dialog.findView(R.id.contentListView);
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) contentListView.getLayoutParams();
                // With three columns, up to 3 users fit in one row and get 110 dp; 4 users take
                // two rows and get 200 dp.
                if (users.size() <= 3) {
                    linearParams.height = AppUtils.dp2px(110.0f);
                } else {
                    linearParams.height = AppUtils.dp2px(200.0f);
                }
                contentListView.setLayoutParams(linearParams);
            }
            adapter.setOnItemClickListener((adapter, view, position) -> {
                toggleSelect(activity, recyclerView, adapter, view, position);
            });
        }
    }

    /**
     * Flips the E value of the tapped user between 0 and 1 and sets the tick icon to match;
     * collectSelectedIds reads these values when the user sends.
     */
    private void toggleSelect(Activity act, RecyclerView recyclerView, BaseQuickAdapter adapter, View view, int position) {
        AppUtil.trackEvent(act, "click_SelectBT_InSalutationBox_InHomepage");
        ImageView selectIcon = view.findViewById(R.id.chatup_xuan);
        // 0 means selected
        if (users.get(position).getE() == 0) {
            DebugLog.logInfo(logTag + "今日缘分--变未选中");
            selectIcon.setImageResource(R.mipmap.comnearby_lib_fate_item_chose_normal_icon);
            users.get(position).setE(1);
        } else {
            DebugLog.logInfo(logTag + "今日缘分--变选中");
            selectIcon.setImageResource(R.mipmap.comnearby_lib_fate_item_chose_icon);
            users.get(position).setE(0);
        }
    }

    private void onCloseClicked(View v) {
        pending = false;
        if (callback != null) {
            callback.onBack(0);
            callback = null;
        }
        EventTracker.trackEvent("click_home_fate_angel_close");
        dismissDialog(dialog);
        FateManagerHolder.getInstance().release();
    }

    /**
     * Reads the dialog field rather than the view passed in, so it acts on whichever dialog is
     * current.
     */
    private void onGreetClicked(Activity act, View v) {
        View view = dialog.findView(R.id.chatup_btn);
        if (view != null) {
            // Passes the button and 2000 to preventRepeatClick before sending; sendGreetings also
            // has its own sending guard.
            AppUtils.preventRepeatClick(view, 2000);
        }
        clearAndSend(act);
    }

    private void playButtonAnimation(Activity activity, CommonDialog dialog) {
        if (dialog == null) {
            return;
        }
        final ScaleAnimation scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(activity, R.anim.today_button_scale);
        View btn = dialog.findView(R.id.chatup_btn);
        if (btn != null) {
            btn.setVisibility(View.VISIBLE);
            btn.startAnimation(scaleAnimation);
            DebugLog.logInfo(logTag + "开启动画");
        }
    }

    /**
     * Clearing first means the send uses only the users ticked at this moment.
     */
    private void clearAndSend(Activity act) {
        clearSelectedIds();
        sendGreetings(act);
    }

    /**
     * A send with no ticked users shows a toast and returns before sending is set, so the user can
     * tick and try again.
     */
    private void sendGreetings(final Activity act) {
        if (sending) {
            DebugLog.logFlow(logTag + "今日缘分 发送中");
            return;
        }
        selectedIds.addAll(collectSelectedIds());
        if (selectedIds.size() == 0) {
            AppUtil.showToast("请选择打招呼对象");
            return;
        } else {
            HashMap<String, Object> map = EventTracker.newParams();
            map.put("peopleNum", selectedIds.size());
            EventTracker.trackEventWithParams("click_home_fate_angel_greeting", map);
        }
        // Set only after validation; both callbacks clear it, so one finished request allows the
        // next send.
        sending = true;
        //发送今日缘分
        DebugLog.logFlow(logTag + "今日缘分 开始发送");
        LoadingDialogManager.getInstance().show(act);
        AppUtil.trackEvent(act, "click_SayHelloBT");
        TLDCSendChatUpUser2 baseBean = new TLDCSendChatUpUser2(CacheData.INSTANCE.getMUserId(), selectedIds);
        ApiRequests.sendBatchAccostMessages(null, baseBean, new ApiCallback() {
            @Override
            public void onSuccess(Object object, String msg, int code, int pos) {
                sending = false;
                DebugLog.logFlow(logTag + "今日缘分 发送完成" + msg + code + pos + "_object_" + object);
                if (code == 0) {
                    AppUtil.showToast("消息已发送");
                }
                // Mode 2 ends after one send: the callback and release fire only when a callback
                // is still set, then the dialog is dismissed.
                if (mode == 2) {
                    if (callback != null) {
                        callback.onBack(0);
                        callback = null;
                        FateManagerHolder.getInstance().release();
                    }
                    dismissDialog(dialog);
                } else {
                    // Other modes keep the dialog open and reload the list with show false, so
                    // only the grid, text and empty state change.
                    clearSelectedIds();
                    requestUserList(act, false);
                }
            }

            @Override
            public void onFail(String fail, int status, int pos) {
                // A failed send only clears sending; the dialog and the selection remain, so the
                // user can send again.
                sending = false;
                DebugLog.logFlow(logTag + "今日缘分 发送失败：" + fail + status + "_" + fail);
            }
        });
    }

    /**
     * showing is cleared before anything else, so even the destroyed-activity path leaves the
     * manager able to show again; that path returns before release.
     */
    private void dismissDialog(CommonDialog dialog) {
        try {
            showing = false;
            if (dialog != null) {
                View view = dialog.findView(R.id.chatup_btn);
                if (view != null) {
                    view.clearAnimation();
                }
                if (activity != null && activity.isDestroyed()) {
                    return;
                }
                dialog.dismiss();
            }
            FateManagerHolder.getInstance().release();
        } catch (Exception e) {
            e.printStackTrace();
            showing = false;
            pending = false;
        }
    }

    /**
     * Returns the getA id of every user whose E is 0, in list order; an empty list gives an empty
     * result.
     */
    private ArrayList<Long> collectSelectedIds() {
        ArrayList<Long> ids = new ArrayList<>();
        if (users.size() == 0) {
            return ids;
        }
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).getE() == 0) {
                ids.add(users.get(i).getA());
                DebugLog.logInfoWithTag(logTag, "遍历获取选中的招呼列表ID_" + users.get(i).getA());
            }
        }
        return ids;
    }
}
