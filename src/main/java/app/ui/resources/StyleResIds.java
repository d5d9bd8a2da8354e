/*
 * Exposes a single public static int resource id, which is not final.
 */
package app.ui.resources;

public abstract class StyleResIds {

    public static int styleAttrId = 2132018528;
}
