package app.aod.resources;

/**
 * Holds twenty public static int resource ids for strings, so other code looks up text by these
 * fields instead of literal numbers.
 */
public abstract class StringResources {
    /**
     * None of the fields are final, so a reassignment anywhere changes the id that every later
     * reader passes to the resource lookup.
     */
    public static int stringA = 2131952077;
    public static int stringB = 2131952081;
    public static int stringC = 2131952082;
    public static int stringD = 2131952083;
    public static int stringE = 2131952089;
    public static int stringF = 2131952146;
    public static int stringG = 2131952148;
    public static int stringH = 2131952160;
    public static int stringI = 2131952227;
    public static int stringJ = 2131952228;
    public static int stringK = 2131952229;
    public static int stringL = 2131952230;
    public static int stringM = 2131952233;
    public static int stringN = 2131952239;
    public static int stringO = 2131952244;
    public static int stringP = 2131952258;
    public static int stringQ = 2131952259;
    public static int stringR = 2131952260;
    public static int stringS = 2131952261;
    public static int stringT = 2131952285;
}
