/*
 * Shows the privacy-agreement dialogs used around login and routes the user's choice back to the
 * caller through CallbackBoolean. showAgreementDialog builds a DialogHelper dialog from a
 * TLCFDialogBean, then fills its content text and makes each agreement title in it clickable
 * through setAgreementLinks. showStartAgreement builds either a bottom-anchored custom Dialog or a
 * CommonDialog, depending on the current UI flag, and wires the agree, refuse, agreement-link and
 * optional operator-protocol views. Agreeing stores the agreement flag in AppPrefs before the
 * dialog is dismissed, and refusing clears it.
 */
package app.push;

import app.login.LoginDialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.TLCFDialogBean;
import com.jaltavel.baselibrary.bean.TLDCOperatorInfoRep;
import com.jaltavel.baselibrary.callback.CallbackBoolean;

import dialog.CommonDialog;

import zyxd.ycm.live.utils.DialogHelper;

import app.device.ClickEvents;
import app.device.TrackEvent;
import app.device.TrackReporter;

import theme.ThemeUtil;
import app.theme.FeatureFlag;

import app.media.AppPrefs;
import app.media.DrawableUtils;
import app.media.DebugLog;
import app.media.EventTracker;

import app.style.ChatUpTheme;

import app.chat.JumpRouter;

import zyxd.ycm.live.utils.MFGT;

/**
 * 隐私协议弹窗
 */
public class LoginAgreementDialog {

    /**
     * True when the current UI is one of the listed feature flags; showStartAgreement then uses
     * the layout from ChatUpTheme inside a plain Dialog instead of the CommonDialog layout.
     */
    private boolean isCustomDialogEnabled() {
        return ThemeUtil.isCurrentUi(
                FeatureFlag.UI_MY, FeatureFlag.UI_BDXY, FeatureFlag.UI_FJCL, FeatureFlag.UI_LXLLA,
                FeatureFlag.UI_FJJY, FeatureFlag.UI_FJZNYA, FeatureFlag.UI_LXYH, FeatureFlag.UI_AXY,
                FeatureFlag.UI_LELE, FeatureFlag.UI_SPYL, FeatureFlag.UI_MEIAI
        );
    }

    /**
     * Maps the DialogHelper button id to the callback: id 2 reports true, id 1 reports false, and
     * any other id or a null callback reports nothing.
     */
    private static void onDialogResult(CallbackBoolean callback, int btnId) {
        if (btnId == 2 && callback != null) {
            callback.onBack(true);
        }
        if (btnId == 1 && callback != null) {
            callback.onBack(false);
        }
    }

