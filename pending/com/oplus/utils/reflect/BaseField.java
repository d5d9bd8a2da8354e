/*
 * Base for typed reflective field accessors: the constructor looks up the field of the same name
 * declared directly on the given class and makes it accessible, and subclasses read and write
 * through mField. If the lookup fails, the error is logged under the subclass's tag and mField
 * stays null, which isEmpty reports.
 */
package com.oplus.utils.reflect;

import android.util.Log;

import java.lang.reflect.Field;

abstract class BaseField<T> extends BaseRef<T> {
    final Field mField;

    BaseField(Class<?> cls, Field field, String tag) {
        super(field);
        this.mField = getField(cls, field, tag);
    }

    private Field getField(Class<?> cls, Field field, String tag) {
        Field declaredField = null;
        try {
            declaredField = cls.getDeclaredField(field.getName());
            declaredField.setAccessible(true);
        } catch (Exception e) {
            Log.e(tag, e.getMessage());
        }
        return declaredField;
    }

    @Override
    public Class<?> getDeclaringClass() {
        return !isEmpty() ? this.mField.getDeclaringClass() : null;
    }

    @Override
    public boolean isEmpty() {
        return this.mField == null;
    }
}
