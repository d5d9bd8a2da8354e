/*
 * Holds animation resource ids as public static ints that callers read directly; none is final, so
 * a reassignment is seen by every later reader.
 */
package aod.res;

public abstract class AnimResources
{
	public static int anima 	= 2130771985;
	public static int animb 	= 2130771986;
	public static int animc 	= 2130771989;
	public static int animd 	= 2130771990;
	public static int anime 	= 2130771991;
	public static int animf 	= 2130771992;
    public static int activity_open_enter = com.oplus.aod.R.anim.activity_open_enter;
    public static int activity_open_exit = com.oplus.aod.R.anim.activity_open_exit;
    public static int transition_enter = com.oplus.aod.R.anim.transition_enter;
    public static int transition_exit = com.oplus.aod.R.anim.transition_exit;
    public static int close_enter = com.oplus.aod.R.anim.close_enter;
    public static int close_exit = com.oplus.aod.R.anim.close_exit;
    public static int open_enter = com.oplus.aod.R.anim.open_enter;
    public static int open_exit = com.oplus.aod.R.anim.open_exit;
}
