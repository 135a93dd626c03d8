/*
 * A confirm/cancel dialog whose message text can have parts restyled. The buttons report 1 or 0 to
 * a PayCallback, and cancel also dismisses and finishes the current activity. The views are held
 * through WeakReferences, and getContentView returns null once they are cleared. Callers put the
 * text on getContentView and then call setSpecialStyles, which styles the first match of each
 * style's content.
 */
package app.live.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ckujth.yu.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.callback.PayCallback;

import app.media.ActivityLauncher;
import app.media.AppUtils;

import zyxd.ycm.live.bean.TextSpecialStyle;

public class SpecialStyleDialog extends Dialog {

    /**
     * May be null; in that case the sure button only dismisses.
     */
    private PayCallback listener;

    private WeakReference<TextView> sureView;
    private WeakReference<TextView> cancelView;
    private WeakReference<TextView> contentTextView;

    public SpecialStyleDialog(Context context, PayCallback listener) {
        super(context, R.style.myVideoDialogThem);
        this.listener = listener;
        initView(context);
    }

    private void initView(Context context) {
        // Drops any earlier references before inflating; on the first call all three are still
        // null.
        clearViews();
        View v = LayoutInflater.from(context).inflate(R.layout.comnearby_dialog_select_layout, null);

        contentTextView = new WeakReference<>(v.findViewById(R.id.selectContent));

        sureView = new WeakReference<>(v.findViewById(R.id.selectSure));
        // get() is used right after creation without a check, so the layout must contain these
        // ids.
        sureView.get().setOnClickListener(view -> onSureClick(view));

        cancelView = new WeakReference<>(v.findViewById(R.id.selectCancel));
        cancelView.get().setOnClickListener(view -> onCancelClick(view));
        setContentView(v);
    }

    /**
     * With a listener set, sure does not dismiss; the listener receives 1 and decides.
     */
    private void onSureClick(View view) {
        if (listener != null) {
            listener.onUpdate(1);
        } else {
            dismiss();
        }
    }

    /**
     * Cancel reports 0, always dismisses, then finishes whatever activity ActivityLauncher reports
     * as current, which need not be the dialog's own context.
     */
    private void onCancelClick(View view) {
        if (listener != null) {
            listener.onUpdate(0);
        }
        dismiss();
        Activity activity = ActivityLauncher.INSTANCE.getCurrentActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Clears each reference and nulls the field, so getContentView returns null afterwards.
     */
    private void clearViews() {
        if (sureView != null) {
            sureView.clear();
            sureView = null;
        }
        if (cancelView != null) {
            cancelView.clear();
            cancelView = null;
        }
        if (contentTextView != null) {
            contentTextView.clear();
            contentTextView = null;
        }
    }

    public TextView getContentView() {
        if (contentTextView == null) {
            return null;
        }
        return contentTextView.get();
    }

    /**
     * Styles the text already on the content view, so the text must be set first.
     */
    public void setSpecialStyles(ArrayList<TextSpecialStyle> styles) {
        if (styles == null) {
            return;
        }
        TextView contentView = getContentView();
        if (contentView == null) {
            return;
        }

        String text = AppUtils.getTextString(contentView);
        SpannableString ss = new SpannableString(text);

        for (TextSpecialStyle style : styles) {
            String s = style.getContent();
            if (TextUtils.isEmpty(s)) {
                continue;
            }
            // Only the first occurrence is styled; for example, in "a b a" with content "a" the
            // span covers 0 to 1.
            int start = text.indexOf(s);
            if (start < 0) {
                continue;
            }
            // The span is used for its drawing hooks; onClick is empty, so a tap on the styled
            // text does nothing.
            ClickableSpan span = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    if (!TextUtils.isEmpty(style.getColor())) {
                        // The color must be a string Color.parseColor accepts, such as "#FF0000",
                        // or it throws IllegalArgumentException.
                        ds.setColor(Color.parseColor(style.getColor()));
                    }
                    ds.setUnderlineText(style.isUnderLine());
                    ds.setFakeBoldText(style.isBold());
                    // Sizes of zero or below keep the view's own text size; positive sizes are
                    // converted through sizeToPx.
                    if (style.getTextSize() > 0) {
                        ds.setTextSize(AppUtils.sizeToPx(style.getTextSize()));
                    }
                }

                @Override
                public void onClick(View widget) {

                }
            };
            ss.setSpan(span, start, start + s.length(),
                    android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        contentView.setText(ss);
        // LinkMovementMethod lets the ClickableSpans receive touch events.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
