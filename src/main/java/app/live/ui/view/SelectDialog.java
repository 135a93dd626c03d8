/*
 * Shows one NumberPicker wheel over the given list as a bottom-anchored overlay with cancel and
 * confirm buttons. The callback set through setCallback is read at tap time, and taps do nothing
 * without it. Each tap reports the wheel's current index, even on cancel.
 */
package app.live.ui.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

/**
 * One choice out of a list, laid over the page and starting at the current value (else at
 * position); confirm answers the choice and its index, cancel an empty choice.
 */
public class SelectDialog extends LinearLayout {

    /** The choice ("" when cancelled) and its index. */
    public interface SelectCallback {
        void onSelect(String result, int index);
    }

    private final NumberPicker wheel;
    private final List<String> content;
    private SelectCallback callback;

    public SelectDialog(Activity activity, List<String> content, String current, int position) {
        super(activity);
        this.content = content;
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM);
        setBackgroundColor(Color.parseColor("#80000000"));
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setBackgroundColor(Color.WHITE);
        button(activity, buttons, "取消", false);
        button(activity, buttons, "确定", true);
        addView(buttons);
        wheel = new NumberPicker(activity);
        wheel.setBackgroundColor(Color.WHITE);
        wheel.setMinValue(0);
        // An empty list still gets the valid range 0..0, and with null labels the wheel shows its
        // number instead of a choice.
        wheel.setMaxValue(Math.max(0, content.size() - 1));
        wheel.setDisplayedValues(content.isEmpty() ? null : content.toArray(new String[0]));
        int index = content.indexOf(current);
        // A matching current value wins. Otherwise position is clamped into range: with 5 items, 9
        // becomes 4 and -2 becomes 0, and an empty list always gives 0.
        wheel.setValue(index >= 0 ? index : Math.max(0, Math.min(position, content.size() - 1)));
        addView(wheel);
    }

    /** How many rows the wheel shows at once. */
    public void setShowCount(int count) {
        // setMinimumHeight takes pixels, so 5 rows ask for at least 240 pixels of height.
        wheel.setMinimumHeight(count * 48);
    }

    public void setCallback(SelectCallback callback) {
        this.callback = callback;
    }

    private void button(Activity activity, LinearLayout parent, String text, boolean confirm) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, 24, 0, 24);
        button.setOnClickListener(v -> {
            if (callback != null) {
                // Cancel, or confirm on an empty list, answers "" with the wheel's index, for
                // example ("", 2) when cancelling at the third row.
                boolean picked = confirm && !content.isEmpty();
                callback.onSelect(picked ? content.get(wheel.getValue()) : "", wheel.getValue());
            }
        });
        parent.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
}
