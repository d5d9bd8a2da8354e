/*
 * Holds a single style id in a non-final static int.
 */
package app.preference;

public abstract class StyleIds {

    public static int styleA = 2132017892;

}
