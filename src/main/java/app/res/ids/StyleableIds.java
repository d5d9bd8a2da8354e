/*
 * Holds attribute id arrays next to int fields that the file's own comment calls positions in such
 * arrays. Each array is sorted ascending, and an index value only picks the intended attribute
 * while that array's order and length stay as shown. Fields with no initializer, such as slotB,
 * start at 0 by Java's default. Every member is static and non-final, so none is a compile-time
 * constant and any code can reassign it.
 */
package app.res.ids;

/**
 * 资源属性Id
 */
public abstract class StyleableIds {

    /** 属性数组中的下标 */
    public static int valueTen = 10;

    /**
     * No field holds 11, so the index values jump from 10 to 12 here.
     */
    public static int valueTwelve = 12;

    public static int valueThirteen = 13;

    public static int valueFourteen = 14;

    public static int valueFifteen = 15;

    /**
     * Values from 16 up fit only thirtyAttrs, since sixteenAttrs ends at index 15.
     */
    public static int valueSixteen = 16;

    public static int valueSeventeen = 17;

    public static int valueEighteen = 18;

    public static int valueNineteen = 19;

    public static int valueTwenty = 20;

    public static int valueTwentyOne = 21;

    public static int valueTwentyTwo = 22;

    public static int valueTwentyThree = 23;

    public static int valueTwentyFour = 24;

    public static int valueTwentyFive = 25;

    public static int valueTwentySix = 26;

    /**
     * No field holds 27, so this does not follow valueTwentySix by one.
     */
    public static int valueTwentyEight = 28;

    /**
     * 29 is the last valid index of thirtyAttrs, the longest array here.
     */
    public static int valueTwentyNine = 29;

    /**
     * With no initializer this is 0, as are slotG, slotI and slotQ.
     */
    public static int slotB;

    /**
     * Modes run 1 to 3, states 1 to 4 and flags 1 to 9, and each group starts at 1 rather than 0.
     */
    public static int firstMode = 1;

    public static int secondMode = 2;

    public static int thirdMode = 3;

    public static int slotG;

    public static int slotI;

    public static int firstState = 1;

    public static int secondState = 2;

    public static int thirdState = 3;

    public static int fourthState = 4;

    public static int slotQ;

    public static int firstFlag = 1;

    public static int secondFlag = 2;

    public static int thirdFlag = 3;

    public static int fourthFlag = 4;

    public static int fifthFlag = 5;

    public static int sixthFlag = 6;

    public static int seventhFlag = 7;

    public static int eighthFlag = 8;

    public static int ninthFlag = 9;

    /** 属性Id数组 */
    public static int[] primaryAttrs = {
            2130969768,
            2130970243,
            2130970513,
            2130970536
    };

    /**
     * One element, so 0 is its only valid index.
     */
    public static int[] singleAttr = {
            2130969924
    };

    /**
     * Five ids, so valid indices are 0 to 4.
     */
    public static int[] fiveAttrs = {
            2130969704,
            2130969705,
            2130969710,
            2130969711,
            2130969882
    };

    /**
     * Every id here also appears in sixteenAttrs, but at other positions; for example, the first
     * id is at index 0 here and at index 2 there, so an index does not carry over between them.
     */
    public static int[] eightAttrs = {
            2130969383,
            2130969384,
            2130969870,
            2130969871,
            2130969957,
            2130969958,
            2130970288,
            2130970428
    };

    /**
     * Shares its first id with thirtyAttrs; valid indices are 0 to 15.
     */
    public static int[] sixteenAttrs = {
            16842927,
            2130968766,
            2130969383,
            2130969384,
            2130969386,
            2130969387,
            2130969390,
            2130969870,
            2130969871,
            2130969956,
            2130969957,
            2130969958,
            2130970287,
            2130970288,
            2130970427,
            2130970428
    };

    /**
     * Thirty ids, indices 0 to 29; AttrIds.attrThird is at 17 and AttrIds.attrFourth at 26.
     */
    public static int[] thirtyAttrs = {
            16842927,
            2130970234,
            2130970547,
            2130970548,
            2130970549,
            2130970550,
            2130970551,
            2130970552,
            2130970553,
            2130970554,
            2130970555,
            2130970556,
            2130970557,
            2130970558,
            2130970559,
            2130970561,
            2130970562,
            2130970563,
            2130970564,
            2130970565,
            2130970566,
            2130970567,
            2130970568,
            2130970569,
            2130970570,
            2130970571,
            2130970572,
            2130970573,
            2130970712,
            2130970726
    };

}
