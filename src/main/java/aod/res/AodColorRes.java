/*
 * Keeps color ids, plus one theme attribute id, in static fields that callers read instead of the
 * generated R class.
 */
package aod.res;

public abstract class AodColorRes
{
	/**
	 * Fixed literal ids; they do not change when the generated R class is rebuilt.
	 */
	public static int colora = 2131099817;
	public static int colorb = 2131099836;
	public static int colorc = 2131099838;
	public static int colord = 2131099845;
	public static int colore = 2131099852;
	public static int colorf = 2131099855;
	public static int colorg = 2131099856;
	public static int colorh = 2131099866;
	public static int colori = 2131099870;
	public static int colorj = 2131099874;
	public static int colork = 2131099883;
	public static int colorl = 2131099887;
	public static int colorm = 2131099922;

	public static int colorn = 2131102535;
    public static int toolbar_title_color = com.oplus.aod.R.color.hand_paint_toolbar_title_color;
    /**
     * Holds an attribute id rather than a color id, so it has to be resolved through the current
     * theme before it yields a color.
     */
    public static int item_background = com.oplus.aod.R.attr.colorBackgroundFloating;
    public static int countLimitText = com.oplus.aod.R.color.countLimitText;
    public static int countText = com.oplus.aod.R.color.countText;
    public static int shadowBackground = com.oplus.aod.R.color.shadowBackground;
    public static int NAV_BAR_BACKGROUND = com.oplus.aod.R.color.navigation_bar_color;
    public static int titleColor = com.oplus.aod.R.color.support_app_title_color;
    public static int iconTint = com.oplus.aod.R.color.support_app_icon_tint;
}
