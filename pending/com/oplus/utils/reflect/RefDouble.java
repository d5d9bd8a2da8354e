/*
 * Typed accessor for a double field found through BaseField; reads fall back to a default on
 * failure, and writes only log their errors.
 */
package com.oplus.utils.reflect;

import android.util.Log;

import java.lang.reflect.Field;

public class RefDouble extends BaseField<Double> {
    private static final double DEFAULT_VALUE = ((Double) BaseRef.DEFAULT_TYPES.get(Double.class)).doubleValue();
    private static final String TAG = "RefDouble";

    public RefDouble(Class<?> cls, Field field) {
        super(cls, field, TAG);
    }

    public double get(Object obj) {
        return getWithDefault(obj, DEFAULT_VALUE);
    }

    public double getWithDefault(Object obj, double d) {
        try {
            return getWithException(obj);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return d;
        }
    }

    public double getWithException(Object obj) throws IllegalAccessException {
        // getDouble widens byte, short, int, long, float and char fields, so this also reads those
        // as double.
        return this.mField.getDouble(checkStub(obj));
    }

    public void set(Object obj, double d) {
        try {
            // setDouble works only on double fields, because no primitive type is wider.
            this.mField.setDouble(checkStub(obj), d);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }
}
