/*
 * Exposes one fixed resource id as a static, reassignable field.
 */
package aod.res;

public abstract class ExtraIds {
    public static int extraa = 2131820544;
}
