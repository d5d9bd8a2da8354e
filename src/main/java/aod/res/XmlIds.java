/*
 * Holds the AOD switch preferences XML id under the name preferences.
 */
package aod.res;

public abstract class XmlIds {
    public static int preferences = com.oplus.aod.R.xml.aod_switch_preferences;
}
