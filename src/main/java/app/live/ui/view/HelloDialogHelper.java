package app.live.ui.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import com.jaltavel.baselibrary.bean.TLDCMyHelloContentCfg;
import com.jaltavel.baselibrary.bean.TLDCUserHelloContentVoV3;

import java.util.ArrayList;
import java.util.List;

import zyxd.ycm.live.utils.CustHelloListener;

/** The quick-hello dialog of the chat page: my text greetings; a tap sends the one chosen (its id, as the text greeting). */
public class HelloDialogHelper {
    private Dialog dialog;

    public Dialog getDialog() {
        return dialog;
    }

    public void showHelloDialog(Activity activity, TLDCMyHelloContentCfg cfg, CustHelloListener listener) {
        List<String> texts = new ArrayList<>();
        if (cfg != null && cfg.getC1() != null) {
            for (TLDCUserHelloContentVoV3 hello : cfg.getC1()) {
                texts.add(hello.getContent());
            }
        }
        dialog = new AlertDialog.Builder(activity).setTitle("快捷打招呼")
                .setItems(texts.toArray(new String[0]), (d, which) -> listener.SendMessage2("", cfg.getC1().get(which).getA(), ""))
                .show();
    }
}
