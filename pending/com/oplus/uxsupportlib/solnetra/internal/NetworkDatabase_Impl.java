package com.oplus.uxsupportlib.solnetra.internal;

import androidx.activity.result.CallbackCast;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import dao.DownloadDao;
import dao.DownloadDao_Impl;

import schema.SchemaUtils;
import schema.TableSchema;

import sqlite.SqlDatabase;
import sqlite.SqlOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class NetworkDatabase_Impl extends NetworkDatabase {

    private volatile DownloadDao mDownloadDao;

    class OpenHelperDelegate extends RoomOpenHelper.Delegate {
        OpenHelperDelegate(int version) {
            super(version);
        }

        @Override
        public void createAllTables(SqlDatabase db) {
            db.execSql("CREATE TABLE IF NOT EXISTS `DownloadInfo` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `status` INTEGER NOT NULL, `url` TEXT NOT NULL, `localPath` TEXT NOT NULL, `fileName` TEXT NOT NULL, `downloadedByte` INTEGER NOT NULL, `totalByte` INTEGER NOT NULL, `lastModifyTime` INTEGER NOT NULL, `enablePartialDownload` INTEGER NOT NULL)");
            db.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4f47a5ef7da35018c3a909c10acd6fc5')");
        }

        @Override
        public void dropAllTables(SqlDatabase db) {
            db.execSql("DROP TABLE IF EXISTS `DownloadInfo`");
            if (NetworkDatabase_Impl.this.mCallbacks != null && NetworkDatabase_Impl.this.mCallbacks.size() > 0) {
                CallbackCast.cast(NetworkDatabase_Impl.this.mCallbacks.get(0));
                throw null;
            }
        }

        @Override
        protected void onCreate(SqlDatabase db) {
            if (NetworkDatabase_Impl.this.mCallbacks != null && NetworkDatabase_Impl.this.mCallbacks.size() > 0) {
                CallbackCast.cast(NetworkDatabase_Impl.this.mCallbacks.get(0));
                throw null;
            }
        }

        @Override
        public void onOpen(SqlDatabase db) {
            NetworkDatabase_Impl.this.mDatabase = db;
            NetworkDatabase_Impl.this.internalInitInvalidationTracker(db);
            if (NetworkDatabase_Impl.this.mCallbacks != null && NetworkDatabase_Impl.this.mCallbacks.size() > 0) {
                CallbackCast.cast(NetworkDatabase_Impl.this.mCallbacks.get(0));
                throw null;
            }
        }

        @Override
        public void onPostMigrate(SqlDatabase db) {
        }

        @Override
        public void onPreMigrate(SqlDatabase db) {
            SchemaUtils.dropSyncTriggers(db);
        }

        @Override
        protected RoomOpenHelper.ValidationResult onValidateSchema(SqlDatabase db) {
            HashMap hashMap = new HashMap(9);
            hashMap.put("_id", new TableSchema.Column("_id", "INTEGER", true, 1, null, 1));
            hashMap.put("status", new TableSchema.Column("status", "INTEGER", true, 0, null, 1));
            hashMap.put("url", new TableSchema.Column("url", "TEXT", true, 0, null, 1));
            hashMap.put("localPath", new TableSchema.Column("localPath", "TEXT", true, 0, null, 1));
            hashMap.put("fileName", new TableSchema.Column("fileName", "TEXT", true, 0, null, 1));
            hashMap.put("downloadedByte", new TableSchema.Column("downloadedByte", "INTEGER", true, 0, null, 1));
            hashMap.put("totalByte", new TableSchema.Column("totalByte", "INTEGER", true, 0, null, 1));
            hashMap.put("lastModifyTime", new TableSchema.Column("lastModifyTime", "INTEGER", true, 0, null, 1));
            hashMap.put("enablePartialDownload", new TableSchema.Column("enablePartialDownload", "INTEGER", true, 0, null, 1));
            HashSet hashSet = new HashSet(0);
            HashSet hashSet2 = new HashSet(0);
            TableSchema expectedSchema = new TableSchema("DownloadInfo", hashMap, hashSet, hashSet2);
            TableSchema existingSchema = TableSchema.read(db, "DownloadInfo");
            if (!expectedSchema.equals(existingSchema)) {
                return new RoomOpenHelper.ValidationResult(false, "DownloadInfo(com.oplus.uxsupportlib.solnetra.internal.download.DownloadInfo).\n Expected:\n" + expectedSchema + "\n Found:\n" + existingSchema);
            }
            return new RoomOpenHelper.ValidationResult(true, null);
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "DownloadInfo");
    }

    @Override
    protected SqlOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new OpenHelperDelegate(1), "4f47a5ef7da35018c3a909c10acd6fc5", "c3f9ce3d3de668d42d2969543e8ca565");
        SqlOpenHelper.Config config = SqlOpenHelper.Config.builder(configuration.context).name(configuration.name).callback(openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    @Override
    public DownloadDao getDownloadDao() {
        DownloadDao downloadDao;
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
}
