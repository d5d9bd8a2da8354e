package app.flow;

public abstract class EmptyArrays {
    public static final coroutines.Continuation[] emptyDisposables = {};
}
