/*
 * A Dialog that keeps one content view, inflated from a layout id or set directly, and adds it to
 * the window with match-parent RelativeLayout params. The lookup, click and text helpers all
 * search that view, so they return null or do nothing while no view is set. onDismiss drops the
 * view and hands this dialog to DialogManager.
 */
package app.live.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ckujth.yu.R;

import app.ui.DialogManager;

import app.media.DebugLog;

public class BaseDialog extends Dialog {

    private View contentView;

    /**
     * Inflates with no parent, so the layout root's own params are not applied; the MATCH_PARENT
     * params passed to addContentView size it instead.
     */
    private void setLayout(int layoutId) {
        if (contentView != null) {
            contentView = null;
        }
        LayoutInflater i = LayoutInflater.from(getContext());
        contentView = i.inflate(layoutId, null);
        addContentView(contentView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    public BaseDialog(Context context, int layoutId) {
        super(context, R.style.myVideoDialogThem);
        setLayout(layoutId);
    }

    public BaseDialog(Context context, int layoutId, int style) {
        super(context, style);
        setLayout(layoutId);
    }

    /**
     * Sets no content, so the helpers return null or do nothing until setContentView is called.
     */
    public BaseDialog(Context context) {
        super(context, R.style.myVideoDialogThem);
    }

    public void fromBottom() {
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_from_bottom_anim);
        }
    }

    public View getItemView(int id) {
        if (contentView != null) {
            return contentView.findViewById(id);
        }
        return null;
    }

    /**
     * Works like getItemView, but the result type comes from the caller's variable, as in TextView
     * t = getView(id).
     */
    public <T extends View> T getView(int id) {
        if (contentView != null) {
            return contentView.findViewById(id);
        }
        return null;
    }

    /**
     * Does not close the dialog itself; it clears the stored view and passes this dialog to
     * DialogManager.dismissDialog.
     */
    public void onDismiss() {
        if (contentView != null) {
            contentView = null;
        }
        DialogManager.getInstance().dismissDialog(this);
    }

    /**
     * Stores the view so the helpers search it, and adds it through addContentView, so a second
     * call stacks both views in the window.
     */
    @Override
    public void setContentView(View view) {
        this.contentView = view;
        addContentView(view, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    public void setOnClick(int id, View.OnClickListener listener) {
        View v = null;
        if (contentView != null) {
            v = contentView.findViewById(id);
        }
        if (v != null) {
            DebugLog.logInfo("设置视图监听器");
            v.setOnClickListener(listener);
        }
    }

    /**
     * Quietly skips ids that are missing or not a TextView; a TextView subclass such as Button
     * still counts.
     */
    public void setText(int id, String text) {
        View v = null;
        if (contentView != null) {
            v = contentView.findViewById(id);
        }
        if (v == null) {
            return;
        }
        if (!(v instanceof TextView)) {
            return;
        }
        TextView textView = (TextView) v;
        textView.setText(text);
    }
}