    // 同意并进入
    private static void onAgreeClick(CallbackBoolean callback, Dialog dialog, View view) {
        // The agreement flag is saved and the callback is told before the dismiss, so the caller
        // sees the agreement even if tracking or dismissing throws inside the try below.
        AppPrefs.INSTANCE.setCheckAgreement(true);

        if (callback != null) {
            callback.onBack(true);
        }

        // Tracking, dismissing and the registration report share one try, so an exception in an
        // earlier call skips the later ones and is only printed.
        try {
            EventTracker.track(ClickEvents.Click_AgreeBT_InAgreementDialog);
            dialog.dismiss();
            TrackReporter.getInstance().report(TrackEvent.click_tyyhxytk_ty_Register.getValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 不同意
    private static void onRefuseClick(Dialog dialog, View view) {
        // No callback is given here, so on refusal the caller of showStartAgreement only sees the
        // dialog close and the stored flag set to false.
        try {
            EventTracker.track(ClickEvents.Click_RefuseBT_InAgreementDialog);
            AppPrefs.INSTANCE.setCheckAgreement(false);
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 《用户服务协议》
    private static void onUserAgreementClick(Activity activity, View view) {
        // Page type 2 is the same value the user-agreement spans in setAgreementLinks pass to
        // gotoWebAgentActivity.
        DebugLog.logFlow("《用户服务协议》--点击");
        MFGT.INSTANCE.gotoWebAgentActivity(activity, 2);
    }

    // 《隐私政策》
    private static void onPrivacyClick(Activity activity, View view) {
        // Page type 1 matches the privacy-policy spans in setAgreementLinks.
        DebugLog.logFlow("《隐私政策》--点击");
        MFGT.INSTANCE.gotoWebAgentActivity(activity, 1);
    }

    // 为协议文字设置可点击链接
    private void setAgreementLinks(Activity activity, TextView et) {
        // Reads back the text already set on the view, so the caller must set the full content
        // first; each title needs to appear in it, and indexOf and lastIndexOf give a span at the
        // first and at the last occurrence.
        String content = et.getText().toString();
        String userServiceText = "《用户服务协议》";
        int userServiceStart = content.indexOf(userServiceText);
        int userServiceStart2 = content.lastIndexOf(userServiceText);
        // The title "《用户服务协议》" is 8 characters, so a title found at index 17 gives the span 17 to
        // 25 with an exclusive end.
        int userServiceEnd = userServiceStart + userServiceText.length();
        int userServiceEnd2 = userServiceStart2 + userServiceText.length();

        String privacyText = "《隐私政策》";
        int privacyStart = content.indexOf(privacyText);
        int privacyStart2 = content.lastIndexOf(privacyText);
        int privacyEnd = privacyStart + privacyText.length();
        // "《隐私政策》" is 6 characters long, so each privacy span ends 6 characters after its start.
        int privacyEnd2 = privacyStart2 + privacyText.length();

        // Spans are attached to a SpannableString copy of the content, which then replaces the
        // plain text in the view.
        SpannableString ss = new SpannableString(content);

        // 《用户服务协议》
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                DebugLog.logFlow("点击了协议：《用户协议》");
                MFGT.INSTANCE.gotoWebAgentActivity(activity, 2);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The colour is read from the activity each time the span is drawn, and setting
                // the underline to false removes the default link underline.
                ds.setColor(activity.getColor(R.color.dynamic_high_light));
                ds.setUnderlineText(false);
            }
        }, userServiceStart, userServiceEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 《用户服务协议》
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                DebugLog.logFlow("点击了协议：" + privacyText);
                MFGT.INSTANCE.gotoWebAgentActivity(activity, 2);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(activity.getColor(R.color.dynamic_high_light));
                ds.setUnderlineText(false);
            }
        }, userServiceStart2, userServiceEnd2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 《隐私政策》
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                DebugLog.logFlow("点击了协议：" + privacyText);
                MFGT.INSTANCE.gotoWebAgentActivity(activity, 1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(activity.getColor(R.color.dynamic_high_light));
                ds.setUnderlineText(false);
            }
        }, privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 《隐私政策》
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                DebugLog.logFlow("点击了协议：" + privacyText);
                MFGT.INSTANCE.gotoWebAgentActivity(activity, 1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(activity.getColor(R.color.dynamic_high_light));
                ds.setUnderlineText(false);
            }
        }, privacyStart2, privacyEnd2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        et.setText(ss);
        // Without LinkMovementMethod the TextView would draw the ClickableSpans but never pass
        // taps to their onClick.
        et.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * refuseDesc is set as the confirm-button text and loginText as the cancel-button text; the
     * callback receives the button id through onDialogResult.
     */
    public void showAgreementDialog(Activity activity, String refuseDesc, String loginText, CallbackBoolean callback) {
        TLCFDialogBean mDialogBean = new TLCFDialogBean();
        mDialogBean.setLayoutId(R.layout.comnearby_login_agreement_dialog_layout);
        mDialogBean.setConfirmDesc(refuseDesc);
        mDialogBean.setConfirmId(R.id.loginAgreementConfirm);
        mDialogBean.setCancelDesc(loginText);
        mDialogBean.setCancelId(R.id.loginAgreementCancel);
        // Tapping confirm dismisses the dialog, and setCancelable(false) stops back presses and
        // outside taps from closing it.
        mDialogBean.setClickConfirmDismiss(true);
        mDialogBean.setCancelable(false);
        DialogHelper.getInstance().showDialog(activity, mDialogBean, btnId -> onDialogResult(callback, btnId));

        // The bean's dialog is read after showDialog returns; if it is null, the content and
        // button styling are skipped and the dialog keeps its layout defaults.
        Dialog dialog = mDialogBean.getDialog();
        if (dialog != null) {
            TextView et = dialog.findViewById(R.id.loginAgreementContent);

            if (et != null) {
                // Each title appears twice in this text, so the first-occurrence and
                // last-occurrence spans in setAgreementLinks land on different ranges.
                String contentText = "感谢您使用附近蕉友，欢迎您点击查看《用户服务协议》和《隐私政策》。" +
                        "如您同意，请点击“同意并进入”接受我们的服务，感谢您的信任！\n" +
                        "1.为更好地帮助您找到心仪的朋友，会根据您的资料来向您做推荐；\n" +
                        "2.为了查看附近的用户，我们需要使用您的位置信息，您可以随时开启或关闭此项授权；\n" +
                        "3.在实名认证过程中，您需要提供面部特征信息进行相关的认证工作。如果您不提供以上信息，" +
                        "您将可能无法获得相关服务，但将不会影响您使用我们产品或服务的基本功能。\n" +
                        "4.为了更好地提供服务和保障账号安全，在您使用APP的过程中，我们需要申请IMEI、IMSI、设备MAC地址、软件列表、" +
                        "传感器列表、设备序列号、AndroidID、日志信息、读取WIFI的BSSID与SSID、OAID，您可以随时开启或关闭此项授权；\n" +
                        "5.您可以随时访问、更正、删除您的个人信息，我们也提供了注销和反馈的渠道；\n" +
                        "6.为了您能便捷登录及内容分享，我们将申请您的剪贴板权限。\n" +
                        "7.未经您同意，我们不会从第三方获取、共享或向其提供您的信息;" +
                        "点击同意并进入即表示您已阅读并同意全部条款。我们非常重视您的隐私和个人信息保护。" +
                        "详情您可以点击《用户服务协议》和《隐私政策》进行了解。";
                // The plain text must be set before setAgreementLinks, which reads it back from
                // the view to find the titles.
                et.setText(contentText);
                setAgreementLinks(activity, et);
            }

            TextView loginBtn = dialog.findViewById(R.id.loginAgreementConfirm);
            if (loginBtn != null) {
                // Only the confirm button changes colour, and only when the theme asks for dark
                // confirm text; otherwise the layout's colour stays.
                if (ThemeUtil.useDarkConfirmText()) {
                    loginBtn.setTextColor(Color.BLACK);
                }
            }
        }
    }

