/*
 * Drives the list for one dynamic post. Position 0 shows the post content through a nested
 * ContentAdapter. Each middle position shows one top-level comment. The last position is a footer
 * that grows to the keyboard height while a reply box is open and shrinks back to 0 when it
 * closes. Each comment row previews up to maxReplyPreview replies in a ChildReplyAdapter; when
 * there are more, a count label opens a CommentDetailDialog. Tapping a row, or choosing option 2
 * in the long-press menu, opens the shared CommentInputManager reply box, and sending posts the
 * reply and reloads DynamicDetailPageData.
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
import com.jaltavel.baselibrary.bean.TLDCDynamicDetailCommentInfo;
import com.jaltavel.baselibrary.bean.TLDCDynamicDetailCommentSecondInfo;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespond;
import com.jaltavel.baselibrary.callback.Callback;
import com.jaltavel.baselibrary.callback.CallbackInt;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.ui.SoftKeyboardManager;
import app.push.CommentInputManager;
import app.media.AppUtils;
import app.media.DebugLog;

import java.util.ArrayList;
import java.util.List;

import app.media.AnchorSide;
import app.media.ImageHelper;


import zyxd.ycm.live.ui.activity.DynamicDetailPageData;
import app.live.ui.view.CommentActionDialog;
import app.live.ui.view.CommentDetailDialog;
import zyxd.ycm.live.utils.MFGT;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {
    /**
     * One reply input shared by every row. showReplyBox sets its send and close callbacks each
     * time it opens the box, for the row being replied to.
     */
    private final CommentInputManager commentModel = new CommentInputManager();
    private final List<TLDCDynamicDetailCommentInfo> comments;
    /**
     * Only element 0 is ever read here, so the list must be non-empty before a reply box, reply
     * list or replies dialog is opened. That element supplies the dynamic ID.
     */
    private final List<TLDCPersonaDynamicRespond> personaResponds;
    private final Activity activity;
    /**
     * Rows with more replies than this show only the first maxReplyPreview of them plus a count
     * label. For example, with 2 here and 5 replies, two are previewed and "共5条回复" is shown.
     */
    private final int maxReplyPreview;
    /**
     * Gets onBack(1) when a sent reply clears the keyboard callback, and when the reply box or a
     * reply list closes. It is also handed on to every ChildReplyAdapter and CommentDetailDialog.
     */
    private final CallbackInt listener;
    private final RecyclerView recyclerView;
    private final boolean replyEnabled;
    /**
     * The one open replies dialog, or null. showMoreReplies resets any previous dialog before
     * opening another, and onBindViewHolder compares its comment ID to refresh it.
     */
    private CommentDetailDialog commentPopup;
    /**
     * Backing list handed to the open dialog. It is kept as the same instance so that refilling it
     * in onBindViewHolder changes the list the dialog holds.
     */
    private List<TLDCDynamicDetailCommentSecondInfo> secondComments;
    /**
     * Set by getItemCount and read by getItemViewType to find the footer position. It is only
     * correct after getItemCount has run for the current data.
     */
    private int itemCount;
    /**
     * Item view of the footer row, captured when that row is bound. Until then setFooterHeight
     * does nothing.
     */
    private View footerView;
    private final int TYPE_CONTENT = 0;
    private final int TYPE_COMMENT = 1;
    private final int TYPE_FOOTER = 2;
    /**
     * Adapter of the most recently bound reply list only. release() releases just this one.
     */
    ChildReplyAdapter replyAdapter;
    /**
     * Created on the first bind of position 0. Later header binds return early.
     */
    private ContentAdapter contentAdapter;
    /**
     * Created once on first use and shared by every ChildReplyAdapter.
     */
    private CallbackInt replyCallback;

    /**
     * 数据构造
     */
    public CommentAdapter(Activity activity, RecyclerView parentRecycleView, List<TLDCDynamicDetailCommentInfo> comments, List<TLDCPersonaDynamicRespond> personaResponds, int maxReplyPreview, boolean replyEnabled, CallbackInt listener) {
        // The lists are stored by reference, so the caller's later changes appear here after a
        // notify call.
        this.activity = activity;
        this.recyclerView = parentRecycleView;
        this.comments = comments;
        this.personaResponds = personaResponds;

        // 最大的回复展示数量
        this.maxReplyPreview = maxReplyPreview;
        this.listener = listener;
        this.replyEnabled = replyEnabled;
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DebugLog.logFlow("CommentAdapter_onCreateViewHolder");
        // Any view type other than content or footer gets the comment row layout.
        if (viewType == TYPE_CONTENT) {
            View view = LayoutInflater.from(activity).inflate(R.layout.comnearby_dynamic_detail_content_item, parent, false);
            return new CommentViewHolder(view);
        }

        // footer 去特殊处理
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(activity).inflate(R.layout.comnearby_dynamic_tab_item_view_bottom_empty, parent, false);
            return new CommentViewHolder(view);
        }

        View view = LayoutInflater.from(activity).inflate(R.layout.comnearby_dynamic_detail_comment_item_parent, parent, false);
        return new CommentViewHolder(view);
    }

    // 绑定整条评论的长按事件
    private void bindLongClick(CommentViewHolder holder, TLDCDynamicDetailCommentInfo commentInfo) {
        View parentView = holder.findView(R.id.dynamicDetailCommentClickParent);
        // onCommentLongPress returns true, which consumes the long press so the row's click
        // listener does not also fire.
        parentView.setOnLongClickListener(view -> onCommentLongPress(commentInfo, holder, view));
    }

    private void sendReply(TLDCDynamicDetailCommentInfo commentInfo, TLDCPersonaDynamicRespond personaRespond, String text) {
        // The request carries the current user's ID, the dynamic ID and the parent comment's ID.
        // Only the success path is handled here.
        ApiRequests.commitComment2(new TLDCDynamicCommentRequest(AppUtils.getMyUserId(), personaRespond.getDynamicId(), commentInfo.getCommentId(), text), new ApiCallback() {
            @Override
            public void onSuccess(Object result, String msg, int code, int reserve) {
                super.onSuccess(result, msg, code, reserve);
                DebugLog.logFlow("评论提交成功");

                // 刷新当前动态信息
                DynamicDetailPageData.getInstance().load(AppUtils.getMyUserId(), personaRespond.getDynamicId());

                //主动取消回调
                if (SoftKeyboardManager.getKeyboardCallback() != null) {
                    SoftKeyboardManager.hideKeyboard(activity, null);
                    SoftKeyboardManager.setKeyboardCallback(null);
                    CommentAdapter.this.listener.onBack(1);
                }
            }
        });
    }

    /**
     * 改变 Footer 的高度
     */
    private void setFooterHeight(int height) {
        if (footerView == null) {
            return;
        }
        // The cast holds because the footer's item view belongs to a RecyclerView, whose
        // LayoutParams extend MarginLayoutParams.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) footerView.getLayoutParams();
        params.height = height;
        footerView.setLayoutParams(params);
    }

    // 绑定整条评论的点击事件
    private void bindParentClick(CommentViewHolder holder, TLDCDynamicDetailCommentInfo commentInfo) {
        View parentView = holder.findView(R.id.dynamicDetailCommentClickParent);
        parentView.setOnClickListener(view -> onParentClick(holder, commentInfo, view));
    }

    /**
     * 弹出回复的输入框
     */
    private void showReplyBox(CommentViewHolder holder, TLDCDynamicDetailCommentInfo commentInfo) {
        View root = holder.findView(R.id.dynamicDetailCommentClickParent);

        // Footer 先设置为键盘的高度
        setFooterHeight(AppUtils.getKeyboardHeight(activity));

        DebugLog.logFlow("当前点击回复");
        TLDCPersonaDynamicRespond personaRespond = personaResponds.get(0);
        // This value is passed to the input box as the visible container height. For example, a
        // status bar of 60px, 54dp at 3x density (162px) and a 200px row give 60 + 162 + 400 =
        // 622.
        int containerVisibleHeight = AppUtils.getStatusBarHeight() + AppUtils.dip2px(54.0F) + (root.getHeight() * 2);
        View line = holder.findView(R.id.dynamicCommentDetailLine);
        // The prompt names the comment's author, as "回复 nick:".
        commentModel.show(activity, null, recyclerView, line, containerVisibleHeight, 0, "回复 " + commentInfo.getNickname() + ":", personaRespond.getDynamicId(), commentInfo.getCommentId(), true, 5);
        // onReplyResult posts the text only when sendButtonState is 1.
        commentModel.setSendCallback((text, sendButtonState) -> onReplyResult(commentInfo, personaRespond, text, sendButtonState));

        // 输入框消失回调处理
        commentModel.setCloseCallback(closeType -> onPopupResult(closeType));
    }

    // 绑定点击头像到个人主页
    private void bindUserIcon(CommentViewHolder holder, TLDCDynamicDetailCommentInfo commentInfo) {
        ImageView userIcon = holder.findView(R.id.dynamicDetailCommentUserIcon);
        // Rounds all four corners with radius 8.
        ImageHelper.loadCornerImage(userIcon, commentInfo.getAvatar(), AnchorSide.ALL, 8);
        userIcon.setOnClickListener(v -> onUserIconClick(commentInfo, v));
    }

    private void onReplyResult(TLDCDynamicDetailCommentInfo commentInfo, TLDCPersonaDynamicRespond personaRespond, String text, int sendButtonState) {
        DebugLog.logFlow("当前点击回复：dat:" + text);
        if (sendButtonState == 1) {
            sendReply(commentInfo, personaRespond, text);
        }
    }

    private void onPopupResult(int closeType) {
        // Only close type 3 notifies the listener and restores the footer. Any other type leaves
        // the footer at keyboard height.
        if (closeType == 3) { // 空白关闭
            if (listener != null) {
                listener.onBack(1);
            }
            // 还原高度
            setFooterHeight(0);
        }
    }

    private void onUserIconClick(TLDCDynamicDetailCommentInfo commentInfo, View v) {
        // The tap is ignored when the commenter's user type equals the current user's. Navigation
        // is also skipped once the activity is destroyed.
        if (commentInfo.getUserType() == AppUtils.getMyUserType()) {
            return;
        }
        if (!AppUtils.isActivityDestroyed(activity)) {
            MFGT.INSTANCE.gotoUserInfoActivity(activity, commentInfo.getUserId());
        }
    }

    private void onReplyListResult(int result) {
        // Result 4 from a child reply list grows the footer to the keyboard height. Every other
        // result notifies the listener and sets the footer back to 0.
        if (result == 4) {
            //提交了会显示键盘，此时赋值键盘的高度
            setFooterHeight(AppUtils.getKeyboardHeight(activity));
        } else {
            if (listener != null) {
                listener.onBack(1);
            }
            // 还原高度
            setFooterHeight(0);
        }
    }

    private boolean onCommentLongPress(TLDCDynamicDetailCommentInfo commentInfo, CommentViewHolder holder, View view) {
        CommentActionDialog commentActionDialog = new CommentActionDialog();
        // This path takes the dynamic ID from DynamicDetailPageData, while the reply paths use
        // personaResponds.get(0).
        String dynamicId = DynamicDetailPageData.getInstance().getDynamicId();
        commentActionDialog.show(activity, commentInfo.getUserId(), dynamicId, commentInfo.getCommentId(), commentInfo.isSelfComment(), replyEnabled, true, result -> onParentOption(holder, commentInfo, result));
        return true;
    }

    // 重置回调
    private void onPopupDismiss() {
        // Runs when the replies dialog is dismissed. Dropping both references stops
        // onBindViewHolder from refreshing a closed dialog.
        commentPopup = null;
        secondComments.clear();
        secondComments = null;

        DebugLog.logFlow("刷新评论弹窗: 消失回调");
    }

    private void showMoreReplies(List list, TLDCDynamicDetailCommentInfo commentInfo, View view) {
        // 重置上一个弹窗，只能显示一个 CommentPopup
        if (commentPopup != null) {
            commentPopup.reset();
            commentPopup = null;
        }

        // Clears and refills the existing list when there is one, so the same instance is handed
        // to the new dialog.
        if (secondComments == null) {
            secondComments = new ArrayList<>();
        } else {
            secondComments.clear();
        }

        // 同时赋值到 secondComments，同时弹窗也绑定这个数据
        if (list != null && list.size() > 0) {
            secondComments.addAll(list);
        }

        Callback secondPopupCallback = () -> onPopupDismiss();

        // The dialog gets the full reply list for this comment, not the preview.
        TLDCPersonaDynamicRespond personaRespond = personaResponds.get(0);
        commentPopup = new CommentDetailDialog();
        commentPopup.showCommentDialog(activity, commentInfo, secondComments, personaRespond.getDynamicId(), listener, replyEnabled, secondPopupCallback);
    }

    /**
     * 作者绑定
     */
    private void bindAuthorTag(CommentViewHolder holder, TLDCDynamicDetailCommentInfo commentInfo) {
        TextView authorView = holder.findView(R.id.dynamicDetailCommentUserNameAuthor);
        // The tag is hidden first because holders are recycled. It is shown only when the
        // commenter's ID equals the post owner's ID from DynamicDetailPageData.
        authorView.setVisibility(View.GONE);
        if (commentInfo.getUserId() == DynamicDetailPageData.getInstance().getUserId().longValue()) {
            authorView.setVisibility(View.VISIBLE);
        }
    }

    private void bindReplyList(CommentViewHolder holder, List<TLDCDynamicDetailCommentSecondInfo> list) {
        RecyclerView replyRecyclerView = holder.findView(R.id.dynamicDetailCommentReplayRecycle);
        // A null or empty preview hides the nested list and leaves its adapter as it was.
        if (list == null || list.size() == 0) {
            replyRecyclerView.setVisibility(View.GONE);
            return;
        }

        if (replyCallback == null) {
            replyCallback = this::onReplyListResult;
        }

        // 有二级评论，显示列表
        replyRecyclerView.setVisibility(View.VISIBLE);
        TLDCPersonaDynamicRespond personaRespond = personaResponds.get(0);
        View line = holder.findView(R.id.dynamicCommentDetailLine);

        // 一级评论的 parent
        View parentHost = holder.findView(R.id.dynamicDetailCommentClickParent);
        replyRecyclerView.setVisibility(View.VISIBLE);
        // A new ChildReplyAdapter is built on every bind, so replyAdapter tracks only the latest
        // row.
        replyAdapter = new ChildReplyAdapter(activity, recyclerView, line, parentHost, list, personaRespond.getDynamicId(), listener, replyEnabled, replyCallback);
        AppUtils.setLinearLayoutManager(activity, replyRecyclerView);
        // With nested scrolling off, the outer list does all the scrolling.
        replyRecyclerView.setNestedScrollingEnabled(false);
        replyRecyclerView.setAdapter(replyAdapter);
        replyAdapter.notifyDataSetChanged();
    }

    private void bindContent(CommentViewHolder holder) {
        // Binds once; later updates of the post content go through refreshContent.
        if (contentAdapter != null) {
            return;
        }
        RecyclerView recyclerView = holder.findView(R.id.dynamicDetailContentRecycle);
        contentAdapter = new ContentAdapter(activity, holder.itemView, recyclerView, personaResponds, 5);
        AppUtils.setLinearLayoutManager(activity, recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(contentAdapter);
        contentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        DebugLog.logFlow("CommentAdapter_onBindViewHolder");
        // Position map for n comments: 0 is the header, 1..n is comments[position-1], and n+1 is
        // the footer. With 3 comments, position 2 shows comments[1] and position 4 is the footer.
        if (position == 0) { // 动态内容的头部
            bindContent(holder);
            return;
        }

        // 第一项是动态条目，所以下标减一
        position = position - 1;
        // Any position past the comments is the footer, and its view is kept for setFooterHeight.
        if (comments == null || position >= comments.size()) {
            footerView = holder.itemView;
            return;
        }
        TLDCDynamicDetailCommentInfo commentInfo = comments.get(position);
        DebugLog.logFlow("CommentAdapter_评论大小集合：" + comments.size());

        // 绑定头像
        bindUserIcon(holder, commentInfo);

        // 绑定评论中的文字展示
        TextView userNameView = holder.findView(R.id.dynamicDetailCommentUserName);
        TextView timeView = holder.findView(R.id.dynamicDetailCommentTime);
        TextView contentView = holder.findView(R.id.dynamicDetailCommentContent);

        userNameView.setText(commentInfo.getNickname());
        timeView.setText(commentInfo.getTime());
        contentView.setText(commentInfo.getContent());

        // 展示回复数量的TextView
        TextView replyCountView = holder.findView(R.id.dynamicDetailCommentReplyCount);
        replyCountView.setVisibility(View.GONE);

        // 预览展示的二级评论
        List<TLDCDynamicDetailCommentSecondInfo> previewSecondInfos = new ArrayList<>();
        List<TLDCDynamicDetailCommentSecondInfo> secondInfos = commentInfo.getSecondComments();
        int length = (secondInfos != null) ? secondInfos.size() : 0;
        // 有二级评论，取前几条加入预览
        if (length > 0) {
            // Copies the first min(length, maxReplyPreview) replies. With length 5 and max 2,
            // indices 0 and 1 are copied.
            for (int i = 0; i < length; i++) {
                if (i >= maxReplyPreview) {
                    break;
                }
                previewSecondInfos.add(secondInfos.get(i));
            }
        }

        // When the open dialog shows this comment, its backing list is refilled from the fresh
        // reply data and its count is updated.
        if (commentPopup != null) {
            // 当前弹窗展示的是这条评论
            if (TextUtils.equals(commentInfo.getCommentId(), commentPopup.getCommentId())) {
                if (secondComments != null) {
                    secondComments.clear();

                    // 同时赋值到 secondComments（二级弹窗刷新）
                    if (secondInfos != null && secondInfos.size() > 0) {
                        DebugLog.logFlow("刷新评论弹窗: 数据回调刷新");
                        secondComments.addAll(secondInfos);
                    }

                    // 刷新回复数量
                    commentPopup.refreshCount(secondComments.size());
                }
            }
        }

        // The label appears only when replies exceed the preview. With max 2 and exactly 2
        // replies, no label is shown.
        if (length > maxReplyPreview) {
            replyCountView.setVisibility(View.VISIBLE);
            replyCountView.setText("共" + length + "条回复");

            // 设置回调
            replyCountView.setOnClickListener(v -> showMoreReplies(secondInfos, commentInfo, v));
        }

        // 绑定作者标签
        bindAuthorTag(holder, commentInfo);

        // 整条【父评论】绑定事件
        bindParentClick(holder, commentInfo);

        // 绑定二级评论列表
        bindReplyList(holder, previewSecondInfos);

        // 绑定长按事件
        bindLongClick(holder, commentInfo);

        DebugLog.logFlow("当前的二级评论信息：" + secondInfos);
    }

    /**
     * Resets the input box, the content adapter, the last reply adapter and the open dialog. It
     * does not touch secondComments.
     */
    public void release() {
        commentModel.reset();
        if (contentAdapter != null) {
            contentAdapter.release();
        }
        if (replyAdapter != null) {
            replyAdapter.release();
        }

        // 重置回调
        if (commentPopup != null) {
            commentPopup.reset();
            commentPopup = null;
        }
    }

    /**
     * Does nothing until the header has been bound. Otherwise it flags the content adapter before
     * notifying it.
     */
    public void refreshContent() {
        if (contentAdapter != null) {
            contentAdapter.setNeedRefresh(true);
            // 刷新动态内容
            contentAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public int getItemViewType(int position) {
        DebugLog.logFlow("CommentAdapter_getItemViewType");
        // Depends on itemCount having been set by getItemCount for the current data.
        if (position == 0) {
            return TYPE_CONTENT;
        }

        // 填充一个 Footer 类型
        if (position == itemCount - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_COMMENT;
    }

    private void onParentClick(CommentViewHolder holder, TLDCDynamicDetailCommentInfo commentInfo, View view) {
        showReplyBox(holder, commentInfo);
    }

    private void onParentOption(CommentViewHolder holder, TLDCDynamicDetailCommentInfo commentInfo, int result) {
        // Of the long-press menu results, only 2 opens the reply box here.
        if (result == 2) {
            showReplyBox(holder, commentInfo);
        }
    }

    @Override
    public int getItemCount() {
        // 加上头部和 Footer 各一项
        itemCount = comments.size() + 1 + 1;
        return itemCount;
    }

    /**
     * One holder class serves all three row types. findView searches the item view on every call.
     */
    public static class CommentViewHolder extends RecyclerView.ViewHolder {

        private View itemView;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        public <T extends View> T findView(int resourceId) {
            return itemView.findViewById(resourceId);
        }

    }
}
