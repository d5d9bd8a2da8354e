/*
 * Holds three consecutive fixed raw resource ids in static fields.
 */
package aod.res;

public abstract class RawIds
{
	public static int rawa=2131558403;
	public static int rawb=2131558404;
	public static int rawc=2131558405;
}
