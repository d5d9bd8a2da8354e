/*
 * Declares a function type that takes three Object arguments and returns an Object.
 */
package kotlin.functions;

import markers.FunctionType;

public interface Function3 extends FunctionType {
    Object invoke(Object p1, Object p2, Object p3);
}
