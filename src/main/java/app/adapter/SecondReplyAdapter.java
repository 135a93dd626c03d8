/*
 * Shows second-level replies in a RecyclerView and lets the user reply, open a profile or act on a
 * reply through a long-press menu. Each bind fills avatar, name, time and text, flags replies by
 * the post's publisher and wires tap and long press on the row. A sent reply goes to the server
 * and is followed by a reload of the shared post-detail data. A delete chosen in the menu removes
 * the reply from the list passed in and animates the row out. One CommentInputManager serves every
 * row until release resets it.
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
import app.media.ImageHelper;
import app.push.CommentInputManager;
import app.ui.SoftKeyboardManager;

import java.util.List;

import zyxd.ycm.live.ui.activity.DynamicDetailPageData;
import app.live.ui.view.CommentActionDialog;
import zyxd.ycm.live.utils.MFGT;

/**
 * 功能模块：二级评论适配器
 */
public class SecondReplyAdapter extends RecyclerView.Adapter<SecondReplyAdapter.ReplyHolder> {
    private final Activity activity; // 活动
    private final RecyclerView recyclerView; // 列表视图
    private final View anchorView; // 锚点视图
    private final List<TLDCDynamicDetailCommentSecondInfo> replies; // 数据集
    private final String dynamicId; // 动态ID
    // 评论助手
    private final CommentInputManager commentHelper = new CommentInputManager();
    // 回调
    private final CallbackInt callback;
    // 是否允许删除
    private boolean allowDelete;

