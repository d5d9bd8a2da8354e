/*
 * Contract for objects that fill their own fields from a Cursor's current row.
 */
package com.oplus.themestore.dtos;

import android.database.Cursor;

public interface IBaseDto {
    void parseCursor(Cursor cursor);
}
