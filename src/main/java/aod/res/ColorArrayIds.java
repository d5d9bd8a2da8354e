package aod.res;

public abstract class ColorArrayIds {
    public static int firstColorArray = com.oplus.aod.R.array.firstColorArray;
    public static int secondColorArray = com.oplus.aod.R.array.secondColorArray;
}
