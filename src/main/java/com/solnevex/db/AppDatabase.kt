/*
 * Room database whose single table holds LocalRecord rows, reached through SearchHistoryDao; the
 * companion keeps one lazily built instance.
 */
package com.solnevex.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import user.UserManager
import dao.SearchHistoryDao
import entity.LocalRecord

@Database(
    entities = [
        LocalRecord::class
    ],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun getSearchHistoryDao(): SearchHistoryDao

    companion object {
        /**
         * Built once under a lock using UserManager's application context; because main-thread
         * queries are allowed, DAO calls may run on the UI thread.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            Room
                .databaseBuilder(
                    UserManager.application.applicationContext, AppDatabase::class.java, "qdh_database.db"
                )
                .allowMainThreadQueries()
                .build()
        }
    }
}
