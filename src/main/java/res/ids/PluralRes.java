/*
 * Holds three numeric identifiers as public static, non-final fields.
 */
package res.ids;

public abstract class PluralRes {
    public static int pluralId = 2132017558;
    public static int pluralAltId = 2132017559;
    public static int pluralOtherId = 2132018376;
}
