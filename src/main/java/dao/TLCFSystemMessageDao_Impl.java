/*
 * Implements the DAO directly over Room's database. insertAll writes a batch through one prepared
 * INSERT OR REPLACE adapter inside a single transaction. getAll runs a bound query for one user,
 * ordered by timeStamp, and maps each cursor row into a new TLCFSystemMessage. The adapter is
 * built once in the constructor and reused for every batch, while getAll takes a pooled statement
 * on each call and returns it afterwards.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import zyxd.fish.chat.data.bean.TLCFSystemMessage;

/** Room's implementation of TLCFSystemMessageDao, in the form Room generates. */
public final class TLCFSystemMessageDao_Impl implements TLCFSystemMessageDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<TLCFSystemMessage> __insertionAdapter;

    public TLCFSystemMessageDao_Impl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapter = new EntityInsertionAdapter<TLCFSystemMessage>(db) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh row id; a
                // nonzero id replaces the row that has it, and any other unique clash also
                // replaces the old row.
                return "INSERT OR REPLACE INTO `system_message` (`id`,`replyMessage`,`uid`,`state`,`type`,`userId`,`body`,`timeStamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, TLCFSystemMessage entity) {
                // Bind indexes are 1-based and follow the column order in createQuery, so
                // reordering either side stores values in the wrong columns.
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getReplyMessage());
                statement.bindString(3, entity.getUid());
                statement.bindLong(4, entity.getState());
                statement.bindLong(5, entity.getType());
                statement.bindLong(6, entity.getUserId());
                // body is the only column bound with a NULL branch; a null body is stored as SQL
                // NULL and read back as null by getAll.
                if (entity.getBody() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getBody());
                }
                statement.bindLong(8, entity.getTimeStamp());
            }
        };
    }

    @Override
    public void insertAll(List<TLCFSystemMessage> messages) {
        __db.assertNotSuspendingTransaction();
        // The whole batch commits together: if any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls every row back.
        __db.beginTransaction();
        try {
            __insertionAdapter.insert(messages);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<TLCFSystemMessage> getAll(long userId) {
        // The 1 is the number of bind arguments; the statement comes from Room's pool and is
        // released in the finally block.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM system_message WHERE userId = ? ORDER BY timeStamp", 1);
        statement.bindLong(1, userId);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            // Sized to the row count; no matching rows give an empty list, not null.
            List<TLCFSystemMessage> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                TLCFSystemMessage item = new TLCFSystemMessage();
                // Column indexes are looked up by name for each row, and a missing column throws.
                item.setId(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
                item.setReplyMessage(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "replyMessage")));
                item.setUid(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "uid")));
                item.setState(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "state")));
                item.setType(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "type")));
                item.setUserId(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "userId")));
                int bodyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "body");
                item.setBody(cursor.isNull(bodyIndex) ? null : cursor.getString(bodyIndex));
                item.setTimeStamp(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "timeStamp")));
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * The entity needs no type converters, so the list is empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
