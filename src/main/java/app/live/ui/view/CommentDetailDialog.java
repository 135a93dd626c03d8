/*
 * Shows a bottom sheet for one top-level comment and its second-level replies: the parent comment
 * in a header and the replies listed through SecondReplyAdapter. Tapping the header opens the
 * shared CommentInputManager to reply to it. Long-pressing the header opens CommentActionDialog,
 * whose result either reopens the reply input or closes this sheet. The instance keeps the
 * adapter, the count view and the dynamic and comment ids between calls, so refreshCount can
 * update a sheet that is open. The dismiss listener and reset release that state.
 */
package app.live.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.TLDCDynamicCommentRequest;
import com.jaltavel.baselibrary.bean.TLDCDynamicDetailCommentInfo;
import com.jaltavel.baselibrary.bean.TLDCDynamicDetailCommentSecondInfo;
import com.jaltavel.baselibrary.callback.Callback;
import com.jaltavel.baselibrary.callback.CallbackInt;

import app.api.ApiCallback;
import app.api.ApiRequests;

import dialog.CommonDialog;

import java.util.List;

import app.adapter.SecondReplyAdapter;

import app.push.CommentInputManager;

import app.ui.SoftKeyboardManager;

import app.media.AppUtils;
import app.media.DebugLog;
import app.media.ImageHelper;

import zyxd.ycm.live.ui.activity.DynamicDetailPageData;
import zyxd.ycm.live.utils.MFGT;

public class CommentDetailDialog {

    /**
     * One input bar per instance, reused for every reply and reset on dismiss or reset.
     */
    private final CommentInputManager inputBar = new CommentInputManager();
    private SecondReplyAdapter commentAdapter;
    private TextView commentCountView;

    private String dynamicId;
    private String commentId;

    /**
     * Hides the keyboard first, then opens the shared input bar with the hint "回复 <name>:" aimed
     * at the comment id from getCommentId().
     */
    private void showReplyInput(Activity activity,
                                RecyclerView recyclerView,
                                TLDCDynamicDetailCommentInfo bindData,
                                View itemView, CallbackInt callback) {
        SoftKeyboardManager.hideKeyboard(activity, null);

        // 动态详情二级评论dialog中设置底部间距
        DebugLog.logFlow("评论弹框设置底部间距 点击评论");

        String hintText = "回复 " + bindData.getNickname() + ":";

        // Sends the reply under this instance's dynamicId, set by showCommentDialog, and the
        // comment id of bindData rather than the commentId field.
        inputBar.show(activity, itemView, recyclerView, null, 0, 0, hintText, dynamicId, bindData.getCommentId(),
                true, 6);
        // The send handler is registered after show and bound to this bindData, so the text that
        // is sent replies to this comment.
        inputBar.setSendCallback((hint, type) ->
        // 发送评论
                onReplySent(activity, bindData, callback, hint, type));
    }

    /**
     * A tap on the header row opens reply input aimed at the parent comment.
     */
    private void bindClickParent(Activity activity,
                                 RecyclerView recyclerView,
                                 TLDCDynamicDetailCommentInfo child, View parentView, String dynamicId,
                                 CallbackInt callback) {
        parentView.findViewById(R.id.dynamicDetailCommentClickParent)
                .setOnClickListener(v -> onClickParent(activity, recyclerView, child, parentView, callback, v));
    }

    /**
     * The avatar shows the comment author's image, and a tap on it goes to openUserInfo.
     */
    private void bindUserIcon(Activity activity, View parentView, TLDCDynamicDetailCommentInfo child) {
        ImageView view = parentView.findViewById(R.id.dynamicDetailCommentUserIcon);
        ImageHelper.loadImage(view, child.getAvatar());
        view.setOnClickListener(v -> openUserInfo(child, activity, v));
    }

    /**
     * Only type 1 sends the text; any other type is just logged.
     */
    private void onReplySent(Activity activity, TLDCDynamicDetailCommentInfo child, CallbackInt callback, String hint, int type) {
        DebugLog.logFlow("当前点击回复：dat:" + hint);
        if (type == 1) {
            // 发送评论
            sendComment(activity, child, dynamicId, hint, callback);
        }
    }

