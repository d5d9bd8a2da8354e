/*
 * Holds two public, non-final static ints, styleA and styleB, for shared reads.
 */
package aod.res;

public abstract class StyleIds2
{
	public static int styleA = 2132148227;
	public static int styleB = 2132148229;
}