    /**
     * useOperator asks for the cached carrier protocol link; callback is called with true only
     * when the user agrees.
     */
    public void showStartAgreement(final Activity activity, boolean useOperator, final CallbackBoolean callback) {
        // A null, finishing or destroyed activity cannot host a dialog, so the call is logged and
        // dropped.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            DebugLog.logFlow("LoginAgreementDialog_show agreement dialog fail ,activity null");
            return;
        }
        // Hides any open soft keyboard before the dialog appears.
        KeyboardUtils.hideSoftInput(activity);

        DebugLog.logFlow("LoginAgreementDialog_start show agreement");
        boolean customDialog = isCustomDialogEnabled();
        final Dialog dialog;
        if (customDialog) {
            dialog = new Dialog(activity, R.style.theme_dialog);
            dialog.setContentView(ChatUpTheme.getAgreementLayout());

            dialog.setCancelable(false);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {

                // The custom dialog sits at the bottom at full width and content height, and
                // slides in with the bottom animation style.
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialogWindow.setWindowAnimations(R.style.dialog_from_bottom_anim);
            }
        } else {
            dialog = new CommonDialog.Builder(activity, R.style.theme_dialog)
                    .setLayoutId(R.layout.comnearby_login_agreement_start_dialog_layout)
                    .setCancelable(false)
                    .withDefaultStyle()
                    .create();
        }

        // 运营商信息
        TLDCOperatorInfoRep cachedOperator = LoginDialog.getCachedOperatorInfo();
        TextView useOperatorTv = null;
        String useOperatorText = null;
        // The operator link is filled only when the caller asks for it and LoginDialog has cached
        // operator info.
        if (cachedOperator != null && useOperator) {
            useOperatorText = cachedOperator.getProtocolName();

            useOperatorTv = dialog.findViewById(R.id.loginOperatorAgreeTv);
            // The protocol name is wrapped in the same 《》 marks used by the other agreement
            // titles.
            useOperatorTv.setText("《" + useOperatorText + "》");

            TextView finalUseOperatorTv = useOperatorTv;
            useOperatorTv.setOnClickListener(v -> openOperatorProtocol(cachedOperator, finalUseOperatorTv));
        }
        // The flag is true only when useOperator was set, operator info is cached and its protocol
        // name is non-empty; in every other case useOperatorTv is still null here.
        DrawableUtils.imageLoader.setVisible(useOperatorTv, (cachedOperator != null && !TextUtils.isEmpty(useOperatorText)));

        // 同意并继续
        dialog.findViewById(R.id.loginAgreeContinue).setOnClickListener(v -> onAgreeClick(callback, dialog, v));

        // 不同意
        dialog.findViewById(R.id.loginDisagree).setOnClickListener(v -> onRefuseClick(dialog, v));

        // A failure to show is printed and logged, and the load event is tracked only after show
        // succeeds; the link listeners below are attached either way.
        try {
            dialog.show();
            EventTracker.track(ClickEvents.Load_AgreementDialog_InLoginPage);
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.logFlow("LoginAgreementDialog_start show error");
        }

        // Both link views are expected in either layout, since their listeners are set without a
        // null check.
        TextView userAgree = dialog.findViewById(R.id.loginUserAgree);
        TextView privateText = dialog.findViewById(R.id.loginPrivate);
        userAgree.setOnClickListener(v -> onUserAgreementClick(activity, v));
        privateText.setOnClickListener(v -> onPrivacyClick(activity, v));
        DebugLog.logFlow("LoginAgreementDialog_show agreement end");
    }

    /**
     * Opens the operator's protocol URL through JumpRouter with type 0; the clicked view is not
     * used.
     */
    private static void openOperatorProtocol(TLDCOperatorInfoRep operatorInfo, View v) {
        JumpRouter.openWebPage(0, operatorInfo.getProtocolUrl());
    }
}
