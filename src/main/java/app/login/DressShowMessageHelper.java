package app.login;

import android.app.Activity;
import android.text.TextUtils;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.callback.CallBackObj;

import app.api.ApiCallback;
import app.api.ApiRequests;

import java.util.HashMap;
import java.util.Map;

import app.media.DebugLog;

/**
 * @classname：DressShowMessageHelper
 * @description：装扮功能聊天气泡帮助类
 */
public class DressShowMessageHelper {
    private static DressShowMessageHelper instance;

    public static DressShowMessageHelper getInstance() {
        if (instance == null) {
            synchronized (DressShowMessageHelper.class) {
                if (instance == null) instance = new DressShowMessageHelper();
            }
        }
        return instance;
    }

    private DressShowMessageHelper() {
    }

    /**
     * 获取等级对应的气泡背景资源
     *
     * @param messageBgLevel 等级
     * @return 资源id, 若不存在,则为0
     */
    public int getBubbleBgResId(int messageBgLevel) {
        // Levels 1 and 2 share the VIP background, and levels 3 and 4 the SVIP one. Any level
        // outside 0–5 returns 0, so callers must check for 0 before using the value as a resource.
        Map<Integer, Integer> map = new HashMap<>(6);
        //初始化等级和气泡样式映射
        map.put(0, R.drawable.comnearby_dress_show_message_bg_default);
        map.put(1, R.drawable.comnearby_dress_show_message_bg_vip);
        map.put(2, R.drawable.comnearby_dress_show_message_bg_vip);
        map.put(3, R.drawable.comnearby_dress_show_message_bg_s_vip);
        map.put(4, R.drawable.comnearby_dress_show_message_bg_s_vip);
        map.put(5, R.drawable.comnearby_dress_show_message_bg_guard);

        Integer bgResId = map.get(messageBgLevel);
        if (bgResId != null) {
            return bgResId;
        }

        return 0;
    }

    /**
     * 获取当前装扮信息
     *
     * @param callBackObj cb
     */
    public void fetchDressInfo(CallBackObj callBackObj) {
        DebugLog.logFlow("当前的装扮信息：" + 1);
        // The callback runs only on success and receives the raw response object. On failure it is
        // never called.
        ApiRequests.requestMyDressShow(null, 0, new ApiCallback() {

            @Override
            public void onFail(String msg, int code, int index) {
                super.onFail(msg, code, index);
                DebugLog.logFlow("当前的装扮信息：" + "onFail");
            }

            @Override
            public void onSuccess(Object data, String msg, int code, int index) {
                super.onSuccess(data, msg, code, index);

                DebugLog.logFlow("当前的装扮信息：" + data);

                if (callBackObj != null) {
                    callBackObj.onBack(data);
                }
            }
        });
    }

    /**
     * 获取当前展示的样式气泡背景
     *
     * @param messageBgLevel 等级 参考{0：默认1：vip装扮1，2：vip装扮2，3：svip装扮1，4：svip装扮2, 5：守护装扮}
     * @return 资源id, 若不存在,则为0
     */
    public int getBubbleIconRes(int messageBgLevel) {
        // Unlike the background, each level from 0 to 5 has its own icon. Other levels return 0.
        Map<Integer, Integer> map = new HashMap<>(6);
        //初始化等级和气泡样式映射
        map.put(0, R.mipmap.comnearby_lib_dress_show_message_bg_icon_default);
        map.put(1, R.mipmap.comnearby_lib_dress_show_message_bg_icon_vip_1);
        map.put(2, R.mipmap.comnearby_lib_dress_show_message_bg_icon_vip_2);
        map.put(3, R.mipmap.comnearby_lib_dress_show_message_bg_icon_vip_s_1);
        map.put(4, R.mipmap.comnearby_lib_dress_show_message_bg_icon_vip_s_2);
        map.put(5, R.mipmap.comnearby_lib_dress_show_message_bg_icon_guard);

        Integer bgResId = map.get(messageBgLevel);
        if (bgResId != null) {
            return bgResId;
        }

        return 0;
    }

