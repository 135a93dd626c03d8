package app.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.callback.CallbackInt;

import app.push.AppConfig;

import app.theme.FeatureFlag;
import theme.ThemeUtil;

import app.media.AppPrefs;
import app.media.DebugLog;

import dialog.CommonDialog;

import zyxd.ycm.live.page.YoungModelPage;
import zyxd.ycm.live.utils.AppInit;

public class YoungModelDialog {
    private static YoungModelDialog instance;

    public static YoungModelDialog getInstance() {
        if (instance == null) {
            synchronized (YoungModelDialog.class) {
                if (instance == null) instance = new YoungModelDialog();
            }
        }
        return instance;
    }

    private YoungModelDialog() {
    }

    /**
     * In-memory guard against stacking dialogs. It is set after show and cleared only through
     * dismissDialog.
     */
    private boolean shown;

    /**
     * Branch order decides the layout. Once ThemeUtil.isUi12Theme() is true, the BDXY, FJCL,
     * FJZNYA and ui7 branches below are never reached.
     */
    private static int getDialogLayout() {
        if (AppConfig.uiChannel == FeatureFlag.UI_TCCL) {
            return R.layout.comnearby_dialog_young_model_layout;
        } else if (AppConfig.uiChannel == FeatureFlag.UI_FJSL) {
            return R.layout.comnearby_dialog_young_model_ui10_layout;
        } else if (AppConfig.uiChannel == FeatureFlag.UI_MY) {
            return R.layout.comnearby_dialog_young_model_ui12_layout;
        } else if (AppConfig.uiChannel == FeatureFlag.UI_HXL) {
            return R.layout.comnearby_dialog_young_model_ui12_layout;
        } else if (ThemeUtil.isUi12Theme()) {
            return R.layout.comnearby_dialog_young_model_ui12_layout;
        } else if (AppConfig.uiChannel == FeatureFlag.UI_BDXY) {
            return R.layout.comnearby_dialog_young_model_layout_bdxy;
        } else if (AppConfig.uiChannel == FeatureFlag.UI_FJCL) {
            return R.layout.comnearby_dialog_young_model_layout_fjcl;
        } else if (AppConfig.uiChannel == FeatureFlag.UI_FJZNYA) {
            return R.layout.comnearby_dialog_young_model_layout_fjcl;
        } else if (ThemeUtil.isUi7Theme()) {
            return R.layout.comnearby_dialog_young_model_layout_ui7;
        }

        return R.layout.comnearby_dialog_young_model_layout;
    }

    private static int getTopImageRes() {
        if (AppConfig.uiChannel == FeatureFlag.UI_FJSL) {
            return R.mipmap.comnearby_lib_young_dialog_top_ui10;
        } else if (AppConfig.uiChannel == FeatureFlag.UI_MY) {
            return R.mipmap.comnearby_lib_young_dialog_top_ui11;
        } else if (AppConfig.uiChannel == FeatureFlag.UI_HXL) {
            return R.mipmap.comnearby_lib_young_dialog_top_ui12;
        } else if (AppConfig.uiChannel == FeatureFlag.UI_AXY) {
            return R.mipmap.comnearby_lib_young_dialog_top_ui12;
        } else if (AppConfig.uiChannel == FeatureFlag.UI_BDXY) {
            return R.mipmap.comnearby_lib_young_dialog_top_ui14;
        } else {
            return R.mipmap.comnearby_lib_young_dialog_top;
        }
    }

    /**
     * The gates run in order. Young mode off with the audit not passed, or a dialog already shown
     * once (persisted), both report 0 to the callback. A dialog currently showing, or a null or
     * finishing activity, return without calling back.
     */
    public void show(Activity activity, CallbackInt callbackInt) {
        boolean isAuditPass = AppInit.getInstance().checkAppAudit();
        if (!AppPrefs.INSTANCE.isYoungModeEnabled() && !isAuditPass) {
            DebugLog.logFlow("未成年人模式首页 关闭");
            if (callbackInt != null) {
                callbackInt.onBack(0);
            }
            return;
        }

        if (AppPrefs.INSTANCE.isYoungModeDialogShown()) {
            DebugLog.logFlow("未成年人模式首页 已展示");
            if (callbackInt != null) {
                callbackInt.onBack(0);
            }
            return;
        }

        if (shown) {
            DebugLog.logFlow("未成年人模式首页 展示中");
            return;
        }

        if (activity == null) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }

        // Not cancelable, so back presses and outside taps cannot close it, and the shown flag
        // resets only through the buttons.
        Dialog dialog = new CommonDialog.Builder(activity).setContentLayout(getDialogLayout()).setCancelable(false).create();
        try {
            LinearLayout youngDialogTop = dialog.findViewById(R.id.youngDialogTop);
            int resId = getTopImageRes();
            youngDialogTop.setBackgroundResource(resId);

            DebugLog.logFlow("未成年人模式首页 开始展示");
            dialog.show();
            shown = true;

            bindCloseButton(dialog, callbackInt);

            bindOpenButton(activity, dialog, callbackInt);

            bindKnowButton(dialog, callbackInt);

            // Persisted last, so any failure above leaves the flag unset and the dialog is offered
            // again next time.
            AppPrefs.INSTANCE.setYoungModeDialogShown(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindCloseButton(Dialog dialog, CallbackInt callbackInt) {
        LinearLayout youngModelClose = dialog.findViewById(R.id.youngModelClose);
        youngModelClose.setOnClickListener(view -> onCloseClick(dialog, callbackInt, view));
    }

    private void onCloseClick(Dialog dialog, CallbackInt callbackInt, View view) {
        dismissDialog(dialog);
        if (callbackInt != null) {
            callbackInt.onBack(0);
        }
    }

    private void onKnowClick(Dialog dialog, View view) {
        dismissDialog(dialog);
    }

    /**
     * The callback fires once, when the close, open or know button is clicked. The know button
     * dismisses and then reports 0.
     */
    private void bindKnowButton(Dialog dialog, CallbackInt callbackInt) {
        TextView youngModelIKnow = dialog.findViewById(R.id.youngModelIKnow);
        youngModelIKnow.setOnClickListener(view -> {
            onKnowClick(dialog, view);
            if (callbackInt != null) {
                callbackInt.onBack(0);
            }
        });
    }

    private void bindOpenButton(Activity activity, Dialog dialog, CallbackInt callbackInt) {
        TextView youngModelOpen = dialog.findViewById(R.id.youngModelOpen);
        youngModelOpen.setOnClickListener(view -> onOpenClick(dialog, activity, callbackInt, view));
    }

    private void onOpenClick(Dialog dialog, Activity activity, CallbackInt callbackInt, View view) {
        dismissDialog(dialog);

        Intent intent = new Intent(activity, YoungModelPage.class);
        activity.startActivity(intent);

        if (callbackInt != null) {
            callbackInt.onBack(0);
        }
    }

    private void dismissDialog(Dialog dialog) {
        try {
            // Cleared before dismiss so that a failing dismiss cannot block later shows.
            shown = false;
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
