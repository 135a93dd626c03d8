/*
 * Shows a year, month and day birthday picker in a dialog and reports the chosen date as a
 * "year/month/day" string, or an empty string on cancel. buildYearList runs first and parses the
 * starting, latest and earliest dates into fields; the month and day lists are then built from
 * those fields, and each build pulls the selected value into range. The selected year, month and
 * day fields are the shared state: wheel listeners update them and rebuild the lists below them,
 * and the confirm button joins them into the result. Every list runs from the newest value down,
 * so index 0 is the latest choice.
 */
package app.live.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.callback.CallbackString;
import com.jaltavel.baselibrary.view.widget.WheelView;

import dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import adapter.WheelAdapter;

import app.media.ActivityStack;
import app.media.AppUtils;
import app.media.DebugLog;

import zyxd.ycm.live.utils.AppInit;
import zyxd.ycm.live.utils.AppUtil;

/**
 * One instance can be reused: each showDatePicker call rebinds the callback, the wheels and every
 * date field to the new dialog.
 */
public class BirthdayPickerDialog {
    private CallbackString callback;
    /**
     * Wheel positions of the selected entries, written by the build*List methods and passed to
     * setSelection right after each list is set or reset.
     */
    private int dayIndex, monthIndex, yearIndex;
    /**
     * Current entries such as "5月" and "20日"; dayList is rebuilt on every year or month change,
     * monthList only when a year change needs it.
     */
    private List<String> monthList, dayList;

    /**
     * Read from AppInit's birthdayLate and birthdayEarly by buildYearList; months and days are cut
     * at a bound only when the selected year, and for days also the month, equals it.
     */
    private int maxYear, maxYearMonth, maxYearDay; //日期的最大日期
    private int minYear, minYearMonth, minYearDay;//日期的最小日期
    /**
     * The build methods may overwrite these: a year outside the range becomes maxYear, and a day
     * missing from the new day list becomes that list's first number.
     */
    private int selectedYear, selectedMonth, selectedDay;//选中的日期
    private WheelView<String> yearWheel, monthWheel, dayWheel;

    private boolean pendingInit = true;

    // 设置启始年和要求的选中日期，弹出日期选择窗口
    public void showDatePicker(final Activity activity, String date, CallbackString callback) {
        // Held until a button is tapped; confirm passes the selected date and cancel passes an
        // empty string.
        this.callback = callback;
        final Dialog dialog = new CommonDialog.Builder(activity)
                .setLayout(R.layout.comnearby_date_dialog_view)
                .setCanceledOnTouchOutside(true)
                .matchWidth()
                .setCancelable(true)
                .wrapHeight()
                .build();
        bindCancelClick(activity, dialog);
        bindConfirmClick(activity, dialog);

        // Order matters: buildYearList fills the bound and selected fields that buildMonthList
        // reads, and buildMonthList may clamp selectedMonth before buildDayList uses it.
        setupYearWheel(activity, dialog, date);
        setupMonthWheel(activity, dialog);
        setupDayWheel(activity, dialog);

        dialog.show();
    }

    private void bindCancelClick(final Activity activity, final Dialog dialog) {
        dialog.findViewById(R.id.dateViewCancel).setOnClickListener(v ->
                onCancelClick(activity, dialog, v)
        );
    }

    private void bindConfirmClick(final Activity activity, final Dialog dialog) {
        dialog.findViewById(R.id.dateViewConfirm).setOnClickListener(v ->
                onSureClick(activity, dialog, v)
        );
    }

