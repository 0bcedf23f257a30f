/*
 * Keeps the combined-search history in Room. Inserting replaces any row with the same term, getAll
 * reads every entry and deleteAll clears the history.
 */
package app.contacts.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.alleno.prototype.module.personal.model.MultiSearchInfo;

import java.util.List;

/**
 * 综合搜索的历史记录（MultiSearchInfo），以输入的词为主键。再次搜索同一个词时替换旧行，
 * 它随之排到最后，所以 getAll 的顺序就是最近一次搜索的先后。
 */
@Dao
public interface ContactDoctorDao {

    @Query("select * from MultiSearchInfo")
    List<MultiSearchInfo> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MultiSearchInfo info);

    @Query("delete from MultiSearchInfo")
    void deleteAll();
}
