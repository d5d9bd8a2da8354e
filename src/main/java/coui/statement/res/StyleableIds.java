/*
 * Holds an attribute id array and int positions into it. Each index must stay below the array's
 * length of nine.
 */
package coui.statement.res;

/**
 * Styleable attribute arrays and the indexes into them.
 */
public abstract class StyleableIds
{
    public static int[] emptyAttrs = new int[0];

    public static int[] statementAttrs = {16842994, 2130968667, 2130968737, 2130969209, 2130969210, 2130969212, 2130969213,
            2130969214, 2130969785};

    /**
     * Never assigned, so Java gives it zero, the array's first position.
     */
    public static int defaultIndex;

    public static int firstIndex = 1;

    public static int secondIndex = 2;

    public static int fifthIndex = 5;

    public static int sixthIndex = 6;

    public static int seventhIndex = 7;

    public static int eighthIndex = 8;
}
