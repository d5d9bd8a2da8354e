/*
 * Typed accessor for a boolean field found through BaseField; reads fall back to a default on any
 * failure, and writes only log their errors.
 */
package com.oplus.utils.reflect;

import android.util.Log;

import java.lang.reflect.Field;

public class RefBoolean extends BaseField<Boolean> {
    /**
     * Fallback taken from the BaseRef table keyed by Boolean.class and used by get.
     */
    private static final boolean DEFAULT_VALUE = ((Boolean) BaseRef.DEFAULT_TYPES.get(Boolean.class)).booleanValue();
    private static final String TAG = "RefBoolean";

    public RefBoolean(Class<?> cls, Field field) {
        super(cls, field, TAG);
    }

    public boolean get(Object obj) {
        return getWithDefault(obj, DEFAULT_VALUE);
    }

    /**
     * Any exception, including a null mField after a failed lookup or an unsuitable target, is
     * logged and turned into defaultValue.
     */
    public boolean getWithDefault(Object obj, boolean defaultValue) {
        try {
            return getWithException(obj);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return defaultValue;
        }
    }

    public boolean getWithException(Object obj) throws IllegalAccessException {
        return this.mField.getBoolean(checkStub(obj));
    }

    public void set(Object obj, boolean value) {
        try {
            this.mField.setBoolean(checkStub(obj), value);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }
}
