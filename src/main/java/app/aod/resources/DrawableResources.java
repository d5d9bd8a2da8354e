package app.aod.resources;

/**
 * Holds eight public static int resource ids for drawables, referenced by field name instead of
 * literal numbers.
 */
public abstract class DrawableResources {
    public static int drawableA = 2131231985;
    public static int drawableB = 2131232055;
    public static int drawableC = 2131232057;
    public static int drawableD = 2131232067;
    public static int drawableE = 2131232068;
    public static int drawableF = 2131232070;
    public static int drawableG = 2131232072;
    public static int drawableH = 2131232076;
}
