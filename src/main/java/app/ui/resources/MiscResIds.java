/*
 * Holds one public, non-final static resource id for callers to read.
 */
package app.ui.resources;

public abstract class MiscResIds {
    public static int themeAttrId = 2130969051;
}
