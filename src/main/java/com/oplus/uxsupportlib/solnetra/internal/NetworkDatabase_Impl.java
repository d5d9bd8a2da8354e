/*
 * Room database implementation holding one table, DownloadInfo, for download records.
 * createOpenHelper wraps OpenHelperDelegate in a RoomOpenHelper, which calls the delegate to
 * create, drop, prepare migration, validate and open the schema. The identity hash written in
 * createAllTables matches the one passed there. downloadInfoDao lazily builds one DAO bound to
 * this database, and clearAllTables empties the table and then compacts the file.
 */
package com.oplus.uxsupportlib.solnetra.internal;

import androidx.room.RoomDatabase;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import dao.DownloadDao;
import dao.DownloadDao_Impl;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class NetworkDatabase_Impl extends NetworkDatabase {

    /**
     * Volatile so the unlocked read in downloadInfoDao sees a fully built DAO published under the
     * lock.
     */
    private volatile DownloadDao mDownloadDao;

    /**
     * Schema callbacks for version 1, the number passed in createOpenHelper.
     */
    class OpenHelperDelegate extends RoomOpenHelper.Delegate {
        OpenHelperDelegate(int version) {
            super(version);
        }

        @Override
        public void createAllTables(SupportSQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadInfo` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `status` INTEGER NOT NULL, `url` TEXT NOT NULL, `localPath` TEXT NOT NULL, `fileName` TEXT NOT NULL, `downloadedByte` INTEGER NOT NULL, `totalByte` INTEGER NOT NULL, `lastModifyTime` INTEGER NOT NULL, `enablePartialDownload` INTEGER NOT NULL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // Stores the identity hash in row 42 of room_master_table; it is the same string given
            // to RoomOpenHelper in createOpenHelper, which compares the two when opening.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4f47a5ef7da35018c3a909c10acd6fc5')");
        }

        @Override
        public void dropAllTables(SupportSQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS `DownloadInfo`");
            // Registered callbacks learn of the drop through onDestructiveMigration; a null or
            // empty list skips notification.
            if (NetworkDatabase_Impl.this.mCallbacks != null && NetworkDatabase_Impl.this.mCallbacks.size() > 0) {
                for (RoomDatabase.Callback callback : NetworkDatabase_Impl.this.mCallbacks) callback.onDestructiveMigration(db);
            }
        }

        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            if (NetworkDatabase_Impl.this.mCallbacks != null && NetworkDatabase_Impl.this.mCallbacks.size() > 0) {
                for (RoomDatabase.Callback callback : NetworkDatabase_Impl.this.mCallbacks) callback.onCreate(db);
            }
        }

        @Override
        public void onOpen(SupportSQLiteDatabase db) {
            // mDatabase is set before the invalidation tracker is initialized on this connection
            // and before callbacks run, so both see the open database.
            NetworkDatabase_Impl.this.mDatabase = db;
            NetworkDatabase_Impl.this.internalInitInvalidationTracker(db);
            if (NetworkDatabase_Impl.this.mCallbacks != null && NetworkDatabase_Impl.this.mCallbacks.size() > 0) {
                for (RoomDatabase.Callback callback : NetworkDatabase_Impl.this.mCallbacks) callback.onOpen(db);
            }
        }

        @Override
        public void onPostMigrate(SupportSQLiteDatabase db) {
        }

        @Override
        public void onPreMigrate(SupportSQLiteDatabase db) {
            // Clears full-text-search sync triggers before migration; this schema declares no FTS
            // tables.
            DBUtil.dropFtsSyncTriggers(db);
        }

        @Override
        public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // Expected columns: all nine are NOT NULL, and only _id has primary key position 1,
            // the rest 0; the two empty sets mean no foreign keys and no indices.
            HashMap hashMap = new HashMap(9);
            hashMap.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
            hashMap.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
            hashMap.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
            hashMap.put("localPath", new TableInfo.Column("localPath", "TEXT", true, 0, null, 1));
            hashMap.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, null, 1));
            hashMap.put("downloadedByte", new TableInfo.Column("downloadedByte", "INTEGER", true, 0, null, 1));
            hashMap.put("totalByte", new TableInfo.Column("totalByte", "INTEGER", true, 0, null, 1));
            hashMap.put("lastModifyTime", new TableInfo.Column("lastModifyTime", "INTEGER", true, 0, null, 1));
            hashMap.put("enablePartialDownload", new TableInfo.Column("enablePartialDownload", "INTEGER", true, 0, null, 1));
            HashSet hashSet = new HashSet(0);
            HashSet hashSet2 = new HashSet(0);
            TableInfo expectedSchema = new TableInfo("DownloadInfo", hashMap, hashSet, hashSet2);
            TableInfo existingSchema = TableInfo.read(db, "DownloadInfo");
            // A mismatch returns a failed result whose message shows both the expected and the
            // found table layouts.
            if (!expectedSchema.equals(existingSchema)) {
                return new RoomOpenHelper.ValidationResult(false, "DownloadInfo(com.oplus.uxsupportlib.solnetra.internal.download.DownloadInfo).\n Expected:\n" + expectedSchema + "\n Found:\n" + existingSchema);
            }
            return new RoomOpenHelper.ValidationResult(true, null);
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views; only DownloadInfo is watched for changes.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "DownloadInfo");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 delegate plus the identity hash and Room's legacy hash, both checked against
        // what the database stores.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new OpenHelperDelegate(1), "4f47a5ef7da35018c3a909c10acd6fc5", "c3f9ce3d3de668d42d2969543e8ca565");
        SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    @Override
    public DownloadDao downloadInfoDao() {
        DownloadDao downloadDao;
        // Double-checked creation: the fast path skips locking once the DAO exists, and the check
        // repeats under the lock so two threads never build two DAOs.
        if (this.mDownloadDao != null) {
            return this.mDownloadDao;
        }
        synchronized (this) {
            if (this.mDownloadDao == null) {
                this.mDownloadDao = new DownloadDao_Impl(this);
            }
            downloadDao = this.mDownloadDao;
        }
        return downloadDao;
    }

    @Override
    public void clearAllTables() {
        // Asserts the call is off the main thread, since the work below blocks on disk writes.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `DownloadInfo`");
            super.setTransactionSuccessful();
        } finally {
            // The transaction is closed, the write-ahead log checkpointed and VACUUM tried even if
            // the delete threw; VACUUM is skipped while a transaction is still open, as SQLite
            // does not allow it inside one.
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }
}
