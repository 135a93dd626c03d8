/*
 * Eager singleton for reading and writing string values in the app's private preference file. Each
 * call fetches the SharedPreferences again through the app context, and writes use apply, so they
 * are saved asynchronously.
 */
package app.media;

import android.content.Context;
import android.content.SharedPreferences;

import app.ext.ViewExtKt;

/**
 * String values kept in the app's preference file (the one the preference properties use).
 */
public final class SharedPrefs {
    private static final SharedPrefs INSTANCE = new SharedPrefs();

    private SharedPrefs() {
    }

    public static SharedPrefs getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return ViewExtKt.getAppContext().getSharedPreferences(utils.Preference.FILE_NAME, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // A missing key reads as an empty string, so an absent value and a stored empty value look
        // the same.
        return prefs().getString(key, "");
    }
}
