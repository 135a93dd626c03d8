/*
 * Bundles the comment bar's views and three int settings, fixed once at construction, so that one
 * touch listener can pass them with each touch to a static dispatcher. The listener keeps no state
 * of its own between touches.
 */
package app.push;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A touch on the comment input opens it, through CommentInputManager.dispatchTouch. */
public class CommentTouchListener implements View.OnTouchListener {
    private final CommentInputManager manager;
    private final Activity act;
    private final View view;
    private final RecyclerView recycleView;
    private final View inputContainer;
    private final View viewTop;
    private final EditText inputEt;
    private final View commentContainer;
    private final View likeContainer;
    private final TextView sendButton;
    private final TextView likeText;
    private final ImageView answerLike;
    private final int fromPage;
    private final int type;
    private final int reply;

    /**
     * Every argument is stored as given and none is checked for null here, so anything
     * dispatchTouch relies on must be passed non-null.
     */
    public CommentTouchListener(CommentInputManager manager, Activity act, View view, RecyclerView recycleView,
                                View inputContainer, View viewTop, EditText inputEt, View commentContainer,
                                View likeContainer, TextView sendButton, TextView likeText, ImageView answerLike,
                                int fromPage, int type, int reply) {
        this.manager = manager;
        this.act = act;
        this.view = view;
        this.recycleView = recycleView;
        this.inputContainer = inputContainer;
        this.viewTop = viewTop;
        this.inputEt = inputEt;
        this.commentContainer = commentContainer;
        this.likeContainer = likeContainer;
        this.sendButton = sendButton;
        this.likeText = likeText;
        this.answerLike = answerLike;
        this.fromPage = fromPage;
        this.type = type;
        this.reply = reply;
    }

    /**
     * The suppression silences Android lint's warning about an onTouch listener that never calls
     * performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The touched view v is passed alongside the stored view field. The dispatcher's result is
        // returned as is: true tells Android the event is consumed, and false lets the view handle
        // it normally.
        return CommentInputManager.dispatchTouch(manager, act, view, recycleView, inputContainer, viewTop, inputEt,
                commentContainer, likeContainer, sendButton, likeText, answerLike, fromPage, type, reply, v, event);
    }
}
