/*
 * Keeps the user's wallet data in a singleton. getUserMoney returns the cached TLDCUserMoney and
 * starts loadUserMoney when nothing is cached. The load requests the data on a new thread and, on
 * success, caches it, copies several of its fields into app-wide stores and then posts
 * UserMoneyEvent, so subscribers read fresh values.
 */
package app.push;

import com.jaltavel.baselibrary.bean.TLDCUserMoney;

import app.api.ApiRequests;
import app.api.RequestCallback2;

import app.media.AppConfig2;
import app.media.CallState;
import app.media.DebugLog;
import app.media.PreferenceStore;
import app.media.UserSession;

import org.greenrobot.eventbus.EventBus;
import app.event.UserMoneyEvent;

import zyxd.ycm.live.data.CacheData;

public class WalletManager {

    private static volatile WalletManager instance;
    private TLDCUserMoney userMoney;

    public static WalletManager getInstance() {
        if (instance == null) {
            synchronized (WalletManager.class) {
                if (instance == null) {
                    instance = new WalletManager();
                }
            }
        }
        return instance;
    }

    public TLDCUserMoney getUserMoney() {
        // The load is asynchronous, so the first call still returns null, and every call made
        // before a response arrives starts another request.
        if (userMoney == null) {
            loadUserMoney();
        }
        return userMoney;
    }

    public void setUserMoney(TLDCUserMoney money) {
        this.userMoney = money;
    }

    public void loadUserMoney() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ApiRequests.getUserPackage2(null, new RequestCallback2() {
                    @Override
                    public void onSuccess(Object data, String msg, int code, int extra) {
                        super.onSuccess(data, msg, code, extra);
                        DebugLog.logFlow("UserPkgInfoManager_获取当前背包信息：" + data.toString());
                        // Only success is handled; a failed request leaves the cached value as it
                        // was.
                        userMoney = (TLDCUserMoney) data;
                        AppConfig2.lastActiveTime = userMoney.getG();
                        PreferenceStore.saveBalance(userMoney.getA());
                        CallState.INSTANCE.setLastActiveTime(userMoney.getG());
                        CacheData.INSTANCE.setIschattag(userMoney.getJ());
                        UserSession.INSTANCE.setFreeVideoTime(userMoney.getP());
                        UserSession.INSTANCE.setFreeVideoGold(userMoney.getE());
                        // Posted after every store is updated, so an event handler can read them
                        // right away.
                        EventBus.getDefault().post(new UserMoneyEvent());
                    }
                });
            }
        }).start();
    }

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private WalletManager() {
    }
}
