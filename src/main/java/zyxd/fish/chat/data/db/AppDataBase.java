/*
 * Keeps system messages in a Room database named app_database, whose only table is system_message;
 * getInstance lazily builds one shared instance, and clearAllTables empties that table.
 */
package zyxd.fish.chat.data.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import dao.TLCFSystemMessageDao;
import zyxd.fish.chat.data.bean.TLCFSystemMessage;

/** The app's database: the system messages (table system_message); AppDataBase_Impl is its Room implementation. */
@Database(entities = {TLCFSystemMessage.class}, version = 1, exportSchema = false)
public abstract class AppDataBase extends RoomDatabase {
    // Volatile, so a thread passing the unlocked null check sees a fully built instance.
    private static volatile AppDataBase instance;

    public abstract TLCFSystemMessageDao systemMessageDao();

    public static AppDataBase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDataBase.class) {
                if (instance == null) {
                    // The application context keeps the shared instance from holding on to an
                    // activity.
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDataBase.class, "app_database").build();
                }
            }
        }
        return instance;
    }

    @Override
    public void clearAllTables() {
        // Deletes the rows only; the table itself stays.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `system_message`");
    }
}
