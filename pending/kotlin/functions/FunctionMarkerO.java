/*
 * Declares an empty interface extending FunctionType that adds no methods of its own.
 */
package kotlin.functions;

import markers.FunctionType;

public interface FunctionMarkerO extends FunctionType {
}
