/*
 * Holds three integer constants; attrPrimary and attrSecondary also appear as values in
 * StyleableRes.attrsB.
 */
package app.res3;

public abstract class AttrRes {
    public static int attrPrimary = 2130968635;
    public static int attrSecondary = 2130970028;
    public static int attrTertiary = 2130970285;
}
