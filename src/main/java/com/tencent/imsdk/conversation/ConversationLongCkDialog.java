/*
 * Shows a long-press menu for one conversation, built and shown as soon as the constructor runs
 * and anchored to the bottom of the screen. Each menu button closes the menu after or before its
 * action: toggling pin state through IMAgentManager, opening a delete confirmation, opening the
 * conversation management page, or clearing messages. The delete and all-read confirmations are
 * separate BaseDialog instances built on the shared close-live layout, closed through
 * DialogManager.
 */
package com.tencent.imsdk.conversation;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ckujth.yu.R;

import app.ui.DialogManager;

import app.media.DrawableUtils;
import app.media.DebugLog;

import zyxd.ycm.live.page.ConversationManagerPage;
import app.live.ui.view.BaseDialog;
import zyxd.ycm.live.utils.BusinessHelper;

public class ConversationLongCkDialog extends BaseDialog {

    public ConversationLongCkDialog(Context context, IMConversation conversation) {
        super(context);
        // The menu is built here, so the conversation must be non-null: show reads its pinned
        // state straight away.
        show(context, conversation);
    }

    /**
     * 全部已读
     */
    private void allRead() {

        BaseDialog dialog = new BaseDialog(getContext(), R.layout.comnearby_dialog_close_live);
        dialog.show();

        TextView tv = dialog.getView(R.id.tv_title);
        tv.setText("标记全部消息已读后，消息提示会清除。确定标记全部消息为已读吗？");

        TextView btnSure = dialog.getView(R.id.btn_sure);

        btnSure.setOnClickListener(v -> {
            DebugLog.logFlow("标记全部已读");
            DialogManager.getInstance().dismissDialog(dialog);

            // Local system conversations are cleared first; IMAgent.setAllRead then marks IM chats
            // and every family group read.
            SystemConversationManager.getInstance().updateAllRead();

            IMAgent.setAllRead();
        });

        TextView btnCancel = dialog.getView(R.id.btn_cancel);

        btnCancel.setOnClickListener(v -> {
            DebugLog.logFlow("标记全部取消");
            DialogManager.getInstance().dismissDialog(dialog);
        });

    }

    private void delete(IMConversation conversation) {
        BaseDialog dialog = new BaseDialog(getContext(), R.layout.comnearby_dialog_close_live);
        dialog.show();

        TextView tv = dialog.getView(R.id.tv_title);
        tv.setText("确定删除这条对话？");

        TextView contentTv = dialog.getView(R.id.contentTv);
        // The delete prompt has only a title, so the layout's secondary text is hidden.
        DrawableUtils.imageLoader.hideView(contentTv);

        TextView btnSure = dialog.getView(R.id.btn_sure);

        btnSure.setOnClickListener(v -> {
            DebugLog.logFlow("标记全部已读");
            DialogManager.getInstance().dismissDialog(dialog);

            // Deletion is asynchronous; the conversation leaves the local list only in
            // IMAgentManager's success callback.
            IMAgentManager.deleteConversation(conversation);
        });

        TextView btnCancel = dialog.getView(R.id.btn_cancel);

        btnCancel.setOnClickListener(v -> {
            DebugLog.logFlow("标记全部取消");
            DialogManager.getInstance().dismissDialog(dialog);
        });
    }

    private void show(Context context, IMConversation conversation) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.comnearby_dialog_conversation_long_click_view, null);

        FrameLayout layout = new FrameLayout(context);
        FrameLayout.LayoutParams rootParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootParams.gravity = Gravity.BOTTOM;
        layout.setLayoutParams(rootParams);

        // Full-screen backdrop behind the menu; tapping it closes the dialog
        RelativeLayout view = new RelativeLayout(context);

        LinearLayout.LayoutParams backdropParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(backdropParams);

        // The backdrop is added before the menu so the menu is drawn on top and takes touches
        // inside its own bounds, while touches elsewhere reach the backdrop.
        layout.addView(view);
        layout.addView(contentView);

        setContentView(layout);
        fromBottom();

        // The label shows the opposite action: a pinned conversation offers to unpin, an unpinned
        // one offers to pin.
        updateTopState(conversation.isPinned());

        view.setOnClickListener(v -> {
            layout.removeAllViews();
            dismiss();
        });

        setOnClick(R.id.conversationTopBt, v -> {
            IMAgentManager.setPinned(conversation);
            dismiss();
        });

        setOnClick(R.id.conversationDeleteBt, v -> {
            // The confirmation is its own dialog, so it stays up after this menu is dismissed.
            delete(conversation);
            dismiss();
        });

        setOnClick(R.id.conversationClear, v -> {
            // The menu is closed before the management page starts, so it is not left over that
            // page.
            dismiss();
            context.startActivity(new Intent(context, ConversationManagerPage.class));
        });

        setOnClick(R.id.conversationReadBt, v -> {
            BusinessHelper.clearMessage();
            dismiss();
        });

        setOnClick(R.id.conversationCancelBt, v -> {
            dismiss();
        });
    }

    /**
     * The label lives in the inflated menu layout, so this must run after setContentView.
     */
    private void updateTopState(boolean isPinned) {
        TextView topTv = (TextView) getItemView(R.id.conversationTopText);
        if (isPinned)
            topTv.setText("取消置顶");
        else
            topTv.setText("置顶消息");
    }
}