    private void setupYearWheel(Activity activity, Dialog dialog, String date) {
        List<String> yearList = buildYearList(date);
        yearWheel = dialog.findViewById(R.id.dateViewYear);
        yearWheel.setSkin(WheelView.Skin.Holo);//皮肤
        yearWheel.setWheelSize(5);
        yearWheel.setWheelClickable(true);//设置是否可以点击
        yearWheel.setWheelData(yearList);//设置数据
        // yearIndex was just set by buildYearList, so the wheel opens on the starting year, or on
        // the latest year when the start is out of range.
        yearWheel.setSelection(yearIndex);
        yearWheel.setVisibility(View.VISIBLE);

        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextColor = Color.parseColor("#333333");//选中项文字颜色
        style.textColor = Color.parseColor("#333333");//可见的文字颜色
        style.textSize = 16;//可见项字体大小
        style.lineColor = Color.parseColor("#E6E6E6");//线的颜色
        style.selectedTextSize = 18;//选中项字体大小
        yearWheel.setWheelBg(Color.parseColor("#ffffff"));
        yearWheel.setWheelSkinHoloBg(Color.parseColor("#ffffff"));
        yearWheel.setStyle(style);
        yearWheel.setWheelAdapter(new WheelAdapter<>(activity)); //文本数据源
    }

    private void setupMonthWheel(Activity activity, Dialog dialog) {
        monthList = buildMonthList();
        monthWheel = dialog.findViewById(R.id.dateViewMonth);
        monthWheel.setSkin(WheelView.Skin.Holo);//皮肤
        monthWheel.setWheelSize(5);
        monthWheel.setWheelClickable(true);//设置是否可以点击
        monthWheel.setWheelData(monthList);//设置数据
        monthWheel.setSelection(monthIndex);
        monthWheel.setVisibility(View.VISIBLE);
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextColor = Color.parseColor("#333333");//选中项文字颜色
        style.textColor = Color.parseColor("#333333");//可见的文字颜色
        style.textSize = 16;//可见项字体大小
        style.lineColor = Color.parseColor("#E6E6E6");//线的颜色
        style.selectedTextSize = 18;//选中项字体大小
        monthWheel.setWheelBg(Color.parseColor("#ffffff"));
        monthWheel.setWheelSkinHoloBg(Color.parseColor("#ffffff"));
        monthWheel.setStyle(style);
        monthWheel.setWheelAdapter(new WheelAdapter<>(activity)); //文本数据源


    }

