/*
 * Lists layout resource ids as fixed literals in 26 static fields, one per letter from a to z,
 * which callers read directly instead of the generated R class.
 */
package aod.res;

public abstract class LayoutIds2
{
	/**
	 * The values skip numbers, for example 2130903040 here then 2130903058 next, so an id cannot
	 * be worked out from its neighbour and must be read from its own field.
	 */
	public static int layouta = 2130903040;
	public static int layoutb = 2130903058;
	public static int layoutc = 2130903059;
	public static int layoutd = 2130903060;
	public static int layoute = 2130903061;
	public static int layoutf = 2130903062;
	public static int layoutg = 2130903063;
	public static int layouth = 2130903064;
	public static int layouti = 2130903065;
	public static int layoutj = 2130903068;
	public static int layoutk = 2130903071;
	public static int layoutl = 2130903072;
	public static int layoutm = 2130903073;
	public static int layoutn = 2130903074;
	public static int layouto = 2130903075;
	public static int layoutp = 2130903076;
	public static int layoutq = 2130903077;
	public static int layoutr = 2130903078;
	public static int layouts = 2130903079;
	public static int layoutt = 2130903080;
	public static int layoutu = 2130903082;
	public static int layoutv = 2130903083;
	public static int layoutw = 2130903084;
	public static int layoutx = 2130903085;
	public static int layouty = 2130903086;
	public static int layoutz = 2130903087;
}
