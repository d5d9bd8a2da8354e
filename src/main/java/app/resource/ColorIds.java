/*
 * Collects color resource identifiers as static integer fields for other code to pass where a
 * color id is expected.
 */
package app.resource;

public abstract class ColorIds {
    /**
     * None of these fields is final, so they are not compile-time constants and cannot be used as
     * switch case labels.
     */
    public static int colorA = 2131101117;
    public static int colorB = 2131101149;
    public static int colorC = 2131101300;
    public static int colorD = 2131101432;
    public static int colorE = 2131101438;
    public static int colorF = 2131101508;
    public static int colorG = 2131101525;
    public static int colorH = 2131101556;
    public static int colorI = 2131101624;
    public static int colorJ = 2131101660;
    public static int colorK = 2131101678;
    public static int colorL = 2131101679;
    public static int colorM = 2131101681;
    public static int colorN = 2131101682;
    public static int colorO = 2131101721;
    public static int colorP = 2131101722;
    public static int colorQ = 2131101771;
    public static int colorR = 2131101772;
    public static int colorS = 2131101774;
    public static int colorT = 2131101775;
    public static int colorU = 2131101829;
    public static int colorV = 2131101830;
    public static int colorW = 2131101962;
    /**
     * The last three copy their values from another package's resource class instead of holding
     * literals.
     */
    public static int text_color_disabled = com.oplus.aod.R.color.text_color_disabled;
    public static int text_color_enabled = com.oplus.aod.R.color.text_color_enabled;
    public static int navigation_bar_color = com.oplus.aod.R.color.navigation_bar_color;
}
