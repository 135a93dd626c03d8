/*
 * Formats a message timestamp for display relative to today: time only, yesterday, month and day,
 * or full date with year.
 */
package app.chat;

import java.util.Calendar;
import java.util.Date;

public class TimeFormatter {

    public static String formatMessageTime(Date date) {
        if (date == null) {
            return null;
        }
        // Today's day of year and year are read before setTime moves the same calendar to the
        // message date.
        Calendar calendar = Calendar.getInstance();
        int today = calendar.get(Calendar.DAY_OF_YEAR);
        int thisYear = calendar.get(Calendar.YEAR);
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int day = calendar.get(Calendar.DAY_OF_YEAR);

        int minute = calendar.get(Calendar.MINUTE);
        String timeStr = calendar.get(Calendar.HOUR_OF_DAY) + ":";
        // Minutes are zero-padded but hours are not, so 9:05 stays 9:05 rather than 09:05.
        if (minute < 10) {
            timeStr += "0" + minute;
        } else {
            timeStr += minute;
        }

        calendar.get(Calendar.DAY_OF_WEEK);

        // Days compare by day of year within one year only, so a message from 31 December viewed
        // on 1 January, or a future date this year, falls to the full-date branch.
        if (today == day && thisYear == year) {
            return timeStr;
        } else if (today - day == 1 && thisYear == year) {
            return "昨天 " + timeStr;
        } else if (today - day > 1 && thisYear == year) {
            return (calendar.get(Calendar.MONTH) + 1) + "月"
                    + calendar.get(Calendar.DAY_OF_MONTH) + "日 " + timeStr + " ";
        } else {
            return year + "年" + (calendar.get(Calendar.MONTH) + 1) + "月"
                    + calendar.get(Calendar.DAY_OF_MONTH) + "日" + timeStr + " ";
        }
    }
}
