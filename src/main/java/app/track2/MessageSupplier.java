/*
 * Supplies a log message lazily; TrackLog casts the result to String.
 */
package app.track2;

public interface MessageSupplier {
    Object get();
}
