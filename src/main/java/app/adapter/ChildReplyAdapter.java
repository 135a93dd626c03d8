/*
 * Shows the second-level replies under a post's comment in a RecyclerView and lets the user answer
 * a reply, open a profile or act on it. Each bind fills avatar, name, time and text, marks replies
 * by the post's publisher, and wires taps to the reply input box and long presses to an action
 * menu whose reply choice opens the same box. Sending posts the text as a reply to that comment
 * and then reloads the shared post-detail data. A single CommentInputManager serves every row, and
 * release resets it.
 */
package app.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.TLDCDynamicCommentRequest;
import com.jaltavel.baselibrary.bean.TLDCDynamicDetailCommentSecondInfo;
import com.jaltavel.baselibrary.callback.CallbackInt;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.media.AppUtils;
import app.media.DebugLog;
import app.push.CommentInputManager;
import app.ui.SoftKeyboardManager;

import java.util.List;

import app.media.AnchorSide;
import app.media.ImageHelper;


import zyxd.ycm.live.ui.activity.DynamicDetailPageData;
import app.live.ui.view.CommentActionDialog;
import zyxd.ycm.live.utils.MFGT;

/**
 * 功能模块：二级评论适配器
 */
public class ChildReplyAdapter extends RecyclerView.Adapter<ChildReplyAdapter.ChildReplyHolder> {

    private final Activity activity; // 活动
    private final RecyclerView recyclerView; // 列表视图
    private final View anchorView; // 锚点视图
    private final View referenceView; // 参考视图
    private final List<TLDCDynamicDetailCommentSecondInfo> replies; // 数据集
    private final String dynamicId; // 动态ID

    // 评论助手
    private final CommentInputManager commentHelper = new CommentInputManager();

    // 评论框状态回调
    private final CallbackInt callback;

    // 评论提交成功回调
    private final CallbackInt onFinish;

    // 是否允许删除
    private final boolean allowDelete;

