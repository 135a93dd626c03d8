/*
 * Drives a comment input bar that rises with the soft keyboard above an optional list. show finds
 * the bar's views, binds touch, like and send handlers, and can open the keyboard at once.
 * openInput registers a keyboard-height callback, and each reported height flows through
 * onKeyboardHeightChanged into adjustInputMargin, which either shows the bar and schedules a list
 * scroll or hides it. The reply code picks the layout rules: 6 changes the list's bottom margin
 * instead of a placeholder view, 5 returns to the like bar on hide, and 1, 2 and (on phones) 4
 * subtract 48dp from the placeholder.
 */
package app.push;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.callback.CallbackInt;
import com.jaltavel.baselibrary.callback.CallbackStringInt;

import app.ui.SoftKeyboardManager;

import app.media.ActivityStack;
import app.media.AppUtils;
import app.media.DebugLog;

import zyxd.ycm.live.base.BasePage;

public class CommentInputManager {

    /**
     * Receives the typed text with code 1 from send clicks and an empty string with code 2 from
     * like clicks; show clears it.
     */
    private CallbackStringInt sendCb;
    /**
     * Fired once with 1 by hideInput, only while a keyboard callback is still registered, and then
     * cleared.
     */
    private CallbackInt replyClick;
    /**
     * Fired once with 3 by hideInput and then cleared, so it must be set again for each later
     * close to be reported.
     */
    private CallbackInt closeButton;

    /**
     * Static, so one flag is shared by every instance; it lets showInputBar post only one list
     * scroll per opening although the keyboard callback reports heights repeatedly, and show and
     * openInput reset it.
     */
    private static boolean keyboardScheduled = false;


    public CommentInputManager() {
    }

    /**
     * Clears keyboardScheduled so the coming show can scroll again, asks for the keyboard, then
     * replaces any registered keyboard callback with one that routes each reported height, with
     * all the views captured here, into onKeyboardHeightChanged.
     */
    private void openInput(Activity act, View parentLl, RecyclerView recycleView,
                      View inputParent, View viewTop,
                      EditText inputEdit, View commentContainer, View likeContainer,
                      TextView sendButton, TextView likeText, ImageView answerLike,
                      int fromPage,int type,int reply) {
        keyboardScheduled = false;
        SoftKeyboardManager.showKeyboard(act, inputEdit);

        SoftKeyboardManager.setKeyboardCallback(new CallbackInt() {
            @Override
            public void onBack(int keyboardHeight) {
                onKeyboardHeightChanged(
                        act, sendButton, inputEdit,
                        parentLl, recycleView,
                        inputParent, viewTop,
                        commentContainer, likeContainer,
                        likeText, answerLike,
                        fromPage,type,reply, keyboardHeight
                );
            }
        });
    }

    /**
     * Turns a keyboard height into the placeholder height and then decides to show or hide from
     * it; for reply 6 no placeholder is touched and bottom stays the raw height. Example: on a
     * phone with reply 4, a 900 px keyboard and 48dp equal to 144 px, the placeholder becomes 756
     * px and the bar is shown; a height of 0 sets it to 0 and hides the bar.
     */
    private void adjustInputMargin(Activity act,View parentLl, RecyclerView recycleView,
                                          View inputParent, View viewTop,
                                          EditText inputEdt, View commentContainer, View likeContainer,
                                          TextView sendButton, TextView likeText, ImageView answerLike,
                                          int fromPage, int type,int keyboardHeight,int reply) {
        int bottom = keyboardHeight;
        if (reply!=6) {
            // 设置占位布局的高度，跟随键盘高度变化
            View inputLl = inputParent.findViewById(R.id.dynamicCommentInputMargin);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) inputLl.getLayoutParams();

                // The 48dp subtraction applies to reply 1 and 2 on tablets and to 1, 2 and 4 on
                // phones; every other code uses the full keyboard height.
                if (keyboardHeight > 0) {
                    if (AppUtils.isTablet(act)) {
                        if (reply == 1 || reply == 2 ) {
                            bottom = keyboardHeight - AppUtils.dpToPx(48f);
                        } else {
                            bottom = keyboardHeight;
                        }
                    } else {
                        if (reply == 1 || reply == 2 || reply == 4) {
                            bottom = keyboardHeight - AppUtils.dpToPx(48f);
                        } else {
                            bottom = keyboardHeight;
                        }
                    }
                } else {
                    bottom = 0;
                }
                layoutParams.height = bottom;
                inputLl.setLayoutParams(layoutParams);

            DebugLog.logFlow("当前的虚拟键盘是否展示,是否可见:" + inputEdt.hasFocus());
        }

