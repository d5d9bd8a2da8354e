/*
 * Holds six fixed style resource ids as static fields; stylee skips one number after styled.
 */
package aod.res;

public abstract class StyleIds
{
	public static int stylea = 2131689472;
	public static int styleb = 2131689473;
	public static int stylec = 2131689474;
	public static int styled = 2131689475;
	public static int stylee = 2131689477;
	public static int stylef = 2131689478;
}