    /**
     * Stays put when the author's user type matches the current user's type, or when the activity
     * is no longer alive.
     */
    private static void openUserInfo(TLDCDynamicDetailCommentInfo child, Activity activity, View v) {
        if (child.getUserType() == AppUtils.getSelfUserType()) {
            return;
        }
        else if (AppUtils.isActivityAlive(activity)) {
            MFGT.INSTANCE.gotoUserInfoActivity(activity, child.getUserId());
        }
    }

    /**
     * Result 2 is reply from the action sheet and reopens input. Any other result, such as 1 after
     * a delete, closes this sheet and clears all its state through reset.
     */
    private void onDeleteDialogResult(Activity activity, RecyclerView recyclerView, TLDCDynamicDetailCommentInfo parent, View parentView, CallbackInt callback, Dialog dialog, int result) {
        if (result == 2) { // 回复
            showReplyInput(activity, recyclerView, parent, parentView, callback);
        } else {
            dialog.dismiss();
            reset();
        }
    }

    /**
     * showTipDialog is always true here, so delete goes through the confirmation dialog.
     * allowDelete is passed as mustUserId, which shows delete even for comments that are not the
     * user's own.
     */
    private boolean onLongClick(Activity activity, TLDCDynamicDetailCommentInfo bindData, boolean allowDelete, RecyclerView recyclerView, View itemView, CallbackInt callback, Dialog dialog, View v) {

        // 长按时调用CommentActionDialog()弹框。
        new CommentActionDialog().show(activity,
                bindData.getUserId(),
                DynamicDetailPageData.getInstance().getDynamicId(),
                bindData.getCommentId(),
                bindData.isSelfComment(),
                allowDelete,
                true,
                result -> onDeleteDialogResult(activity, recyclerView, bindData, itemView, callback, dialog, result)
        );
        // Returning true consumes the long press, so no click fires after it.
        return true;
    }

    /**
     * Unlike reset, this keeps dynamicId and commentId, so the getters still return the last
     * values after the sheet closes. The finish callback runs last.
     */
    private void onDialogDismiss(Callback callback, DialogInterface i) {
        if (commentAdapter != null) {
            commentAdapter.release();
        }
        inputBar.reset();
        commentCountView = null;
        commentAdapter = null;
        if (callback != null) {
            callback.callback();
        }
    }

    private void bindLongClick(Activity activity,
                               RecyclerView recyclerView,
                               View parentView, Dialog dialog, TLDCDynamicDetailCommentInfo bindData, boolean allowDelete,
                               CallbackInt callback) {
        parentView.findViewById(R.id.dynamicDetailCommentClickParent)
                .setOnLongClickListener(v -> onLongClick(activity, bindData, allowDelete, recyclerView, parentView, callback, dialog, v));
    }

    /**
     * Posts mess as a reply to bindData's comment within dynamicId, using the logged-in user id.
     * There is no onFail override, so failures get only ApiCallback's default handling.
     */
    private void sendComment(Activity activity,
                             TLDCDynamicDetailCommentInfo bindData,
                             String dynamicId, String mess,
                             CallbackInt callback) {
        TLDCDynamicCommentRequest request = new TLDCDynamicCommentRequest(
                AppUtils.getLoginUserId(),
                dynamicId,
                bindData.getCommentId(),
                mess);
        ApiRequests.commitComment2(request, new ApiCallback() {
            @Override
            public void onSuccess(Object result, String msg, int code, int what) {
                super.onSuccess(result, msg, code, what);
                DebugLog.logFlow("评论提交成功");
                // 评论成功
                DynamicDetailPageData.getInstance()
                        .load(AppUtils.getLoginUserId(), dynamicId);

                // The keyboard is hidden, its callback cleared and 1 reported only when a keyboard
                // callback is registered; otherwise a success just reloads the page.
                if (SoftKeyboardManager.getKeyboardCallback() != null) {
                    SoftKeyboardManager.hideKeyboard(activity, null);
                    SoftKeyboardManager.setKeyboardCallback(null);
                    // 添加评论标识
                    callback.onBack(1);
                }
            }
        });
    }

