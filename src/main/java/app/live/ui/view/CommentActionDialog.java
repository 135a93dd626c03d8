/*
 * Shows a bottom sheet of actions for one comment on a dynamic: cancel, report, reply and delete.
 * The flags passed to show decide whether reply and delete are visible. Each action goes through
 * dismissDialog, which skips dead activities and swallows exceptions from dismiss. Reply reports 2
 * and a successful direct delete reports 1 through the CallbackInt. Delete either hands off to
 * CommentDeleteDialog or calls the delete API, and either API outcome reloads the detail page
 * data.
 */
package app.live.ui.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.TLDCCommentDeleteReq;
import com.jaltavel.baselibrary.callback.CallbackInt;

import app.api.ApiCallback;
import app.api.ApiRequests;

import dialog.CommonDialog;

import app.task.BackgroundExecutors;

import app.media.AppUtils;
import app.media.DebugLog;
import app.media.DrawableUtils;
import app.media.DynamicNavigator;
import app.media.ToastUtils;

import zyxd.ycm.live.ui.activity.DynamicDetailPageData;

public class CommentActionDialog {

    /**
     * Does nothing when the activity is destroyed or finishing or the dialog is null, and prints
     * rather than rethrows errors from dismiss. It is package-private so the inner listener and
     * callback can call it through owner.
     */
    final void dismissDialog(Activity activity, CommonDialog dialog) {
        if (activity == null
                || activity.isDestroyed()
                || activity.isFinishing()
                || dialog == null) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the sheet, then opens the report page for toUserId with type 7.
     */
    private void onReportClick(Activity activity, CommonDialog dialog, long toUserId, View v) {
        dismissDialog(activity, dialog);
        DynamicNavigator.openReport(activity, toUserId, 7);
    }

    /**
     * The callback runs 300 ms after the sheet is closed, through BackgroundExecutors; the lambda
     * returns null because executeDelayed takes a function that returns a value.
     */
    private void onReplyClick(Activity activity, CommonDialog dialog, CallbackInt callback, View v) {
        dismissDialog(activity, dialog);
        if (callback != null) {
            BackgroundExecutors.INSTANCE.executeDelayed(300L, () -> {
                callback.onBack(2);
                return null;
            });
        }
    }

    /**
     * Shows nothing when dyId or commentId is empty. isSelfComment hides reply and shows delete.
     * mustUserId shows delete even when isSelfComment is false. showTipDialog sends delete through
     * a confirmation dialog instead of deleting at once.
     */
    public void show(Activity activity, long userId,
                     String dyId, String commentId,
                     boolean isSelfComment, boolean mustUserId, boolean showTipDialog,
                     CallbackInt callback) {

        // 参数校验
        if (TextUtils.isEmpty(dyId) || TextUtils.isEmpty(commentId)) {
            // In that case no sheet is built and the callback is never called.
            return;
        }

        // 获取动态详情页的UserId
        long dialogUserId = DynamicDetailPageData.getInstance().getUserId();

        // setCancelable(false) stops the back key from closing the sheet, while
        // setCanceledOnTouchOutside(true) still lets a touch outside it close the sheet.
        CommonDialog dialog = new CommonDialog.Builder(activity)
                .setLayout(R.layout.comnearby_comment_delete_dialog_view)
                .setCancelable(false).fromBottom().setCanceledOnTouchOutside(true).setFullWidth().build();
        {
            // The views found by id are used without null checks, so the layout must contain every
            // id used here.
            dialog.findViewById(R.id.dialogCancel).setOnClickListener(v -> {
                onCancelClick(activity, dialog, v);
            });

            // 回复 按钮的可见性设置
            View reply = dialog.findViewById(R.id.dialogReply);
            // The divider is shown or hidden together with reply.
            View lineView = dialog.findViewById(R.id.lineView);
            View report = dialog.findViewById(R.id.dialogReport);
            DrawableUtils.INSTANCE.setVisible(reply, !isSelfComment);
            DrawableUtils.INSTANCE.setVisible(lineView, !isSelfComment);
            // userId is the id passed to show, and the report targets it; the click goes through
            // the static reportFromDialog to reach the private onReportClick.
            report.setOnClickListener(v -> reportFromDialog(this, activity, dialog, userId, v));
            reply.setOnClickListener(v -> {
                onReplyClick(activity, dialog, callback, v);
            });

            // 删除 按钮可见性设置
            View delete = dialog.findViewById(R.id.dialogDelete);
            // For example, isSelfComment false with mustUserId true shows both reply and delete.
            DrawableUtils.INSTANCE.setVisible(delete, isSelfComment || mustUserId);
            // dialogUserId is read once, while the sheet is built, and the listener keeps that
            // value.
            delete.setOnClickListener(new DeleteClickListener(this, dialogUserId,
                    showTipDialog, activity, dialog, dyId, commentId, callback));
        }
        dialog.show();

    }

    private void onCancelClick(Activity activity, CommonDialog dialog, View v) {
        dismissDialog(activity, dialog);
    }

    /**
     * Holds every value the delete path needs, so the API callback can reach them through
     * listener.
     */
    class DeleteClickListener implements View.OnClickListener {

        final CommentActionDialog owner;

        final long dialogUserId;

        final boolean showTipDialog;

        final Activity activity;

        final CommonDialog dialog;

        final String dyId;

        final String commentId;
        final CallbackInt callback;

        DeleteClickListener(CommentActionDialog owner, long dialogUserId, boolean showTipDialog, Activity activity, CommonDialog dialog, String dyId, String commentId, CallbackInt callback) {
            this.owner = owner;
            this.dialogUserId = dialogUserId;
            this.showTipDialog = showTipDialog;
            this.activity = activity;
            this.dialog = dialog;
            this.dyId = dyId;
            this.commentId = commentId;
            this.callback = callback;
        }

        @Override
        public void onClick(View v) {
            // A user id of 0 stops the delete and leaves the sheet open.
            if (dialogUserId == 0) {
                DebugLog.logFlow("删除评论：userId=0");
                return;
            }
            // The confirmation path closes this sheet first. The direct path leaves it open until
            // the API reports success.
            if (showTipDialog) {
                owner.dismissDialog(activity, dialog);
                new CommentDeleteDialog().showDeleteDialog(activity, dyId, commentId, callback);

            } else {
                // The request carries the logged-in user id and commentId only; dyId is not sent.
                TLDCCommentDeleteReq request = new TLDCCommentDeleteReq(AppUtils.getLoginUserId(), commentId);
                ApiRequests.deleteComment2(request, new DeleteCommentCallback(this));
            }
        }

        class DeleteCommentCallback extends ApiCallback {

            final DeleteClickListener listener;

            DeleteCommentCallback(DeleteClickListener listener) {
                this.listener = listener;
            }

            /**
             * Shows the server message and reloads the detail page. The sheet stays open and the
             * callback is not called.
             */
            @Override
            public void onFail(String msg, int code, int what) {
                super.onFail(msg, code, what);
                ToastUtils.showMessage(msg);
                DebugLog.logFlow("删除评论：" + msg);
                DynamicDetailPageData.getInstance().load(listener.dialogUserId, listener.dyId);
            }

            @Override
            public void onSuccess(Object result, String msg, int code, int what) {
                super.onSuccess(result, msg, code, what);
                DebugLog.logFlow("删除评论：成功" + msg);
                ToastUtils.showMessage("删除成功");
                // Closes the sheet, reloads the page with the ids taken when the sheet was built,
                // then reports 1.
                listener.owner.dismissDialog(listener.activity, listener.dialog);
                DynamicDetailPageData.getInstance()
                        .load(listener.dialogUserId, listener.dyId);

                if (listener.callback != null) {
                    // 删除
                    listener.callback.onBack(1);
                }
            }
        }
    }

    public static void reportFromDialog(CommentActionDialog owner, Activity activity, CommonDialog dialog, long toUserId, View v) {
        owner.onReportClick(activity, dialog, toUserId, v);
    }
}
