package push;

/**
 * The talk time of a voice call while its page is in the back: the answer page's timer hands it
 * the seconds each second; the float shows them as text.
 */
public class CallTimeFloat {
    private static int second;

    public static void updateTime(int time) {
        second = time;
    }

    /** The talk time to show, mm:ss. */
    public static String getText() {
        return String.format(java.util.Locale.ROOT, "%02d:%02d", second / 60, second % 60);
    }
}
