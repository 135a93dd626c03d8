package app.live.ui.view;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltavel.baselibrary.bean.TLDCGuardInfo;
import com.jaltavel.baselibrary.callback.CallbackInt;

import app.adapter.GuardMoneyAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The guard purchase dialogs: the offers, the confirm of a payment from the balance, and the
 * choice of a recharge way (11 WeChat, 15 Alipay) when the balance is short. Answers carry code 1
 * for a choice made, 0 for cancel.
 */
public class GuardDialog {

    /** An answer: the chosen text, which item or pay way, and the code. */
    public interface Choice {
        void onBack(String text, int which, int code);
    }

    private AlertDialog dialog;

    /** Offers are "id:name:days:price:text", one GuardMoneyAdapter row each (type 0 profile or 1 chat: guard, 2 extend); a tap answers the offer. */
    public void showGuardItems(Activity activity, TLDCGuardInfo info, int type, Choice choice) {
        List<String> items = info.getGuardPayItem() == null ? new ArrayList<>() : new ArrayList<>(info.getGuardPayItem());
        GuardMoneyAdapter adapter = new GuardMoneyAdapter(items, type);
        adapter.setOnItemChildClickListener((a, v, which) -> choice.onBack(items.get(which), which, 1));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        dialog = new AlertDialog.Builder(activity).setTitle("守护TA").setView(list)
                .setNegativeButton("取消", (d, w) -> choice.onBack("", -1, 0))
                .show();
    }

    public void showDeductConfirm(Activity activity, Long gold, int price, CallbackInt callback) {
        dialog = new AlertDialog.Builder(activity)
                .setMessage("当前余额" + gold + "金币，确定花费" + price + "金币开通守护吗？")
                .setPositiveButton("确定", (d, w) -> callback.onBack(1))
                .setNegativeButton("取消", (d, w) -> callback.onBack(0))
                .show();
    }

    public void showRechargePay(Activity activity, Long gold, int price, String text, Choice choice) {
        String[] ways = {"微信支付", "支付宝支付"};
        int[] codes = {11, 15};
        dialog = new AlertDialog.Builder(activity)
                .setTitle("余额不足（" + gold + "/" + price + "金币），充值" + text)
                .setItems(ways, (d, which) -> choice.onBack(text, codes[which], 1))
                .setNegativeButton("取消", (d, w) -> choice.onBack(text, 0, 0))
                .show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
