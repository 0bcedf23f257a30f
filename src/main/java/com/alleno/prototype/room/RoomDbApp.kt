/*
 * Declares the app's Room database, at version 6 with five entity tables. getDatabase hands out
 * one shared instance per process. That instance is built on first use with StorageProvider's
 * open-helper factory.
 */
package com.alleno.prototype.room

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.blankj.utilcode.util.Utils
import com.alleno.prototype.module.contacts.model.ContactDept
import com.alleno.prototype.module.contacts.model.ContactDoctor
import com.alleno.prototype.module.message.model.Group
import com.alleno.prototype.module.personal.model.MultiSearchInfo
import com.alleno.prototype.room.model.LocalData
import com.alleno.txutils.helper.StorageProvider
import app.contacts.dao.ContactDeptDao
import app.contacts.dao.ContactDao
import app.contacts.dao.GroupDao
import app.contacts.dao.LocalDataDao
import app.contacts.dao.ContactDoctorDao

/**
 * 应用数据库
 */
@Database(
    version = 6,
    entities = [MultiSearchInfo::class, ContactDept::class, ContactDoctor::class, LocalData::class, Group::class],
    exportSchema = false
)
abstract class RoomDbApp : RoomDatabase() {
    /**
     * Room generates the bodies of these abstract getters from the return types.
     */
    abstract fun getMultiSearchInfoDao(): ContactDeptDao
    abstract fun getContactDeptDao(): ContactDao
    abstract fun getContactDoctorDao(): GroupDao
    abstract fun getLocalDataDao(): LocalDataDao
    abstract fun getGroupDao(): ContactDoctorDao

    companion object {
        /**
         * Volatile makes a built instance visible to other threads, so the unlocked first check
         * below never sees a stale null forever.
         */
        @Volatile
        private var instance: RoomDbApp? = null

        fun getDatabase(): RoomDbApp {
            // The fast path returns without locking. When two threads race, the second check
            // inside synchronized stops a second build.
            return instance ?: synchronized(this) {
                // allowMainThreadQueries lets DAO calls run on the main thread. If the stored
                // schema version differs from 6 with no migration, fallbackToDestructiveMigration
                // drops and recreates the tables, so their data is lost. also stores the new
                // instance before it is returned.
                return instance ?: Room.databaseBuilder(Utils.getApp(), RoomDbApp::class.java, "app_database_app_v1")
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .openHelperFactory(StorageProvider.getSqlCipherFactory())
                    .build().also { instance = it }
            }
        }
    }
}
