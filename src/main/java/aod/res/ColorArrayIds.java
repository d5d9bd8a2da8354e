package aod.res;

/** The colour pairs offered by the edit page's colour operation: first and second colour of each pair. */
public abstract class ColorArrayIds
{
    public static int firstColorArray = com.oplus.aod.R.array.firstColorArray;
    public static int secondColorArray = com.oplus.aod.R.array.secondColorArray;
}
