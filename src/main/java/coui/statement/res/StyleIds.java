package coui.statement.res;

/**
 * Style resource id.
 */
public abstract class StyleIds
{
    /**
     * Non-final like the other ids here, so it is read at runtime.
     */
    public static int styleId = 2132018497;
}