    /**
     * 获取当前展示的样式气泡背景
     *
     * @param messageBgLevel 等级 参考{0：默认1：vip装扮1，2：vip装扮2，3：svip装扮1，4：svip装扮2, 5：守护装扮}
     * @return 背景样式名称, 若不存在,则为空字符串
     */
    public String getBubbleStyleName(int messageBgLevel) {
        // These names are what isCurrentStyle compares against. Unknown levels give an empty
        // string.
        Map<Integer, String> map = new HashMap<>(6);
        //初始化等级和气泡样式映射
        map.put(0, "default");
        map.put(1, "vip_chatbox_01");
        map.put(2, "vip_chatbox_02");
        map.put(3, "svip_chatbox_01");
        map.put(4, "svip_chatbox_02");
        map.put(5, "guard_chatbox_01");

        if (map.containsKey(messageBgLevel)) {
            return map.get(messageBgLevel);
        }

        return "";
    }

    /**
     * 获取当前展示的样式标题背景图片
     *
     * @param messageBgLevel 等级 参考{0：默认1：vip装扮1，2：vip装扮2，3：svip装扮1，4：svip装扮2, 5：守护装扮}
     * @return 资源id, 若不存在,则为0
     */
    public int getTitleBgRes(int messageBgLevel) {
        Map<Integer, Integer> map = new HashMap<>(6);
        //初始化等级和气泡样式映射
        map.put(0, R.drawable.comnearby_dress_show_message_title_default);
        map.put(1, R.drawable.comnearby_dress_show_message_title_vip);
        map.put(2, R.drawable.comnearby_dress_show_message_title_vip);
        map.put(3, R.drawable.comnearby_dress_show_message_title_s_vip);
        map.put(4, R.drawable.comnearby_dress_show_message_title_s_vip);
        map.put(5, R.drawable.comnearby_dress_show_message_title_guard);

        Integer bgResId = map.get(messageBgLevel);
        if (bgResId != null) {
            return bgResId;
        }

        return 0;
    }

    /**
     * Labels follow the same pairing as the backgrounds: levels 1 and 2 share one label, and
     * levels 3 and 4 share another.
     */
    public String getLevelLabel(int messageBgLevel) {
        Map<Integer, String> map = new HashMap<>(6);
        //初始化等级和气泡样式映射
        map.put(0, "默认");
        map.put(1, "VIP");
        map.put(2, "VIP");
        map.put(3, "SVIP");
        map.put(4, "SVIP");
        map.put(5, "活动");

        String messageBgLevelName = map.get(messageBgLevel);
        if (messageBgLevelName != null) {
            return messageBgLevelName;
        }

        //查不到,为默认
        return "默认";
    }

    /**
     * 根据名称判断是否是当前装扮
     *
     * @param bubbleStyleName 气泡名
     * @param level           等级
     * @return 是否是当前装扮
     */
    public boolean isCurrentStyle(String bubbleStyleName, int level) {
        // An empty, non-null name also matches any level outside 0–5, because getBubbleStyleName
        // then returns an empty string too. A null name matches only level 0.
        if (TextUtils.isEmpty(bubbleStyleName)) {
            if (level == 0) {
                //默认
                return true;
            }
        }
        //判断气泡名称和气泡等级是否相等
        return TextUtils.equals(getBubbleStyleName(level), bubbleStyleName);
    }

    //当前icon背景id
    private static String currentIconBgId;

    /**
     * 重置icon背景装扮id
     */
    public void resetBubbleBg() {
        // Static, so the value is shared by all callers and outlives the instance. It changes only
        // here and after a successful updateDress.
        currentIconBgId = "";
    }

    /**
     * 更新装扮id
     *
     * @param bubbleBgId 气泡背景id
     */
    public void updateDress(Activity activity, String iconBgId, String bubbleBgId) {
        DebugLog.logInfo("编辑我的装扮--装扮按钮点击--更新--iconBgId= " + iconBgId + "--msgBgId= " + bubbleBgId);
        //更新
        ApiRequests.editMyDressShow(iconBgId, bubbleBgId, null, 0, new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int index) {
                super.onSuccess(data, msg, code, index);
                // An empty icon id keeps the previous value, so a bubble-only edit does not clear
                // it.
                if (!TextUtils.isEmpty(iconBgId)) {
                    currentIconBgId = iconBgId;
                }
                //刷新装扮界面
                DressShowHelper.getInstance().loadDressData(activity);
            }

            @Override
            public void onFail(String msg, int code, int index) {
                super.onFail(msg, code, index);
            }
        });
    }

}
