/*
 * Holds local configuration rows. Reads are observed as LiveData, writes replace rows by id, and
 * deleteAll clears the table.
 */
package app.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.alleno.txutils.db.room.model.ConfigBean;

import java.util.List;

/**
 * 本地配置表（ConfigBean），以 id 为主键。
 */
@Dao
public interface ConfigBeanDao {

    /**
     * 表每次变化后重新发出全部行。
     */
    @Query("select * from ConfigBean")
    LiveData<List<ConfigBean>> getAll();

    /**
     * Because getAll is observed, this write makes it emit the full table again.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<ConfigBean> configs);

    @Query("delete from ConfigBean")
    void deleteAll();
}
