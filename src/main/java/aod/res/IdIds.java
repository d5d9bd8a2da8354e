/*
 * Holds two fixed literal ids as static fields that callers read directly.
 */
package aod.res;

public abstract class IdIds
{
	public static int ida=2131034126;
	public static int idb=2131034132;
}
