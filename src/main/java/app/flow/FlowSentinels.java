/*
 * Holds three Symbol objects, labelled DONE, NULL and UNINITIALIZED, each created once when the
 * class loads.
 */
package app.flow;

import kotlinx.coroutines.internal.Symbol;

public abstract class FlowSentinels {

    public static final Symbol doneMarker = new Symbol("DONE");

    public static final Symbol nullMarker = new Symbol("NULL");

    public static final Symbol uninitializedMarker = new Symbol("UNINITIALIZED");

}
