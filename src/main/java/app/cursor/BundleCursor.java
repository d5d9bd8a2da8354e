/*
 * Abstract MatrixCursor base whose subclasses all share the one-column schema defaultColumns.
 */
package app.cursor;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;

public abstract class BundleCursor extends MatrixCursor {

    public static final String[] defaultColumns = {"col"};

    public static Bundle getExtrasOrNull(Cursor cursor) {
        // Returns null for a null cursor instead of throwing.
        return cursor == null ? null : cursor.getExtras();
    }

    protected BundleCursor() {
        super(defaultColumns);
    }
}
