/*
 * Helpers for recharge goods and the first-recharge gift. They pick a goods amount or the
 * default-selected entry from a goods list, turn a gift type code and value into a display label,
 * and choose which recharge dialog to open. checkFirstPayGift queries the server, and both the
 * success and the failure callbacks go through dispatchFirstPayDialog to showFirstPayDialog.
 * FirstRechargeDialog opens only when the response reports true; a false flag, a null payload or a
 * failed request all open QuickRechargeDialog.
 */
package app.push;

import android.app.Activity;

import com.jaltavel.baselibrary.bean.TLDCFirstPayGiftCheckRes;
import com.jaltavel.baselibrary.bean.TLDCGoodsInfo;
import com.jaltavel.baselibrary.bean.TLDCRechargeInfo;

import app.api.ApiCallback;
import app.api.ApiRequests;

import java.util.List;

import app.media.DebugLog;

import app.live.ui.view.FirstRechargeDialog;
import app.live.ui.view.QuickRechargeDialog;
import zyxd.ycm.live.utils.AppUtil;

public class FirstPayGiftHelper {

    /**
     * Returns the getA() value of the goods at pos. Returns -1 when rechargeInfo or its list is
     * null or empty, or when pos is past the end; a negative pos is not checked here and reaches
     * List.get as is.
     */
    public static int getGoodsAmount(TLDCRechargeInfo rechargeInfo, int pos) {
        if (rechargeInfo != null) {
            List<TLDCGoodsInfo> goodsList = rechargeInfo.getA();
            if (goodsList != null && goodsList.size() > 0) {
                if (pos < goodsList.size()) {
                    return goodsList.get(pos).getA();
                }
            }
        }
        return -1;
    }


    /**
     * Returns the index of the first entry whose getI() equals 1, skipping null entries, or -1
     * when the list is null, empty or has no such entry. For entries flagged 0, 1, 1 the result is
     * 1.
     */
    public static int findDefaultSelected(List<TLDCGoodsInfo> list) {
        DebugLog.logInfo("遍历获取默认选中值--开始list= "+list);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                TLDCGoodsInfo goodsInfo = list.get(i);
                if (goodsInfo != null && goodsInfo.getI() == 1) {
                    DebugLog.logInfo("遍历获取默认选中值--得到值pos= "+i);
                    return i;
                }
            }
        }
        return -1;

    }

    /**
     * typeStr is parsed with AppUtil.toInt. Type 3 breaks out of the switch and, like any unlisted
     * type, ends on the coin label. Types 2, 4, 7 and 10 all give the diamond label. Example: type
     * "6" with value "7" gives the VIP label for 7 days.
     */
    public static String describeGift(String typeStr, String value) {
        int type = AppUtil.toInt(typeStr);
        switch (type) {
            case 1:
                return "金币x" + value;
            case 5:
                return "视频体验\n金币x" + value;
            case 2:
            case 4:
                return "钻石x" + value;
            case 6:
                return "VIPx" + value + "天";
            case 3:
                break;
            case 9:
                return "SVIPx" + value + "天";
            case 10:
                return "钻石x" + value;
            case 8:
                return "抽奖x" + value + "次";
            case 7:
                return "钻石x" + value;
            case 11:
                return "提现津贴x" + value + "分";
        }
        return "金币x" + value;
    }

    public static void checkFirstPayGift(final Activity activity) {
        // Without a running activity no query is made and no dialog is shown.
        if (!AppUtil.isActivityRunning(activity)) {
            return;
        }

        ApiRequests.queryFirstPayGift(new ApiCallback() {
            @Override
            public void onSuccess(Object data, String text, int code, int pos) {
                super.onSuccess(data, text, code, pos);
                DebugLog.logFlow("首充大礼包状态获取成功--"+text);
                // A null payload is treated the same as having no first-recharge gift.
                if (data == null) {
                    dispatchFirstPayDialog(activity, 0);
                } else {
                    TLDCFirstPayGiftCheckRes checkRes = (TLDCFirstPayGiftCheckRes) data;
                    if (checkRes.getA()) {
                        dispatchFirstPayDialog(activity, 1);//有首充
                    } else {
                        dispatchFirstPayDialog(activity, 0);
                    }

                }
            }

            // A failed query still leads to the quick recharge dialog.
            @Override
            public void onFail(String text, int code, int pos) {
                super.onFail(text, code, pos);
                DebugLog.logFlow("首充大礼包状态获取失败--"+code+text);
                dispatchFirstPayDialog(activity, 0);
            }
        });


    }

    /**
     * @param gotType 是否显示首充弹窗
     */
    static void dispatchFirstPayDialog(Activity activity, int gotType) {
            // Forwards unchanged: gotType 1 means the first-recharge gift is available, and any
            // other value selects the quick dialog.
            showFirstPayDialog(activity, gotType);
    }

    private static void showFirstPayDialog(Activity activity, int gotType) {
        if (gotType == 1) {
            DebugLog.logFlow("首充大礼包状态--有首充--"+gotType);
            FirstRechargeDialog dialog = new FirstRechargeDialog();
            dialog.show(activity);
        }else{
            DebugLog.logFlow("首充大礼包状态--无首充--"+gotType);
            new QuickRechargeDialog().show(activity);
        }
    }

}
