/*
 * Pairs a throwable with an existing coroutine context and forwards every context operation to
 * that context unchanged.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ExceptionContext implements CoroutineContext {

    public final Throwable cause;

    private final CoroutineContext delegate;

    public ExceptionContext(Throwable e, CoroutineContext originalContext) {
        cause = e;
        delegate = originalContext;
    }

    /**
     * Returns the delegate's own result, so the combined context is no longer an ExceptionContext
     * and no longer carries cause; minusKey drops it the same way.
     */
    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return delegate.plus(context);
    }

    @Override
    public CoroutineContext minusKey(Key key) {
        return delegate.minusKey(key);
    }

    @Override
    public Element get(Key key) {
        return delegate.get(key);
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return delegate.fold(initial, operation);
    }

}
