/*
 * Caches the name/value parameters sent by the server. The list is written with
 * replace-on-conflict, and a single value is read by name.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.alleno.txutils.network.model.APPConfigParam;

import java.util.List;

/**
 * 服务端下发的应用参数（name/value）。
 */
@Dao
public interface AppConfigParamDao {

    /**
     * limit 1 returns a single row even if several rows share the name. The result is null when no
     * row matches.
     */
    @Query("select * from APPConfigParam where name = :name limit 1")
    APPConfigParam findByName(String name);

    @Query("select * from APPConfigParam")
    List<APPConfigParam> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<APPConfigParam> params);

    @Query("delete from APPConfigParam")
    void deleteAll();

    default APPConfigParam query(String name) {
        return findByName(name);
    }
}
