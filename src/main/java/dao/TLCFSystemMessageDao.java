package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import zyxd.fish.chat.data.bean.TLCFSystemMessage;

/** The system_message table: a message fetched again replaces the kept one (same uid). */
@Dao
public interface TLCFSystemMessageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<TLCFSystemMessage> messages);

    @Query("SELECT * FROM system_message WHERE userId = ? ORDER BY timeStamp")
    List<TLCFSystemMessage> getAll(long userId);
}
