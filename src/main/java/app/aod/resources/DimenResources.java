package app.aod.resources;

/**
 * Holds a single public static int resource id for a dimension value.
 */
public abstract class DimenResources {
    public static int dimenA = 2131820546;
}
