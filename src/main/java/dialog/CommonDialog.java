package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * A dialog showing a layout resource. The builder fills texts by view id; the dialog then finds
 * views and wires click listeners by id.
 */
public class CommonDialog extends Dialog {

    private final View contentView;

    private CommonDialog(Context context, int themeResId, View contentView) {
        super(context, themeResId);
        this.contentView = contentView;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
    }

    /** The view with this id inside the dialog's layout, or null. */
    public <T extends View> T getView(int viewId) {
        return contentView.findViewById(viewId);
    }

    /** Does nothing when the layout has no view with this id. */
    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = contentView.findViewById(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /** The view with this id inside the dialog's layout, or null. */
    public View findView(int viewId) {
        return contentView.findViewById(viewId);
    }

    public void setViewClickListener(int viewId, View.OnClickListener listener) {
        setOnClickListener(viewId, listener);
    }

    /** Shows the dialog and returns it. */
    public CommonDialog showDialog() {
        show();
        return this;
    }

    public static class Builder {
        private final Context context;
        private final int themeResId;
        private int layoutId;
        private final SparseArray<CharSequence> texts = new SparseArray<>();
        private boolean cancelable = true;
        private Boolean canceledOnTouchOutside;
        private boolean fullWidth;
        private boolean defaultStyle;
        private boolean dimBehind;
        private int gravity;
        private boolean fromBottom;
        private int offsetTop;
        private final SparseArray<View.OnClickListener> clicks = new SparseArray<>();

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        public Builder setLayout(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setLayoutId(int layoutId) {
            return setLayout(layoutId);
        }

        public Builder setContentLayout(int layoutId) {
            return setLayout(layoutId);
        }

        public Builder layout(int layoutId) {
            return setLayout(layoutId);
        }

        /** Text for the TextView with this id; applied when the dialog is built. */
        public Builder setText(int viewId, CharSequence text) {
            texts.put(viewId, text);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** The screen behind the dialog is dimmed. */
        public Builder setDimBehind(boolean dim) {
            this.dimBehind = dim;
            return this;
        }

        /** A click listener for the view with this id; wired when the dialog is built. */
        public Builder setOnClickListener(int viewId, View.OnClickListener listener) {
            clicks.put(viewId, listener);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        /** The window spans the screen width. */
        public Builder setFullWidth() {
            this.fullWidth = true;
            return this;
        }

        /** Transparent window background, centred, dimmed behind. */
        public Builder setDefaults() {
            this.defaultStyle = true;
            return this;
        }

        public Builder withDefaultStyle() {
            return setDefaults();
        }

        /** The window sits at the bottom of the screen, as a sheet. */
        public Builder fromBottom() {
            this.fromBottom = true;
            return this;
        }

        public Builder matchWidth() {
            return setFullWidth();
        }

        /** The window sits at the bottom of the screen. */
        public Builder enableFromBottom() {
            this.gravity = Gravity.BOTTOM;
            return this;
        }

        /** The window sits in the middle of the screen. */
        public Builder fromCenter() {
            this.gravity = Gravity.CENTER;
            return this;
        }

        /** The content starts px lower (below the status bar). */
        public Builder offsetTop(int px) {
            this.offsetTop = px;
            return this;
        }

        /** The height follows the content (the window's own default). */
        public Builder wrapHeight() {
            return this;
        }

        public CommonDialog build() {
            View view = LayoutInflater.from(context).inflate(layoutId, null, false);
            for (int i = 0; i < texts.size(); i++) {
                View target = view.findViewById(texts.keyAt(i));
                if (target instanceof TextView) {
                    ((TextView) target).setText(texts.valueAt(i));
                }
            }
            CommonDialog dialog = new CommonDialog(context, themeResId, view);
            for (int i = 0; i < clicks.size(); i++) {
                dialog.setOnClickListener(clicks.keyAt(i), clicks.valueAt(i));
            }
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside != null ? canceledOnTouchOutside : cancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                if (defaultStyle) {
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    window.setGravity(Gravity.CENTER);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    window.setDimAmount(0.5f);
                }
                if (dimBehind) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
                if (fromBottom) {
                    window.setGravity(Gravity.BOTTOM);
                }
                if (offsetTop > 0) {
                    view.setPadding(view.getPaddingLeft(), offsetTop, view.getPaddingRight(), view.getPaddingBottom());
                }
                if (fullWidth) {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                if (gravity != 0) {
                    window.setGravity(gravity);
                }
            }
            return dialog;
        }

        public CommonDialog create() {
            return build();
        }

        /** Builds the dialog and shows it. */
        public CommonDialog show() {
            return build().showDialog();
        }
    }
}
