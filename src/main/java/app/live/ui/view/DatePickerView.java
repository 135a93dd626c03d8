/*
 * The constructor reads the shown date, builds three clamped `NumberPicker` wheels, and adds a
 * button row that sits above them. Whenever the year or month wheel turns, the day wheel's maximum
 * is refit to that month's length. Button taps read the wheels at that moment and do nothing until
 * `setDateCallback` has been called. `formatDate` turns the reported array back into zero-padded
 * year-month-day text.
 */
package app.live.ui.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * A date picker laid over the page: year, month and day wheels starting at the date the text
 * view shows; confirm answers position 4 with the date, cancel position 0.
 */
public class DatePickerView extends LinearLayout {

    /** The picked date (year, month, day) and the button: 4 confirm, 0 cancel. */
    public interface DateCallback {
        void onDate(int[] date, int position);
    }

    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private DateCallback callback;

    public DatePickerView(Activity activity, TextView current) {
        super(activity);
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM);
        setBackgroundColor(Color.parseColor("#80000000"));
        // A text of "1990-05-20" gives {1990, 5, 20}. Text that is not three parts gives {1995, 1,
        // 1}.
        int[] start = parse(current.getText().toString());
        LinearLayout wheels = new LinearLayout(activity);
        wheels.setBackgroundColor(Color.WHITE);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // Year choices run from 80 years before the current year to 18 years before it. A start
        // year outside that range is clamped by `wheel`.
        year = wheel(activity, wheels, thisYear - 80, thisYear - 18, start[0]);
        month = wheel(activity, wheels, 1, 12, start[1]);
        day = wheel(activity, wheels, 1, 31, start[2]);
        // This runs once up front so a start day beyond the month's length is lowered. For
        // example, a start of 2-31 in a non-leap year becomes 28, because `NumberPicker` clamps
        // its value to the new maximum.
        fitDays();
        year.setOnValueChangedListener((picker, oldVal, newVal) -> fitDays());
        month.setOnValueChangedListener((picker, oldVal, newVal) -> fitDays());
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setBackgroundColor(Color.WHITE);
        button(activity, buttons, "取消", 0);
        button(activity, buttons, "确定", 4);
        addView(buttons);
        // The buttons are added first so they appear above the wheels, and the `BOTTOM` gravity
        // pushes both to the foot of the overlay.
        addView(wheels);
    }

    public void setDateCallback(DateCallback callback) {
        this.callback = callback;
    }

    public String formatDate(int[] date) {
        // `Locale.US` keeps the digits ASCII. For example, {1990, 5, 3} becomes "1990-05-03".
        return String.format(Locale.US, "%04d-%02d-%02d", date[0], date[1], date[2]);
    }

    private NumberPicker wheel(Activity activity, LinearLayout parent, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // Clamping keeps a parsed value inside the range, since `NumberPicker` needs its value
        // between min and max.
        picker.setValue(Math.max(min, Math.min(max, value)));
        parent.addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void fitDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Calendar months are zero-based, hence the minus one. Day 1 is set so the month itself is
        // measured, which gives 29 for February of a leap year.
        calendar.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private void button(Activity activity, LinearLayout parent, String text, int position) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, 24, 0, 24);
        button.setOnClickListener(v -> {
            if (callback != null) {
                callback.onDate(new int[]{year.getValue(), month.getValue(), day.getValue()}, position);
            }
        });
        parent.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    private static int[] parse(String text) {
        String[] parts = text.split("[-/]");
        int[] date = {1995, 1, 1};
        // The loop runs only when there are exactly three parts. A part that does not parse keeps
        // its default while the other parts still parse.
        for (int i = 0; i < 3 && parts.length == 3; i++) {
            try {
                date[i] = Integer.parseInt(parts[i].trim());
            } catch (NumberFormatException ignored) {
                // not a date yet: the wheels start at the default
            }
        }
        return date;
    }
}
