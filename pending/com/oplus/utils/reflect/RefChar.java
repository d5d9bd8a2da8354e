/*
 * Typed accessor for a char field found through BaseField, with the same pattern as its siblings:
 * defaulted reads, throwing reads and logged writes.
 */
package com.oplus.utils.reflect;

import android.util.Log;

import java.lang.reflect.Field;

public class RefChar extends BaseField<Character> {
    private static final char DEFAULT_VALUE = ((Character) BaseRef.DEFAULT_TYPES.get(Character.class)).charValue();
    private static final String TAG = "RefChar";

    public RefChar(Class<?> cls, Field field) {
        super(cls, field, TAG);
    }

    public char get(Object obj) {
        return getWithDefault(obj, DEFAULT_VALUE);
    }

    /**
     * Returns c whenever the read throws, so a stored value equal to c can't be told apart from a
     * failure.
     */
    public char getWithDefault(Object obj, char c) {
        try {
            return getWithException(obj);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return c;
        }
    }

    public char getWithException(Object obj) throws IllegalAccessException {
        return this.mField.getChar(checkStub(obj));
    }

    public void set(Object obj, char c) {
        try {
            // setChar can also target int, long, float or double fields through widening.
            this.mField.setChar(checkStub(obj), c);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }
}
