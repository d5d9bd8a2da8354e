/*
 * Collects drawable resource identifiers as static, non-final integer fields for other code to
 * read.
 */
package app.resource;

public abstract class DrawableIds {
    public static int drawableA = 2131231744;
    public static int drawableB = 2131231755;
    public static int drawableC = 2131231756;
    public static int drawableD = 2131231757;
    public static int drawableE = 2131231758;
    public static int drawableF = 2131231773;
    public static int drawableG = 2131231774;
    public static int drawableH = 2131231793;
    public static int drawableI = 2131231912;
    public static int drawableJ = 2131231971;
    public static int drawableK = 2131232140;
    public static int drawableL = 2131232141;
    public static int drawableM = 2131232142;
    public static int drawableN = 2131232143;
    /**
     * These two take their values from another package's resource class, and the navigation icon
     * field's name differs from the entry it copies.
     */
    public static int home_indicator_default = com.oplus.aod.R.drawable.home_indicator_default;
    public static int navigationIcon = com.oplus.aod.R.drawable.support_app_navigation_icon;
}
