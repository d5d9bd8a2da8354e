/*
 * Reads and writes one float field by reflection, passing each target through checkStub first. get
 * and getWithDefault log any failure and return a fallback, while getWithException lets it
 * propagate.
 */
package com.oplus.utils.reflect;

import android.util.Log;

import java.lang.reflect.Field;

public class RefFloat extends BaseField<Float> {
    /**
     * The cast unboxes, so the shared map must hold a Float for Float.class or class loading
     * fails.
     */
    private static final float DEFAULT_VALUE = (Float) BaseRef.DEFAULT_TYPES.get(Float.class);
    private static final String TAG = "RefFloat";

    public RefFloat(Class<?> clss, Field field) {
        super(clss, field, TAG);
    }

    public float get(Object obj) {
        return getWithDefault(obj, DEFAULT_VALUE);
    }

    public float getWithDefault(Object obj, float defaultValue) {
        try {
            return getWithException(obj);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return defaultValue;
        }
    }

    public float getWithException(Object obj) throws IllegalAccessException {
        return mField.getFloat(checkStub(obj));
    }

    public void set(Object obj, float value) {
        try {
            mField.setFloat(checkStub(obj), value);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }
}
