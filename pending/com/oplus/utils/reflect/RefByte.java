/*
 * Typed accessor for a byte field found through BaseField; get and getWithDefault swallow failures
 * and return a fallback, while getWithException lets them through.
 */
package com.oplus.utils.reflect;

import android.util.Log;

import java.lang.reflect.Field;

public class RefByte extends BaseField<Byte> {
    private static final byte DEFAULT_VALUE = ((Byte) BaseRef.DEFAULT_TYPES.get(Byte.class)).byteValue();
    private static final String TAG = "RefByte";

    public RefByte(Class<?> cls, Field field) {
        super(cls, field, TAG);
    }

    public byte get(Object obj) {
        return getWithDefault(obj, DEFAULT_VALUE);
    }

    public byte getWithDefault(Object obj, byte b) {
        try {
            return getWithException(obj);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return b;
        }
    }

    public byte getWithException(Object obj) throws IllegalAccessException {
        // Field.getByte reads only a byte field, because reflection allows no widening into byte.
        return this.mField.getByte(checkStub(obj));
    }

    public void set(Object obj, byte b) {
        try {
            // setByte can also widen into short, int, long, float or double fields, and any
            // failure is only logged.
            this.mField.setByte(checkStub(obj), b);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }
}
