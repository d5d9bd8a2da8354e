/*
 * Holds twelve view ids as mutable static ints, declared in ascending numeric order. Since none is
 * final, each read fetches the current value at runtime, and none can serve as a switch case
 * label.
 */
package coui.statement.res;

/**
 * View resource ids.
 */
public abstract class ViewIds
{
    public static int firstViewId = 2131427665;

    public static int secondViewId = 2131427667;

    public static int thirdViewId = 2131427669;

    public static int fourthViewId = 2131427674;

    public static int fifthViewId = 2131427675;

    public static int sixthViewId = 2131427793;

    public static int seventhViewId = 2131428288;

    public static int eighthViewId = 2131428291;

    public static int ninthViewId = 2131428467;

    public static int tenthViewId = 2131428524;

    public static int eleventhViewId = 2131428526;

    public static int twelfthViewId = 2131428528;
}
