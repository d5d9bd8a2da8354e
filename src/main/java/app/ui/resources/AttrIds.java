/*
 * Holds an array of attribute resource ids, public static index fields that name positions in it,
 * and a second, separate id array. The index fields are plain mutable statics, and
 * textAppearanceIndex relies on the int default of 0.
 */
package app.ui.resources;

public abstract class AttrIds {
    /**
     * Its 44 entries run in ascending order, so valid indices are 0 to 43. Inserting an id shifts
     * every later position, and each index field past that point must move with it.
     */
    public static int[] styleableAttrIds = {16842804, 16842901, 16842923, 16843014, 16843039, 16843071, 16843072, 16843087, 16843237,
            2130968804, 2130968809, 2130968812, 2130968813, 2130968814, 2130968815, 2130968816, 2130968824, 2130968825,
            2130968832, 2130968834, 2130968835, 2130968837, 2130968838, 2130968840, 2130968841, 2130968842, 2130968844,
            2130968851, 2130968881, 2130968883, 2130968884, 2130968885, 2130968887, 2130968888, 2130969697, 2130970307,
            2130970659, 2130970674, 2130970764, 2130970765, 2130970766, 2130970767, 2130970768, 2130970769};

    // Indices into styleableAttrIds.

    public static int textAppearanceIndex;

    public static int textSizeIndex = 1;

    public static int ellipsizeIndex = 2;

    public static int checkedIndex = 3;

    public static int maxWidthIndex = 4;

    public static int minWidthIndex = 5;

    public static int minHeightIndex = 6;

    public static int textIndex = 7;

    public static int checkableIndex = 8;

    /**
     * No index field names positions 9, 15, 18, 34 or 35, so this one follows checkableIndex at 8.
     */
    public static int attrIndex10 = 10;

    public static int attrIndex11 = 11;

    public static int attrIndex12 = 12;

    public static int attrIndex13 = 13;

    public static int attrIndex14 = 14;

    public static int attrIndex16 = 16;

    public static int attrIndex17 = 17;

    public static int attrIndex19 = 19;

    public static int attrIndex20 = 20;

    public static int attrIndex21 = 21;

    public static int attrIndex22 = 22;

    public static int attrIndex23 = 23;

    public static int attrIndex24 = 24;

    public static int attrIndex25 = 25;

    public static int attrIndex26 = 26;

    public static int attrIndex27 = 27;

    public static int attrIndex28 = 28;

    public static int attrIndex29 = 29;

    public static int attrIndex30 = 30;

    public static int attrIndex31 = 31;

    public static int attrIndex32 = 32;

    public static int attrIndex33 = 33;

    public static int attrIndex36 = 36;

    public static int attrIndex37 = 37;

    public static int attrIndex38 = 38;

    public static int attrIndex39 = 39;

    public static int attrIndex40 = 40;

    public static int attrIndex41 = 41;

    public static int attrIndex42 = 42;

    /**
     * Last position of styleableAttrIds, whose length is 44.
     */
    public static int attrIndex43 = 43;

    /**
     * Ten ids that none of the index fields point into.
     */
    public static int[] extraAttrIds = {2130968811, 2130968847, 2130968848, 2130968849, 2130968893, 2130969974, 2130969975,
            2130970445, 2130970478, 2130970480};
}
