/*
 * Handles a successful unfollow request from ChatInfoDialog. It sets setI1(0), then rebinds the
 * like row so its label and action switch back to follow, and dismisses the dialog. Only onSuccess
 * is overridden, so a failure leaves info unchanged.
 */
package app.push;

import android.app.Activity;

import com.jaltavel.baselibrary.bean.TLDCImPageInfo;

import app.api.ApiCallback;
import app.ui.DialogManager;

import dialog.CommonDialog;

/** 取消喜欢回调 */
class UnlikeCallback extends ApiCallback {
    final TLDCImPageInfo info;
    final Activity activity;
    final CommonDialog dialog;
    final long uid;

    UnlikeCallback(TLDCImPageInfo info, Activity activity, CommonDialog dialog, long uid) {
        this.info = info;
        this.activity = activity;
        this.dialog = dialog;
        this.uid = uid;
    }

    @Override
    public void onSuccess(Object data, String msg, int code, int requestId) {
        info.setI1(0);
        ChatInfoDialog.bindLikeButton(activity, dialog, info, uid);
        DialogManager.getInstance().dismissDialog(dialog);
    }
}
