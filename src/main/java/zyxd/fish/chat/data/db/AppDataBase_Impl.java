/*
 * Room database with one table, system_message, whose rows are read and written through a lazily
 * built DAO. createOpenHelper builds a RoomOpenHelper whose delegate creates the table, its unique
 * uid index and the identity row, and checks an existing table against the expected schema. The
 * delegate also forwards create, open and destructive-migration events to mCallbacks. The
 * invalidation tracker watches only system_message. systemMessageDao() builds the DAO at most
 * once, using double-checked locking on this, so every caller shares one instance.
 */
package zyxd.fish.chat.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.TLCFSystemMessageDao;
import dao.TLCFSystemMessageDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDataBase_Impl extends AppDataBase {
    /**
     * volatile so a DAO written inside the synchronized block in systemMessageDao() is fully
     * visible to threads that read it on the unlocked fast path.
     */
    private volatile TLCFSystemMessageDao _tLCFSystemMessageDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty; system_message is the only table name handed to the tracker.
        HashMap<String, String> hashMap = new HashMap<>(0);
        HashMap<String, Set<String>> hashMap2 = new HashMap<>(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "system_message");
    }

    
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) is schema version 1. The first hash after the delegate is the identity hash
        // compared with the room_master_table row; the second is the legacy hash RoomOpenHelper
        // also accepts.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The table's column list, types and nullability must match the expected columns
                // in onValidateSchema() below. Otherwise the check there fails. Only body may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `system_message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `replyMessage` TEXT NOT NULL, `uid` TEXT NOT NULL, `state` INTEGER NOT NULL, `type` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `body` TEXT, `timeStamp` INTEGER NOT NULL)");
                // No two rows may share a uid; what a duplicate insert does depends on the
                // conflict strategy the DAO's queries use.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_system_message_uid` ON `system_message` (`uid`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps a single row. The hash literal equals
                // the first hash passed to RoomOpenHelper below, so change both together.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f1299bbe307ff91b53e301a845ab3406')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // All stored messages are dropped before the mCallbacks see the database.
                db.execSQL("DROP TABLE IF EXISTS `system_message`");
                if (AppDataBase_Impl.this.mCallbacks != null) {
                    int size = AppDataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        // Runs after the drop, so each callback sees a database without the
                        // system_message table.
                        AppDataBase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (AppDataBase_Impl.this.mCallbacks != null) {
                    int size = AppDataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDataBase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set before internalInitInvalidationTracker(db) and the mCallbacks
                // run, so they all see the opened database.
                AppDataBase_Impl.this.mDatabase = db;
                AppDataBase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDataBase_Impl.this.mCallbacks != null) {
                    int size = AppDataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDataBase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Runs before any migration step, so migrations do not trip over FTS sync
                // triggers.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Arguments are name, type, notNull, primaryKeyPosition, defaultValue,
                // createdFrom; id is the only column with a key position (1), which marks it as
                // the primary key.
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(8);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("replyMessage", new TableInfo.Column("replyMessage", "TEXT", true, 0, null, 1));
                hashMap.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
                hashMap.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
                hashMap.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                hashMap.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
                hashMap.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, 1));
                hashMap.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> hashSet = new HashSet<>(0);
                HashSet<TableInfo.Index> hashSet2 = new HashSet<>(1);
                // Must match the CREATE UNIQUE INDEX in createAllTables: same name, unique, on uid
                // ascending.
                hashSet2.add(new TableInfo.Index("index_system_message_uid", true, Arrays.asList("uid"), Arrays.asList("ASC")));
                TableInfo expected = new TableInfo("system_message", hashMap, hashSet, hashSet2);
                // Reads the table as it exists on disk; equals compares its columns, foreign keys
                // (none expected) and indices with the expected ones.
                TableInfo found = TableInfo.read(db, "system_message");
                if (expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // A false result makes RoomOpenHelper refuse the open, reporting this text with
                // both schemas so the mismatch can be found.
                return new RoomOpenHelper.ValidationResult(false, "system_message(zyxd.fish.chat.data.bean.TLCFSystemMessage).\n Expected:\n" + expected + "\n Found:\n" + found);
            }
        }, "f1299bbe307ff91b53e301a845ab3406", "f99af6bf787e0740d077b536d756cb3d");
        // The RoomOpenHelper becomes the SQLite callback, so its delegate methods run when the
        // named database file is first created or opened.
        SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(helperConfig);
    }

    
    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No automatic migrations; only a version-1 schema is described here.
        return Arrays.asList(new Migration[0]);
    }

    
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        // Converter classes are keyed by DAO class; the list comes from the DAO implementation
        // itself.
        hashMap.put(TLCFSystemMessageDao.class, TLCFSystemMessageDao_Impl.getRequiredConverters());
        return hashMap;
    }

    
    @Override
    public TLCFSystemMessageDao systemMessageDao() {
        TLCFSystemMessageDao dao;
        // Fast path: once built, the DAO is returned without taking the lock.
        if (this._tLCFSystemMessageDao != null) {
            return this._tLCFSystemMessageDao;
        }
        synchronized (this) {
            // Second check under the lock, so two threads that both saw null still build only one
            // DAO.
            if (this._tLCFSystemMessageDao == null) {
                this._tLCFSystemMessageDao = new TLCFSystemMessageDao_Impl(this);
            }
            dao = this._tLCFSystemMessageDao;
        }
        return dao;
    }
}
