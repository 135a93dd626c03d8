/*
 * Wraps one private SharedPreferences file behind a lazily created singleton with typed get and
 * put methods. prefs and the shared editor are static and are opened by the first initPrefs call
 * that gets a non-null context. Every getInstance call retries this, first with any given context
 * and then with the application context. Until the file is open, and for empty keys, reads return
 * the caller's default (null for strings) and writes are dropped.
 */
package app.media;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 对SharedPreferences的封装类
 */
public class SpCache {

    private static SpCache instance = null;
    private static SharedPreferences prefs = null;
    private static SharedPreferences.Editor editor = null;

    /**
     * Double-checked creation; the instance has no fields of its own and only gives access to the
     * static prefs.
     */
    public static SpCache getInstance() {
        if (instance == null) {
            synchronized (SpCache.class) {
                if (instance == null) {
                    instance = new SpCache();
                }
            }
        }
        initPrefs(zyxd.ycm.live.App.Companion.getContext());
        return instance;
    }

    /**
     * Same instance; the given context opens the preferences when no other context has yet.
     */
    public static SpCache getInstance(Context context) {
        initPrefs(context);
        return getInstance();
    }

    private static void initPrefs(Context ctx) {
        if (ctx == null) {
            return;
        }
        if (prefs == null) {
            prefs = ctx.getSharedPreferences("ZyFishCache", Context.MODE_PRIVATE);
        }
        // One editor serves every put call, and each put applies at once, so nothing is batched
        // across calls.
        if (editor == null) {
            editor = prefs.edit();
            editor.apply();
        }
    }

    private SpCache() {
    }

    /**
     * 清空缓存
     */
    public void clearAll() {
        if (prefs != null) {
            // clear goes through a separate editor; apply updates memory at once and writes to
            // disk in the background.
            SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
                editor.clear();
                editor.apply();
            }
        }
    }

    /**
     * 获取String值
     */
    public String getString(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        String value = null;
        try {
            if (prefs != null) {
                // A stored value of another type makes the getter throw ClassCastException, which
                // is caught and leaves the default; getInt also logs the key.
                value = prefs.getString(key, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 获取boolean值
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        try {
            if (prefs != null) {
                defaultValue = prefs.getBoolean(key, defaultValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        int value = defaultValue;
        try {
            if (prefs != null) {
                value = prefs.getInt(key, defaultValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.logError("Get int exception fail:" + key + " msg:" + e.getMessage());
        }
        return value;
    }

    public long getLong(String key, long defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        long value = defaultValue;
        try {
            if (prefs != null) {
                value = prefs.getLong(key, defaultValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 保存String
     */
    public void putString(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // editor stays null until a non-null context has been seen, and until then the value is
        // not stored.
        if (editor != null) {
            editor.putString(key, value);
            editor.apply();
        }
    }

    /**
     * 保存boolean
     */
    public void putBoolean(String key, boolean value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (editor != null) {
            editor.putBoolean(key, value);
            editor.apply();
        }
    }

    /**
     * 保存int
     */
    public void putInt(String key, int value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (editor != null) {
            editor.putInt(key, value);
            editor.apply();
        }
    }

    public void putLong(String key, long value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (editor != null) {
            editor.putLong(key, value);
            editor.apply();
        }
    }
}