    /**
     * Clears everything onDialogDismiss clears, plus both ids.
     */
    public void reset() {
        if (commentAdapter != null) {
            commentAdapter.release();
        }
        inputBar.reset();
        commentAdapter = null;
        commentCountView = null;
        dynamicId = null;
        commentId = null;
    }

    public void showCommentDialog(Activity activity,
                                  TLDCDynamicDetailCommentInfo bind,
                                  List<TLDCDynamicDetailCommentSecondInfo> commentList,
                                  String dynamicId,
                                  CallbackInt callback,
                                  boolean allowDelete, Callback finish) {
        // A null parent or an empty reply list shows no sheet, so a comment with zero replies
        // never opens one.
        if (bind == null) {
            return;
        }
        if (commentList == null || commentList.size() == 0) {
            return;
        }

        // The count header starts from this size, and later changes go through refreshCount.
        int commentSize = commentList.size();
        this.dynamicId = dynamicId;
        commentId = bind.getCommentId();
        Dialog dialog = new CommonDialog.Builder(activity).setLayout(R.layout.comnearby_comment_detail_dialog_view)
                .setCancelable(true).fromBottom().setCanceledOnTouchOutside(true).setFullWidth().build();
        {
            View contentView = dialog.findViewById(R.id.commentDialogParent);
            // The cast needs the parent layout to give the root MarginLayoutParams.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
            // Half the screen plus the status bar; for example, a screen height of 2400 and a
            // status bar of 80 give 1200 + 80 = 1280.
            layoutParams.height = (AppUtils.getScreenHeight(activity) / 2) + AppUtils.getStatusBarHeight();
            contentView.setLayoutParams(layoutParams);
            commentCountView = dialog.findViewById(R.id.commentDialogCount);

            {
                TextView userNameView = dialog.findViewById(R.id.dynamicDetailCommentUserName);
                TextView timeView = dialog.findViewById(R.id.dynamicDetailCommentTime);
                TextView contentTextView = dialog.findViewById(R.id.dynamicDetailCommentContent);
                commentCountView.setText("全部回复（" + commentSize + ")");
                userNameView.setText(bind.getNickname());
                contentTextView.setText(bind.getContent());
                timeView.setText(bind.getTime());
                bindUserIcon(activity, contentView, bind);
            }
            RecyclerView recyclerView = dialog.findViewById(R.id.commentDialogRecycleView);
            // The adapter gets the same dynamicId, allowDelete and callback for its own reply
            // rows.
            commentAdapter = new SecondReplyAdapter(activity, recyclerView,
                    contentView,
                    commentList,
                    dynamicId,
                    allowDelete, callback);

            AppUtils.configureRecycler(activity, recyclerView);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(commentAdapter);
            commentAdapter.notifyDataSetChanged();

            bindClickParent(activity, recyclerView, bind, contentView, dynamicId, callback);
            bindLongClick(activity, recyclerView, contentView, dialog, bind, allowDelete, callback);
        }
        // Cleanup and the finish callback run from the dismiss listener, which is set right after
        // show.
        dialog.show();
        dialog.setOnDismissListener(i -> onDialogDismiss(finish, i));
    }

    public String getDynamicId() {
        return dynamicId;
    }

    /** The comment whose replies this sheet shows. */
    public String getCommentId() {
        return commentId;
    }

    /**
     * count comes from the caller and only changes the header text; the adapter just redraws the
     * list it already holds. Without an open sheet both refs are null and nothing happens.
     */
    public void refreshCount(int count) {
        DebugLog.logFlow("刷新评论弹窗 size:" + count);
        if (commentAdapter != null) {
            DebugLog.logFlow("刷新评论弹窗");
            commentAdapter.notifyDataSetChanged();
        }
        if (commentCountView != null) {
            commentCountView.setText("全部回复(" + count + ")");
        }
    }

    private void onClickParent(Activity activity,
                               RecyclerView recyclerView,
                               TLDCDynamicDetailCommentInfo bind,
                               View parentView,
                               CallbackInt callback, View v) {
        showReplyInput(activity, recyclerView, bind, parentView, callback);
    }
}
