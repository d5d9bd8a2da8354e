/*
 * Keeps the network library's download records in one Room table, reached through a single shared
 * database that is built on first use.
 */
package com.oplus.uxsupportlib.solnetra.internal

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import dao.DownloadDao
import download.DownloadInfo

/** The download records of the network library; [NetworkDatabase_Impl] is its Room implementation. */
@Database(entities = [DownloadInfo::class], version = 1)
internal abstract class NetworkDatabase : RoomDatabase() {

    abstract fun downloadInfoDao(): DownloadDao

    companion object {
        private const val DB_NAME = "solnetra_download.db"

        @Volatile
        private var sInstance: NetworkDatabase? = null

        /**
         * Checks again inside the lock so that two threads racing on the first call can't each
         * build a database.
         */
        fun getInstance(context: Context): NetworkDatabase =
            sInstance ?: synchronized(this) { sInstance ?: newInstance(context).also { sInstance = it } }

        /**
         * Builds a new database on each call, without caching it.
         */
        fun newInstance(context: Context): NetworkDatabase =
            Room.databaseBuilder(context.applicationContext, NetworkDatabase::class.java, DB_NAME).build()
    }
}
