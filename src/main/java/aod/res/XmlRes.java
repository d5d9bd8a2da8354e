/*
 * Holds the AOD settings XML resource id under the name aodSettings.
 */
package aod.res;

public abstract class XmlRes {
    public static int aodSettings = com.oplus.aod.R.xml.aod_settings;
}
