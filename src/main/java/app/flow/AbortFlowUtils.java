/*
 * Rethrows the exception unless its owner is this same collector object.
 */
package app.flow;

public abstract class AbortFlowUtils {

    public static final void checkOwnership(AbortFlowException exception, kotlinx.coroutines.flow.FlowCollector owner) {
        if (exception.owner != owner) {
            throw exception;
        }
    }

}
