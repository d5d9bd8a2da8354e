/*
 * Holds integer indexes and arrays of identifiers as public static, non-final fields.
 */
package res.ids;

public abstract class StyleableRes {
    /**
     * With no initializer, this field holds 0.
     */
    public static int unsetIndex;

    /**
     * Each index constant holds the number in its own name.
     */
    public static int index1   = 1;
    public static int index3   = 3;
    public static int index4   = 4;
    public static int index5   = 5;
    public static int index6   = 6;
    public static int index7   = 7;
    public static int index8   = 8;
    public static int index9   = 9;
    public static int index10   = 10;
    public static int index11   = 11;
    public static int index12   = 12;
    public static int index13   = 13;
    public static int index14   = 14;
    public static int index16   = 16;
    public static int index17   = 17;
    public static int index18   = 18;
    public static int index19   = 19;
    public static int index20   = 20;
    public static int index25   = 25;

    /**
     * Eighteen identifiers in ascending order, so valid indexes run from 0 through 17.
     */
    public static int[] commonAttrIds = {2130968712, 2130968777, 2130968778, 2130968779, 2130969631, 2130969667,
            2130969671, 2130969672, 2130969772, 2130969886, 2130969888, 2130969889, 2130969965, 2130970214, 2130970229,
            2130970493, 2130970828, 2130970829};
    /**
     * Its single entry also appears in commonAttrIds.
     */
    public static int[] blurAttrIds = {2130969631};
    /**
     * Twenty-six identifiers in ascending order, so valid indexes run from 0 through 25.
     */
    public static int[] itemAttrIds = {2130968869, 2130969208, 2130969267, 2130969309, 2130969310, 2130969322,
            2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969630,
            2130969771, 2130969852, 2130969966, 2130969967, 2130969968, 2130969969, 2130970292, 2130970294, 2130970443,
            2130970444, 2130970514};
    public static int[] widgetAttrIds = {2130969337};
    public static int[] tintAttrIds = {2130970488};
    public static int[] padAttrIds = {2130969556};
}
