/*
 * Holds five integer resource identifiers with consecutive literal values as static fields for
 * other code.
 */
package app.resource;

public abstract class IntegerIds {
    public static int integerA = 2131492899;
    public static int integerB = 2131492900;
    public static int integerC = 2131492901;
    public static int integerD = 2131492902;
    public static int integerE = 2131492903;
}
