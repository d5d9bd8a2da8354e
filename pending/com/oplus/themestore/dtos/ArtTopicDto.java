/*
 * Holds one art topic read from a Cursor and turns its JSON product list into ArtProductDto
 * objects. parseCursor is the entry point: it copies the scalar columns into fields and hands the
 * productItem column to stringToObject, which keeps only each element's picUrl. getDataUri
 * combines the parsed id and resType into a URI string, so it gives meaningful output only after
 * parseCursor or the setters have run.
 */
package com.oplus.themestore.dtos;

import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArtTopicDto implements IBaseDto {
    public static final String TICKET = "8039F433692FA9368DFBF37C82B03712";
    private List<ArtProductDto> artProductItems;
    private String desc;
    private long id;
    private final String path = "detail/art";
    private String name;
    private int period;
    private String picUrl;
    private int resType;
    private int total;

    /**
     * Returns null when the text is null, empty or not a JSON array, but an empty list for "[]".
     * Elements that are not objects or lack picUrl are logged and skipped while the loop goes on,
     * so [{"picUrl":"a"},5,{}] yields a list with one item whose picUrl is "a".
     */
    public static List<ArtProductDto> stringToObject(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        ArrayList<ArtProductDto> arrayList = new ArrayList<>();
        JSONArray jSONArray = null;
        try {
            jSONArray = new JSONArray(str);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        if (jSONArray == null) {
            return null;
        }
        for (int i = 0; i < jSONArray.length(); i++) {
            try {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                if (jSONObject != null) {
                    ArtProductDto artProductDto = new ArtProductDto();
                    artProductDto.setPicUrl(jSONObject.getString("picUrl"));
                    arrayList.add(artProductDto);
                }
            } catch (Exception exc2) {
                exc2.printStackTrace();
            }
        }
        return arrayList;
    }

    public List<ArtProductDto> getArtProductItems() {
        return this.artProductItems;
    }

    public String getDataUri() {
        // Appends id and resType as query parameters, so id 12 with resType 3 ends in
        // ?id=12&resType=3.
        return "oap://theme/detail/art?id=" + this.id + "&resType=" + this.resType;
    }

    public String getDesc() {
        return this.desc;
    }

    public long getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public int getPeriod() {
        return this.period;
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    public int getResType() {
        return this.resType;
    }

    public int getTotal() {
        return this.total;
    }

    @Override
    public void parseCursor(Cursor cursor) {
        // Reads only the current row, and the id comes from the topicId column rather than one
        // named id.
        this.id = cursor.getLong(cursor.getColumnIndex("topicId"));
        this.name = cursor.getString(cursor.getColumnIndex("name"));
        this.resType = cursor.getInt(cursor.getColumnIndex("resType"));
        this.desc = cursor.getString(cursor.getColumnIndex("desc"));
        this.period = cursor.getInt(cursor.getColumnIndex("period"));
        this.picUrl = cursor.getString(cursor.getColumnIndex("picUrl"));
        this.total = cursor.getInt(cursor.getColumnIndex("total"));
        // Leaves artProductItems null when the productItem column is empty or not a JSON array.
        this.artProductItems = stringToObject(cursor.getString(cursor.getColumnIndex("productItem")));
    }

    public void setArtProductItems(List<ArtProductDto> list) {
        this.artProductItems = list;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
