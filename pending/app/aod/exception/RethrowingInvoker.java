/*
 * Implements a failure handler whose invoke never returns normally: it throws the given failure
 * and passes it through an unchecked generic cast, so checked types escape undeclared.
 */
package app.aod.exception;

import async.Continuation;
import failures.FailureHandler;
import failures.HandledFailure;

public final class RethrowingInvoker implements FailureHandler {
    @Override
    public Object invoke(HandledFailure failure, Continuation continuation) {
        try {
            throw failure;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
