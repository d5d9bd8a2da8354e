/*
 * Declares a function type that takes no arguments and returns an Object.
 */
package kotlin.functions;

import markers.FunctionType;

public interface Function0 extends FunctionType {
    Object invoke();
}
