/*
 * Reads and writes one long field by reflection, each target first passed through checkStub. Only
 * getWithException propagates errors; the other accessors log them, with get returning the shared
 * default.
 */
package com.oplus.utils.reflect;

import android.util.Log;

import java.lang.reflect.Field;

public class RefLong extends BaseField<Long> {
    private static final long DEFAULT_VALUE = (Long) BaseRef.DEFAULT_TYPES.get(Long.class);
    private static final String TAG = "RefLong";

    public RefLong(Class<?> clss, Field field) {
        super(clss, field, TAG);
    }

    public long get(Object obj) {
        return getWithDefault(obj, DEFAULT_VALUE);
    }

    public long getWithDefault(Object obj, long defaultValue) {
        try {
            return getWithException(obj);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return defaultValue;
        }
    }

    public long getWithException(Object obj) throws IllegalAccessException {
        return mField.getLong(checkStub(obj));
    }

    /**
     * setLong also widens into float and double fields; int or narrower fields fail, and the
     * failure is only logged.
     */
    public void set(Object obj, long value) {
        try {
            mField.setLong(checkStub(obj), value);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }
}
