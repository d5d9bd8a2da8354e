/*
 * Holds integer arrays together with index constants that give positions in them. In each of the
 * three indexed groups, the indices count up from 0 and cover exactly the array's length.
 */
package app.res3;

public abstract class StyleableRes {
    public static int[] attrsA = {2130970392, 2130970453};
    /**
     * styleIndexC through styleIndexG index this array; for example, styleIndexF = 3 selects
     * 2130968635, the same value as AttrRes.attrPrimary.
     */
    public static int[] attrsB = {16843173, 16843551, 16844359, 2130968635, 2130970028};
    public static int styleIndexC = 0;
    public static int styleIndexD = 1;
    public static int styleIndexE = 2;
    public static int styleIndexF = 3;
    public static int styleIndexG = 4;
    /**
     * styleIndexI through styleIndexO cover all seven entries, so attrsH[styleIndexO] is
     * 2130969861.
     */
    public static int[] attrsH = {2130969855, 2130969856, 2130969857, 2130969858, 2130969859, 2130969860, 2130969861};
    public static int styleIndexI = 0;
    public static int styleIndexJ = 1;
    public static int styleIndexK = 2;
    public static int styleIndexL = 3;
    public static int styleIndexM = 4;
    public static int styleIndexN = 5;
    public static int styleIndexO = 6;
    /**
     * styleIndexQ through styleIndexZ cover all ten entries, so attrsP[styleIndexZ] is 2130970762.
     */
    public static int[] attrsP = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969853, 2130969862, 2130969863, 2130969864, 2130970762};
    public static int styleIndexQ = 0;
    public static int styleIndexR = 1;
    public static int styleIndexS = 2;
    public static int styleIndexT = 3;
    public static int styleIndexU = 4;
    public static int styleIndexV = 5;
    public static int styleIndexW = 6;
    public static int styleIndexX = 7;
    public static int styleIndexY = 8;
    public static int styleIndexZ = 9;
    /**
     * No index constants are defined for this array, for attrsLargeB or for attrsA.
     */
    public static int[] attrsLargeA = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static int[] attrsLargeB = {16843173, 16844052};

}
