/*
 * A single stateless continuation whose context is the empty coroutine context and whose
 * resumeWith discards every result, success or failure. The private constructor leaves INSTANCE as
 * the only object.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

final class EmptyContinuation implements kotlin.coroutines.Continuation {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    private static final CoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;

    private EmptyContinuation() {
    }

    @Override
    public CoroutineContext getContext() {
        return emptyContext;
    }

    @Override
    public void resumeWith(Object result) {
    }
}
