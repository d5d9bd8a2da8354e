/*
 * Keeps one SQLiteOpenHelper for the process and stores home items and groups in two tables at
 * schema version 4. getInstance must set userId before the first construction, because the
 * constructor names the database file from it. The delete, insert, query and update methods each
 * open the writable database and pass their arguments straight through. onCreate builds the full
 * current schema, and onUpgrade adds only the item columns that an older file lacks.
 */
package aod.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.oplus.aod.util.LogUtil;
import com.oplus.wrapper.os.UserHandle;

public class AodDatabaseHelper extends SQLiteOpenHelper {
    private static AodDatabaseHelper instance;
    public static int userId;
    // The database is named after the system user it belongs to
    public static final String DB_NAME = "0";

    private AodDatabaseHelper(Context context) {
        // The file name is String.valueOf(userId), so it is fixed by whatever userId holds at
        // first construction; version 4 makes older files run onUpgrade.
        super(context, String.valueOf(userId), null, 4);
    }

    public static AodDatabaseHelper getInstance(Context context) {
        // This is reassigned on every call, but only the first call builds the instance, so later
        // calls never change which file is used.
        userId = UserHandle.USER_SYSTEM;
        if (instance == null) {
            instance = new AodDatabaseHelper(context);
        }
        return instance;
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return getWritableDatabase().delete(table, whereClause, whereArgs);
    }

    public long insert(String table, String nullColumnHack, ContentValues contentValues) {
        return getWritableDatabase().insert(table, nullColumnHack, contentValues);
    }

    /**
     * Reads also go through the writable database, so a query can create or upgrade the file on
     * first use.
     */
    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        return getWritableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The item table already has every version-4 column, so a fresh database never needs
        // onUpgrade.
        db.execSQL("create table if not exists aodHomeItem (GROUP_INDEX INT,ID INT,AOD_TYPE TEXT,POSITION INT,ALLOW_EDIT INT,UPDATE_TIME TEXT,FOLDER TEXT,EXTRA_FOLDER TEXT,INTERNAL_ID INT,THUMBNAIL_RESOURCE TEXT);");
        db.execSQL("create table if not exists aodHomeGroup (GROUP_INDEX INT,GROUP_TITLE TEXT);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtil.normal("AodApk--", "AodDBHelper", "onUpgrade,newVersion:" + newVersion);
        // Add the item columns that the old schema version lacks
        switch (oldVersion) {
            case 2:
                db.execSQL(String.format("ALTER TABLE %s ADD %s TEXT", new Object[]{"aodHomeItem", "EXTRA_FOLDER"}));
                db.execSQL(String.format("ALTER TABLE %s ADD %s INT", new Object[]{"aodHomeItem", "INTERNAL_ID"}));
                // Each case returns at once, so later cases never run and no column is added
                // twice.
                return;
            case 3:
                db.execSQL(String.format("ALTER TABLE %s ADD %s INT", new Object[]{"aodHomeItem", "INTERNAL_ID"}));
                return;
            // Any other old version, for example 1, gets all three missing item columns to reach
            // the version-4 schema.
            default:
                db.execSQL(String.format("ALTER TABLE %s ADD %s TEXT", new Object[]{"aodHomeItem", "UPDATE_TIME"}));
                db.execSQL(String.format("ALTER TABLE %s ADD %s TEXT", new Object[]{"aodHomeItem", "EXTRA_FOLDER"}));
                db.execSQL(String.format("ALTER TABLE %s ADD %s INT", new Object[]{"aodHomeItem", "INTERNAL_ID"}));
                return;
        }
    }

    public int update(String table, ContentValues contentValues, String whereClause, String[] whereArgs) {
        return getWritableDatabase().update(table, contentValues, whereClause, whereArgs);
    }
}
