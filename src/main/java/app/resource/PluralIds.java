/*
 * Holds four plurals resource identifiers as static integer fields for other code to read.
 */
package app.resource;

public abstract class PluralIds {
    public static int pluralA = 2131952131;
    public static int pluralB = 2131952338;
    public static int pluralC = 2131952339;
    public static int pluralD = 2131952340;
}
