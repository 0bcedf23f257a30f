/*
 * Caches group records in Room. Groups are read all at once or one by ID, and written with
 * replace-on-conflict. The table name is quoted because GROUP is an SQL keyword.
 */
package app.contacts.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.alleno.prototype.module.message.model.Group;

import java.util.List;

/**
 * 群组表，以群 ID 为主键。
 */
@Dao
public interface GroupDao {

    @Query("select * from `Group`")
    List<Group> getAll();

    /**
     * Returns null when no group has this ID.
     */
    @Query("select * from `Group` where id = :id")
    Group queryGroup(String id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Group group);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Group> groups);

    @Query("delete from `Group`")
    void deleteAll();
}
