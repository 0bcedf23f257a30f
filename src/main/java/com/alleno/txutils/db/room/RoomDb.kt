/*
 * Declares the app's Room database over three entity tables and hands out one shared instance.
 * That instance is built lazily by getDatabase with double-checked locking. It reads and writes
 * the file "app_database_v1" through the SQLCipher helper from StorageProvider, so the key from
 * KeyUtils must stay the same for existing data to open.
 */
package com.alleno.txutils.db.room

import android.app.Application
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.blankj.utilcode.util.Utils
import com.alleno.txutils.db.room.model.ConfigBean
import com.alleno.txutils.db.room.model.ConfigBeanJava
import com.alleno.txutils.helper.StorageProvider
import com.alleno.txutils.network.model.APPConfigParam
import app.dao.AppConfigParamDao
import app.dao.ConfigBeanDao

@Database(
    entities = [ConfigBean::class, ConfigBeanJava::class, APPConfigParam::class],
    version = 3,
    exportSchema = false
)
abstract class RoomDb : RoomDatabase() {


    abstract fun getConfigDao(): AppConfigParamDao

    abstract fun getAppConfigDao(): ConfigBeanDao

    companion object {

        /**
         * Volatile makes a finished instance visible to other threads, so they can skip the lock.
         */
        @Volatile
        private var INSTANCE: RoomDb? = null


        fun getDatabase(): RoomDb {
            return INSTANCE ?: synchronized(this) {
                // Checked again under the lock, so two threads racing past the first check build
                // only one database.
                INSTANCE?.let { return it }
                val app: Application = Utils.getApp()
                val instance = Room.databaseBuilder(
                    app, RoomDb::class.java, "app_database_v1"
                )
                    .allowMainThreadQueries()
                    /**
                     * 数据库版本号改变，直接删除原有表，重新创建。
                     * */
                    .fallbackToDestructiveMigration()
                    /**
                     * SqlCipher 加密
                     * */
                    .openHelperFactory(
                        StorageProvider.getSqlCipherFactory()
                    )
                    .build()
                INSTANCE = instance
                instance
            }
        }
    }
}
