package app.media;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the time stamps of the debug log lines kept by DebugLog.
 */
public class TimeFormatter {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";

    /**
     * Local time of the given epoch milliseconds, e.g. "2024-05-01 13:45:07.123". A new format
     * object per call, since SimpleDateFormat is not thread safe and logs come from any thread.
     */
    public static String format(long timeMillis) {
        return new SimpleDateFormat(PATTERN, Locale.getDefault()).format(new Date(timeMillis));
    }
}
