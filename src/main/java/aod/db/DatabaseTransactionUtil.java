package aod.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public abstract class DatabaseTransactionUtil {

    public interface TransactionCallback {
        void execute(SQLiteDatabase db);

        void onError(SQLException exception);
    }

    public static void runInTransaction(AodDatabaseHelper aodDatabaseHelper, TransactionCallback callback) {
        if (callback != null) {
            SQLiteDatabase db = aodDatabaseHelper.getWritableDatabase();
            if (db.isOpen()) {
                try {
                    db.beginTransaction();
                    callback.execute(db);
                    db.setTransactionSuccessful();
                } catch (SQLException exception) {
                    callback.onError(exception);
                } finally {
                    db.endTransaction();
                }
            }
        }
    }
}
