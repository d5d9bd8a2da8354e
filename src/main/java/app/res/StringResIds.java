/*
 * Holds string resource ids as static int fields, one per named string.
 */
package app.res;

public abstract class StringResIds {
    public static int stringOk = 2132017161;
    public static int stringCancel = 2132017186;
    /**
     * Declaration order is not numeric order: stringTitle comes before the smaller stringMessage
     * value.
     */
    public static int stringTitle = 2132017189;
    public static int stringMessage = 2132017187;
    public static int stringYes = 2132017477;
    public static int stringNo = 2132017479;
    public static int stringClose = 2132017481;
    public static int stringRetry = 2132017490;
    public static int stringDelete = 2132017493;
    public static int stringSave = 2132017494;
    public static int stringHint = 2132018150;
}
