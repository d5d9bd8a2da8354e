/*
 * Reads and writes one short field by reflection, passing each target through checkStub first; get
 * and getWithDefault log a failure and return a fallback, and set only logs.
 */
package com.oplus.utils.reflect;

import android.util.Log;

import java.lang.reflect.Field;

public class RefShort extends BaseField<Short> {
    private static final short DEFAULT_VALUE = (Short) BaseRef.DEFAULT_TYPES.get(Short.class);
    private static final String TAG = "RefShort";

    public RefShort(Class<?> clss, Field field) {
        super(clss, field, TAG);
    }

    public short get(Object obj) {
        return getWithDefault(obj, DEFAULT_VALUE);
    }

    public short getWithDefault(Object obj, short s) {
        try {
            return getWithException(obj);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return s;
        }
    }

    /**
     * getShort widens only from byte fields, so reading an int or char field throws here and the
     * getters fall back.
     */
    public short getWithException(Object obj) throws IllegalAccessException {
        return mField.getShort(checkStub(obj));
    }

    public void set(Object obj, short s) {
        try {
            mField.setShort(checkStub(obj), s);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }
}