    /**
     * The callBack argument is kept as onFinish and fired with 1 after a successful send, while
     * the last argument, callback, receives input box state codes; the reply list is stored by
     * reference.
     */
    public ChildReplyAdapter(Activity activity, RecyclerView recyclerView, View anchorView, View referenceView, List<TLDCDynamicDetailCommentSecondInfo> replies, String dynamicId, CallbackInt callBack, boolean allowDelete, CallbackInt callback) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.anchorView = anchorView;
        this.referenceView = referenceView;
        this.replies = replies;
        this.dynamicId = dynamicId;
        this.onFinish = callBack;
        this.allowDelete = allowDelete;
        this.callback = callback;
    }

    /**
     * Sends 3 and then 4 to the state callback before the box opens, and a null comment skips
     * everything. Each call sets new send and close callbacks bound to this comment.
     */
    private void showReplyDialog(TLDCDynamicDetailCommentSecondInfo comment) {
        // 如果子评论为空，不操作
        if (comment == null) {
            return;
        }
        if (callback != null) {
            callback.onBack(3);
            callback.onBack(4);
        }
        // Prompt for the box: a reply by B gives "回复 B:" with an ASCII colon.
        String content = "回复 " + comment.getNickname() + ":";
        // Vertical offset for the input box: the top inset plus 54 dp in pixels plus twice the
        // reference view's height. With a 24 px inset, 54 dp as 162 px and a 100 px reference
        // view, this gives 24 + 162 + 200 = 386.
        int offset = AppUtils.getTopInset() + AppUtils.dp2px(54.0F) + referenceView.getHeight() * 2;
        // 设置弹框
        commentHelper.show(activity, null, recyclerView, anchorView,
                offset, 0, content, dynamicId, comment.getCommentId(), true, 5);
        // 设置回调
        commentHelper.setSendCallback((text, action) -> onReplyResult(comment, text, action));
        // 设置回调
        commentHelper.setCloseCallback(this::notifyCallback);
    }

    /**
     * 绑定回复点击事件
     */
    private void bindClick(ChildReplyHolder holder, TLDCDynamicDetailCommentSecondInfo comment) {
        // Tapping the reply's layout opens the input box addressed to that reply; bindLongClick
        // attaches its long-press listener to the same view.
        holder.findChild(R.id.subCommonLayout).setOnClickListener(v -> onItemClick(comment, v));
    }

    /**
     * 加载头像
     */
    private void bindAvatar(ChildReplyHolder holder, TLDCDynamicDetailCommentSecondInfo comment) {
        // 用户头像加载
        ImageView avatar = holder.findChild(R.id.dynamicDetailCommentReplyUserIcon);
        // The listener is set again on every bind, so a recycled holder's avatar opens the profile
        // of the reply now bound to it.
        ImageHelper.loadCornerImage(avatar, comment.getAvatar(), AnchorSide.ALL, 8);
        // 跳转到用户页
        avatar.setOnClickListener(v -> openUserProfile(comment, v));
    }


    private void notifyCallback(int action) {
        if (callback != null) {
            callback.onBack(action);
        }
    }

    /**
     * 打开用户页面
     */
    private void openUserProfile(TLDCDynamicDetailCommentSecondInfo comment, @NonNull View v) {
        // No profile opens when the replier's user type equals the current user's type, or when
        // AppUtils reports jumps as blocked for this activity.
        if (comment.getUserType() == AppUtils.getSelfUserType()) {
            return;
        }
        boolean isLock = AppUtils.isJumpBlocked(activity);
        if (isLock) {
            return;
        }
        MFGT.INSTANCE.gotoUserInfoActivity(activity, comment.getUserId());
    }

    /**
     * 长按评论或回复
     */
    private boolean onItemLongClick(TLDCDynamicDetailCommentSecondInfo comment, View v) {
        // 长按显示评论操作菜单
        CommentActionDialog dialog = new CommentActionDialog();
        // The menu takes the post ID from the shared page data rather than this adapter's
        // dynamicId, and its result goes to onMenuResult.
        dialog.show(activity, comment.getUserId(), DynamicDetailPageData.getInstance().getDynamicId(), comment.getCommentId(), comment.isSelfComment(), allowDelete, false, (action) -> onMenuResult(comment, action));
        // Returning true consumes the long press, so the click listener on the same view does not
        // also fire.
        return true;
    }

    private void bindAuthor(ChildReplyHolder holder, TLDCDynamicDetailCommentSecondInfo comment) {
        TextView flag = holder.findChild(R.id.dynamicDetailCommentReplyAuthor);
        // The flag is hidden first because recycled holders keep the previous reply's visibility.
        // It is shown only when the replier's ID equals the post publisher's ID.
        flag.setVisibility(View.GONE);
        DebugLog.logFlow("当前数据的用户id:" + comment.getUserId() + "_" + DynamicDetailPageData.getInstance().getUserId());
        if (comment.getUserId() == DynamicDetailPageData.getInstance().getUserId()) {
            flag.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载评论内容
     */
    private void bindContent(ChildReplyHolder holder, TLDCDynamicDetailCommentSecondInfo comment) {
        // 加载评论内容
        String text = comment.getContent();
        String replyToName = comment.getReplyToName();
        TextView textView = holder.findChild(R.id.dynamicDetailCommentReply2Content);
        // When there is a reply-to name, the text becomes "回复 " + name + "：" + content and only
        // "name：" is tinted gray. For example, name B and content hi give "回复 B：hi" with "B：" in
        // gray. Without a name the content is shown as is.
        if (!TextUtils.isEmpty(replyToName)) {
            String replyName = replyToName + "：";
            String replyNameText = "回复 " + replyName;
            String fullText = replyNameText + text;
            textView.setText(fullText);
            AppUtils.setPartTextColor(textView, fullText, replyName, "#8E8E93");
        } else {
            textView.setText(text);
        }
    }

    private void bindLongClick(ChildReplyHolder holder, TLDCDynamicDetailCommentSecondInfo comment) {
        // 长按事件
        holder.findChild(R.id.subCommonLayout).setOnLongClickListener(v -> onItemLongClick(comment, v));
    }

    /**
     * 发送评论
     */
    private void submitComment(TLDCDynamicDetailCommentSecondInfo comment, String text) {
        // 发布评论请求
        TLDCDynamicCommentRequest request = new TLDCDynamicCommentRequest(AppUtils.getSelfUserId(), dynamicId, comment.getCommentId(), text);
        // Only success is overridden here, so a failed request neither reloads the data nor fires
        // onFinish.
        ApiRequests.commitComment2(request, new ApiCallback() {
            @Override
            public void onSuccess(Object data, String message, int code, int dataCode) {
                super.onSuccess(data, message, code, dataCode);
                // 评论提交成功
                DebugLog.logFlow("评论提交成功");
                // 重新刷新
                DynamicDetailPageData.getInstance().load(AppUtils.getSelfUserId(), dynamicId);
                // 清除回调
                if (SoftKeyboardManager.getKeyboardCallback() != null) {
                    // 隐藏键盘
                    SoftKeyboardManager.hideKeyboard(activity, null);
                    // The keyboard is hidden, its callback cleared and onFinish fired only when a
                    // keyboard callback was registered. A success without one still reloads the
                    // data but does not notify onFinish.
                    SoftKeyboardManager.setKeyboardCallback(null);
                    // 回调
                    onFinish.onBack(1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached for it and its get
        // needs no null check; the size is logged on every call.
        if (replies != null) {
            DebugLog.logFlow("当前的二级评论信息 size:" + replies.size());
            return replies.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ChildReplyHolder holder, int position) {
        // 获取评论
        TLDCDynamicDetailCommentSecondInfo comment = replies.get(position);
        // 加载用户头像
        bindAvatar(holder, comment);
        // 绑定评论用户名称
        TextView userName = holder.findChild(R.id.dynamicDetailCommentReplyUserName);
        userName.setText(comment.getNickname());
        // 绑定评论用户评论时间
        TextView date = holder.findChild(R.id.dynamicDetailCommentReplyTime);
        date.setText(comment.getTime());
        // 绑定评论内容
        bindContent(holder, comment);
        DebugLog.logFlow("当前的二级评论信息,内容：" + comment.getContent());
        // 绑定发布人标志
        bindAuthor(holder, comment);
        // 绑定回复点击事件
        bindClick(holder, comment);
        // 绑定长按事件
        bindLongClick(holder, comment);
    }

    @NonNull
    @Override
    public ChildReplyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 加载布局
        View itemView = LayoutInflater.from(activity).inflate(R.layout.comnearby_dynamic_detail_comment_item_child, parent, false);
        return new ChildReplyHolder(itemView);
    }

    /**
     * 绑定二级评论信息
     */
    public static class ChildReplyHolder extends RecyclerView.ViewHolder {
        private View root;

        public ChildReplyHolder(@NonNull View itemView) {
            super(itemView);
            this.root = itemView;
        }

        /**
         * The view is looked up on each call. The return type is inferred from the assignment, so
         * an ID for a different view class fails with a ClassCastException at the caller.
         */
        public <T extends View> T findChild(int id) {
            return root.findViewById(id);
        }
    }

    /**
     * 点击回复评论
     */
    private void onItemClick(TLDCDynamicDetailCommentSecondInfo comment, View v) {
        showReplyDialog(comment);
    }

    /**
     * 评论框回调
     */
    private void onReplyResult(TLDCDynamicDetailCommentSecondInfo comment, String text, int action) {
        // 提交评论
        if (action == 1) {
            // Only action 1 from the input box submits; other codes are ignored.
            submitComment(comment, text);
        }
    }

    private void onMenuResult(TLDCDynamicDetailCommentSecondInfo comment, int action) {
        // 回复
        if (action == 2) {
            // Only menu action 2 is handled, by opening the reply box; every other menu result
            // does nothing here.
            showReplyDialog(comment);
        }
    }

    /**
     * 组件销毁
     */
    public void release() {
        // Resets the single input helper that every row shares.
        commentHelper.reset();
    }
}
