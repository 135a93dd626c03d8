package zyxd.ycm.live.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.TLCFDialogBean;
import com.jaltavel.baselibrary.callback.CallbackInt;
import com.jaltavel.baselibrary.callback.CallBackObj;
import com.jaltavel.baselibrary.bean.TLDCPersonaRespond;
import com.jaltavel.baselibrary.bean.TLDCRegion;

import java.util.List;

import dialog.FiltrateDialog;

import app.view.LoadingView;

/**
 * Shows the app's simple dialogs. Button results go to a CallbackInt: 2 for the confirm button,
 * 1 for the cancel button.
 */
public class DialogHelper {

    private static final int BUTTON_CANCEL = 1;
    private static final int BUTTON_CONFIRM = 2;

    private static DialogHelper instance;

    public static DialogHelper getInstance() {
        if (instance == null) {
            instance = new DialogHelper();
        }
        return instance;
    }

    /**
     * Shows the layout the bean names, puts the bean's texts on its confirm and cancel views and
     * stores the shown dialog back into the bean. Cancel always closes the dialog; confirm closes
     * it when the bean says so.
     */
    public void showDialog(Activity activity, TLCFDialogBean bean, CallbackInt callback) {
        if (isGone(activity) || bean == null) {
            return;
        }
        Dialog dialog = new Dialog(activity, R.style.theme_dialog);
        dialog.setContentView(bean.getLayoutId());
        dialog.setCancelable(bean.isCancelable());
        dialog.setCanceledOnTouchOutside(bean.isCancelable());
        bindButton(dialog, bean.getConfirmId(), bean.getConfirmDesc(), v -> {
            if (bean.isClickConfirmDismiss()) {
                dialog.dismiss();
            }
            if (callback != null) {
                callback.onBack(BUTTON_CONFIRM);
            }
        });
        bindButton(dialog, bean.getCancelId(), bean.getCancelDesc(), v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onBack(BUTTON_CANCEL);
            }
        });
        bean.setDialog(dialog);
        dialog.show();
    }

    /** Asks before deleting a post; callback hears 1 when the user confirms. */
    public void deleteDynamic(Activity activity, CallbackInt callback) {
        if (isGone(activity)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("确定删除这条动态吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", (d, which) -> callback.onBack(1))
                .show();
    }

    /**
     * Asks before deleting the picture at position; on confirm the view deletes it.
     */
    public void showDeletePicDialog(Activity activity, LoadingView view, int position) {
        if (isGone(activity) || view == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("确定删除这张照片吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", (d, which) -> view.deletePic(position))
                .show();
    }

    /**
     * A message dialog: headTitle on top, then title and content. A null cancelText leaves out the
     * cancel button.
     */
    public void openCommonDialog(Activity activity, String headTitle, String title, String content,
                                 String cancelText, String confirmText, CallbackInt callback) {
        if (isGone(activity)) {
            return;
        }
        StringBuilder message = new StringBuilder();
        if (!TextUtils.isEmpty(title)) {
            message.append(title);
        }
        if (!TextUtils.isEmpty(content)) {
            if (message.length() > 0) {
                message.append('\n');
            }
            message.append(content);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(headTitle)
                .setMessage(message)
                .setPositiveButton(TextUtils.isEmpty(confirmText) ? "确定" : confirmText, (d, which) -> {
                    if (callback != null) {
                        callback.onBack(BUTTON_CONFIRM);
                    }
                });
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, (d, which) -> {
                if (callback != null) {
                    callback.onBack(BUTTON_CANCEL);
                }
            });
        }
        builder.show();
    }

    /**
     * The menu of another user's profile: block (or unblock, when blacklisted is 1) hands the
     * choice to callback; cancel closes it.
     */
    public void showReportDialog(Activity activity, long userId, CallBackObj callback, int blacklisted,
                                 long targetUserId, String remark, TLDCPersonaRespond personaRespond) {
        if (isGone(activity)) {
            return;
        }
        String[] items = {blacklisted == 0 ? "加入黑名单" : "移出黑名单", "取消"};
        new AlertDialog.Builder(activity).setItems(items, (dialog, which) -> {
            if (which == 0) {
                callback.onBack(targetUserId);
            }
        }).show();
    }

    /** A banned or closed account's profile: only the message and a button that leaves the page. */
    public void showForbidView(Activity activity, String msg) {
        if (isGone(activity)) {
            return;
        }
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.comnearby_dialog_forbid_view);
        ((TextView) dialog.findViewById(R.id.forbidMsgTv)).setText(msg);
        dialog.findViewById(R.id.forbidBt).setOnClickListener(v -> {
            dialog.dismiss();
            activity.finish();
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /** Leaving the edit page with a reward not taken: asks first; leaving hands 2 to callback. */
    public void showPersonalNoGetDialog(Activity activity, CallbackInt callback) {
        openCommonDialog(activity, "提示", "资料完善奖励还未领取", "确定离开吗？", "取消", "离开", n -> {
            if (n == BUTTON_CONFIRM) callback.onBack(n);
        });
    }

    /** Asks before logging out; done runs on the confirm. */
    public void loginOutRetentionDialog(Activity activity, com.jaltavel.baselibrary.callback.Callback done) {
        openCommonDialog(activity, "退出登录", "确定要退出登录吗？", null, "再看看", "退出", n -> {
            if (n == BUTTON_CONFIRM) done.callback();
        });
    }

    /** The region filter over regions, starting at that province; shown, and handed back for reuse. */
    public FiltrateDialog showFiltrateDialog(Activity activity, List<TLDCRegion> regions, int provincePosition) {
        FiltrateDialog filter = new FiltrateDialog(activity, regions, provincePosition);
        filter.show();
        return filter;
    }

    /** Asks msg; confirm calls listener.exitLiveRoom, cancel listener.openLiveRed. */
    public void showCloseDialog(Activity activity, String msg, String cancelText, String confirmText, LiveRoomListener listener) {
        openCommonDialog(activity, null, msg, null, cancelText, confirmText, n -> {
            if (n == BUTTON_CONFIRM) listener.exitLiveRoom();
            else listener.openLiveRed();
        });
    }

    /** Pictures are locked until the two are closer: text, and two choices (1 left, 2 right) to callback. */
    public void showSendPictureIntimacyTips(Activity activity, String text, String leftText, String rightText, CallbackInt callback) {
        openCommonDialog(activity, null, text, null, leftText, rightText, callback);
    }

    /**
     * The rule on pictures before one is sent; send hands 0 to callback. tag "2" (told not to
     * remind) sends at once; "不再提醒" hands 2, then sends.
     */
    public void showSendPictureWarring(Activity activity, String url, String tag, CallbackInt callback) {
        if ("2".equals(tag)) {
            callback.onBack(0);
            return;
        }
        if (isGone(activity)) {
            return;
        }
        new AlertDialog.Builder(activity).setMessage("请勿发送色情、暴力等违规图片，违者将被封号")
                .setPositiveButton("发送", (d, which) -> callback.onBack(0))
                .setNeutralButton("不再提醒", (d, which) -> {
                    callback.onBack(2);
                    callback.onBack(0);
                })
                .setNegativeButton("取消", null).show();
    }

    /** Calls are locked until the two reach the intimacy the text names: the text and one button. */
    public void showintimacySoundVideoDialog(Activity activity, String text) {
        if (isGone(activity)) {
            return;
        }
        new AlertDialog.Builder(activity).setMessage(text).setPositiveButton("知道了", null).show();
    }

    private static void bindButton(Dialog dialog, int viewId, String text, View.OnClickListener listener) {
        if (viewId == 0) {
            return;
        }
        View button = dialog.findViewById(viewId);
        if (button == null) {
            return;
        }
        if (button instanceof TextView && text != null) {
            ((TextView) button).setText(text);
        }
        button.setOnClickListener(listener);
    }

    private static boolean isGone(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
