/*
 * Reads and writes a field of any type by reflection, boxing primitives, with each target passed
 * through checkStub first; failures in get and set are logged rather than thrown.
 */
package com.oplus.utils.reflect;

import android.util.Log;

import java.lang.reflect.Field;

public class RefObject<T> extends BaseField<T> {
    private static final String TAG = "RefObject";

    public RefObject(Class<?> clss, Field field) {
        super(clss, field, TAG);
    }

    public T get(Object obj) {
        return getWithDefault(obj, (T) null);
    }

    public T getWithDefault(Object obj, T t) {
        try {
            return getWithException(obj);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            // A null fallback, which get always passes, defers to the inherited getDefaultValue
            // instead.
            return t != null ? t : getDefaultValue();
        }
    }

    public T getWithException(Object obj) throws IllegalAccessException {
        return (T) mField.get(checkStub(obj));
    }

    public void set(Object obj, T t) {
        try {
            mField.set(checkStub(obj), t);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }
}
