package helper;

import android.app.Activity;

import com.blankj.utilcode.util.KeyboardUtils;

/**
 * Gets a page ready for a dialog shown over it: the soft keyboard goes down first.
 */
public final class DialogShowHelper {
    private DialogShowHelper() {
    }

    public static void prepare(Activity activity) {
        if (activity != null) {
            KeyboardUtils.hideSoftInput(activity);
        }
    }
}
