/*
 * Gathers ids for animation and raw resources in static fields for direct lookup.
 */
package aod.res;

public abstract class AodAnimRes
{
	public static int aodAnima = 2131886081;
	public static int aodAnimb = 2131886082;
	public static int aodAnimc = 2131886083;
	public static int aodAnimd = 2131886093;
    /**
     * These three read generated raw ids, unlike the four literals above.
     */
    public static int full_screen_anim = com.oplus.aod.R.raw.full_screen_anim;
    public static int music_guide = com.oplus.aod.R.raw.music_guide;
    public static int music_guide_exp = com.oplus.aod.R.raw.music_guide_exp;
}