    private void setupDayWheel(Activity activity, Dialog dialog) {
        dayList = buildDayList();
        dayWheel = dialog.findViewById(R.id.dateViewDay);
        dayWheel.setSkin(WheelView.Skin.Holo);//皮肤
        dayWheel.setWheelSize(5);
        dayWheel.setWheelClickable(true);//设置是否可以点击
        dayWheel.setWheelData(dayList);//设置数据
        dayWheel.setSelection(dayIndex);
        dayWheel.setVisibility(View.VISIBLE);
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextColor = Color.parseColor("#333333");//选中项文字颜色
        style.textColor = Color.parseColor("#333333");//可见的文字颜色
        style.textSize = 16;//可见项字体大小
        style.lineColor = Color.parseColor("#E6E6E6");//线的颜色
        style.selectedTextSize = 18;//选中项字体大小
        dayWheel.setWheelBg(Color.parseColor("#ffffff"));
        dayWheel.setWheelSkinHoloBg(Color.parseColor("#ffffff"));
        dayWheel.setStyle(style);

        dayWheel.setWheelAdapter(new WheelAdapter<>(activity)); //文本数据源
        // 在主线程下一轮消息中绑定年、月、日三个滚轮的选择监听
        ActivityStack.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This runs after showDatePicker has returned, so the setSelection calls made
                // while the wheels were set up happen with no listener attached. The year and
                // month listeners rebuild the lists below them; the day listener only records the
                // day.
                setYearListener(activity);
                setMonthListener(activity);
                setDayListener(activity);

            }
        }, 0);

    }

    /**
     * Takes the number before "日", so "20日" gives 20; an empty entry keeps the previous
     * selectedDay, though the tracking event is still sent.
     */
    private void onDaySelected(Activity activity, int position, String curText) {
        if (curText != null && !curText.equals("")) {
            String unit = curText.split("日")[0];
            selectedDay = AppUtils.parseInt(unit);
        }
        AppUtil.trackEvent(activity, "click_DayBT_birthday_inRegisterPage_Style2_UI4");
    }

    /**
     * Dismisses first, then hands the joined fields to the callback; 1998, 5 and 3 give "1998/5/3"
     * with no zero padding.
     */
    private void onSureClick(Activity activity, Dialog dialog, View v) {
        AppUtil.trackEvent(activity, "click_SureBT_birthday_inRegisterPage_Style2_UI4");
        dialog.dismiss();
        if (callback != null) {
            callback.onBack(getSelectedDate());
        }
    }

    private void onCancelClick(Activity activity, Dialog dialog, View v) {
        AppUtil.trackEvent(activity, "click_CancelBT_birthday_inRegisterPage_Style2_UI4");
        dialog.dismiss();
        if (callback != null) {
            callback.onBack("");
        }
    }

    /**
     * Lists days for selectedYear and selectedMonth, newest first, and sets dayIndex. The latest
     * allowed month lists maxYearDay down to 1, the earliest allowed month lists the month's last
     * day down to minYearDay, and any other month lists its last day down to 1.
     */
    private List<String> buildDayList() {
        // Not used in the latest-month branch, where maxYearDay sets the top instead.
        int maxDay = AppUtil.getMonthMaxDay(selectedYear, selectedMonth);

        List<String> days = new ArrayList<>();
        String selectedDayText = "";
        DebugLog.logFlow("当前的年份：" + selectedYear + "_选中月份" + selectedMonth+"_maxYear:" + maxYear + "_maxYearMonth:" + maxYearMonth);
        // Example: latest date 2006/8/15 and selection 2006/8/20 lower selectedDay to 15; the list
        // runs 15日 to 1日, so dayIndex is 0.
        if (selectedYear == maxYear && selectedMonth == maxYearMonth) {
            DebugLog.logFlow("当前生日选择 日期 位置信息xx：1");
            if (selectedDay > maxYearDay) {
                DebugLog.logFlow("当前生日选择 日期 位置信息xx：2");
                selectedDay = maxYearDay;
            }
            for (int i = maxYearDay; i >= 1; i--) {
                String text = i + "日";
                days.add(text);
                if (i == selectedDay) {
                    selectedDayText = text;
                }
            }
        } else if (selectedYear == minYear && selectedMonth == minYearMonth) {
            DebugLog.logFlow("当前生日选择 日期 选中日期：3A");
            if (selectedDay < minYearDay) {
                selectedDay = minYearDay;
            }
            // Example: earliest date 1950/3/10, selection 1950/3/5 and 31 from getMonthMaxDay
            // raise selectedDay to 10; the list runs 31日 to 10日, so dayIndex is 21.
            for (int i = maxDay; i >= minYearDay; i--) {
                String text = i + "日";
                days.add(text);
                if (i == selectedDay) {
                    selectedDayText = text;
                }
            }
        } else {
            DebugLog.logFlow("当前生日选择 日期 选中日期：3A:"+selectedDay);
            for (int i = maxDay; i >= 1; i--) {
                String text = i + "日";
                days.add(text);
                if (i == selectedDay) {
                    DebugLog.logFlow("当前生日选择 日期 选中日期：3A重置:"+selectedDay);
                    selectedDayText = text;
                }
            }
        }
        DebugLog.logFlow("当前生日选择 日期 位置 选中日期：" + selectedDayText + "_" + selectedDay + "_" + maxDay);
        // A day that is not listed, such as 31 when getMonthMaxDay gives 30, falls to index 0, and
        // selectedDay takes that entry's number, here 30.
        if (!TextUtils.isEmpty(selectedDayText)) {
            dayIndex = days.indexOf(selectedDayText);
            DebugLog.logFlow("当前生日选择 日期 选中日期：" + selectedDayText + "_日期位置：" + dayIndex+"_size:"+days.size());
        }else {
            dayIndex=0;
            selectedDay = AppUtils.parseInt(days.get(0).split("日")[0]);
            DebugLog.logFlow("当前生日选择 日期 选中日期：重置：" + selectedDayText + "_日期位置：" + dayIndex+"_size:"+days.size());
        }
        return days;
    }

    /**
     * Lists months for selectedYear, newest first, and sets monthIndex. In the latest allowed year
     * the list stops at maxYearMonth and selectedMonth is lowered to it. In the earliest allowed
     * year the list ends at minYearMonth and selectedMonth is raised to it. Any other year gets
     * 12月 down to 1月.
     */
    private List<String> buildMonthList() {
        List<String> months = new ArrayList<>();
        String selectedMonthText = "";
        DebugLog.logFlow("当前的年份：" + selectedYear + "_选中月份" + selectedMonth+"_maxYear:" + maxYear + "_maxYearMonth:" + maxYearMonth);
        int maxMonth = 12;
        if (selectedYear == maxYear) {
            maxMonth = maxYearMonth;
            if (selectedMonth > maxYearMonth) {
                selectedMonth = maxYearMonth;
            }
        }
        if (selectedYear == maxYear || selectedYear != minYear) {
            for (int i = maxMonth; i >= 1; i--) {
                String text = i + "月";
                months.add(text);
                if (i == selectedMonth) {
                    selectedMonthText = text;
                }
            }
        }
        if (selectedYear == minYear) {
            if (selectedMonth < minYearMonth) {
                selectedMonth = minYearMonth;
            }
            // Example: earliest date 1950/3/10 and month 1 selected in 1950 raise selectedMonth to
            // 3; the list runs 12月 to 3月, so monthIndex is 9.
            for (int i = maxMonth; i >= minYearMonth; i--) {
                String text = i + "月";
                months.add(text);
                if (i == selectedMonth) {
                    selectedMonthText = text;
                }
            }
        }
        if (!TextUtils.isEmpty(selectedMonthText)) {
            monthIndex = months.indexOf(selectedMonthText);
        } else {

            // An unmatched month, such as a parsed 0, selects the first entry but leaves
            // selectedMonth unchanged, unlike the day fallback in buildDayList.
            monthIndex = 0;

        }
        return months;
    }

    /**
     * Loads the starting, latest and earliest dates into fields, then lists years from maxYear
     * down to minYear and sets yearIndex. An empty date falls back to AppInit's birthdayDefault.
     * Example: bounds 2006 and 1950 give 57 entries, and a starting year of 1998 sits at index 8.
     */
    private List<String> buildYearList(String date) {
        List<String> years = new ArrayList<>();
        String selectedYearText = "";
        if (TextUtils.isEmpty(date)) {
            date = AppInit.getInstance().birthdayDefault();
        }
        List<Integer> nowList = parseDate(date);
        selectedYear = nowList.get(0);
        selectedMonth = nowList.get(1);
        selectedDay = nowList.get(2);
        List<Integer> maxList = parseDate(AppInit.getInstance().birthdayLate());
        maxYear = maxList.get(0);
        maxYearMonth = maxList.get(1);
        maxYearDay = maxList.get(2);

        List<Integer> minList = parseDate(AppInit.getInstance().birthdayEarly());
        minYear = minList.get(0);
        minYearMonth = minList.get(1);
        minYearDay = minList.get(2);
        DebugLog.logFlow("日期的最大年份：" + maxYear + "_最小年份：" + minYear + "_选中年份：" + selectedYear);
        for (int i = maxYear; i >= minYear; i--) {
            String text = i + "年";
            years.add(text);
            if (i == selectedYear) {
                selectedYearText = text;
            }
        }
        // If the selected year is outside the range, the latest year (index 0) is selected.
        if (!TextUtils.isEmpty(selectedYearText)) {
            yearIndex = years.indexOf(selectedYearText);
        } else {
            yearIndex = 0;
            selectedYear = maxYear;
        }
        return years;
    }

    /**
     * Splits a "year/month/day" string, so "1998/5/20" gives [1998, 5, 20] after AppUtil.toInt. A
     * string without a slash or without exactly three parts yields 1998, 1, 1, so callers can
     * always read indexes 0 to 2.
     */
    private List<Integer> parseDate(String date) {
        List<Integer> list = new ArrayList<>();
        String defaultDate = date;
        if (TextUtils.isEmpty(date)) {
            defaultDate = AppInit.getInstance().birthdayDefault();
        }
        if (defaultDate.contains("/")) {
            String[] arr = defaultDate.split("/");
            if (arr.length == 3) {
                list.add(AppUtil.toInt(arr[0]));
                list.add(AppUtil.toInt(arr[1]));
                list.add(AppUtil.toInt(arr[2]));
            }
        }
        if (list.size() == 0) {
            list.add(1998);
            list.add(1);
            list.add(1);
        }
        return list;
    }

    private String getSelectedDate() {
        return selectedYear + "/" + selectedMonth + "/" + selectedDay;
    }

    private void setDayListener(final Activity activity) {
        dayWheel.setOnWheelItemSelectedListener((position, curText) -> onDaySelected(activity, position, curText));
    }

    private void setMonthListener(final Activity activity) {
        // A month change affects only the day list: the month is stored, the days are rebuilt for
        // it, and the day wheel moves to the new dayIndex after resetData. Any exception here is
        // printed and not rethrown.
        monthWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String curText) {

                try {
                    DebugLog.logFlow("当前生日选择 月份：" + curText);
                    if (TextUtils.isEmpty(curText)) {
                        return;
                    }
                    String unit = curText.split("月")[0];
                    selectedMonth = AppUtils.parseInt(unit);
                    dayList = buildDayList();
                    if (dayWheel != null) {
                        dayWheel.resetData(dayList);
                        dayWheel.setSelection(dayIndex);
                    }
                    AppUtil.trackEvent(activity, "click_MonthBT_birthday_inRegisterPage_Style2_UI4");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setYearListener(final Activity activity) {
        // At the latest or earliest year, months are rebuilt because they are cut at the bound.
        // Days are rebuilt in every branch, since both the bounds and the month lengths depend on
        // the year.
        yearWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String curText) {
                String unit = curText.split("年")[0];
                selectedYear = AppUtils.parseInt(unit);

                DebugLog.logFlow("当前生日选择 年份：" + selectedYear+"_"+maxYear+"_"+minYear);
                if (selectedYear == maxYear) {
                    monthList = buildMonthList();
                    monthWheel.resetData(monthList);
                    // monthIndex comes from the buildMonthList call just above; buildDayList runs
                    // after it so it sees any clamped selectedMonth.
                    monthWheel.setSelection(monthIndex);
                    dayList = buildDayList();
                    if (dayWheel != null) {
                        dayWheel.resetData(dayList);
                        dayWheel.setSelection(dayIndex);
                    }



                } else if (selectedYear == minYear) {
                    monthList = buildMonthList();
                    monthWheel.resetData(monthList);
                    monthWheel.setSelection(monthIndex);
                    dayList = buildDayList();
                    if (dayWheel != null) {
                        dayWheel.resetData(dayList);
                        dayWheel.setSelection(dayIndex);
                    }
                } else {
                    // A list of other than 12 months means the previous year was a bounded one, so
                    // the full 12..1 list is restored. The day wheel is rebuilt, since the day
                    // count depends on the year.
                    if( monthList!=null &&monthList.size()!=12) {
                        monthList = buildMonthList();
                        monthWheel.resetData(monthList);
                        monthWheel.setSelection(monthIndex);
                    }
                    dayList = buildDayList();
                    if (dayWheel != null) {
                        dayWheel.resetData(dayList);
                        dayWheel.setSelection(dayIndex);
                    }
                    DebugLog.logFlow("当前生日选择 年份：" + curText);
                    AppUtil.trackEvent(activity, "click_YearBT_birthday_inRegisterPage_Style2_UI4");
                }

            }
        });
    }
}
