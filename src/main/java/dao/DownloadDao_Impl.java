/*
 * Each write goes through update, which binds long arguments in order, runs the statement in its
 * own transaction and returns the affected row count. Each read goes through query, which maps the
 * nine columns by position into DownloadInfo. Writes assert they are off the main thread, and
 * reads assert they are not inside a suspending transaction. observeById reuses getById through
 * Room's invalidation tracker.
 */
package dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import download.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

/** The queries of {@link DownloadDao}, written as Room would generate them. */
public final class DownloadDao_Impl implements DownloadDao {
    /**
     * This order must match both the INSERT placeholders and the positional reads in query. Those
     * reads use SELECT *, so they also rely on the table's own column order being the same.
     */
    private static final String COLUMNS = "`_id`,`status`,`url`,`localPath`,`fileName`,`downloadedByte`,`totalByte`,`lastModifyTime`,`enablePartialDownload`";
    /**
     * Any status from 100 to 600 inclusive other than 200 and 206 counts as an HTTP error: 404
     * matches, 206 does not.
     */
    private static final String HTTP_ERROR = "(status BETWEEN 100 AND 600 AND status NOT IN (200, 206))";

    private final RoomDatabase __db;

    public DownloadDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public List<DownloadInfo> getAll() {
        return query("SELECT * FROM DownloadInfo");
    }

    @Override
    public int updateProgress(long id, int status, long downloadedByte, long totalByte, long lastModifyTime) {
        return update("UPDATE DownloadInfo SET status = ?, downloadedByte = ?, totalByte = ?, lastModifyTime = ? WHERE _id = ?",
                status, downloadedByte, totalByte, lastModifyTime, id);
    }

    @Override
    public int updateProgressIfStatus(long id, int status, long downloadedByte, long totalByte, long lastModifyTime, int... filterStatuses) {
        // The filter statuses are written into the SQL as literals, not bound. The five bound
        // arguments therefore fill exactly the five placeholders that come before IN.
        return update("UPDATE DownloadInfo SET status = ?, downloadedByte = ?, totalByte = ?, lastModifyTime = ? WHERE _id = ? AND status IN (" + list(filterStatuses) + ")",
                status, downloadedByte, totalByte, lastModifyTime, id);
    }

    @Override
    public int updateStatusIfMatch(long id, int status, long lastModifyTime, int... filterStatuses) {
        return update("UPDATE DownloadInfo SET status = ?, lastModifyTime = ? WHERE _id = ? AND status IN (" + list(filterStatuses) + ")",
                status, lastModifyTime, id);
    }

    @Override
    public int updateErrorStatusIfMatch(long id, int status, long lastModifyTime, int... filterStatuses) {
        // The parentheses keep the OR inside the id check, so only row id can change on either
        // branch.
        return update("UPDATE DownloadInfo SET status = ?, lastModifyTime = ? WHERE _id = ? AND (status IN (" + list(filterStatuses) + ") OR " + HTTP_ERROR + ")",
                status, lastModifyTime, id);
    }

    @Override
    public long insert(DownloadInfo info) {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // nullif turns an id of 0 into NULL, so SQLite assigns a new rowid, which is returned;
            // any other id is inserted as given.
            SupportSQLiteStatement stmt = __db.compileStatement("INSERT INTO `DownloadInfo` (" + COLUMNS + ") VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)");
            stmt.bindLong(1, info.get_id());
            stmt.bindLong(2, info.getStatus());
            stmt.bindString(3, info.getUrl());
            stmt.bindString(4, info.getLocalPath());
            stmt.bindString(5, info.getFileName());
            stmt.bindLong(6, info.getDownloadedByte());
            stmt.bindLong(7, info.getTotalByte());
            stmt.bindLong(8, info.getLastModifyTime());
            stmt.bindLong(9, info.getEnablePartialDownload() ? 1 : 0);
            long rowId = stmt.executeInsert();
            // Without this call, endTransaction rolls back, so an exception from executeInsert
            // leaves the table unchanged.
            __db.setTransactionSuccessful();
            return rowId;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public DownloadInfo getById(long id) {
        List<DownloadInfo> found = query("SELECT * FROM DownloadInfo WHERE _id = ?", id);
        return found.isEmpty() ? null : found.get(0);
    }

    @Override
    public LiveData<DownloadInfo> observeById(long id) {
        // getById runs again after any write to the table, even to other rows; false means the
        // query runs outside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"DownloadInfo"}, false, () -> getById(id));
    }

    @Override
    public int deleteByIds(Long[] ids) {
        long[] values = new long[ids.length];
        StringBuilder marks = new StringBuilder();
        // One placeholder per id, so three ids give ?,?,?. Each element is unboxed and must be
        // non-null.
        for (int i = 0; i < ids.length; i++) {
            values[i] = ids[i];
            marks.append(i == 0 ? "?" : ",?");
        }
        return update("DELETE FROM DownloadInfo WHERE _id IN (" + marks + ")", values);
    }

    private static String list(int[] statuses) {
        StringBuilder s = new StringBuilder();
        for (int status : statuses) {
            // Joins with commas and no spaces, so {2, 5} becomes 2,5.
            s.append(s.length() == 0 ? "" : ",").append(status);
        }
        return s.toString();
    }

    private int update(String sql, long... args) {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            SupportSQLiteStatement stmt = __db.compileStatement(sql);
            // SQLite placeholders are 1-based, so args[0] binds to the first ?.
            for (int i = 0; i < args.length; i++) {
                stmt.bindLong(i + 1, args[i]);
            }
            int rows = stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return rows;
        } finally {
            __db.endTransaction();
        }
    }

    private List<DownloadInfo> query(String sql, long... args) {
        // The pooled query object is released in finally so it goes back to the pool even if the
        // read throws.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, args.length);
        for (int i = 0; i < args.length; i++) {
            statement.bindLong(i + 1, args[i]);
        }
        __db.assertNotSuspendingTransaction();
        List<DownloadInfo> result = new ArrayList<>();
        try (Cursor c = DBUtil.query(__db, statement, false, null)) {
            while (c.moveToNext()) {
                // enablePartialDownload is stored as 0 or 1, and any non-zero value reads back as
                // true.
                result.add(new DownloadInfo(c.getLong(0), c.getInt(1), c.getString(2), c.getString(3), c.getString(4),
                        c.getLong(5), c.getLong(6), c.getLong(7), c.getInt(8) != 0));
            }
        } finally {
            statement.release();
        }
        return result;
    }
}