    /**
     * The reply list is kept by reference, so deletions here also change the caller's list;
     * callback is fired with 1 after a successful send.
     */
    public SecondReplyAdapter(Activity activity, RecyclerView recyclerView, View anchorView, List<TLDCDynamicDetailCommentSecondInfo> replies, String dynamicId, boolean allowDelete, CallbackInt callback) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.anchorView = anchorView;
        this.replies = replies;
        this.dynamicId = dynamicId;
        this.callback = callback;
        this.allowDelete = allowDelete;
    }

    /**
     * 显示评论框
     */
    private void showReplyDialog(TLDCDynamicDetailCommentSecondInfo reply) {
        // The prompt for a reply by B is "回复 B:". The box is anchored on anchorView with zero
        // offsets and no close callback. Each call sets a new send callback bound to this reply.
        String content = "回复 " + reply.getNickname() + ":";
        // 设置弹框
        commentHelper.show(activity, anchorView, recyclerView, null,
                0, 0, content, dynamicId, reply.getCommentId(), true, 6);
        // 设置回调
        commentHelper.setSendCallback((text, action) -> SecondReplyAdapter.this.onReplyResult(reply, text, action));
    }

    /**
     * 绑定回复点击事件
     */
    private void bindReplyClick(ReplyHolder holder, TLDCDynamicDetailCommentSecondInfo reply) {
        // Both the tap and the long-press listener are attached to the row's parent layout.
        holder.findChild(R.id.dynamicDetailCommentReply2Parent).setOnClickListener(v -> SecondReplyAdapter.this.onReplyClick(reply, v));
    }

    /**
     * 加载头像
     */
    private void bindAvatar(ReplyHolder holder, TLDCDynamicDetailCommentSecondInfo reply) {
        // 用户头像加载
        ImageView avatar = holder.findChild(R.id.dynamicDetailCommentReplyUserIcon);
        // 加载头像
        ImageHelper.loadImage(avatar, reply.getAvatar());
        // 跳转到用户页
        avatar.setOnClickListener(v -> SecondReplyAdapter.this.openUserProfile(reply, v));
    }

    /**
     * 打开用户页面
     */
    private void openUserProfile(TLDCDynamicDetailCommentSecondInfo reply, @NonNull View v) {
        // No profile opens when the replier's user type equals the current user's type, or when
        // AppUtils reports jumps as blocked for this activity.
        if (reply.getUserType() == AppUtils.getSelfUserType()) {
            return;
        }
        boolean isLock = AppUtils.isJumpBlocked(activity);
        if (isLock) {
            return;
        }
        MFGT.INSTANCE.gotoUserInfoActivity(activity, reply.getUserId());
    }

    /**
     * 长按评论或回复
     */
    private boolean onItemLongClick(TLDCDynamicDetailCommentSecondInfo reply, ReplyHolder holder, View v) {
        // 长按显示评论操作菜单
        CommentActionDialog dialog = new CommentActionDialog();
        // The post ID comes from the shared page data, not from this adapter's dynamicId. The
        // holder is passed along so that a delete can find the row's position.
        dialog.show(activity, reply.getUserId(), DynamicDetailPageData.getInstance().getDynamicId(), reply.getCommentId(), reply.isSelfComment(), allowDelete, false, (action) -> SecondReplyAdapter.this.onMenuResult(reply, holder, action));
        // Returning true consumes the long press, so the row's click does not also open the reply
        // box.
        return true;
    }

    private void onMenuResult(TLDCDynamicDetailCommentSecondInfo reply, ReplyHolder holder, int action) {
        // 回复
        if (action == 2) {
            showReplyDialog(reply);
        } else if (action == 1) {
            // Action 1 removes the reply locally. remove drops the first element equal to it, and
            // the holder's current adapter position is reported as removed so the row animates
            // out. With a null list, delete does nothing.
            if (replies != null) {
                // 删除数据集中的评论
                replies.remove(reply);
                // 通知适配器数据变化
                notifyItemRemoved(holder.getAdapterPosition());
            }
        }
    }

    private void bindAuthor(ReplyHolder holder, TLDCDynamicDetailCommentSecondInfo reply) {
        TextView authorFlag = holder.findChild(R.id.dynamicDetailCommentReplyAuthor);
        // The flag is hidden first because recycled holders keep the previous reply's flag. It is
        // shown only when the replier's ID equals the publisher's ID from the shared page data.
        authorFlag.setVisibility(View.GONE);
        // 判断当前评论用户，是否为动态发布人
        if (reply.getUserId() == DynamicDetailPageData.getInstance().getUserId()) {
            authorFlag.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载评论内容
     */
    private void bindContent(ReplyHolder holder, TLDCDynamicDetailCommentSecondInfo reply) {
        // 加载评论内容
        String text = reply.getContent();
        String replyToName = reply.getReplyToName();
        TextView textView = holder.findChild(R.id.dynamicDetailCommentReply2Content);
        // When there is a reply-to name, the text becomes "回复 " + name + "：" + content and only
        // "name：" is tinted gray. For example, name B and content hi give "回复 B：hi". Without a
        // name the content is shown as is.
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

    private void bindLongClick(ReplyHolder holder, TLDCDynamicDetailCommentSecondInfo reply) {
        // 长按事件
        holder.findChild(R.id.dynamicDetailCommentReply2Parent).setOnLongClickListener(v -> SecondReplyAdapter.this.onItemLongClick(reply, holder, v));
    }

    /**
     * 发送评论
     */
    private void submitComment(TLDCDynamicDetailCommentSecondInfo reply, String text) {
        // The new comment replies to this reply's comment ID within dynamicId and is sent as the
        // current user.
        TLDCDynamicCommentRequest request = new TLDCDynamicCommentRequest(AppUtils.getSelfUserId(), dynamicId, reply.getCommentId(), text);
        // 添加评论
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
                    // The keyboard is hidden, its callback cleared and callback fired with 1 only
                    // when a keyboard callback was registered. Otherwise a success just reloads
                    // the page data.
                    SoftKeyboardManager.setKeyboardCallback(null);
                    // 回调
                    callback.onBack(1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so binding never calls get on it; the size is logged on
        // every call.
        if (replies != null) {
            DebugLog.logFlow("当前的二级评论信息 size:" + replies.size());
            return replies.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ReplyHolder holder, int position) {
        // 获取评论
        TLDCDynamicDetailCommentSecondInfo reply = replies.get(position);
        // 加载评论用户头像
        ImageView avatar = holder.findChild(R.id.dynamicDetailCommentReplyUserIcon);
        ImageHelper.loadImage(avatar, reply.getAvatar());
        // 加载评论用户名
        TextView userName = holder.findChild(R.id.dynamicDetailCommentReplyUserName);
        userName.setText(reply.getNickname());
        // 加载评论时间
        TextView commentTime = holder.findChild(R.id.dynamicDetailCommentReplyTime);
        commentTime.setText(reply.getTime());
        // 绑定评论用户头像点击事件
        bindAvatar(holder, reply);
        // 绑定发布人标志
        bindAuthor(holder, reply);
        // 加载评论内容
        bindContent(holder, reply);
        DebugLog.logFlow("当前的二级评论信息,内容：" + reply.getContent());
        // 绑定回复点击事件
        bindReplyClick(holder, reply);
        // 绑定长按事件
        bindLongClick(holder, reply);
    }

    @NonNull
    @Override
    public ReplyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 加载布局
        View itemView = LayoutInflater.from(activity).inflate(R.layout.comnearby_dynamic_detail_comment_item_child2, parent, false);
        return new ReplyHolder(itemView);
    }

    /**
     * 绑定二级评论信息
     */
    public static class ReplyHolder extends RecyclerView.ViewHolder {
        private View root;

        public ReplyHolder(@NonNull View itemView) {
            super(itemView);
            this.root = itemView;
        }

        /**
         * The view is looked up on each call, and its type is inferred from the assignment, so a
         * mismatched ID fails with a ClassCastException at the caller.
         */
        public <T extends View> T findChild(int id) {
            return root.findViewById(id);
        }
    }

    /**
     * 点击回复评论
     */
    private void onReplyClick(TLDCDynamicDetailCommentSecondInfo reply, View v) {
        showReplyDialog(reply);
    }

    /**
     * 评论框回调
     */
    private void onReplyResult(TLDCDynamicDetailCommentSecondInfo reply, String text, int action) {
        // 提交评论
        if (action == 1) {
            // Only action 1 from the input box submits a reply.
            submitComment(reply, text);
        }
    }

    /**
     * 组件销毁
     */
    public void release() {
        // Resets the single input helper that all rows share.
        commentHelper.reset();
    }
}
