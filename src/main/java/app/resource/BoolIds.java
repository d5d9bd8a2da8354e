/*
 * Keeps three boolean resource identifiers as static integer fields for other code to read.
 */
package app.resource;

public abstract class BoolIds {
    public static int boolA = 2131034116;
    public static int boolB = 2131034119;
    public static int boolC = 2131034120;
}
