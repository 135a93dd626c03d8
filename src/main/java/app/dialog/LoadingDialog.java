/*
 * Shows a modal loading spinner with an optional line of white text, its views built in code
 * rather than inflated. Builder keeps the context in a WeakReference, and build creates the dialog
 * from it, failing if the context has already been collected. The back key and taps outside cannot
 * cancel the dialog, so whoever shows it must dismiss it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * A small modal spinner with an optional message, built in code.
 */
public class LoadingDialog extends Dialog {

    private LoadingDialog(Context context, CharSequence message) {
        super(context);
        // A window feature has to be requested before setContentView adds content, so this call
        // stays ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(context, 20);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        // Black at alpha 0xCC of 0xFF, so the panel is dark but slightly see-through.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(dp(context, 10));
        content.setBackground(bg);
        content.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(context);
            text.setText(message);
            text.setTextColor(Color.WHITE);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            text.setPadding(0, dp(context, 10), 0, 0);
            content.addView(text);
        }
        setContentView(content);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // A clear window background leaves only the rounded panel visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private static int dp(Context context, float value) {
        // Rounds dp to pixels: 20 dp at density 2.75 gives 55 + 0.5, which the cast takes down to
        // 55 pixels.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static class Builder {
        private final WeakReference<Context> contextRef;
        private CharSequence message;

        public Builder(WeakReference<Context> contextRef) {
            this.contextRef = contextRef;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /** The context must still be alive when the dialog is built. */
        public LoadingDialog build() {
            Context context = contextRef.get();
            if (context == null) {
                throw new IllegalStateException("LoadingDialog context is gone");
            }
            return new LoadingDialog(context, message);
        }
    }
}
