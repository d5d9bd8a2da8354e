package coui.statement.res;

/**
 * Attribute resource ids.
 */
public abstract class AttrIds
{
    /**
     * Non-final, so callers read the current value instead of an inlined copy.
     */
    public static int themeAttr = 2130969211;
}
