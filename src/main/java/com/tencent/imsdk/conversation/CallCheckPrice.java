/*
 * Decides whether the current user can start or answer a call, and at what rate. callVoice and
 * callVideo fetch the peer's persona home. If the current user is its payer, the user's package is
 * fetched and parsePkgInfo compares the coins with the price; otherwise the callback gets 0 at
 * once. The callback fires only from the onSuccess handlers of these requests. When the coins fall
 * short it does not fire, and a recharge dialog opens instead.
 */
package com.tencent.imsdk.conversation;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltavel.baselibrary.bean.TLDCPersonaRespond;
import com.jaltavel.baselibrary.bean.TLDCUserMoney;
import com.jaltavel.baselibrary.callback.CallbackInt;

import app.api.ApiCallback;
import app.api.ApiRequests;

import app.media.DebugLog;
import app.media.PreferenceStore;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.DialogUtil;

public class CallCheckPrice {

    private static final int VOICE = 1;
    private static final int VIDEO = 2;
    /** The per-minute price of the last check, when I pay it (0 when I don't): the answer page's rate. */
    public static int payPrice;


    /**
     * The int type is the call kind and becomes callType, where 4 selects the quick-match price;
     * VOICE or VIDEO is fixed by which method is called.
     */
    public static void callVoice(final AppCompatActivity activity, long uid, int type,
                                 final CallbackInt callbackInt) {
        check(activity, uid, VOICE, type, callbackInt);
    }

    public static void callVideo(final AppCompatActivity activity, long uid, int type,
                                 final CallbackInt callbackInt) {
        check(activity, uid, VIDEO, type, callbackInt);
    }

    private static void check(final Activity activity, long uid, final int type, final int callType,
                              final CallbackInt callbackInt) {
        startCheck(activity, uid, type, callType, callbackInt);
    }

    private static void checkRequestPkgInfo(final Activity activity, final TLDCPersonaRespond info,
                                            final int type, final int callType, final CallbackInt callbackInt) {
        ApiRequests.getUserPackage2(null, new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int index) {
                super.onSuccess(data, msg, code, index);
                parsePkgInfo(activity, info, (TLDCUserMoney) data, type, callType, callbackInt);
            }
        });
    }

    private static void parsePkgInfo(Activity activity, TLDCPersonaRespond info, TLDCUserMoney pkg,
                                     int type, int callType, CallbackInt callbackInt) {
        // The balance and the usable coins (callCoin plus extraCoins) are stored before any price
        // check, so both are saved even when the dialog is shown.
        long callCoin = pkg.getA();
        PreferenceStore.saveBalance(callCoin);
        int extraCoins = pkg.getE();
        int giftCoins = pkg.getD();
        long realCoins;
        realCoins = callCoin + extraCoins;
        CacheData instance = CacheData.INSTANCE;
        instance.setUsefulCallCoins(realCoins);
        int price = 0;
        if (type == VIDEO) {
            price = info.getM();
        }
        if (type == VOICE) {
            price = info.getN();
        }

        if (callType == 4) {//快速匹配
            price = info.getQuickMatchPrice();
        }
        payPrice = price;

        int specialPrice = pkg.getP();
        //快速匹配
        if (callType == 4) {
            specialPrice = pkg.getQ();
        }
        // A positive specialPrice wins: it is passed on without checking the balance.
        if (specialPrice > 0) {
            callbackInt.onBack(specialPrice);
            return;
        }

        // Otherwise the callback gets specialPrice, which is 0 or less here. Example: price 60,
        // callCoin 40 and extraCoins 30 give 70, which passes; extraCoins 10 gives 50, which
        // fails.
        if (realCoins >= price) {
            callbackInt.onBack(specialPrice);
            DebugLog
                    .logInfo("接听视频---付费用户ID= " + info.getPayUserId() + "--当前用户ID= " + instance.getMUserId());
        } else {
            String msg;
            // giftCoins only picks the message. With price 60, realCoins 50 and giftCoins 80, the
            // user is told that gift coins can't pay for calls.
            if (giftCoins >= price) {
                msg = "赠送金币无法使用" + (type == VIDEO ? "视频" : "语音") + "通话\n充值金币可无限制使用";
            } else {
                msg = "您的金币不足哦";
            }
            DebugLog.logInfo("接听视频---checkPrice 弹充值弹框--");
            DialogUtil.showRechargeDialogByAcceptPhone(activity, msg);
        }
    }

    private static void startCheck(final Activity activity, long uid, final int type, final int callType,
                                   final CallbackInt callbackInt) {
        ApiRequests.loadPersonaHome(uid, null, new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int index) {
                super.onSuccess(data, msg, code, index);
                parse(activity, (TLDCPersonaRespond) data, type, callType, callbackInt);
            }
        });
    }

    private static void parse(final Activity activity, final TLDCPersonaRespond info, final int type, final int callType,
                              final CallbackInt callbackInt) {
        long uid = CacheData.INSTANCE.getMUserId();
        // Only the payer goes on to the package check; for the other side, payPrice is cleared and
        // the callback gets 0.
        if (uid == info.getPayUserId()) {
            checkRequestPkgInfo(activity, info, type, callType, callbackInt);
        } else {
            payPrice = 0;
            callbackInt.onBack(0);
        }
    }

}
