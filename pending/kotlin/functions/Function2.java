/*
 * Declares a function type that takes two Object arguments and returns an Object.
 */
package kotlin.functions;

import markers.FunctionType;

public interface Function2 extends FunctionType {
    Object invoke(Object p1, Object p2);
}
