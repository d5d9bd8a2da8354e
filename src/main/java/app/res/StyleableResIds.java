package app.res;

public abstract class StyleableResIds {
    /**
     * A field with no initializer, like this one, defaults to 0, the first position.
     */
    public static int attrIndexZero;
    public static int attrIndexOne = 1;
    public static int attrIndexTwo = 2;
    public static int attrIndexThree = 3;
    public static int attrIndexFour = 4;
    public static int attrIndexFive = 5;
    public static int attrIndexSix = 6;
    public static int attrIndexSeven = 7;
    public static int attrIndexEight = 8;
    public static int attrIndexNine = 9;
    public static int attrIndexTen = 10;
    public static int checkStyleIndexZero;
    public static int checkStyleIndexOne = 1;
    public static int checkStyleIndexTwo = 2;
    /**
     * Only positions 0 and 1 have named fields here, although attrsListStyle has four entries.
     */
    public static int listStyleIndexZero;
    public static int listStyleIndexOne = 1;
    /**
     * Array lengths differ. attrsBarStyle has nine entries, so only indexes 0 to 8 are valid for
     * it. attrsPreferenceFragment has eleven, so attrIndexZero through attrIndexTen all fit it.
     */
    public static int[] attrsBarStyle = {
            16842994,
            2130968768,
            2130968769,
            2130970035,
            2130970132,
            2130970133,
            2130970274,
            2130970471,
            2130970477
    };
    public static int[] attrsPreferenceFragment = {
            16842927,
            2130968967,
            2130968968,
            2130969659,
            2130969883,
            2130969970,
            2130969976,
            2130969979,
            2130969985,
            2130969992,
            2130970817
    };
    public static int[] attrsTabStyle = {
            2130968870
    };
    public static int[] attrsCheckStyle = {
            2130968871,
            2130970215,
            2130970223
    };
    public static int[] attrsListStyle = {
            2130968759,
            2130968763,
            2130969866,
            2130970780
    };
}
