/*
 * Holds six layout ids in non-final static ints, so each read goes through the field rather than a
 * constant inlined at compile time.
 */
package app.preference;

public abstract class LayoutIds {

    public static int layoutA = 2131427938;

    public static int layoutB = 2131428251;

    public static int layoutC = 2131428309;

    public static int layoutD = 2131428310;

    public static int layoutE = 2131428365;

    public static int layoutF = 2131428401;

}
