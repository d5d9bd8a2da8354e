/*
 * Keeps three resource identifiers as static integer fields for other code to read.
 */
package app.resource;

public abstract class IdGroupIds {
    public static int groupA = 2130903100;
    public static int groupB = 2130903113;
    public static int groupC = 2130903123;
}
