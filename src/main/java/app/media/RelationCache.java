/*
 * Singleton that reads and writes string values in the private "CachePreRelation"
 * SharedPreferences file through static preferences and one shared Editor. getInstance tries again
 * to open them on each call, using the context from AppContextHolder. Before that succeeds,
 * getString returns null and putString writes nothing.
 */
package app.media;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 描述：关注页面缓存
 */
public class RelationCache {

    private static RelationCache instance = null;

    private RelationCache() {
    }

    public static RelationCache getInstance() {
        if (instance == null)
            synchronized (RelationCache.class) {
                if (instance == null) {
                    instance = new RelationCache();
                }
            }
        // Called each time, so the first getInstance after a context becomes available opens the
        // file.
        initPreferences();
        return instance;
    }

    private static SharedPreferences preferences = null;
    private static SharedPreferences.Editor editor = null;

    private static void initPreferences() {
        Context context = AppContextHolder.INSTANCE.getContext();
        if (context == null) {
            return;
        }
        if (preferences == null) {
            preferences = context.getSharedPreferences("CachePreRelation", Context.MODE_PRIVATE);
        }
        if (editor == null) {
            editor = preferences.edit();
            // The editor is created once and reused for every later write; this apply() commits
            // nothing because the editor is still empty.
            editor.apply();
        }
    }

    /**
     * A null value removes the key, so getString then returns null for it.
     */
    private static void writeString(String field, String value) {
        if (editor != null) {
            editor.putString(field, value);
            editor.apply();
        }
    }

    /**
     * Null comes back for an empty key, for preferences not yet opened, for a key never written,
     * and for a read that throws, for example when the key holds a non-string value.
     */
    public String getString(String field) {
        if (TextUtils.isEmpty(field))
            return null;
        try {
            if (preferences != null)
                return preferences.getString(field, null);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return null;
    }

    public void putString(String field, String value) {
        // Empty keys are ignored. Each call writes in order on the calling thread, and writes
        // made before the preferences open are dropped.
        if (TextUtils.isEmpty(field))
            return;
        writeString(field, value);
    }
}
