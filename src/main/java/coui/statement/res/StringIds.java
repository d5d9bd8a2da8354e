/*
 * Holds two adjacent string ids as mutable static ints.
 */
package coui.statement.res;

public abstract class StringIds
{
    public static int firstStringId = 2131624080;

    public static int secondStringId = 2131624081;
}
