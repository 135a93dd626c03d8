/*
 * Shows a dialog that confirms deleting one comment and sends the delete request when confirmed.
 * Tapping delete reads the user id from DynamicDetailPageData, sends the request with the
 * signed-in user's id and the comment id, and reloads that page's data for the given detail id
 * whether the request fails or succeeds. Only success closes the dialog and reports 1 to the
 * callback.
 */
package app.live.ui.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.TLDCCommentDeleteReq;
import com.jaltavel.baselibrary.callback.CallbackInt;

import app.api.ApiCallback;
import app.api.ApiRequests;

import dialog.CommonDialog;

import app.media.AppUtils;
import app.media.DebugLog;
import app.media.ToastUtils;

import zyxd.ycm.live.ui.activity.DynamicDetailPageData;

public class CommentDeleteDialog {

    /**
     * Exceptions from dismiss are printed and not rethrown, so the success path below carries on.
     */
    private static void dismissDialog(CommonDialog dialog, View view) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns without showing anything if either id is empty; the builder is set so that touches
     * outside the dialog do not close it.
     */
    public void showDeleteDialog(Activity activity, String detailId, final String commentId, CallbackInt callback) {
        if (TextUtils.isEmpty(detailId) || TextUtils.isEmpty(commentId)) {
            return;
        }

        final CommonDialog dialog = new CommonDialog.Builder(activity)
                .setLayout(R.layout.comnearby_comment_delete_dialog_view)
                .setCanceledOnTouchOutside(false)
                .matchWidth()
                .setCancelable(true)
                .wrapHeight()
                .build();
        View cancel = dialog.findViewById(R.id.dialogCancel);
        cancel.setOnClickListener(v -> dismissDialog(dialog, v));
        final TextView delete = dialog.findViewById(R.id.dialogDelete);
        delete.setText("确认删除");
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final long userId = DynamicDetailPageData.getInstance().getUserId();
                // With a zero user id the tap only logs: no request is sent and the dialog stays
                // open.
                if (userId == 0) {
                    DebugLog.logFlow("删除评论：userId=0");
                    return;
                }
                TLDCCommentDeleteReq r = new TLDCCommentDeleteReq(AppUtils.getMyUserId(), commentId);
                ApiRequests.deleteComment2(r, new ApiCallback() {
                    @Override
                    public void onFail(String errorMsg, int code, int page) {
                        super.onFail(errorMsg, code, page);
                        ToastUtils.showMessage(errorMsg);
                        DebugLog.logFlow("删除评论：" + errorMsg);
                        DynamicDetailPageData.getInstance().load(userId, detailId);
                    }

                    @Override
                    public void onSuccess(Object data, String msg, int code, int page) {
                        super.onSuccess(data, msg, code, page);
                        DebugLog.logFlow("删除评论：成功" + msg);
                        ToastUtils.showMessage("删除成功");
                        dismissDialog(dialog, view);
                        DynamicDetailPageData.getInstance().load(userId, detailId);
                        if (callback != null) {
                            callback.onBack(1);
                        }
                    }
                });
            }
        });

        dialog.show();

    }
}
