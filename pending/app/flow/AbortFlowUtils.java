package app.flow;

public abstract class AbortFlowUtils {

    public static final void checkOwnership(AbortFlowException exception, kotlinx.coroutines.flow.c_2 owner) {
        if (exception.owner != owner) {
            throw exception;
        }
    }

}
