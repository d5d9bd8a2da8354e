/*
 * Groups fixed literal ids with three integer-resource ids from the generated R class, all held in
 * static fields.
 */
package aod.res;

public abstract class MiscIds
{
	public static int miscA = 2131492866;
	public static int miscB = 2131492869;
	public static int miscc = 2131492964;
	public static int miscd = 2131492965;
	public static int misce = 2131492966;
	public static int miscf = 2131492967;
    /**
     * These are resource ids, not the limits themselves; each limit needs a Resources lookup.
     */
    public static int primaryLimit = com.oplus.aod.R.integer.primaryLimit;
    public static int secondaryLimit = com.oplus.aod.R.integer.secondaryLimit;
    public static int tertiaryLimit = com.oplus.aod.R.integer.tertiaryLimit;
}
