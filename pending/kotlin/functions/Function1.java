/*
 * Declares a function type that takes one Object argument and returns an Object.
 */
package kotlin.functions;

import markers.FunctionType;

public interface Function1 extends FunctionType {
    Object invoke(Object p1);
}
