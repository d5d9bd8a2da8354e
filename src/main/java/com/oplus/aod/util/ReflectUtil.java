/*
 * Picks methods by name and argument count only; parameter types are not compared. Each match is
 * invoked with no receiver, in getMethods order. The first that succeeds returns its result, while
 * a reflection or argument error is logged and the next match tried; null means none succeeded or
 * the method returns nothing.
 */
package com.oplus.aod.util;

import java.lang.reflect.Method;

/** Calls a static method by name, matching the arguments' (unboxed) types. */
public class ReflectUtil {
    private ReflectUtil() {
    }

    public static Object processStaticFun(Class<?> cls, String name, Object... args) {
        for (Method method : cls.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                try {
                    return method.invoke(null, args);
                } catch (ReflectiveOperationException | IllegalArgumentException e) {
                    LogUtil.error("AodApk--", "ReflectUtil", name + ": " + e);
                }
            }
        }
        return null;
    }
}
