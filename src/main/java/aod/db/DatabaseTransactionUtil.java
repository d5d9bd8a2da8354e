/*
 * Runs caller work inside one SQLite transaction on the helper's writable database. It commits
 * when onExecute returns normally and passes any SQLException to onError instead.
 */
package aod.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public abstract class DatabaseTransactionUtil {

    public interface TransactionCallback {
        void onExecute(SQLiteDatabase db);

        void onError(SQLException exception);
    }

    public static void execute(AodDatabaseHelper aodDatabaseHelper, TransactionCallback callback) {
        // A null callback makes the call do nothing, and a database that is not open skips the
        // work without calling onError.
        if (callback != null) {
            SQLiteDatabase db = aodDatabaseHelper.getWritableDatabase();
            if (db.isOpen()) {
                try {
                    db.beginTransaction();
                    callback.onExecute(db);
                    db.setTransactionSuccessful();
                } catch (SQLException exception) {
                    callback.onError(exception);
                } finally {
                    // Without setTransactionSuccessful, ending here rolls back every change
                    // onExecute made before the exception.
                    db.endTransaction();
                }
            }
        }
    }
}
