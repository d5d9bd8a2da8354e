/*
 * Holds one album's title, thumbnail, data URI, resolution and resource count. The values are
 * filled from the current Cursor row by parseCursor or set through the setters.
 */
package com.oplus.themestore.dtos;

import android.database.Cursor;

public class AlbumDto implements IBaseDto {
    public static final String TICKET = "A4B2D20F456833BCDAC42E73EDAD64C0";
    private String dataUri;
    private int resCount;
    private String resolution;
    private String thumbUrl;
    private String title;

    public String getDataUri() {
        return this.dataUri;
    }

    public int getResCount() {
        return this.resCount;
    }

    public String getResolution() {
        return this.resolution;
    }

    public String getThumbUrl() {
        return this.thumbUrl;
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    public void parseCursor(Cursor cursor) {
        // A null cursor leaves every field unchanged instead of failing.
        if (cursor == null) {
            return;
        }
        this.title = cursor.getString(cursor.getColumnIndex("title"));
        // The thumbnail comes from the picUrl column, not one named thumbUrl.
        this.thumbUrl = cursor.getString(cursor.getColumnIndex("picUrl"));
        this.dataUri = cursor.getString(cursor.getColumnIndex("dataUri"));
        this.resolution = cursor.getString(cursor.getColumnIndex("resolution"));
        // Only the current row is read, so the caller positions the cursor and moves it between
        // objects.
        this.resCount = cursor.getInt(cursor.getColumnIndex("resCount"));
    }

    public void setDataUri(String dataUri) {
        this.dataUri = dataUri;
    }

    public void setResCount(int resCount) {
        this.resCount = resCount;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
