/*
 * Holds public, non-final static ints and int arrays grouped by name for shared reads; the class
 * is abstract and has no instance members, so it is used only through these static fields, which
 * any code can reassign.
 */
package aod.res;

public abstract class SelectListStyleable
{
	/**
	 * mainFlags, bodyFlags, padding, margin, radius and width all hold 0, so a value alone cannot
	 * show which field it came from.
	 */
	public static int mainFlags = 0;
	public static int bodyFlags = 0;
	public static int startState = 1;
	public static int endState = 2;
	public static int toggleA = 1;
	public static int toggleB = 2;
	public static int toggleC = 3;
	public static int toggleD = 4;
	public static int padding = 0;
	public static int margin = 0;
	public static int gravityMode = 1;
	public static int gravityAlign = 2;
	public static int radius = 0;
	public static int shadowMode = 1;
	public static int width = 0;
	public static int textMode = 1;
	public static int textAlign = 2;
	/**
	 * Each array is mutable and reachable by any caller; writing an element changes it for every
	 * reader, and the arrays differ in length, so index bounds must be checked per array.
	 */
	public static int[] tabAttrs = {2130970699, 2130970700, 2130970701};
	public static int[] buttonAttrs = {2130968945, 2130968946, 2130968947, 2130968948, 2130968949};
	public static int[] chipAttrs = {2130970462};
	public static int[] cardAttrs = {2130970468, 2130970473};
	public static int[] iconAttrs = {2130968619, 2130968623, 2130970464, 2130970467, 2130970469};
	public static int[] listAttrs = {2130970472, 2130970763};
	public static int[] toolbarAttrs = {2130969941, 2130969942, 2130970289, 2130970310, 2130970311, 2130970438, 2130970439, 2130970678};
	public static int[] navAttrs = {2130968665};
	public static int[] sliderAttrs = {2130968788, 2130968789, 2130968790};
	public static int[] badgeAttrs = {2130968859, 2130970273};
	public static int[] dialogAttrs = {2130970418};
}
