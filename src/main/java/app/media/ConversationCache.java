/*
 * Singleton that writes string values into the private "CachePreConversation" SharedPreferences
 * file through one shared Editor. Until the context from AppContextHolder is available, each
 * getInstance call tries again to open the file and editor; later calls reuse them.
 */
package app.media;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 描述：会话页面缓存
 */

public class ConversationCache {

    private static ConversationCache instance = null;

    private ConversationCache() {
    }

    public static ConversationCache getInstance() {
        if (instance == null)
            synchronized (ConversationCache.class) {
                if (instance == null) {
                    instance = new ConversationCache();
                }
            }
        // Runs on every call, not only on first creation, so preferences that could not open
        // earlier are picked up once a context exists.
        initPreferences();
        return instance;
    }

    private static SharedPreferences preferences = null;
    private static SharedPreferences.Editor editor = null;

    private static void initPreferences() {
        Context context = AppContextHolder.INSTANCE.getContext();
        // With no context yet, preferences and editor stay null and putString writes nothing.
        if (context == null) {
            return;
        }
        if (preferences == null) {
            preferences = context.getSharedPreferences("CachePreConversation", Context.MODE_PRIVATE);
        }
        if (editor == null) {
            // The editor is created once and reused for every write; this apply() commits nothing
            // because no value has been put yet.
            editor = preferences.edit();
            editor.apply();
        }
    }

    private static void writeString(String field, String value) {
        if (editor != null) {
            editor.putString(field, value);
            editor.apply();
        }
    }

    public void putString(String field, String value) {
        // Empty keys are ignored. Each call writes in order through apply(), and writes made
        // before the preferences open are dropped.
        if (TextUtils.isEmpty(field))
            return;
        writeString(field, value);
    }
}
