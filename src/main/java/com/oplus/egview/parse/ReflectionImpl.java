/*
 * Applies property values to a View by reflection: each MethodBean gives a method name and a
 * value, the value's runtime type picks the parameter type, and the matching method is searched
 * from the view's class up through its superclasses, then invoked. Lookup and invocation failures
 * are logged or printed and that entry is skipped.
 */
package com.oplus.egview.parse;

import android.view.View;

import com.oplus.aod.util.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Class responsible for reflection
 */
public class ReflectionImpl {
    private static final String TAG = "ReflectionImpl";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ReflectionImpl mInstance;

    private static final String PROCESS_DRAW = "DRAW";
    private static final String PROCESS_LAYOUT = "LAYOUT";
    private static final String SPLITE = "\\|";

    /**
     * Unified method for setting properties
     */
    public void setMethod(View element, List<MethodBean> methodList) {
        for (MethodBean method : methodList) {
            setMethod(element, method);
        }
    }

    /**
     * Set properties individually
     */
    public void setMethod(View element, MethodBean methodBean) {
        if (methodBean == null) {
            return;
        }
        try {
            // Only an exact parameter match is found: the value 5 (Integer) looks for name(int),
            // so a setter taking Integer or long is not matched and the entry is skipped.
            Method method = getMethod(element.getClass(), methodBean.getMethodName(),
                getValueClass(methodBean.getValue()));
            if (method == null) {
                LogUtil.warning("aod", TAG,
                    "method is null,method name is: " + methodBean.getMethodName());
                return;
            }
            // Needed because the found method may be private or protected.
            method.setAccessible(true);
            method.invoke(element, methodBean.getValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks clazz, then each superclass in turn, returning null once Object has been checked
     * without a match.
     */
    private Field getFiled(Class clazz, String filedName) {
        try {
            return clazz.getDeclaredField(filedName);
        } catch (NoSuchFieldException e) {
            if (clazz.getSuperclass() != null) {
                return getFiled(clazz.getSuperclass(), filedName);
            } else {
                return null;
            }
        }
    }

    /**
     * The second null check stops two threads that both saw null from each creating an instance.
     */
    public static ReflectionImpl getInstance() {
        if (mInstance == null) {
            synchronized (ReflectionImpl.class) {
                if (mInstance == null) {
                    mInstance = new ReflectionImpl();
                }
            }
        }
        return mInstance;
    }

    private Method getMethod(Class clazz, String methodName, Class<?>... parameterTypes) {
        try {
            // getDeclaredMethod sees only this exact class, so inherited setters are reached by
            // the recursion below.
            return clazz.getDeclaredMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException e) {
            if (clazz.getSuperclass() != null) {
                return getMethod(clazz.getSuperclass(), methodName, parameterTypes);
            } else {
                LogUtil.error("aod", TAG,
                    "Find no method: " + e.getMessage() + " class: " + clazz);
                return null;
            }
        }
    }

    /**
     * Boxed numbers and booleans map to primitive classes; anything else, including null or a
     * Long, falls back to String.class.
     */
    private Class<?> getValueClass(Object value) {
        if (value instanceof Integer) {
            return int.class;
        } else if (value instanceof Float) {
            return float.class;
        } else if (value instanceof Boolean) {
            return boolean.class;
        } else if (value instanceof Double) {
            return double.class;
        } else if (value instanceof String[]) {
            return String[].class;
        } else if (value instanceof int[]) {
            return int[].class;
        } else if (value instanceof float[]) {
            return float[].class;
        } else if (value instanceof double[]) {
            return double[].class;
        } else if (value instanceof boolean[]) {
            return boolean[].class;
        } else {
            return String.class;
        }
    }
}
