/*
 * Holds two style resource identifiers as static integer fields for other code.
 */
package app.resource;

public abstract class StyleIds {
    public static int styleA = 2131886086;
    public static int styleB = 2131886087;
}
