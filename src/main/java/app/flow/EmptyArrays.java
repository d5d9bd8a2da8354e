/*
 * Shares one zero-length Continuation array, so empty results need no new allocation.
 */
package app.flow;

public abstract class EmptyArrays {
    public static final kotlin.coroutines.Continuation[] emptyDisposables = {};
}