        // Zero means the keyboard reported no height, so the bar is hidden; any other value shows
        // it.
        if (bottom == 0) {

            hideInput(act,parentLl, recycleView,inputParent,inputEdt,commentContainer,likeContainer,type,reply);

        } else {

            showInputBar(act,parentLl,recycleView,inputParent,inputEdt,viewTop,commentContainer,likeContainer,fromPage,type,reply);

        }
    }

    /**
     * Returns the view's top edge in screen coordinates, or 0 for a null view.
     */
    private int getScreenY(Activity act,View view) {
        if (view == null) return 0;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    /**
     * Reply 5 returns to the like bar instead of hiding the whole input. For reply 6 the list's
     * bottom margin goes back to 20dp, undoing the 60dp set by showInputBar.
     */
    private void hideInput(Activity act,View parentLl, RecyclerView recycleView,View inputParent,EditText inputEdt,View commentContainer,View likeContainer,int type,int reply) {
        if (reply==5){
            likeContainer.setVisibility(View.VISIBLE);
            commentContainer.setVisibility(View.GONE);
        }else {
            inputParent.setVisibility(View.GONE);
        }

        /**
         * 重置recycleView的尾部边距
         */
        DebugLog.logFlow("CommentInputManager_评论弹框设置底部间距 收键盘");
        if (reply == 6) {
            if (recycleView != null) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recycleView.getLayoutParams();
                if (layoutParams != null) {
                    DebugLog.logFlow("CommentInputManager_评论弹框设置底部间距 收评论弹框");
                    layoutParams.bottomMargin = AppUtils.dpToPx(20f);
                    recycleView.setLayoutParams(layoutParams);
                }
            }
        }
        /**
         * 通知关闭回调
         */
        if (closeButton!=null){
            // Cleared right after firing so a later hide does not report the close again.
            closeButton.onBack(3);
            closeButton = null;
        }

        /**
         * 移除键盘监听并收起键盘
         */
        if (SoftKeyboardManager.getKeyboardCallback() != null) {
            // The keyboard is hidden and replyClick fired only while a keyboard callback is
            // registered; removing it here means a second hide does neither.
            SoftKeyboardManager.setKeyboardCallback(null);
            SoftKeyboardManager.hideKeyboard(act, inputEdt);

            if (replyClick!=null) {
                replyClick.onBack(1);
                replyClick=null;
            }

        }
    }

    // 触摸逻辑
    private boolean onInputTouch(Activity act, View view, RecyclerView recycleView,
                                        View inputContainerLL, View viewTop, EditText inputEt,
                                        View commentContainer, View likeContainer,
                                        TextView sendButton, TextView likeText, ImageView answerLike,
                                        int fromPage,int type,int reply,View v, MotionEvent event) {
        // While a keyboard show is already requested, the touch is consumed without registering
        // the callback again.
        if (SoftKeyboardManager.isKeyboardShowRequested()) {
            return true; // 直接消费事件
        }

        // 重置状态并触发显示
        openInput(act,view, recycleView,inputContainerLL, viewTop,inputEt, commentContainer,likeContainer, sendButton, likeText, answerLike,fromPage,type,reply);
        // Returning true consumes every touch, so the EditText's own touch handling does not run.
        return true;
    }


    private void onLikeClick(View v) {
        // Likes act only when AppUtils.isFastClick(1000) returns true, and nothing is reported
        // without a send callback.
        if (AppUtils.isFastClick(1000)) {
            if (sendCb!=null){
                sendCb.onBack("",2);
            }
        }
    }

    private void onSendClick(EditText inputEt, View v) {
        if (AppUtils.isFastClick(1000)) {
            if (sendCb != null) {
                String inputMsg = AppUtils.getText(inputEt);
                // Empty input is not sent; otherwise the text goes to sendCb with code 1.
                if (!TextUtils.isEmpty(inputMsg)) {
                    sendCb.onBack(inputMsg,1);
                }
            }
        }
    }

    private void onKeyboardHeightChanged(Activity act, TextView sendButton, EditText inputEt, View parentLl,
                                                RecyclerView recycleView, View inputContainerLL, View viewTop,
                                                View commentInput, View likeInput, TextView likeText,
                                                ImageView answerLike,int fromPage, int type, int reply, int keyboardHeight) {
        // In multi-window mode keyboard heights are ignored, so the bar neither moves nor hides.
        if (AppUtils.isInMultiWindow(act)) return;

        // In this class the send button's alpha is refreshed only on keyboard height reports.
        updateSendAlpha(sendButton,inputEt);
        adjustInputMargin(act,parentLl, recycleView,inputContainerLL, viewTop,inputEt,commentInput,likeInput,sendButton, likeText, answerLike,fromPage,type, keyboardHeight,reply);
    }

    /**
     * A touch on the list hides the input; the listener removes itself before hiding, and
     * showInputBar installs it again each time the bar is shown.
     */
    private boolean onRecyclerTouch(RecyclerView recycleView, Activity act, View view, View inputContainerLL, EditText inputEt,
                                    View inputContainer,View likeInput,int type, int reply, View v, MotionEvent event) {
        DebugLog.logFlow("CommentInputManager_点击滑动页面测试");
        recycleView.setOnTouchListener(null); // 防止重复回调
        hideInput(act,view, recycleView, inputContainerLL,inputEt,inputContainer,likeInput,type, reply);

        return true; // 已消费事件
    }


    /**
     * Scrolls the list by the gap between viewTop and the input bar so the two line up. Both
     * branches reduce to topViewY minus inputViewY, and equal positions give 0. Example: viewTop
     * at y 1200 and the bar at 800 give +400, scrolling the content up by 400 px.
     */
    private void scrollToInput(Activity act, View viewTop, View inputContainerLL, RecyclerView recycleView) {
        int topViewY = getScreenY(act, viewTop);
        int inputViewY = getScreenY(act, inputContainerLL);
        int scrollSize = 0;

        if (topViewY > inputViewY) {
            scrollSize = topViewY - inputViewY;
        }

        if (topViewY < inputViewY) {
            scrollSize = -(inputViewY - topViewY);
        }

        if (recycleView != null) {
            recycleView.smoothScrollBy(0, scrollSize);
        }
        DebugLog.logFlow("CommentInputManager_分割线的位置topViewY：" + topViewY + "_输入框的位置inputViewY：" + inputViewY + "_滚动距离scrollSize：" + scrollSize + "_RecycleView高度：" + recycleView.getHeight() + "_视图高度：" + inputContainerLL.getHeight());
    }

    /**
     * Shows the comment bar in place of the like bar and, for reply 6, raises the list's bottom
     * margin to 60dp. The list touch listener is installed before the viewTop null check, so
     * tapping the list can close the bar even when no scroll is scheduled.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showInputBar(Activity act, View parentLl, RecyclerView recycleView,
                              View inputParent, EditText inputEdt, View viewTop,
                              View commentContainer, View likeContainer,
                              int fromPage, int type,int reply) {

        commentContainer.setVisibility(View.VISIBLE);
        likeContainer.setVisibility(View.GONE);
        DebugLog.logFlow("CommentInputManager_评论弹框设置底部间距:"+reply);
        if (recycleView==null){
            DebugLog.logFlow("CommentInputManager_评论弹框设置底部间距 recyclerView==null");
        }

         if (reply == 6) {
             if (recycleView != null) {
                 DebugLog.logFlow("CommentInputManager_评论弹框设置底部间距");
                 ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recycleView.getLayoutParams();
                 if (layoutParams != null) {
                     layoutParams.bottomMargin = AppUtils.dpToPx(60f);
                     recycleView.setLayoutParams(layoutParams);
                 }
             }
         }
        if (recycleView != null) {
            recycleView.setOnTouchListener((v, event) -> onRecyclerTouch(recycleView, act, parentLl, inputParent, inputEdt,commentContainer,likeContainer, type, reply, v, event));
        }
        if (recycleView==null){
            return;
        }
        if (viewTop==null){
            return;
        }
        // Only the first height report after show or openInput schedules a scroll; the 100 ms
        // delay gives the new placeholder height time to be laid out before screen positions are
        // read.
        if (keyboardScheduled) return;
        keyboardScheduled = true;
        ActivityStack.mainHandler.postDelayed(() -> scrollToInput(act, viewTop, inputParent, recycleView), 100);

    }

    /**
     * Dims the send button to 0.3 alpha for empty input and restores full opacity otherwise.
     */
    private void updateSendAlpha(TextView sendBtn,EditText inputEt) {
        if (TextUtils.isEmpty(AppUtils.getText(inputEt))){
            sendBtn.setAlpha(0.3f);
        }else {
            sendBtn.setAlpha(1.0f);
        }
    }


    /**
     * 显示输入框
     * @param act activity
     * @param parentView 输入框父布局，为空时从activity中查找
     * @param recyclerView 列表，可为空
     * @param viewTop 分割线布局，键盘弹出时列表滚动到此处
     * @param fromPage 发出评论的页面
     * @param type 为1时只展示点赞布局
     * @param hintText 设置框的提示文案
     * @param needOpen 是否需要直接拉起键盘
     * @param reply 输入框样式类型，决定键盘高度与列表边距的处理
     */
    public void show(Activity act, View parentView, RecyclerView recyclerView, View viewTop,
                                 int fromPage, int type, String hintText, String replyName,String replyId,boolean needOpen, int reply) {
        // Clears sendCb, so setSendCallback must be called after show, or send and like clicks do
        // nothing.
        keyboardScheduled = false;
        sendCb = null;
        // 1. 获取布局容器
        View inputContainerLL;
        if (parentView != null) {
            inputContainerLL = parentView.findViewById(R.id.dynamicCommentInputParent);
        } else {
            inputContainerLL = act.findViewById(R.id.dynamicCommentInputParent);
        }
        // Without a bar view nothing is bound and the keyboard is not requested.
        if (inputContainerLL == null) return;
        inputContainerLL.setVisibility(View.VISIBLE);

        // 2. 初始化点赞相关控件
        View likeInput = inputContainerLL.findViewById(R.id.dynamicCommentInputLikeParent);
        // Both child containers must exist in the layout, since they are used without null checks.
        ImageView answerLike = likeInput.findViewById(R.id.dynamicCommentInputLikeIcon);
        TextView likeText = likeInput.findViewById(R.id.dynamicCommentInputLikeText);

        // 3. 初始化评论相关控件
        View commentInput = inputContainerLL.findViewById(R.id.dynamicCommentParent);
        TextView sendButton = commentInput.findViewById(R.id.dynamicCommentSend);
        // When the activity is a BasePage, its inputHelper also receives the send button.
        if (act instanceof BasePage) {
            ((BasePage) act).inputHelper.bindSendButton(sendButton);
        }
        EditText inputEt = inputContainerLL.findViewById(R.id.dynamicCommentInput);
        // 4. 设置输入框提示文本
        if (!TextUtils.isEmpty(hintText)) {
            inputEt.setHint(hintText);
        }

        // 5. 只展示点赞布局
        if (type == 1) {
            // Only type 1 switches to the like bar here; for other types the comment bar is made
            // visible by the first nonzero keyboard report.
            commentInput.setVisibility(View.GONE);
            likeInput.setVisibility(View.VISIBLE);
        }
        // 6. 处理输入框触摸事件
        bindTouchListener(
                act,parentView,
                recyclerView,inputContainerLL, viewTop,
                inputEt, commentInput,likeInput,
                sendButton, likeText, answerLike,
                fromPage,type,reply
        );

        // 7. 立即拉键盘
        if (needOpen) {
            openInput(act,parentView,
                    recyclerView,inputContainerLL,viewTop,
                    inputEt, commentInput,likeInput,
                    sendButton, likeText,answerLike,
                    fromPage,type,reply);
        }
        // 8. 绑定点赞按钮事件
        bindLikeClick(
                likeInput
        );

        // 9. 绑定发送按钮事件
        bindSendClick(
                commentInput,inputEt, replyName,replyId
        );
    }
    /**
     * Drops all three callbacks; keyboardScheduled and any registered keyboard callback are left
     * as they are.
     */
    public void reset() {
        sendCb = null;
        replyClick = null;
        closeButton = null;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindTouchListener(Activity act, View view, RecyclerView recycleView,
                                   View inputContainerLL, View viewTop, EditText inputEt,
                                   View commentContainer, View likeContainer,
                                   TextView sendButton, TextView likeText, ImageView answerLike,
                                   int fromPage, int type,int reply) {
        inputEt.setOnTouchListener(new CommentTouchListener(
                this,act,view,recycleView,
                inputContainerLL,viewTop, inputEt,
                commentContainer,likeContainer, sendButton,
                likeText, answerLike,fromPage,type,reply));
    }
    private void bindLikeClick(View likeInput) {
        likeInput.setOnClickListener(v -> onLikeClick(v));
    }
    private void bindSendClick(View commentInput, EditText inputEt, String replyName, String replyId) {
        commentInput.setOnClickListener(v -> onSendClick(inputEt, v));
    }

    public void setSendCallback(CallbackStringInt sendCb) {
        this.sendCb = sendCb;
    }

    public void setCloseCallback(CallbackInt closeButton) {
        // The close callback survives show and is cleared only after hideInput fires it, or by
        // reset.
        this.closeButton = closeButton;
    }
    /**
     * Static entry that forwards a touch on the input field, with its views and codes, to the
     * given manager's private onInputTouch and returns its result, which is always true.
     */
    public static boolean dispatchTouch(
            CommentInputManager commentInputManager,Activity act, View view, RecyclerView recycleView,
            View inputContainerLL, View viewTop, EditText inputEt,
            View commentContainer, View likeContainer,
            TextView sendButton, TextView textLike, ImageView answerLike,
            int fromPage, int type,int reply,View v, MotionEvent event) {
        return commentInputManager.onInputTouch(
                act,view,recycleView,
                inputContainerLL,viewTop, inputEt,
                commentContainer,likeContainer, sendButton,
                textLike, answerLike,fromPage,type,reply,v, event
        );
    }
}
