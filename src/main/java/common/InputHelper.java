package common;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Hides the soft keyboard when the user touches outside the focused text field.
 */
public class InputHelper {
    private float downX;
    private float downY;
    private View sendButton;

    /** A touch on the send button keeps the keyboard open (the text is being sent). */
    public void bindSendButton(View sendButton) {
        this.sendButton = sendButton;
    }

    /** Records a finger-down position; only finger-down events can close the keyboard. */
    public boolean shouldHideKeyboard(MotionEvent event) {
        if (event == null || event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        downX = event.getRawX();
        downY = event.getRawY();
        return true;
    }

    /**
     * Closes the keyboard and clears focus when the last finger-down fell outside the focused
     * EditText. A touch inside it keeps the keyboard open.
     */
    public void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (!(focus instanceof EditText)) {
            return;
        }
        int[] location = new int[2];
        focus.getLocationOnScreen(location);
        boolean inside = downX >= location[0] && downX <= location[0] + focus.getWidth()
                && downY >= location[1] && downY <= location[1] + focus.getHeight();
        if (inside || isInside(sendButton)) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        focus.clearFocus();
    }

    private boolean isInside(View view) {
        if (view == null || !view.isShown()) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return downX >= location[0] && downX <= location[0] + view.getWidth()
                && downY >= location[1] && downY <= location[1] + view.getHeight();
    }
}
