/*
 * Static date helpers. They reformat a date string between two SimpleDateFormat patterns, turn a
 * Date into a short Chinese label relative to today, split a yyyy-MM-dd string into zero-padded
 * year, month and day, and produce a random date in a year range. Parse failures are printed and
 * answered with an empty string or null instead of being thrown.
 */
package app.media;

import android.annotation.SuppressLint;

import kotlin.Triple;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 日期处理工具
 */
public class DateUtils {
    /**
     * 转化里面的日期
     */
    public static String convertDateFormat(String inputDate, String inputFormat, String outputFormat) {
        // Null or empty input and a failed parse both give an empty string, so the result cannot
        // tell bad input from no input.
        if (inputDate == null || inputDate.isEmpty()) {
            return "";
        }
        try {
            SimpleDateFormat inputSdf = new SimpleDateFormat(inputFormat, Locale.getDefault());
            SimpleDateFormat outputSdf = new SimpleDateFormat(outputFormat, Locale.getDefault());
            Date date = inputSdf.parse(inputDate);

            if (date != null) {
                return outputSdf.format(date);
            } else {
                return "";
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 友好时间显示
     */
    public static String formatFriendlyTime(Date date) {
        if (date == null) {
            return null;
        }
        String ftime = "";
        Calendar cal = Calendar.getInstance();
        // Today's day-of-year and year are read before the same Calendar is moved to the given
        // date.
        int todayDay = cal.get(Calendar.DAY_OF_YEAR);
        int cYear = cal.get(Calendar.YEAR);

        cal.setTime(date);
        int pYear = cal.get(Calendar.YEAR);
        int paramDay = cal.get(Calendar.DAY_OF_YEAR);
        int pm = cal.get(Calendar.MINUTE);
        String minStrr = "";
        String hourStr = cal.get(Calendar.HOUR_OF_DAY) + ":";
        if (pm < 10) {
            minStrr = "0" + pm;
        } else {
            minStrr = pm + "";
        }
        hourStr += minStrr;
        cal.get(Calendar.DAY_OF_WEEK);

        // The same day gives H:mm with the hour unpadded, as in 9:05. A day-of-year difference of
        // 1 within the same year gives 昨天, and a larger one within the same year gives month月day日.
        // Anything else, a later day or another year, adds the year in front, so the day before
        // today across a year boundary also gets the full form.
        if (todayDay == paramDay && cYear == pYear) {
            ftime = hourStr;
        } else {
            int temp = todayDay - paramDay;
            if (temp == 1 && (cYear == pYear)) {
                ftime = "昨天";
            } else if (temp > 1 && (cYear == pYear)) {
                int m = cal.get(Calendar.MONTH) + 1;
                int d = cal.get(Calendar.DAY_OF_MONTH);
                ftime = m + "月" + d + "日";
            } else {
                ftime = pYear + "年" + (cal.get(Calendar.MONTH) + 1) + "月" + cal.get(Calendar.DAY_OF_MONTH) + "日";
            }
        }
        return ftime;
    }

    /**
     * 获取指定字符串日期中的年、月、日
     */
    @SuppressLint("DefaultLocale")
    public static Triple<String, String, String> splitDate(String dateStr) {
        if (dateStr == null || dateStr.trim().isEmpty()) return null;
        // Parsing uses the default time zone and a lenient SimpleDateFormat, so an out-of-range
        // value such as month 13 rolls into the next year instead of failing.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = format.parse(dateStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1; // 月份从 0 开始，需要加 1
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            String yearStr = String.format("%04d", year);
            String monthStr = String.format("%02d", month);
            String dayStr = String.format("%02d", day);
            return new Triple<>(yearStr, monthStr, dayStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String randomDate(int startYear, int endYear, DateFormat format) {
        Random random = new Random();

        Calendar calendar = Calendar.getInstance();

        // The year is uniform over startYear to endYear inclusive, and the day is drawn from the
        // chosen month's real length, so a leap-year February can give 29. An endYear below
        // startYear makes nextInt throw.
        int year = startYear + random.nextInt(endYear - startYear + 1);
        int month = random.nextInt(12); // 0 - 11 代表一月到十二月
        calendar.set(year, month, 1);

        int day = random.nextInt(calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) + 1; // 加1是因为day范围是1-based
        calendar.set(year, month, day);

        return format.format(calendar.getTime());
    }
}
