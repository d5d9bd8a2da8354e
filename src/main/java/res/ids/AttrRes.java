/*
 * Holds one numeric identifier in a public static, non-final field.
 */
package res.ids;

public abstract class AttrRes {
    public static int attrId = 2130903131;
}
