/*
 * Holds two layout resource identifiers as static integer fields for other code.
 */
package app.resource;

public abstract class LayoutIds {
    public static int layoutA = 2131427753;
    public static int layoutB = 2131427810;
}
