/*
 * Stores key/value entries for web pages. Each key can be read, replaced or deleted on its own,
 * and the whole table can be read or cleared. key is quoted because KEY is an SQL keyword.
 */
package app.contacts.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.alleno.prototype.room.model.LocalData;

import java.util.List;

/**
 * H5 本地键值数据表（LocalData），同一个 key 再写入时替换旧值。
 */
@Dao
public interface LocalDataDao {

    @Query("select * from LocalData")
    List<LocalData> getAll();

    /**
     * Returns null when the key has no entry.
     */
    @Query("select * from LocalData where `key` = :key")
    LocalData getByKey(String key);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LocalData localData);

    @Query("delete from LocalData where `key` = :key")
    void deleteByKey(String key);

    @Query("delete from LocalData")
    void deleteAll();
}
