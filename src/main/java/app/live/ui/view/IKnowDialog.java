/*
 * Shows a one-button notice dialog whose message text can have chosen substrings restyled. The
 * content TextView is held through a weak reference created when the layout is inflated; once it
 * has been cleared, getContentView returns null and setSpecialStyles does nothing. The button runs
 * the stored callback when one is set, and otherwise asks DialogManager to dismiss this dialog.
 */
package app.live.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.callback.Callback;

import java.lang.ref.WeakReference;
import java.util.List;

import app.media.AppUtils;
import app.ui.DialogManager;

import zyxd.ycm.live.bean.TextSpecialStyle;

public class IKnowDialog extends Dialog {
    private Callback callback;
    private WeakReference<TextView> contentRef;

    public IKnowDialog(Context context) {
        super(context, R.style.myVideoDialogThem);
        initView(context);
    }

    private void initView(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.comnearby_dialog_iknow_layout, null);
        TextView contentTV = v.findViewById(R.id.iKnowContent);
        if (contentRef != null) {
            contentRef.clear();
            contentRef = null;
        }
        contentRef = new WeakReference<>(contentTV);
        TextView button = v.findViewById(R.id.iKnowButton);
        button.setOnClickListener(view -> onKnowClick(view));
        setContentView(v);
    }

    /**
     * With a callback set, this class does not dismiss the dialog; closing it is left to the
     * callback.
     */
    private void onKnowClick(View view) {
        if (callback != null) {
            callback.callback();
        } else {
            DialogManager.getInstance().dismissDialog(this);
        }
    }

    public TextView getContentView() {
        if (contentRef != null) {
            return contentRef.get();
        }
        return null;
    }

    /**
     * Call after the content text is set, since the current text is read here. Each style with
     * non-empty content is applied at the first place that content occurs, and absent parts are
     * skipped. Example: in "Read the rules" the part "rules" starts at 9 and is styled over 9 to
     * 14.
     */
    public void setSpecialStyles(List<TextSpecialStyle> list) {
        if (list == null) {
            return;
        }
        final TextView text = getContentView();
        if (text == null) {
            return;
        }
        String content = AppUtils.getTextString(text);
        SpannableString sp = new SpannableString(content);
        for (final TextSpecialStyle style : list) {
            String part = style.getContent();
            if (TextUtils.isEmpty(part)) {
                continue;
            }
            // start is the offset of the first match of part.
            int start = content.indexOf(part);
            // 文本中找不到该片段时跳过
            if (start < 0) {
                continue;
            }
            // The span is used for its drawing state; EXCLUSIVE_EXCLUSIVE keeps text inserted at
            // either edge from taking the style.
            sp.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // A blank color keeps the default color, and a text size of zero or less keeps
                    // the current size; underline and bold always follow the style's flags.
                    if (!TextUtils.isEmpty(style.getColor())) {
                        ds.setColor(Color.parseColor(style.getColor()));
                    }
                    ds.setUnderlineText(style.isUnderLine());
                    ds.setFakeBoldText(style.isBold());
                    if (style.getTextSize() > 0) {
                        ds.setTextSize(AppUtils.sizeToPx(style.getTextSize()));
                    }
                }
            }, start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        text.setText(sp);
        // LinkMovementMethod is what lets the TextView pass taps on to its ClickableSpans.
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
