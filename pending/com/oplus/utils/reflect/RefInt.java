/*
 * Reads and writes one int field by reflection, passing each target through checkStub first; any
 * exception in get, getWithDefault or set is logged, and the getters then return a fallback.
 */
package com.oplus.utils.reflect;

import android.util.Log;

import java.lang.reflect.Field;

public class RefInt extends BaseField<Integer> {
    private static final int DEFAULT_VALUE = (Integer) BaseRef.DEFAULT_TYPES.get(Integer.class);
    private static final String TAG = "RefInt";

    public RefInt(Class<?> clss, Field field) {
        super(clss, field, TAG);
    }

    public int get(Object obj) {
        return getWithDefault(obj, DEFAULT_VALUE);
    }

    public int getWithDefault(Object obj, int i) {
        try {
            return getWithException(obj);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return i;
        }
    }

    /**
     * Field.getInt also widens byte, short and char fields; a float or long field throws instead.
     */
    public int getWithException(Object obj) throws IllegalAccessException {
        return mField.getInt(checkStub(obj));
    }

    public void set(Object obj, int i) {
        try {
            mField.setInt(checkStub(obj), i);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }
}
